/*
 * Abstract binding for the notification settings screen. It holds the four switch views, set once
 * by the subclass constructor, plus the activity variable, and offers static factories. Each
 * inflate overload without a component passes DataBindingUtil's default component to the matching
 * overload, which calls ViewDataBinding.inflateInternal with the layout id. bind follows the same
 * pattern through bind(component, view, layoutId). What setActivity does is left to the concrete
 * subclass.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.NotificationSettingActivity;

/**
 * Binding for R.layout.activity_notification_setting: the four notification switches and the
 * NotificationSettingActivity variable.
 */
public abstract class ActivityNotificationSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat scFest;

  @NonNull
  public final SwitchCompat scHoro;

  @NonNull
  public final SwitchCompat scMonthlyHoro;

  @NonNull
  public final SwitchCompat scMore;

  /**
   * Written by the subclass's setActivity; getActivity returns it, which is null until it is set.
   */
  protected NotificationSettingActivity mActivity;

  protected ActivityNotificationSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat scFest, SwitchCompat scHoro, SwitchCompat scMonthlyHoro,
      SwitchCompat scMore) {
    // _localFieldCount is how many observable fields the subclass watches; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.scFest = scFest;
    this.scHoro = scHoro;
    this.scMonthlyHoro = scMonthlyHoro;
    this.scMore = scMore;
  }

  public abstract void setActivity(@Nullable NotificationSettingActivity activity);

  @Nullable
  public NotificationSettingActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityNotificationSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_notification_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is unattached and its root layout attributes have
    // no parent to apply to.
    return (ActivityNotificationSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_notification_setting, null, false, component);
  }

  public static ActivityNotificationSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_notification_setting, using that layout id to
    // pick the binding to create, instead of inflating a new one.
    return (ActivityNotificationSettingBinding)bind(component, view, R.layout.activity_notification_setting);
  }
}
