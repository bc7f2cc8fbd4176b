/*
 * Shows family members as selectable rows with avatar, level, score and role badge, and keeps the
 * chosen members in selectedMembers. toggleSelection moves one member into or out of that list and
 * sends a payload, so only the check box is refreshed. A full bind through convert also greys out
 * and blocks rows that isDisabled rejects. requiredRole should be set before rows bind, or the
 * role check throws, the exception is swallowed, and the row stays enabled unless the uid check
 * catches it. removeMembers drops rows and selections by uid, and getSelectedUids joins the chosen
 * uids into text.
 */
package app.chat.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.family.util.FamilyUtils;

import com.zalrivo.model.pb.Constant;
import com.zalrivo.model.pb.FamilyMembers;
import com.zalrivo.model.pb.User;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.data.AppViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

import java.util.ArrayList;
import java.util.List;

public class FamilyMembersAdapter extends BaseQuickAdapter<FamilyMembers.FamilyMembersInfo,
    BaseViewHolder> {

  /**
   * contains and remove rely on FamilyMembersInfo.equals and scan the list, so every bind and
   * every toggle costs time in proportion to the number of chosen members.
   */
  public List<FamilyMembers.FamilyMembersInfo> selectedMembers = new ArrayList<>();
  /**
   * Members whose role number is at or below this role's number are disabled. If this is left
   * null, the comparison throws inside isDisabled and is treated as not disabled.
   */
  public Constant.FamilyMembersRole requiredRole;

  public FamilyMembersAdapter(int layoutResId) {
    super(layoutResId);
  }

  @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
  @Override
  public void convert(BaseViewHolder holder, FamilyMembers.FamilyMembersInfo item) {
    CheckBox checkBox = holder.getView(R.id.choose_cb);
    TextView nickname = holder.getView(R.id.tv_nickname);
    SimpleDraweeView avatar = holder.getView(R.id.sdv_avatar);
    LevelTextView level = holder.getView(R.id.tv_level);
    TextView score = holder.getView(R.id.tv_score);
    TextView title = holder.getView(R.id.tv_member_title);
    ImageView ivTitle = holder.getView(R.id.iv_member_title);

    final User.UserInfo userInfo = item.getUserInfo();
    nickname.setText(userInfo.getNickname());
    avatar.setImageURI(userInfo.getAvatar());
    level.setRank(userInfo.getLevel().getLevel());
    level.setVipRank(userInfo.getVipLevel());
    // Concatenating with an empty string turns the score into text for setText.
    score.setText("" + item.getScore());

    // Check state is recomputed on every full bind because a recycled row may still show an
    // earlier member's state.
    checkBox.setChecked(selectedMembers.contains(item));

    // CHIEF and VICE_CHIEF get an enabled title and MANAGER and HOST a disabled one, each with its
    // own icon. Every other role hides both views with INVISIBLE, which keeps their space in the
    // row.
    switch (item.getRole()) {
      case CHIEF:
        title.setVisibility(View.VISIBLE);
        ivTitle.setVisibility(View.VISIBLE);
        title.setEnabled(true);
        title.setText(FamilyUtils.getRoleName(getContext(), Constant.FamilyMembersRole.CHIEF));
        ivTitle.setImageDrawable(getContext().getDrawable(R.drawable.family_president_title_icon));
        break;
      case VICE_CHIEF:
        title.setVisibility(View.VISIBLE);
        ivTitle.setVisibility(View.VISIBLE);
        title.setEnabled(true);
        title.setText(FamilyUtils.getRoleName(getContext(), Constant.FamilyMembersRole.VICE_CHIEF));
        ivTitle.setImageDrawable(getContext().getDrawable(R.drawable.family_vice_president_title_icon));
        break;
      case MANAGER:
        title.setVisibility(View.VISIBLE);
        ivTitle.setVisibility(View.VISIBLE);
        title.setEnabled(false);
        title.setText(FamilyUtils.getRoleName(getContext(), Constant.FamilyMembersRole.MANAGER));
        ivTitle.setImageDrawable(getContext().getDrawable(R.drawable.family_member_title_icon));
        break;
      case HOST:
        title.setVisibility(View.VISIBLE);
        ivTitle.setVisibility(View.VISIBLE);
        title.setEnabled(false);
        title.setText(FamilyUtils.getRoleName(getContext(), Constant.FamilyMembersRole.HOST));
        ivTitle.setImageDrawable(getContext().getDrawable(R.drawable.host_icon));
        break;
      default:
        title.setVisibility(View.INVISIBLE);
        ivTitle.setVisibility(View.INVISIBLE);
        break;
    }

    // Both branches reset clickability, check box visibility, nickname colour and the avatar
    // overlay, so a recycled row never keeps the look of the previous member.
    if (isDisabled(item)) {
      holder.itemView.setClickable(false);
      checkBox.setVisibility(View.INVISIBLE);
      nickname.setTextColor(Color.parseColor("#BDBFC7"));
      // Grey circular overlay on the avatar of members that cannot be selected
      com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = avatar.getHierarchy();
      com.facebook.drawee.drawable.RoundedColorDrawable overlay = new com.facebook.drawee.drawable.RoundedColorDrawable(Color.parseColor("#DDE6E6E6"));
      overlay.setCircle(true);
      hierarchy.setOverlayImage(overlay);
    } else {
      holder.itemView.setClickable(true);
      checkBox.setVisibility(View.VISIBLE);
      nickname.setTextColor(getContext().getColor(R.color.black));
      com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = avatar.getHierarchy();
      // Clearing the overlay removes the circle a disabled member may have left on this reused
      // avatar view.
      hierarchy.setOverlayImage(null);
    }
  }

  @Override
  public void convert(BaseViewHolder holder, FamilyMembers.FamilyMembersInfo item, List<?> payloads) {
    // A non-empty payload, such as the one toggleSelection sends, refreshes only the check box and
    // skips the image and text binds.
    if (payloads.isEmpty()) {
      convert(holder, item);
    } else {
      CheckBox checkBox = holder.getView(R.id.choose_cb);
      checkBox.setChecked(selectedMembers.contains(item));
    }
  }

  public void removeMembers(List<Long> retUids) {
    // Walking from the end keeps the indices still to be visited valid while the data shrinks. For
    // uids [1,2,3] and retUids [2]: i=2 keeps 3, i=1 removes 2, and i=0 keeps 1.
    for (int i = getData().size() - 1; i >= 0; i--) {
      FamilyMembers.FamilyMembersInfo info = getData().get(i);
      if (retUids.contains(info.getUid())) {
        remove(info);
        // The member also leaves the selection, so getSelectedUids no longer reports a uid whose
        // row is gone.
        selectedMembers.remove(info);
      }
    }
  }

  public String getSelectedUids() {
    StringBuilder stringBuilder = new StringBuilder();
    for (int i = 0; i < selectedMembers.size(); i++) {
      // No comma is added after the last uid. Chosen uids 5, 8, 13 give "5,8,13", and an empty
      // selection gives an empty string.
      if (i == selectedMembers.size() - 1) {
        stringBuilder.append(selectedMembers.get(i).getUid());
      } else {
        stringBuilder.append(selectedMembers.get(i).getUid());
        stringBuilder.append(",");
      }
    }
    return stringBuilder.toString();
  }

  /**
   * Returns true when the item's uid, as a string, equals the value of
   * AppViewModel.accessor.isLoggedIn(), or when the item's role number is not above requiredRole's
   * number. If requiredRole has number 2, members with number 2 or lower are disabled and one with
   * number 3 stays selectable. Any exception gives false.
   */
  public final boolean isDisabled(FamilyMembers.FamilyMembersInfo item) {
    try {
      if (TextUtils.equals(AppViewModel.accessor.isLoggedIn(), String.valueOf(item.getUid()))) {
        return true;
      }
      if (item.getRole().getNumber() <= requiredRole.getNumber()) {
        return true;
      }
    } catch (Exception e) {
      return false;
    }
    return false;
  }

  public void setRequiredRole(Constant.FamilyMembersRole requiredRole) {
    this.requiredRole = requiredRole;
  }

  /**
   * position is used both to index getData() and to notify the adapter, so it must be a data
   * position.
   */
  public void toggleSelection(int position) {
    FamilyMembers.FamilyMembersInfo item = getData().get(position);
    if (selectedMembers.contains(item)) {
      selectedMembers.remove(item);
    } else {
      selectedMembers.add(item);
    }
    // The new Object() is a non-empty payload, so the three-argument convert updates only the
    // check box.
    notifyItemChanged(position, new Object());
  }
}
