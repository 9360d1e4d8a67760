/*
 * Builds the Shodashvarga rows binding from an inflated tree. The constructor has mapBindings sort
 * the views into eighteen slots, using the id table for slots 1 to 17. It then hands the rows to
 * the parent and keeps the root LinearLayout from slot 0. Because the layout has no expressions or
 * variables, the single dirty bit only records that a pass is due: invalidateAll sets it and
 * schedules the pass, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.R;

/**
 * Finds the seventeen rows of layout_shodashvarga_features by id. Nothing is bound and no listener is attached here; the
 * activity sets the click listeners itself.
 */
public class LayoutShodashvargaFeaturesBindingImpl extends LayoutShodashvargaFeaturesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, found by its tag "layout/layout_shodashvarga_features_0".
        sViewsWithIds.put(R.id.rlShodashLagna, 1);
        sViewsWithIds.put(R.id.rlShodashHoora, 2);
        sViewsWithIds.put(R.id.rlShodashDrekkana, 3);
        sViewsWithIds.put(R.id.rlShodashchatur, 4);
        sViewsWithIds.put(R.id.rlShodashsaptma, 5);
        sViewsWithIds.put(R.id.rlShodashnavamsha, 6);
        sViewsWithIds.put(R.id.rlShodashdashma, 7);
        sViewsWithIds.put(R.id.rlShodashdwadha, 8);
        sViewsWithIds.put(R.id.rlShodashshoda, 9);
        sViewsWithIds.put(R.id.rlShodashvimsha, 10);
        sViewsWithIds.put(R.id.rlShodashchaturvim, 11);
        sViewsWithIds.put(R.id.rlShodashsaptvim, 12);
        sViewsWithIds.put(R.id.rlShodashtrisham, 13);
        sViewsWithIds.put(R.id.rlShodashkhaveda, 14);
        sViewsWithIds.put(R.id.rlShodashakshv, 15);
        sViewsWithIds.put(R.id.rlShodashshashtiya, 16);
        sViewsWithIds.put(R.id.rlShodashtable, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutShodashvargaFeaturesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 covers slot 0 and slots 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutShodashvargaFeaturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order agree here: bindings[1] to bindings[17] fill the
        // parameters in sequence, with no observable fields (0).
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[17]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared and this binding is stored as its root tag, so a later
        // lookup on the root returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass, though that pass changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, as the flag mapping below shows; the field starts with
                // every bit set until this line narrows it.
                mDirtyFlags = 0x1L;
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
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is the whole pass; hasPendingBindings then returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
