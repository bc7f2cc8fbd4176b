/*
 * Binds a friend-profile dialog layout to two variables: a FriendUserDialog whose onClick handles
 * taps, and a FriendUserDialog.Builder exposing five observable values (avatar, nickname, id text,
 * level text, badge resource). Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits and refreshes just the
 * views whose bits are set. Bits 0x1 to 0x10 track the five observables by registration slot, 0x20
 * the dialog, 0x40 the builder and 0x80 a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;
import app.ui.adapter2.CommonBindingAdapters;
import com.dallenia.star.ui.dialog.FriendUserDialog;

public class DialogFriendUserBinding extends FriendUserDialogBinding {
    /**
     * Both tables are null, so mapBindings is given no included layouts and no id-only views to
     * collect.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    // the dialog's OK button: no field of its own
    @NonNull
    public final android.view.View mboundView12;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mDialogOnClickAndroidViewViewOnClickListener;
    /**
     * mapBindings walks the inflated tree and fills a 13-slot array, indices 0 to 12, which the
     * next constructor hands out view by view.
     */
    public DialogFriendUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DialogFriendUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable registration slots, one per Builder field watched in
        // onFieldChange; bindings[1] to [11] become the superclass's view fields in this order.
        super(bindingComponent, root, 5
            , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.dallenia.chatroomsignal.widgets.TaillightsLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.dallenia.star.baselib.ui.view.UidTextView) bindings[10]
            , (com.dallenia.chatroomsignal.widgets.VTextView) bindings[11]
            );
        // The root at index 0 and the view at index 12 are bound views with no superclass field,
        // so they are kept here.
        this.mboundView0 = (android.view.View) bindings[0];
        // Each bound view's tag is reset to null once mapBindings has located it.
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.svgaView.setTag(null);
        this.avatarView.setTag(null);
        this.levelIcon.setTag(null);
        this.vipIcon.setTag(null);
        this.infoLayout.setTag(null);
        this.tailLightsLayout.setTag(null);
        this.nameText.setTag(null);
        this.ageText.setTag(null);
        this.idText.setTag(null);
        this.uidText.setTag(null);
        this.signatureText.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x80, so the first executeBindings fills every
        // view and registers every observable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x80 alone matches every mask in
                // executeBindings and so covers any bit that was pending.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised by an observable change that has
            // not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.dialog == variableId) {
            setDialog((FriendUserDialog) variable);
        }
        else if (BR.listener == variableId) {
            setListener((FriendUserDialog.Builder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable FriendUserDialog dialog) {
        // The field is written before the flag, so the next executeBindings, which reads the field
        // after taking the flags, sees the new dialog.
        this.dialog = dialog;
        synchronized(this) {
            // 0x20 only reaches the 0xa0 checks, so a new dialog rewires the click listeners
            // without re-reading any Builder values.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable FriendUserDialog.Builder listener) {
        this.listener = listener;
        synchronized(this) {
            // 0x40 appears in every 0xc* mask, so a new builder re-reads all five observables and
            // moves their registrations to the new objects.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 listener.avatar, 1 listener.nickname, 2 listener.idText, 3 listener.levelText, 4 listener.badgeRes
        if (localFieldId >= 0 && localFieldId <= 4 && fieldId == BR._all) {
            // Only whole-object notifications (BR._all), which ObservableField and ObservableInt
            // send on set, mark a slot dirty. Slot n maps to bit 1 << n, so a nickname change in
            // slot 1 sets 0x2, and returning true asks for a rebind.
            synchronized(this) {
                    mDirtyFlags |= (0x1L << localFieldId);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving while views are
            // being set raises a fresh bit and another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FriendUserDialog dialog = this.dialog;
        FriendUserDialog.Builder listener = this.listener;
        ObservableField<java.lang.String> listenerAvatar = null;
        ObservableField<java.lang.String> listenerNickname = null;
        ObservableField<java.lang.String> listenerIdText = null;
        ObservableField<java.lang.String> listenerLevelText = null;
        ObservableInt listenerBadgeRes = null;
        java.lang.String listenerAvatarGet = null;
        java.lang.String listenerNicknameGet = null;
        java.lang.String listenerIdTextGet = null;
        java.lang.String listenerLevelTextGet = null;
        int listenerBadgeResGet = 0;
        android.view.View.OnClickListener dialogOnClickAndroidViewViewOnClickListener = null;

        // 0xdf is every bit except 0x20, so a dialog-only change skips all Builder reads.
        if ((dirtyFlags & 0xdfL) != 0) {


            // Example: after a nickname change only 0x2 is set, so this 0xc1 block and three
            // others are skipped and only the 0xc2 block runs.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (listener != null) {
                        // read listener.avatar
                        listenerAvatar = listener.getAvatar();
                    }
                    // Called even when listenerAvatar is null, which drops the watch on the old
                    // object; a non-null value moves slot 0 to it, so its later changes raise bit
                    // 0x1.
                    updateRegistration(0, listenerAvatar);


                    // A null builder or null field leaves the value null, and that null is passed
                    // on to the image adapter.
                    if (listenerAvatar != null) {
                        // read listener.avatar.get()
                        listenerAvatarGet = listenerAvatar.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (listener != null) {
                        // read listener.nickname
                        listenerNickname = listener.getNickname();
                    }
                    updateRegistration(1, listenerNickname);


                    if (listenerNickname != null) {
                        // read listener.nickname.get()
                        listenerNicknameGet = listenerNickname.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (listener != null) {
                        // read listener.idText
                        listenerIdText = listener.getIdText();
                    }
                    updateRegistration(2, listenerIdText);


                    if (listenerIdText != null) {
                        // read listener.idText.get()
                        listenerIdTextGet = listenerIdText.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (listener != null) {
                        // read listener.levelText
                        listenerLevelText = listener.getLevelText();
                    }
                    updateRegistration(3, listenerLevelText);


                    if (listenerLevelText != null) {
                        // read listener.levelText.get()
                        listenerLevelTextGet = listenerLevelText.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (listener != null) {
                        // read listener.badgeRes
                        listenerBadgeRes = listener.getBadgeRes();
                    }
                    updateRegistration(4, listenerBadgeRes);


                    if (listenerBadgeRes != null) {
                        // read listener.badgeRes.get()
                        listenerBadgeResGet = listenerBadgeRes.get();
                    }
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {



                // One OnClickListenerImpl is created lazily and reused, with setValue retargeting
                // it. With a null dialog the local stays null, so the setOnClickListener calls
                // below remove the listeners.
                if (dialog != null) {
                    // read dialog::onClick
                    dialogOnClickAndroidViewViewOnClickListener = (((mDialogOnClickAndroidViewViewOnClickListener == null) ? (mDialogOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogOnClickAndroidViewViewOnClickListener).setValue(dialog));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xa0L) != 0) {
            // api target 1

            this.avatarView.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
            // Avatar and the view at index 12 share one listener, so a tap on either ends in the
            // same dialog.onClick, with the tapped view as argument.
            this.mboundView12.setOnClickListener(dialogOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // api target 1

            CommonBindingAdapters.setImageUri(this.avatarView, listenerAvatarGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.nameText, listenerNicknameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.idText, listenerIdTextGet);
        }
        // The Builder's level text is shown in ageText.
        if ((dirtyFlags & 0xc8L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.ageText, listenerLevelTextGet);
        }
        // badgeRes goes to levelIcon; it is 0 when the builder or its badgeRes is null.
        if ((dirtyFlags & 0xd0L) != 0) {
            // api target 1

            CommonBindingAdapters.setImageRes(this.levelIcon, listenerBadgeResGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FriendUserDialog value;
        /**
         * Returns null for a null dialog, so the caller clears the click listener rather than
         * installing one with nothing to call.
         */
        public OnClickListenerImpl setValue(FriendUserDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through an instance that setValue returned, which happens only when
            // value was non-null.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
