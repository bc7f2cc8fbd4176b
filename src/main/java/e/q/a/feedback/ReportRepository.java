/*
 * Sends the two network requests behind reporting a user: fetching the report reasons, and
 * submitting a report that may carry chat messages. Each method builds a protobuf request,
 * subscribes to it with RxUtils.subscribeMain and an ApiObserver tied to this view model's
 * disposable, and returns a new MutableLiveData at once. The observer later fills that LiveData
 * with one DataResult, success or failure. Every call creates its own LiveData, so a caller must
 * observe the object returned by that call to see its result.
 */
package e.q.a.feedback;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalrivo.model.pb.FeedBack;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.report.ReportChatRecordBean;
import com.dallenia.chatroom.report.ReportChatRecordItemBean;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.chatroomsignal.model.room.RoomMessage;
import com.dallenia.imlib.IMAssistant;
import com.dallenia.imlib.chat.message.IMsgItem;

import app.chatroom.mic.base.BaseObservableViewModel;
import app.context.AppContext;
import app.network.ApiObserver;
import app.network.ProtoRequests;
import app.network.RxUtils;
import app.user.info.UserManager;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ReportRepository extends BaseObservableViewModel {
    public final String tag = ReportRepository.class.getName();

    public ReportRepository() {
    }

    /**
     * The returned LiveData holds no value until the response or an error arrives.
     */
    public LiveData<DataResult<FeedBack.GetReportReasonsRsp>> getReportReasons(long reportUid) {
        MutableLiveData<DataResult<FeedBack.GetReportReasonsRsp>> reasonLiveData = new MutableLiveData<>();
        FeedBack.GetReportReasonsReq request = FeedBack.GetReportReasonsReq.newBuilder().setUid(reportUid).build();
        RxUtils.subscribeMain(ProtoRequests.request(request, "zalrivo.feedback.getreportreasons", FeedBack.GetReportReasonsRsp.PARSER), new ApiObserver<FeedBack.GetReportReasonsRsp>(this.getRxDisposable()) {
            @Override
            public int getRetCode(FeedBack.GetReportReasonsRsp response) {
                return response.getRetCode();
            }

            // Accepts every code here; the return code is checked in onSuccess, which turns a
            // non-zero value into a failure.
            @Override
            public boolean checkRetCode(int code) {
                return true;
            }

            @Override
            public void onSuccess(FeedBack.GetReportReasonsRsp getReportReasonsRsp) {
                // A null response or a non-zero code, for example 5, becomes a failure with the
                // localized request_failure text, and the code is logged as "get report reasons：
                // 5".
                if (getReportReasonsRsp == null || getReportReasonsRsp.getRetCode() != 0) {
                    reasonLiveData.postValue(DataResult.failed(AppContext.getInstance().getString(R.string.request_failure)));
                    Logger.logInternal(tag, "get report reasons： " + (getReportReasonsRsp == null ? "null" : getReportReasonsRsp.getRetCode()));
                } else {
                    reasonLiveData.postValue(DataResult.success(getReportReasonsRsp));
                }
            }

            @Override
            public void onException(Throwable t) {
                // setValue must run on the main thread, while postValue in onSuccess may be called
                // from any thread.
                reasonLiveData.setValue(DataResult.failed(t.getMessage()));
            }

            @Override
            public void onFail(int code, String msg) {
                reasonLiveData.setValue(DataResult.failed(code, msg));
            }
        });

        return reasonLiveData;
    }


    /**
     * reasonCode and desc go straight into protobuf builder setters, which throw
     * NullPointerException for null strings, so callers must pass non-null values.
     */
    public LiveData<DataResult<FeedBack.ReportRsp>> submitReport(long reportUid, long targetId, String reasonCode, String desc, List<ReportChatRecordItemBean> reportList, ReportChatRecordBean chatRecordBean, int sourceType) {
        MutableLiveData<DataResult<FeedBack.ReportRsp>> reportLiveData = new MutableLiveData<>();
        FeedBack.ReportReq.Builder request = FeedBack.ReportReq.newBuilder()
                .setUid(reportUid)
                .setTargetUid(targetId)
                .setReasonCode(reasonCode)
                .setDesc(desc)
                .setSourceType(sourceType);
        // Chat history is attached only for a non-empty list; otherwise the report goes out
        // without messages.
        if(reportList != null && !reportList.isEmpty()) {
            List<FeedBack.MessageHistory> messageHistoryList = new ArrayList<>();
            for(int i = 0; i<reportList.size(); i++) {
                // Items whose content is neither a RoomMessage nor an IMsgItem are skipped without
                // notice.
                Object messageItem = reportList.get(i).getContent();
                // For room messages the target uid is parsed from chatRecordBean's extra, for
                // example "12345" gives 12345; a null bean or a non-numeric extra throws before
                // the request is sent.
                if (messageItem instanceof RoomMessage) {
                    FeedBack.MessageHistory messageHistory = FeedBack.MessageHistory.newBuilder()
                            .setContent(((RoomMessage) messageItem).getMessage().content)
                            .setSendTime(((RoomMessage) messageItem).getMessage().fromTimeMillis)
                            .setFromUid(((RoomMessage) messageItem).getMessage().fromUId)
                            .setTargetUid(Long.parseLong(chatRecordBean.getExtra()))
                            .build();
                    messageHistoryList.add(messageHistory);
                } else if (messageItem instanceof IMsgItem) {
                    FeedBack.MessageHistory messageHistory = FeedBack.MessageHistory.newBuilder()
                            .setContent(((IMsgItem) messageItem).getImMessage().getContent())
                            .setSendTime(((IMsgItem) messageItem).getImMessage().getTime())
                            .setFromUid(Long.parseLong(IMAssistant.INSTANCE.getContactIdSuffix(((IMsgItem) messageItem).getImMessage().getSessionId())))
                            .setTargetUid(UserManager.getInstance().getUserId())
                            .build();
                    messageHistoryList.add(messageHistory);
                }
            }
            // Messages keep the order of reportList.
            request.addAllMessageHistory(messageHistoryList);
        }


        // Results are handled just as for the reasons request: a null response or a non-zero code
        // is posted as a failure with the localized text and logged.
        RxUtils.subscribeMain(ProtoRequests.request(request.build(), "zalrivo.feedback.report", FeedBack.ReportRsp.PARSER), new ApiObserver<FeedBack.ReportRsp>(this.getRxDisposable()) {
            @Override
            public int getRetCode(FeedBack.ReportRsp response) {
                return response.getRetCode();
            }

            @Override
            public boolean checkRetCode(int code) {
                return true;
            }

            @Override
            public void onSuccess(FeedBack.ReportRsp reportRsp) {
                if (reportRsp == null || reportRsp.getRetCode() != 0) {
                    reportLiveData.postValue(DataResult.failed(AppContext.getInstance().getString(R.string.request_failure)));
                    Logger.logInternal(tag, "report： " + (reportRsp == null ? "null" : reportRsp.getRetCode()));
                } else {
                    reportLiveData.postValue(DataResult.success(reportRsp));
                }
            }

            @Override
            public void onException(Throwable t) {
                reportLiveData.setValue(DataResult.failed(t.getMessage()));
            }

            @Override
            public void onFail(int code, String msg) {
                reportLiveData.setValue(DataResult.failed(code, msg));
            }
        });

        return reportLiveData;
    }
}
