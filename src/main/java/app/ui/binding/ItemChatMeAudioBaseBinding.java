/*
 * Abstract binding for the item_chat_me_audio row. It exposes the avatar, container, two icons,
 * two texts, a progress bar and a divider as final fields. It declares no variables, so callers
 * use it only to reach these views. Both static helpers go through
 * ViewDataBinding.inflateInternal, which inflates the layout and returns its concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemChatMeAudioBaseBinding extends ViewDataBinding {
   @NonNull
   public final SimpleDraweeView avatar;
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final ImageView leftIcon;
   @NonNull
   public final ImageView rightIcon;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final View divider;

   /**
    * Stores the views found by the generated subclass. Each one is annotated non-null, so the
    * layout must contain every one of them.
    */
   public ItemChatMeAudioBaseBinding(Object component, View root, int localFieldCount, SimpleDraweeView avatar, LinearLayout container, ImageView leftIcon, ImageView rightIcon, TextView titleText, ProgressBar progressBar, TextView subtitleText, View divider) {
      super(component, root, localFieldCount);
      this.avatar = avatar;
      this.container = container;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.titleText = titleText;
      this.progressBar = progressBar;
      this.subtitleText = subtitleText;
      this.divider = divider;
   }

   @NonNull
   public static ItemChatMeAudioBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ItemChatMeAudioBaseBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      // With attachToParent true the root is also added to parent; either way the binding for that
      // root is returned.
      return (ItemChatMeAudioBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_me_audio, parent, attachToParent, component);
   }
}
