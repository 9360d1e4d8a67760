/*
 * Binds the thank-you screen's views to an AdThankYouActivity, attaching one click listener to
 * btnHome and forwarding its clicks to the activity's goBackNow. mDirtyFlags tracks pending work:
 * invalidateAll sets 0x2, setActivity sets 0x1, and executeBindings takes and clears the flags
 * under the lock, setting the listener only when 0x2 is present. Since the click handler reads
 * mActivity when the click arrives, replacing the activity needs no new listener.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.AdThankYouActivity;

public class ActivityAdThankYouBindingImpl extends ActivityAdThankYouBinding implements com.evvoto.horoscope.astrology.generated.callback.OnClickListener.Listener {

	/**
	 * Null because this layout maps no included layouts.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Slots 2 to 10 hold views found by id that carry no bindings; slot 0 is the root and slot 1
	 * is btnHome, found by its binding tag.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.thanks_main_layout, 2);
		sViewsWithIds.put(R.id.thanks_txt, 3);
		sViewsWithIds.put(R.id.top_larze_text, 4);
		sViewsWithIds.put(R.id.image_layout, 5);
		sViewsWithIds.put(R.id.product_name, 6);
		sViewsWithIds.put(R.id.happy_to_serve, 7);
		sViewsWithIds.put(R.id.txtOrderId, 8);
		sViewsWithIds.put(R.id.product_support_tv, 9);
		sViewsWithIds.put(R.id.last_support_txt, 10);
	}
	// views
	private final LinearLayout mboundView0;
	// listeners
	private final android.view.View.OnClickListener mCallback1;

	public ActivityAdThankYouBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 11 slots cover indices 0 to 10 of the bindings array.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}
	private ActivityAdThankYouBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor's order, not slot order: btnHome comes from slot
		// 1, happyToServe from 7 and txtOrderId from 8.
		super(bindingComponent, root, 0
			, (android.widget.Button) bindings[1]
			, (android.widget.TextView) bindings[7]
			, (android.widget.LinearLayout) bindings[5]
			, (android.widget.TextView) bindings[10]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[9]
			, (android.widget.LinearLayout) bindings[2]
			, (android.widget.LinearLayout) bindings[3]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[8]
			);
		// Clears the tags mapBindings used to find these views.
		this.btnHome.setTag(null);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Records this binding on the root view so a later bind on it returns this instance.
		setRootTag(root);
		// listeners
		mCallback1 = new com.evvoto.horoscope.astrology.generated.callback.OnClickListener(this, 1);
		// Sets the flags to 0x2, so the first executeBindings attaches the button's listener.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Overwrites rather than ORs; dropping 0x1 loses nothing because that bit drives
				// no view update.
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
		// Only id 1 is accepted; any other id stores nothing and returns false.
		if (1 == variableId) {
			setActivity((AdThankYouActivity) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setActivity(@Nullable AdThankYouActivity Activity) {
		this.mActivity = Activity;
		synchronized(this) {
			// This bit alone leads to no view change in executeBindings; the click handler reads
			// the new activity directly.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are tracked, so nothing here triggers a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock so flags set later wait for the next pass.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.evvoto.horoscope.astrology.activity.AdThankYouActivity ActivityJavaLangObjectNull = mActivity;
		// Example: the first pass sees 0x2 and sets the listener; after setActivity the flags are
		// 0x1, the test fails and the button is left as is.
		if ((dirtyFlags & 0x2L) != 0) {
			this.btnHome.setOnClickListener(mCallback1);
		}
	}
	// Listener Stub Implementations
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// sourceId is not checked: the single listener carries id 1, and each click calls
		// goBackNow when an activity is set and is ignored otherwise.
		boolean ActivityJavaLangObjectNull = false;
		// localize variables for thread safety
		// activity
		com.evvoto.horoscope.astrology.activity.AdThankYouActivity ActivityJavaLangObjectNull1 = mActivity;
		// activity != null
		ActivityJavaLangObjectNull = (ActivityJavaLangObjectNull1) != (null);
		if (ActivityJavaLangObjectNull) {
			// activity.goBackNow()
			ActivityJavaLangObjectNull1.goBackNow();
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
