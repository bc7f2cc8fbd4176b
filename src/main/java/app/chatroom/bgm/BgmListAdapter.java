/*
 * List adapter for background-music tracks that keeps a multi-selection in an insertion-ordered
 * set. convert binds the name plus author and formatted duration, then snaps the Lottie check icon
 * to its end or start frame according to set membership. Tapping a row calls toggleSelection,
 * which updates the set and plays the icon forward or backward. setSelectedItems replaces the
 * whole selection.
 */
package app.chatroom.bgm;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.agora.roombgm.RoomBgmItem;
import com.dallenia.chatroomsignal.base.CommonAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class BgmListAdapter extends CommonAdapter<RoomBgmItem, BaseViewHolder> {

  /**
   * Duplicates are ignored and selection order is kept; membership depends on RoomBgmItem's equals
   * and hashCode.
   */
  public final LinkedHashSet<RoomBgmItem> selectedItems;

  public BgmListAdapter() {
    super(R.layout.select_bgm_item, null);
    this.selectedItems = new LinkedHashSet();
  }

  @Override
  public void convert(BaseViewHolder helper, RoomBgmItem item) {
    Context context = helper.itemView.getContext();
    TextView tvName = helper.getView(R.id.tvName);
    TextView tvAuthor = helper.getView(R.id.tvAuthor);
    LottieAnimationView selectIv = helper.getView(R.id.ivSelect);
    ImageView selectBg = helper.getView(R.id.iv_select_right);
    tvName.setText(item.getName());
    String string =
        context.getString(R.string.bgm_author_and_duration, item.getAuthor(),
            formatDuration(item.getDuration()));
    tvAuthor.setText(string);
    // Recycled rows may still be running another item's animation, so it is stopped before
    // progress is snapped to 0 or 1.
    selectIv.cancelAnimation();
    float progress;
    if (selectedItems.contains(item)) {
      selectBg.setVisibility(View.VISIBLE);
      progress = 1f;
    } else {
      selectBg.setVisibility(View.GONE);
      progress = 0f;
    }
    selectIv.setProgress(progress);
    // The listener captures this row's item and views; binding the row again replaces it.
    helper.itemView.setOnClickListener(v -> {
      toggleSelection(selectIv, this, item, selectBg, v);
    });
  }

  public static final void toggleSelection(LottieAnimationView selectIv, BgmListAdapter adapter,
      RoomBgmItem item, ImageView selectBg, View v) {
    selectIv.cancelAnimation();
    if (adapter.getSelectedItems().contains(item)) {
      adapter.getSelectedItems().remove(item);
      // This makes the current speed negative, so playAnimation runs backward to the unselected
      // frame. Selecting sets the speed to 3 explicitly.
      selectIv.setSpeed(-Math.abs(selectIv.getSpeed()));
      selectBg.setVisibility(View.GONE);
    } else {
      adapter.getSelectedItems().add(item);
      selectIv.setSpeed(3f);
      selectBg.setVisibility(View.VISIBLE);
    }
    selectIv.playAnimation();
  }

  /**
   * Converts milliseconds to m:ss with truncation, e.g. 125000 ms gives 125 s, then "2:05";
   * minutes are not padded and never roll into hours, so 3725000 ms gives "62:05".
   */
  public final String formatDuration(long duration) {
    long sec = duration / 1000;
    if (sec % 60 < 10) {
      return "" + (sec / 60) + ":0" + (sec % 60);
    } else {
      return "" + (sec / 60) + ':' + (sec % 60);
    }
  }

  public final LinkedHashSet<RoomBgmItem> getSelectedItems() {
    return this.selectedItems;
  }

  /**
   * A null list just clears the selection.
   */
  public final void setSelectedItems(ArrayList<RoomBgmItem> items) {
    selectedItems.clear();
    if (items != null) {
      for (RoomBgmItem item : items) {
        getSelectedItems().add(item);
      }
    }
  }
}
