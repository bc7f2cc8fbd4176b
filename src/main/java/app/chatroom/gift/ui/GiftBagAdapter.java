/*
 * Lists bag items, each either a gift or a magic box, and tracks one selection by object
 * reference. setBags fills or appends items and preselects the first new one, a row click moves
 * the selection, and removeGift drops a gift by id. Clicks and setBags redraw all rows. Binding
 * branches on the package type, and both bind paths compare ids against getSelectedItemId to mark
 * the chosen row. Selection is reported to selectionCallback first and then, for clicks only, to
 * itemClickListener.
 */
package app.chatroom.gift.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.Gift;
import com.zalrivo.model.pb.MagicBox;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomgift.R;
import com.dallenia.chatroomsignal.widgets.BadgeView;

import app.context.ViewAnimUtils;
import app.util.CountFormatter;
import app.util.UrlUtils;
import app.gift.bag.BagItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物背包列表 Adapter：
 * 展示背包中的礼物与魔盒，并处理选中
 */
public class GiftBagAdapter extends RecyclerView.Adapter<GiftBagAdapter.GiftBagViewHolder> {
    public LayoutInflater inflater;
    public List<BagItemHolder> bags = new ArrayList<>();
    /**
     * Compared by reference on click, so an equal but distinct object counts as a new selection.
     */
    public BagItemHolder selectedBag;
    public SelectionCallback<BagItemHolder> selectionCallback;
    public OnGiftBagClickListener itemClickListener;

    public BagItemHolder getSelectedBag() {
        return selectedBag;
    }

    /**
     * Call this only while selectedBag is set; both bind methods check that first. Returns the
     * gift id for GIFT items, the box id for MAGIC_BOX, and 0 for any other type.
     */
    public final long getSelectedItemId() {
        switch (selectedBag.getPackageType()) {
            case GIFT:
                return selectedBag.getGiftBagItem().getGiftInfo().getId();
            case MAGIC_BOX:
                return selectedBag.getMagicBoxDetail().getId();
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        return bags.size();
    }

    public boolean isEmpty() {
        return bags == null || bags.isEmpty();
    }

    @Override
    public void onBindViewHolder(GiftBagViewHolder holder, int position) {

        BagItemHolder item = bags.get(position);
        switch (item.getPackageType()) {
            case GIFT:
                bindGiftItem(holder, item.getGiftBagItem());
                break;
            case MAGIC_BOX:
                bindMagicBox(holder, item.getMagicBoxDetail());
                break;
            default:
                break;
        }
    }

    @Override
    public GiftBagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created lazily from the first parent's context and reused for every
        // later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.gift_bag_item, parent, false);
        GiftBagViewHolder holder = new GiftBagViewHolder(view);
        // The listener is set once per holder. It reads the adapter position at click time, so it
        // follows the row through recycling and moves.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION is returned while a row is being removed or is not yet laid out, and
                // the click is ignored then.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                BagItemHolder info = bags.get(position);
                if (selectedBag == info) {
                    return;
                }
                selectedBag = info;
                // A full redraw is needed because both the old and the new row change their
                // selected look.
                notifyDataSetChanged();
                if (selectionCallback != null) {
                    selectionCallback.onSelected(info);
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(info, position);
                }
            }
        });
        return holder;
    }

    public void removeGift(Gift.GiftInfo gift) {
        if (bags == null || bags.isEmpty()) {
            return;
        }
        // The loop breaks right after removing, because continuing a for-each over a list that has
        // just changed throws ConcurrentModificationException. Only the first gift with a matching
        // id is removed.
        for (BagItemHolder item : bags) {
            if (item != null && item.getGiftBagItem() != null) {
                if (item.getGiftBagItem().getGiftInfo().getId() == gift.getId()) {
                    // The index is taken before removal so that notifyItemRemoved names the slot
                    // the row held.
                    int index = bags.indexOf(item);
                    bags.remove(item);
                    notifyItemRemoved(index);
                    break;
                }
            }
        }
    }

    public void setItemClickListener(OnGiftBagClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * With clearFirst false, items are appended, yet the selection moves to the first new item:
     * bags [A, B] plus [C] gives [A, B, C] with C selected. A null or empty list with clearFirst
     * true empties the adapter and drops the selection. With clearFirst false, such a list changes
     * nothing.
     */
    public void setBags(List<BagItemHolder> items, boolean clearFirst) {
        if (clearFirst) {
            bags.clear();
        }
        if (items == null || items.isEmpty()) {
            if (clearFirst) {
                selectedBag = null;
                notifyDataSetChanged();
            }
            return;
        }
        bags.addAll(items);
        if (!items.isEmpty()) {
            // This preselection is reported to selectionCallback only, never to itemClickListener.
            selectedBag = items.get(0);
            if (selectionCallback != null) {
                selectionCallback.onSelected(items.get(0));
            }
        } else {
            selectedBag = null;
        }
        notifyDataSetChanged();
    }

    public void setSelectionCallback(SelectionCallback<BagItemHolder> selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    public final void bindGiftItem(GiftBagViewHolder holder, Gift.GiftBagItem item) {
        Gift.GiftInfo gift = item.getGiftInfo();
        // An ash setting of 1 drops saturation to zero so the icon shows grey. Any other value
        // restores color, which recycled rows need.
        if (gift.getAshSetting() == 1) {
            ViewAnimUtils.setSaturation(holder.iconView, 0.0F);
        }else{
            ViewAnimUtils.clearSaturation(holder.iconView);
        }
        holder.iconView.setImageURI(UrlUtils.normalizeUrl(gift.getSnapUrl(), 200, 200));
        holder.nameView.setText(gift.getName());
        // The price slot shows the bag item's limit text instead of a price, and is hidden when
        // that text is empty.
        if (TextUtils.isEmpty(item.getLimitContent())) {
            holder.priceView.setVisibility(View.GONE);
        } else {
            holder.priceView.setText(item.getLimitContent());
            holder.priceView.setVisibility(View.VISIBLE);
        }
        // The count badge appears only for counts above one, in CountFormatter's short form.
        if (item.getCount() > 1) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText(CountFormatter.formatCountShort(item.getCount()));
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }
        holder.selectedStateView.setSelected(selectedBag != null && gift.getId() == getSelectedItemId());
        if (gift.hasAttraction()) {
            holder.attractionView.setText(String.valueOf(gift.getAttraction()));
            // The attraction text is filled whenever present but stays visible only for negative
            // values: -5 shows, while 0 or 3 are hidden.
            if (gift.getAttraction() < 0) {
                holder.attractionView.setVisibility(View.VISIBLE);
            } else {
                holder.attractionView.setVisibility(View.GONE);
            }
        } else {
            holder.attractionView.setVisibility(View.GONE);
        }


        holder.marketView.setVisibility(View.GONE);
    }

    @SuppressLint("StringFormatMatches")
    public final void bindMagicBox(GiftBagViewHolder holder, MagicBox.MagicBoxDetail item) {
        holder.iconView.setImageURI(UrlUtils.normalizeUrl(item.getIcon(), 200, 200));
        holder.nameView.setText(item.getName());
        // Magic boxes always show a formatted price and never show a count badge or an attraction
        // label.
        String priceText = holder.priceView.getContext().getString(R.string.gift_price, item.getPrice());
        holder.priceView.setText(priceText);
        holder.priceView.setVisibility(View.VISIBLE);
        holder.badgeView.setVisibility(View.GONE);
        // The corner marker goes into marketView, which gift rows always hide.
        if (!TextUtils.isEmpty(item.getCornerMarker())) {
            holder.marketView.setText(item.getCornerMarker());
            holder.marketView.setVisibility(View.VISIBLE);
        } else {
            holder.marketView.setVisibility(View.GONE);
        }
        holder.attractionView.setVisibility(View.GONE);
        holder.selectedStateView.setSelected(selectedBag != null && item.getId() == getSelectedItemId());
    }

    public interface SelectionCallback<T> {
        void onSelected(T info);
    }

    public static class GiftBagViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView iconView;
        public TextView nameView;
        public TextView priceView;
        public BadgeView badgeView;
        public View selectedStateView;
        public TextView attractionView;
        public TextView marketView;

        public GiftBagViewHolder(View itemView) {
            super(itemView);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.gift_icon_sdv);
            nameView = (TextView) itemView.findViewById(R.id.gift_name_tv);
            priceView = (TextView) itemView.findViewById(R.id.gift_price_tv);
            badgeView = (BadgeView) itemView.findViewById(R.id.bag_badge);
            selectedStateView = itemView.findViewById(R.id.selected_state_view);
            attractionView = itemView.findViewById(R.id.tv_xingdong);
            marketView = itemView.findViewById(R.id.tvMarket);
        }
    }

    public interface OnGiftBagClickListener {
        void onItemClick(BagItemHolder item, int index);
    }
}
