/*
 * Declares the typed handle for the Rajyog screen. The subclass constructor receives the included
 * form and payment-fail bindings plus three views, and stores them in public final fields. The
 * static inflate and bind methods build the instance from the activity_rajyog layout. The shorter
 * overloads fill in the default binding component and delegate to the deprecated overloads that
 * take it explicitly. The activity variable lives in mActivity, which the subclass's setActivity
 * writes and getActivity reads.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.RajyogActivity;

/**
 * Typed views of activity_rajyog: the included birth-details form and payment-fail panel, the
 * scrolling content, the heading and the submit button.
 */
public abstract class ActivityRajyogBinding extends ViewDataBinding {
  @NonNull
  public final NewBaseFormBinding includeBaseForm;

  @NonNull
  public final LayoutPaymentFailBinding includePaymentFail;

  @NonNull
  public final NestedScrollView nsvMain;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView tvHeadingName;

  /**
   * Stays null until setActivity is called, so getActivity returns null before then.
   */
  protected RajyogActivity mActivity;

  protected ActivityRajyogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewBaseFormBinding includeBaseForm, LayoutPaymentFailBinding includePaymentFail,
      NestedScrollView nsvMain, Button submitBtn, TextView tvHeadingName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBaseForm = includeBaseForm;
    this.includePaymentFail = includePaymentFail;
    this.nsvMain = nsvMain;
    this.submitBtn = submitBtn;
    this.tvHeadingName = tvHeadingName;
  }

  public abstract void setActivity(@Nullable RajyogActivity activity);

  @Nullable
  public RajyogActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityRajyogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached; the overload below passes null and
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRajyogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRajyogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated into root only when attachToRoot is true; otherwise root just
    // supplies layout parameters for the returned binding's root.
    return ViewDataBinding.<ActivityRajyogBinding>inflateInternal(inflater, R.layout.activity_rajyog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRajyogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRajyogBinding>inflateInternal(inflater, R.layout.activity_rajyog, null, false, component);
  }

  public static ActivityRajyogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRajyogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, so the view should be the root
    // inflated from activity_rajyog.
    return (ActivityRajyogBinding)bind(component, view, R.layout.activity_rajyog);
  }
}
