/*
 * Lists the room backgrounds that must be paid for, and lets the user wear a bought one, take off
 * the worn one or buy one through the recharge dialog. onViewCreated reads the ids, creates the
 * view model and loads the NEED_PAY_YES list. onResume reloads it and logs a "pay" view event. A
 * purchase made in BackgroundRechargeDialog reports back through its listener to
 * showPurchaseSuccess, whose bottom popup offers to wear the new background at once; declining
 * just reloads. Each successful wear or cancel posts on the "bg_change" bus and reloads the list.
 */
package app.room.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.RoomBackground;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.popview.RoomPopManager;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.chatroomsignal.widgets.AppPopupWindow;
import com.dallenia.stat.StatEntity;

import app.chatroom.mic.base.BaseBindingFragment;
import app.context.AppContext;
import app.databinding.PaidRoomListBaseBinding;
import app.pk.ui.RoomBackgroundStoreAdapter;
import app.room.viewmodel.RoomBackgroundViewModel;
import app.stat2.StatManager;
import app.util.CollectionUtils;
import app.util.GridSpacingDecoration;
import app.util.ToastUtils;

import java.util.List;

public final class PaidBackgroundFragment extends BaseBindingFragment<PaidRoomListBaseBinding> {
  public static final Companion companion = new Companion();

  public final RoomBackgroundStoreAdapter adapter = new RoomBackgroundStoreAdapter();

  /**
   * Null until onViewCreated passes its id check; only loadBackgrounds tests it before use.
   */
  public RoomBackgroundViewModel viewModel;

  /**
   * Replaced in onViewCreated by the "room_id" argument: 0 when the key is missing, null when
   * there are no arguments.
   */
  public Long roomId = -1L;

  public Long userId = -1L;

  @Override
  public int getContentView(Bundle bundle) {
    return R.layout.fragment_paid_background;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The list is fetched again on every resume, which on first display repeats the request
    // onViewCreated made; the logged id field joins user and room, e.g. "42|7".
    loadBackgrounds();
    // 500 and the trailing null are the default-argument mask and marker of the Kotlin constructor
    StatManager.instance.trackEvent("room_background_show", new StatEntity(
        RoomUserStatus.INSTANCE.getUserRoleForStat(),
        this.userId + "|" + this.roomId,
        null,
        "pay",
        null,
        null,
        null,
        null,
        null, 500, null));
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    Bundle arguments = getArguments();
    roomId = arguments == null ? null : Long.valueOf(arguments.getLong("room_id"));
    Bundle arguments1 = getArguments();
    userId = arguments1 != null ? Long.valueOf(arguments1.getLong("user_id")) : null;

    // Setup is skipped only when both ids are negative, leaving the view model null so later loads
    // do nothing.
    if (roomId < 0 && userId < 0) {
      return;
    }

    ViewModel model = new ViewModelProvider(this).get(RoomBackgroundViewModel.class);
    viewModel = (RoomBackgroundViewModel) model;

    RecyclerView backgroundListView = view.findViewById(R.id.rv_paid);
    RecyclerView recyclerView = backgroundListView;
    recyclerView.setAdapter(adapter);

    // Grid spacing comes from a dimension resource and is mirrored when the activity lays out
    // right to left.
    new GridSpacingDecoration.Builder().skipDrawing()
        .dividerSize(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_30))
        .rtl(CollectionUtils.isRtl(mActivity))
        .build().attachTo(recyclerView);
    loadBackgrounds();
    adapter.setUseClickListener(new RoomBackgroundStoreAdapter.BackgroundUseListener<RoomBackground.BackgroundInfo>() {

      /**
       * 背景换取
       * */
      @Override
      public void onUse(RoomBackground.BackgroundInfo item) {
        // Unlike the free list, a bought, unworn item is worn directly here, while an unbought,
        // unworn one opens the purchase dialog; a worn item is taken off in both lists.
        if (item.getIsBuy()) {
          if (item.getIsWearing()) {
            wearBackground(item);
          } else {
            if (userId == null || roomId == null) {
              return;
            }
            // Observed on the view's lifecycle so a late reply is ignored once the view is gone;
            // success reloads the list, posts the item's URL to "bg_change" and toasts.
            viewModel.wearBackground(userId, item.getBackgroundId(), roomId)
                .observe(getViewLifecycleOwner(), result -> {
                  if (result.isSucceed()) {
                    loadBackgrounds();
                    LiveEventBus.get("bg_change").post(item.getBackgroundUrl());
                    ToastUtils.showText(getString(R.string.cr_dress_up_success));
                  } else {
                    ToastUtils.showText(getString(R.string.cr_failed_to_dress_up));
                  }
                });
          }
        } else {
          if (item.getIsWearing()) {
            wearBackground(item);
          } else {
            if (roomId == null || userId == null) {
              return;
            }
            // The dialog reports a completed purchase with the bought id and URL, and those
            // values, not the tapped item, drive the follow-up offer to wear it.
            BackgroundRechargeDialog dialog = BackgroundRechargeDialog.Companion.newInstance(roomId, userId, item);
            dialog.setPurchaseStatusListener(new BackgroundRechargeDialog.PurchaseStatusListener() {
              @Override
              public void onPurchaseSucceeded(long backgroundId, String backgroundUrl) {
                showPurchaseSuccess(backgroundId, backgroundUrl);
              }
            });
            dialog.showAllowingStateLoss(getChildFragmentManager());
          }
        }
      }
    });
  }

  /**
   * Requests the NEED_PAY_YES list and swaps it into the adapter, or toasts the server's error
   * text; without both ids and the view model it does nothing.
   */
  public final void loadBackgrounds() {
    if (userId != null && roomId != null && viewModel != null) {
      viewModel.getBackgrounds(userId, RoomBackground.RoomBackgroundNeedPayType.NEED_PAY_YES, roomId)
          .observe(getViewLifecycleOwner(), result -> {
            if (result.isSucceed()) {
              List<RoomBackground.BackgroundInfo> infos = result.getData().getInfosList();
              getAdapter().setData(infos);
            } else {
              ToastUtils.showText(result.getErrorMessage());
            }
          });
    }
  }

  public final RoomBackgroundStoreAdapter getAdapter() {
    return adapter;
  }

  /**
   * Builds and shows a bottom popup whose positive button text is the message argument and whose
   * negative button reads cancel. Positive closes the popup with dismissDirectly before running
   * the callback. Negative dismisses it and reloads the list, so the list is refreshed after a
   * purchase even when the user declines to wear it. The popup is returned to the caller.
   */
  public final AppPopupWindow showConfirmPopup(Activity activity, String title, String message, RoomPopManager.PositiveCallback callback) {
    final AppPopupWindow popup = new AppPopupWindow(activity);
    popup.setTitle(title);
    popup.setPositiveText(message);
    popup.setNegativeText(activity.getString(R.string.cancel));
    popup.setOnPositiveClick(v -> {
      popup.dismissDirectly();
      callback.onPositiveClick();
    });
    popup.setOnNegativeClick(v -> {
      popup.dismiss();
      loadBackgrounds();
    });
    // 80 = Gravity.BOTTOM
    popup.showAtLocation(activity, 80, 0, 0);
    return popup;
  }

  /**
   * Runs from the dialog's purchase callback; the popup's positive action wears the purchased
   * background by id and, on success, posts its URL, reloads the list and toasts, while a failed
   * wear shows a fixed message.
   */
  public final void showPurchaseSuccess(long backgroundId, String backgroundUrl) {
    FragmentActivity mActivity = this.mActivity;
    String string = getString(R.string.cr_success_purchase_background);
    String string2 = getString(R.string.voice_background_popup_using);
    showConfirmPopup(mActivity, string, string2, () -> {
      if (userId != null && roomId != null) {
        viewModel.wearBackground(userId, backgroundId, roomId)
            .observe(getViewLifecycleOwner(), result -> {
              if (result.isSucceed()) {
                LiveEventBus.get("bg_change").post(backgroundUrl);
                loadBackgrounds();
                ToastUtils.showText(getString(R.string.cr_dress_up_success));
              } else {
                ToastUtils.showText(getString(R.string.cr_failed_to_dress_up));
              }
            });
      }
    });
  }

  /**
   * Sends a cancel request for the given background; success posts the "cancel_background" marker
   * on "bg_change" and reloads, and failure toasts the server's error message rather than a fixed
   * text.
   */
  public final void wearBackground(RoomBackground.BackgroundInfo info) {
    if (userId != null && roomId != null) {
      viewModel.cancelBackground(userId, info.getBackgroundId(), roomId)
          .observe(getViewLifecycleOwner(), result -> {
            if (result.isSucceed()) {
              LiveEventBus.get("bg_change").post("cancel_background");
              loadBackgrounds();
            } else {
              ToastUtils.showText(result.getErrorMessage());
            }
          });
    }
  }

  public static final class Companion {
    public Companion() {
    }

    /**
     * Stores the ids under "room_id" and "user_id", the keys onViewCreated reads back.
     */
    public final PaidBackgroundFragment newInstance(long roomId, long userId) {
      Bundle args = new Bundle();
      args.putLong("room_id", roomId);
      args.putLong("user_id", userId);
      PaidBackgroundFragment fragment = new PaidBackgroundFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
