/*
 * Chat row that shows a fixed empty-state layout and takes nothing from the message bound to it.
 * The Factory reports item_chat_common as the layout resource and builds the holder from an
 * inflated EmptyStateBinding.
 */
package app.chat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.EmptyStateBinding;

import com.dallenia.star.chat.adapter.BaseChatViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import kotlin.jvm.internal.Intrinsics;

public final class UnsupportedChatViewHolder extends BaseChatViewHolder {

  public static final class Factory {

    public final int getLayoutRes() {
      return R.layout.item_chat_common;
    }

    public final UnsupportedChatViewHolder create(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      EmptyStateBinding binding = EmptyStateBinding.inflate(
          LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding,
          "inflate(\n                    LayoutInflater.from(parent.context),\n                    parent,\n                    false\n                )");
      return new UnsupportedChatViewHolder(binding);
    }
  }

  public static final Factory Companion = new Factory();

  public UnsupportedChatViewHolder(EmptyStateBinding binding) {
    // Always passes true and null to the base constructor, whatever side the message came from.
    super(binding.getRoot(), true, null);
  }

  @Override
  public void bindMessage(IMMessage imMessage, boolean isMine) {
    // Only the non-null check runs and no view is updated, so the row keeps the layout exactly as
    // it was inflated.
    Intrinsics.checkNotNullParameter(imMessage, "imMessage");
  }
}
