/*
 * Concrete binding for the bind-phone layout that routes clicks on three tagged views to one
 * dispatcher. The constructor maps nine views and clears their binding tags. It then builds three
 * PositionClickListeners with this binding as callback and positions 1 to 3. Its invalidateAll
 * call sets dirty bit 0x2, so the first executeBindings attaches those listeners. onItemClick
 * turns each position into a call on the current BindPhoneFragment.ClickHandler. mDirtyFlags is
 * shared by the setters and executeBindings, and every access to it is synchronized on the
 * binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.click.PositionClickListener;
import app.ui.adapter2.CommonBindingAdapters;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.setting.ui.BindPhoneFragment;

public class FragmentBindPhoneBinding extends BindPhoneBinding implements PositionClickListener.ItemClickCallback {
	/**
	 * Null because the layout includes no nested bindings, so mapBindings has none to resolve.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;

	public static final SparseIntArray sViewsWithIds;

	public final View.OnClickListener callback1;

	public final View.OnClickListener callback3;

	public final View.OnClickListener callback2;

	public final ConstraintLayout rootLayout;

	/**
	 * Starts with every bit set, so hasPendingBindings reports true before any pass runs; the
	 * constructor's invalidateAll then narrows it to 0x2.
	 */
	public long mDirtyFlags = -1L;

	// view ids mapped to their indices in the bindings array
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.layout_title, 4);
		sViewsWithIds.put(R.id.tv_country, 5);
		sViewsWithIds.put(R.id.tv_country_code, 6);
		sViewsWithIds.put(R.id.et_phone_num, 7);
		sViewsWithIds.put(R.id.et_code, 8);
	}

	public FragmentBindPhoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Nine slots: 0 is rootLayout, 1 to 3 are views found by binding tag, and 4 to 8 are the
		// id-mapped views listed in sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	@Override
	public void setListener(BindPhoneFragment.ClickHandler listener) {
		// l() never tests bit 0x1, so a new listener does not re-attach the clicks. The callbacks
		// read listener when a click happens, so the new one still takes effect.
		this.listener = listener;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}

	@Override
	public final void onItemClick(int index, View resource) {
		// Position 1 is formContainer, 2 is hintText and 3 is footerText, as wired in l(). A
		// click arriving while listener is null is ignored.
		switch(index) {
			case 1: {

				boolean listenerNotNull = this.listener != null;
				if (listenerNotNull) {

					this.listener.onBackClick();
				}
				break;
			}
			case 2: {

				boolean listenerNotNull = this.listener != null;
				if (listenerNotNull) {

					this.listener.onSendCodeClick();
				}
				break;
			}
			case 3: {

				boolean listenerNotNull = this.listener != null;
				if (listenerNotNull) {

					this.listener.onSubmitClick();
				}
				break;
			}
		}
	}
	@Override
	public void executeBindings() {
		// The flags are read and cleared under the lock, so a bit that setListener or
		// invalidateAll sets after the snapshot stays for the next pass and is not lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
			// Both the initial -1 and invalidateAll's 0x2 pass this test, so the listeners are
			// attached on the first pass and again after every invalidateAll.
			if ((dirtyFlags & 0x2L) != 0) {

					CommonBindingAdapters.setDebouncedClick(formContainer, callback1);
					CommonBindingAdapters.setDebouncedClick(this.hintText, callback2);
					CommonBindingAdapters.setDebouncedClick(this.footerText, callback3);
			}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit counts as pending, including the initial -1 before the first pass.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs, so a pending 0x1 is replaced by 0x2; the listener is
			// still read at click time.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The constructor passes a local field count of 0, so no observable field is watched and
		// no change can trigger a rebind here.
		return false;
	}
	public FragmentBindPhoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (EditText) bindings[8]
			, (EditText) bindings[7]
			, (CommonTitleLayout) bindings[4]
			, (LinearLayout) bindings[1]
			, (TextView) bindings[5]
			, (TextView) bindings[6]
			, (TextView) bindings[2]
			, (TextView) bindings[3]
			);
		// Clearing the tag removes the binding marker that mapBindings used to find this view.
		this.formContainer.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.hintText.setTag(null);
		this.footerText.setTag(null);
		// Stores this binding on the root view so it can be looked up from that view later.
		setRootTag(root);
			// Each listener gets this binding as its callback plus the fixed position that
			// onItemClick switches on; they are built before invalidateAll so the scheduled pass
			// finds them set.
			this.callback1 = new PositionClickListener(this, 1);
			this.callback3 = new PositionClickListener(this, 3);
			this.callback2 = new PositionClickListener(this, 2);
		// Marks the click wiring dirty and schedules the first executeBindings pass.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
		boolean variableSet = true;
		// Only the listener variable is accepted; any other id returns false, which tells the
		// caller the value was not stored here.
		if (app.BR.listener == variableId) {
			setListener((BindPhoneFragment.ClickHandler) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}
}
