/*
 * Abstract binding for the R.layout.item_chat_other_pack row. It holds two SimpleDraweeView
 * images, a LinearLayout container and six text views, and declares no bindable variables. Both
 * static inflate methods create a new view hierarchy rather than binding an existing one; the
 * three-argument form supplies the default component and the four-argument form does the
 * inflation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemChatOtherPackBaseBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView leftImage;

  @NonNull
  public final SimpleDraweeView rightImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView extraText;

  public ItemChatOtherPackBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView leftImage, SimpleDraweeView rightImage, LinearLayout container,
      TextView titleText, TextView subtitleText, TextView valueText, TextView labelText,
      TextView countText, TextView extraText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.countText = countText;
    this.extraText = extraText;
  }

  @NonNull
  public static ItemChatOtherPackBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component from DataBindingUtil, which is null when none
    // has been set.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout; the binding component is passed as an Object.
   */
  @Deprecated
  @NonNull
  public static ItemChatOtherPackBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal adds the new view to root when attachToRoot is true; otherwise root only
    // supplies layout parameters. The cast expects the binding produced for this layout to extend
    // this class.
    return (ItemChatOtherPackBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_other_pack, root, attachToRoot, _bindingComponent);
  }
}
