/*
 * Accepts only LEAVE_SEAT and APPLY actions; every other ActionType falls to the default branch
 * and is dropped.
 */
package action.filter;

import com.dallenia.chatroomsignal.action.ActionType;

public class LeaveOrApplyFilter implements ActionFilter {

    @Override
    public boolean allows(ActionType type) {
        switch (type) {
            case LEAVE_SEAT:
            case APPLY:
                return true;
            default:
                return false;
        }
    }
}
