/*
 * Full-width confirm dialog pinned to the bottom of the screen, with a title, a message, and
 * cancel and confirm buttons that report to a listener. show stores the title and message in
 * fields before showing. On the first show the views do not exist yet, so onCreate copies the
 * stored text into them after the layout is inflated; on later shows, show writes the views
 * directly. Neither button closes the dialog, so the listener has to do that.
 */
package com.dallenia.chatroomsignal.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallenia.chatroomsignal.R;

public class ConfirmBottomDialog extends AlertDialog {
    private String title;
    private String message;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvCancel;
    private TextView tvConfirm;
    private OnClickListener clickListener;

    public ConfirmBottomDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_bottom);
        tvTitle = ((TextView) findViewById(R.id.tv_title));
        tvMessage = ((TextView) findViewById(R.id.tv_message));
        tvCancel = ((TextView) findViewById(R.id.tv_cancel));
        tvConfirm = ((TextView) findViewById(R.id.tv_confirm));

        // The views can be null if the layout lacks them. Text set through show before creation is
        // applied here.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }

        if (tvMessage != null) {
            tvMessage.setText(message);
        }

        // The listener is read at click time, so one set after show still works. With no listener,
        // a click does nothing and the dialog stays open.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clickCancel();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.clickConfirm();
                }
            }
        });

        // Dim of 0.8 behind the dialog, and a transparent decor with no padding so the layout's
        // own background reaches the screen edges.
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

    public void show(String title, String message) {
        this.title = title;
        this.message = message;

        // The views are null before the first onCreate; in that case the fields set above carry
        // the text into onCreate.
        if (this.tvTitle != null) {
            this.tvTitle.setText(title);
        }

        if (this.tvMessage != null) {
            this.tvMessage.setText(message);
        }
        super.show();
    }

    public interface OnClickListener {
        void clickCancel();

        void clickConfirm();
    }
}
