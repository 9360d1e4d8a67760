/*
 * Connects four buttons in the loading-screen layout to LoadingScreen methods. The constructor
 * maps the five views, wraps numbered OnClickListener objects around this instance and calls
 * invalidateAll. executeBindings then attaches those listeners while the 0x2 bit is set. A click
 * comes back through _internalCallbackOnClick, which reads mActivity at that moment, so a later
 * change of activity needs no new listeners. mDirtyFlags is shared between the setters and
 * executeBindings and is changed under synchronized(this) after construction.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.generated.callback.OnClickListener;

public class ActivityLoadingScreenBindingImpl extends ActivityLoadingScreenBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null tables mean mapBindings uses no included layouts and no id-to-slot map for this
        // layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    // click callbacks
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback9;
    // status bit flags
    private long mDirtyFlags = -1L;
    
    public ActivityLoadingScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Asks mapBindings for a five-slot array. Slot 0 is the root LinearLayoutCompat and slots
        // 1 to 4 are the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLoadingScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        this.mboundView1 = (android.widget.Button) bindings[1];
        // Clearing the tag after mapping leaves the view's tag free for other use.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.rlMain.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 3);
        mCallback11 = new OnClickListener(this, 4);
        mCallback9 = new OnClickListener(this, 2);
        // Leaves only the 0x2 bit set, so the first executeBindings attaches all four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; that loses nothing,
                // because executeBindings only tests 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including the -1 start value before the first binding
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 1, so a caller can tell the variable does not belong
        // to this layout.
        boolean variableSet = true;
        // 1 is the id of the "activity" variable
        if (1 == variableId) {
            setActivity((com.evvoto.horoscope.astrology.LoadingScreen) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable com.evvoto.horoscope.astrology.LoadingScreen Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Only 0x1 is set here, so executeBindings will not reattach the listeners; the new
            // activity is picked up on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding watches no observable fields (local field count 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a setter running meanwhile marks a
            // fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evvoto.horoscope.astrology.LoadingScreen activity = mActivity;
        // Listeners are set only on a full invalidation; a bare 0x1 from setActivity skips this
        // block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback8);
            this.mboundView2.setOnClickListener(mCallback9);
            this.mboundView3.setOnClickListener(mCallback10);
            this.mboundView4.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.evvoto.horoscope.astrology.LoadingScreen activity = mActivity;



        // With no activity set, a click does nothing rather than throwing.
        activityJavaLangObjectNull = (activity) != (null);
        // sourceId picks the method: 1 horoscopeNotification, 2 festNotification, 3
        // astroReportsNotification, 4 monthHoroNotification; any other id makes no call.
        switch(sourceId) {
            case 1: {
                if (activityJavaLangObjectNull) {
                    activity.horoscopeNotification();
                }
                break;
            }
            case 2: {
                if (activityJavaLangObjectNull) {
                    activity.festNotification();
                }
                break;
            }
            case 3: {
                if (activityJavaLangObjectNull) {
                    activity.astroReportsNotification();
                }
                break;
            }
            case 4: {
                if (activityJavaLangObjectNull) {
                    activity.monthHoroNotification();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): activity
    flag mapping end*/
}
