/*
 * Binds avatar items to the item_avatar layout through LayoutBindingAdapter, using the shared
 * avatar diff callback, and marks the selected item with a badge. That callback rebinds a row when
 * its selected flag changes, so flipping selection re-runs onBindItem and the badge follows.
 */
package app.ui.store;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.avatar.AvatarItem;
import app.ui.adapter.LayoutBindingAdapter;
import app.ui.binding.AvatarImageBinding;

public final class StoreItemAdapter extends LayoutBindingAdapter<AvatarItem, AvatarImageBinding> {
    public StoreItemAdapter(Context context) {
        super(Objects.requireNonNull(context, "context"), R.layout.item_avatar, DiffCallbacks.getItemModelCallback());
    }

    @Override
    public void onBindItem(AvatarImageBinding binding, AvatarItem item, RecyclerView.ViewHolder holder) {
        ImageView imageView;
        ImageView imageView2;
        ImageView imageView3;
        Log.e("ludo", "onBindItem " + item);
        if (binding != null) {
            binding.setItem(item);
        }
        if (item != null) {
            // Show the badge only for the selected item
            if (item.isSelected()) {
                if (binding != null) {
                    imageView3 = binding.badge;
                } else {
                    imageView3 = null;
                }
                if (imageView3 != null) {
                    imageView3.setVisibility(View.VISIBLE);
                }
                if (binding != null && (imageView2 = binding.badge) != null) {
                    imageView2.setImageResource(R.drawable.ic_selected);
                }
            } else {
                if (binding != null) {
                    imageView = binding.badge;
                } else {
                    imageView = null;
                }
                if (imageView != null) {
                    // GONE rather than INVISIBLE, so an unselected row keeps no space for the
                    // badge.
                    imageView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Objects.requireNonNull(parent, "parent");
        Log.e("ludo", "onCreateViewHolder");
        RecyclerView.ViewHolder onCreateViewHolder = super.onCreateViewHolder(parent, viewType);
        // Throws NullPointerException if the superclass returns no holder, rather than passing
        // null on to RecyclerView.
        Objects.requireNonNull(onCreateViewHolder, "super.onCreateViewHolder(parent, viewType)");
        return onCreateViewHolder;
    }
}
