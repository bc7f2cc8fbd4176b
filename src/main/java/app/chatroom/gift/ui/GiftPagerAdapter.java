/*
 * Backs a two-page ViewPager: page 0 holds gifts and page 1 holds the bag. Each page is a
 * StatefulLayout wrapping a paging grid RecyclerView that can show content, empty or error states.
 * Page views are cached by position and rebuilt only when missing. Adapters and layout managers
 * are created lazily and kept after a page is destroyed, so data set while a page is absent is
 * still there when it binds. instantiateItem binds the page and records its StatefulLayout, and
 * destroyItem drops it. The update methods push data and pick the shown state, and each show
 * method does nothing while its page is not bound.
 */
package app.chatroom.gift.ui;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zalrivo.model.pb.Gift;
import com.dallenia.chatroomgift.R;
import com.dallenia.chatroomsignal.widgets.StatefulLayout;
import com.dallenia.chatroomsignal.widgets.gift.PagerGridLayoutManager;
import com.dallenia.chatroomsignal.widgets.gift.PagerGridSnapHelper;
import com.dallenia.chatroomsignal.widgets.gift.PagerNestedRecyclerView;

import app.gift.bag.BagItemHolder;

import java.util.List;
import java.util.Objects;

public class GiftPagerAdapter extends PagerAdapter {

    /**
     * Set when page 0 binds and cleared in destroyItem. While it is null, the gift show calls are
     * ignored.
     */
    public StatefulLayout giftStateLayout;
    public StatefulLayout bagStateLayout;
    /**
     * Page views keyed by position, with capacity two to match getCount.
     */
    public SparseArray<View> views = new SparseArray<>(2);
    public PagerGridLayoutManager giftLayoutManager;
    public PagerGridLayoutManager bagLayoutManager;
    public GiftPopAdapter giftAdapter;
    public GiftBagAdapter bagAdapter;

    /**
     * Returns to the first page and clears the bag adapter, then shows the empty state if the bag
     * page is bound.
     */
    public void resetBag() {
        getBagLayoutManager().scrollToPage(0);
        getBagAdapter().setBags(null, true);
        showBagEmpty();
    }

    public void resetGift() {
        getGiftLayoutManager().scrollToPage(0);
        getGiftAdapter().setGifts(null);
    }

    /**
     * Runs on every bind, so the same layout manager and adapter instances are attached again each
     * time a page is instantiated.
     */
    public final void setupRecycler(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(layoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the page in code. The ids let destroyItem and getBagRecyclerView find the
     * RecyclerView later, and the empty view shows the gift_empty drawable above a centred
     * message.
     */
    public final View buildPage(ViewGroup container, int statefulId, int recyclerId) {
        RecyclerView recyclerView = new PagerNestedRecyclerView(container.getContext());
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        recyclerView.setId(recyclerId);
        StatefulLayout stateLayout = new StatefulLayout(container.getContext());
        stateLayout.setId(statefulId);
        stateLayout.setContentView(recyclerView);
        TextView emptyView = new TextView(container.getContext());
        emptyView.setTextColor(ContextCompat.getColor(emptyView.getContext(), R.color.color_white_p50));
        emptyView.setTextSize(12);
        emptyView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.gift_empty, 0, 0);
        emptyView.setText(R.string.crg_none_gift);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        stateLayout.setEmptyView(emptyView);
        return stateLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // With the cache entry removed, the next instantiateItem for this position builds a fresh
        // page view.
        views.remove(position);
        container.removeView((View) object);
        // Page 0 holds gift_rv and any other position holds bag_rv, matching createPageView.
        RecyclerView oldRecycler = ((View) object).findViewById(position == 0 ? R.id.gift_rv : R.id.bag_rv);
        if (oldRecycler != null) {
            // A RecyclerView rejects a LayoutManager that is still attached to another
            // RecyclerView. Detaching the shared layout manager here lets a rebuilt page take it.
            oldRecycler.setLayoutManager(null);
        }
        if (position == 0) {
            giftStateLayout = null;
        } else {
            bagStateLayout = null;
        }
    }

    /**
     * Created on first use and then kept for the pager adapter's lifetime.
     */
    public GiftBagAdapter getBagAdapter() {
        if (bagAdapter == null) {
            bagAdapter = new GiftBagAdapter();
        }
        return bagAdapter;
    }

    public PagerGridLayoutManager getBagLayoutManager() {
        if (bagLayoutManager == null) {
            bagLayoutManager = new PagerGridLayoutManager(2, 4, 1);
        }
        return bagLayoutManager;
    }

    /**
     * Returns null whenever the bag page is not bound.
     */
    public RecyclerView getBagRecyclerView() {
        if (bagStateLayout != null) {
            return bagStateLayout.findViewById(R.id.bag_rv);
        } else {
            return null;
        }
    }

    public GiftPopAdapter getGiftAdapter() {
        if (giftAdapter == null) {
            giftAdapter = new GiftPopAdapter();
        }
        return giftAdapter;
    }

    public PagerGridLayoutManager getGiftLayoutManager() {
        if (giftLayoutManager == null) {
            giftLayoutManager = new PagerGridLayoutManager(2, 4, 1);
        }
        return giftLayoutManager;
    }

    @Override
    public int getCount() {
        // Fixed at two pages. Position 0 is the gift page and every other position is the bag
        // page.
        return 2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        if (Objects.isNull(view)) {
            view = createPageView(container, position);
            views.put(position, view);
        }
        bindPage(container, view, position);
        // A cached view can still have a parent, and addView throws for a child that already has
        // one, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    /**
     * The state is chosen from the adapter's contents at bind time, because show calls made while
     * the page was unbound were skipped.
     */
    public final void bindBagPage(ViewGroup container, View view) {
        bagStateLayout = (StatefulLayout) view;
        RecyclerView recyclerView = view.findViewById(R.id.bag_rv);
        setupRecycler(recyclerView, getBagLayoutManager(), getBagAdapter());
        if (getBagAdapter().isEmpty()) {
            showBagEmpty();
        } else {
            showBagContent();
        }
    }

    public final void bindGiftPage(ViewGroup container, View view) {
        giftStateLayout = (StatefulLayout) view;
        RecyclerView recyclerView = view.findViewById(R.id.gift_rv);
        // Unlike the bag page, no state is chosen when this page binds.
        setupRecycler(recyclerView, getGiftLayoutManager(), getGiftAdapter());
    }

    public final void bindPage(ViewGroup container, View view, int position) {
        if (position == 0) {
            bindGiftPage(container, view);
        }else {
            bindBagPage(container, view);
        }
    }

    public final View createPageView(ViewGroup container, int position) {
        return position == 0 ? buildPage(container, R.id.gift_parent, R.id.gift_rv) : buildPage(container, R.id.bag_parent, R.id.bag_rv);
    }

    /**
     * A null or empty list only resets the page when the adapter is already empty. Example: with 8
     * items held, bags = [] and append = true, control falls through to setBags([], true) and the
     * content state stays shown.
     */
    public void updateBagData(List<BagItemHolder> bags, boolean hasError, boolean append) {
        if (bags == null || bags.isEmpty()) {
            if (getBagAdapter().isEmpty()) {
                // resetBag already shows empty; the next branch replaces that with the error state
                // when hasError is true.
                resetBag();
                if (hasError) {
                    showBagError();
                } else {
                    showBagEmpty();
                }
                return;
            }
        }
        getBagAdapter().setBags(bags, append);
        showBagContent();
    }

    public void setBagPageListener(final PagerGridLayoutManager.PageListener pageListener) {
        getBagLayoutManager().setPageListener(pageListener);
    }

    /**
     * Unlike updateBagData, any null or empty gift list clears the adapter whatever it held
     * before.
     */
    public void updateGiftData(List<Gift.GiftInfo> gifts, boolean hasError) {
        if (gifts == null || gifts.isEmpty()) {
            resetGift();
            if (hasError) {
                showGiftError();
            } else {
                showGiftEmpty();
            }
            return;
        }
        getGiftAdapter().setGifts(gifts);
        showGiftContent();
    }

    public void setGiftPageListener(final PagerGridLayoutManager.PageListener pageListener) {
        getGiftLayoutManager().setPageListener(pageListener);
    }

    /**
     * Returns quietly when the bag page is unbound. bindBagPage applies the state again on the
     * next bind.
     */
    public void showBagContent() {
        if (Objects.isNull(bagStateLayout)) {
            return;
        }
        bagStateLayout.showContent();
    }

    public void showBagEmpty() {
        if (Objects.isNull(bagStateLayout)) {
            return;
        }
        bagStateLayout.showEmpty();
    }

    public void showBagError() {
        if (Objects.isNull(bagStateLayout)) {
            return;
        }
        bagStateLayout.showError();
    }

    public void showGiftContent() {
        if (Objects.isNull(giftStateLayout)) {
            return;
        }
        giftStateLayout.showContent();
    }

    public void showGiftEmpty() {
        if (Objects.isNull(giftStateLayout)) {
            return;
        }
        giftStateLayout.showEmpty();
    }

    public void showGiftError() {
        if (Objects.isNull(giftStateLayout)) {
            return;
        }
        giftStateLayout.showError();
    }
}
