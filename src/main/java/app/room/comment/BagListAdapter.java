/*
 * Shows bag items as fixed-height grid cells in which at most one item is selected at a time.
 * Selection lives in two places that are kept in step: each BagInfo's MSelect flag and the
 * lastSelectPos index. A click toggles the tapped item, clears the previous one and then notifies
 * selectListener. Clicks do nothing until setDataList has supplied a list. The click path updates
 * the cell bindings directly and never calls the adapter's notify methods, so onBindItem restores
 * the right state whenever a cell is rebound.
 */
package app.room.comment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.common.data.game.data.BagInfo;

import app.ui.adapter.LayoutBindingAdapter;
import app.context.DensityUtils;
import app.context.ScreenUtils;
import app.context.ViewAnimUtils;
import app.ui.binding.BagItemBinding;
import app.ui.store.DiffCallbacks;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class BagListAdapter extends LayoutBindingAdapter<BagInfo, BagItemBinding> {
  public ArrayList<BagInfo> dataList;
  public RecyclerView recyclerView;
  /**
   * -1 means nothing is selected; otherwise it is an index into dataList pointing at the item
   * whose MSelect is true.
   */
  public int lastSelectPos = -1;
  /**
   * Computed once in the constructor from the screen width and applied to every holder in
   * onCreateViewHolder.
   */
  public int itemHeight;
  public GiftListAdapter.GiftSelectListener selectListener;

  public BagListAdapter(Context context, RecyclerView recyclerView) {
    super(context, R.layout.item_bag, DiffCallbacks.getBagInfoCallback());
    this.recyclerView = recyclerView;
    // The toggle flips the clicked item's flag and its visible binding; a newly selected item also
    // clears the previously selected one, so at most one stays flagged.
    setOnItemBindingClickListener((item, position, binding) -> {
      if (dataList != null) {
        BagInfo info = dataList.get(position);
        info.setMSelect(!info.getMSelect());
        binding.setSelected(info.getMSelect());
        if (info.getMSelect()) {
          // The position check keeps the item that was just clicked from being cleared straight
          // away.
          if (lastSelectPos >= 0 && lastSelectPos != position && dataList != null) {
            BagInfo lastSelect = dataList.get(lastSelectPos);
            lastSelect.setMSelect(false);
            // Only rows on screen have a holder; rows off screen get their cleared flag when
            // onBindItem rebinds them.
            RecyclerView.ViewHolder viewHolder =
                this.recyclerView.findViewHolderForAdapterPosition(lastSelectPos);
            if (viewHolder != null) {
              BagItemBinding lastBinding = DataBindingUtil.getBinding(viewHolder.itemView);
              if (lastBinding != null) {
                lastBinding.setSelected(false);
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
    // Example: a 1080 px wide screen at 3 px per dp gives 8 dp = 24 and 15 dp = 45, so (1080 - 72
    // - 90) / 4 = 229 after integer division, and 229 * 100 / 77 = 297 px tall.
    itemHeight = itemWidth * 100 / 77;
  }

  /**
   * Only the item at lastSelectPos is unflagged; views are not refreshed, so a visible cell keeps
   * its selected look until it is rebound.
   */
  public final void clearSelection() {
    BagInfo selected = getSelectedItem();
    if (selected != null) {
      selected.setMSelect(false);
    }
    lastSelectPos = -1;
  }

  public final BagInfo getSelectedItem() {
    // The upper bound check returns null rather than throwing when lastSelectPos no longer fits
    // the current list.
    if (dataList != null && lastSelectPos >= 0 && lastSelectPos < dataList.size()) {
      return dataList.get(lastSelectPos);
    }
    return null;
  }

  @Override
  public void onBindItem(@Nullable BagItemBinding binding, BagInfo item,
      @NonNull RecyclerView.ViewHolder holder) {
    if (item != null) {
      if (binding != null) {
        binding.setBagInfo(item);
      }
      if (binding != null) {
        binding.setSelected(item.getMSelect());
      }

      if (binding != null) {
        // An AshSetting of 1 shows the icon in greyscale; any other value restores colour, which
        // recycled cells need because they may still carry an earlier greyscale.
        if (item.getAshSetting() == 1) {
          ViewAnimUtils.setSaturation(binding.iconView, 0f);
        } else {
          ViewAnimUtils.clearSaturation(binding.iconView);
        }
      }
    }
  }

  /**
   * Replaces the list without notifying the adapter; lastSelectPos follows the item marked selected.
   */
  public final void setDataList(@NotNull ArrayList<BagInfo> list) {
    // The adapter is not notified; the first flagged item wins and later flagged ones are not
    // tracked.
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
    // Forces every cell to the precomputed height, overriding whatever the layout declares.
    layoutParams.height = itemHeight;
    holder.itemView.setLayoutParams(layoutParams);
    return holder;
  }
}
