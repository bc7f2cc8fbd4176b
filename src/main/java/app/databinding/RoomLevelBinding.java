/*
 * Declares the views of a room level layout (an icon, a container, a progress bar and two texts)
 * and inflates that layout into a binding. Both inflate methods end in
 * ViewDataBinding.inflateInternal with R.layout.room_level_layout. The three-argument one supplies
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallenia.chatroom.R;

public abstract class RoomLevelBinding extends ViewDataBinding {
    public final LinearLayout levelContainer;
    public final SimpleDraweeView levelIcon;
    public final ProgressBar levelProgress;
    public final TextView levelSubText;
    public final TextView levelText;

    public RoomLevelBinding(Object bindingComponent, View view, int localFieldCount, SimpleDraweeView simpleDraweeView, LinearLayout linearLayout, ProgressBar progressBar, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.levelIcon = simpleDraweeView;
        this.levelContainer = linearLayout;
        this.levelProgress = progressBar;
        this.levelText = textView;
        this.levelSubText = textView2;
    }

    public static RoomLevelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil currently holds, and may be null.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RoomLevelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // The cast expects the binding built for room_level_layout to be a RoomLevelBinding, or it
        // throws ClassCastException. With attachToRoot true, the inflated view is added to
        // viewGroup.
        return (RoomLevelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.room_level_layout, viewGroup, attachToRoot, component);
    }
}
