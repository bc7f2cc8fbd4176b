/*
 * Holds the views of a header bar: three tab text views, two ConstraintLayouts, an icon
 * FrameLayout, three ImageViews, a LinearLayoutCompat action bar, and export, hint and status text
 * views. All of them are fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final ImageView ivWorkDate;

    public final ConstraintLayout topBar;

    public final TextView tvGiftTab;

    public final LinearLayoutCompat actionBar;

    public final TextView btnExport;

    public final FrameLayout iconContainer;

    public final ConstraintLayout headerLayout;

    public final TextView hintText;

    public final ImageView ivBack;

    public final ImageView ivGameDate;

    public final TextView statusText;

    public final TextView tvGameTab;

    public final TextView tvWorkTab;

    /**
     * Parameter names differ from fields. By position, titleText, subtitleText and countText fill
     * tvWorkTab, tvGameTab and tvGiftTab, and contentLayout fills topBar. leftIcon, centerIcon and
     * rightIcon fill ivBack, ivWorkDate and ivGameDate, and footerText fills btnExport.
     */
    public ToolbarBinding(Object component, View root, int fieldCount, TextView titleText, TextView subtitleText, TextView countText, ConstraintLayout headerLayout, ConstraintLayout contentLayout, FrameLayout iconContainer, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon, LinearLayoutCompat actionBar, TextView footerText, TextView hintText, TextView statusText) {
        super(component, root, fieldCount);
        this.tvWorkTab = titleText;
        this.tvGameTab = subtitleText;
        this.tvGiftTab = countText;
        this.headerLayout = headerLayout;
        this.topBar = contentLayout;
        this.iconContainer = iconContainer;
        this.ivBack = leftIcon;
        this.ivWorkDate = centerIcon;
        this.ivGameDate = rightIcon;
        this.actionBar = actionBar;
        this.btnExport = footerText;
        this.hintText = hintText;
        this.statusText = statusText;
    }
}
