/*
 * Holds the views of one PK ranking row: a rank icon, a level image, rank, nickname and score
 * text, and an avatar.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroomsignal.widgets.AvatarView;

public abstract class PkRankBinding extends ViewDataBinding {

    public final AvatarView avatarView;
    public final ImageView ivRankIcon;
    public final ImageView ivLevel;
    public final TextView tvScore;
    public final TextView tvNickname;
    public final TextView tvRank;

    /**
     * Argument order differs from field order; PkRankImplBinding passes bindings[6], [4], [1],
     * [3], [5] and [2] in this sequence, so reordering here means changing that call too.
     */
    public PkRankBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView ivRankIcon
        , ImageView ivLevel
        , TextView tvRank
        , TextView tvNickname
        , TextView tvScore
        , AvatarView avatarView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivRankIcon = ivRankIcon;
        this.ivLevel = ivLevel;
        this.tvRank = tvRank;
        this.tvNickname = tvNickname;
        this.tvScore = tvScore;
        this.avatarView = avatarView;
    }

}
