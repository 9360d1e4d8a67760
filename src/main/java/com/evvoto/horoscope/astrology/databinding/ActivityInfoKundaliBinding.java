/*
 * Declares the binding for the activity_info_kundali layout: typed references to one View and six
 * TextViews, an optional InfoKundaliActivity variable and static factories. The inflate overloads
 * end in ViewDataBinding.inflateInternal with R.layout.activity_info_kundali, and the bind
 * overloads wrap a tree that is already inflated. ActivityInfoKundaliBindingImpl fills the fields
 * and implements setActivity.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.InfoKundaliActivity;

public abstract class ActivityInfoKundaliBinding extends ViewDataBinding {

    @NonNull
    public final View matchAdd;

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

    /**
     * The one view the subclass wires to a click listener, which calls checkSimpleReport.
     */
    @NonNull
    public final TextView tvSimpleReport;

    /**
     * Null until setActivity runs, and a click on tvSimpleReport is ignored while it is null.
     */
    protected InfoKundaliActivity mActivity;

    /**
     * Arguments arrive in alphabetical order of field name (Five, Four, One, Three, Two), not in
     * point order, and the subclass's casts follow the same order. Reordering either side would
     * swap the TextViews.
     */
    protected ActivityInfoKundaliBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View matchAdd, TextView tvPointFive, TextView tvPointFour, TextView tvPointOne,
        TextView tvPointThree, TextView tvPointTwo, TextView tvSimpleReport) {
        super(_bindingComponent, _root, _localFieldCount);
        this.matchAdd = matchAdd;
        this.tvPointFive = tvPointFive;
        this.tvPointFour = tvPointFour;
        this.tvPointOne = tvPointOne;
        this.tvPointThree = tvPointThree;
        this.tvPointTwo = tvPointTwo;
        this.tvSimpleReport = tvSimpleReport;
    }

    public abstract void setActivity(@Nullable InfoKundaliActivity activity);

    @Nullable
    public InfoKundaliActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityInfoKundaliBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInfoKundaliBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInfoKundaliBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class tied to this layout id.
        return (ActivityInfoKundaliBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_info_kundali, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityInfoKundaliBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityInfoKundaliBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_info_kundali, null, false, component);
    }

    /**
     * For a view tree already inflated from this layout; no inflation happens.
     */
    public static ActivityInfoKundaliBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInfoKundaliBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityInfoKundaliBinding)bind(component, view, R.layout.activity_info_kundali);
    }
}
