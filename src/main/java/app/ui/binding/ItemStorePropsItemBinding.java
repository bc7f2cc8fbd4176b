/*
 * Binds a purchasable store item to a picture, a name text and a price text. setItem stores the
 * item, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings
 * applies both bits under mask 0x3. The catalogue item's type chooses which info block supplies
 * the name and image, and the first listed price supplies the price.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalrivo.model.pb.Syvinex;

public class ItemStorePropsItemBinding extends PurchasableItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    public ItemStorePropsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are found by layout tag, with no id map. Slot 0, the root, is handed to the
        // superclass as a ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemStorePropsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // rootLayout is the superclass field that received slot 0. The other five tags are cleared
        // straight from the slots array.
        this.rootLayout.setTag(null);
        ((android.view.View) bindings[1]).setTag(null);
        ((android.view.View) bindings[2]).setTag(null);
        ((android.view.View) bindings[3]).setTag(null);
        ((android.view.View) bindings[4]).setTag(null);
        ((android.view.View) bindings[5]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit instead of ORing it, and mask 0x3 in executeBindings
                // still covers it.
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
        if (app.BR.item == variableId) {
            setItem((Syvinex.PurchasableItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Syvinex.PurchasableItem item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the item property are notified before the rebind is requested.
        notifyPropertyChanged(app.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Syvinex.PurchasableItem item = mItem;
        String name = null;
        String image = null;
        String price = null;
        // Runs for a new item or a full rebind. A null item skips this block, so name, image and
        // price stay null and are applied as null below.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // item.catalogueItem: its type picks the info block that names and pictures it
            Syvinex.CatalogueItem catalogueItem = item.getCatalogueItem();
            switch (catalogueItem.getType()) {
                case DIT_AVATAR_FRAME: name = catalogueItem.getAvatarFrameInfo().getName(); image = catalogueItem.getAvatarFrameInfo().getStaticImageUrl(); break;
                case DIT_MOUNT: name = catalogueItem.getMountInfo().getMountName(); image = catalogueItem.getMountInfo().getMountIconUrl(); break;
                case DIT_CHAT_BUBBLE: name = catalogueItem.getChatBubbleInfo().getBubbleName(); image = catalogueItem.getChatBubbleInfo().getPic(); break;
                case DIT_ENTRY_ANIMATION: name = catalogueItem.getEffectsInfo().getEffectsName(); image = catalogueItem.getEffectsInfo().getEffectsBgUrl(); break;
                case DIT_DICE: name = catalogueItem.getDiceInfo().getName(); image = catalogueItem.getDiceInfo().getImg(); break;
                case DIT_CHESS: name = catalogueItem.getChessInfo().getName(); image = catalogueItem.getChessInfo().getImg(); break;
                // An unlisted type leaves name and image null, so those views get null while the
                // price can still be set.
                default: break;
            }
            // Only the first price entry is used. With an empty price list, price stays null and
            // the price text is set to null.
            if (catalogueItem.getPriceCount() > 0) {
                price = String.valueOf(catalogueItem.getPrice(0).getOriginalPrice());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, price);
            // The image goes straight to imageView.setImageURI instead of through a binding
            // adapter, on the same passes as the two texts.
            this.imageView.setImageURI(image);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
