/*
 * A centered dialog that shows a gift image and records stat events around it. getViewDataBinding
 * inflates ItemInfoBinding, stores it and binds this dialog as its viewModel. showGift and onClick
 * read that stored binding and throw if it has not been created yet. setListener supplies the
 * cancel callback and the stat source that show and onClick attach to their events, so call it
 * before show. Any click closes the dialog, but only a click on the logo view counts as cancel.
 */
package app.gift.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.stat2.StatManager;
import app.ui.base.BaseDialog;
import app.ui.binding.ItemInfoBinding;

import com.common.data.AppViewModel;
import com.dallenia.star.R;
import com.dallenia.stat.StatEntity;

import kotlin.jvm.internal.Intrinsics;

public final class GiftPopupDialog extends BaseDialog<GiftPopupDialog.Builder> {
  public ItemInfoBinding binding;

  public Listener listener;
  /**
   * Stays null until setListener is called; in that case show logs a null source.
   */
  public String statSource;

  public GiftPopupDialog(Context mContext, Builder mBuilder) {
    super(mContext, mBuilder);
    Intrinsics.checkNotNullParameter(mContext, "mContext");
    Intrinsics.checkNotNullParameter(mBuilder, "mBuilder");
  }

  /**
   * Needs getViewDataBinding to have run first; it makes the avatar visible and loads giftUrl into
   * it.
   */
  public final void showGift(String giftUrl) {
    Intrinsics.checkNotNullParameter(giftUrl, "giftUrl");
    ItemInfoBinding current = binding;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    }
    current.avatar.setVisibility(View.VISIBLE);
    ItemInfoBinding again = binding;
    if (again == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    }
    again.avatar.setImageURI(giftUrl);
  }

  public final void setListener(GiftPopupDialog.Listener listener, String statSource) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = listener;
    this.statSource = statSource;
  }

  @Override
  public ViewDataBinding getViewDataBinding() {
    ItemInfoBinding inflated = ItemInfoBinding.inflate(LayoutInflater.from(this.getContext()));
    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context))");
    // The binding is stored before it is used so that later calls to showGift and onClick find the
    // same instance.
    this.binding = inflated;
    if (inflated == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    }

    inflated.setViewModel(this);
    ItemInfoBinding current = this.binding;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    }
    return current;
  }

  @Override
  public void initView(Context mContext, View contentView) {
    // Back presses and taps outside the dialog do not cancel it.
    this.setCancelable(false);
  }

  @Override
  public int getRootLayout(Context mContext, Builder mBuilder) {
    return R.layout.dialog_recharge;
  }

  @Override
  public int getDialogGravity() {
    return Gravity.CENTER;
  }

  @Override
  public void show() {
    // The show event is logged after the base show, with the login state and the source given to
    // setListener.
    super.show();
    StatManager.INSTANCE.trackEvent("bind_popup_gift_send_show", new StatEntity(AppViewModel.Companion.isLoggedIn(), statSource, null, null, null, null, null, null, null, 508, null));
  }

  @Override
  public void onClick(View view) {
    ItemInfoBinding current = binding;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinding");
      throw null;
    }
    // Only the logo counts as cancel: it logs the cancel event and calls the listener before
    // dismiss. Clicks on any other view dismiss the dialog without doing either.
    if (Intrinsics.areEqual(view, current.logo)) {
      StatManager.INSTANCE.trackEvent("bind_popup_gift_cancel_click", new StatEntity(AppViewModel.Companion.isLoggedIn(), statSource, null, null, null, null, null, null, null, 508, null));
      Listener cancelListener = listener;
      if (cancelListener != null) {
        cancelListener.onCancelClick();
      }
    }

    this.dismiss();
  }

  public interface Listener {
      void onCancelClick();
  }

  public static final class Builder extends BaseDialog.DialogBuilder<Builder> {

    /**
     * Builds the dialog with this builder's settings.
     */
    public final GiftPopupDialog create(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return new GiftPopupDialog(context, this);
    }
  }
}
