package action.filter;

import com.dallenia.chatroomsignal.action.ActionType;

/**
 * 该接口的实现类决定是否允许执行动作
 */
public interface ActionFilter {

    /**
     * 是否允许执行动作
     *
     * @param type 动作类型
     * @return true 表示允许执行动作，否则丢弃动作
     */
    boolean allows(ActionType type);
}
