/*
 * Holds typed references to the payment-failure panel. The subclass passes the cancel button, the
 * retry button and the main LinearLayout to the constructor, which stores them in public final
 * fields. The static inflate overloads inflate layout_payment_fail, and the bind overloads attach
 * to an existing root of it. The short forms supply the default binding component and call the
 * deprecated forms that take it. No variables are declared, so there is no setter or getter.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.R;

/**
 * Typed views of layout_payment_fail, the panel shown when a payment fails, with its retry and cancel buttons.
 */
public abstract class LayoutPaymentFailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRetry;

  /**
   * A child container in slot 1, distinct from the root view kept by the implementation.
   */
  @NonNull
  public final LinearLayout llPaymentFailScreenMain;

  /**
   * The two Buttons share a type, so swapping those arguments would compile and bind retry and
   * cancel the wrong way round.
   */
  protected LayoutPaymentFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnRetry, LinearLayout llPaymentFailScreenMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.llPaymentFailScreenMain = llPaymentFailScreenMain;
  }

  @NonNull
  public static LayoutPaymentFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPaymentFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is added to the parent only when attachToRoot is true; the parent supplies layout
    // parameters either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPaymentFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPaymentFailBinding>inflateInternal(inflater, R.layout.layout_payment_fail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutPaymentFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached for the caller to add.
    return ViewDataBinding.<LayoutPaymentFailBinding>inflateInternal(inflater, R.layout.layout_payment_fail, null, false, component);
  }

  public static LayoutPaymentFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPaymentFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding built for the view, so the view should be a root inflated
    // from layout_payment_fail.
    return (LayoutPaymentFailBinding)bind(component, view, R.layout.layout_payment_fail);
  }
}
