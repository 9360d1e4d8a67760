/*
 * Provides typed fields for the birth-details form's six inputs, which the constructor stores once
 * from the subclass. The inflate overloads create the form from new_base_form, and the bind
 * overloads wrap a tree that already holds it. The shorter overloads pass the default binding
 * component to the deprecated ones that take it. The form declares no variables, so screens that
 * include it reach it through their includeBaseForm field.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.R;

/**
 * Typed views of new_base_form, the shared birth-details form: name, date, time (with a "don't know" box), birth city and e-mail.
 */
public abstract class NewBaseFormBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order, not screen order. The implementation maps the name field to
   * slot 1, e-mail to 2, date to 3, time to 4, city to 5 and this box to 6.
   */
  @NonNull
  public final CheckBox cbDontKnow;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvCitySearch;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvDobtime;

  /**
   * Two EditTexts and three TextViews share types, so swapping arguments of the same type would
   * compile and bind the wrong views.
   */
  protected NewBaseFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbDontKnow, EditText etEmail, EditText etName, TextView tvCitySearch, TextView tvDob, TextView tvDobtime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbDontKnow = cbDontKnow;
    this.etEmail = etEmail;
    this.etName = etName;
    this.tvCitySearch = tvCitySearch;
    this.tvDob = tvDob;
    this.tvDobtime = tvDobtime;
  }

  @NonNull
  public static NewBaseFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewBaseFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewBaseFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is added to the parent only when attachToRoot is true; the parent still supplies
    // its layout parameters.
    return ViewDataBinding.<NewBaseFormBinding>inflateInternal(inflater, R.layout.new_base_form, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewBaseFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewBaseFormBinding>inflateInternal(inflater, R.layout.new_base_form, null, false, component);
  }

  public static NewBaseFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewBaseFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built, so the view should be a root inflated from
    // new_base_form.
    return (NewBaseFormBinding)bind(component, view, R.layout.new_base_form);
  }
}
