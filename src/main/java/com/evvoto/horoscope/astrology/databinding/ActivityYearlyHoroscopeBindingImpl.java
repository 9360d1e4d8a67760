/*
 * Connects the yearly-horoscope screen's views to its activity. The constructor maps thirteen
 * slots, wraps the included new_base_form in slot 2 as a child binding, builds one click callback
 * and marks the binding dirty. executeBindings then attaches that callback to the submit button
 * and runs the child form's pending bindings. Dirty bits, guarded by synchronizing on this, record
 * what changed: 0x1 the child form, 0x2 the activity, 0x4 the constant bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each act on the child too, so the form follows this
 * binding's state.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evvoto.horoscope.astrology.R;

/**
 * Sends the submit button click to the activity's sendDataTimeline, and passes invalidation,
 * rebinding and the lifecycle owner on to the included base form.
 */
public class ActivityYearlyHoroscopeBindingImpl extends ActivityYearlyHoroscopeBinding implements com.evvoto.horoscope.astrology.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the thirteen slots, 0 to 12, that mapBindings fills: the root, the included
        // LinearLayout, the form, then the ten ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // new_base_form is included under slot 1 (tag binding_1) into slot 2.
        sIncludes.setIncludes(1,
            new String[] {"new_base_form"},
            new int[] {2},
            new int[] {R.layout.new_base_form});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeCommonTb, 3);
        sViewsWithIds.put(R.id.nsvMain, 4);
        sViewsWithIds.put(R.id.llMain, 5);
        sViewsWithIds.put(R.id.tv_heading_name, 6);
        sViewsWithIds.put(R.id.rgTimeline, 7);
        sViewsWithIds.put(R.id.rbOneMonthTime, 8);
        sViewsWithIds.put(R.id.rbThreeMonthTime, 9);
        sViewsWithIds.put(R.id.rbSixMonthTime, 10);
        sViewsWithIds.put(R.id.rbTwelveMonthTime, 11);
        sViewsWithIds.put(R.id.submitBtn, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * This binding is passed as its Listener with source id 1. It is created once in the
     * constructor and only attached in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityYearlyHoroscopeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityYearlyHoroscopeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 watched local field: 0 is includeBaseForm.
        super(bindingComponent, root, 1
            , (com.evvoto.horoscope.astrology.databinding.NewBaseFormBinding) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // Links the form to this binding, so a rebind the form requests is carried out through
        // this binding's pass.
        setContainedBinding(this.includeBaseForm);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Slots 0 and 1 are kept privately. Their layout tags are cleared so they are not matched
        // again as unbound views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evvoto.horoscope.astrology.generated.callback.OnClickListener(this, 1);
        // This must follow the callback's creation: the pass it schedules attaches mCallback1, so
        // the callback has to exist first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags start with all bits set and are replaced here by only 0x4, the bit
                // executeBindings checks before attaching the click listener. The form is
                // invalidated separately on the next line.
                mDirtyFlags = 0x4L;
        }
        includeBaseForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the form counts as pending here, since the form is rebound from this
        // binding's pass.
        if (includeBaseForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the generated id of the "activity" variable
        if (1 == variableId) {
            setActivity((com.evvoto.horoscope.astrology.activity.YearlyHoroscopeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.evvoto.horoscope.astrology.activity.YearlyHoroscopeActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 records the new activity. The listener is not reattached, because the
            // callback reads mActivity at click time.
            mDirtyFlags |= 0x2L;
        }
        // Tells any property listener on this binding that variable 1, the activity, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBaseForm((com.evvoto.horoscope.astrology.databinding.NewBaseFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBaseForm(com.evvoto.horoscope.astrology.databinding.NewBaseFormBinding IncludeBaseForm, int fieldId) {
        // Only field id 0 marks the form dirty (bit 0x1) and returns true, so a rebind follows.
        // Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The form gets the same owner, so any lifecycle-aware values it observes follow this
        // screen.
        includeBaseForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any flag set while the pass runs for the next
        // pass, instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the constructor the flags are 0x4, so the listener is set. After only setActivity
        // they are 0x2, so this step is skipped, but the form below is still rebound.
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitBtn.setOnClickListener(mCallback1);
        }
        // Runs whatever the form has pending, whichever bits were dirty here.
        executeBindingsOn(includeBaseForm);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reading mActivity once into a local keeps the null check and the call on the same
        // reference if setActivity runs in between. sourceId is not checked because mCallback1, id
        // 1, is the only callback.
        com.evvoto.horoscope.astrology.activity.YearlyHoroscopeActivity activity = mActivity;
        // A click before any activity is set does nothing.
        if ((activity) != (null)) {
            activity.sendDataTimeline();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBaseForm
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
