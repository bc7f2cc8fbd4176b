/*
 * Abstract binding that pairs a title bar with a content frame. A subclass supplies both views to
 * the constructor, which only stores them for callers to use directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.dallenia.star.baselib.ui.view.CommonTitleLayout;

public abstract class CommonTitleFrameBinding extends ViewDataBinding {

    public final CommonTitleLayout titleLayout;

    public final FrameLayout contentFrame;

    public CommonTitleFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CommonTitleLayout titleLayout, FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.contentFrame = contentFrame;
    }
}
