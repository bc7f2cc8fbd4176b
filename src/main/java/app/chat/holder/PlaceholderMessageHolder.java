/*
 * Fallback row for messages the chat adapter has no specific holder for. It inflates the
 * empty-state layout, binds nothing, and reports item_chat_common as its view type.
 */
package app.chat.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.EmptyStateBinding;

import com.dallenia.star.game.chat.data.SimpleMsg;

public final class PlaceholderMessageHolder extends BaseMessageViewHolder {
    public PlaceholderMessageHolder(EmptyStateBinding binding) {
        // Always passes true as the base class's direction argument.
        super(binding.getRoot(), true);
    }

    public static final class Factory {
        public final PlaceholderMessageHolder create(ViewGroup parent) {

            EmptyStateBinding binding = EmptyStateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new PlaceholderMessageHolder(binding);
        }

        public final int getViewType() {
            return R.layout.item_chat_common;
        }
    }

    /**
     * Binding leaves the view exactly as it was inflated.
     */
    @Override public void bindContent(SimpleMsg message, boolean isSelf) {

    }

    public static final Factory factory = new Factory();
}
