/*
 * Turns press-and-hold touches on a record button into an audio recording that can be cancelled by
 * sliding up. ACTION_DOWN creates the recorder if needed and starts it. ACTION_MOVE toggles the
 * cancel state as the finger leaves the button area, and ACTION_UP or ACTION_CANCEL stops
 * recording. The recorder's callbacks then set the recording flag, start two self-reposting
 * handler tasks for a seconds counter and amplitude readings, and report results to the
 * RecordListener. The touch path and these callbacks share the pressed, recording and cancelled
 * flags, and stopRecord clears every pending handler task.
 */
package app.im.chat.record;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import app.im.ImManager;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 录音按钮触摸事件处理
 */
public final class RecordTouchHandler implements IAudioRecordCallback, View.OnTouchListener {

    /**
     * Passed to AudioRecorder as its time limit; it also caps the timer's notifications.
     */
    private static final int MAX_AUDIO_RECORD_TIME_SEC = 60; // 最长录音时长

    public AudioRecorder audioRecorder; // 录音实例

    public AtomicInteger elapsedSeconds; // 录音已录制时间
    public Handler handler;
    /**
     * Created together with the recorder in initRecorder; while it is null, onRecordStart
     * schedules neither task.
     */
    public TimerTask timerTask; // 录音计时task
    public AmplitudeTask amplitudeTask; // 更新音量振幅的计时task
    public final Context context;
    public RecordListener listener;

    public boolean recording; // 正在录音直到stop之时
    public boolean pressed; // 手指是否还触摸控件
    public boolean cancelled; // 是否执行了取消录音动作(录音时生效)

    /**
     * 录音已录制时间更新通知
     */
    public final class TimerTask implements Runnable {
        @Override
        public void run() {
            elapsedSeconds.incrementAndGet();
            // The count starts at 1 after the first second. At 61 it exceeds the limit, so there
            // is no notification and no repost, and the timer ends.
            if (elapsedSeconds.get() <= MAX_AUDIO_RECORD_TIME_SEC) {
                // 时间通知
                if (listener != null) listener.onTimer(elapsedSeconds.get());
                // 递归通知
                if (timerTask != null) handler.postDelayed(timerTask, 1000);
            }
        }
    }

    public final class AmplitudeTask implements Runnable {
        @Override
        public void run() {
            // 振幅通知
            if (listener != null) listener.onAmplitude(audioRecorder == null ? 0 : audioRecorder.getCurrentRecordMaxAmplitude());
            // 递归通知
            if (amplitudeTask != null) handler.postDelayed(amplitudeTask, 200);
        }
    }

    /**
     * 设置监听器/回调接口
     */
    public void setRecordListener(RecordListener recordEventListener) {
        listener = recordEventListener;
    }

    /**
     * 取消录音状态变更时通知UI 更新
     */
    public void updateCancelState(boolean inCancelState) {
        // Ignored until onRecordStart has set recording. Repeated MOVE events in the same state
        // make no listener call, so the UI hears only transitions.
        if (!recording) {
            return;
        }
        if (cancelled == inCancelState) {
            return;
        }
        cancelled = inCancelState;
        if (listener != null) listener.onCancelStateChanged(cancelled);
    }

    /**
     * 开始录音
     */
    public void startRecord() {
        // 录音时保持屏幕常亮
        ((Activity) context).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // recording is still false at this point; it becomes true only in the onRecordStart
        // callback.
        if (audioRecorder != null) audioRecorder.startRecord();
        // 状态复位
        cancelled = false;
        elapsedSeconds.set(0);
    }

    /**
     * 停止录音
     */
    public void stopRecord(boolean result) {
        // Cleared first, so any later onRecordFail is not forwarded. The window call with flags 0
        // and mask FLAG_KEEP_SCREEN_ON clears the keep-screen-on bit that startRecord set.
        recording = false;
        ((Activity) context).getWindow().setFlags(
                0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // result reaches completeRecord unchanged. From onTouch it is the isOutside value at
        // release; from the max-time callback it is false.
        if (audioRecorder != null) audioRecorder.completeRecord(result);
        // Removing all handler callbacks afterwards stops both the timer and the amplitude tasks.
        if (listener != null) listener.onRecordStop();
        // 停止计时任务
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 录音录制失败
     */
    @Override
    public void onRecordFail() {
        if (recording && listener != null) listener.onRecordFail();
    }

    /**
     * 录音成功
     * @param audioFile 音频文件
     * @param audioLength 音频实际时长
     * @param recordType 录音类型
     */
    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // Integer division of milliseconds: 1999 ms gives 1 and is rejected, 2000 ms gives 2 and
        // is saved. A short clip triggers both onRecordTooShort and onRecordCancel.
        if (audioLength / 1000 < 2) {
            // 录音过短不允许发送，复位录音状态
            if (listener != null) listener.onRecordTooShort();
            if (listener != null) listener.onRecordCancel();
        } else {
            // 通知录音回调
            if (listener != null) listener.onRecordSaved(audioFile, audioLength);
        }
    }

    /**
     * 开始录音时的回调中可以同步更新启动录音相应UI
     */
    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        recording = true;
        // If the finger lifted before the recorder reported its start, recording is still marked
        // but no UI update or task begins.
        if (!pressed) {
            return;
        }
        // 显示/准备录音
        if (listener != null) listener.onRecordStart();
        // 开启计时任务
        if (timerTask != null && amplitudeTask != null) {
            // The first tick arrives after one second and the first amplitude reading after 200
            // ms.
            handler.postDelayed(timerTask, 1000);
            handler.postDelayed(amplitudeTask, 200);
        }
    }

    @Override
    public void onRecordReady() {
    }

    /**
     * 录音达到最大时间回调
     */
    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        // 停止录制
        if (audioRecorder != null) audioRecorder.handleEndRecord(true, maxTime);
        // Then runs the normal stop path with false, which clears the flags, the screen-on bit and
        // the tasks.
        stopRecord(false);
    }

    /**
     * 录音录制取消回调
     */
    @Override
    public void onRecordCancel() {
        if (listener != null) listener.onRecordCancel();
    }

    /**
     * 创建录音实例
     */
    public void initRecorder() {
        // Built once per handler and reused across presses; the two tasks are created with it.
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder(context, ImManager.INSTANCE.getRecordType(), MAX_AUDIO_RECORD_TIME_SEC, this);
            timerTask = new TimerTask();
            amplitudeTask = new AmplitudeTask();
        }
    }

    /**
     * 触点在控件上时手指是否上滑到达外部
     */
    public boolean isOutside(View v, MotionEvent ev) {
        // v需要检测的控件
        int[] lc = new int[2]; // 用来保存控件的位置 x,y
        v.getLocationOnScreen(lc);

        // Outside means left or right of the view, or more than 40 px above its top; below the
        // view never counts. Example: view at x=100, width 200, top y=500. rawX 350 or rawY 450 is
        // outside, rawY 900 is not.
        return ev.getRawX() < lc[0] || ev.getRawX() > (lc[0] + v.getWidth())
                || ev.getRawY() < lc[1] - 40;
    }

    /**
     * 按住录音按钮的监听事件，滑动取消录音
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A null view consumes the event and does nothing.
        if (v == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                initRecorder();
                startRecord();
                return true;
            case MotionEvent.ACTION_MOVE:
                pressed = true;
                updateCancelState(isOutside(v, event));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                stopRecord(isOutside(v, event));
                return true;
        }
        // Every action, handled or not, returns true, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    /**
     * 接口回调，通知录音状态变更
     */
    public interface RecordListener {
        void onRecordStart();
        void onRecordStop();
        void onRecordCancel();
        void onCancelStateChanged(boolean cancelState);
        void onTimer(int elapsedSeconds);
        void onRecordTooShort();
        void onRecordFail();
        void onAmplitude(int amplitude);
        void onRecordSaved(File audioFile, long audioLength);
    }

    /**
     * The context must be an Activity, because startRecord and stopRecord cast it to change window
     * flags. The no-argument Handler binds to the constructing thread's looper.
     */
    public RecordTouchHandler(Context context) {
        this.context = context;
        elapsedSeconds = new AtomicInteger(0);
        handler = new Handler();
    }
}
