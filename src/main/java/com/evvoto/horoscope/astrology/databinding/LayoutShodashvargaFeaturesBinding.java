/*
 * Gives callers typed access to the seventeen RelativeLayout rows of layout_shodashvarga_features.
 * Each row is held in a public final field that the constructor sets once from the subclass. The
 * static inflate overloads build a fresh view tree from that layout, and the bind overloads wrap
 * one that already exists. The one- and three-argument forms fill in the default binding component
 * and delegate to the deprecated forms that take it explicitly, which cast the result of
 * inflateInternal rather than passing a type argument.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.R;

/**
 * Binding for layout_shodashvarga_features, the Shodashvarga rows included in activity_new_kundali_result. It exposes the
 * seventeen chart rows; it has no variables.
 */
public abstract class LayoutShodashvargaFeaturesBinding extends ViewDataBinding {
  /**
   * Fields are declared in the layout's row order, which matches slots 1 to 17 in the
   * implementation, from this row down to rlShodashtable.
   */
  @NonNull
  public final RelativeLayout rlShodashLagna;

  @NonNull
  public final RelativeLayout rlShodashHoora;

  @NonNull
  public final RelativeLayout rlShodashDrekkana;

  @NonNull
  public final RelativeLayout rlShodashchatur;

  @NonNull
  public final RelativeLayout rlShodashsaptma;

  @NonNull
  public final RelativeLayout rlShodashnavamsha;

  @NonNull
  public final RelativeLayout rlShodashdashma;

  @NonNull
  public final RelativeLayout rlShodashdwadha;

  @NonNull
  public final RelativeLayout rlShodashshoda;

  @NonNull
  public final RelativeLayout rlShodashvimsha;

  @NonNull
  public final RelativeLayout rlShodashchaturvim;

  @NonNull
  public final RelativeLayout rlShodashsaptvim;

  @NonNull
  public final RelativeLayout rlShodashtrisham;

  @NonNull
  public final RelativeLayout rlShodashkhaveda;

  @NonNull
  public final RelativeLayout rlShodashakshv;

  @NonNull
  public final RelativeLayout rlShodashshashtiya;

  @NonNull
  public final RelativeLayout rlShodashtable;

  /**
   * All seventeen row parameters share one type, so passing views out of order compiles and
   * silently assigns rows to the wrong fields. The implementation passes them strictly by slot
   * number.
   */
  protected LayoutShodashvargaFeaturesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlShodashLagna,
      RelativeLayout rlShodashHoora,
      RelativeLayout rlShodashDrekkana,
      RelativeLayout rlShodashchatur,
      RelativeLayout rlShodashsaptma,
      RelativeLayout rlShodashnavamsha,
      RelativeLayout rlShodashdashma,
      RelativeLayout rlShodashdwadha,
      RelativeLayout rlShodashshoda,
      RelativeLayout rlShodashvimsha,
      RelativeLayout rlShodashchaturvim,
      RelativeLayout rlShodashsaptvim,
      RelativeLayout rlShodashtrisham,
      RelativeLayout rlShodashkhaveda,
      RelativeLayout rlShodashakshv,
      RelativeLayout rlShodashshashtiya,
      RelativeLayout rlShodashtable) {
    // _localFieldCount tells the base class how many observable fields to watch; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlShodashLagna = rlShodashLagna;
    this.rlShodashHoora = rlShodashHoora;
    this.rlShodashDrekkana = rlShodashDrekkana;
    this.rlShodashchatur = rlShodashchatur;
    this.rlShodashsaptma = rlShodashsaptma;
    this.rlShodashnavamsha = rlShodashnavamsha;
    this.rlShodashdashma = rlShodashdashma;
    this.rlShodashdwadha = rlShodashdwadha;
    this.rlShodashshoda = rlShodashshoda;
    this.rlShodashvimsha = rlShodashvimsha;
    this.rlShodashchaturvim = rlShodashchaturvim;
    this.rlShodashsaptvim = rlShodashsaptvim;
    this.rlShodashtrisham = rlShodashtrisham;
    this.rlShodashkhaveda = rlShodashkhaveda;
    this.rlShodashakshv = rlShodashakshv;
    this.rlShodashshashtiya = rlShodashshashtiya;
    this.rlShodashtable = rlShodashtable;
  }

  @NonNull
  public static LayoutShodashvargaFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutShodashvargaFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShodashvargaFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is needed because this call gives no type argument. The object returned is the
    // binding the library builds for this layout id.
    return (LayoutShodashvargaFeaturesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_shodashvarga_features, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutShodashvargaFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the root where it belongs.
    return (LayoutShodashvargaFeaturesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_shodashvarga_features, null, false, component);
  }

  public static LayoutShodashvargaFeaturesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShodashvargaFeaturesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of this layout, because the layout id tells the library which
    // binding to build.
    return (LayoutShodashvargaFeaturesBinding)bind(component, view, R.layout.layout_shodashvarga_features);
  }
}
