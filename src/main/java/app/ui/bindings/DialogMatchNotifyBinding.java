/*
 * Holds typed references to the views of the dialog_match_notify layout and a MatchNotifyDialog
 * field, so callers reach views as fields instead of looking them up. Instances come from inflate,
 * which goes through ViewDataBinding.inflateInternal and is cast to this type. setDialog is left
 * for the concrete subclass.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroomsignal.R;
import com.dallenia.chatroomsignal.widgets.dialog.MatchNotifyDialog;
import com.dallenia.star.baselib.ui.view.CircleProgressView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class DialogMatchNotifyBinding extends ViewDataBinding {
    public final SVGAImageView svgaImage;
    public final ConstraintLayout rootLayout;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final TextView ageText;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final CircleProgressView progressView;
    public final TextView countText;
    public final SimpleDraweeView avatarImage;
    public final Space spacer;
    public MatchNotifyDialog mDialog;

    /**
     * Parameter order differs from the field order and must match what the subclass passes. The
     * five TextViews (title, subtitle, age, name, count) share a type, so swapping two of them
     * still compiles.
     */
    public DialogMatchNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SVGAImageView svgaImage, ConstraintLayout rootLayout, SimpleDraweeView avatarImage,
        ImageView leftImage, ImageView rightImage, CircleProgressView progressView, Space spacer,
        TextView titleText, TextView subtitleText, TextView ageText, TextView nameText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.svgaImage = svgaImage;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.progressView = progressView;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ageText = ageText;
        this.nameText = nameText;
        this.countText = countText;
    }

    public abstract void setDialog(MatchNotifyDialog dialog);

    public static DialogMatchNotifyBinding inflate(LayoutInflater inflater) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMatchNotifyBinding inflate(final LayoutInflater inflater,
        final Object component) {
        // Inflates with no parent and without attaching, so the caller must place the root view
        // itself. The cast holds only if this layout maps to a subclass of this binding.
        return (DialogMatchNotifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_match_notify,
            null, false, component);
    }
}
