/*
 * A RecyclerView adapter that shows each PopupWithGiftMessage as a gift image with an "X<count>"
 * label, for example "X5" for a count of 5. setGifts stores the list by reference and does not
 * notify, so the caller must notify the adapter for the change to show. A null list gives zero
 * items, and a null entry leaves its row without an image URI.
 */
package com.dallenia.chatroom.room.view.popview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.PushMsg;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;


import java.util.List;

public final class GiftsAdapter extends RecyclerView.Adapter<GiftsAdapter.GiftViewHolder> {

  private List<PushMsg.PopupWithGiftMessage> gifts;

  public final List<PushMsg.PopupWithGiftMessage> getGifts() {
    return this.gifts;
  }

  @Override
  public void onBindViewHolder(GiftViewHolder holder, int position) {
    SimpleDraweeView giftImage = holder.getGiftImage();
    String giftImg;
    if (this.gifts != null) {
      PushMsg.PopupWithGiftMessage message = this.gifts.get(position);
      giftImg = message != null ? message.getGiftImg() : null;
    } else {
      giftImg = null;
    }

    giftImage.setImageURI(giftImg);
    TextView tvCount = holder.getTvCount();
    List<PushMsg.PopupWithGiftMessage> giftList = this.gifts;
    Integer giftCount;
    if (giftList != null) {
      PushMsg.PopupWithGiftMessage countMessage = giftList.get(position);
      if (countMessage != null) {
        giftCount = countMessage.getGiftCount();
      } else {
        giftCount = null;
      }
    } else {
      giftCount = null;
    }

    tvCount.setText("X" + giftCount);
  }

  @Override
  public int getItemCount() {
    List<PushMsg.PopupWithGiftMessage> giftList = this.gifts;
    // With a null list there are no rows, so onBindViewHolder is not called for any position.
    return giftList != null ? giftList.size() : 0;
  }

  /**
   * Later changes to this same list appear only after the adapter is notified.
   */
  public final void setGifts(List<PushMsg.PopupWithGiftMessage> gifts) {
    this.gifts = gifts;
  }

  @Override
  public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the item view itself.
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_invite_wheat_gift, parent, false);
    return new GiftViewHolder(itemView);
  }


  public static final class GiftViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView giftImage;
    private TextView tvCount;

    public final SimpleDraweeView getGiftImage() {
      return this.giftImage;
    }


    public final TextView getTvCount() {
      return this.tvCount;
    }

    public final void setGiftImage(SimpleDraweeView giftImage) {
      this.giftImage = giftImage;
    }

    public final void setTvCount(TextView tvCount) {
      this.tvCount = tvCount;
    }

    /**
     * The item layout must contain iv_gift as a SimpleDraweeView and tv_count as a TextView, or
     * these casts throw.
     */
    public GiftViewHolder(View itemView) {
      super(itemView);
      View view = itemView.findViewById(R.id.iv_gift);
      this.giftImage = (SimpleDraweeView) view;
      view = itemView.findViewById(R.id.tv_count);
      this.tvCount = (TextView) view;
    }
  }
}
