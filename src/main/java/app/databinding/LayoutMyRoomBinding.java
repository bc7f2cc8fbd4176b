/*
 * Binds one row of a room list: three images and two text views are filled from a
 * RoomFollowingInfo, and a tap on the row calls the TabController's enterMyRoom. Three dirty bits
 * are used: 0x1 from setRoomInfo, 0x2 from setListener and 0x4 from invalidateAll. executeBindings
 * reloads the images and texts when 0x1 or 0x4 is set, and attaches the click listener only on
 * 0x4. Because the listener is read at click time, bit 0x2 triggers no view work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;
import app.ui.adapter2.CommonBindingAdapters;
import app.ui.click.PositionClickListener;
import com.dallenia.chatroom.home.RoomRecentFragment;
import com.zalrivo.model.pb.RoomFollowingC2S;

public class LayoutMyRoomBinding extends RoomRecentItemBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.view.View mboundView0;
    public LayoutMyRoomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the root in slot 0 plus the six views passed to the super constructor in slots
        // 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LayoutMyRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.badgeImage.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the initial-pass bit alone. That bit is inside the 0x5 mask, so the
                // first pass also loads the roomInfo fields.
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
        // Only the listener can be set by id. roomInfo is reached only through setRoomInfo, and
        // any other id returns false.
        if (BR.listener == variableId) {
            setListener((RoomRecentFragment.TabController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoomInfo(@Nullable RoomFollowingC2S.RoomFollowingInfo info) {
        // Unlike setListener, this fires no property change notification. It only marks bit 0x1
        // and schedules a rebind.
        this.roomInfo = info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable RoomRecentFragment.TabController listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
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
        RoomFollowingC2S.RoomFollowingInfo roomInfo = this.roomInfo;
        java.lang.String roomInfoPoster = null;
        java.lang.String roomInfoNationalFlag = null;
        java.lang.String roomInfoRoomLevelMedalUrl = null;
        java.lang.String roomInfoNickname = null;
        java.lang.String roomInfoActivePopulation = null;

        // Mask 0x5 means the roomInfo bit or the initial bit. With a null roomInfo every string
        // stays null, and the adapters below receive null. For example, an activePopulation of 12
        // becomes the text "12" through String.valueOf.
        if ((dirtyFlags & 0x5L) != 0) {
                if (roomInfo != null) {
                    // read roomInfo.poster
                    roomInfoPoster = roomInfo.getPoster();
                    // read roomInfo.nationalFlag
                    roomInfoNationalFlag = roomInfo.getNationalFlag();
                    // read roomInfo.roomLevel.medalUrl
                    roomInfoRoomLevelMedalUrl = roomInfo.getRoomLevel().getMedalUrl();
                    // read roomInfo.nickname
                    roomInfoNickname = roomInfo.getNickname();
                    // read String.valueOf(roomInfo.activePopulation)
                    roomInfoActivePopulation = java.lang.String.valueOf(roomInfo.getActivePopulation());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            CommonBindingAdapters.setImageUri(this.avatarImage, roomInfoPoster);
            // The poster goes to the avatar view above, the national flag to the cover view and
            // the room level medal URL to the badge view.
            CommonBindingAdapters.setImageUri(this.coverImage, roomInfoNationalFlag);
            CommonBindingAdapters.setImageUri(this.badgeImage, roomInfoRoomLevelMedalUrl);
            TextViewBindingAdapter.setText(this.nameText, roomInfoNickname);
            TextViewBindingAdapter.setText(this.timeText, roomInfoActivePopulation);
        }
        // The click listener is attached only on the initial pass, so neither setter reattaches
        // it.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            CommonBindingAdapters.setDebouncedClick(this.mboundView0, mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        RoomRecentFragment.TabController listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // sourceId is not checked, so every click from mCallback1 ends up here. With no listener
        // set, the tap does nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            listener.enterMyRoom();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
}
