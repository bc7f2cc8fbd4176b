/*
 * Base for tool list adapters: it loads the equip and equipped labels once from resources at
 * construction. It also offers helpers that subclasses call while binding rows: one shows the time
 * left until expiry, and one toggles a status text or icon by status code. Every view argument may
 * be null, and each helper then skips that view.
 */
package app.syvinex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import app.lifecycle.RemainingTimeFormatter;
import app.ui.adapter.LayoutBindingAdapter;
import com.dallenia.star.R;

public abstract class BaseToolAdapter<M, B extends ViewDataBinding> extends LayoutBindingAdapter<M,B>{
    public final String key = "x1";

    public String equipText;

    public String equippedText;

    public BaseToolAdapter(Context context, int layoutId, DiffUtil.ItemCallback<M> diffCallback) {
        super(context, layoutId, diffCallback);
        this.equippedText = context.getString(R.string.tool_equiped);
        this.equipText = context.getString(R.string.tool_equip );
    }

    public final String getKey() {
        return key;
    }

    public final String getEquipText() {
        return equipText;
    }

    public final String getEquippedText() {
        return equippedText;
    }

    /**
     * Non-eternal items show remaining whole seconds, computed from an epoch-millisecond expiry
     * against the current clock and floored at 0; for example 90,500 ms left gives 90 seconds, and
     * an already passed expiry shows 0. Eternal items hide the text.
     */
    public final void bindCountdown(boolean isEternal, long expireTime, TextView countdownText) {
        if(isEternal) {
            if(countdownText != null) countdownText.setVisibility(View.GONE);
        } else {
            long diffSeconds = ((expireTime - System.currentTimeMillis()) / 1000);
            if(diffSeconds < 0) {
                diffSeconds = 0;
            }
            if(countdownText != null)countdownText.setText(RemainingTimeFormatter.INSTANCE.formatRemaining(mContext, diffSeconds));
            if(countdownText != null)countdownText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status 1 shows the text and hides the icon, status 8 shows the icon and hides the text, and
     * any other status hides both.
     */
    public final void bindStatusVisibility(int itemStatus, TextView statusText, ImageView statusIcon) {
        switch (itemStatus) {
            case 1:
            {
                if(statusText != null)statusText.setVisibility(View.VISIBLE);
                if(statusIcon != null)statusIcon.setVisibility(View.GONE);
                break;
            }

            case 8: {
                if(statusIcon != null)statusIcon.setVisibility(View.VISIBLE);
                if(statusText != null)statusText.setVisibility(View.GONE);
                break;
            }

            default:
            {
                if(statusIcon != null)statusIcon.setVisibility(View.GONE);
                if(statusText != null)statusText.setVisibility(View.GONE);
                break;
            }
        }
    }

}
