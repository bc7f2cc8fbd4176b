/*
 * Shows the avatars of at most the first five family members as a compact preview row.
 */
package app.family.adapter;

import android.net.Uri;

import com.zalrivo.model.pb.FamilyMembers;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.R;

import java.util.List;

public class PreviewMemberAdapter extends BaseQuickAdapter<FamilyMembers.FamilyMembersInfo, BaseViewHolder> {


    public PreviewMemberAdapter(int layoutResId, List<FamilyMembers.FamilyMembersInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, FamilyMembers.FamilyMembersInfo familyMembersInfo) {
        SimpleDraweeView view = baseViewHolder.getView(R.id.image);
        // The avatar string is parsed into a Uri before the drawee view loads it.
        view.setImageURI(Uri.parse(familyMembersInfo.getUserInfo().getAvatar()));
    }

    @Override
    public int getItemCount() {
        // Caps the count at five, so 3 members show 3 rows and 8 members show 5. getData() must be
        // non-null here.
        return Math.min(getData().size(), 5);
    }
}
