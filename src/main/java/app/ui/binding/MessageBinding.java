/*
 * Concrete binding for the message layout that sends clicks from six tagged views to a
 * MessageFragment.ActionHandler. The constructor maps thirteen views and creates six
 * PositionClickListeners numbered 1 to 6. It then calls invalidateAll, which sets dirty bit 0x4,
 * so the next executeBindings attaches each listener to its view. onItemClick turns the position
 * into a handler call. setListener stores the handler in the inherited mListener and sets bit 0x2,
 * which executeBindings does not test, so the new handler takes effect only when a click is
 * dispatched.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import com.dallenia.star.chat.ui.MessageFragment;
import xiaofei.library.hermes.R;

public class MessageBinding extends MessageListBinding implements PositionClickListener.ItemClickCallback {
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;

	public static final SparseIntArray sViewsWithIds;

	public final View.OnClickListener callback5;

	public final View.OnClickListener callback6;

	public final View.OnClickListener callback3;

	public final View.OnClickListener callback4;

	public final View.OnClickListener callback1;

	public final View.OnClickListener callback2;

	public final ConstraintLayout rootLayout;

	/**
	 * All bits are set until the constructor's invalidateAll replaces them with 0x4, so
	 * hasPendingBindings is true from the start.
	 */
	public long mDirtyFlags = -1L;

	// view ids mapped to their indices in the bindings array
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_title, 7);
		sViewsWithIds.put(R.id.tab_layout, 8);
		sViewsWithIds.put(R.id.red_dot_fans, 9);
		sViewsWithIds.put(R.id.red_dot_family, 10);
		sViewsWithIds.put(R.id.rv_chat, 11);
		sViewsWithIds.put(R.id.no_content, 12);
	}

	public MessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Thirteen slots: 0 is rootLayout, 1 to 6 are tagged views that receive click listeners,
		// and 7 to 12 are the id-mapped views listed above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
	}

	@Override
	public void setListener(MessageFragment.ActionHandler listener) {
		this.mListener = listener;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}

	@Override
	public final void onItemClick(int index, View resource) {
		// Positions follow the wiring in executeBindings: 1 emojiButton, 2 sendButton, 3
		// rightText, 4 closeButton, 5 leftText, 6 titleView. Positions 2 and 3 both reach
		// onFanClick, and 4 and 5 both reach onFamilyClick.
		switch(index) {
			case 1: {

				// The field is read on each click, so a handler set after binding is still used,
				// and a null handler turns the click into a no-op.
				boolean listenerNotNull = this.mListener != null;
				if (listenerNotNull) {

					this.mListener.onBackClick();
				}
				break;
			}
			case 2: {

				boolean listenerNotNull = this.mListener != null;
				if (listenerNotNull) {

					this.mListener.onFanClick();
				}
				break;
			}
			case 3: {

				boolean listenerNotNull = this.mListener != null;
				if (listenerNotNull) {

					this.mListener.onFanClick();
				}
				break;
			}
			case 4: {

				boolean listenerNotNull = this.mListener != null;
				if (listenerNotNull) {

					this.mListener.onFamilyClick();
				}
				break;
			}
			case 5: {

				boolean listenerNotNull = this.mListener != null;
				if (listenerNotNull) {

					this.mListener.onFamilyClick();
				}
				break;
			}
			case 6: {

				boolean listenerNotNull = this.mListener != null;
				if (listenerNotNull) {

					this.mListener.onRefreshClick();
				}
				break;
			}
		}
	}
	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// The flags are read and cleared under the lock, so a bit set after the snapshot survives
		// for the next pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
			// The initial -1 and invalidateAll's 0x4 both pass; 0x2 alone from setListener gives
			// 0x2 & 0x4 = 0 and skips the rewiring.
			if ((dirtyFlags & 0x4L) != 0) {

					CommonBindingAdapters.setDebouncedClick(closeButton, callback4);
					CommonBindingAdapters.setDebouncedClick(this.sendButton, callback2);
					CommonBindingAdapters.setDebouncedClick(this.emojiButton, callback1);
					CommonBindingAdapters.setDebouncedClick(this.titleView, callback6);
					CommonBindingAdapters.setDebouncedClick(this.leftText, callback5);
					CommonBindingAdapters.setDebouncedClick(this.rightText, callback3);
			}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit counts as pending, including the initial -1.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs, so a pending 0x2 is replaced by 0x4.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// A local field count of 0 means no observable field is watched, so this never requests a
		// rebind.
		return false;
	}
	public MessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The cast order fixes which slot becomes which field. Slots 7 to 12 become sendHint,
		// inputLayout, bottomDivider, inputDivider, messageList and inputHint.
		super(bindingComponent, root, 0
			, (ImageView) bindings[4]
			, (ImageView) bindings[2]
			, (ImageView) bindings[1]
			, (TextView) bindings[12]
			, (View) bindings[10]
			, (View) bindings[9]
			, (TextView) bindings[6]
			, (RecyclerView) bindings[11]
			, (ConstraintLayout) bindings[8]
			, (TextView) bindings[5]
			, (TextView) bindings[3]
			, (TextView) bindings[7]
			);
		// Clearing the tag removes the binding marker that mapBindings used to locate this view.
		this.closeButton.setTag(null);
		this.sendButton.setTag(null);
		this.emojiButton.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleView.setTag(null);
		this.leftText.setTag(null);
		this.rightText.setTag(null);
		// Stores this binding on the root view so it can be found from that view later.
		setRootTag(root);
			// The listeners are created before invalidateAll, so the final fields are set when the
			// scheduled pass passes them to setDebouncedClick.
			this.callback5 = new PositionClickListener(this, 5);
			this.callback6 = new PositionClickListener(this, 6);
			this.callback3 = new PositionClickListener(this, 3);
			this.callback4 = new PositionClickListener(this, 4);
			this.callback1 = new PositionClickListener(this, 1);
			this.callback2 = new PositionClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
		boolean variableSet = true;
		// Only the listener variable is accepted; any other id returns false.
		if (app.BR.listener == variableId) {
			setListener((MessageFragment.ActionHandler) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}
}
