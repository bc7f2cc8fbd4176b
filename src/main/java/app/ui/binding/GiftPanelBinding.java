/*
 * Exposes the views of the layout_gift panel. These include a tab RadioGroup inside a
 * HorizontalScrollView, a NoScrollViewPager, an item RecyclerView and two side LinearLayouts. The
 * panel also has title, price, count, balance and tip texts and a DrawableTextView send button.
 * Two layout variables, a selected tag string and a LuckyGiftView.ActionHandler, are assigned
 * through abstract setters after inflation. The static inflate methods create the layout and
 * return this binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.panel.LuckyGiftView.ActionHandler;

import com.dallenia.chatroomsignal.widgets.gift.NoScrollViewPager;
import com.dallenia.star.R;
import com.dallenia.star.baselib.ui.view.DrawableTextView;

public abstract class GiftPanelBinding extends ViewDataBinding {
    public final TextView balanceText;

    public final TextView countText;

    public final ConstraintLayout contentLayout;

    public final RecyclerView itemList;

    public final LinearLayout leftList;

    public final TextView hintText;

    public final LinearLayout rightList;

    public final DrawableTextView sendButton;

    public final RadioGroup tabGroup;

    public final HorizontalScrollView tabScroll;

    public final ConstraintLayout topLayout;

    public final TextView tipText;

    public final TextView titleText;

    public final TextView priceText;

    public final TextView noticeText;

    public final NoScrollViewPager pager;

    /**
     * Layout variable; null until a value is assigned.
     */
    public String selectedTag;

    /**
     * ActionHandler layout variable; null until a handler is assigned.
     */
    public ActionHandler giftTab;

    /**
     * Views follow a different order from the fields: top and content layouts, left and right
     * lists, item list, tab group, then title, price, count, balance and tip texts. After those
     * come the send button, hint, notice, tab scroll and pager.
     */
    public GiftPanelBinding(Object component, View root, int fieldCount, ConstraintLayout topLayout, ConstraintLayout contentLayout, LinearLayout leftList, LinearLayout rightList, RecyclerView itemList, RadioGroup tabGroup, TextView titleText, TextView priceText, TextView countText, TextView balanceText, TextView tipText, DrawableTextView sendButton, TextView hintText, TextView noticeText, HorizontalScrollView tabScroll, NoScrollViewPager pager) {
        super(component, root, fieldCount);
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.leftList = leftList;
        this.rightList = rightList;
        this.itemList = itemList;
        this.tabGroup = tabGroup;
        this.titleText = titleText;
        this.priceText = priceText;
        this.countText = countText;
        this.balanceText = balanceText;
        this.tipText = tipText;
        this.sendButton = sendButton;
        this.hintText = hintText;
        this.noticeText = noticeText;
        this.tabScroll = tabScroll;
        this.pager = pager;
    }

    public abstract void setSelectedTag(String selectedTag);

    public abstract void setGiftTab(ActionHandler giftTab);

    /**
     * With attachToParent false, root still supplies layout params; with true, the panel root is
     * added to root immediately.
     */
    public static GiftPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates layout_gift with the given component and returns the binding built for it.
     */
    @Deprecated
    public static GiftPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_gift, root, attachToParent, component);
    }
}
