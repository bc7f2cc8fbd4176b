/*
 * Declares the views of a room share sheet (a group, a list, title, subtitle, copy and link texts,
 * and a divider) plus the click proxy a subclass binds. The views arrive through the constructor
 * and are kept in final fields. mClickProxy is public and mutable, stays null until set, and is
 * handled by the subclass's setClickProxy.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.chatroom.room2.view.RoomShareBottomSheet;

public abstract class RoomShareBaseBinding extends ViewDataBinding {
    public RoomShareBottomSheet.ClickProxy mClickProxy;
    public final Group group;
    public final RecyclerView recyclerView;
    public final TextView shareCopy;
    public final View shareDivider;
    public final TextView shareLinkText;
    public final TextView shareSubTitle;
    public final TextView shareTitle;

    public abstract void setClickProxy(RoomShareBottomSheet.ClickProxy clickProxy);

    /**
     * The four TextViews map in order to shareTitle, shareSubTitle, shareCopy and shareLinkText;
     * the plain View becomes shareDivider.
     */
    public RoomShareBaseBinding(Object bindingComponent, View view, int localFieldCount, Group group2, RecyclerView recyclerView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, View divider) {
        super(bindingComponent, view, localFieldCount);
        this.group = group2;
        this.recyclerView = recyclerView2;
        this.shareTitle = textView;
        this.shareSubTitle = textView2;
        this.shareCopy = textView3;
        this.shareLinkText = textView4;
        this.shareDivider = divider;
    }
}
