/*
 * Builds a centered, non-cancelable confirmation dialog with a title, an optional message and
 * yes/no buttons whose texts and click handlers are filled in later. The constructor inflates the
 * layout and wires each button to forward clicks to the listener fields. Those fields are read at
 * click time, so update can replace them after construction. update stores new texts and
 * listeners, pushes them into the views, and shows the dialog if it is not already showing.
 * Calling it again on a visible dialog only refreshes the content.
 */
package app.livedata;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dallenia.chatroomsignal.R;

public class PermissionDialog extends AppCompatDialog {
    public TextView titleView;
    public TextView messageView;
    public TextView yesView;
    public TextView noView;


    public String title;
    public String message;
    public String yesText;
    public String noText;

    public View.OnClickListener yesListener;
    public View.OnClickListener noListener;

    public PermissionDialog(Context context) {
        super(context);
        setContentView(R.layout.mopermission_layout_confirmdialog);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_desc);
        noView = findViewById(R.id.tv_no);
        yesView = findViewById(R.id.tv_yes);
        // The text fields have no initializers and nothing has assigned them yet, so these calls
        // set null texts and the message view starts out hidden until update supplies content.
        titleView.setText(title);
        messageView.setText(message);
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }
        yesView.setText(yesText);
        noView.setText(noText);

        // A click only calls the current listener and does not dismiss the dialog, so closing it
        // is up to the supplied listeners.
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != noListener) {
                    noListener.onClick(v);
                }
            }
        });

        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != yesListener) {
                    yesListener.onClick(v);
                }
            }
        });
        // With cancel disabled, back presses and outside touches do not close the dialog.
        setCancelable(false);


        Window window = getWindow();
        window.setDimAmount(0.60f);
        window.getDecorView().setBackgroundResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        // The decor is made transparent and unpadded, then sized to wrap its content, so the
        // visible size follows the inflated layout.
        WindowManager.LayoutParams lp = window.getAttributes();
        if (null != lp) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    public static PermissionDialog create(Context context) {
        return new PermissionDialog(context);
    }


    public void update(String title, String message, String yesText, String noText, View.OnClickListener yesListener, View.OnClickListener noListener) {
        this.title = title;
        this.message = message;
        this.yesText = yesText;
        this.noText = noText;

        this.yesListener = yesListener;
        this.noListener = noListener;

        if (null != titleView) {
            titleView.setText(title);
        }

        if (null != messageView) {
            messageView.setText(message);
            if (TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
            }
        }

        if (null != yesView) {
            yesView.setText(yesText);
        }

        if (null != noView) {
            noView.setText(noText);
        }


        if (!isShowing()) {
            super.show();
        }
    }
}
