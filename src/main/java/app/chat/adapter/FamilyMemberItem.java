/*
 * Binds family members into item_member_avatar rows and sets each row's avatar from the member's
 * user info. List diffing uses the shared family-members callback from DiffCallbacks.
 */
package app.chat.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.LayoutBindingAdapter;
import app.ui.binding.ItemMemberAvatarBinding;
import app.ui.store.DiffCallbacks;

import com.zalrivo.model.pb.FamilyMembers;

public final class FamilyMemberItem
    extends LayoutBindingAdapter<FamilyMembers.FamilyMembersInfo, ItemMemberAvatarBinding> {

  public FamilyMemberItem(Context context) {
    super(context, R.layout.item_member_avatar, DiffCallbacks.getFamilyMembersCallback());
  }

  @Override
  public void onBindItem(ItemMemberAvatarBinding binding, FamilyMembers.FamilyMembersInfo item,
      RecyclerView.ViewHolder holder) {
    if(binding!=null && binding.avatarView!=null) {
      // A null item or null user info yields a null URI instead of an exception, and the call is
      // still made for that row.
      binding.avatarView.setImageURI(item!=null
          && item.getUserInfo()!=null?item.getUserInfo().getAvatar():null);
    }
  }
}
