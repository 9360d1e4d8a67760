/*
 * Connects the ad-free plan screen's views to an AdFreePlanActivity: it locates the views,
 * attaches six click listeners once, and routes each click by its source id to a method on
 * whatever activity is current. mDirtyFlags records pending work: invalidateAll sets bit 0x2,
 * setActivity sets bit 0x1, and executeBindings takes and clears the flags under the instance
 * lock, attaching listeners only when 0x2 is set. Because the handlers read mActivity at click
 * time, a later setActivity changes the target without reattaching any listener.
 */
package com.evvoto.horoscope.astrology.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.AdFreePlanActivity;

public class ActivityAdFreePlanBindingImpl extends ActivityAdFreePlanBinding implements com.evvoto.horoscope.astrology.generated.callback.OnClickListener.Listener {

	/**
	 * Null because this layout maps no included layouts.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps the ids of views that carry no bindings to slots 7 to 17 of the bindings array; slots 0
	 * to 6 hold the root and the clickable views, which mapBindings finds by their binding tags.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.txtAdFreeEnd, 7);
		sViewsWithIds.put(R.id.txtMonthPrice, 8);
		sViewsWithIds.put(R.id.txtMonthPricetext, 9);
		sViewsWithIds.put(R.id.txtMonthCurrentPlan, 10);
		sViewsWithIds.put(R.id.txtMonthPricetextCancel, 11);
		sViewsWithIds.put(R.id.txtYearPrice, 12);
		sViewsWithIds.put(R.id.txtYearPricetext, 13);
		sViewsWithIds.put(R.id.txtYearCurrentPlan, 14);
		sViewsWithIds.put(R.id.txtYearPricetextCancel, 15);
		sViewsWithIds.put(R.id.txtPrepaidPlan, 16);
		sViewsWithIds.put(R.id.txtAdFreeBottomMsg, 17);
	}
	// views
	private final LinearLayout mboundView0;
	/**
	 * The two image views get click listeners (source ids 1 and 2) but have no field in the base
	 * class, so they are held here.
	 */
	private final AppCompatImageView mboundView1;
	private final AppCompatImageView mboundView2;
	// listeners
	private final android.view.View.OnClickListener mCallback16;
	private final android.view.View.OnClickListener mCallback17;
	private final android.view.View.OnClickListener mCallback14;
	private final android.view.View.OnClickListener mCallback15;
	private final android.view.View.OnClickListener mCallback18;
	private final android.view.View.OnClickListener mCallback19;

	public ActivityAdFreePlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// 18 is the size of the bindings array, slots 0 to 17, covering every view this binding
		// references.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
	}
	private ActivityAdFreePlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero observable local fields are declared; the casts place slots by position, so for
		// example bindings[5] becomes txtPrivacy and bindings[6] becomes txtEula.
		super(bindingComponent, root, 0
			, (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
			, (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
			, (android.widget.TextView) bindings[17]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[10]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[9]
			, (android.widget.TextView) bindings[11]
			, (android.widget.TextView) bindings[16]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[14]
			, (android.widget.TextView) bindings[12]
			, (android.widget.TextView) bindings[13]
			, (android.widget.TextView) bindings[15]
			);
		// Clears the tags mapBindings used to locate the tagged views, leaving those tags free for
		// other use.
		this.llMonth.setTag(null);
		this.llYear.setTag(null);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (AppCompatImageView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView2 = (AppCompatImageView) bindings[2];
		this.mboundView2.setTag(null);
		this.txtEula.setTag(null);
		this.txtPrivacy.setTag(null);
		// Records this binding on the root view so a later bind on that view can find this
		// instance.
		setRootTag(root);
		// listeners
		mCallback16 = new com.evvoto.horoscope.astrology.generated.callback.OnClickListener(this, 3);
		mCallback17 = new com.evvoto.horoscope.astrology.generated.callback.OnClickListener(this, 4);
		mCallback14 = new com.evvoto.horoscope.astrology.generated.callback.OnClickListener(this, 1);
		mCallback15 = new com.evvoto.horoscope.astrology.generated.callback.OnClickListener(this, 2);
		mCallback18 = new com.evvoto.horoscope.astrology.generated.callback.OnClickListener(this, 5);
		mCallback19 = new com.evvoto.horoscope.astrology.generated.callback.OnClickListener(this, 6);
		// Replaces the field's initial all-ones value with 0x2 and requests a rebind, so the first
		// executeBindings attaches the listeners.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// Assignment rather than OR: a pending 0x1 is dropped, which loses nothing because that
		// bit drives no view update.
		synchronized(this) {
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any set bit counts as pending, including a lone 0x1 from setActivity for which
			// executeBindings would change no view.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Id 1 is the only variable accepted; for any other id nothing is stored and false tells
		// the caller the variable does not belong here. A value of another type makes the cast
		// throw ClassCastException.
		if (1 == variableId) {
			setActivity((AdFreePlanActivity) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setActivity(@Nullable AdFreePlanActivity Activity) {
		this.mActivity = Activity;
		synchronized(this) {
			// Sets only the activity bit; since executeBindings acts on 0x2 alone, the rebind
			// below changes no view and clicks reach the new activity through mActivity.
			mDirtyFlags |= 0x1L;
		}
		// Tells observers of this binding that property 1 changed before the rebind is scheduled.
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With no observable fields tracked, no field change ever triggers a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Taking and clearing the flags under the lock means a flag set by another thread after
		// this point waits for the next pass instead of being wiped.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.evvoto.horoscope.astrology.activity.AdFreePlanActivity ActivityJavaLangObjectNull = mActivity;
		// Example: after construction the flags are 0x2, so this block attaches all six listeners;
		// a later setActivity leaves 0x1, 0x1 & 0x2 is 0, and nothing is set again.
		if ((dirtyFlags & 0x2L) != 0) {
			this.llMonth.setOnClickListener(mCallback16);
			this.llYear.setOnClickListener(mCallback17);
			this.mboundView1.setOnClickListener(mCallback14);
			this.mboundView2.setOnClickListener(mCallback15);
			this.txtEula.setOnClickListener(mCallback19);
			this.txtPrivacy.setOnClickListener(mCallback18);
		}
	}
	// Listener Stub Implementations
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		boolean ActivityJavaLangObjectNull = false;
		// Source ids map to actions as 1 first image closeAdFree, 2 second image testData, 3
		// llMonth monthlyAdFreePlanCall, 4 llYear yearlyAdFreePlanCall, 5 txtPrivacy pricacyCall,
		// 6 txtEula eulaCall; any other id does nothing.
		switch(sourceId) {
			case 1: {
				// localize variables for thread safety
				// activity
				com.evvoto.horoscope.astrology.activity.AdFreePlanActivity ActivityJavaLangObjectNull1 = mActivity;
				// activity != null
				ActivityJavaLangObjectNull = (ActivityJavaLangObjectNull1) != (null);
				// When no activity has been set, the click is ignored; each case below follows the
				// same copy-then-check pattern.
				if (ActivityJavaLangObjectNull) {
					// activity.closeAdFree()
					ActivityJavaLangObjectNull1.closeAdFree();
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				// activity
				com.evvoto.horoscope.astrology.activity.AdFreePlanActivity ActivityJavaLangObjectNull1 = mActivity;
				// activity != null
				ActivityJavaLangObjectNull = (ActivityJavaLangObjectNull1) != (null);
				if (ActivityJavaLangObjectNull) {
					// activity.testData()
					ActivityJavaLangObjectNull1.testData();
				}
				break;
			}
			case 3: {
				// localize variables for thread safety
				// activity
				com.evvoto.horoscope.astrology.activity.AdFreePlanActivity ActivityJavaLangObjectNull1 = mActivity;
				// activity != null
				ActivityJavaLangObjectNull = (ActivityJavaLangObjectNull1) != (null);
				if (ActivityJavaLangObjectNull) {
					// activity.monthlyAdFreePlanCall()
					ActivityJavaLangObjectNull1.monthlyAdFreePlanCall();
				}
				break;
			}
			case 4: {
				// localize variables for thread safety
				// activity
				com.evvoto.horoscope.astrology.activity.AdFreePlanActivity ActivityJavaLangObjectNull1 = mActivity;
				// activity != null
				ActivityJavaLangObjectNull = (ActivityJavaLangObjectNull1) != (null);
				if (ActivityJavaLangObjectNull) {
					// activity.yearlyAdFreePlanCall()
					ActivityJavaLangObjectNull1.yearlyAdFreePlanCall();
				}
				break;
			}
			case 5: {
				// localize variables for thread safety
				// activity
				com.evvoto.horoscope.astrology.activity.AdFreePlanActivity ActivityJavaLangObjectNull1 = mActivity;
				// activity != null
				ActivityJavaLangObjectNull = (ActivityJavaLangObjectNull1) != (null);
				if (ActivityJavaLangObjectNull) {
					// activity.pricacyCall()
					ActivityJavaLangObjectNull1.pricacyCall();
				}
				break;
			}
			case 6: {
				// localize variables for thread safety
				// activity
				com.evvoto.horoscope.astrology.activity.AdFreePlanActivity ActivityJavaLangObjectNull1 = mActivity;
				// activity != null
				ActivityJavaLangObjectNull = (ActivityJavaLangObjectNull1) != (null);
				if (ActivityJavaLangObjectNull) {
					// activity.eulaCall()
					ActivityJavaLangObjectNull1.eulaCall();
				}
				break;
			}
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): activity
		flag 1 (0x2L): null
	flag mapping end*/
}
