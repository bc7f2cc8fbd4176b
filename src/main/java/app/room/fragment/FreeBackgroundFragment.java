/*
 * Shows the room backgrounds that need no payment in a grid, and lets the user wear one or take
 * off the one being worn. onViewCreated reads the room and user ids from the arguments, creates
 * the view model and fills the list through loadBackgrounds. onResume reloads the list and logs a
 * "free" view event. Tapping a background takes it off when it is worn; otherwise it is worn
 * directly or the recharge dialog opens, depending on its bought flag. Each successful change
 * posts on the "bg_change" bus and reloads the list, so the adapter shows refreshed server data.
 */
package app.room.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.RoomBackground;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.RoomUserStatus;
import com.dallenia.stat.StatEntity;

import app.chatroom.mic.base.BaseBindingFragment;
import app.context.AppContext;
import app.databinding.RecyclerBinding;
import app.pk.ui.RoomBackgroundAdapter;
import app.room.viewmodel.RoomBackgroundViewModel;
import app.stat2.StatManager;
import app.util.CollectionUtils;
import app.util.GridSpacingDecoration;
import app.util.ToastUtils;

import java.util.List;

public final class FreeBackgroundFragment extends BaseBindingFragment<RecyclerBinding> {
  public static final Companion companion = new Companion();

  public final RoomBackgroundAdapter adapter = new RoomBackgroundAdapter();

  /**
   * Stays null until onViewCreated gets past its id check; loadBackgrounds tests for null, so
   * calls made before then do nothing.
   */
  public RoomBackgroundViewModel viewModel;

  /**
   * Placeholder until onViewCreated replaces it with the "room_id" argument, which becomes null
   * when there are no arguments; every request below checks the ids for null first.
   */
  public Long roomId = -1L;

  public Long userId = -1L;

  @Override
  public int getContentView(Bundle bundle) {
    return R.layout.fragment_free_background;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The list is fetched again each time the fragment resumes, and on first display this adds to
    // the request onViewCreated already made; the logged id field joins user and room, e.g. user
    // 42 in room 7 gives "42|7".
    loadBackgrounds();
    // 500 and the trailing null are the default-argument mask and marker of the Kotlin constructor
    StatManager.instance.trackEvent("room_background_show", new StatEntity(
        RoomUserStatus.INSTANCE.getUserRoleForStat(),
        this.userId + "|" + this.roomId,
        null,
        "free",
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
    // getLong returns 0 for a missing key, so a bundle without "room_id" yields 0, not -1; only a
    // missing bundle yields null.
    roomId = arguments == null ? null : Long.valueOf(arguments.getLong("room_id"));
    Bundle arguments1 = getArguments();
    userId = arguments1 != null ? Long.valueOf(arguments1.getLong("user_id")) : null;

    // All setup is skipped only when both ids are negative, e.g. a caller passing -1 and -1; the
    // view model then stays null and loadBackgrounds does nothing.
    if (roomId < 0 && userId < 0) {
      return;
    }

    ViewModel model = new ViewModelProvider(this).get(RoomBackgroundViewModel.class);
    viewModel = (RoomBackgroundViewModel) model;

    RecyclerView freeBackgroundList = view.findViewById(R.id.rv_free);
    RecyclerView recyclerView = freeBackgroundList;
    recyclerView.setAdapter(adapter);

    // Spacing between grid cells comes from a dimension resource and is mirrored when the activity
    // lays out right to left.
    new GridSpacingDecoration.Builder().skipDrawing()
        .dividerSize(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_30))
        .rtl(CollectionUtils.isRtl(mActivity))
        .build().attachTo(recyclerView);
    loadBackgrounds();

    adapter.setUseClickListener(new RoomBackgroundAdapter.BackgroundUseListener<RoomBackground.BackgroundInfo>() {

      /**
       * 背景换取
       * */
      @Override
      public void onUse(RoomBackground.BackgroundInfo item) {
        // Four cases: a worn item is taken off whatever its bought flag; a bought but unworn item
        // opens the recharge dialog; an unbought, unworn item is worn straight away through the
        // view model.
        if (item.getIsBuy()) {
          if (item.getIsWearing()) {
            wearBackground(item);
          } else {
            if (roomId == null || userId == null) {
              return;
            }
            BackgroundRechargeDialog.Companion.newInstance(roomId , userId, item)
                .showAllowingStateLoss(getChildFragmentManager());
          }
        } else {
          if (item.getIsWearing()) {
            wearBackground(item);
          } else {
            if (userId == null || roomId == null) {
              return;
            }
            // The reply is observed on the view's lifecycle, so the callback is dropped if the
            // view is destroyed first; on success the list is refetched and the new image URL is
            // posted for "bg_change" subscribers.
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
        }
      }
    });
  }

  /**
   * Fetches the NEED_PAY_NO list and replaces the adapter data on success, or toasts the server's
   * error message; without both ids and the view model it returns silently.
   */
  public final void loadBackgrounds() {
    if (userId != null && roomId != null && viewModel != null) {
      viewModel.getBackgrounds(userId, RoomBackground.RoomBackgroundNeedPayType.NEED_PAY_NO, roomId)
          .observe(getViewLifecycleOwner(), result -> {
            if (result.isSucceed()) {
              List<RoomBackground.BackgroundInfo> infos = result.getData().getInfosList();
              adapter.setData(infos);
            } else {
              ToastUtils.showText(result.getErrorMessage());
            }
          });
    }
  }

  /**
   * Sends a cancel request for the given background; on success it posts the marker
   * "cancel_background" instead of a URL on "bg_change" and reloads the list, while on failure it
   * shows a fixed message.
   */
  public final void wearBackground(RoomBackground.BackgroundInfo info) {
    if (userId != null && roomId != null) {
      viewModel.cancelBackground(userId, info.getBackgroundId(), roomId)
          .observe(getViewLifecycleOwner(), result -> {
            if (result.isSucceed()) {
              LiveEventBus.get("bg_change").post("cancel_background");
              loadBackgrounds();
            } else {
              ToastUtils.showText(getString(R.string.cr_cancel_dress_up_failed));
            }
          });
    }
  }

  /**
   * newInstance stores the ids under "room_id" and "user_id", the exact keys onViewCreated reads
   * back, so the two must stay in step.
   */
  public static final class Companion {
    public Companion() {
    }

    public final FreeBackgroundFragment newInstance(long roomId, long userId) {
      Bundle args = new Bundle();
      args.putLong("room_id", roomId);
      args.putLong("user_id", userId);
      FreeBackgroundFragment fragment = new FreeBackgroundFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
