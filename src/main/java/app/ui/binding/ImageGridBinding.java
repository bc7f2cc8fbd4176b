/*
 * Holds a header of icon and text views over a ConstraintLayout with six image views. It is
 * created only through the inflate methods, which load layout_voice_recording and cast the result.
 * The three text views may be null. All other views are required.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Final fields may be declared after the constructor that assigns them. The six image fields below
 * are set in the same constructor.
 */
public abstract class ImageGridBinding extends ViewDataBinding {

  // fields
  @Nullable
  public final TextView titleText;
  @Nullable
  public final TextView subtitleText;
  @Nullable
  public final TextView countText;
  @NonNull
  public final ConstraintLayout gridLayout;
  @NonNull
  public final ImageView iconOne;
  @NonNull
  public final ImageView iconTwo;

  /**
   * Parameter order is iconOne, iconTwo, the three texts, gridLayout, then imageOne to imageSix.
   * This differs from field declaration order, so callers must follow the signature.
   */
  public ImageGridBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull ImageView iconOne
    , @NonNull ImageView iconTwo
    , @Nullable TextView titleText
    , @Nullable TextView subtitleText
    , @Nullable TextView countText
    , @NonNull ConstraintLayout gridLayout
    , @NonNull ImageView imageOne
    , @NonNull ImageView imageTwo
    , @NonNull ImageView imageThree
    , @NonNull ImageView imageFour
    , @NonNull ImageView imageFive
    , @NonNull ImageView imageSix
  ) {
    super(bindingComponent, root, localFieldCount);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.gridLayout = gridLayout;
    // The six image views are assigned in order, one to six. Each is a separate slot in the grid.
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
  }
  /**
   * Final without an initializer, so the constructor above must assign it. Java rejects the class
   * otherwise.
   */
  @NonNull
  public final ImageView imageOne;
  @NonNull
  public final ImageView imageTwo;
  @NonNull
  public final ImageView imageThree;
  @NonNull
  public final ImageView imageFour;
  @NonNull
  public final ImageView imageFive;
  @NonNull
  public final ImageView imageSix;
  //Methods

  @NonNull
  public static ImageGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ImageGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only if layout_voice_recording is bound to this binding type.
    return (ImageGridBinding)ViewDataBinding.inflateInternal(inflater, app.main.ui.R.layout.layout_voice_recording, root, attachToRoot, bindingComponent);
   }

}
