/*
 * Shows a small settings popup with an icon and one of two clickable rows, placed next to an
 * anchor point and built through the nested builder. initView shows editText for the CHIEF role
 * and titleText for every other role. bindListener wires each row to a handler that dismisses the
 * popup and then calls onEnd or onBegin on the listener if one is set. updateUI runs both of these
 * steps and then schedules positioning when an anchor is present.
 */
package app.family.dialog.menu;

import android.content.Context;
import android.view.View;

import com.zalrivo.model.pb.Constant;
import com.common.data.AppViewModel;
import com.dallenia.chatroomsignal.widgets.immerselayout.StatusBarUtils;

import app.R;
import app.chatroom.mic.base.BasePopupWindow;
import app.databinding.OperationPanelBaseBinding;
import app.family.callback.OwnerActionListener;

public class OwnerActionDialog extends BasePopupWindow<OperationPanelBaseBinding> {
  public OwnerActionListener listener;
  public int[] anchorLocation;
  public Constant.FamilyMembersRole role;

  public OwnerActionDialog(Context context) {
    super(context);
  }

  @Override
  public void initView() {
    // A null role is not CHIEF, so titleText is shown in that case.
    if (role==Constant.FamilyMembersRole.CHIEF){
      mBinding.editText.setVisibility(View.VISIBLE);
      mBinding.titleText.setVisibility(View.GONE);
    }else{
      mBinding.editText.setVisibility(View.GONE);
      mBinding.titleText.setVisibility(View.VISIBLE);
    }
  }

  private void onTopActionClick(View v) {
    dismiss();
    if (listener == null) {
      return;
    }
    listener.onEnd();
  }

  private void onBottomActionClick(View v) {
    dismiss();
    if (listener == null) {
      return;
    }
    listener.onBegin();
  }

  // Places the panel beside the anchor, keeps it inside the root view and mirrors it for Arabic.
  private void updatePosition() {
    // Example: anchor x 900, panel width 300 and a shift of 40 px give x = 640, so the panel's
    // right edge sits 40 px past the anchor.
    float x = anchorLocation[0] - mBinding.rootLayout.getWidth() + mContext.getResources()
        .getDimensionPixelSize(
            R.dimen.family_owner_menu_shift);
    float y = anchorLocation[1] + StatusBarUtils.getStatus_height() + mContext.getResources()
        .getDimensionPixelSize(
            R.dimen.channel_tool_dialog_margin);
    float height = y + mBinding.rootLayout.getHeight();
    // When the panel would end below the root view, y is reset so the panel ends
    // family_owner_menu_shift2 pixels above the root's bottom edge.
    if (height > mBinding.getRoot()
        .getHeight()) {
      y = mBinding.getRoot()
          .getHeight() - mBinding.rootLayout.getHeight() - mContext.getResources()
          .getDimensionPixelSize(
              R.dimen.family_owner_menu_shift2);
    }
    mBinding.rootLayout.setX(x);
    mBinding.rootLayout.setY(y);
    // The icon gets the same coordinates as the panel, so the two move and mirror together.
    mBinding.iconView.setX(x);
    mBinding.iconView.setY(y);
    if (AppViewModel.getLanguage().equals("ar")){
      // Adding the width and subtracting the shift cancels both terms added to the anchor x, so in
      // Arabic the panel's left edge sits exactly at the anchor x.
      mBinding.rootLayout.setX(x +mBinding.rootLayout.getWidth()-mContext.getResources().getDimensionPixelSize(R.dimen.family_owner_menu_shift));
      mBinding.iconView.setX(x +mBinding.rootLayout.getWidth()-mContext.getResources().getDimensionPixelSize(R.dimen.family_owner_menu_shift));
    }
    mBinding.rootLayout.setVisibility(View.VISIBLE);
    mBinding.iconView.setVisibility(View.VISIBLE);
  }

  @Override
  public void bindListener() {
    mBinding.editText.setOnClickListener(this::onTopActionClick);
    mBinding.titleText.setOnClickListener(this::onBottomActionClick);
  }

  @Override
  public int contentViewId() {
    return R.layout.family_settings_pop;
  }

  @Override
  public void initData() {}

  @Override
  public void loadData() {}

  public void updateUI(){
    initView();
    bindListener();
    if(anchorLocation==null){return;}

    // Delayed so updatePosition reads laid-out sizes; without an anchor this method never runs, so
    // the panel and icon are never made visible by this class.
    mBinding.getRoot().postDelayed(() -> {
      updatePosition();
    },10);

  }

  public static class OwnerActionDialogBuilder{
    public final OwnerActionDialog dialog;

    public OwnerActionDialogBuilder(Context context) {
      dialog = new OwnerActionDialog(context);
    }

    public OwnerActionDialogBuilder setListener(OwnerActionListener listener) {
      dialog.listener = listener;
      return this;
    }

    public OwnerActionDialogBuilder setAnchorLocation(int[] anchorLocation) {
      dialog.anchorLocation = anchorLocation;
      return this;
    }

    public OwnerActionDialogBuilder setRole(Constant.FamilyMembersRole role) {
      dialog.role = role;
      return this;
    }

    /**
     * role must be set before build, because updateUI reads it immediately in initView; the
     * listener is read only when a row is clicked.
     */
    public OwnerActionDialog build(){
      dialog.updateUI();
      return dialog;
    }

  }
}
