/*
 * Binds each pending family member application to a list row: the applicant's avatar, styled name
 * and the date the application was made. BaseQuickAdapter calls convert once per visible row with
 * that row's FamilyMembersInfo.
 */
package app.family.adapter;

import android.widget.TextView;

import com.zalrivo.model.pb.FamilyMembers;
import com.zalrivo.model.pb.User;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.star.R;

import app.util.DateUtils;

public class FamilyApplyAdapter extends BaseQuickAdapter<FamilyMembers.FamilyMembersInfo, BaseViewHolder> {
    public FamilyApplyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, FamilyMembers.FamilyMembersInfo familyMembersInfo) {
        User.UserInfo userInfo = familyMembersInfo.getUserInfo();
        TextView time = baseViewHolder.getView(R.id.time);
        SimpleDraweeView avatar = baseViewHolder.getView(R.id.simpleDraweeView);
        NameTextView multiColorTextView = baseViewHolder.getView(R.id.txtName);

        // The apply time is multiplied by 1000L, treating it as seconds and producing milliseconds
        // in long arithmetic. For example, 86400 becomes 86400000 before it is printed as
        // yyyy-MM-dd.
        time.setText(DateUtils.formatDate("yyyy-MM-dd",familyMembersInfo.getApplytime()*1000L));
        avatar.setImageURI(userInfo.getAvatar());
        multiColorTextView.setNamePb(userInfo);
    }
}
