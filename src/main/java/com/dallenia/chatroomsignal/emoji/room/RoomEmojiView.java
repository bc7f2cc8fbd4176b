/*
 * A grid panel of emoji and picture cells that reports the tapped EmojiBean to a registered
 * listener. Construction inflates the layout and wires a 7-column grid, the adapter and a touch
 * listener. emojiList is the one list both the adapter and the click handler index, so its order
 * is the display order. Items enter through addEmojis, which turns room picture responses into GIF
 * beans and can append the built-in emoji set, or through setEmojiList, which switches to 4
 * columns for big pictures and refreshes the adapter itself.
 */
package com.dallenia.chatroomsignal.emoji.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.System.GetUserPictureListRsp;
import com.zalrivo.model.pb.System.UserPicture;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.model.room.EmojiBean;
import com.dallenia.chatroomsignal.model.room.EmojiType;
import com.dallenia.chatroomsignal.widgets.RecycleViewOnClick;

import app.chatroom.emoji.EmojiData;
import app.util.ImageLoader;
import app.context.Logger;

import java.util.ArrayList;
import java.util.List;

public class RoomEmojiView extends LinearLayout {

  public RecyclerView recyclerView;
  public EmojiAdapter adapter;
  public EmojiClickListener callback;
  /**
   * Backing list for both binding and click positions; items are only ever appended, never
   * removed.
   */
  public ArrayList<EmojiBean> emojiList = new ArrayList<>();
  /**
   * Every room picture bean converted so far, kept across addEmojis calls.
   */
  public ArrayList<EmojiBean> roomPictures = new ArrayList<>();
  public Context context;
  /**
   * Set at the end of setupRecyclerView and of addEmojis, so it is already true once construction
   * finishes.
   */
  public boolean ready;

  public RoomEmojiView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public RoomEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Called by both constructors; inflating with this view as root is what lets emoji_rv be found
   * here.
   */
  public final void init(Context context) {
    this.context = context;
    inflate(context, R.layout.room_emoji_layout, this);
    recyclerView = findViewById(R.id.emoji_rv);

    setupRecyclerView();
  }

  public void setupRecyclerView() {
    // Seven columns by default; setEmojiList swaps in a 4-column manager when it is given big
    // pictures.
    GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new EmojiAdapter();
    recyclerView.setAdapter(adapter);

    recyclerView.addOnItemTouchListener(new RecycleViewOnClick(context, recyclerView, new RecycleViewOnClick.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // Clicks are dropped until setCallback is called; position indexes emojiList directly.
        if (callback != null) {
          callback.emojiClick(emojiList.get(position));
        }
      }

      @Override
      public void onItemLongClick(View view, int position) {

      }
    }));

    ready = true;
  }

  public void addEmojis(EmojiFrom from, GetUserPictureListRsp response, boolean isAddEmoji) {

    if (from == EmojiFrom.ROOM) {
      List<UserPicture> pictureListList = response.getPicturesList();
      // start marks where this call's beans begin: with 3 beans from earlier calls and 2 new
      // pictures, start is 3 and indices 3 and 4 are appended.
      int start = roomPictures.size();
      for (UserPicture picture : pictureListList) {
        EmojiBean bean = new EmojiBean();
        bean.type = EmojiType.GIF;
        bean.emojiName = picture.getName();
        bean.url = picture.getUrl();
        bean.isShowInAuditorium = picture.getIsShowInAuditorium();
        roomPictures.add(bean);
      }
      // Adds only the beans from this call. roomPictures still keeps the beans from earlier calls.
      emojiList.addAll(roomPictures.subList(start, roomPictures.size()));
    }

    // Runs whatever from is, so the built-in emojis follow any room GIFs added just above; with IM
    // and false nothing is added.
    if (isAddEmoji) {
      emojiList.addAll(EmojiData.emojis);
    }
    ready = true;
  }

  @SuppressLint("CheckResult")
  public void onVisibilityChange(boolean isShow) {

  }

  public boolean isReady() {
    return ready;
  }

  public void setCallback(EmojiClickListener callback) {
    this.callback = callback;
  }

  public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    public EmojiAdapter() {

    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Context context = parent.getContext();
      LayoutInflater inflater = LayoutInflater.from(context);
      View view = inflater.inflate(R.layout.room_emoji_item, parent, false);
      return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
      EmojiBean item = emojiList.get(position);
      // Holders are recycled, so each bind must hide one view and show the other rather than only
      // setting the visible one.
      if (!item.isBigPic) {
        holder.bigEmojiView.setVisibility(GONE);
        holder.emojiView.setVisibility(VISIBLE);
        // EMOJI beans draw from a local resource id; every other type loads from its url.
        if (item.type == EmojiType.EMOJI) {
          holder.emojiView.setImageResource(item.id);
        } else {
          ImageLoader.loadImage(holder.emojiView, Uri.parse(item.url));
        }
      } else {
        holder.emojiView.setVisibility(GONE);
        holder.bigEmojiView.setVisibility(VISIBLE);
        if (item.type == EmojiType.EMOJI) {
          holder.bigEmojiView.setImageResource(item.id);
        } else {
          // Only big pictures are loaded as animated images.
          ImageLoader.loadAnimatedImage(holder.bigEmojiView, Uri.parse(item.url), true);
        }
      }

    }

    @Override
    public int getItemCount() {
      return emojiList.size();
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {
      public SimpleDraweeView emojiView;
      public SimpleDraweeView bigEmojiView;

      public EmojiViewHolder(View itemView) {
        super(itemView);
        emojiView = itemView.findViewById(R.id.room_emoji_view);
        bigEmojiView = itemView.findViewById(R.id.room_emoji_big_view);
      }
    }
  }

  /**
   * Null or empty input is logged and ignored; otherwise items are appended to what is already
   * shown.
   */
  public void setEmojiList(List<EmojiBean> list) {
    if (list == null || list.isEmpty()) {
      Logger.d(this.getClass().getName(), "set moji list param error");
      return;
    }
    // The first item alone decides the layout, so a mixed list gets 4 columns whenever it starts
    // with a big picture.
    if (list.get(0).isBigPic) {
      GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 4);
      recyclerView.setLayoutManager(gridLayoutManager);
    }
    emojiList.addAll(list);
    adapter.notifyDataSetChanged();
  }

  /**
   * Receives the bean under the tapped cell.
   */
  public interface EmojiClickListener {

    void emojiClick(EmojiBean bean);
  }
}
