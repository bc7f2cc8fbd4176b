/*
 * Filter that accepts every ActionType; the holder's default.
 */
package action.filter;

import com.dallenia.chatroomsignal.action.ActionType;

public class AllowAllFilter implements ActionFilter {

    @Override
    public boolean allows(ActionType type) {
        return true;
    }
}
