/*
 * Abstract binding for the dialog_end_score layout. It exposes eighteen views (four avatars, four
 * icons, four ConstraintLayout cards, a RelativeLayout and five texts) and two variables typed on
 * GameEndDialog. The generated subclass implements the two setters. inflate creates a detached
 * root that the caller must place in a container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import app.game.dialog.GameEndDialog;
import com.dallenia.star.R;

public abstract class ProfileBinding extends ViewDataBinding {
   @NonNull
   public final SimpleDraweeView avatarFour;
   @NonNull
   public final SimpleDraweeView avatarOne;
   @NonNull
   public final SimpleDraweeView avatarThree;
   @NonNull
   public final SimpleDraweeView avatarTwo;
   @NonNull
   public final ImageView backIcon;
   @NonNull
   public final ConstraintLayout bottomCard;
   @NonNull
   public final ImageView closeIcon;
   @NonNull
   public final RelativeLayout contentLayout;
   @NonNull
   public final TextView countText;
   @NonNull
   public final ConstraintLayout footerCard;
   @NonNull
   public final ImageView editIcon;
   @NonNull
   public final TextView idText;
   @NonNull
   public final TextView levelText;
   @NonNull
   public final ConstraintLayout middleCard;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final ImageView shareIcon;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final ConstraintLayout topCard;
   /**
    * Public fields; assigning them directly schedules no rebind, so bound views do not change
    * until something else triggers one.
    */
   public GameEndDialog.Builder viewModelCallbacks;
   public GameEndDialog viewModel;

   /**
    * Parameters run icons, avatars, cards, container, then texts, which is not the field order, so
    * match arguments by name.
    */
   public ProfileBinding(Object component, View root, int localFieldCount, ImageView backIcon, ImageView closeIcon, ImageView shareIcon, ImageView editIcon, SimpleDraweeView avatarOne, SimpleDraweeView avatarTwo, SimpleDraweeView avatarThree, SimpleDraweeView avatarFour, ConstraintLayout topCard, ConstraintLayout middleCard, ConstraintLayout bottomCard, ConstraintLayout footerCard, RelativeLayout contentLayout, TextView nameText, TextView levelText, TextView idText, TextView countText, TextView titleText) {
      super(component, root, localFieldCount);
      this.backIcon = backIcon;
      this.closeIcon = closeIcon;
      this.shareIcon = shareIcon;
      this.editIcon = editIcon;
      this.avatarOne = avatarOne;
      this.avatarTwo = avatarTwo;
      this.avatarThree = avatarThree;
      this.avatarFour = avatarFour;
      this.topCard = topCard;
      this.middleCard = middleCard;
      this.bottomCard = bottomCard;
      this.footerCard = footerCard;
      this.contentLayout = contentLayout;
      this.nameText = nameText;
      this.levelText = levelText;
      this.idText = idText;
      this.countText = countText;
      this.titleText = titleText;
   }

   @NonNull
   public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
      // Uses the default component, so globally registered binding adapters take effect.
      return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ProfileBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflated with a null parent and no attach, so the root's XML layout_ attributes are not
      // turned into layout params until the caller adds the view to a parent.
      return (ProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_end_score, (ViewGroup)null, false, component);
   }

   public abstract void setViewModelCallbacks(@Nullable GameEndDialog.Builder callbacks);

   public abstract void setViewModel(@Nullable GameEndDialog viewModel);
}
