/*
 * Abstract holder for an avatar SimpleDraweeView, a RelativeLayout and a ScrollingTextView. The
 * constructor forwards bookkeeping to ViewDataBinding and keeps the views, which
 * ScrollingNameBindingImpl fills from mapped slots.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.widgets.ScrollingTextView;

public abstract class ScrollingNameBinding extends ViewDataBinding {
    public final SimpleDraweeView avatarImage;
    public final RelativeLayout rootLayout;
    public final ScrollingTextView scrollingText;

    /**
     * In ScrollingNameBindingImpl, rootLayout receives the layout's root view.
     */
    public ScrollingNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleDraweeView avatarImage, RelativeLayout rootLayout, ScrollingTextView scrollingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.scrollingText = scrollingText;
    }
}
