/*
 * Holds the views of a ranked-user row: a SimpleDraweeView avatar, an icon, three TextViews and a
 * LevelTextView. No variables are bound, so row content has to be set through these fields
 * directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

public abstract class UserRankItemBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView sdvAvatar;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvThird;
    @NonNull
    public final LevelTextView levelView;

    /**
     * Arguments follow the field order, and the three TextViews are told apart only by position.
     */
    public UserRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView sdvAvatar, ImageView ivIcon, TextView tvFirst, TextView tvSecond
        , TextView tvThird, LevelTextView levelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sdvAvatar = sdvAvatar;
        this.ivIcon = ivIcon;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.levelView = levelView;
    }
}
