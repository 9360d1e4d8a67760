/*
 * Holds typed references to the views of the activity_ad_thank_you layout and its activity
 * variable, and provides static factories that inflate that layout or attach to a view already
 * built from it. Overloads without a component use DataBindingUtil.getDefaultComponent(); the
 * others pass the layout id to ViewDataBinding and cast the result to this type. A subclass
 * supplies the views in the constructor and implements setActivity to fill mActivity, which
 * getActivity returns.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.AdThankYouActivity;

public abstract class ActivityAdThankYouBinding extends ViewDataBinding {
  /**
   * One of ten views fixed at construction; in ActivityAdThankYouBindingImpl only btnHome gets a
   * listener, and the others carry no bindings.
   */
  @NonNull
  public final Button btnHome;

  @NonNull
  public final TextView happyToServe;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final TextView lastSupportTxt;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productSupportTv;

  @NonNull
  public final LinearLayout thanksMainLayout;

  @NonNull
  public final LinearLayout thanksTxt;

  @NonNull
  public final TextView topLarzeText;

  @NonNull
  public final TextView txtOrderId;

  /**
   * The target of the home button's click handler; null until setActivity is called.
   */
  protected AdThankYouActivity mActivity;

  /**
   * Stores each view argument unchanged; _localFieldCount goes to ViewDataBinding as the number of
   * observable fields tracked.
   */
  protected ActivityAdThankYouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnHome, TextView happyToServe, LinearLayout imageLayout, TextView lastSupportTxt,
      TextView productName, TextView productSupportTv, LinearLayout thanksMainLayout,
      LinearLayout thanksTxt, TextView topLarzeText, TextView txtOrderId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHome = btnHome;
    this.happyToServe = happyToServe;
    this.imageLayout = imageLayout;
    this.lastSupportTxt = lastSupportTxt;
    this.productName = productName;
    this.productSupportTv = productSupportTv;
    this.thanksMainLayout = thanksMainLayout;
    this.thanksTxt = thanksTxt;
    this.topLarzeText = topLarzeText;
    this.txtOrderId = txtOrderId;
  }

  /**
   * ActivityAdThankYouBindingImpl stores the activity, sets its dirty bit and requests a rebind.
   */
  public abstract void setActivity(@Nullable AdThankYouActivity activity);

  @Nullable
  public AdThankYouActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityAdThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the component returned by DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is added to it.
    return (ActivityAdThankYouBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ad_thank_you, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters here.
    return (ActivityAdThankYouBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ad_thank_you, null, false, component);
  }

  public static ActivityAdThankYouBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdThankYouBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view, which must come from activity_ad_thank_you for the cast to
    // succeed.
    return (ActivityAdThankYouBinding)bind(component, view, R.layout.activity_ad_thank_you);
  }
}
