/*
 * Concrete binding for the info kundali layout, whose only dynamic behaviour is a click handler on
 * tvSimpleReport. mapBindings fills eight slots: the root at 0, tvSimpleReport at 1 and the
 * id-mapped views at 2 to 7. The constructor passes them up, builds the callback and invalidates.
 * A dirty mask guarded by synchronized(this) drives executeBindings, which attaches the listener
 * when invalidateAll's bit 0x2 is present. The listener then calls checkSimpleReport on the
 * activity that is current at click time.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.R;

public class ActivityInfoKundaliBindingImpl extends ActivityInfoKundaliBinding implements com.evvoto.horoscope.astrology.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. Slot 1 is absent from the id table because tvSimpleReport
        // is located by tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.match_add, 2);
        sViewsWithIds.put(R.id.tvPointOne, 3);
        sViewsWithIds.put(R.id.tvPointTwo, 4);
        sViewsWithIds.put(R.id.tvPointThree, 5);
        sViewsWithIds.put(R.id.tvPointFour, 6);
        sViewsWithIds.put(R.id.tvPointFive, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback21;

    public ActivityInfoKundaliBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, tvSimpleReport and the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityInfoKundaliBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so onFieldChange has nothing to react to. The casts follow
        // the parent constructor's alphabetical order; for example, slot 7 (tvPointFive) comes
        // before slot 3 (tvPointOne).
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvSimpleReport's tag is reset after it is located, as is the root's.
        this.tvSimpleReport.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.evvoto.horoscope.astrology.generated.callback.OnClickListener(this, 1);
        // Runs after the callback exists, so the first executeBindings has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x2, discarding any pending 0x1 from setActivity.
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
        // 1 is the generated id of the "activity" variable
        if (1 == variableId) {
            setActivity((com.evvoto.horoscope.astrology.activity.InfoKundaliActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.evvoto.horoscope.astrology.activity.InfoKundaliActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 is recorded and a rebind requested, but executeBindings tests only 0x2, so
            // setting the activity alone does not re-attach the listener. The callback reads
            // mActivity when the view is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so a bit set during the pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.evvoto.horoscope.astrology.activity.InfoKundaliActivity activity = mActivity;
        // Example: after construction the mask is 0x2 and the listener is attached. A later
        // setActivity gives 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvSimpleReport.setOnClickListener(mCallback21);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evvoto.horoscope.astrology.activity.InfoKundaliActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // The click does nothing when no activity is set.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.checkSimpleReport();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
