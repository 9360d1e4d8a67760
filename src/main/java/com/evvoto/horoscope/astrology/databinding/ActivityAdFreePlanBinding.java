/*
 * Holds typed references to the views of the activity_ad_free_plan layout and its activity
 * variable, and offers static factories that build a binding either by inflating that layout or by
 * attaching to a view already inflated from it. The factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one, which hand the layout id to
 * ViewDataBinding and cast the result to this type. A concrete subclass supplies the views through
 * the constructor and implements setActivity, storing the activity in mActivity, which getActivity
 * reads back.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.AdFreePlanActivity;

public abstract class ActivityAdFreePlanBinding extends ViewDataBinding {
  /**
   * This field and the fourteen after it (two layouts and thirteen text views) are fixed at
   * construction; a subclass passes them in from the views it found in the inflated layout.
   */
  @NonNull
  public final LinearLayoutCompat llMonth;

  @NonNull
  public final LinearLayoutCompat llYear;

  @NonNull
  public final TextView txtAdFreeBottomMsg;

  @NonNull
  public final TextView txtAdFreeEnd;

  @NonNull
  public final TextView txtEula;

  @NonNull
  public final TextView txtMonthCurrentPlan;

  @NonNull
  public final TextView txtMonthPrice;

  @NonNull
  public final TextView txtMonthPricetext;

  @NonNull
  public final TextView txtMonthPricetextCancel;

  @NonNull
  public final TextView txtPrepaidPlan;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtYearCurrentPlan;

  @NonNull
  public final TextView txtYearPrice;

  @NonNull
  public final TextView txtYearPricetext;

  @NonNull
  public final TextView txtYearPricetextCancel;

  /**
   * The activity the subclass's click handlers call into; it stays null until setActivity stores
   * one, and getActivity returns it as is.
   */
  protected AdFreePlanActivity mActivity;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * tracks; each view argument is stored unchanged in the field of the same name.
   */
  protected ActivityAdFreePlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat llMonth, LinearLayoutCompat llYear, TextView txtAdFreeBottomMsg,
      TextView txtAdFreeEnd, TextView txtEula, TextView txtMonthCurrentPlan, TextView txtMonthPrice,
      TextView txtMonthPricetext, TextView txtMonthPricetextCancel, TextView txtPrepaidPlan,
      TextView txtPrivacy, TextView txtYearCurrentPlan, TextView txtYearPrice,
      TextView txtYearPricetext, TextView txtYearPricetextCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMonth = llMonth;
    this.llYear = llYear;
    this.txtAdFreeBottomMsg = txtAdFreeBottomMsg;
    this.txtAdFreeEnd = txtAdFreeEnd;
    this.txtEula = txtEula;
    this.txtMonthCurrentPlan = txtMonthCurrentPlan;
    this.txtMonthPrice = txtMonthPrice;
    this.txtMonthPricetext = txtMonthPricetext;
    this.txtMonthPricetextCancel = txtMonthPricetextCancel;
    this.txtPrepaidPlan = txtPrepaidPlan;
    this.txtPrivacy = txtPrivacy;
    this.txtYearCurrentPlan = txtYearCurrentPlan;
    this.txtYearPrice = txtYearPrice;
    this.txtYearPricetext = txtYearPricetext;
    this.txtYearPricetextCancel = txtYearPricetextCancel;
  }

  /**
   * ActivityAdFreePlanBindingImpl implements this by storing the activity in mActivity, setting
   * its dirty bit and requesting a rebind.
   */
  public abstract void setActivity(@Nullable AdFreePlanActivity activity);

  @Nullable
  public AdFreePlanActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityAdFreePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the component returned by DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdFreePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the new root view.
    return (ActivityAdFreePlanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ad_free_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdFreePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdFreePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a parent until it
    // is added somewhere.
    return (ActivityAdFreePlanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ad_free_plan, null, false, component);
  }

  public static ActivityAdFreePlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdFreePlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_ad_free_plan; the cast relies
    // on the view coming from that layout.
    return (ActivityAdFreePlanBinding)bind(component, view, R.layout.activity_ad_free_plan);
  }
}
