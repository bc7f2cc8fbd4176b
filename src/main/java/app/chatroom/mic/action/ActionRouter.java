/*
 * Switches an ActionFilterHolder between filter states according to the action type. INIT and
 * LEAVE_SEAT allow every action. APPLY, ACCEPT_INVITE and APPLY_SUCCESS limit the holder to
 * leave-or-apply, SEATED limits it to seated-only, and any other type keeps the current state.
 * isAllowed and getState both read that same holder.
 */
package app.chatroom.mic.action;

import com.dallenia.chatroomsignal.action.ActionType;

import action.filter.ActionFilter;
import action.filter.ActionFilterHolder;

/**
 * 根据动作类型切换允许的动作过滤状态
 */
public class ActionRouter {

    public ActionFilterHolder actionState = new ActionFilterHolder();

    public boolean isAllowed(ActionType actionType) {
        return actionState.isAllowed(actionType);
    }

    public ActionFilter getState() {
        return actionState.getFilter();
    }

    public void dispatch(ActionType actionType) {
        switch (actionType) {
            case INIT:
                actionState.setAllowAll();
                break;
            case APPLY:
                actionState.setLeaveOrApplyOnly();
                break;
            case SEATED:
                actionState.setSeatedOnly();
                break;
            case LEAVE_SEAT:
                actionState.setAllowAll();
                break;
            case ACCEPT_INVITE:
                actionState.setLeaveOrApplyOnly();
                break;
            case APPLY_SUCCESS:
                actionState.setLeaveOrApplyOnly();
                break;
            default:
                break;
        }

    }
}
