/*
 * Lists friends and lets the user pick several of them. The picks are held in selectedMap, keyed
 * by IM id and shared with the inner view holders: they read the map on bind and change it on
 * click. The friend objects in dataList are never modified. getSelectedMap returns the map itself,
 * so callers see later changes and can edit it.
 */
package app.room.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.RelationC2S;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

public final class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.FriendViewHolder> {
  public ArrayList<RelationC2S.RelationUserInfo> dataList;
  /**
   * Friends with the same IM id share a single entry, so selecting one shows all of them as
   * selected.
   */
  public HashMap<String, RelationC2S.RelationUserInfo> selectedMap = new HashMap<>();

  @NonNull
  @Override
  public FriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.game_friend_item, parent, false);
    return new FriendViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull FriendViewHolder holder, int position) {
    if(dataList != null){
      holder.bindInfo(dataList.get(position));
    }
  }

  public final void setDataList(@NonNull ArrayList<RelationC2S.RelationUserInfo> list){
    dataList = list;
    // Triggers a full refresh; selectedMap is kept, so earlier picks still show if their ids
    // appear in the new list.
    notifyDataSetChanged();
  }

  public final void clearSelected(){
    // The adapter is not notified, so visible rows keep their selected icon until they are
    // rebound.
    selectedMap.clear();
  }

  public final HashMap<String, RelationC2S.RelationUserInfo> getSelectedMap(){
    return selectedMap;
  }

  @Override
  public int getItemCount() {
    return dataList == null ? 0 : dataList.size();
  }

  /**
   * A non-static inner class, so it can reach the enclosing adapter's selectedMap.
   */
  public final class FriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public RelationC2S.RelationUserInfo userInfo;
    public SimpleDraweeView avatarView;
    public TextView nameView;
    public ImageView selectIcon;

    public FriendViewHolder(@NonNull View itemView) {
      super(itemView);
      avatarView = itemView.findViewById(R.id.iv_avatar);
      nameView = itemView.findViewById(R.id.tv_name);
      selectIcon = itemView.findViewById(R.id.iv_select);
      itemView.setOnClickListener(this);
    }

    public final RelationC2S.RelationUserInfo getUserInfo(){
      return userInfo;
    }

    public final ImageView getSelectIcon(){
      return selectIcon;
    }

    public final void bindInfo(RelationC2S.RelationUserInfo info){
      avatarView.setImageURI(info.getAvatar());
      nameView.setText(info.getNickname());
      // The icon is set on every bind because recycled holders may still show another friend's
      // state.
      if(selectedMap.containsKey(info.getImId())){
        selectIcon.setImageResource(R.drawable.ic_game_select_2);
      } else{
        selectIcon.setImageResource(R.drawable.ic_game_unselected);
      }
      // Stored so that onClick acts on the friend this recycled row currently shows.
      userInfo = info;
    }

    @Override
    public void onClick(View v) {
      // A click that arrives before the first bind is ignored.
      if(userInfo != null){
        if(selectedMap.containsKey(userInfo.getImId())){
          selectedMap.remove(userInfo.getImId());
          getSelectIcon().setImageResource(R.drawable.ic_game_unselected);
        } else{
          selectedMap.put(userInfo.getImId(), userInfo);
          getSelectIcon().setImageResource(R.drawable.ic_game_select_2);
        }
      }
    }
  }
}
