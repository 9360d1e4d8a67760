/*
 * Maps the eight views of activity_new_k_m_result into the base fields and two private
 * LinearLayouts. There are no expressions to evaluate. Five views are found by id through
 * sViewsWithIds and three by the tags mapBindings reads. The activity variable is only stored, so
 * executeBindings has nothing to do but clear mDirtyFlags.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.R;

public class ActivityNewKMResultBindingImpl extends ActivityNewKMResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 7 are looked up by view id; slots 0 to 2 come from tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeKMViewpager, 3);
        sViewsWithIds.put(R.id.tabs_match, 4);
        sViewsWithIds.put(R.id.nested_tabs_match, 5);
        sViewsWithIds.put(R.id.bottom_add_match, 6);
        sViewsWithIds.put(R.id.report_layout, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // status bit flags
    private long mDirtyFlags = -1L;
    
    public ActivityNewKMResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // A size of 8 covers slots 0 to 7, and 7 is the largest index put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNewKMResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, slot 7 (report_layout) becomes
        // reportLayout and slot 4 (tabs_match) becomes tabsMatch, so a new view needs matching
        // changes in both places.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.Button) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            );
        // Only the tag-found views have their tags cleared; views found by id keep whatever tag
        // the layout gave them.
        this.apppBarLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit in use, since no variable flag exists here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "activity" variable
        if (1 == variableId) {
            setActivity((com.evvoto.horoscope.astrology.activity.NewKMResultActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable com.evvoto.horoscope.astrology.activity.NewKMResultActivity Activity) {
        // Stores the activity without setting a dirty bit or requesting a rebind, so nothing in
        // the layout reacts to the change.
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from variables, so the pass just ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
