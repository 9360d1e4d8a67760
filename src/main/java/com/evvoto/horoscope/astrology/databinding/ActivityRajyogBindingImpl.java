/*
 * Binds the Rajyog screen's layout. The constructor pulls nine views and nested bindings out of
 * the inflated tree, wires the submit button's click to the activity, and rebinds two included
 * layouts along with itself. All state sits in one mDirtyFlags bitmask guarded by
 * synchronized(this): setters and change callbacks set bits, and executeBindings snapshots and
 * clears them. Clicks go through mCallback7 to _internalCallbackOnClick, which reads mActivity at
 * click time, so the activity can be set or replaced after the listener is attached.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.RajyogActivity;
import com.evvoto.horoscope.astrology.generated.callback.OnClickListener;

public class ActivityRajyogBindingImpl extends ActivityRajyogBinding implements com.evvoto.horoscope.astrology.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: tagged views 0 to 4 (root, three containers, submit button), the two
        // includes at 5 and 6, and the id-only views at 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The view in slot 1 hosts the payment-failure include, whose binding lands in slot 6;
        // slot 3 below hosts the base form include, bound into slot 5.
        sIncludes.setIncludes(
            1, new String[]{"layout_payment_fail"},
            new int[]{6}, new int[]{R.layout.layout_payment_fail});
        sIncludes.setIncludes(
            3, new String[]{"new_base_form"},
            new int[]{5}, new int[]{R.layout.new_base_form});
        // Views that have ids but no binding expressions are located by id rather than by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsvMain, 7);
        sViewsWithIds.put(R.id.tv_heading_name, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ActivityRajyogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRajyogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: field 0 is the payment-failure include and
        // field 1 the base form, matching onFieldChange.
        super(bindingComponent, root, 2
            , (NewBaseFormBinding) bindings[5]
            , (LayoutPaymentFailBinding) bindings[6]
            , (NestedScrollView) bindings[7]
            , (Button) bindings[4]
            , (TextView) bindings[8]
            );
        // Registers each include under this binding so it is rebound inside this binding's pass.
        setContainedBinding(this.includeBaseForm);
        setContainedBinding(this.includePaymentFail);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags only served to find these views while mapping and are cleared once the
        // references are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.submitBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        // Must follow the creation of mCallback7, because the pass it schedules attaches that
        // listener to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 3 alone drives the listener setup; the
                // includes are invalidated separately just below.
                mDirtyFlags = 0x8L;
        }
        includeBaseForm.invalidateAll();
        includePaymentFail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or either include still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeBaseForm.hasPendingBindings()) {
            return true;
        }
        if (includePaymentFail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the activity variable; any other id returns false so the caller knows it was not
        // consumed, and a value of the wrong type fails the cast.
        if (1 == variableId) {
            setActivity((RajyogActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable RajyogActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 2 marks the activity as changed; no view reads it while binding, because the
            // click path reads mActivity directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets each include observe lifecycle-aware data on its own.
        includeBaseForm.setLifecycleOwner(lifecycleOwner);
        includePaymentFail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePaymentFail((LayoutPaymentFailBinding) object, fieldId);
            case 1 :
                return onChangeIncludeBaseForm((NewBaseFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePaymentFail(LayoutPaymentFailBinding IncludePaymentFail, int fieldId) {
        // Field id 0 means the whole include changed; setting its bit and returning true asks for
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBaseForm(NewBaseFormBinding IncludeBaseForm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set by another thread during this
            // pass for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RajyogActivity activity = mActivity;
        // Bit 3 is set only by invalidateAll and the all-ones start value, so the listener is
        // attached on the first pass and after each full invalidation, not on each activity
        // change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.submitBtn.setOnClickListener(mCallback7);
        }
        executeBindingsOn(includeBaseForm);
        executeBindingsOn(includePaymentFail);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        RajyogActivity activity = mActivity;



        // One read of mActivity keeps the check and the call on the same reference; with no
        // activity set the click is dropped.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.submitData();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includePaymentFail
        flag 1 (0x2L): includeBaseForm
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
