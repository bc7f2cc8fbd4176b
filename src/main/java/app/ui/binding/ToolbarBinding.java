package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one toolbar layout; each is assigned once in the constructor.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final ImageView centerIcon;

    public final ConstraintLayout contentLayout;

    public final TextView countText;

    public final LinearLayoutCompat actionBar;

    public final TextView footerText;

    public final FrameLayout iconContainer;

    public final ConstraintLayout headerLayout;

    public final TextView hintText;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final TextView statusText;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Arguments follow this constructor's order, not the field order. Many are TextViews or
     * ImageViews, so a swapped pair compiles yet wires the wrong view.
     */
    public ToolbarBinding(Object component, View root, int fieldCount, TextView titleText, TextView subtitleText, TextView countText, ConstraintLayout headerLayout, ConstraintLayout contentLayout, FrameLayout iconContainer, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon, LinearLayoutCompat actionBar, TextView footerText, TextView hintText, TextView statusText) {
        super(component, root, fieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.iconContainer = iconContainer;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.actionBar = actionBar;
        this.footerText = footerText;
        this.hintText = hintText;
        this.statusText = statusText;
    }
}
