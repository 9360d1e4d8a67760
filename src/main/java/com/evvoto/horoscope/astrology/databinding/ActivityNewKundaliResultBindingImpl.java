/*
 * Android data-binding implementation that maps the inflated layout into the base class's view
 * fields and routes five clicks to the bound activity. mapBindings collects the views into a
 * 27-slot array, and the private constructor passes the slots to the superclass in a fixed order.
 * State lives in mDirtyFlags: bit 0x1 marks a change in the included binding, 0x2 a new activity
 * and 0x4 a full rebind, and executeBindings consumes and clears them. Each click listener carries
 * a source id from 1 to 5, and _internalCallbackOnClick switches on that id.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.evvoto.horoscope.astrology.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

/**
 * Binds activity_new_kundali_result: the three section headers call basicKundaliOpen, dashaOpen
 * and shodashvargaOpen, the report button buyKundaliReport and the sample-report text
 * checkSimpleReport on the activity. The Shodashvarga rows come from the included
 * layout_shodashvarga_features.
 */
public class ActivityNewKundaliResultBindingImpl extends ActivityNewKundaliResultBinding implements com.evvoto.horoscope.astrology.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 27 slots: 0 to 4, 6 and 7 are views found by tag (root "layout/activity_new_kundali_result_0",
        // the others "binding_N"), 5 is the include inside slot 4, 8 onwards are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // Slot 4 hosts the include, and the child binding inflated from
        // layout_shodashvarga_features is stored in slot 5, which the constructor casts to
        // LayoutShodashvargaFeaturesBinding.
        sIncludes.setIncludes(4,
            new String[] {"layout_shodashvarga_features"},
            new int[] {5},
            new int[] {R.layout.layout_shodashvarga_features});
        // Maps view ids to array slots, e.g. the view with R.id.appBar lands in slot 8, which the
        // constructor casts to AppBarLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 8);
        sViewsWithIds.put(R.id.bottomAddAdd, 9);
        sViewsWithIds.put(R.id.kundali_nav_view, 10);
        sViewsWithIds.put(R.id.llBasicFeatures, 11);
        sViewsWithIds.put(R.id.llDashaFeatures, 12);
        sViewsWithIds.put(R.id.rlAshtakvarga, 13);
        sViewsWithIds.put(R.id.rlDashaVimsho, 14);
        sViewsWithIds.put(R.id.rlDashaYogini, 15);
        sViewsWithIds.put(R.id.rlLagan, 16);
        sViewsWithIds.put(R.id.rlMoon, 17);
        sViewsWithIds.put(R.id.rlNavamsha, 18);
        sViewsWithIds.put(R.id.rlPrastharashtakvarga, 19);
        sViewsWithIds.put(R.id.rlPredictions, 20);
        sViewsWithIds.put(R.id.topMain, 21);
        sViewsWithIds.put(R.id.tvPointFive, 22);
        sViewsWithIds.put(R.id.tvPointFour, 23);
        sViewsWithIds.put(R.id.tvPointOne, 24);
        sViewsWithIds.put(R.id.tvPointThree, 25);
        sViewsWithIds.put(R.id.tvPointTwo, 26);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;

    public ActivityNewKundaliResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the 27-entry array using the tags and the
        // id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityNewKundaliResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, watching includeShodashVarga.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LayoutShodashvargaFeaturesBinding) bindings[5]
            , (DrawerLayout) bindings[0]
            , (NavigationView) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (Button) bindings[6]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[18]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[20]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[7]
            );
        // Links the included binding to this one as its container.
        setContainedBinding(this.includeShodashVarga);
        // The tags that located these views are cleared once mapping is done.
        this.kundaliDrawer.setTag(null);
        this.llBasicMain.setTag(null);
        this.llDashaMain.setTag(null);
        this.llShodashvargaMain.setTag(null);
        this.llShodashvargaFeatures.setTag(null);
        this.reportBtn.setTag(null);
        this.tvSimpleReport.setTag(null);
        // Stores this binding on the root view so it can be looked up from the root later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.evvoto.horoscope.astrology.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.evvoto.horoscope.astrology.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.evvoto.horoscope.astrology.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.evvoto.horoscope.astrology.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.evvoto.horoscope.astrology.generated.callback.OnClickListener(this, 5);
        // Starts with the full-rebind bit set, so the first executeBindings attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, leaving only 0x4 set, which
                // executeBindings treats as a full pass.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, because executeBindings here only runs the child's
        // pending work and sets nothing in it.
        includeShodashVarga.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindingsOn
        // runs it as part of this binding's pass.
        if (includeShodashVarga.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the generated id of the "activity" variable
        if (1 == variableId) {
            setActivity((com.evvoto.horoscope.astrology.activity.NewKundaliResultActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.evvoto.horoscope.astrology.activity.NewKundaliResultActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Sets 0x2 and schedules a rebind; executeBindings tests only 0x4, so nothing is
            // re-attached for a new activity.
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 is the same id setVariable checks for the activity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding uses the same lifecycle owner as this one.
        includeShodashVarga.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 means the whole included binding changed; returning true marks bit
                // 0x1 and asks for a rebind, and any other id returns false.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners read mActivity on each click, so they are attached once, on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.llBasicMain.setOnClickListener(mCallback1);
            this.llDashaMain.setOnClickListener(mCallback2);
            this.llShodashvargaMain.setOnClickListener(mCallback3);
            this.reportBtn.setOnClickListener(mCallback4);
            this.tvSimpleReport.setOnClickListener(mCallback5);
        }
        // Runs the included binding's pending work on every pass, whatever flags were set.
        executeBindingsOn(includeShodashVarga);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety; a click while no activity is set does nothing
        com.evvoto.horoscope.astrology.activity.NewKundaliResultActivity activity = mActivity;
        // Source ids match those given to mCallback1 to mCallback5 in the constructor, e.g. 4 is
        // reportBtn and leads to buyKundaliReport.
        switch(sourceId) {
            case 1: {
                if (activity != null) {
                    activity.basicKundaliOpen();
                }
                break;
            }
            case 2: {
                if (activity != null) {
                    activity.dashaOpen();
                }
                break;
            }
            case 3: {
                if (activity != null) {
                    activity.shodashvargaOpen();
                }
                break;
            }
            case 4: {
                if (activity != null) {
                    activity.buyKundaliReport();
                }
                break;
            }
            case 5: {
                if (activity != null) {
                    activity.checkSimpleReport();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeShodashVarga
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
