/*
 * Declares the views of the exit recommendation dialog layout and two bindable variables, the
 * dialog and its builder from ExitRecommendDialog. A caller gets an instance through inflate,
 * which creates the view tree from dialog_exit_recommend and returns the subclass instance the
 * data binding library chose for that layout. The setters for the two variables are left abstract
 * for that subclass, and the constructor just stores the view references it receives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room2.view.ExitRecommendDialog;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ExitRecommendDialogBinding extends ViewDataBinding {
  /**
   * Nullable, as the setBuilder parameter allows; public, so it can also be written without going
   * through the setter.
   */
  @Bindable
  public ExitRecommendDialog.ExitRecommendDialogBuilder mBuilder;

  /**
   * A separate variable from mBuilder with its own setter, so either may be set without the other.
   */
  @Bindable
  public ExitRecommendDialog mDialog;

  public final ImageView closeIcon;

  public final SimpleDraweeView avatarImage;

  public final SimpleDraweeView coverImage;

  public final SimpleDraweeView bgImage;

  public final ConstraintLayout rootLayout;

  public final SimpleDraweeView frameImage;

  public final SVGAImageView svgaView;

  public final TextView titleText;

  public final TextView contentText;

  public final TextView confirmText;

  public final TextView cancelText;

  /**
   * Each view is stored as given with no null checks, so a caller that passes views in another
   * order puts them in the wrong fields.
   */
  public ExitRecommendDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, SimpleDraweeView avatarImage, SimpleDraweeView coverImage,
      SimpleDraweeView bgImage, ConstraintLayout rootLayout, SimpleDraweeView frameImage,
      SVGAImageView svgaView, TextView titleText, TextView contentText, TextView confirmText,
      TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.bgImage = bgImage;
    this.rootLayout = rootLayout;
    this.frameImage = frameImage;
    this.svgaView = svgaView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  public abstract void setBuilder(@Nullable ExitRecommendDialog.ExitRecommendDialogBuilder builder);

  public abstract void setDialog(@Nullable ExitRecommendDialog dialog);

  @NonNull
  public static ExitRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, using the library's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExitRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToParent false, so the root is not added to any view and
    // its XML layout params are not applied. The caller must place getRoot() itself.
    return ViewDataBinding.<ExitRecommendDialogBinding>inflateInternal(inflater, R.layout.dialog_exit_recommend, null, false, bindingComponent);
  }
}
