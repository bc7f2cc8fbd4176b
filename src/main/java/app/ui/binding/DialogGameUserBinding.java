/*
 * Binds a 20-view user card in a game dialog. A GameUserDialog.GameUserBuilder supplies four
 * observables (nickname, age text, avatar URI, badge resource), and a GameUserDialog handles taps
 * on eight views. Each tap view gets its own PositionClickListener with ids 1 to 8, attached once
 * on full invalidation, and each reaches onItemClick, which forwards the tapped view to the
 * current dialog. Bits 0x1 to 0x8 track the four observable slots, 0x10 the handler, 0x20 the
 * dialog and 0x40 full invalidation; setters and observable changes set bits, and executeBindings
 * clears and applies them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import app.game.dialog.GameUserDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.TaillightsLayout;
import com.dallenia.chatroomsignal.widgets.VTextView;
import com.dallenia.star.baselib.ui.view.UidTextView;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.databinding.DataBindingComponent;

public class DialogGameUserBinding extends RoomItemBinding implements app.ui.click.PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public DialogGameUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Indices run 0 to 19; index 0 is both the superclass's first view and mboundView0 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    // listeners: each tap target of the card reports to the dialog's onClick (item::onClick)
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    public DialogGameUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, one per handler field registered in executeBindings.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[0]
            , (SimpleDraweeView) bindings[1]
            , (SimpleDraweeView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (SVGAImageView) bindings[7]
            , (LinearLayout) bindings[8]
            , (ConstraintLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (TaillightsLayout) bindings[11]
            , (FrameLayout) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (UidTextView) bindings[18]
            , (VTextView) bindings[19]
            );
        this.mboundView0 = (android.view.View) bindings[0];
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
        ((android.view.View) bindings[17]).setTag(null);
        ((android.view.View) bindings[18]).setTag(null);
        ((android.view.View) bindings[19]).setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.click.PositionClickListener(this, 1);
        mCallback2 = new app.ui.click.PositionClickListener(this, 2);
        mCallback3 = new app.ui.click.PositionClickListener(this, 3);
        mCallback4 = new app.ui.click.PositionClickListener(this, 4);
        mCallback5 = new app.ui.click.PositionClickListener(this, 5);
        mCallback6 = new app.ui.click.PositionClickListener(this, 6);
        mCallback7 = new app.ui.click.PositionClickListener(this, 7);
        mCallback8 = new app.ui.click.PositionClickListener(this, 8);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone matches every mask in executeBindings, so a full pass sets the text,
                // the images and all eight click targets.
                mDirtyFlags = 0x40L;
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
        if (app.BR.handler == variableId) {
            setHandler((GameUserDialog.GameUserBuilder) variable);
        }
        else if (app.BR.item == variableId) {
            setItem((GameUserDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable GameUserDialog.GameUserBuilder handler) {
        this.mHandler = handler;
        synchronized(this) {
            // 0x10 is in each of the four view masks, so a new handler refreshes all four views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(app.BR.handler);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable GameUserDialog item) {
        this.mItem = item;
        synchronized(this) {
            // The dialog bit 0x20 appears in no mask, because the dialog is looked up only when a
            // tap happens.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(app.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
                // Only whole-object notifications, as ObservableField and ObservableInt send on
                // set, count. Slot n sets bit 1 << n, so the avatar in slot 2 sets 0x4; other
                // property ids report no change.
                if (fieldId == app.BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 1L << localFieldId;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock lets changes made during binding schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameUserDialog.GameUserBuilder handler = mHandler;
        androidx.databinding.ObservableField<java.lang.String> handlerNickname = null;
        androidx.databinding.ObservableField<java.lang.String> handlerAgeText = null;
        androidx.databinding.ObservableField<java.lang.String> handlerAvatar = null;
        androidx.databinding.ObservableInt handlerBadgeRes = null;
        java.lang.String handlerNicknameGet = null;
        java.lang.String handlerAgeTextGet = null;
        java.lang.String handlerAvatarGet = null;
        int handlerBadgeResGet = 0;

        // Any observable bit, the handler bit or invalidation re-reads and re-registers all four
        // observables together; 0x5f leaves out only the dialog bit.
        if ((dirtyFlags & 0x5fL) != 0) {
            if (handler != null) {
                // read handler.nickname, handler.ageText, handler.avatar, handler.badgeRes
                handlerNickname = handler.getNickname();
                handlerAgeText = handler.getAgeText();
                handlerAvatar = handler.getAvatar();
                handlerBadgeRes = handler.getBadgeRes();
            }
            // Registration follows whatever was read, so a new handler moves all four slots to its
            // objects, and a null handler unregisters them.
            updateRegistration(0, handlerNickname);
            updateRegistration(1, handlerAgeText);
            updateRegistration(2, handlerAvatar);
            updateRegistration(3, handlerBadgeRes);
            if (handlerNickname != null) {
                handlerNicknameGet = handlerNickname.get();
            }
            if (handlerAgeText != null) {
                handlerAgeTextGet = handlerAgeText.get();
            }
            if (handlerAvatar != null) {
                handlerAvatarGet = handlerAvatar.get();
            }
            if (handlerBadgeRes != null) {
                handlerBadgeResGet = handlerBadgeRes.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, handlerNicknameGet);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // The age text value is shown in levelText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, handlerAgeTextGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            app.ui.adapter2.CommonBindingAdapters.setImageUri(this.avatarView, handlerAvatarGet);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // Passed even when 0, which is the value for a null handler or a null badgeRes.
            app.ui.adapter2.CommonBindingAdapters.setImageRes(this.badgeView, handlerBadgeResGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are set only on full invalidation, so they persist across later rebinds
            // without being re-attached.
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.frameLayout, mCallback1);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.imageLeft, mCallback2);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.statusText, mCallback3);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.imageTop, mCallback4);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.idText, mCallback5);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.tagLayout, mCallback6);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.timeText, mCallback7);
            app.ui.adapter2.CommonBindingAdapters.setDebouncedClick(this.imageBottom, mCallback8);
        }
    }
    // callback impls: each tap target (its id tells GameUserDialog.onClick which action it is) runs item::onClick
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // item
        GameUserDialog item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            // sourceId is not used, so all eight targets share this path and item.onClick gets the
            // tapped view; a null dialog makes the tap a no-op.
            item.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
