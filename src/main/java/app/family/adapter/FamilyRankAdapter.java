/*
 * Binds each family member to a ranking row showing rank number, styled name, avatar, level, VIP
 * level, score and a role badge. A caller-set role decides whether a row's headwear image shows,
 * by comparing it with the member's own role.
 */
package app.family.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.FamilyMembers;
import com.zalrivo.model.pb.User;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;
import com.dallenia.star.R;

import app.family.util.FamilyUtils;
import app.user.info.UserManager;

public class FamilyRankAdapter extends BaseQuickAdapter<FamilyMembers.FamilyMembersInfo, BaseViewHolder> {

    public boolean highlighted;
    /**
     * Role set through setRole for comparison with each member's role; while it is null, every
     * headwear is hidden.
     */
    public Constant.FamilyMembersRole role;

    public FamilyRankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void convert(BaseViewHolder baseViewHolder, FamilyMembers.FamilyMembersInfo familyMembersInfo) {
        NameTextView multiColorTextView = baseViewHolder.getView(R.id.txtName);
        SimpleDraweeView avatar = baseViewHolder.getView(R.id.simpleDraweeView);
        LevelTextView levelTextView = baseViewHolder.getView(R.id.tv_level);
        TextView likeNum = baseViewHolder.getView(R.id.likeNum);

        ImageView headwear = baseViewHolder.getView(R.id.headwear);
        TextView viewById = baseViewHolder.getView(R.id.tv_role);
        TextView viewById1 = baseViewHolder.getView(R.id.rank);
        ImageView image = baseViewHolder.getView(R.id.iv_role);

        // The rank text is the row's layout position plus one, so the top row reads "1". It
        // follows list order rather than any value in the data.
        viewById1.setText((baseViewHolder.getLayoutPosition() + 1) +"");

        User.UserInfo userInfo = familyMembersInfo.getUserInfo();
        multiColorTextView.setNamePb(userInfo);
        avatar.setImageURI(userInfo.getAvatar());
        levelTextView.setRank(userInfo.getLevel().getLevel());
        levelTextView.setVipRank(userInfo.getVipLevel());

        // Headwear shows only when all of these hold: role is set, the member's family id equals
        // the value returned by UserManager getFollowerCount(), and the member's role number is
        // nonzero and above role's number. For example, role number 1 with member role number 3
        // shows it, while member number 1 or 0 hides it. Every branch sets visibility explicitly
        // because recycled rows keep their previous state.
        if(role!=null && familyMembersInfo.getFamilyid()==UserManager.getInstance().getFollowerCount()){
            if(familyMembersInfo.getRole().getNumber()==0){
                headwear.setVisibility(View.INVISIBLE);
            }else if(familyMembersInfo.getRole().getNumber() > role.getNumber()){
                headwear.setVisibility(View.VISIBLE);
            }else {
                headwear.setVisibility(View.INVISIBLE);
            }
        }else {
            headwear.setVisibility(View.INVISIBLE);
        }

        // Score is printed as its plain number, with no grouping or units.
        likeNum.setText(familyMembersInfo.getScore()+"");

        // Each listed role sets visibility, enabled state, colour, text, background and icon, so a
        // recycled row carries nothing over from its previous member. CHIEF and VICE_CHIEF leave
        // the label enabled, while MANAGER and HOST disable it. Any other role, ORDINARY included,
        // removes both label and icon with GONE.
        switch (familyMembersInfo.getRole()) {
            case CHIEF:
                viewById.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
                viewById.setEnabled(true);
                viewById.setText(FamilyUtils.getRoleName(getContext(), Constant.FamilyMembersRole.CHIEF));
                viewById.setTextColor(Color.WHITE);
                viewById.setBackgroundResource(R.drawable.bg_member_president);
                image.setImageDrawable(getContext().getDrawable(R.drawable.ic_president));
                break;
            case VICE_CHIEF:
                viewById.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
                viewById.setEnabled(true);
                viewById.setTextColor(Color.parseColor("#222B45"));
                viewById.setText(FamilyUtils.getRoleName(getContext(), Constant.FamilyMembersRole.VICE_CHIEF));
                viewById.setBackgroundResource(R.drawable.bg_member_vice);
                image.setImageDrawable(getContext().getDrawable(R.drawable.ic_vice));
                break;
            case MANAGER:
                viewById.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
                viewById.setEnabled(false);
                viewById.setTextColor(Color.parseColor("#222B45"));
                viewById.setText(FamilyUtils.getRoleName(getContext(), Constant.FamilyMembersRole.MANAGER));
                viewById.setBackgroundResource(R.drawable.bg_role);
                image.setImageDrawable(getContext().getDrawable(R.drawable.ic_guanli));
                break;
            case HOST:
                viewById.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
                viewById.setEnabled(false);
                viewById.setTextColor(Color.parseColor("#222B45"));
                viewById.setText(FamilyUtils.getRoleName(getContext(), Constant.FamilyMembersRole.HOST));
                viewById.setBackgroundResource(R.drawable.bg_role);
                image.setImageDrawable(getContext().getDrawable(R.drawable.ic_host));
                break;
            default:
                viewById.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only assigns the field; rows already on screen keep their headwear state until they are
     * bound again.
     */
    public void setRole(Constant.FamilyMembersRole familyMembersRole){
        role = familyMembersRole;
    }
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
