/*
 * Holds one user-level list row: nickname and info text, an avatar, a spacer and a level text
 * view, plus userInfo and position variables for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.User;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

public abstract class UserLevelItemBinding extends ViewDataBinding {

    public final AvatarView avatarView;
    public final LevelTextView levelView;
    public final Space space;
    public final TextView tvInfo;
    public final TextView tvNickname;
    /**
     * User record shown by the row; null until assigned.
     */
    public User.UserInfo userInfo;
    /**
     * Boxed, so it can be null when unset.
     */
    public Integer position;

    /**
     * The order nickname, avatar, space, level, info differs from field order, and a subclass must
     * pass views in this sequence.
     */
    public UserLevelItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView tvNickname
        , AvatarView avatarView
        , Space space
        , LevelTextView levelView
        , TextView tvInfo
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvNickname = tvNickname;
        this.avatarView = avatarView;
        this.space = space;
        this.levelView = levelView;
        this.tvInfo = tvInfo;
    }

}
