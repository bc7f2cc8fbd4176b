/*
 * Centered yes/no dialog with the MyDialog style, built entirely in the constructor: the layout is
 * inflated and the buttons are wired at once, so show can write the title and button texts
 * straight into the views. The no button always dismisses. The yes button only forwards the click
 * to the listener given to show and leaves closing the dialog to that listener. Each show call
 * replaces the title, both button texts and the listener.
 */
package com.dallenia.chatroomsignal.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallenia.chatroomsignal.R;

/**
 * Confirm center dialog
 */
public class ConfirmCenterDialog extends Dialog {
    private String title;
    private String no;
    private String yes;

    private TextView tvTitle;
    private TextView tvNo;
    private TextView tvYes;
    
    private View.OnClickListener yesClickListener;
    
    public ConfirmCenterDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_confirmcenter);
        tvTitle = findViewById(R.id.tv_title);
        tvNo = findViewById(R.id.tv_no);
        tvYes = findViewById(R.id.tv_yes);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesClickListener != null) {
                    yesClickListener.onClick(v);
                }
            }
        });

        // The fields are still null here, so these calls leave the texts empty; the real strings
        // arrive through show.
        updateTitle();
        updateNo();
        updateYes();

        setCancelable(true);

        // The BOTTOM gravity set here does not last: params.gravity is set to CENTER below and
        // applied with setAttributes.
        Window window = getWindow();
        window.setDimAmount(0.6F);
        window.getDecorView().setBackgroundResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            // Fixed width taken from a dimension resource; the height fits the content.
            params.width = getContext().getResources().getDimensionPixelSize(R.dimen.view_dimen_912);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    private void updateNo() {
        if (tvNo != null) {
            tvNo.setText(no);
        }
    }

    private void updateTitle() {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    private void updateYes() {
        if (tvYes != null) {
            tvYes.setText(yes);
        }
    }

    public void show(String title, String no, String yes, View.OnClickListener yesClickListener) {
        this.title = title;
        updateTitle();

        this.no = no;
        updateNo();

        this.yes = yes;
        updateYes();

        // Stored before super.show and read on each click. A null listener makes yes do nothing,
        // and the dialog stays open.
        this.yesClickListener = yesClickListener;
        
        super.show();
    }
}
