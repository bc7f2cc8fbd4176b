/*
 * Shows contributor avatars for an online PK. Each row loads the contributor's avatar, or the
 * bundled default when the URL is empty. Positions 0, 1 and 2 also get their own avatar stroke
 * color and rank badge. As in the other adapters, binding is done in onBindViewHolder because the
 * decoration depends on position.
 */
package app.pk.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import com.zalrivo.model.pb.RoomMode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.AvatarView;

/**
 * 在线pk-贡献榜
 */
public final class PkRankAvatarAdapter extends BaseQuickAdapter<RoomMode.PKContributorInfo, BaseViewHolder> {

    public PkRankAvatarAdapter() {
        super(R.layout.item_pk_rank_avatar);
    }

    // Binding is done in onBindViewHolder, which needs the position
    @Override
    public void convert(BaseViewHolder holder, RoomMode.PKContributorInfo pkRank) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AvatarView avatarView = holder.getView(R.id.view_avatar);
        // Only the first three positions get a stroke color, one per place. Later positions set
        // none here.
        switch (position) {
            case 0:
                avatarView.setAvatarStrokeColor(avatarView.getResources()
                    .getColor(R.color.color_FFCB43));
                break;
            case 1:
                avatarView.setAvatarStrokeColor(avatarView.getResources()
                    .getColor(R.color.color_white_p80));
                break;
            case 2:
                avatarView.setAvatarStrokeColor(avatarView.getResources()
                    .getColor(R.color.color_FFB66C));
                break;
            default:
                break;
        }
        // TextUtils.isEmpty is true for both null and "", and either case falls back to the
        // bundled ic_avatar drawable instead of loading a URL.
        if (!TextUtils.isEmpty(getItem(position).getAvatar())) {
            avatarView.setImageURI(getItem(position).getAvatar());
        } else {
            avatarView.setActualImageResource(R.drawable.ic_avatar);
        }

        ImageView ivRankIcon = holder.getView(R.id.iv_rank_ic);
        // Rank badges follow the same top-three rule as the stroke colors.
        switch (position) {
            case 0:
                ivRankIcon.setImageResource(R.drawable.pk_result_rank_one);
                break;
            case 1:
                ivRankIcon.setImageResource(R.drawable.pk_result_rank_two);
                break;
            case 2:
                ivRankIcon.setImageResource(R.drawable.pk_result_rank_three);
                break;
            default:
                break;
        }
    }
}
