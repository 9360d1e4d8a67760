/*
 * Declares the binding for the loading-screen layout. It holds a typed reference to the root
 * LinearLayoutCompat and a LoadingScreen variable that subclasses set. Its static factories
 * inflate or bind R.layout.activity_loading_screen and cast the result to this type. The inflate
 * overloads all end in ViewDataBinding.inflateInternal and the bind overloads in the inherited
 * bind, so every entry point uses that one layout id.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.LoadingScreen;
import com.evvoto.horoscope.astrology.R;

public abstract class ActivityLoadingScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat rlMain;

  /**
   * Holds the last value given to setActivity and is null until then; getActivity hands it back
   * unchanged.
   */
  protected LoadingScreen mActivity;

  protected ActivityLoadingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat rlMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlMain = rlMain;
  }

  /**
   * Implementations store the activity and decide whether a rebind follows; null is accepted.
   */
  public abstract void setActivity(@Nullable LoadingScreen activity);

  @Nullable
  public LoadingScreen getActivity() {
    return mActivity;
  }

  /**
   * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() as the component.
   */
  @NonNull
  public static ActivityLoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the three-argument form, this one takes the component as well; root and attachToRoot
    // are passed through, so the view can be attached to a parent as it is inflated.
    return (ActivityLoadingScreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_loading_screen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (ActivityLoadingScreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_loading_screen, null, false, component);
  }

  public static ActivityLoadingScreenBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoadingScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating a new one; the same layout id is
    // passed, so the view should come from activity_loading_screen.
    return (ActivityLoadingScreenBinding)bind(component, view, R.layout.activity_loading_screen);
  }
}
