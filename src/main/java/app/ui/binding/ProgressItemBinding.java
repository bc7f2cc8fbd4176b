/*
 * Binds the item_chat_me_image layout, with final references to two drawee images, a FrameLayout,
 * an ImageView, a LinearLayout, a label TextView, a circular progress view, a ProgressBar and a
 * second TextView. It has no variables, so a caller only inflates it and updates the views
 * directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dallenia.star.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.star.baselib.ui.view.CircleProgressView;

public abstract class ProgressItemBinding extends ViewDataBinding {

    public final SimpleDraweeView avatarImage;
    public final SimpleDraweeView backgroundImage;
    public final FrameLayout frameLayout;
    public final ImageView icon;
    public final LinearLayout infoLayout;
    public final TextView label;
    public final CircleProgressView progressView;
    public final ProgressBar progressBar;

    /**
     * Last constructor parameter; it is the second TextView, after label.
     */
    public final TextView percentText;

    /**
     * The parameter order is fixed by the subclass call. localFieldCount is the count of observed local fields
     * handed to ViewDataBinding.
     */
    public ProgressItemBinding(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView simpleDraweeView,
        SimpleDraweeView simpleDraweeView2, FrameLayout frameLayout, ImageView imageView,
        LinearLayout linearLayout, TextView textView, CircleProgressView circleProgressView,
        ProgressBar progressBar, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.avatarImage = simpleDraweeView;
        this.backgroundImage = simpleDraweeView2;
        this.frameLayout = frameLayout;
        this.icon = imageView;
        this.infoLayout = linearLayout;
        this.label = textView;
        this.progressView = circleProgressView;
        this.progressBar = progressBar;
        this.percentText = textView2;
    }

    /**
     * Passing true for attachToRoot adds the inflated root to viewGroup immediately.
     */
    public static ProgressItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
        boolean attachToRoot) {
        // Goes through inflateWith so both entry points inflate the same layout with the same
        // arguments.
        return inflateWith(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, yet inflate still routes through it.
     */
    @Deprecated
    public static ProgressItemBinding inflateWith(LayoutInflater layoutInflater,
        ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // viewGroup is passed even when attachToRoot is false, which lets the inflater build
        // layout params for the root from that parent. Passing null there would drop the root
        // element's layout_ attributes.
        return (ProgressItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_chat_me_image, viewGroup, attachToRoot,
            component);
    }
}
