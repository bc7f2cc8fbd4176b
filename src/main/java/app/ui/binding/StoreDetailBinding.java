/*
 * Concrete ItemCardBinding for a recharge card layout with twenty-two view slots. The view-tree
 * constructor maps the tree using sViewsWithIds, and the second constructor casts each slot into
 * the parent's fields and keeps slot 0 as rootFrame. setItemModel stores the RechargeDialog, sets
 * dirty bit 1 and requests a rebind. executeBindings later snapshots and clears the flags, and
 * when bit 1 or bit 4 is set it passes the model to setDebouncedClick for the middle layout and
 * the badge icon. setItemListener only stores its value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.ui.adapter2.CommonBindingAdapters;
import xiaofei.library.hermes.R;

public class StoreDetailBinding extends ItemCardBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view ids mapped to their index in the bindings array
    static {
        // Slots 0, 1 and 2 are left out here; they are the root frame, the middle layout and the
        // badge icon, whose tags the constructor clears.
        sViewsWithIds.put(R.id.layout_content, 3);
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.cons_iv, 6);
        sViewsWithIds.put(R.id.iv_gold, 7);
        sViewsWithIds.put(R.id.iv_gold_space, 8);
        sViewsWithIds.put(R.id.tv_add_golds, 9);
        sViewsWithIds.put(R.id.iv_gift, 10);
        sViewsWithIds.put(R.id.iv_gift_space, 11);
        sViewsWithIds.put(R.id.tv_free_gift, 12);
        sViewsWithIds.put(R.id.cons_tv, 13);
        sViewsWithIds.put(R.id.tv_reward_f, 14);
        sViewsWithIds.put(R.id.tv_reward_s, 15);
        sViewsWithIds.put(R.id.space, 16);
        sViewsWithIds.put(R.id.rl_time, 17);
        sViewsWithIds.put(R.id.tv_time, 18);
        sViewsWithIds.put(R.id.bg_space, 19);
        sViewsWithIds.put(R.id.tv_price, 20);
        sViewsWithIds.put(R.id.tv_origin_price, 21);
    }

    public final FrameLayout rootFrame;

    /**
     * Starts with every bit set. Bit 1 marks a new itemModel, and bit 4 marks the full rebind
     * requested by invalidateAll.
     */
    public long dirtyFlags = -1;

    public StoreDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty-two slots cover indexes 0 to 21, the highest being the original price text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public StoreDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the ItemCardBinding constructor exactly; for example,
        // slot 19 is the background Space and slot 5, the title text, comes last.
        super(bindingComponent, root, 0, (Space) bindings[19], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[13], (ImageView) bindings[4], (SimpleDraweeView) bindings[10],
                (Space) bindings[11], (SimpleDraweeView) bindings[7], (Space) bindings[8],
                (ConstraintLayout) bindings[3], (RelativeLayout) bindings[17], (Space) bindings[16],
                (TextView) bindings[9], (ImageView) bindings[2], (TextView) bindings[12], (TextView) bindings[21],
                (TextView) bindings[20], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[18],
                (TextView) bindings[5]);

        this.middleLayout.setTag(null);
        // The root frame is not id-mapped, so it is read from slot 0 and its tag is cleared before
        // setRootTag ties the root to this binding.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.badgeIcon.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the same lock that setItemModel uses, so a model
            // set during a bind keeps its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        app.gift.popup.RechargeDialog itemModel = this.itemModel;
        // Mask 5 tests bits 1 and 4. After setItemModel the flags are 1, and 1 & 5 = 1, so the
        // handlers are set again with the new model. setItemListener leaves the flags untouched,
        // so its value alone triggers nothing here.
        if ((dirtyFlags & 5L) != 0) {
            // common binding
            CommonBindingAdapters.setDebouncedClick(this.middleLayout, itemModel);
            // common binding
            CommonBindingAdapters.setDebouncedClick(this.badgeIcon, itemModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending itemModel bit is dropped. The mask 5
            // still matches 4, so the current model is bound on the next pass anyway.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItemModel(app.gift.popup.RechargeDialog ItemModel) {
        this.itemModel = ItemModel;
        // The flag update is locked so it cannot interleave with the snapshot-and-clear in
        // executeBindings.
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setItemListener(app.gift.popup.RechargeDialog.Builder ItemListener) {
        // The listener is only stored, with no dirty bit or rebind, so changing it alone does not
        // refresh any view.
        this.itemListener = ItemListener;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than itemModel and itemListener fall through and return false.
        if (app.BR.itemModel == variableId) {
            setItemModel((app.gift.popup.RechargeDialog) variable);
        }
        else if (app.BR.itemListener == variableId) {
            setItemListener((app.gift.popup.RechargeDialog.Builder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
