/*
 * Feeds a horizontal strip of exactly three ranking slots. setData copies the given top-list
 * items, and each bound slot gets the medal image and avatar stroke color for its position plus
 * the item's avatar. Slots without an item still show their medal but with an empty avatar. Clicks
 * on any slot go to one shared listener, which receives the clicked view, not the item.
 */
package com.dallenia.chatroom.room.view;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.PageData;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.widgets.AvatarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HotAdapter extends RecyclerView.Adapter<HotAdapter.ViewHolder> {

    private List<PageData.TopListItem> dataList = new ArrayList<>();

    private View.OnClickListener listener;

    /**
     * Replaces the contents rather than appending to them. A null or empty list leaves no items,
     * and the three slots then show empty avatars.
     */
    public void setData(List<PageData.TopListItem> data){
        dataList.clear();
        if(data != null && data.size()>0){
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bounds check is needed because the item count is fixed at 3 while the list may be
        // shorter. For example, with 1 item, positions 1 and 2 bind null.
        holder.bind(position < dataList.size()? dataList.get(position) : null, position);
        // A new listener is attached on every bind. It reads the field at click time, so
        // setListener can still take effect after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.layout_hot_heads_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public int getItemCount() {
        // Always three slots, whatever the size of dataList, so data beyond the third item is
        // never shown.
        return 3;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public AvatarView pic;
        public ImageView rank;

        private static final int SCORE_SPLIT_9999 = 9999;
        private static final int SCORE_SPLIT_100000 = 100000;

        public ViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.room_hot_head_item_pic);
            rank = itemView.findViewById(R.id.room_gift_rank);
        }

        private String getScoreText(Resources resources, long score){
            if(score > SCORE_SPLIT_100000){
                return resources.getString(R.string.room_hot_score, score/10000);
            }else if(score > SCORE_SPLIT_9999){
                return String.format(Locale.CHINA, "%.1f", score*1.0f/10000)+"w";
            }else if(score > 0){
                return String.valueOf(score);
            }else{
                return "0";
            }
        }

        public void bind(PageData.TopListItem item, int position){
            Resources resources = pic.getContext().getResources();
            // Only positions 0 to 2 are styled, which covers every position this adapter produces.
            if(position == 0){
                pic.setAvatarStrokeColor(resources.getColor(R.color.color_FFCB43));
                rank.setImageResource(R.drawable.ic_gift_rank_first);
            }else if(position == 1){
                pic.setAvatarStrokeColor(resources.getColor(R.color.color_EDEAED));
                rank.setImageResource(R.drawable.ic_gift_rank_second);
            }else if(position == 2){
                pic.setAvatarStrokeColor(resources.getColor(R.color.color_FFB66C));
                rank.setImageResource(R.drawable.ic_gift_rank_thrid);
            }

            // Clearing the URI on null stops a recycled holder from keeping the previous item's
            // avatar.
            if(item == null){
                pic.setImageURI("");
                return;
            }
            pic.setImageURI(item.getAvatar());
        }
    }
}
