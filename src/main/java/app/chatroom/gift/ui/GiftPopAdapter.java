/*
 * Lists the gifts in the gift popup and keeps one selected gift. setGifts takes the list and
 * preselects its first entry. Each bind fills the icon, grey state, name, price, attraction and
 * corner labels, and attaches a new click listener that changes the selection, redraws every row
 * and reports the gift. The highlighted row is found by comparing gift ids, while a repeat click
 * is caught by object reference.
 */
package app.chatroom.gift.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.Gift;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomgift.R;

import app.context.ViewAnimUtils;
import app.util.UrlUtils;

import java.util.List;

/**
 * 礼物弹框中 礼物列表 Adapter：
 * 根据view的状态跟返回的数据 填充widget里面的内容，比如ImageView, TextView 等等
 */
public class GiftPopAdapter extends RecyclerView.Adapter<GiftPopAdapter.GiftPopViewHolder> {

    //礼物列表数据
    public List<Gift.GiftInfo> gifts;
    //被选中的礼物
    public Gift.GiftInfo selectedGift;

    //监听选中的礼物变化
    public SelectionCallback<Gift.GiftInfo> selectionCallback;

    //监听礼物点击
    public OnGiftClickListener itemClickListener;


    /**
     * 获取被选中的礼物
     *
     * @return 被选中的礼物
     */
    public Gift.GiftInfo getSelectedGift() {
        return selectedGift;
    }

    @Override
    public void onBindViewHolder(GiftPopViewHolder holder, int position) {
        if (gifts == null) {
            //如果礼物列表为空 直接返回
            return;
        }
        Gift.GiftInfo gift = gifts.get(position);

        //加载并设置礼物图片
        holder.iconView.setImageURI(UrlUtils.normalizeUrl(gift.getSnapUrl(), 200, 200));

        //根据礼物的置灰设置，去设置礼物图片是否置灰
        if (gift.getAshSetting() == 1) {
            ViewAnimUtils.setSaturation(holder.iconView, 0.0F);
        } else {
            // Clearing is needed because a recycled row may still be grey from an earlier gift.
            ViewAnimUtils.clearSaturation(holder.iconView);
        }

        //设置礼物名字
        holder.nameView.setText(gift.getName());

        //通过R 资源设置礼物价格字符串
        String priceText = holder.priceView.getContext().getString(R.string.gift_price, gift.getRealPrice());

        //设置礼物价格，判断用户是不是选则了这个礼物，设置选中状态
        holder.priceView.setText(priceText);
        // Matching by id means a refreshed list that holds an equal gift under a new object still
        // marks the row.
        holder.itemView.setSelected(selectedGift != null && gift.getId() == selectedGift.getId());

        //设置礼物的吸引力脚标代码
        if (gift.hasAttraction()) {
            holder.attractionView.setText(String.valueOf(gift.getAttraction()));
            // Only negative attraction values stay visible: -2 shows, while 0 or 4 are hidden.
            if (gift.getAttraction() < 0) {
                holder.attractionView.setVisibility(View.VISIBLE);
            } else {
                holder.attractionView.setVisibility(View.GONE);
            }
        } else {
            holder.attractionView.setVisibility(View.GONE);
        }

        //设置角标文字
        if (gift.hasCornerMark() && !TextUtils.isEmpty(gift.getCornerMark())) {
            holder.cornerMarkView.setText(gift.getCornerMark());
            holder.cornerMarkView.setVisibility(View.VISIBLE);
        } else {
            // This branch runs when the flag is absent or the text is empty, so a recycled row
            // never keeps an old mark.
            holder.cornerMarkView.setVisibility(View.GONE);
        }

        //监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // A new listener is attached on every bind and captures this gift and its bind-time
            // position. The full redraw after each selection rebinds the rows, which refreshes
            // those captured values.
            @Override
            public void onClick(View v) {
                //如果这个位置即是被选则，就直接return
                if (selectedGift == gift) {
                    return;
                }

                //设置当前对象为被选中对象
                selectedGift = gift;

                //刷新列表
                notifyDataSetChanged();

                //回调
                if (selectionCallback != null) {
                    selectionCallback.onSelected(gift);
                }
                // itemClickListener hears only real clicks, and only after selectionCallback; the
                // preselection in setGifts reaches selectionCallback alone.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(gift, position);
                }
            }
        });
    }

    @Override
    public GiftPopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_pop_item, parent, false);
        // No listener is set here; binding supplies it.
        return new GiftPopViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return gifts != null ? gifts.size() : 0;
    }


    public void setItemClickListener(OnGiftClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 设置礼物数据
     * 获取到数据之后 更新数据,刷新列表，默认选中第一个
     *
     * @param gifts 返回的数据
     */
    public void setGifts(List<Gift.GiftInfo> gifts) {
        // The caller's list is kept as is, not copied, so later changes to it appear on the next
        // redraw.
        this.gifts = gifts;
        // A null or empty list clears the selection without any callback. Otherwise the first gift
        // is selected and reported before the redraw.
        if (gifts == null || gifts.isEmpty()) {
            selectedGift = null;
        } else {
            selectedGift = gifts.get(0);
            if (selectionCallback != null) {
                selectionCallback.onSelected(gifts.get(0));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置选中项的回调
     *
     * @param selectionCallback 选中项的回调
     */
    public void setSelectionCallback(SelectionCallback<Gift.GiftInfo> selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    /**
     * 选中的 礼物 数据回调
     *
     * @param <T> 礼物类
     */
    public interface SelectionCallback<T> {
        /**
         * 选中项回调
         * @param info 选中的对象
         */
        void onSelected(T info);
    }

    /**
     * 礼物被点击后 回调监听
     */
    public interface OnGiftClickListener {
        /**
         * item点击后，回调监听
         * @param gift 点击的礼物对象
         * @param index 点击对象的下标
         */
        void onItemClick(Gift.GiftInfo gift, int index);
    }

    /**
     * Looks up the five gift_pop_item views once per holder so that binding does no searching.
     */
    public static class GiftPopViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView iconView;
        public TextView nameView;
        public TextView priceView;
        public TextView cornerMarkView;
        public TextView attractionView;

        public GiftPopViewHolder(View itemView) {
            super(itemView);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.gift_icon_sdv);
            nameView = (TextView) itemView.findViewById(R.id.gift_name_tv);
            priceView = (TextView) itemView.findViewById(R.id.gift_price_tv);
            attractionView = itemView.findViewById(R.id.tv_xingdong);
            cornerMarkView = itemView.findViewById(R.id.tv_label);
        }
    }

}
