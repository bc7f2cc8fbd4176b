/*
 * Binds online game users to rows showing avatar, name, level rank and VIP rank. A separate action
 * view appears only for users who are not followed and are not the current account. Clicks on a
 * row and clicks on the action view both go to the UserActionListener installed by setListener;
 * clicks before it is set are dropped.
 */
package app.room.comment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.common.data.AppViewModel;
import com.common.data.game.data.GameUserInfo;
import com.common.data.user.data.UserLevel;
import com.common.data.user.data.VipInfo;
import com.dallenia.chatroomsignal.widgets.AvatarView;
import com.dallenia.chatroomsignal.widgets.NameTextView;
import com.dallenia.chatroomsignal.widgets.rank.LevelTextView;

import app.ui.adapter.LayoutBindingAdapter;
import app.ui.binding.UserInfoBinding;
import app.ui.store.DiffCallbacks;

import kotlin.jvm.internal.Intrinsics;

public final class GameUserAdapter extends
    LayoutBindingAdapter<GameUserInfo, UserInfoBinding> {
  public UserActionListener listener;

  public GameUserAdapter(Context context) {
    super(context, R.layout.item_game_online_user, DiffCallbacks.getGameUserCallback());
    // A row click passes on the item together with its adapter position.
    setOnItemClickListener((item, position) -> {
      if (listener != null) {
        listener.onItemSelected(item, position);
      }
    });
  }

  @Override
  public void onBindItem(@Nullable UserInfoBinding binding, GameUserInfo item,
      @NonNull RecyclerView.ViewHolder holder) {
    if (item != null) {
      if (binding != null) {
        binding.setUserInfo(item);
      }

      if (binding != null) {
        AvatarView avatarView = binding.avatarView;
        if (avatarView != null) {
          avatarView.setImageURI(item.getAvatar());
        }
      }
      if (binding != null) {
        NameTextView nameTextView = binding.nameView;
        if (nameTextView != null) {
          nameTextView.setNameGame(item);
        }
      }

      // Intrinsics.areEqual accepts nulls, so a null isFollow counts as not followed. Example: a
      // user with isFollow null and a different id gets a VISIBLE action view.
      if (Intrinsics.areEqual(item.isFollow(), Boolean.TRUE)
          || Intrinsics.areEqual(item.getUserId(), AppViewModel.accessor.getUserId())) {
        if (binding != null) {
          TextView actionView = binding.nameText;
          if (actionView != null) {
            // Both branches set visibility, because a recycled row may carry the other state; GONE
            // also removes the view's space.
            actionView.setVisibility(View.GONE);
          }
        }
      } else {
        if (binding != null) {
          TextView actionView = binding.nameText;
          if (actionView != null) {
            actionView.setVisibility(View.VISIBLE);
          }
        }
      }

      if (binding != null) {
        LevelTextView levelTextView = binding.levelView;
        if (levelTextView != null) {
          UserLevel growth = item.getGrowth();
          // A user with no growth data is shown at rank 0.
          levelTextView.setRank(growth == null ? 0 : growth.getLevel());
        }
      }

      if (binding != null) {
        LevelTextView levelTextView = binding.levelView;
        if (levelTextView != null) {
          VipInfo vipInfo = item.getVipInfo();
          // A user with no VIP data is shown at VIP rank 0.
          levelTextView.setVipRank(vipInfo == null ? 0 : vipInfo.getVipLevel());
        }
      }

      if (binding != null) {
        TextView actionView = binding.nameText;
        if (actionView != null) {
          // A new listener is set on each bind and captures this bind's item, so a recycled row
          // reports the user it shows now.
          actionView.setOnClickListener(view -> {
            if (listener != null) {
              listener.onActionClick(item);
            }
          });
        }
      }
    }
  }

  public final void setListener(UserActionListener listener) {
    this.listener = listener;
  }

  /**
   * Receives row taps (with position) and taps on the action view.
   */
  public interface UserActionListener {
    void onItemSelected(GameUserInfo byInfo, int position);

    void onActionClick(GameUserInfo item);
  }
}
