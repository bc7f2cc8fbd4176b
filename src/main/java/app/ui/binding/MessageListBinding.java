/*
 * Abstract binding for R.layout.fragment_message. It holds twelve non-null view references and the
 * current MessageFragment.ActionHandler. Subclasses receive the views through the constructor and
 * implement setListener. The static bind methods attach a binding to a view that is already
 * inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dallenia.star.R;

import com.dallenia.star.chat.ui.MessageFragment;

public abstract class MessageListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final TextView inputHint;

  @NonNull
  public final View inputDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView sendHint;

  /**
   * Nothing in this class assigns it, so it stays null until MessageBinding's setListener writes
   * it; MessageBinding's onItemClick reads it on each click.
   */
  public MessageFragment.ActionHandler mListener;

  public MessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ImageView sendButton, ImageView emojiButton, TextView inputHint,
      View inputDivider, View bottomDivider, TextView titleView, RecyclerView messageList,
      ConstraintLayout inputLayout, TextView leftText, TextView rightText, TextView sendHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.sendButton = sendButton;
    this.emojiButton = emojiButton;
    this.inputHint = inputHint;
    this.inputDivider = inputDivider;
    this.bottomDivider = bottomDivider;
    this.titleView = titleView;
    this.messageList = messageList;
    this.inputLayout = inputLayout;
    this.leftText = leftText;
    this.rightText = rightText;
    this.sendHint = sendHint;
  }

  /**
   * Accepts null; in MessageBinding a null listener leaves the views wired but makes every click
   * do nothing.
   */
  public abstract void setListener(@Nullable MessageFragment.ActionHandler listener);

  @NonNull
  public static MessageListBinding bind(@NonNull View view) {
    // Uses the app-wide default component from DataBindingUtil, which is null when none has been
    // set.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the given view; the binding component is passed as an Object.
   */
  @Deprecated
  @NonNull
  public static MessageListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast expects the binding created for R.layout.fragment_message to be a
    // MessageListBinding, such as MessageBinding.
    return (MessageListBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.fragment_message);
  }
}
