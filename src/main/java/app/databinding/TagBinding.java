/*
 * Abstract holder for a tag chip made of a background image, an icon image and a text label. The
 * two images are SimpleDraweeViews, and subclasses supply all three views once at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class TagBinding extends ViewDataBinding {
  public final SimpleDraweeView tagBg;

  public final SimpleDraweeView tagIcon;

  public final TextView tagText;

  public TagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView tagBg, SimpleDraweeView tagIcon, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagBg = tagBg;
    this.tagIcon = tagIcon;
    this.tagText = tagText;
  }
}
