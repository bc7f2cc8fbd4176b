/*
 * Binds a leaderboard list in which only type 1 wrappers are filled in. Both registered types use
 * the same rank-row layout, so type 0 rows inflate but are never bound. A bound row shows either a
 * medal image or the numeric rank, then the nickname, coin count, avatar and level.
 */
package app.room.recent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.home.model.RankItem;
import com.dallenia.chatroom.home.model.RankTodayWrapper;
import com.dallenia.chatroomsignal.base.CommonMultiTypeAdapter;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RankListAdapter extends CommonMultiTypeAdapter<RankTodayWrapper> {

    @Override
    public void addItemTypes(com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<RankTodayWrapper> multiTypeDelegate) {
        Intrinsics.checkNotNullParameter(multiTypeDelegate, "delegate");
        // Both types share one layout, so type 0 and type 1 rows can recycle each other's views.
        multiTypeDelegate.addItemType(0, R.layout.layout_rank_item);
        multiTypeDelegate.addItemType(1, R.layout.layout_rank_item);
    }

    @Override
    public int getItemType(List<? extends RankTodayWrapper> data, int position) {
        Intrinsics.checkNotNullParameter(data, "data");
        // A position outside the list reports type 0.
        if (data.size() > position && position >= 0) {
            return data.get(position).getType();
        }
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder, RankTodayWrapper item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Type 0 rows skip binding entirely, leaving layout defaults or a recycled row's contents.
        if (item.getType() == 1) {
            bindRank(holder, item.getRankItem());
        }
    }

    public final void bindRank(BaseViewHolder holder, RankItem rankItem) {
        if (rankItem != null) {
            ImageView rankIcon = (ImageView) holder.getView(R.id.iv_icon);
            TextView rankNumView = (TextView) holder.getView(R.id.tv_num);
            TextView nameView = (TextView) holder.getView(R.id.tv_name);
            LevelTextView levelView = (LevelTextView) holder.getView(R.id.tv_user_level);
            TextView goldView = (TextView) holder.getView(R.id.tv_gold);
            // Ranks 2 and 3 get medal drawables and hide the number. Every other rank, rank 1
            // included, shows its number as text, so rank 7 displays "7".
            if (rankItem.getRank() == 2) {
                rankIcon.setImageResource(R.drawable.ic_rank2);
                rankIcon.setVisibility(View.VISIBLE);
                rankNumView.setVisibility(View.GONE);
            } else if (rankItem.getRank() == 3) {
                rankIcon.setImageResource(R.drawable.ic_rank3);
                rankIcon.setVisibility(View.VISIBLE);
                rankNumView.setVisibility(View.GONE);
            } else {
                // Each branch sets both visibilities because rows are recycled. A row reused from
                // rank 2 would otherwise keep its medal visible next to the number.
                rankIcon.setVisibility(View.GONE);
                rankNumView.setVisibility(View.VISIBLE);
                rankNumView.setText(String.valueOf(rankItem.getRank()));
            }
            nameView.setText(rankItem.getNickname());
            goldView.setText(String.valueOf(rankItem.getCoins()));
            ((SimpleDraweeView) holder.getView(R.id.iv_avatar)).setImageURI(rankItem.getAvatar());
            // The level is passed to the level view's setRank, not to a text setter.
            levelView.setRank(rankItem.getLevel());
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
