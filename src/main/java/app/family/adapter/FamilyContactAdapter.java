/*
 * Shows up to five recent contacts, each row filled from a LiveData of NIM user info looked up by
 * contact id through ShareFamilyHelperViewModel. Each bind subscribes the row's avatar and name to
 * that LiveData, scoped to the hosting activity. It keeps the LiveData and its observer as tags on
 * the row view, so the next bind of the same recycled row can detach them first.
 */
package app.family.adapter;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.R;
import com.dallenia.star.family.viewmodel.ShareFamilyHelperViewModel;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class FamilyContactAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
    public FamilyContactAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RecentContact currenContact) {
        SimpleDraweeView avatarImageview = baseViewHolder.getView(R.id.image);
        TextView viewById = baseViewHolder.getView(R.id.tv_name);
        // Tags keyed by R.id.image and R.id.tv_name hold the previous subscription. Removing it
        // keeps a recycled row from also receiving updates for the contact it showed before.
        Object oldData = baseViewHolder.itemView.getTag(R.id.image);
        Object oldObserver = baseViewHolder.itemView.getTag(R.id.tv_name);
        if (oldData instanceof LiveData && oldObserver instanceof Observer) {
            ((LiveData<NimUserInfo>) oldData).removeObserver((Observer<NimUserInfo>) oldObserver);
        }
        LiveData<NimUserInfo> userInfo = ShareFamilyHelperViewModel.Companion.getUserInfo(currenContact.getContactId());
        Observer<NimUserInfo> observer = new Observer<NimUserInfo>() {
                    @Override
                    public void onChanged(NimUserInfo nimUserInfo) {
                        avatarImageview.setImageURI(nimUserInfo.getAvatar());
                        viewById.setText(nimUserInfo.getName());
                    }
                };
        // getContext() must be an AppCompatActivity or this cast throws. The observer then stays
        // active until the activity's lifecycle ends or the row is rebound.
        userInfo.observe((AppCompatActivity) getContext(), observer);
        baseViewHolder.itemView.setTag(R.id.image, userInfo);
        baseViewHolder.itemView.setTag(R.id.tv_name, observer);
    }

    @Override
    public int getItemCount() {
        if(getData() == null){
            return 0;
        }
        // Rows are capped at five, so a list of 8 contacts shows only the first 5.
        if(getData().size() > 5){
            return 5;
        }
        return  getData().size();
    }
}
