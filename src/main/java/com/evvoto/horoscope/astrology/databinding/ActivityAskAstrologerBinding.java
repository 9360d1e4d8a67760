/*
 * Holds typed references to the views that the activity_ask_astrologer layout exposes, plus its
 * single variable, an AskAstrologerActivity, and offers the static entry points that create such a
 * binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_ask_astrologer. Every bind overload ends in ViewDataBinding's bind for a view
 * tree that is already inflated. ActivityAskAstrologerBindingImpl supplies setActivity and fills
 * the fields through the protected constructor. The two included layouts appear as nested bindings
 * rather than views, so their own views are reached through those objects.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.AskAstrologerActivity;
import com.evvoto.horoscope.astrology.countrycode.CountryCodePicker;
import com.evvoto.horoscope.astrology.uiview.MyGridView;

public abstract class ActivityAskAstrologerBinding extends ViewDataBinding {

    @NonNull
    public final CountryCodePicker countryCodePicker;

    @NonNull
    public final EditText edittextExplain;

    @NonNull
    public final EditText etMobile;

    /**
     * Binding of the included new_base_form layout, through which its views are reached. The
     * subclass registers it as a contained binding, so invalidation and the lifecycle owner reach
     * it too.
     */
    @NonNull
    public final NewBaseFormBinding includeBaseForm;

    /**
     * Typed only as View, because the subclass finds it by id and not as an included binding, so
     * none of its inner views are exposed here.
     */
    @NonNull
    public final View includeCommonTb;

    /**
     * Nested binding for the included layout_payment_fail layout, handled the same way as
     * includeBaseForm.
     */
    @NonNull
    public final LayoutPaymentFailBinding includePaymentFail;

    @NonNull
    public final LinearLayout llExplain;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout llQuestionList;

    @NonNull
    public final LinearLayout mobLl;

    @NonNull
    public final MyGridView myGridView;

    @NonNull
    public final NestedScrollView nsvMain;

    @NonNull
    public final RelativeLayout rlConcern;

    @NonNull
    public final RecyclerView rvQuestion;

    @NonNull
    public final Spinner spinnerCategory;

    @NonNull
    public final Button submitBtn;

    @NonNull
    public final TextView tvHeadingName;

    @NonNull
    public final TextView txtChooseConcern;

    @NonNull
    public final TextView txtExplainConcern;

    @NonNull
    public final TextView txtSelectQuestions;

    /**
     * The bound variable, null until setActivity runs. The subclass reads it when a click happens
     * rather than pushing it into any view.
     */
    protected AskAstrologerActivity mActivity;

    /**
     * Receives the views the subclass has already located. _localFieldCount tells ViewDataBinding
     * how many observable fields to track; the subclass passes 2, one for each included binding.
     * The view arguments are in alphabetical order of field name, so the subclass's casts must
     * follow the same order.
     */
    protected ActivityAskAstrologerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CountryCodePicker countryCodePicker, EditText edittextExplain, EditText etMobile,
        NewBaseFormBinding includeBaseForm, View includeCommonTb,
        LayoutPaymentFailBinding includePaymentFail, LinearLayout llExplain, LinearLayout llMain,
        LinearLayout llQuestionList, LinearLayout mobLl, MyGridView myGridView,
        NestedScrollView nsvMain, RelativeLayout rlConcern, RecyclerView rvQuestion,
        Spinner spinnerCategory, Button submitBtn, TextView tvHeadingName,
        TextView txtChooseConcern, TextView txtExplainConcern, TextView txtSelectQuestions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryCodePicker = countryCodePicker;
        this.edittextExplain = edittextExplain;
        this.etMobile = etMobile;
        this.includeBaseForm = includeBaseForm;
        this.includeCommonTb = includeCommonTb;
        this.includePaymentFail = includePaymentFail;
        this.llExplain = llExplain;
        this.llMain = llMain;
        this.llQuestionList = llQuestionList;
        this.mobLl = mobLl;
        this.myGridView = myGridView;
        this.nsvMain = nsvMain;
        this.rlConcern = rlConcern;
        this.rvQuestion = rvQuestion;
        this.spinnerCategory = spinnerCategory;
        this.submitBtn = submitBtn;
        this.tvHeadingName = tvHeadingName;
        this.txtChooseConcern = txtChooseConcern;
        this.txtExplainConcern = txtExplainConcern;
        this.txtSelectQuestions = txtSelectQuestions;
    }

    /**
     * Implemented by the subclass, which stores the value, sets a dirty bit, notifies observers
     * and requests a rebind.
     */
    public abstract void setActivity(@Nullable AskAstrologerActivity activity);

    @Nullable
    public AskAstrologerActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityAskAstrologerBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which passes a null parent and attachToRoot
        // false, so the returned root is not attached to any view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAskAstrologerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAskAstrologerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class tied to this layout id.
        return (ActivityAskAstrologerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ask_astrologer, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityAskAstrologerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityAskAstrologerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ask_astrologer, null, false, component);
    }

    /**
     * For a view tree already inflated from this layout; nothing is inflated here.
     */
    public static ActivityAskAstrologerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAskAstrologerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAskAstrologerBinding)bind(component, view, R.layout.activity_ask_astrologer);
    }
}
