/*
 * Concrete binding for a dialog title bar whose three clickable views use the bound
 * BlankBaseDialog as their click target. The constructor maps seven views, clears the binding tags
 * on the clickable ones and calls invalidateAll. The pass that follows reads viewModel and passes
 * it to setDebouncedClick for backIcon, rootLayout and actionText. Dirty flags are read and
 * cleared under a lock on the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dialog.BlankBaseDialog;
import app.ui.adapter2.CommonBindingAdapters;
import xiaofei.library.hermes.R;

public class TitleBarBinding extends DialogBinding {
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;

	public static final SparseIntArray sViewsWithIds;

	public final RelativeLayout rootLayout;

	/**
	 * All bits are set until the constructor's invalidateAll replaces them with 0x4.
	 */
	public long mDirtyFlags = -1L;

	// view ids mapped to their indices in the bindings array
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.layout_content, 3);
		sViewsWithIds.put(R.id.tv_title, 4);
		sViewsWithIds.put(R.id.tv_subtitle, 5);
		sViewsWithIds.put(R.id.iv_cover, 6);
	}

	public TitleBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Seven slots: 0 is rootLayout, 1 and 2 are found by binding tag, and 3 to 6 come from
		// sViewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// The snapshot is taken under the lock, so a flag set after it is kept for the next pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// viewModel is read after the flags are cleared and outside the lock, so the pass uses
		// whatever value the field holds at that moment.
		BlankBaseDialog baseDialog = viewModel;
			// Mask 0x5 covers bits 0x1 and 0x4; invalidateAll's 0x4 gives 0x4 & 0x5 = 0x4, so all
			// three views are wired again.
			if ((dirtyFlags & 0x5L) != 0) {

					CommonBindingAdapters.setDebouncedClick(backIcon, baseDialog);
					CommonBindingAdapters.setDebouncedClick(rootLayout, baseDialog);
					CommonBindingAdapters.setDebouncedClick(actionText, baseDialog);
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
			// This assigns rather than ORs, so any pending bit is replaced by 0x4.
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
	public TitleBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[2]
			, (ImageView) bindings[6]
			, (RelativeLayout) bindings[3]
			, (TextView) bindings[1]
			, (TextView) bindings[5]
			, (TextView) bindings[4]
			);
		this.backIcon.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.actionText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
		boolean variableSet = true;
			return variableSet;
	}
}
