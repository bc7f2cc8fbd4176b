/*
 * Shows received gifts in a data-bound row layout and uses a diff callback to update the list. Row
 * clicks are forwarded to the public listener without the item or position, and they do nothing
 * while the listener is null.
 */
package app.gift2;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrivo.model.pb.Gift;

import app.ui.adapter.LayoutBindingAdapter;
import app.ui.binding.GiftReceivedBinding;
import app.ui.store.DiffCallbacks;
import com.dallenia.star.R;

public final class GiftReceivedAdapter extends LayoutBindingAdapter<Gift.Received, GiftReceivedBinding> {

    public interface ItemClickListener  {
        void onItemClick ();
    }

    public ItemClickListener listener;

    public GiftReceivedAdapter(Context context) {
        super(context, R.layout.item_gift_wall, DiffCallbacks.getReceivedGiftCallback());

        setOnItemClickListener((it, index) -> {
            if (listener != null)
                listener.onItemClick();
        });
    }

    @Override
    public void onBindItem(GiftReceivedBinding binding, Gift.Received it, RecyclerView.ViewHolder holder) {
        // A null item leaves the row as it was last bound.
        if (it == null) {
            return;
        }

        if (binding != null)
            binding.setReceived(it);

        TextView nameText = binding == null ? null : binding.nameText;
        if (nameText != null) {
            // Example: an amount of 3 shows as "x3".
            nameText.setText("x" + it.getAmount());
        }
    }
}
