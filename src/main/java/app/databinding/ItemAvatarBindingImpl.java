/*
 * Binds a room guide layout to a click proxy and to a RoomGuideItem set as dialog. The proxy's
 * getContent() supplies an ObservableField<String> that is watched in observable slot 0 and shown
 * in titleText, while the RoomGuideItem is handed to the debounced click handlers of iconView and
 * confirmText. Setters and the field callback OR bits into dirtyFlags, and executeBindings
 * consumes them, rereading the title only for the title, proxy or invalidate bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroom.R;

import app.BR;
import app.room2.RoomGuideItem;
import app.ui.adapter2.CommonBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemAvatarBindingImpl extends RoomGuideDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // layout_content and iv_avatar are found by id at slots 4 and 5; the other slots come from
        // the layout, and root slot 0 brings the total to 6.
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    public long dirtyFlags = -1L;

    public ItemAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the title field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks of executeBindings, 0xd and 0xa, so a full invalidate sets
                // the title and both click handlers.
                dirtyFlags = 0x8L;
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
    public void setClickProxy(@Nullable RoomGuideItem.RoomGuideClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x4 is only in mask 0xd: a new proxy rereads and re-registers the title field
            // but leaves the click handlers alone.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }
    @Override
    public void setDialog(@Nullable RoomGuideItem Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Bit 0x2 is only in mask 0xa, so a new dialog rewires the two click handlers without
            // touching the title.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleField(androidx.databinding.ObservableField<java.lang.String> TitleField, int fieldId) {
        // Counts only BR._all, the id reported by an ObservableField set(), and sets bit 0x1 so
        // the next pass rereads the title.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so updates arriving during the pass are
            // kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleFieldGet = null;
        RoomGuideItem dialog = mDialog;
        androidx.databinding.ObservableField<java.lang.String> titleField = null;
        RoomGuideItem.RoomGuideClickProxy clickProxy = mClickProxy;

        if ((dirtyFlags & 0xdL) != 0) {


            if (clickProxy != null) {
                // read clickProxy.titleField
                titleField = clickProxy.getContent();
            }

            // Registers the current field in slot 0, or null to drop the listener of a previous
            // proxy's field; in that case the text becomes null.
            updateRegistration(0, titleField);


            if (titleField != null) {
                // read clickProxy.titleField.get()
                titleFieldGet = titleField.get();
            }
        }
        // Example: titleField.set() gives 0x1; 0x1 & 0xd is nonzero so titleText is set, and 0x1 &
        // 0xa is zero so the click handlers stay as they were.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleFieldGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            CommonBindingAdapters.setDebouncedClick(this.iconView, dialog);
            CommonBindingAdapters.setDebouncedClick(this.confirmText, dialog);
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The two known ids go to their setters; any other id returns false, and a value of the
        // wrong type throws ClassCastException at the cast.
        if (app.BR.clickProxy == variableId) {
            setClickProxy((RoomGuideItem.RoomGuideClickProxy) variable);
        }
        else if (app.BR.dialog == variableId) {
            setDialog((RoomGuideItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
// flag mapping
//   flag 0 (0x1L): clickProxy.titleField
//   flag 1 (0x2L): Dialog
//   flag 2 (0x4L): clickProxy
//   flag 3 (0x8L): invalidate all
