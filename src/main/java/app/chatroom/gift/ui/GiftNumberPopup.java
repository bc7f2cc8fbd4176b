/*
 * Shows a popup listing gift count options from a list of Gift.GiftNumbers and reports the user's
 * choice through OnGiftNumberSelectListener. The constructor inflates the layout, connects the
 * RecyclerView to the inner adapter and makes the custom-number label call the listener.
 * setGiftNumbers stores the list that the adapter reads on every bind, then refreshes it.
 * setListener supplies the one callback used by both row taps and the custom label. toggle opens
 * the popup near a bottom corner of the anchor's window, or closes it if it is already showing.
 */
package app.chatroom.gift.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.Gift;
import com.dallenia.chatroomgift.R;

import app.locale.LocaleManager;
import app.context.StatusBarHelper;

import java.util.List;

public class GiftNumberPopup extends PopupWindow {

    public Context context;
    public View contentView;
    public TextView customNumView;
    public RecyclerView recyclerView;
    /**
     * The adapter reads this field directly; while it is null the list shows no rows.
     */
    public List<Gift.GiftNumbers> giftNumbers;

    /**
     * Every click path checks for null, so taps before setListener do nothing.
     */
    public OnGiftNumberSelectListener listener;

    public GiftNumberAdapter adapter;

    public GiftNumberPopup(Context context) {
        super(context);
        this.context = context;

        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_pop_giftnumber_choice, null);
        customNumView = contentView.findViewById(R.id.tv_custom_num);
        recyclerView = contentView.findViewById(R.id.rcv);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter = new GiftNumberAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The transparent background leaves only the inflated layout visible, and focusable lets
        // the popup take key input such as the back key.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        customNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomNumberClick();
                }
            }
        });
    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged redraws every row
     * because the whole list may have changed.
     */
    public void setGiftNumbers(List<Gift.GiftNumbers> giftNumbers) {
        this.giftNumbers = giftNumbers;
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setListener(OnGiftNumberSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Offsets are measured in from the chosen side and up from the bottom edge. For example, if
     * the vertical dimension resolves to 300 px and the bar is 48 px tall, the popup's bottom sits
     * 348 px above the window bottom.
     */
    public void toggle(View view) {
        if (!isShowing()) {
            int bottomOffset = 0;
            // Only an AppCompatActivity context is checked for a navigation bar. Any other context
            // keeps bottomOffset at 0.
            if (context instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) context;
                if (StatusBarHelper.hasNavigationBar(activity)) {
                    bottomOffset = StatusBarHelper.getNavigationBarHeight();
                }
            }
            // The Arabic locale anchors to START and every other locale anchors to END. Both
            // branches use the same x and y offsets.
            if (LocaleManager.isArabic(context)) {
                this.showAtLocation(view, Gravity.START | Gravity.BOTTOM, context.getResources().getDimensionPixelOffset(R.dimen.view_dimen_82) ,  context.getResources().getDimensionPixelOffset(R.dimen.view_dimen_161) + bottomOffset);
            } else {
                this.showAtLocation(view, Gravity.END | Gravity.BOTTOM, context.getResources().getDimensionPixelOffset(R.dimen.view_dimen_82), context.getResources().getDimensionPixelOffset(R.dimen.view_dimen_161) + bottomOffset);
            }
        } else {
            // Because a second call closes the popup, one button can both open and close it.
            this.dismiss();
        }
    }

    /**
     * This is a non-static inner class because it reads the outer giftNumbers and listener fields.
     */
    public class GiftNumberAdapter extends RecyclerView.Adapter<GiftNumberAdapter.GiftNumberViewHolder> {

        @NonNull
        @Override
        public GiftNumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftNumberViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_pop_giftnumber_choice_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftNumberViewHolder holder, int position) {
            // The row reports the whole Gift.GiftNumbers entry, not only its count.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelect(giftNumbers.get(position));
                    }
                }
            });
            // String.valueOf turns the count into the text shown beside the entry's name.
            holder.countView.setText(String.valueOf(giftNumbers.get(position).getCount()));
            holder.descView.setText(giftNumbers.get(position).getName());
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the popup can be shown before setGiftNumbers is
            // called.
            return giftNumbers == null ? 0 : giftNumbers.size();
        }

        public class GiftNumberViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout layout;
            public TextView countView;
            public TextView descView;

            public GiftNumberViewHolder(@NonNull View itemView) {
                super(itemView);
                layout = itemView.findViewById(R.id.ll_item);
                countView = itemView.findViewById(R.id.tv_num);
                descView = itemView.findViewById(R.id.tv_desc);
            }
        }
    }

    /**
     * 礼物数量选择回调
     *
     */
    public interface OnGiftNumberSelectListener {

        /**
         * Receives the entry of the tapped row. The popup does not dismiss itself here.
         */
        void onSelect(Gift.GiftNumbers giftNumbers);

        /**
         * Called when the custom-number label is tapped. The popup stays open.
         */
        void onCustomNumberClick();
    }
}
