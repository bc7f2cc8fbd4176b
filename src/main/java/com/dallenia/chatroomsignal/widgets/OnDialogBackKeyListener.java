package com.dallenia.chatroomsignal.widgets;

import android.content.DialogInterface;
import android.view.KeyEvent;

public abstract class OnDialogBackKeyListener implements DialogInterface.OnKeyListener {

  /**
   * Called when the back key is released.
   * @return true to consume the key event, false to let it through
   */
  public abstract boolean onBackPress();

  @Override
  public boolean onKey(DialogInterface dialogInterface, int keyCode,KeyEvent keyEvent) {
    // Only the release of the back key is handled. The press and all other keys return false, so
    // the dialog's default handling still runs.
    if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP&& keyCode == KeyEvent.KEYCODE_BACK) {
      return onBackPress();
    }
    return false;
  }
}
