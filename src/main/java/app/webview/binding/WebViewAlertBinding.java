/*
 * Abstract data-binding class for the dialog_webview_alert layout, exposing its root
 * ConstraintLayout, content and action TextViews and the bound WebViewAlertDialog. The inflate
 * helpers build it through ViewDataBinding with the default binding component, and the concrete
 * subclass implements setData and the binding logic.
 */
package app.webview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroomweb.R;

import app.feature.WebViewAlertDialog;

public abstract class WebViewAlertBinding extends ViewDataBinding {
  @Nullable
  public final ConstraintLayout rootLayout;

  @Nullable
  public final TextView actionText;

  public WebViewAlertDialog data;

  @NonNull
  public final TextView contentText;

  public WebViewAlertBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout rootLayout, TextView contentText, TextView actionText) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.actionText = actionText;
  }

  public abstract void setData(@Nullable WebViewAlertDialog data);

  @NonNull
  public static WebViewAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_webview_alert, null, false, bindingComponent);
  }
}
