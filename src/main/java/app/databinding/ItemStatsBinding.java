/*
 * Abstract holder for a statistics item layout, exposing a title, a subtitle and four divider
 * views that subclasses pass in once at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemStatsBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * The dividers are plain View references, so only generic View operations such as visibility
   * apply to them without a cast.
   */
  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final View divider4;

  public ItemStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, View divider1, View divider2, View divider3,
      View divider4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
  }
}
