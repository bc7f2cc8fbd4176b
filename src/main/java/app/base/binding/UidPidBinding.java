/*
 * Declares the data-binding base for a layout with an image view, a root RelativeLayout and two
 * CopyTextView fields for uid and pid. It binds no variables.
 */
package app.base.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.dallenia.star.baselib.ui.view.CopyTextView;

public abstract class UidPidBinding extends ViewDataBinding {
    public final ImageView ivPid;
    public final RelativeLayout rootLayout;
    public final CopyTextView tvPid;
    public final CopyTextView tvUid;

    /**
     * The first three arguments go to ViewDataBinding; each view argument is stored in the field
     * of the same role.
     */
    public UidPidBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPid, RelativeLayout rootLayout, CopyTextView tvPid, CopyTextView tvUid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPid = ivPid;
        this.rootLayout = rootLayout;
        this.tvPid = tvPid;
        this.tvUid = tvUid;
    }

}
