/*
 * Binds an exit-recommend dialog layout to two variables: a dialog object and a builder whose five
 * ObservableField<String> values feed a title, a text and three image views. Setters and
 * field-change callbacks only OR bits into dirtyFlags and request a rebind. executeBindings takes
 * and clears those bits, rereads just the values whose own bit, the builder bit or the invalidate
 * bit is set, and pushes them to the views. Observable slots 0 to 4 tie each builder field to its
 * bit, so updateRegistration and onFieldChange must keep the same slot numbers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

import app.BR;
import app.ui.adapter2.CommonBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ExitRecommendDialogBindingImpl extends ExitRecommendDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views with an id but no binding expression: mapBindings puts R.id.tv_title in slot 10 and
     * R.id.svga_game in slot 11, and fills the other slots from the layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.svga_game, 11);
    }
    /**
     * The class's own FrameLayout from slot 0, which hides the superclass's rootLayout field;
     * executeBindings styles and wires super.rootLayout, so inside this class the two names reach
     * different fields.
     */
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    /**
     * Bit set of pending updates, guarded by synchronized(this); see the flag mapping after the
     * class. The -1 start is replaced by 0x80 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ExitRecommendDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots is one more than the highest index used, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ExitRecommendDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 as the observable slot count, matching slot ids 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags mapBindings read, so the bound views carry no layout tag.
        this.closeIcon.setTag(null);
        this.coverImage.setTag(null);
        this.avatarImage.setTag(null);
        this.frameImage.setTag(null);
        super.rootLayout.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bgImage.setTag(null);
        this.confirmText.setTag(null);
        this.titleText.setTag(null);
        this.svgaView.setTag(null);
        // Stores this binding on the root so it can be found from the view, then invalidateAll
        // queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with only the invalidate bit 0x80 rather than OR-ing it in;
                // every mask in executeBindings includes 0x80, so every view is refreshed.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBuilder(@Nullable com.dallenia.chatroom.room2.view.ExitRecommendDialog.ExitRecommendDialogBuilder Builder) {
        this.mBuilder = Builder;
        synchronized(this) {
            // Bit 0x40 is part of every read mask but not of 0xa0 or 0x80, so a new builder
            // rereads all five fields and the room label and moves the listeners, but leaves
            // clicks and background alone.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.builder);
        super.requestRebind();
    }
    @Override
    public void setDialog(@Nullable com.dallenia.chatroom.room2.view.ExitRecommendDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // The dialog bit 0x20 is excluded by 0xdf, so a new dialog skips every builder read
            // and only rewires the three click listeners under mask 0xa0.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot given to updateRegistration: 0 name, 1 medal URL, 2 country URL,
        // 3 cover URL, 4 online count. Any other slot returns false, so no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMedalUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCountryUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCoverUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeOnlineCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCountryUrl(androidx.databinding.ObservableField<java.lang.String> CountryUrl, int fieldId) {
        // Only the whole-object id BR._all counts; an ObservableField reports set() with that id,
        // so setting the country URL sets bit 0x4 and returns true to request a rebind. The four
        // sibling handlers below work the same with their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCoverUrl(androidx.databinding.ObservableField<java.lang.String> CoverUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMedalUrl(androidx.databinding.ObservableField<java.lang.String> MedalUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeName(androidx.databinding.ObservableField<java.lang.String> Name, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeOnlineCount(androidx.databinding.ObservableField<java.lang.String> OnlineCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // mDialog and mBuilder are read once, so the whole pass uses one pair even if a setter
        // runs meanwhile.
        com.dallenia.chatroom.room2.view.ExitRecommendDialog dialog = mDialog;
        java.lang.String roomLabelUrl = null;
        com.dallenia.chatroom.room2.view.ExitRecommendDialog.ExitRecommendDialogBuilder hostRankUrl = mBuilder;
        java.lang.String hostCoverUrl = null;
        java.lang.String medalUrl = null;
        java.lang.String countryUrl = null;
        java.lang.String onlineCountString = null;
        java.lang.String roomNameString = null;

        // 0xdf is every bit but the dialog bit 0x20; the builder fields need reading only when
        // something other than the dialog changed.
        if ((dirtyFlags & 0xdfL) != 0) {
            // Each read mask is the field's own bit plus builder 0x40 and invalidate 0x80.
            // Example: a set() on the name field gives dirtyFlags 0x1; 0x1 & 0xc1 is nonzero so
            // the name is read, while 0x1 & 0xc2, 0xc4, 0xc8, 0xd0 and 0xc0 are all zero, so only
            // titleText is updated below.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (hostRankUrl != null) {
                    // read Builder.name
                    androidx.databinding.ObservableField<java.lang.String> BuilderName = null;
                    BuilderName = hostRankUrl.getMName();

                    // Moves the slot-0 listener onto this builder's name field, dropping any
                    // listener on a previous builder's field, so later set() calls arrive as
                    // onChangeName.
                    updateRegistration(0, BuilderName);


                    if (BuilderName != null) {
                        // read Builder.name.get()
                        roomNameString = BuilderName.get();
                    }
                }
                else {
                    androidx.databinding.ObservableField<java.lang.String> BuilderName = null;

                    // With no builder, registering null in slot 0 removes the old listener;
                    // roomNameString stays null and titleText gets null text.
                    updateRegistration(0, BuilderName);


                    if (BuilderName != null) {
                        roomNameString = BuilderName.get();
                    }
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (hostRankUrl != null) {
                    // read Builder.medalUrl
                    androidx.databinding.ObservableField<java.lang.String> BuilderMedalUrl = null;
                    BuilderMedalUrl = hostRankUrl.getMMedalUrl();

                    updateRegistration(1, BuilderMedalUrl);


                    if (BuilderMedalUrl != null) {
                        // read Builder.medalUrl.get()
                        medalUrl = BuilderMedalUrl.get();
                    }
                }
                else {
                    androidx.databinding.ObservableField<java.lang.String> BuilderMedalUrl = null;

                    updateRegistration(1, BuilderMedalUrl);


                    if (BuilderMedalUrl != null) {
                        medalUrl = BuilderMedalUrl.get();
                    }
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (hostRankUrl != null) {
                    // read Builder.countryUrl
                    androidx.databinding.ObservableField<java.lang.String> BuilderCountryUrl = null;
                    BuilderCountryUrl = hostRankUrl.getMCountryUrl();

                    updateRegistration(2, BuilderCountryUrl);


                    if (BuilderCountryUrl != null) {
                        // read Builder.countryUrl.get()
                        countryUrl = BuilderCountryUrl.get();
                    }
                }
                else {
                    androidx.databinding.ObservableField<java.lang.String> BuilderCountryUrl = null;

                    updateRegistration(2, BuilderCountryUrl);


                    if (BuilderCountryUrl != null) {
                        countryUrl = BuilderCountryUrl.get();
                    }
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (hostRankUrl != null) {
                    // read Builder.coverUrl
                    androidx.databinding.ObservableField<java.lang.String> BuilderCoverUrl = null;
                    BuilderCoverUrl = hostRankUrl.getMCoverUrl();

                    updateRegistration(3, BuilderCoverUrl);


                    if (BuilderCoverUrl != null) {
                        // read Builder.coverUrl.get()
                        hostCoverUrl = BuilderCoverUrl.get();
                    }
                }
                else {
                    androidx.databinding.ObservableField<java.lang.String> BuilderCoverUrl = null;

                    updateRegistration(3, BuilderCoverUrl);


                    if (BuilderCoverUrl != null) {
                        hostCoverUrl = BuilderCoverUrl.get();
                    }
                }
            }
            // Same pattern for slot 4; this value goes to confirmText below.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (hostRankUrl != null) {
                    // read Builder.onlineCount
                    androidx.databinding.ObservableField<java.lang.String> BuilderOnlineCount = null;
                    BuilderOnlineCount = hostRankUrl.getMOnlineCount();

                    updateRegistration(4, BuilderOnlineCount);


                    if (BuilderOnlineCount != null) {
                        // read Builder.onlineCount.get()
                        onlineCountString = BuilderOnlineCount.get();
                    }
                }
                else {
                    androidx.databinding.ObservableField<java.lang.String> BuilderOnlineCount = null;

                    updateRegistration(4, BuilderOnlineCount);


                    if (BuilderOnlineCount != null) {
                        onlineCountString = BuilderOnlineCount.get();
                    }
                }
            }
            // The room label is a plain String from getMRoomLabel with no listener, so bgImage
            // refreshes only when the builder is set or all is invalidated (mask 0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {

                if (hostRankUrl != null) {
                    // read Builder.roomLabel
                    roomLabelUrl = hostRankUrl.getMRoomLabel();
                }
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // On a dialog change or invalidate (0xa0), the dialog object is handed to
            // setDebouncedClick for the close icon, the superclass's root layout and the SVGA
            // view.
            CommonBindingAdapters.setDebouncedClick(closeIcon, dialog);
            CommonBindingAdapters.setDebouncedClick(super.rootLayout, dialog);
            CommonBindingAdapters.setDebouncedClick(svgaView, dialog);
        }
        // When the builder or its field is null, null is passed to setImageUri.
        if ((dirtyFlags & 0xc8L) != 0) {
            CommonBindingAdapters.setImageUri(this.coverImage, hostCoverUrl);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            CommonBindingAdapters.setImageUri(this.avatarImage, countryUrl);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            CommonBindingAdapters.setImageUri(this.frameImage, medalUrl);
        }
        // Only bit 0x80 enters here, so the root background with its fixed arguments is set by
        // invalidateAll alone, never by setBuilder, setDialog or field changes.
        if ((dirtyFlags & 0x80L) != 0) {
            tech.linjiang.android.drawable.Drawables.setViewBackground(super.rootLayout, 0, 354456063, 0, 0.0F, 0.0F, 0.0F, 15.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0,
                    null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null,
                    null, null, null, null);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            CommonBindingAdapters.setImageUri(this.bgImage, roomLabelUrl);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // confirmText shows the online count value and titleText the name, each only when its
            // own bit, the builder bit or the invalidate bit is set.
            TextViewBindingAdapter.setText(this.confirmText, onlineCountString);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, roomNameString);
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The two known ids go to their setters; a value of the wrong type throws
        // ClassCastException at the cast.
        if (app.BR.builder == variableId) {
            setBuilder((com.dallenia.chatroom.room2.view.ExitRecommendDialog.ExitRecommendDialogBuilder) variable);
        }
        else if (app.BR.dialog == variableId) {
            setDialog((com.dallenia.chatroom.room2.view.ExitRecommendDialog) variable);
        }
        else {
            // Any other id reports false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }
}
// flag mapping
//   flag 0 (0x1L): Builder.name
//   flag 1 (0x2L): Builder.medalUrl
//   flag 2 (0x4L): Builder.countryUrl
//   flag 3 (0x8L): Builder.coverUrl
//   flag 4 (0x10L): Builder.onlineCount
//   flag 5 (0x20L): Dialog
//   flag 6 (0x40L): Builder
//   flag 7 (0x80L): invalidate all
