/*
 * Popup offering two fixed counts, 1 and 10, and reporting the chosen one to a listener. The
 * constructor inflates the layout, sets the size and a transparent background, and binds each
 * label to a handler that passes its number. toggle opens the popup at the bottom-right of the
 * anchor's window, raised by the navigation bar height, or closes it if it is already showing.
 */
package app.chatroom.gift.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallenia.chatroomgift.R;

import com.dallenia.chatroomsignal.widgets.immerselayout.StatusBarUtils;

public class MagicBoxNumPopup extends PopupWindow {

    public Context context;
    public View contentView;
    public TextView oneButton;
    public TextView tenButton;

    /**
     * Null until setListener is called, so taps before then are dropped.
     */
    public OnMagicBoxNumSelectListener listener;


    public MagicBoxNumPopup(Context context) {
        super(context);
        this.context = context;

        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_magic_box_num_choice_pop, null);
        oneButton = contentView.findViewById(R.id.magicBoxOneTv);
        tenButton = contentView.findViewById(R.id.magicBoxTenTv);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        oneButton.setOnClickListener(this::onOneClick);

        tenButton.setOnClickListener(this::onTenClick);

    }

    private void onOneClick(View v) {
        // The popup does not dismiss itself after a selection.
        if (listener != null) listener.onNumberSelected(1);
    }


    private void onTenClick(View v) {
        if (listener != null) listener.onNumberSelected(10);
    }

    public void setListener(OnMagicBoxNumSelectListener listener) {
        this.listener = listener;
    }

    public void toggle(View view) {
        if (!isShowing()) {
            // Gravity.RIGHT is an absolute side, so unlike END it does not flip for right-to-left
            // layouts. The navigation bar height is always added here, with no check that a bar is
            // present.
            this.showAtLocation(view, Gravity.RIGHT | Gravity.BOTTOM, context.getResources().getDimensionPixelOffset(R.dimen.view_dimen_82),
                    context.getResources().getDimensionPixelOffset(R.dimen.view_dimen_161) + StatusBarUtils.getNavigationBarHeight());
        } else {
            this.dismiss();
        }
    }

    public interface OnMagicBoxNumSelectListener {
        void onNumberSelected(int number);
    }
}
