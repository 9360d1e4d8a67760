/*
 * Implements the ask-astrologer binding. Two static tables tell mapBindings which slot of a
 * 22-slot array each view and included layout lands in. The constructor casts those slots into the
 * parent's fields, registers both nested bindings and builds the submit button's click callback.
 * Pending work is a bit mask in mDirtyFlags, guarded by synchronized(this): invalidateAll,
 * setActivity and onFieldChange set bits, and executeBindings takes and clears them, attaches the
 * listener when bit 0x8 is set, then runs both nested bindings. A click calls sendDataToAstro on
 * whatever activity is set at that moment.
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

public class ActivityAskAstrologerBindingImpl extends ActivityAskAstrologerBinding implements com.evvoto.horoscope.astrology.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 22 slots in total: the root at 0, llMain at 1, the LinearLayout hosting the form at 2,
        // submitBtn at 3, the toolbar view at 4, the two included bindings at 5 and 6, and the
        // id-mapped views from 7 to 21.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The view in slot 0, the root RelativeLayout, contains layout_payment_fail, whose binding
        // is stored in slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"layout_payment_fail"},
            new int[] {6},
            new int[] {R.layout.layout_payment_fail});
        // Slot 2 contains new_base_form, whose binding is stored in slot 5. The constructor's
        // casts rely on these slot numbers.
        sIncludes.setIncludes(2, 
            new String[] {"new_base_form"},
            new int[] {5},
            new int[] {R.layout.new_base_form});
        // Maps each view's android:id to its slot. Slots 0 to 3 have no entry here; those views
        // are located by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includeCommonTb, 4);
        sViewsWithIds.put(R.id.nsvMain, 7);
        sViewsWithIds.put(R.id.tv_heading_name, 8);
        sViewsWithIds.put(R.id.mob_ll, 9);
        sViewsWithIds.put(R.id.countryCodePicker, 10);
        sViewsWithIds.put(R.id.etMobile, 11);
        sViewsWithIds.put(R.id.txt_choose_concern, 12);
        sViewsWithIds.put(R.id.rlConcern, 13);
        sViewsWithIds.put(R.id.spinnerCategory, 14);
        sViewsWithIds.put(R.id.llQuestionList, 15);
        sViewsWithIds.put(R.id.txt_select_questions, 16);
        sViewsWithIds.put(R.id.myGridView, 17);
        sViewsWithIds.put(R.id.rvQuestion, 18);
        sViewsWithIds.put(R.id.llExplain, 19);
        sViewsWithIds.put(R.id.txt_explain_concern, 20);
        sViewsWithIds.put(R.id.edittextExplain, 21);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * A single listener for the submit button. It forwards clicks to _internalCallbackOnClick with
     * source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ActivityAskAstrologerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills an Object array of 22 slots using the two
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityAskAstrologerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields: field 0 is includePaymentFail and field 1 is includeBaseForm,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.evvoto.horoscope.astrology.countrycode.CountryCodePicker) bindings[10]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[11]
            , (com.evvoto.horoscope.astrology.databinding.NewBaseFormBinding) bindings[5]
            , (android.view.View) bindings[4]
            , (com.evvoto.horoscope.astrology.databinding.LayoutPaymentFailBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (com.evvoto.horoscope.astrology.uiview.MyGridView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            );
        // Marks each nested binding as contained by this one, and executeBindings runs them
        // through executeBindingsOn.
        setContainedBinding(this.includeBaseForm);
        setContainedBinding(this.includePaymentFail);
        // These views were located by tag rather than by id, so each tag is reset to null once the
        // view is stored.
        this.llMain.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.submitBtn.setTag(null);
        // Attaches this binding to the root view, so a later bind call on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback12 = new com.evvoto.horoscope.astrology.generated.callback.OnClickListener(this, 1);
        // Comes last, after every field and the callback exist, because it schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so every earlier bit is replaced by 0x8. Only this
                // method sets that bit, and it is what makes executeBindings attach the click
                // listener.
                mDirtyFlags = 0x8L;
        }
        // The nested bindings are invalidated as well, so a full refresh also covers their views.
        includeBaseForm.invalidateAll();
        includePaymentFail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own mask is checked first; if it is clear, the answer depends on the nested
        // bindings. For example, a mask of 0 with includeBaseForm pending still returns true.
        synchronized(this) {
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
        // 1 is the generated id of the "activity" variable
        if (1 == variableId) {
            setActivity((com.evvoto.horoscope.astrology.activity.AskAstrologerActivity) variable);
        }
        else {
            // Any other id is refused with false, so the caller knows this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity, sets bit 0x4, notifies observers of property 1 and schedules a rebind.
     * executeBindings never tests 0x4; the click callback reads mActivity itself when the button
     * is pressed.
     */
    public void setActivity(@Nullable com.evvoto.horoscope.astrology.activity.AskAstrologerActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id: 0 sets bit 0x1, 1 sets bit 0x2, and any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludePaymentFail((com.evvoto.horoscope.astrology.databinding.LayoutPaymentFailBinding) object, fieldId);
            case 1 :
                return onChangeIncludeBaseForm((com.evvoto.horoscope.astrology.databinding.NewBaseFormBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludePaymentFail(com.evvoto.horoscope.astrology.databinding.LayoutPaymentFailBinding IncludePaymentFail, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBaseForm(com.evvoto.horoscope.astrology.databinding.NewBaseFormBinding IncludeBaseForm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to both nested bindings, so their observations follow the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includeBaseForm.setLifecycleOwner(lifecycleOwner);
        includePaymentFail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask in one locked step. A bit set while the bindings run
        // therefore lands in the fresh mask for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.evvoto.horoscope.astrology.activity.AskAstrologerActivity activity = mActivity;
        // Example: after the constructor the mask is 0x8, so the listener is attached. A later
        // setActivity leaves only 0x4, so the listener is left as it is.
        if ((dirtyFlags & 0x8L) != 0) {

            this.submitBtn.setOnClickListener(mCallback12);
        }
        // The nested bindings run on every pass, whatever bits were set.
        executeBindingsOn(includeBaseForm);
        executeBindingsOn(includePaymentFail);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evvoto.horoscope.astrology.activity.AskAstrologerActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // The click is dropped when no activity has been set.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.sendDataToAstro();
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
