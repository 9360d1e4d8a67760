/*
 * Declares the typed holder for the Kundali report layout: one final reference per named view, one
 * nested binding for the payment-failure include, and a bindable activity slot. The constructor
 * only stores what a subclass passes in, so which inflated view lands in which field is decided by
 * the subclass's slot mapping. The static inflate and bind methods all route to the library with
 * the layout resource, which picks the concrete implementation; the shorter overloads fill in the
 * default binding component.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.GetReportActivity;

/**
 * Subclasses supply setActivity and the binding pass; this class holds references and factory
 * methods only.
 */
public abstract class ActivityReportOfKundaliBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppCompatCheckBox cbAskQuestion;

  @NonNull
  public final LinearLayout contentMessage;

  @NonNull
  public final TextView detailedKundaliTxt;

  @NonNull
  public final EditText edittextExplain;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Unlike the other fields this is a binding object, not a view; its views are reached through
   * its own fields or its root.
   */
  @NonNull
  public final LayoutPaymentFailBinding includePaymentFail;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView ivOfferOneImage;

  @NonNull
  public final ImageView ivOfferTwoImage;

  @NonNull
  public final LinearLayout llBirthDayDetails;

  @NonNull
  public final LinearLayout llExplain;

  @NonNull
  public final LinearLayout llOfferMainLayout;

  @NonNull
  public final EditText loginEmailEdt;

  @NonNull
  public final EditText loginNameEdt;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final NestedScrollView nsvMainGetReport;

  @NonNull
  public final TextView topMesgTxt;

  /**
   * The implementation attaches this layout's only click listener to this view, forwarding clicks
   * to the activity's editClickCall.
   */
  @NonNull
  public final LinearLayout txtEdit;

  @NonNull
  public final TextView txtExplainConcern;

  @NonNull
  public final TextView txtOfferAskHeading;

  @NonNull
  public final TextView txtOfferOneName;

  @NonNull
  public final TextView txtOfferOnePrice;

  @NonNull
  public final TextView txtOfferTotal;

  @NonNull
  public final TextView txtOfferTwoName;

  @NonNull
  public final TextView txtOfferTwoPrice;

  @NonNull
  public final TextView txtYourCity;

  @NonNull
  public final TextView txtYourDOB;

  @NonNull
  public final TextView txtYourDOBTime;

  @Bindable
  protected GetReportActivity mActivity;

  /**
   * _localFieldCount sizes the table of observed fields; the implementation passes 1, for the
   * payment-failure include. Every other argument is stored as given.
   */
  protected ActivityReportOfKundaliBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBtnLayout, Button btnNext, AppCompatCheckBox cbAskQuestion,
      LinearLayout contentMessage, TextView detailedKundaliTxt, EditText edittextExplain,
      LinearLayout imageLayout, ImageView imageView, LayoutPaymentFailBinding includePaymentFail,
      LinearLayout infoLayout, ImageView ivOfferOneImage, ImageView ivOfferTwoImage,
      LinearLayout llBirthDayDetails, LinearLayout llExplain, LinearLayout llOfferMainLayout,
      EditText loginEmailEdt, EditText loginNameEdt, TextView noteText,
      NestedScrollView nsvMainGetReport, TextView topMesgTxt, LinearLayout txtEdit,
      TextView txtExplainConcern, TextView txtOfferAskHeading, TextView txtOfferOneName,
      TextView txtOfferOnePrice, TextView txtOfferTotal, TextView txtOfferTwoName,
      TextView txtOfferTwoPrice, TextView txtYourCity, TextView txtYourDOB, TextView txtYourDOBTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnLayout = bottomBtnLayout;
    this.btnNext = btnNext;
    this.cbAskQuestion = cbAskQuestion;
    this.contentMessage = contentMessage;
    this.detailedKundaliTxt = detailedKundaliTxt;
    this.edittextExplain = edittextExplain;
    this.imageLayout = imageLayout;
    this.imageView = imageView;
    this.includePaymentFail = includePaymentFail;
    this.infoLayout = infoLayout;
    this.ivOfferOneImage = ivOfferOneImage;
    this.ivOfferTwoImage = ivOfferTwoImage;
    this.llBirthDayDetails = llBirthDayDetails;
    this.llExplain = llExplain;
    this.llOfferMainLayout = llOfferMainLayout;
    this.loginEmailEdt = loginEmailEdt;
    this.loginNameEdt = loginNameEdt;
    this.noteText = noteText;
    this.nsvMainGetReport = nsvMainGetReport;
    this.topMesgTxt = topMesgTxt;
    this.txtEdit = txtEdit;
    this.txtExplainConcern = txtExplainConcern;
    this.txtOfferAskHeading = txtOfferAskHeading;
    this.txtOfferOneName = txtOfferOneName;
    this.txtOfferOnePrice = txtOfferOnePrice;
    this.txtOfferTotal = txtOfferTotal;
    this.txtOfferTwoName = txtOfferTwoName;
    this.txtOfferTwoPrice = txtOfferTwoPrice;
    this.txtYourCity = txtYourCity;
    this.txtYourDOB = txtYourDOB;
    this.txtYourDOBTime = txtYourDOBTime;
  }

  public abstract void setActivity(@Nullable GetReportActivity Activity);

  @Nullable
  public GetReportActivity getActivity() {
    return mActivity;
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
   * inflated view.
   */
  @NonNull
  public static ActivityReportOfKundaliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportOfKundaliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the library maps this layout resource to a subclass of this type.
    return (ActivityReportOfKundaliBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_report_of_kundali, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityReportOfKundaliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportOfKundaliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityReportOfKundaliBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_report_of_kundali, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityReportOfKundaliBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportOfKundaliBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the implementation that matches the view.
    return (ActivityReportOfKundaliBinding)bind(component, view, R.layout.activity_report_of_kundali);
  }
}
