/*
 * Shows a floating menu of up to five member actions placed next to an anchor point. The nested
 * builder fills in the fields and then calls updateUI. updateUI binds the click handlers. If an
 * anchor is set, it schedules positioning, chooses the visible rows from the current user's role,
 * and then hides at most one more row based on the target member's role. Each row's handler
 * dismisses the popup and, if a callback is set, passes memberId and position to a different
 * TimerListener method.
 */
package app.family.dialog.menu;

import android.content.Context;
import android.view.View;

import com.zalrivo.model.pb.Constant;
import com.common.data.AppViewModel;
import com.dallenia.chatroomsignal.widgets.immerselayout.StatusBarUtils;

import app.R;
import app.chatroom.mic.base.BasePopupWindow;
import app.family.callback.TimerListener;
import app.ui.binding.LinearGroupBinding;

public class MemberActionDialog extends BasePopupWindow<LinearGroupBinding> {
  /**
   * memberId and position are the two values handed to whichever callback method a row click
   * reaches.
   */
  public long memberId;
  public int position;
  public int index;
  public TimerListener callback;
  /**
   * Screen coordinates of the anchor, with x at index 0 and y at index 1; when null, updateUI
   * returns before positioning and before any row visibility is set.
   */
  public int[] anchorLocation;
  public Constant.FamilyMembersRole role;
  public Constant.FamilyMembersRole targetRole;

  public MemberActionDialog(
      Context context) {
    super(context);
  }

  @Override
  public int contentViewId() {
    return R.layout.dialog_member_operation;
  }

  @Override
  public void initView() {}

  /**
   * Dismisses before the null check, so the popup closes even when no callback is set; the top row
   * reports through onResume.
   */
  private void onTransferClick(View v){
    dismiss();
    if (callback == null) {
      return;
    }
    callback.onResume(memberId,position);
  }

  private void onSetViceChiefClick(View v){
    dismiss();
    if (callback == null) {
      return;
    }
    callback.onReset(memberId, position);
  }

  private void onSetManagerClick(View v){
    dismiss();
    if (callback == null) {
      return;
    }
    callback.onStop(memberId,position);
  }

  private void onRemoveMemberClick(View v){
    dismiss();
    if (callback == null) {
      return;
    }
    callback.onPause(memberId,position);
  }

  private void onViewProfileClick(View v){
    dismiss();
    if (callback == null) {
      return;
    }
    callback.onStart(memberId,position);
  }

  @Override
  public void bindListener() {
    mBinding.topLayout.setOnClickListener(this::onTransferClick);
    mBinding.leftLayout.setOnClickListener(this::onSetViceChiefClick);
    mBinding.middleLayout.setOnClickListener(this::onSetManagerClick);
    mBinding.bottomLayout.setOnClickListener(this::onRemoveMemberClick);
    mBinding.footerLayout.setOnClickListener(this::onViewProfileClick);
  }

  // Places the menu beside the anchor, keeps it inside the root view and mirrors it for Arabic.
  private void updateMenuPosition() {
    // Example: anchor (900, 1500), menu 300 wide and 400 tall, status bar 60, margin 20 and root
    // 1800 tall give x = 665 and y = 1580; the bottom would reach 1980, so the clamp below moves y
    // to 1390.
    float x = anchorLocation[0] - mBinding.rootLayout.getWidth();
    x += 65;
    float y = anchorLocation[1] + StatusBarUtils.getStatus_height();
    y += mContext.getResources().getDimensionPixelSize(R.dimen.channel_tool_dialog_margin);
    float height = mBinding.rootLayout.getHeight() + y;
    // When the menu would extend past the bottom of the root view, y is replaced so the menu ends
    // 10 px above that edge.
    if (height > mBinding.getRoot().getHeight()) {
      y = mBinding.getRoot().getHeight() - mBinding.rootLayout.getHeight() - 10;
    }
    mBinding.rootLayout.setX(x);
    mBinding.rootLayout.setY(y);
    // In Arabic the menu moves right by its own width, so its left edge lands at anchor x plus 65,
    // where its right edge would otherwise be.
    if (AppViewModel.getLanguage().equals("ar")){
      mBinding.rootLayout.setX(x + mBinding.rootLayout.getWidth());
    }
    mBinding.rootLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void initData() {}

  @Override
  public void loadData() {}

  public void updateUI(){
    initView();
    bindListener();
    // Returning here also skips both role switches, so the rows keep the visibility the layout
    // defines when no anchor is given.
    if(anchorLocation==null){return;}
    // Delayed so that updateMenuPosition reads the sizes of views that have been laid out, not the
    // zero sizes a view reports before layout.
    mBinding.getRoot().postDelayed(() -> {
      updateMenuPosition();
    },100);
    // Actions available depend on the current user's role
    switch (role){
      case CHIEF:
        mBinding.topLayout.setVisibility(View.VISIBLE);
        mBinding.leftLayout.setVisibility(View.VISIBLE);
        mBinding.middleLayout.setVisibility(View.VISIBLE);
        mBinding.bottomLayout.setVisibility(View.VISIBLE);
        mBinding.footerLayout.setVisibility(View.VISIBLE);
        break;
      case VICE_CHIEF:
        mBinding.topLayout.setVisibility(View.GONE);
        mBinding.leftLayout.setVisibility(View.VISIBLE);
        mBinding.middleLayout.setVisibility(View.VISIBLE);
        mBinding.bottomLayout.setVisibility(View.VISIBLE);
        mBinding.footerLayout.setVisibility(View.VISIBLE);
        break;
      case MANAGER:
        mBinding.topLayout.setVisibility(View.GONE);
        mBinding.leftLayout.setVisibility(View.GONE);
        mBinding.middleLayout.setVisibility(View.VISIBLE);
        mBinding.bottomLayout.setVisibility(View.VISIBLE);
        mBinding.footerLayout.setVisibility(View.VISIBLE);
        break;
      case HOST:
      case ORDINARY:
        mBinding.topLayout.setVisibility(View.GONE);
        mBinding.leftLayout.setVisibility(View.GONE);
        mBinding.middleLayout.setVisibility(View.GONE);
        mBinding.bottomLayout.setVisibility(View.GONE);
        mBinding.footerLayout.setVisibility(View.GONE);
        break;
    }
    // Hide the action matching the target member's current role
    switch (targetRole){
      case VICE_CHIEF:
        mBinding.topLayout.setVisibility(View.GONE);
        break;
      case MANAGER:
        mBinding.leftLayout.setVisibility(View.GONE);
        break;
      case HOST:
        mBinding.middleLayout.setVisibility(View.GONE);
        break;
      case ORDINARY:
        mBinding.bottomLayout.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Role, target role and anchor must be set before build, because updateUI reads them there;
   * callback, memberId and position are read only when a row is clicked.
   */
  public static class MemberActionDialogBuilder{
    public final MemberActionDialog dialog;

    public MemberActionDialogBuilder(Context context) {
      dialog = new MemberActionDialog(context);
    }

    public MemberActionDialogBuilder setCallback(TimerListener callback) {
      dialog.callback = callback;
      return this;
    }

    public MemberActionDialogBuilder setAnchorLocation(int[] anchorLocation) {
      dialog.anchorLocation = anchorLocation;
      return this;
    }

    public MemberActionDialogBuilder setRoles(Constant.FamilyMembersRole role,Constant.FamilyMembersRole targetRole) {
      dialog.role = role;
      dialog.targetRole = targetRole;
      return this;
    }

    public MemberActionDialogBuilder setPosition(int position) {
      dialog.position = position;
      return this;
    }

    public MemberActionDialogBuilder setIndex(int index) {
      dialog.index = index;
      return this;
    }

    public MemberActionDialogBuilder setMemberId(long memberId) {
      dialog.memberId = memberId;
      return this;
    }

    public MemberActionDialog build(){
      dialog.updateUI();
      return dialog;
    }

  }
}
