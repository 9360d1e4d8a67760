/*
 * Declares the binding for the activity_chaitra_navratri layout: three view references, an
 * optional ChaitraNavratriActivity variable and static factories. Each inflate overload resolves
 * to ViewDataBinding.inflateInternal with R.layout.activity_chaitra_navratri. Each bind overload
 * wraps a view tree already inflated from that layout. ActivityChaitraNavratriBindingImpl fills
 * the fields and implements setActivity.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.ChaitraNavratriActivity;

public abstract class ActivityChaitraNavratriBinding extends ViewDataBinding {

    /**
     * dwAdd and titleBar are typed as plain View, so only View methods are reachable through them
     * without a cast.
     */
    @NonNull
    public final View dwAdd;

    @NonNull
    public final RecyclerView dwRecycler;

    @NonNull
    public final View titleBar;

    /**
     * Null until setActivity is called, and getActivity returns it as it is.
     */
    protected ChaitraNavratriActivity mActivity;

    /**
     * The subclass passes 0 for _localFieldCount because this layout observes nothing. The view
     * arguments are in alphabetical order and must match the subclass's casts.
     */
    protected ActivityChaitraNavratriBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View dwAdd, RecyclerView dwRecycler, View titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dwAdd = dwAdd;
        this.dwRecycler = dwRecycler;
        this.titleBar = titleBar;
    }

    public abstract void setActivity(@Nullable ChaitraNavratriActivity activity);

    @Nullable
    public ChaitraNavratriActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityChaitraNavratriBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component through the two-argument overload, so the inflated view is
        // not attached to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChaitraNavratriBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The component comes from DataBindingUtil.getDefaultComponent(). The deprecated overloads take it explicitly instead.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChaitraNavratriBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class tied to this layout id.
        return (ActivityChaitraNavratriBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_chaitra_navratri, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityChaitraNavratriBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityChaitraNavratriBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_chaitra_navratri, null, false, component);
    }

    /**
     * Wraps an existing view tree; nothing is inflated.
     */
    public static ActivityChaitraNavratriBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChaitraNavratriBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityChaitraNavratriBinding)bind(component, view, R.layout.activity_chaitra_navratri);
    }
}
