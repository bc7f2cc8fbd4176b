/*
 * Holds the views of a user card: avatar and frame images, an info LinearLayout, and texts for
 * name, level, gender, age and country. It declares no bindable variables, and the constructor
 * only stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class UserCardBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final SimpleDraweeView frameImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView countryText;

  public UserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarImage, SimpleDraweeView frameImage, LinearLayout infoLayout,
      TextView nameText, TextView levelText, TextView genderText, TextView ageText,
      TextView countryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.frameImage = frameImage;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.levelText = levelText;
    this.genderText = genderText;
    this.ageText = ageText;
    this.countryText = countryText;
  }
}
