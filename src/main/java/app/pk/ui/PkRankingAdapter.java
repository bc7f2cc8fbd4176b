/*
 * Renders the PK ranking list with two layouts. Position 0 uses the header layout and every later
 * position uses the normal row layout. Each row shows the score with US digit grouping, the
 * avatar, the nickname and an icon for PK levels 0 to 4. Tapping an avatar opens that user's
 * profile through AppRouter. Normal rows show a badge at positions 1 and 2 and the rank number as
 * text elsewhere. The header carries the first-place entry, so position doubles as rank.
 */
package app.pk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrivo.model.pb.Pk;
import app.router.AppRouter;
import app.util.DisplayUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.base.CommonMultiTypeAdapter;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public final class PkRankingAdapter extends CommonMultiTypeAdapter<Pk.PkPageList> {
    public static final class Companion {
        public Companion() {
        }
    }

    public static final Companion Companion = new Companion();

    @Override
    public void addItemTypes(BaseMultiTypeDelegate<Pk.PkPageList> delegate) {
        // View type 0 is the header and 1 the normal row. These ids must match the values returned
        // by getItemType.
        delegate.addItemType(0, R.layout.item_pk_ranking_header);
        delegate.addItemType(1, R.layout.item_pk_ranking_nomal);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Only normal rows have their rank label set here. Because the header sits at position 0,
        // position 1 is second place and position 2 third.
        if (getItemViewType(position) != 0) {
            TextView tvPkRank = (TextView) holder.getView(R.id.tv_cur_rank);
            switch (position) {
                case 1:
                    tvPkRank.setText("");
                    tvPkRank.setBackgroundResource(R.drawable.ic_pk_ranking_second);
                    break;
                case 2:
                    tvPkRank.setText("");
                    tvPkRank.setBackgroundResource(R.drawable.ic_pk_ranking_third);
                    break;
                default:
                    // Clearing the background with 0 removes a badge left by a recycled second- or
                    // third-place row. The text is the 1-based rank, so position 5 shows "6".
                    tvPkRank.setBackgroundResource(0);
                    tvPkRank.setText(String.valueOf(position + 1));
                    break;
            }
        }
        ((TextView) holder.getView(R.id.tv_score)).setText(DecimalFormat.getNumberInstance(Locale.US).format(getItem(position).getPkValue()));
        AvatarView avPkRankHead = (AvatarView) holder.getView(R.id.view_avatar);
        // The header avatar gets a 3dp stroke. Normal rows reset the width to 0 so a recycled
        // header view does not keep it.
        if (getItemViewType(position) == 0) {
            avPkRankHead.setAvatarStrokeColor(avPkRankHead.getResources().getColor(R.color.color_F2C94C));
            avPkRankHead.setAvatarStrokeWidth(DisplayUtils.dipToPx(3.0f));
        } else {
            avPkRankHead.setAvatarStrokeWidth(0.0f);
        }
        String userIcon = getItem(position).getUserIcon();
        avPkRankHead.setImageURI(userIcon);
        // The listener captures the position at bind time and is replaced on each bind.
        avPkRankHead.setOnClickListener(v -> openUserProfile(this, position, avPkRankHead, v));
        ((TextView) holder.getView(R.id.tv_nickname)).setText(getItem(position).getUserName());
        ImageView imageViewLevel = (ImageView) holder.getView(R.id.iv_ranking_level);
        // Levels 0 to 4 each map to an icon. Any other value leaves the image view unchanged. Each
        // case returns because this is the last step of binding.
        switch (getItem(position).getPkLevel()) {
            case 0:
                imageViewLevel.setImageResource(R.drawable.ic_pk_level_none);
                return;
            case 1:
                imageViewLevel.setImageResource(R.drawable.ic_pk_level_one);
                return;
            case 2:
                imageViewLevel.setImageResource(R.drawable.ic_pk_level_two);
                return;
            case 3:
                imageViewLevel.setImageResource(R.drawable.ic_pk_level_three);
                return;
            case 4:
                imageViewLevel.setImageResource(R.drawable.ic_pk_level_four);
                return;
            default:
                return;
        }
    }

    /**
     * The uid comes from the item at the given position and the context from the avatar view.
     * "pkRanking" is passed as the source of the navigation.
     */
    public static final void openUserProfile(PkRankingAdapter adapter, int position, AvatarView avatarView, View view) {
        AppRouter.openUserPageFrom("/app/userProfile", adapter.getItem(position).getUid(), avatarView.getContext(), "pkRanking");
    }

    // The first item is the header, all others are normal rows
    @Override
    public int getItemType(List data, int position) {
        // This is the rule the header/normal view types rely on.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void convert(BaseViewHolder holder, Pk.PkPageList item) {
    }
}
