/*
 * Abstract data-binding holder for an upgrade screen. It keeps typed references to five views and
 * one mutable variable, the UpgradeActivity. The view references are fixed once in the
 * constructor. Subclasses store the activity and act on it through setActivity.
 */
package app.ui.binding;

import android.view.View;

import com.dallenia.star.ui.page.UpgradeActivity;

public abstract class ActivityUpgradeBinding extends androidx.databinding.ViewDataBinding {
    // variables
    public UpgradeActivity mActivity;
    // views
    public final android.widget.ImageView imageView;
    public final android.widget.RelativeLayout container;
    public final android.widget.TextView contentView;
    public final android.widget.TextView actionView;
    public final android.widget.TextView titleView;

    /**
     * Parameter order is image, container, content, action, title, which differs from the field
     * order, so a subclass must pass its binding slots in this order.
     */
    public ActivityUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.RelativeLayout container
        , android.widget.TextView contentView
        , android.widget.TextView actionView
        , android.widget.TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.contentView = contentView;
        this.actionView = actionView;
        this.titleView = titleView;
    }
    /**
     * Implementations store the activity and schedule a rebind that applies it to the views.
     */
    public abstract void setActivity(UpgradeActivity Activity);

}
