/*
 * Exposes the title bar, empty-state text and paging refresh layout of the family message screen,
 * plus a presenter field that subclasses fill through setHandler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dallenia.refresh.view.PagingRefreshLayout;
import com.dallenia.star.baselib.ui.view.CommonTitleLayout;
import com.dallenia.star.family.FamilyMessageActivity;

public abstract class FamilyMessageBinding extends ViewDataBinding {
    @NonNull
    public final CommonTitleLayout title;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final PagingRefreshLayout refreshLayout;

    public FamilyMessageActivity.PagePresenter mHandler;

    public FamilyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                CommonTitleLayout title, TextView emptyText,
                                PagingRefreshLayout refreshLayout) {
        // _localFieldCount is the number of observable slots the subclass watches.
        // FamilyMessageBindingImpl passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.emptyText = emptyText;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setHandler(@Nullable FamilyMessageActivity.PagePresenter handler);
}
