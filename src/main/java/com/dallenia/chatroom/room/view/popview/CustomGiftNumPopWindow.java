/*
 * A full-screen, transparent popup where the user types a gift quantity. While the user types, the
 * value is held between 1 and 9999, and the confirm button is enabled only when the field holds a
 * number. On confirm, the value goes to an OnConfirListener. showPopupWindow works as a toggle:
 * the first call shows the popup at the bottom, clears the field and raises the keyboard, and the
 * next call closes it. Every close goes through the overridden dismiss, which hides the keyboard
 * first.
 */
package com.dallenia.chatroom.room.view.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallenia.chatroom.R;

import app.util.ToastUtils;

public class CustomGiftNumPopWindow extends PopupWindow {

  private Context mContext;
  private View mContentView;
  private View vSpace;
  private EditText edtNum;
  private TextView tvConfirm;
  private InputMethodManager mManager;
  private OnConfirListener confirListener;

  public CustomGiftNumPopWindow(Activity context) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    mContext = context;
    mContentView = inflater.inflate(R.layout.custom_giftnum_pop_window, null);

    setContentView(mContentView);

    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

    // The popup must be focusable so the EditText inside it can take keyboard input.
    setFocusable(true);

    setOutsideTouchable(true);

    update();

    setBackgroundDrawable(new ColorDrawable(0x00000000));

    initUI();
  }

  private void initUI() {
    vSpace = mContentView.findViewById(R.id.room_space_tv);
    edtNum = mContentView.findViewById(R.id.edt_num);
    tvConfirm = mContentView.findViewById(R.id.tv_confirm);

    // 输入法管理
    mManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

    edtNum.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Input that is empty or only whitespace disables confirm. Each setText below calls this
        // watcher again with a value already in range, so the correction runs only once.
        if (s.toString().trim().length() > 0) {
          int num = 0;
          try {
            num = Integer.parseInt(s.toString().trim());
            // Typing "0" shows the toast, replaces the text with "1" and puts the cursor after
            // that one character. Typing "12345" becomes "9999" with the cursor at 4.
            if (num < 1) {
              ToastUtils.showShortToast(R.string.cr_less_one);
              edtNum.setText("1");
              edtNum.setSelection(1);
            } else if (num > 9999) {
              edtNum.setText("9999");
              edtNum.setSelection(4);
            }

            tvConfirm.setEnabled(true);
          } catch (Exception e) {
            edtNum.setText("");
            tvConfirm.setEnabled(false);
          }

        } else {
          tvConfirm.setEnabled(false);
        }
      }
    });

    tvConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (confirListener != null) {
          // giftCount stays null when the field is empty or cannot be parsed, so the listener must
          // accept null. The clamp repeats the watcher's limits on the value that is read.
          Integer giftCount = null;
          if (edtNum.getText().toString().trim().length() > 0) {
            try {
              giftCount = Integer.parseInt(edtNum.getText().toString().trim());
              if (giftCount < 1) {
                giftCount = 1;
              } else if (giftCount > 9999) {
                giftCount = 9999;
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          confirListener.clickConfirm(giftCount);
        }
        // The popup closes on confirm even when no listener is set.
        dismiss();
      }
    });

    // 点击该区域关闭弹窗
    vSpace.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

  }

  private void updateUI() {
    // Clearing the old entry runs the watcher, which disables confirm until a new number is typed.
    edtNum.setText("");

    // 弹出软键盘
    showSoftInput();
  }

  /**
   * 隐藏软键盘
   */
  private void hideSoftInput() {
    if (mManager != null && edtNum != null) {
      mManager.hideSoftInputFromWindow(edtNum.getWindowToken(), 0);
    }
  }

  /**
   * The keyboard is hidden before super.dismiss, while the field is still attached and has a
   * window token.
   */
  @Override
  public void dismiss() {
    hideSoftInput();

    super.dismiss();
  }

  public void setConfirListener(OnConfirListener confirListener) {
    this.confirListener = confirListener;
  }

  /**
   * Calling this again while the popup is showing closes it rather than showing it twice.
   */
  public void showPopupWindow(View parent) {
    if (!this.isShowing()) {
      this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
      updateUI();
    } else {
      this.dismiss();
    }
  }

  /**
   * 弹出软键盘
   */
  public void showSoftInput() {
    // Focus is taken at once, but the keyboard request waits 100 ms so the new popup window can
    // attach first. The flag 1 is InputMethodManager.SHOW_IMPLICIT.
    edtNum.requestFocus();
    edtNum.postDelayed(() -> {
      mManager.showSoftInput(edtNum, 1);
    }, 100);
  }

  /**
   * giftCount is null when no valid number was entered. Otherwise it is between 1 and 9999.
   */
  public interface OnConfirListener {

    void clickConfirm(Integer giftCount);
  }

}
