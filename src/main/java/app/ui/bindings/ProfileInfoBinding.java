/*
 * Abstract holder for a profile info layout's views: two Barriers, age and name TextViews, and a
 * VTextView. The constructor forwards bookkeeping to ViewDataBinding and stores each view, which
 * ProfileInfoBindingImpl supplies from its mapped array.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.dallenia.chatroomsignal.widgets.VTextView;

public abstract class ProfileInfoBinding extends ViewDataBinding {
    public final Barrier barrier;
    public final TextView ageText;
    public final TextView nameText;
    public final VTextView vIcon;
    public final Barrier vBarrier;

    /**
     * barrier and vBarrier share a type, so passing them in swapped order would still compile.
     */
    public ProfileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, TextView ageText, TextView nameText,
        VTextView vIcon, Barrier vBarrier) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.ageText = ageText;
        this.nameText = nameText;
        this.vIcon = vIcon;
        this.vBarrier = vBarrier;
    }
}
