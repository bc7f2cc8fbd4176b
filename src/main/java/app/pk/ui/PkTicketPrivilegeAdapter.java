/*
 * Binds the privilege items of a single PK level into grid tiles. Each tile shows the item name,
 * followed by "*count" when the count is nonzero. The tile icon is chosen by item type, and its
 * saturation depends on the show flag. The level fixed at construction decides which level icon
 * type-1 items use.
 */
package app.pk.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalrivo.model.pb.Pk;
import app.context.ViewAnimUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.chatroom.R;

/**
 * Privileges of one PK level.
 */
public final class PkTicketPrivilegeAdapter extends BaseQuickAdapter<Pk.PrivilegeLevelItem, BaseViewHolder> {

    /**
     * This is an index into levelIconIds, so it must be 0 to 3 for type-1 items.
     */
    public final int level;

    public final int getLevel() {
        return level;
    }

    public PkTicketPrivilegeAdapter(int level) {
        super(R.layout.item_pk_ticket_privilege);
        this.level = level;
        levelIconIds = new Integer[]{
            R.drawable.ic_pk_level_one,
            R.drawable.ic_pk_level_two,
            R.drawable.ic_pk_level_three,
            R.drawable.ic_pk_level_four,
        };
    }

    public Integer[] levelIconIds;

    @Override
    public void convert(BaseViewHolder holder, Pk.PrivilegeLevelItem pkRank) {
        TextView tvName = holder.getView(R.id.tv_privilege_name);
        // A name "X" with count 3 shows as "X*3". A count of 0 shows just the name.
        if (pkRank.getCount() != 0) {
            tvName.setText(pkRank.getName() + "*" + pkRank.getCount());
        } else {
            tvName.setText(String.valueOf(pkRank.getName()));
        }

        ImageView ivPrivilege = holder.getView(R.id.iv_prilige);

        // Types 1 to 4 each set an icon. Type 1 depends on the level, and other types leave the
        // image view unchanged.
        int type = pkRank.getType();
        switch (type) {
            case 1:
                ivPrivilege.setImageResource(levelIconIds[getLevel()]);
                break;
            case 2:
                ivPrivilege.setImageResource(R.drawable.ic_pk_ticket);
                break;
            case 3:
                ivPrivilege.setImageResource(R.drawable.ic_pk_energy);
                break;
            case 4:
                ivPrivilege.setImageResource(R.drawable.ic_pk_bomb);
                break;
            default:
                break;
        }
        // Privileges that are not shown yet are hidden by alpha
        if (pkRank.getShow() == 0) {
            ViewAnimUtils.setSaturation(ivPrivilege, 0.f);
        } else {
            ViewAnimUtils.clearSaturation(ivPrivilege);
        }
    }

}
