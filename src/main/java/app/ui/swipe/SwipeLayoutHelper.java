package app.ui.swipe;

import java.util.HashMap;
import java.util.Map;

import com.dallenia.star.baselib.ui.view.SwipeRevealLayout;

/** Keeps which swipeable row shows which item, so recycled rows keep their item's state. */
public final class SwipeLayoutHelper {
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean singleOpen;

    public void setSingleOpen(boolean singleOpen) {
        this.singleOpen = singleOpen;
    }

    /** A recycled layout is taken off the item it showed before and bound to id. */
    public void bind(SwipeRevealLayout layout, String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
    }
}
