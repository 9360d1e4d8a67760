/*
 * Abstract data-binding base for the personalized prediction screen. The subclass constructor
 * fills the five view fields once. setActivity, implemented in the subclass, sets the activity
 * that getActivity returns. The static inflate and bind overloads differ only in whether a parent
 * and a binding component are given. Those without a component use DataBindingUtil's default and
 * forward to the deprecated overload that does the work.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.PersonalizedPredActivity;

/**
 * Typed view holder for activity_personalized_pred: the scroll view and the user, login and
 * saved-prediction texts.
 */
public abstract class ActivityPersonalizedPredBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtSaveData;

  @NonNull
  public final TextView txtUserEmail;

  @NonNull
  public final TextView txtUserName;

  @Bindable
  protected PersonalizedPredActivity mActivity;

  protected ActivityPersonalizedPredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView svMain, TextView txtLogin, TextView txtSaveData, TextView txtUserEmail,
      TextView txtUserName) {
    // The views arrive already cast from the subclass's mapped array; they are stored as final and
    // never replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.svMain = svMain;
    this.txtLogin = txtLogin;
    this.txtSaveData = txtSaveData;
    this.txtUserEmail = txtUserEmail;
    this.txtUserName = txtUserName;
  }

  public abstract void setActivity(@Nullable PersonalizedPredActivity Activity);

  @Nullable
  public PersonalizedPredActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityPersonalizedPredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalizedPredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_personalized_pred and returns the binding created for it,
    // cast here to this type.
    return (ActivityPersonalizedPredBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_personalized_pred, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalizedPredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalizedPredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false, so the view is returned unattached.
    return (ActivityPersonalizedPredBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_personalized_pred, null, false, component);
  }

  public static ActivityPersonalizedPredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalizedPredBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_personalized_pred instead of inflating a new
    // one.
    return (ActivityPersonalizedPredBinding)bind(component, view, R.layout.activity_personalized_pred);
  }
}
