/*
 * Shows gifts as fixed-height grid cells in which at most one gift is selected, tracked through
 * each GiftInfo's MSelect flag and lastSelectPos. It also greys out icons whose AshSetting is 1.
 * selectFirst forces the first gift to be selected, and each click records an analytics event. It
 * declares GiftSelectListener, which the bag adapter uses as well.
 */
package app.room.comment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.common.data.game.data.GiftInfo;

import app.ui.adapter.LayoutBindingAdapter;
import app.context.DensityUtils;
import app.context.ScreenUtils;
import app.context.ViewAnimUtils;
import app.ui.binding.GiftItemBinding;
import app.stat2.StatManager;
import app.ui.store.DiffCallbacks;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class GiftListAdapter extends LayoutBindingAdapter<GiftInfo, GiftItemBinding> {
  public ArrayList<GiftInfo> dataList;
  public RecyclerView recyclerView;
  public int lastSelectPos = -1;
  public int itemHeight;
  public GiftListAdapter.GiftSelectListener selectListener;

  public GiftListAdapter(Context context, RecyclerView recyclerView) {
    super(context, R.layout.item_gift, DiffCallbacks.getGiftInfoCallback());
    this.recyclerView = recyclerView;
    setOnItemBindingClickListener((item, position, binding) -> {
      // The event is recorded for every click, even when dataList is still null.
      StatManager.INSTANCE.trackEvent("game_gift_list_select_gift", null);
      if (dataList != null) {
        GiftInfo info = dataList.get(position);
        info.setMSelect(!info.getMSelect());
        binding.setIsSelected(info.getMSelect());
        if (info.getMSelect()) {
          if (lastSelectPos >= 0 && dataList != null) {
            GiftInfo lastSelect = dataList.get(lastSelectPos);
            lastSelect.setMSelect(false);
            // Only a row on screen has a holder to update; a row off screen picks up its cleared
            // flag when it is next bound.
            RecyclerView.ViewHolder viewHolder =
                this.recyclerView.findViewHolderForAdapterPosition(lastSelectPos);
            if (viewHolder != null) {
              GiftItemBinding lastBinding = DataBindingUtil.getBinding(viewHolder.itemView);
              if (lastBinding != null) {
                lastBinding.setIsSelected(false);
              }
            }
          }
          lastSelectPos = position;
        } else {
          lastSelectPos = -1;
        }
        if (selectListener != null) {
          selectListener.onSelectionChanged();
        }
      }
    });

    // Four columns; the item height keeps a 77:100 width-to-height ratio.
    int itemWidth =
        (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(8.0f) * 3 - DensityUtils.dpToPx(15.0f) * 2) / 4;
    // Example: a 720 px wide screen at 2 px per dp gives (720 - 48 - 60) / 4 = 153 and 153 * 100 /
    // 77 = 198 px tall.
    itemHeight = itemWidth * 100 / 77;
  }

  /**
   * Flags item 0 and then scans forward, unflagging only the first later item that was flagged
   * before stopping there. Example: flags [F, F, T, F] become [T, F, F, F] with second = 2, and
   * rows 0 and 2 are refreshed. With an empty list no flag changes, yet lastSelectPos still
   * becomes 0; getSelectedItem then returns null through its bounds check.
   */
  public final void selectFirst() {
    if (dataList != null) {
      int second = -1;
      int size = dataList.size();
      if (size > 0) {
        int index = 0;
        while (true) {
          // n is the next index, and the loop ends once n reaches size.
          int n = (index + 1);
          GiftInfo info = dataList.get(index);
          if (index == 0) {
            info.setMSelect(true);
          } else if (index > 0 && info.getMSelect()) {
            info.setMSelect(false);
            second = index;
            break;
          }
          if (n >= size) {
            break;
          }
          index = n;
        }
      }
      // Set after the scan no matter what it found, so item 0 is always the one recorded as
      // selected.
      lastSelectPos = 0;
      notifyItemChanged(0);
      // second stays -1 when no other flagged item was found, so only row 0 is refreshed.
      if (second > 0) {
        notifyItemChanged(second);
      }
    }
  }

  public final GiftInfo getSelectedItem() {
    if (dataList != null && lastSelectPos >= 0 && lastSelectPos < dataList.size()) {
      return dataList.get(lastSelectPos);
    }
    return null;
  }

  @Override
  public void onBindItem(@Nullable GiftItemBinding binding, GiftInfo item,
      @NonNull RecyclerView.ViewHolder holder) {
    if (item != null) {
      if (binding != null) {
        binding.setGiftInfo(item);
      }
      if (binding != null) {
        binding.setIsSelected(item.getMSelect());
      }

      if (binding != null) {
        // An AshSetting of 1 greys out the icon; other values restore colour on recycled cells.
        if (item.getAshSetting() == 1) {
          ViewAnimUtils.setSaturation(binding.giftIcon, 0f);
        } else {
          ViewAnimUtils.clearSaturation(binding.giftIcon);
        }
      }
    }
  }

  /**
   * The adapter is not notified; lastSelectPos points at the first flagged gift, or -1 if none is
   * flagged.
   */
  public final void setDataList(@NotNull ArrayList<GiftInfo> list) {
    dataList = list;
    lastSelectPos = -1;
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).getMSelect()) {
        lastSelectPos = i;
        break;
      }
    }
  }

  public final void setSelectListener(@NotNull GiftListAdapter.GiftSelectListener giftListenr) {
    selectListener = giftListenr;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
    layoutParams.height = itemHeight;
    holder.itemView.setLayoutParams(layoutParams);
    return holder;
  }

  /**
   * Called after every click toggle in both the gift adapter and the bag adapter.
   */
  public interface GiftSelectListener {
    void onSelectionChanged();
  }
}
