/*
 * Lists game users for multi-selection, keeping each choice in the user's MSelect flag. A click
 * toggles one user; applySelectionToAll sets every user to selectAll. getSelectedUsers collects
 * the flagged users in list order. dataList is held by reference, so addData also grows the
 * caller's list.
 */
package app.room.comment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.common.data.game.data.GameUserInfo;

import app.ui.adapter.LayoutBindingAdapter;
import app.ui.binding.ProfileInfoBinding;
import app.ui.store.DiffCallbacks;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;

public final class SelectableUserAdapter extends LayoutBindingAdapter<GameUserInfo, ProfileInfoBinding> {
  public ArrayList<GameUserInfo> dataList;
  /**
   * Applied to every user by applySelectionToAll; it starts true, and it is changed only from
   * outside this file.
   */
  public boolean selectAll = true;

  public SelectableUserAdapter(Context context) {
    super(context, R.layout.item_gift_user, DiffCallbacks.getGameUserStrictCallback());
    setOnItemBindingClickListener((item, position, binding) -> {
      if(dataList != null){
        GameUserInfo info = dataList.get(position);
        info.setMSelect(!info.getMSelect());
        // Only the clicked cell's binding is updated; the adapter is not notified.
        binding.setEnabledFlag(info.getMSelect());
      }
    });
  }

  /**
   * The new users are appended only if setDataList has already supplied a list, otherwise they are
   * dropped; either way the adapter is not notified.
   */
  public final void addData(@NotNull ArrayList<GameUserInfo> list){
    if(dataList != null){
      dataList.addAll(list);
    }
  }

  public final ArrayList<GameUserInfo> getDataList() {
    return dataList;
  }

  @Override
  public void onBindItem(@Nullable ProfileInfoBinding binding, GameUserInfo item,
      @NonNull RecyclerView.ViewHolder holder) {
    if(item != null){
      if(binding != null){
        binding.avatar.setImageURI(item.getAvatar());
      }
      if(binding != null){
        binding.setEnabledFlag(item.getMSelect());
      }
      if(binding != null){
        // The seat position is shown as text, so pos 3 becomes "3".
        binding.setRemark(String.valueOf(item.getPos()));
      }
      if(binding != null){
        // The visible flag is false for audience members.
        binding.setVisibleFlag(!item.getAudience());
      }
    }
  }

  public final ArrayList<GameUserInfo> getSelectedUsers() {
    ArrayList<GameUserInfo> list = new ArrayList<>();
    if (dataList != null) {
      Iterator<GameUserInfo> iterator = dataList.iterator();
      while (iterator.hasNext()) {
        GameUserInfo info = iterator.next();
        if (info.getMSelect()) {
          list.add(info);
        }
      }
    }
    return list;
  }

  public final void applySelectionToAll() {
    if(dataList != null){
      Iterator<GameUserInfo> iterator = dataList.iterator();
      while(iterator.hasNext()){
        GameUserInfo info = iterator.next();
        info.setMSelect(selectAll);
      }
      // A full refresh is needed because every row's flag may have changed.
      notifyDataSetChanged();
    }
  }

  public final void setDataList(@NotNull ArrayList<GameUserInfo> list){
    // The list is stored without notifying the adapter.
    dataList = list;
  }
}
