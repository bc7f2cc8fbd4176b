/*
 * Declares an avatar image view and a label text view along with two string variables, title and
 * subtitle, held as plain public fields; the constructor stores the views only.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
  public final SimpleDraweeView avatar;

  public final TextView label;

  public String subtitle;

  public String title;

  public TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.label = label;
  }
}
