/*
 * Holds the views of one recent-room row together with its room info and a tab controller
 * listener. Subclasses implement the two setters. getRoomInfo reads back the stored room info,
 * which the constructor leaves null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.RoomFollowingC2S;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.home.RoomRecentFragment;

public abstract class RoomRecentItemBinding extends ViewDataBinding {

    public final SimpleDraweeView avatarImage;

    public final SimpleDraweeView badgeImage;

    public final SimpleDraweeView coverImage;

    public final View divider;

    public final TextView nameText;

    public final TextView timeText;

    public RoomFollowingC2S.RoomFollowingInfo roomInfo;

    public RoomRecentFragment.TabController listener;

    /**
     * The cover and badge images arrive in that order after the avatar, while the fields list the
     * badge before the cover, so callers must follow the parameter order.
     */
    public RoomRecentItemBinding(Object bindingComponent, View root, int localFieldCount
            , SimpleDraweeView avatarImage
            , SimpleDraweeView coverImage
            , SimpleDraweeView badgeImage
            , TextView nameText, TextView timeText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.divider = divider;
    }

    public abstract void setRoomInfo(RoomFollowingC2S.RoomFollowingInfo info);

    public abstract void setListener(RoomRecentFragment.TabController listener);

    public RoomFollowingC2S.RoomFollowingInfo getRoomInfo() {
        return roomInfo;
    }

}
