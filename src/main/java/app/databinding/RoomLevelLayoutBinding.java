/*
 * Holds the views of a room level block and offers static inflate methods that build the matching
 * binding for the room_level_layout_use_roominfo layout. The views are fixed once the constructor
 * has stored them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;

public abstract class RoomLevelLayoutBinding extends ViewDataBinding {
    public final SimpleDraweeView avatarImage;
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView levelText;

    public RoomLevelLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            SimpleDraweeView avatarImage, LinearLayout contentLayout,
            ProgressBar progressBar, TextView levelwText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.titleText = levelwText;
        this.levelText = titleText;
    }

    public static RoomLevelLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component, which is null when none has been set.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoomLevelLayoutBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object localBindingComponent) {
        // inflateInternal builds whatever binding the library maps to this layout, and the cast
        // succeeds only when that binding is a RoomLevelLayoutBinding. With attachToRoot false,
        // root only supplies layout parameters.
        return (RoomLevelLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_level_layout_use_roominfo, root, attachToRoot, localBindingComponent);
    }
}
