/*
 * Sends the task-centre protobuf requests and reports each one through its own new LiveData.
 * queryTaskInfo handles its result itself and pushes the task list into the TaskManager singleton
 * before it publishes success. rewardTask and finishTask leave subscribing and result mapping to
 * RxUtils.subscribeToLiveData.
 */
package task.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalrivo.model.pb.Task;
import com.dallenia.chatroom.task.bean.TaskBean;
import com.dallenia.chatroomsignal.model.DataResult;

import app.network.ApiObserver;
import app.network.ProtoRequests;
import app.network.RxUtils;
import task.manager.TaskManager;

/**
 * Task-centre requests: the task list (kept in TaskManager), claiming a reward and reporting a
 * finished task.
 */
public class TaskRepository extends ViewModel {

    public LiveData<DataResult<Task.QueryTaskInfoRsp>> queryTaskInfo(long uid) {
        MutableLiveData<DataResult<Task.QueryTaskInfoRsp>> data = new MutableLiveData<>();
        // The observer callbacks below call setValue, which LiveData allows only on the main
        // thread, so they must arrive there.
        RxUtils.subscribeMain(ProtoRequests.request(Task.QueryTaskInfoReq.newBuilder().setUid(uid).build(),
                "zalrivo.task.querytaskinfo", Task.QueryTaskInfoRsp.PARSER), new ApiObserver<Task.QueryTaskInfoRsp>() {
            @Override
            public int getRetCode(Task.QueryTaskInfoRsp rsp) {
                return rsp.getRetCode();
            }

            @Override
            public void onSuccess(Task.QueryTaskInfoRsp rsp) {
                // TaskManager is updated first and synchronously, so an observer of this LiveData
                // that reads TaskManager.getTasks already sees the new list.
                TaskManager.getInstance().setTasks(rsp.getTaskList());
                data.setValue(DataResult.success(rsp));
            }

            @Override
            public void onException(Throwable throwable) {
                // An exception carries no server code, so the message is the one getErrorMsg gives
                // for -1.
                data.setValue(DataResult.failed(getErrorMsg(-1)));
            }

            @Override
            public void onFail(int retCode, String msg) {
                data.setValue(DataResult.failed(retCode, msg));
            }
        });
        // Returned empty at once; a value arrives only when the request completes.
        return data;
    }

    public LiveData<DataResult<Task.RewardTaskRsp>> rewardTask(long uid, TaskBean task) {
        MutableLiveData<DataResult<Task.RewardTaskRsp>> data = new MutableLiveData<>();
        // Unlike queryTaskInfo, this does not touch TaskManager, so the stored list changes only
        // on the next query.
        RxUtils.subscribeToLiveData(ProtoRequests.request(Task.RewardTaskReq.newBuilder().setUid(uid).setTaskId(task.taskId).build(),
                "zalrivo.task.rewardtask", Task.RewardTaskRsp.PARSER), data);
        return data;
    }

    public LiveData<DataResult<Task.FinishTaskRsp>> finishTask(long uid, long taskId) {
        MutableLiveData<DataResult<Task.FinishTaskRsp>> data = new MutableLiveData<>();
        RxUtils.subscribeToLiveData(ProtoRequests.request(Task.FinishTaskReq.newBuilder().setUid(uid).setTaskId(taskId).build(),
                "zalrivo.task.finishtask", Task.FinishTaskRsp.PARSER), data);
        return data;
    }
}
