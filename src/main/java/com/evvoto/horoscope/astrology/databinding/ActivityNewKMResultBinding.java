/*
 * Exposes the views of the activity_new_k_m_result layout as public final fields and keeps a
 * NewKMResultActivity variable that subclasses set. The static inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id. The bind overloads end in the inherited
 * bind, and each factory casts its result to this type.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.NewKMResultActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityNewKMResultBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout apppBarLayout;

  @NonNull
  public final LinearLayout bottomAddMatch;

  /**
   * Typed only as View, so callers must cast it before using anything beyond View methods.
   */
  @NonNull
  public final View includeKMViewpager;

  @NonNull
  public final TabLayout nestedTabsMatch;

  @NonNull
  public final Button reportLayout;

  @NonNull
  public final TabLayout tabsMatch;

  /**
   * Set through setActivity; whether a rebind follows depends on the subclass.
   */
  protected NewKMResultActivity mActivity;

  /**
   * Views arrive in field-name order, with reportLayout between the two TabLayouts. Swapping two
   * arguments of the same type would compile and bind the wrong view.
   */
  protected ActivityNewKMResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout apppBarLayout, LinearLayout bottomAddMatch, View includeKMViewpager,
      TabLayout nestedTabsMatch, Button reportLayout, TabLayout tabsMatch) {
    // _localFieldCount tells the base how many observable fields it will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.apppBarLayout = apppBarLayout;
    this.bottomAddMatch = bottomAddMatch;
    this.includeKMViewpager = includeKMViewpager;
    this.nestedTabsMatch = nestedTabsMatch;
    this.reportLayout = reportLayout;
    this.tabsMatch = tabsMatch;
  }

  public abstract void setActivity(@Nullable NewKMResultActivity activity);

  @Nullable
  public NewKMResultActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityNewKMResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component argument pass DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewKMResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; with a null root nothing is attached.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewKMResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityNewKMResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_k_m_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNewKMResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the caller adds the returned root view to a hierarchy itself.
    return (ActivityNewKMResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_k_m_result, null, false, component);
  }

  public static ActivityNewKMResultBinding bind(@NonNull View view) {
    // Uses the default component, which is null when none was set.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewKMResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated view; the fixed layout id means the view should be the root of
    // activity_new_k_m_result.
    return (ActivityNewKMResultBinding)bind(component, view, R.layout.activity_new_k_m_result);
  }
}
