/*
 * Accepts only SEATED actions; every other ActionType, and null, is rejected.
 */
package action.filter;

import com.dallenia.chatroomsignal.action.ActionType;

public class SeatedFilter implements ActionFilter {

    @Override
    public boolean allows(ActionType type) {
        return type == ActionType.SEATED;
    }
}
