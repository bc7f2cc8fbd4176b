/*
 * A PopupWindow whose dismiss can be vetoed: dismiss first asks the OnInterceptDismiss listener,
 * and realDismiss closes the window regardless.
 */
package com.dallenia.chatroomsignal.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class InterceptPopupWindow extends PopupWindow {

  private OnInterceptDismiss onInterceptDismiss;

  public InterceptPopupWindow(Context context) {
    super(context);
  }

  public InterceptPopupWindow(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InterceptPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public InterceptPopupWindow(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public InterceptPopupWindow() {
    super();
  }

  public InterceptPopupWindow(View contentView) {
    super(contentView);
  }

  public InterceptPopupWindow(int width, int height) {
    super(width, height);
  }

  public InterceptPopupWindow(View contentView, int width, int height) {
    super(contentView, width, height);
  }

  public InterceptPopupWindow(View contentView, int width, int height, boolean focusable) {
    super(contentView, width, height, focusable);
  }

  @Override
  public void dismiss() {

    // A true return from the listener keeps the popup showing; with no listener set, or a false
    // return, the popup closes as usual.
    if (onInterceptDismiss != null && onInterceptDismiss.onDismiss()) {
      return;
    }
    super.dismiss();
  }

  /**
   * Skips the listener, so this is the way to close the popup while a listener is vetoing dismiss
   * calls.
   */
  public void realDismiss() {
    super.dismiss();
  }

  public void setOnInterceptDismiss(OnInterceptDismiss onInterceptDismiss) {
    this.onInterceptDismiss = onInterceptDismiss;
  }

  public interface OnInterceptDismiss {

    /**
     * Return true to cancel the pending dismiss.
     */
    boolean onDismiss();
  }
}
