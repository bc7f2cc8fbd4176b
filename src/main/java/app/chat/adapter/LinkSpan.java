/*
 * A clickable text span that passes its stored text, as the url argument, to an optional listener
 * when tapped.
 */
package app.chat.adapter;

import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LinkSpan extends ClickableSpan {

  public interface OnLinkClickListener {

    void onLinkClick(View view, String url);
  }

  public OnLinkClickListener listener;
  public String text;

  public LinkSpan(String text, OnLinkClickListener listener) {
    this.text = text;
    this.listener = listener;
  }

  @Override
  public void onClick(View widget) {
    Intrinsics.checkNotNullParameter(widget, "widget");
    // With no listener set, a tap does nothing.
    if(listener != null) {
      listener.onLinkClick(widget, text);
    }
  }
}
