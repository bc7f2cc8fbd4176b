/*
 * Connects a gift panel layout of 17 views to two values: a selected tag that becomes the quantity
 * label's text, and an ActionHandler whose methods become the click actions of eight views. Each
 * setter stores its value, sets its own bit in mDirtyFlags and asks for a rebind. executeBindings
 * takes the bits and clears them, then redoes only the parts whose mask matches. invalidateAll
 * sets the 0x4 bit, which both masks include, so it forces both parts to run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.panel.LuckyGiftView.ActionHandler;
import com.dallenia.chatroomsignal.widgets.gift.NoScrollViewPager;
import com.dallenia.star.baselib.ui.view.DrawableTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LayoutGiftBinding extends GiftPanelBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public LayoutGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no include or id tables, only the views the layout's binding markers name are
        // collected, into 17 slots. The root is slot 0 and slots 1 to 16 go to the superclass in
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public LayoutGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (RadioGroup) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (DrawableTextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (HorizontalScrollView) bindings[15]
            , (NoScrollViewPager) bindings[16]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clearing each view's tag removes the marker it was found by.
        this.mboundView0.setTag(null);
        ((android.view.View) bindings[1]).setTag(null);
        ((android.view.View) bindings[2]).setTag(null);
        ((android.view.View) bindings[3]).setTag(null);
        ((android.view.View) bindings[4]).setTag(null);
        ((android.view.View) bindings[5]).setTag(null);
        ((android.view.View) bindings[6]).setTag(null);
        ((android.view.View) bindings[7]).setTag(null);
        ((android.view.View) bindings[8]).setTag(null);
        ((android.view.View) bindings[9]).setTag(null);
        ((android.view.View) bindings[10]).setTag(null);
        ((android.view.View) bindings[11]).setTag(null);
        ((android.view.View) bindings[12]).setTag(null);
        ((android.view.View) bindings[13]).setTag(null);
        ((android.view.View) bindings[14]).setTag(null);
        ((android.view.View) bindings[15]).setTag(null);
        ((android.view.View) bindings[16]).setTag(null);
        // This ties the root view back to this binding so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // The constructor ends by scheduling the first full bind, so the views are filled in
        // before first use.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than OR-ing into them, and 0x4 alone
                // is enough because both masks in executeBindings test it.
                mDirtyFlags = 0x4L;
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
        // No variable id is recognised, so the only way to set selectedTag and giftTab is through
        // their setters below.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setSelectedTag(@Nullable String selectedTag) {
        this.selectedTag = selectedTag;
        synchronized(this) {
            // Only the 0x5 mask tests bit 0x1, so a new tag redoes the label and leaves the
            // listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setGiftTab(@Nullable ActionHandler giftTab) {
        this.giftTab = giftTab;
        synchronized(this) {
            // Only the 0x6 mask tests bit 0x2, so a new handler rebuilds the listeners without
            // touching the label.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during the
            // bind sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the quantity label and the panel's actions, as the layout's binding expressions set them
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after only setSelectedTag the flags are 0x1, and 0x1 & 0x5 = 0x1 runs this
            // step, while 0x1 & 0x6 = 0 skips the listeners.
            countText.setText(selectedTag);
        }
        // The lambdas capture this local copy, so they keep calling the handler seen at bind time
        // until the next bind with bit 0x2 or 0x4.
        ActionHandler handler = giftTab;
        // When the handler is null this block is skipped and no listener is set.
        if ((dirtyFlags & 0x6L) != 0 && handler != null) {
            // The balance and price texts pass tab indexes 0 and 1 to the same handler method.
            balanceText.setOnClickListener(v -> handler.onTabSelected(0));
            priceText.setOnClickListener(v -> handler.onTabSelected(1));
            countText.setOnClickListener(v -> handler.toggleQuantityBar());
            hintText.setOnClickListener(v -> handler.onSendClick());
            tipText.setOnClickListener(v -> handler.requestSendGift());
            titleText.setOnClickListener(v -> handler.refreshUserList());
            sendButton.setOnClickListener(v -> handler.onSendToSelectedUser());
            contentLayout.setOnClickListener(v -> handler.onQuantityBarHidden());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
