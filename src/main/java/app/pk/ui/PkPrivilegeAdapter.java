/*
 * Binds one card per PK privilege level of the current user. Each card shows the user's name and
 * avatar, the score still needed to reach the level's top value, and a lock label. It also holds a
 * nested four-column grid of that level's privilege items, driven by PkTicketPrivilegeAdapter. The
 * row position is also the level index into three parallel four-entry resource arrays, so only
 * positions 0 to 3 can be bound. All binding happens in onBindViewHolder because it needs the
 * position.
 */
package app.pk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.Pk;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.PkLevelProgressView;
import com.dallenia.chatroomsignal.widgets.AvatarView;

import java.util.List;

/**
 * PK privilege levels of the current user.
 */
public final class PkPrivilegeAdapter extends BaseQuickAdapter<Pk.PrivilegeScoreAndPkItem, BaseViewHolder> {

    /**
     * The color, icon and background arrays are parallel: entry i styles the row at position i,
     * and each holds four entries.
     */
    public Integer[] colorIds;
    public Integer[] levelIconIds;
    public Integer[] levelBgIds;

    public final long userScore;
    public final String userName;
    public final String userIcon;
    /**
     * Rows whose position is below this value are shown unlocked.
     */
    public final int unlockedLevel;

    public int getUnlockedLevel() {
        return unlockedLevel;
    }

    public PkPrivilegeAdapter(String userName, String userIcon, int unlockedLevel, long userScore) {
        super(R.layout.item_pk_privilege);
        this.userName = userName;
        this.userIcon = userIcon;
        this.unlockedLevel = unlockedLevel;
        this.userScore = userScore;
        colorIds = new Integer[]{R.color.color_2C6272, R.color.color_1B3180, R.color.cloor_62130D, R.color.color_713006};
        levelIconIds = new Integer[]{
            R.drawable.ic_pk_level_one,
            R.drawable.ic_pk_level_two,
            R.drawable.ic_pk_level_three,
            R.drawable.ic_pk_level_four,
        };
        levelBgIds = new Integer[]{
            R.drawable.bg_pk_privilige_level_one,
            R.drawable.bg_pk_privilige_level_two,
            R.drawable.bg_pk_privilige_level_three,
            R.drawable.bg_pk_privilige_level_four,
        };
    }

    /**
     * Called on every bind, so the nested grid gets a new adapter whose level matches this row.
     * The level is what picks the level icon for type-1 privileges.
     */
    public final void setupPrivilegeList(final RecyclerView recyclerView, final List<Pk.PrivilegeLevelItem> privilegeLevelItems, final int level) {
        final PkTicketPrivilegeAdapter adapter = new PkTicketPrivilegeAdapter(level);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        adapter.setList(privilegeLevelItems);
    }

    // Binding is done in onBindViewHolder, which needs the position
    @Override
    public void convert(BaseViewHolder holder, Pk.PrivilegeScoreAndPkItem pkRank) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView ivTitle = holder.getView(R.id.iv_level_title);
        View clPrivilege = holder.getView(R.id.cl_privilege);
        TextView tvTips = holder.getView(R.id.tv_tips);
        TextView tvLevelTips = holder.getView(R.id.tv_level_tips);

        // The remaining score is the level's top value minus the user's score, with a floor of
        // zero. For example, top 5000 and user 3200 gives 1800, and user 6000 gives -1000, which
        // becomes 0.
        long scoreDiff = getItem(position).getTopPkValue() - userScore;
        if (scoreDiff < 0) {
            scoreDiff = 0;
        }
        tvTips.setAlpha(0.6f);
        // The second argument is position + 2, so row 0 passes 2 and the last row, position 3,
        // passes 5. The replacement below applies to that last case.
        String tips = String.format(getContext().getString(R.string.pk_pkrule46), scoreDiff, position + 2);
        // The level after the last one is shown as "Max"
        if (tips.contains("Lv.5")) {
            tips = tips.replace("Lv.5", "Max");
        }
        tvTips.setText(tips);
        RecyclerView rvList = holder.getView(R.id.rv_privilege);
        setupPrivilegeList(rvList, getItem(position).getItemsList(), position);

        TextView tvName = holder.getView(R.id.tv_username);
        tvName.setText(userName);
        AvatarView avatarView = holder.getView(R.id.view_avatar);
        avatarView.setImageURI(userIcon);

        TextView tvLock = holder.getView(R.id.tv_lock);
        // With unlockedLevel 2, rows 0 and 1 hide the lock and rows 2 and 3 show it.
        if (getUnlockedLevel() > position) {
            tvLock.setVisibility(View.GONE);
        } else {
            tvLock.setVisibility(View.VISIBLE);
        }

        PkLevelProgressView pkLevelProgressView = holder.getView(R.id.view_pk_level);
        // The array entry is a color resource id. It goes to the progress view as an id and is
        // resolved with getColor for the three text views.
        int colorId = colorIds[position];
        ivTitle.setImageResource(levelIconIds[position]);
        clPrivilege.setBackgroundResource(levelBgIds[position]);
        // The progress view gets the level index, its color, the user's score and this level's top
        // value.
        pkLevelProgressView.setCurLevel(position, colorId, userScore, getItem(position).getTopPkValue());
        tvName.setTextColor(getContext().getResources().getColor(colorId));
        tvTips.setTextColor(getContext().getResources().getColor(colorId));
        tvLevelTips.setTextColor(getContext().getResources().getColor(colorId));
    }
}
