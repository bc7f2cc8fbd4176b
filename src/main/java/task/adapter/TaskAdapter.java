package task.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.task.bean.TaskBean;

/**
 * Task-centre rows: title, description, reward and the button of the task's state (go, claim,
 * received). Clicks on R.id.ll_btn go to the screen's child-click listener.
 */
public class TaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public TaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskBean item) {
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_desc, item.description);
        holder.setText(R.id.tv_reward, item.reward != null ? item.reward.value : "");
        int text;
        if (item.state == TaskBean.TaskState.DONE) {
            text = R.string.task_text3;
        } else if (item.state == TaskBean.TaskState.RECEIVED) {
            text = R.string.task_done_button;
        } else {
            text = R.string.task_more_button;
        }
        holder.setText(R.id.tv_btn, text);
        holder.getView(R.id.ll_btn).setEnabled(item.state != TaskBean.TaskState.RECEIVED);
    }
}
