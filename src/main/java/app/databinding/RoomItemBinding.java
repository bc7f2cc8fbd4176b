/*
 * Abstract holder for one room list item. It holds a cover image, three member avatars inside an
 * avatar row, a label block with icon and text, a room level tag, a country flag, an SVGA game
 * animation, and text views for the name and hot points. Concrete subclasses pass every view in at
 * construction, and the fields are final, so the references cannot be swapped afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class RoomItemBinding extends ViewDataBinding {
  public final SimpleDraweeView avatar1;

  public final SimpleDraweeView avatar2;

  public final SimpleDraweeView avatar3;

  public final SimpleDraweeView cover;

  public final SimpleDraweeView labelIcon;

  public final SimpleDraweeView roomLevelTag;

  public final LinearLayout avatarLayout;

  public final ConstraintLayout labelLayout;

  public final SimpleDraweeView countryFlags;

  /**
   * This is an SVGAImageView from the svgaplayer library, so playback is driven through that view
   * rather than through this binding.
   */
  public final SVGAImageView gameAnimation;

  public final TextView hotPointText;

  public final TextView labelText;

  public final TextView nameText;

  public RoomItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar1, SimpleDraweeView avatar2, SimpleDraweeView avatar3,
      SimpleDraweeView cover, SimpleDraweeView labelIcon, SimpleDraweeView roomLevelTag,
      LinearLayout avatarLayout, ConstraintLayout labelLayout, SimpleDraweeView countryFlags,
      SVGAImageView gameAnimation, TextView hotPointText, TextView labelText, TextView nameText) {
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
    this.gameAnimation = gameAnimation;
    this.hotPointText = hotPointText;
    this.labelText = labelText;
    this.nameText = nameText;
  }
}
