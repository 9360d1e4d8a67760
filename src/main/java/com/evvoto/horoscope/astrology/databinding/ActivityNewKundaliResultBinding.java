/*
 * Gives typed access to the activity_new_kundali_result layout. It covers a DrawerLayout with its
 * NavigationView, an app bar, LinearLayout sections, RelativeLayout rows, text views, a button and
 * the binding of an included layout. It holds a NewKundaliResultActivity variable that subclasses
 * set. Its static inflate and bind overloads resolve that one layout id and cast the result to
 * this type.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.NewKundaliResultActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityNewKundaliResultBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout bottomAddAdd;

  /**
   * This is the binding object of an included layout, not a View, so that layout's views are
   * reached through its own fields rather than through this class.
   */
  @NonNull
  public final LayoutShodashvargaFeaturesBinding includeShodashVarga;

  /**
   * Typed as DrawerLayout so callers can use drawer methods without a cast.
   */
  @NonNull
  public final DrawerLayout kundaliDrawer;

  @NonNull
  public final NavigationView kundaliNavView;

  /**
   * The six LinearLayout fields from llBasicFeatures to llShodashvargaMain are separate views;
   * nothing in this class ties a Features field to its Main field.
   */
  @NonNull
  public final LinearLayout llBasicFeatures;

  @NonNull
  public final LinearLayout llBasicMain;

  @NonNull
  public final LinearLayout llDashaFeatures;

  @NonNull
  public final LinearLayout llDashaMain;

  @NonNull
  public final LinearLayout llShodashvargaFeatures;

  @NonNull
  public final LinearLayout llShodashvargaMain;

  @NonNull
  public final Button reportBtn;

  /**
   * Eight RelativeLayout rows follow in name order; this class only holds the references.
   */
  @NonNull
  public final RelativeLayout rlAshtakvarga;

  @NonNull
  public final RelativeLayout rlDashaVimsho;

  @NonNull
  public final RelativeLayout rlDashaYogini;

  @NonNull
  public final RelativeLayout rlLagan;

  @NonNull
  public final RelativeLayout rlMoon;

  @NonNull
  public final RelativeLayout rlNavamsha;

  @NonNull
  public final RelativeLayout rlPrastharashtakvarga;

  @NonNull
  public final RelativeLayout rlPredictions;

  @NonNull
  public final LinearLayout topMain;

  /**
   * The five tvPoint fields run in alphabetical rather than numeric order, here and in the
   * constructor, so tvPointFive comes first and tvPointTwo last.
   */
  @NonNull
  public final TextView tvPointFive;

  @NonNull
  public final TextView tvPointFour;

  @NonNull
  public final TextView tvPointOne;

  @NonNull
  public final TextView tvPointThree;

  @NonNull
  public final TextView tvPointTwo;

  @NonNull
  public final TextView tvSimpleReport;

  /**
   * Null until the subclass's setActivity runs; getActivity returns it as is.
   */
  protected NewKundaliResultActivity mActivity;

  /**
   * Twenty-seven views follow _localFieldCount in the same alphabetical order as the fields. Many
   * share a type, so a swapped argument compiles but binds the wrong view.
   */
  protected ActivityNewKundaliResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, LinearLayout bottomAddAdd,
      LayoutShodashvargaFeaturesBinding includeShodashVarga, DrawerLayout kundaliDrawer,
      NavigationView kundaliNavView, LinearLayout llBasicFeatures, LinearLayout llBasicMain,
      LinearLayout llDashaFeatures, LinearLayout llDashaMain, LinearLayout llShodashvargaFeatures,
      LinearLayout llShodashvargaMain, Button reportBtn, RelativeLayout rlAshtakvarga,
      RelativeLayout rlDashaVimsho, RelativeLayout rlDashaYogini, RelativeLayout rlLagan,
      RelativeLayout rlMoon, RelativeLayout rlNavamsha, RelativeLayout rlPrastharashtakvarga,
      RelativeLayout rlPredictions, LinearLayout topMain, TextView tvPointFive,
      TextView tvPointFour, TextView tvPointOne, TextView tvPointThree, TextView tvPointTwo,
      TextView tvSimpleReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomAddAdd = bottomAddAdd;
    this.includeShodashVarga = includeShodashVarga;
    this.kundaliDrawer = kundaliDrawer;
    this.kundaliNavView = kundaliNavView;
    this.llBasicFeatures = llBasicFeatures;
    this.llBasicMain = llBasicMain;
    this.llDashaFeatures = llDashaFeatures;
    this.llDashaMain = llDashaMain;
    this.llShodashvargaFeatures = llShodashvargaFeatures;
    this.llShodashvargaMain = llShodashvargaMain;
    this.reportBtn = reportBtn;
    this.rlAshtakvarga = rlAshtakvarga;
    this.rlDashaVimsho = rlDashaVimsho;
    this.rlDashaYogini = rlDashaYogini;
    this.rlLagan = rlLagan;
    this.rlMoon = rlMoon;
    this.rlNavamsha = rlNavamsha;
    this.rlPrastharashtakvarga = rlPrastharashtakvarga;
    this.rlPredictions = rlPredictions;
    this.topMain = topMain;
    this.tvPointFive = tvPointFive;
    this.tvPointFour = tvPointFour;
    this.tvPointOne = tvPointOne;
    this.tvPointThree = tvPointThree;
    this.tvPointTwo = tvPointTwo;
    this.tvSimpleReport = tvSimpleReport;
  }

  public abstract void setActivity(@Nullable NewKundaliResultActivity activity);

  @Nullable
  public NewKundaliResultActivity getActivity() {
    return mActivity;
  }

  /**
   * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() as the component.
   */
  @NonNull
  public static ActivityNewKundaliResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewKundaliResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged to the four-argument form.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewKundaliResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on activity_new_kundali_result resolving to this binding type.
    return (ActivityNewKundaliResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_kundali_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNewKundaliResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller places the returned root view.
    return (ActivityNewKundaliResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_kundali_result, null, false, component);
  }

  public static ActivityNewKundaliResultBinding bind(@NonNull View view) {
    // Uses the default component, which is null when none was set.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewKundaliResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the same layout id as inflate, so the view passed in should be the root of
    // activity_new_kundali_result.
    return (ActivityNewKundaliResultBinding)bind(component, view, R.layout.activity_new_kundali_result);
  }
}
