/*
 * Declares the typed holder for the yearly horoscope layout: final references to its views, the
 * nested base-form binding, and a bindable activity slot. The constructor stores each argument as
 * given, and a subclass decides which inflated view fills which field. The static inflate and bind
 * methods hand the layout resource to the library, which picks the concrete implementation; the
 * shorter overloads supply the default component.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.YearlyHoroscopeActivity;

public abstract class ActivityYearlyHoroscopeBinding extends ViewDataBinding {
  /**
   * A nested binding object for an included form, not a view; its views are reached through its
   * own fields.
   */
  @NonNull
  public final NewBaseFormBinding includeBaseForm;

  /**
   * Held as a plain View, so no binding object is exposed for this include.
   */
  @NonNull
  public final View includeCommonTb;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final NestedScrollView nsvMain;

  @NonNull
  public final RadioButton rbOneMonthTime;

  @NonNull
  public final RadioButton rbSixMonthTime;

  @NonNull
  public final RadioButton rbThreeMonthTime;

  @NonNull
  public final RadioButton rbTwelveMonthTime;

  @NonNull
  public final RadioGroup rgTimeline;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView tvHeadingName;

  /**
   * Written by the subclass's setActivity; null until it is first set.
   */
  @Bindable
  protected YearlyHoroscopeActivity mActivity;

  /**
   * _localFieldCount sizes the subclass's table of observed fields; every other argument is stored
   * as given.
   */
  protected ActivityYearlyHoroscopeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NewBaseFormBinding includeBaseForm, View includeCommonTb, LinearLayoutCompat llMain,
      NestedScrollView nsvMain, RadioButton rbOneMonthTime, RadioButton rbSixMonthTime,
      RadioButton rbThreeMonthTime, RadioButton rbTwelveMonthTime, RadioGroup rgTimeline,
      Button submitBtn, TextView tvHeadingName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBaseForm = includeBaseForm;
    this.includeCommonTb = includeCommonTb;
    this.llMain = llMain;
    this.nsvMain = nsvMain;
    this.rbOneMonthTime = rbOneMonthTime;
    this.rbSixMonthTime = rbSixMonthTime;
    this.rbThreeMonthTime = rbThreeMonthTime;
    this.rbTwelveMonthTime = rbTwelveMonthTime;
    this.rgTimeline = rgTimeline;
    this.submitBtn = submitBtn;
    this.tvHeadingName = tvHeadingName;
  }

  public abstract void setActivity(@Nullable YearlyHoroscopeActivity Activity);

  @Nullable
  public YearlyHoroscopeActivity getActivity() {
    return mActivity;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
   * inflated view.
   */
  @NonNull
  public static ActivityYearlyHoroscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYearlyHoroscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the library maps this layout resource to a subclass of this type.
    return (ActivityYearlyHoroscopeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_yearly_horoscope, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityYearlyHoroscopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYearlyHoroscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityYearlyHoroscopeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_yearly_horoscope, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityYearlyHoroscopeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYearlyHoroscopeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityYearlyHoroscopeBinding)bind(component, view, R.layout.activity_yearly_horoscope);
  }
}
