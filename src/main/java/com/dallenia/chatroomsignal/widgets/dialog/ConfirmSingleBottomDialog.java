/*
 * Single-button version of the bottom confirm dialog: full width, anchored at the bottom, with a
 * title, a styled message and a confirm button. show stores the title and message. onCreate, which
 * runs on the first show, copies them into the views after inflating; on later shows they are
 * written directly. The confirm button only calls the listener, so closing is left to it.
 */
package com.dallenia.chatroomsignal.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallenia.chatroomsignal.R;

public class ConfirmSingleBottomDialog extends AlertDialog {
    private String title;
    /**
     * Spanned, so the message can carry styling spans that setText keeps.
     */
    private Spanned message;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvConfirm;
    private OnClickListener clickListener;

    public ConfirmSingleBottomDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_confirm_bottom);
        tvTitle = ((TextView) findViewById(R.id.tv_title));
        tvMessage = ((TextView) findViewById(R.id.tv_message));
        tvConfirm = ((TextView) findViewById(R.id.tv_confirm));

        if (tvTitle != null) {
            tvTitle.setText(title);
        }

        if (tvMessage != null) {
            tvMessage.setText(message);
        }

        // The listener is looked up on each click; with none set, the button does nothing.
        tvConfirm.setOnClickListener((view) -> {
            if (clickListener != null) {
                clickListener.clickConfirm();
            }
        });

        // Dim of 0.8, and a transparent decor with no padding so the layout draws edge to edge at
        // the bottom.
        Window window = getWindow();
        window.setDimAmount(0.8F);
        window.getDecorView().setBackgroundResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
        }
    }

    public void setClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public void show(String title, Spanned message) {
        this.title = title;
        this.message = message;

        if (this.tvTitle != null) {
            this.tvTitle.setText(title);
        }

        // Null before the first onCreate, which then reads the message field instead.
        if (this.tvMessage != null) {
            this.tvMessage.setText(message);
        }
        super.show();
    }

    public interface OnClickListener {
        void clickConfirm();
    }
}
