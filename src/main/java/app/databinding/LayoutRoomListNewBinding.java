/*
 * Holds the views of a room list item: a cover, a name text, a room level tag, a country flag, a
 * label area with icon, SVGA game view and text, three avatars with their LinearLayout, and a hot
 * point text. It has no bindable variables. Its constructor only assigns the views it receives,
 * and LayoutRoomListNewBindingImpl supplies them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutRoomListNewBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar1;

  @NonNull
  public final SimpleDraweeView avatar2;

  @NonNull
  public final SimpleDraweeView avatar3;

  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final SimpleDraweeView labelIcon;

  @NonNull
  public final SimpleDraweeView roomLevelTag;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final ConstraintLayout labelLayout;

  @NonNull
  public final SimpleDraweeView countryFlags;

  @NonNull
  public final SVGAImageView gameSvga;

  @NonNull
  public final TextView hotPointText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView nameText;

  /**
   * Parameter order is what LayoutRoomListNewBindingImpl relies on when it passes views by slot.
   * Reordering here means reordering there.
   */
  public LayoutRoomListNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar1, SimpleDraweeView avatar2, SimpleDraweeView avatar3,
      SimpleDraweeView cover, SimpleDraweeView labelIcon, SimpleDraweeView roomLevelTag,
      LinearLayout avatarLayout, ConstraintLayout labelLayout, SimpleDraweeView countryFlags,
      SVGAImageView gameSvga, TextView hotPointText, TextView labelText, TextView nameText) {
    // Stores each view unchecked. Nothing here ties a parameter to a layout id, so the subclass's
    // slot choice alone decides which view each field holds.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.cover = cover;
    this.labelIcon = labelIcon;
    this.roomLevelTag = roomLevelTag;
    this.avatarLayout = avatarLayout;
    this.labelLayout = labelLayout;
    this.countryFlags = countryFlags;
    this.gameSvga = gameSvga;
    this.hotPointText = hotPointText;
    this.labelText = labelText;
    this.nameText = nameText;
  }
}
