/*
 * Shows a popup that lists recent contacts for sharing and has a background area plus two
 * clickable footer views whose handlers the caller supplies. initData builds the adapter and
 * fetches the contacts view model from the hosting activity. initView attaches the adapter and
 * queues the slide-in animation. loadData observes the contacts, and onDataLoaded then either
 * fills the list and records a stat event or hides the list and its title. The confirm, invite and
 * item handlers forward to the caller's listener when one is set and then dismiss; the background
 * handler forwards but does not dismiss.
 */
package app.family.dialog.menu;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.stat.StatEntity;

import app.R;
import app.chatroom.mic.base.BasePopupWindow;
import app.family.adapter.FamilyContactAdapter;
import app.family.request.RecentContactsRepository;
import app.stat2.StatManager;
import app.ui.binding.DialogShareFamilyBaseBinding;
import app.user.info.UserManager;

import java.util.Collection;
import java.util.List;

public class FamilyShareDialog extends BasePopupWindow<DialogShareFamilyBaseBinding> {
  /**
   * Fetched from the activity's ViewModelProvider, so this instance is shared with anything else
   * in the same activity that requests this class; the context must therefore be an
   * AppCompatActivity.
   */
  public RecentContactsRepository viewModel;
  public FamilyContactAdapter adapter;
  public View.OnClickListener backgroundClickListener;
  public View.OnClickListener confirmListener;
  public View.OnClickListener inviteListener;
  /**
   * Passed unchanged as the third field of the stat event sent when contacts load.
   */
  public String source;

  public FamilyShareDialog(Context context, String source) {
    super(context);
    this.source = source;
  }

  @Override
  public int contentViewId() {
    return R.layout.dialog_share_family;
  }

  @Override
  public void bindListener() {
    mBinding.getRoot().setOnClickListener(this::onBackgroundClick);
    mBinding.divider.setOnClickListener(this::onConfirmClick);
    mBinding.footerDivider.setOnClickListener(this::onInviteClick);
  }

  @Override
  public void initData() {
    // Must run before initView and before setItemClickListener, because both use adapter directly.
    adapter = new FamilyContactAdapter(R.layout.recycler_family_share_layout);
    viewModel =
        new ViewModelProvider((AppCompatActivity) mContext).get(RecentContactsRepository.class);
  }

  @Override
  public void initView() {
    mBinding.recyclerView.setAdapter(adapter);
    mBinding.container.post(this::animateIn);
  }

  @Override
  public void loadData() {
    // Observed with the activity as lifecycle owner, so onDataLoaded can run again for each new
    // result instead of just once.
    viewModel.getRecentContacts()
        .observe((AppCompatActivity) mContext, this::onDataLoaded);
  }

  private void onBackgroundClick(View v) {
    if (backgroundClickListener != null) {
      backgroundClickListener.onClick(v);
    }
  }

  private void onConfirmClick(View v) {
    if (confirmListener != null) {
      confirmListener.onClick(v);
    }
    dismiss();
  }

  private void onInviteClick(View v) {
    if (inviteListener != null) {
      inviteListener.onClick(v);
    }
    dismiss();
  }

  // Slides the panel up from below its own height into its laid-out position.
  private void animateIn() {
    float originalY = mBinding.container.getTranslationY();
    // With translationY 0 and a 600 px tall container, the panel animates from 600 to 0 over 200
    // ms, which starts it one full height lower than its final place.
    float startY = mBinding.container.getTranslationY() + mBinding.container.getHeight();
    ObjectAnimator animator =
        ObjectAnimator.ofFloat(mBinding.container, "translationY", startY, originalY);
    animator.setDuration(200);
    animator.start();
  }

  /**
   * Only a successful result holding a non-empty list fills the adapter and sends the stat event,
   * with the follower count as text. Failure, null data or an empty list hides the list and its
   * title instead, and nothing here makes them visible again on a later result.
   */
  private void onDataLoaded(DataResult d) {
    if (d.isSucceed() && d.getData() != null && ((List) d.getData())
        .size() > 0) {
      adapter.setList((Collection) d.getData());
      StatManager.instance.trackEvent("family_share_chat_show", new StatEntity(
          UserManager.getInstance().getFollowerCount() + "","",source));
      return;
    }
    mBinding.recyclerView.setVisibility(View.GONE);
    mBinding.titleText.setVisibility(View.GONE);
  }

  private void onItemClick(com.chad.library.adapter.base.listener.OnItemClickListener itemClickListener, BaseQuickAdapter adapter, View view, int position) {
    if (itemClickListener != null) {
      itemClickListener.onItemClick(adapter, view, position);
    }
    dismiss();
  }

  public void setBackgroundClickListener(View.OnClickListener backgroundClickListener) {
    this.backgroundClickListener = backgroundClickListener;
  }

  public void setConfirmListener(View.OnClickListener confirmListener) {
    this.confirmListener = confirmListener;
  }

  public void setItemClickListener(com.chad.library.adapter.base.listener.OnItemClickListener itemClickListener) {
    // The adapter named inside the lambda is the one the library passes to the click callback, not
    // the field.
    adapter.setOnItemClickListener((adapter, v, pos) -> onItemClick(itemClickListener, adapter, v, pos));
  }

  public void setInviteListener(View.OnClickListener inviteListener) {
    this.inviteListener = inviteListener;
  }
}
