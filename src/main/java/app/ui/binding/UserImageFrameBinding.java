/*
 * Abstract binding for a user image frame block. It holds eight non-null views plus two values: a
 * User.UserImageFrame and a frame name string. Subclasses implement setImageFrame; this class
 * declares no setter for the name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalrivo.model.pb.User;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class UserImageFrameBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView descText;

  /**
   * Null until assigned; the field is public and this class declares no getter for it.
   */
  public User.UserImageFrame mImageFrame;

  /**
   * Nothing in this class writes this field, so it holds null until something assigns it directly.
   */
  public String mFrameName;

  public UserImageFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarImage, ImageView frameImage, ConstraintLayout rootLayout,
      TextView nameText, TextView levelText, TextView idText, TextView genderText,
      TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.frameImage = frameImage;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.levelText = levelText;
    this.idText = idText;
    this.genderText = genderText;
    this.descText = descText;
  }

  /**
   * Accepts null, so an implementation has to handle an absent frame.
   */
  public abstract void setImageFrame(@Nullable User.UserImageFrame imageFrame);
}
