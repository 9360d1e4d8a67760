/*
 * Binds the Kundali report layout. The constructor maps 33 slots of the inflated tree into the
 * base class's view fields, clears the marker tags, and ties the txtEdit view's click to the
 * activity's edit call. The payment-failure include on the root is the one observed local field
 * and is rebound together with this binding. mDirtyFlags, guarded by synchronized(this), records
 * what changed: setters and the include's change callback set bits, and executeBindings takes and
 * clears them. The click handler reads mActivity when a click arrives, so the activity may be set
 * before or after binding.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.GetReportActivity;
import com.evvoto.horoscope.astrology.generated.callback.OnClickListener;

public class ActivityReportOfKundaliBindingImpl extends ActivityReportOfKundaliBinding implements com.evvoto.horoscope.astrology.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 33 = three tagged views (root at 0, container at 1, txtEdit at 2), the include at 3, and
        // 29 id-only views in slots 4 through 32.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // The include sits directly on the root view in slot 0, and its binding fills slot 3.
        sIncludes.setIncludes(
            0, new String[]{"layout_payment_fail"},
            new int[]{3}, new int[]{R.layout.layout_payment_fail});
        // Each entry maps a view id to its slot; these views carry no expressions and are found by
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsvMainGetReport, 4);
        sViewsWithIds.put(R.id.imageLayout, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.detailedKundaliTxt, 7);
        sViewsWithIds.put(R.id.contentMessage, 8);
        sViewsWithIds.put(R.id.topMesgTxt, 9);
        sViewsWithIds.put(R.id.infoLayout, 10);
        sViewsWithIds.put(R.id.loginNameEdt, 11);
        sViewsWithIds.put(R.id.loginEmailEdt, 12);
        sViewsWithIds.put(R.id.llBirthDayDetails, 13);
        sViewsWithIds.put(R.id.txtYourDOB, 14);
        sViewsWithIds.put(R.id.txtYourDOBTime, 15);
        sViewsWithIds.put(R.id.txtYourCity, 16);
        sViewsWithIds.put(R.id.llOfferMainLayout, 17);
        sViewsWithIds.put(R.id.ivOfferOneImage, 18);
        sViewsWithIds.put(R.id.txtOfferOneName, 19);
        sViewsWithIds.put(R.id.txtOfferOnePrice, 20);
        sViewsWithIds.put(R.id.ivOfferTwoImage, 21);
        sViewsWithIds.put(R.id.txtOfferTwoName, 22);
        sViewsWithIds.put(R.id.txtOfferTwoPrice, 23);
        sViewsWithIds.put(R.id.txtOfferTotal, 24);
        sViewsWithIds.put(R.id.txtOfferAskHeading, 25);
        sViewsWithIds.put(R.id.cbAskQuestion, 26);
        sViewsWithIds.put(R.id.llExplain, 27);
        sViewsWithIds.put(R.id.txtExplainConcern, 28);
        sViewsWithIds.put(R.id.edittextExplain, 29);
        sViewsWithIds.put(R.id.bottom_btn_layout, 30);
        sViewsWithIds.put(R.id.btnNext, 31);
        sViewsWithIds.put(R.id.noteText, 32);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public ActivityReportOfKundaliBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityReportOfKundaliBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed field count, since only the include is watched. Arguments follow
        // the base constructor's order, so slot numbers are out of sequence: btnNext comes from
        // slot 31 and txtEdit from slot 2.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[30]
            , (Button) bindings[31]
            , (AppCompatCheckBox) bindings[26]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[7]
            , (EditText) bindings[29]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            , (LayoutPaymentFailBinding) bindings[3]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[18]
            , (ImageView) bindings[21]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[17]
            , (EditText) bindings[12]
            , (EditText) bindings[11]
            , (TextView) bindings[32]
            , (NestedScrollView) bindings[4]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[28]
            , (TextView) bindings[25]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[24]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        // Makes the include rebind inside this binding's pass instead of scheduling its own.
        setContainedBinding(this.includePaymentFail);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // txtEdit is the only non-root view found by tag, because it carries the click binding.
        this.txtEdit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 1);
        // Runs after mCallback13 is built, so the first pass attaches a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone drives the listener setup, so a full invalidation sets just that bit
                // and invalidates the include separately.
                mDirtyFlags = 0x4L;
        }
        includePaymentFail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or the include still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includePaymentFail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity; any other id returns false and leaves state unchanged.
        if (1 == variableId) {
            setActivity((GetReportActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable GetReportActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 1 marks the activity as changed; no view reads it while binding, because the
            // click path reads mActivity directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include can observe lifecycle-aware data itself.
        includePaymentFail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists here; any other id returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePaymentFail((LayoutPaymentFailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePaymentFail(LayoutPaymentFailBinding IncludePaymentFail, int fieldId) {
        // fieldId 0 means the whole include changed; bit 0 is set and true returned so a rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock keeps bits set by another thread mid-pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GetReportActivity activity = mActivity;
        // Worked case: after construction the flags are 0x4, so the first pass attaches
        // mCallback13; a later setActivity leaves only 0x2, which skips this block and just
        // rebinds the include.
        if ((dirtyFlags & 0x4L) != 0) {

            this.txtEdit.setOnClickListener(mCallback13);
        }
        executeBindingsOn(includePaymentFail);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        GetReportActivity activity = mActivity;



        // One read of mActivity; if it is null the click is ignored, otherwise editClickCall runs
        // on the activity held at click time.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {



            activity.editClickCall();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includePaymentFail
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
