/*
 * Abstract view binding for a layout with a title bar (clTitle, ivReturn, tvTitle) and a WebView.
 * The constructor passes the binding arguments to ViewDataBinding and stores the four views, which
 * the subclass casts from the mapped layout.
 */
package app.gift.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GiftBinding extends ViewDataBinding {
  public final ConstraintLayout clTitle;

  public final ImageView ivReturn;

  public final TextView tvTitle;

  public final WebView webview;

  public GiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivReturn, TextView tvTitle, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivReturn = ivReturn;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }
}
