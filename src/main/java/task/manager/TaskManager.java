package task.manager;

import com.zalrivo.model.pb.Task;
import com.dallenia.chatroom.task.bean.TaskBean;

import app.router.AppRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the task list of the signed-in user, as the last task query returned it, and tells its
 * listeners when it changes (the task-centre red dots).
 */
public final class TaskManager {
    public static final TaskManager instance = new TaskManager();

    public interface TaskChangeListener {
        void onTaskChanged();
    }

    private final List<TaskBean> tasks = new ArrayList<>();
    private final List<TaskChangeListener> listeners = new ArrayList<>();

    public static TaskManager getInstance() {
        return instance;
    }

    public List<TaskBean> getTasks() {
        return new ArrayList<>(tasks);
    }

    /** Replaces the list with the server's tasks and notifies the listeners. */
    public void setTasks(List<Task.TaskInfo> infos) {
        tasks.clear();
        for (Task.TaskInfo info : infos) {
            TaskBean bean = new TaskBean();
            bean.taskId = info.getTaskId();
            bean.title = info.getTitle();
            bean.description = info.getDescription();
            bean.state = TaskBean.TaskState.values()[info.getState().getNumber()];
            bean.progress = info.getProgress();
            bean.reward = new TaskBean.TaskInfo();
            bean.reward.value = info.getRewardValue();
            bean.reward.label = info.getRewardLabel();
            tasks.add(bean);
        }
        for (TaskChangeListener listener : new ArrayList<>(listeners)) {
            listener.onTaskChanged();
        }
    }

    /** A finished task whose reward is not yet received. */
    public boolean hasFinishedTask() {
        for (TaskBean bean : tasks) {
            if (bean.state == TaskBean.TaskState.DONE) {
                return true;
            }
        }
        return false;
    }

    public void addListener(TaskChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TaskChangeListener listener) {
        listeners.remove(listener);
    }

    /** Opens the task centre for the given entry ("home", "voiceroom", ...). */
    public void showToast(String from) {
        AppRouter.openTaskCenter(from, 0);
    }
}
