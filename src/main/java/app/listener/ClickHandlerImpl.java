/*
 * Wraps a View click into a ClickHandler call that also passes the position fixed at construction,
 * so one callback can serve many rows.
 */
package app.listener;

import android.view.View;

public final class ClickHandlerImpl implements View.OnClickListener {
    public final ClickHandler callback;
    public final int position;

    public interface ClickHandler {
        void onItemClick(int position, View view);
    }

    public ClickHandlerImpl(ClickHandler clickHandler, int position) {
        this.callback = clickHandler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.callback.onItemClick(this.position, view);
    }
}
