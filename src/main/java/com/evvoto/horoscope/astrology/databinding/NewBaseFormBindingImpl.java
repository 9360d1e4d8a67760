/*
 * Turns an inflated new_base_form tree into its binding. mapBindings places the root in slot 0 and
 * the six inputs in slots 1 to 6 by id, and the constructor passes them to the parent in its field
 * order, keeping the root as a plain View. Nothing is bound to the inputs, so the single dirty bit
 * only marks a pending pass, which invalidateAll sets and executeBindings clears. When the form is
 * included, as in the yearly-horoscope binding, the including binding invalidates it and runs its
 * pass from its own.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.R;

/**
 * A binding with no expressions: the root is found by its tag, the other views by their ids.
 */
public class NewBaseFormBindingImpl extends NewBaseFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etName, 1);
        sViewsWithIds.put(R.id.etEmail, 2);
        sViewsWithIds.put(R.id.tvDob, 3);
        sViewsWithIds.put(R.id.tvDobtime, 4);
        sViewsWithIds.put(R.id.tvCitySearch, 5);
        sViewsWithIds.put(R.id.cbDontKnow, 6);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public NewBaseFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NewBaseFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments go in the parent's field order, so slot 6, the check box, comes first and
        // slot 1, the name field, third.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Removing the root's layout tag and setting this binding as its root tag lets a lookup on
        // the root return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with one pending pass, even though that pass changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Always false: the form declares no variables, so nothing an including layout passes down
        // is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
