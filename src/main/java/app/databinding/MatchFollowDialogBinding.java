/*
 * Declares the views and the dialog variable of the match-follow dialog layout, and inflates that
 * layout into a binding. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.dialog_match_follow, no parent and no attachment, so the caller must add the returned
 * root view itself. Subclasses store the dialog through setDialog and read it when they rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.room.view.dialog.MatchFollowDialog;
import com.dallenia.star.baselib.ui.view.CircleProgressView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class MatchFollowDialogBinding extends ViewDataBinding {
  // views
  public final TextView contentText;
  public final Space spaceView;
  public final SVGAImageView svgaImage;
  public final SimpleDraweeView avatarView;
  public final ConstraintLayout contentLayout;
  public final TextView timerText;
  public final TextView titleText;
  public final CircleProgressView progressView;
  // variables
  public MatchFollowDialog dialog;

  public MatchFollowDialogBinding(Object component, View root, int localFieldCount,
      SVGAImageView svgAImage, ConstraintLayout clContent, SimpleDraweeView ivAvatar,
      CircleProgressView progress, Space space, TextView tvContent, TextView tvTimer,
      TextView tvTitle) {
    super(component, root, localFieldCount);
    this.contentText = tvContent;
    this.spaceView = space;
    this.svgaImage = svgAImage;
    this.avatarView = ivAvatar;
    this.contentLayout = clContent;
    this.timerText = tvTimer;
    this.titleText = tvTitle;
    this.progressView = progress;
  }
  public static MatchFollowDialogBinding inflate(LayoutInflater inflater) {
    // Uses the application-wide default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static MatchFollowDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    return (MatchFollowDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_match_follow, null, false, component);
  }
  public abstract void setDialog(MatchFollowDialog dialog);
}
