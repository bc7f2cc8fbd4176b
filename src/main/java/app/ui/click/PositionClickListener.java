/*
 * Click listener bound to a fixed item position, forwarding each click with that position and the
 * clicked view to an ItemClickCallback.
 */
package app.ui.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final ItemClickCallback callback;

    public final int position;

    public PositionClickListener(ItemClickCallback callback, int position) {

        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The constructor accepts a null callback, and a click then throws NullPointerException
        // here.
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
