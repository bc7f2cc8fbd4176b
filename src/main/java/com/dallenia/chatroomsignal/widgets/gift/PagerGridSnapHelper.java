/*
 * Snaps a PagerGridLayoutManager to page starts. findSnapView picks a laid-out child on the
 * current page, calculateDistanceToFinalSnap returns how far that page's start is, and on a fling
 * findTargetSnapPosition picks the first position of the page to smooth-scroll to. Any other
 * layout manager fails the cast.
 */
package com.dallenia.chatroomsignal.widgets.gift;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/** Makes a {@link PagerGridLayoutManager} stop on whole pages: a fling moves one page on. */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
        // Only the child's page is used, so any child on the same page gives the same distance.
        int distance = lm.getDistanceToPage(lm.getPageOf(lm.getPosition(targetView)));
        return lm.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
        int page = lm.getCurrentPageIndex();
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            if (lm.getPageOf(lm.getPosition(child)) == page) {
                return child;
            }
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
        int velocity = lm.canScrollHorizontally() ? velocityX : velocityY;
        int page = lm.getCurrentPageIndex();
        // Moves one page in the fling's direction unless the offset already lies past the current
        // page that way. With 1000 px pages at offset 1200, a forward fling goes to page 2 and a
        // backward one settles on page 1.
        if (Integer.signum(lm.getDistanceToPage(page)) != Integer.signum(velocity)) {
            page += Integer.signum(velocity);
        }
        page = Math.max(0, Math.min(page, lm.getPageCount() - 1));
        return page < 0 ? RecyclerView.NO_POSITION : lm.getFirstPositionOfPage(page);
    }
}
