/*
 * Holds the progress bar, toolbar, title text view and web view of the web page screen, plus a
 * back-press handler and a web view model as variables. The constructor stores the views, and the
 * two setters are implemented by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroomweb.model.WebViewModel;
import com.dallenia.star.baselib.ui.view.HorizontalProgressView;
import com.dallenia.star.web.WebViewActivity;

public abstract class WebViewActivityBinding extends ViewDataBinding {
  public final HorizontalProgressView progressBar;

  public final Toolbar toolbar;

  public final TextView titleView;

  public final WebView webView;

  public WebViewActivity.BackPressCallback clickHandler;

  public WebViewModel viewModel;

  public WebViewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalProgressView progressBar, Toolbar toolbar, TextView titleView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.webView = webView;
  }

  public abstract void setClickHandler(WebViewActivity.BackPressCallback clickHandler);

  public abstract void setViewModel(WebViewModel viewModel);
}
