/*
 * Holds typed references to a ranking screen's views. These are a SwipeRefreshLayout and a
 * RecyclerView for the list, plus a ConstraintLayout, an avatar, name, score and rank TextViews,
 * and a LevelTextView. The class has one bindable variable, a RankTotalFragment.SearchClickHandler
 * kept in mRankItem, which is written only through the abstract setRankItem implemented by a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.room2.fragment.RankTotalFragment;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

public abstract class RankTotalBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setRankItem; nothing in this class reads it.
     */
    public RankTotalFragment.SearchClickHandler mRankItem;
    @NonNull
    public final SimpleDraweeView sdvAvatar;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvRank;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final LevelTextView levelView;

    /**
     * Eight view arguments follow the three ViewDataBinding ones, in the same order as the fields.
     * Three of them are TextViews, so they are told apart only by position.
     */
    public RankTotalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView sdvAvatar, SwipeRefreshLayout refreshLayout, RecyclerView rvRank
        , ConstraintLayout clContainer, TextView tvName, TextView tvScore, TextView tvRank
        , LevelTextView levelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sdvAvatar = sdvAvatar;
        this.refreshLayout = refreshLayout;
        this.rvRank = rvRank;
        this.clContainer = clContainer;
        this.tvName = tvName;
        this.tvScore = tvScore;
        this.tvRank = tvRank;
        this.levelView = levelView;
    }

    public abstract void setRankItem(@Nullable RankTotalFragment.SearchClickHandler rankItem);
}
