/*
 * Holds the current ActionFilter, starting as allow-all; each setter swaps in a new filter
 * instance, and isAllowed passes each ActionType to whichever filter is set at call time.
 */
package action.filter;

import com.dallenia.chatroomsignal.action.ActionType;

/**
 * 持有 ActionFilter
 */
public class ActionFilterHolder {

    public ActionFilter filter = new AllowAllFilter();


    public boolean isAllowed(ActionType type) {
        return filter.allows(type);
    }

    public ActionFilter getFilter() {
        return filter;
    }

    public void setAllowAll() {
        this.filter = new AllowAllFilter();
    }

    public void setLeaveOrApplyOnly() {
        this.filter = new LeaveOrApplyFilter();
    }

    public void setSeatedOnly() {
        this.filter = new SeatedFilter();
    }



}
