/*
 * Sends one protobuf request over the link client from LinkFactory and reports its outcome on the
 * main thread. Callers chain setRequest, setListener and setFailureListener, then call send;
 * setRequest must come before send, because send serialises message. send checks connectivity,
 * wraps the bytes and command in a PacketData and hands it to the client. Replies and errors are
 * posted through a main-looper Handler, so both listeners run on the UI thread.
 */
package com.dallenia.chatroom.room.request;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.Message;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.link.PacketData;

import app.link.SendCallback;
import app.link.LinkFactory;
import app.util.ToastUtils;
import app.util.ConnectivityUtils;
import app.util.Logger;
import app.context.AppContext;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 房间相关的网络请求
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RoomRequest<T extends Message> {

  // send raises only NETWORK_EROOR and SERVER_CALLBACK_ERROR.
  public enum FailureType {
    NETWORK_EROOR,      //网络错误
    SERVER_CALLBACK_ERROR,      //服务端返回错误
    CONNECT_ERROR,    //长链接错误
    PARSEER_ERROR     //本地Proto文件和服务端返回不一致，数据结构存在错误等。
  }

  public T message;
  public String command;
  public ResponseListener listener;
  public FailureListener failureListener;
  public Handler handler = new Handler(Looper.getMainLooper());

  public interface ResponseListener {

    void onSuccess(PacketData data);
  }

  public interface FailureListener {

    void onFailure(FailureType type, String command, long code, String info);
  }

  public static class FailureInfo {

    public FailureType failureType;
    public long timestamp;
    public String message;
    public String detail;
  }

  public RoomRequest setFailureListener(FailureListener failureListener){
    this.failureListener = failureListener;
    return this;
  }

  // Callers name the response type as T and pass the request message.
  public RoomRequest setRequest(Message message, String command){
    this.message = (T) message;
    this.command = command;
    return this;
  }

  public RoomRequest setListener(ResponseListener listener) {
    this.listener = listener;
    return this;
  }

  public void send(){
    // With no network, the toast is scheduled on the main thread and the failure is reported with
    // code -1 and null info, without touching the link.
    if (!ConnectivityUtils.isNetworkConnected()) {
      AndroidSchedulers.mainThread().scheduleDirect(
          () -> ToastUtils.showText(AppContext.getInstance().getResources().getString(R.string.connection_error)));
      postFailure(FailureType.NETWORK_EROOR, command, -1, null);
      return;
    }

    PacketData packetData = new PacketData();
    packetData.setData(message.toByteArray());
    packetData.setCommand(command);

    LinkFactory.getLinkClient().sendData(packetData, new SendCallback() {
      @Override
      public void onDataSendSuccess(int i, PacketData packetData) {
        // Without a success listener the reply is only logged, and no failure callback fires
        // either.
        if (listener == null) {
          Logger.logDefault("回调为空");
          return;
        }

        // A non-zero status or a missing packet counts as a server error carrying that status, so
        // status 5 reaches onFailure as 5.
        if (i != 0 || packetData == null) {
          postFailure(FailureType.SERVER_CALLBACK_ERROR, command, i, "");
          return;
        }

        handler.post(
            () -> deliverData(packetData));
      }

      private void deliverData(PacketData packetData){
        listener.onSuccess(packetData);
      }

      @Override
      public void onDataSendFailed(int code, String errorMessage) {
        postFailure(FailureType.SERVER_CALLBACK_ERROR, command, code, errorMessage);
      }
    });
  }

  // The int code widens to the listener's long; with no failure listener, the failure is dropped.
  public final void postFailure(FailureType type, String command, int code, String message) {
    if(failureListener == null){
      return;
    }
    handler.post(() -> dispatchFailure(type, command, code, message));
  }

  private void dispatchFailure(FailureType type, String command, int code, String message){
    failureListener.onFailure(type, command, code, message);
  }
}
