/*
 * Lets the user report another user by picking a reason from a list that ReportRepository fetches,
 * writing text in a box with a live character counter and, for some report sources, choosing chat
 * records in a picker screen. start() packs the target id, chat record and source into the Intent,
 * and onCreate reads them back and wires the views. The reason list, the picker result and the
 * text box then fill reportCode, chatRecordItems and contentEdit. commitReport() checks these
 * values and submits them through the view model. Once the server accepts, a one-button dialog
 * appears, and closing it ends the activity with the chosen reason code as its result.
 */
package com.dallenia.chatroom.report;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalrivo.model.pb.FeedBack;
import com.dallenia.chatroom.R;
import com.dallenia.chatroomsignal.base.BaseCompatActivity;
import com.dallenia.chatroomsignal.model.DataResult;

import e.q.a.feedback.ReportReasonAdapter;
import e.q.a.feedback.ReportRepository;
import app.user.info.UserManager;
import app.util.ToastUtils;
import app.util.ConnectivityUtils;
import app.ui.base.CommonDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/account/ReportActivity")
public class ReportActivity extends BaseCompatActivity {

  /**
   * Read from the "target_user_id" extra, where a missing extra gives -1 and makes onCreate finish
   * at once.
   */
  public long targetUserId;
  /**
   * Report source from the "report_from" extra; only 2, 3 and 6 show the chat-record row, and the
   * value goes on to the picker and to submitReport.
   */
  public int reportFrom;
  /**
   * Code of the reason last tapped in the list; it stays null until a tap, and commitReport
   * refuses to submit while it is empty.
   */
  public String reportCode;
  public ReportChatRecordBean chatRecord;
  /**
   * Records chosen in the picker; the list starts empty, so updateChatCount shows 0, and each
   * picker result replaces it whole.
   */
  public List<ReportChatRecordItemBean> chatRecordItems = new ArrayList<>();
  public ReportRepository viewModel;

  public RecyclerView reasonList;
  public TextView commitButton;
  public EditText contentEdit;
  public TextView titleView;
  public TextView contentCountView;
  public ConstraintLayout chatRecordRoot;
  public TextView chatCountView;
  public View chatRecordRedDot;

  public ReportActivity() {
    reportFrom = 0;

  }

  public static void start(Context context, long targetUserId, ReportChatRecordBean recordBean,
      int reportFrom) {
    Intent intent = new Intent(context, ReportActivity.class);
    intent.putExtra("target_user_id", targetUserId);
    intent.putExtra("report_chat_record", recordBean);
    intent.putExtra("report_from", reportFrom);
    context.startActivity(intent);
  }

  @Override
  public void onActivityResult(int requestcode, int resultCode, Intent data) {
    super.onActivityResult(requestcode, resultCode, data);
    // -1 is Activity.RESULT_OK and 25 is the request code the chat-record row uses to launch the
    // picker, so only a confirmed picker result replaces the selected items.
    if (resultCode == -1 && 25 == requestcode) {
      chatRecordItems = (List<ReportChatRecordItemBean>) data
          .getSerializableExtra("report_chat_record_result");
      updateChatCount();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report);
    initViews();

    viewModel = ViewModelProviders.of(this).get(ReportRepository.class);

    targetUserId = getIntent().getLongExtra("target_user_id", -1);
    reportFrom = getIntent().getIntExtra("report_from", 0);
    chatRecord = (ReportChatRecordBean) getIntent().getSerializableExtra("report_chat_record");

    if (targetUserId < 0) {
      finish();
      return;
    }

    // For any other source the row keeps its layout default state and chatRecordItems stays empty,
    // so submitReport gets an empty list.
    if (2 == reportFrom || 3 == reportFrom || 6 == reportFrom) {
      updateChatCount();
      chatRecordRoot.setVisibility(View.VISIBLE);
    }

    final ReportReasonAdapter reasonAdapter = new ReportReasonAdapter();
    reasonAdapter.setListener((reason) -> {
      setReportReason(reason);
    });
    reasonList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    reasonList.setAdapter(reasonAdapter);
    // onReasonsLoaded hides this spinner once a non-null result arrives, whether that result
    // succeeded or failed.
    showLoading();
    viewModel.getReportReasons(UserManager.getInstance().getUserId())
        .observe(this, (result) -> {
          onReasonsLoaded(reasonAdapter, result);
        });

    commitButton.setOnClickListener((v) -> {
      onCommitClick(v);
    });

    chatRecordRoot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Opens the picker with request code 25 and passes the current record and source; the
        // user's choice comes back through onActivityResult, and the red dot is hidden even if
        // they return without choosing.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
            .build("/chatroom/ReportChatRecordActivity")
            .withSerializable("report_chat_record", chatRecord)
            .withInt("report_from", reportFrom)
            .navigation(ReportActivity.this, 25);
        chatRecordRedDot.setVisibility(View.GONE);
      }
    });

    contentEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Counts every character, spaces included, so typing "hello" shows "5/200".
        String contentStr = contentEdit.getText().toString();
        if (TextUtils.isEmpty(contentStr)) {
          contentCountView.setText("0/200");
        } else {
          contentCountView.setText(contentStr.length() + "/200");
        }
      }
    });

    setContentTouchListener();

  }

  /**
   * Lets the text box scroll inside a scrolling parent: while its text can scroll, the parent is
   * asked not to intercept the gesture, and on finger up it may intercept again.
   */
  private boolean onContentTouch(View v, MotionEvent event) {
    if (canScrollEdit(contentEdit)) {
      v.getParent().requestDisallowInterceptTouchEvent(true);
    }
    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
      v.getParent().requestDisallowInterceptTouchEvent(false);
    }
    // Returning false leaves the event to the EditText's own handling, so cursor placement and
    // scrolling still work.
    return false;
  }

  /**
   * 判断EditText是否可以滚动
   *
   * @param editText 需要判断的EditText
   * @return true：可以滚动 false：不可以滚动
   */
  public final boolean canScrollEdit(EditText editText) {
    int vPadding =
        editText.getCompoundPaddingTop()
            + editText.getCompoundPaddingBottom();
    int viewHeight =
        editText.getHeight()
            - vPadding;
    int textHeight = editText.getLayout().getHeight();
    int scrolly = editText.getScrollY();
    // With 10 px padding top and bottom and a 220 px view, viewHeight is 200. With 300 px of text
    // the gap is 100, so at scrollY 0 the check is 0 < 99 and the result is true. With exactly 200
    // px of text the gap is 0 and the result is false.
    return textHeight - viewHeight != 0 && (scrolly > 0 || scrolly < textHeight - viewHeight - 1);
  }

  public final void setContentTouchListener() {
    contentEdit.setOnTouchListener(this::onContentTouch);
  }

  public final void initViews() {
    reasonList = findViewById(R.id.rvReportReasons);
    commitButton = findViewById(R.id.btnCommit);
    contentEdit = findViewById(R.id.report_content_et);
    titleView = findViewById(R.id.report_title);
    contentCountView = findViewById(R.id.report_content_num_tv);
    chatRecordRoot = findViewById(R.id.cl_chat_record_root);
    chatRecordRedDot = findViewById(R.id.v_chat_record_red_dot);
    chatCountView = findViewById(R.id.tv_chat_count);
  }

  /**
   * 点击举报，弹出Dialog
   */
  private void onCommitClick(View view) {
    commitReport();
  }

  private void setReportReason(FeedBack.ReportReason reason) {
    reportCode = reason.getCode();
  }

  private void onReasonsLoaded(ReportReasonAdapter adapter, DataResult<FeedBack.GetReportReasonsRsp> result) {
    // A null emission is ignored and leaves the loading indicator showing.
    if (result == null) {
      return;
    }
    hideLoading();
    if (result.isSucceed()) {
      adapter.setData(result.getData().getReportReasonsList());
    } else {
      toast(result.getErrorMessage());
    }
  }


  public final void commitReport() {
    // The checks run in this order, so with no network the user sees the connection toast even if
    // no reason is chosen.
    if (!ConnectivityUtils.isNetworkConnected()) {
      ToastUtils.showText(getString(R.string.connection_error));
      return;
    }
    // Text made only of spaces counts as empty here, yet the untrimmed original is what gets
    // submitted.
    if (TextUtils.isEmpty(reportCode) || TextUtils
        .isEmpty(contentEdit.getText().toString().trim())) {
      ToastUtils.showText(getString(R.string.report_report_type_is_null));
      return;
    }
    LiveData resultLiveData = viewModel.submitReport(
        UserManager.getInstance().getUserId(),
        targetUserId, reportCode, contentEdit.getText().toString(), chatRecordItems,
        chatRecord, reportFrom);

    // When submitReport returns null, no loading shows and nothing further happens.
    if (resultLiveData != null) {
      showLoading();
      resultLiveData.observe(this, (Observer<DataResult>) (result) -> {
        onCommitResult(result);
      });
    }
  }

  private void onCommitResult(DataResult result) {
    if (result == null) {
      return;
    }
    hideLoading();
    if (result.isSucceed()) {
      // The OK handler does nothing itself, because closing the dialog by any route runs
      // onDialogDismiss.
      Dialog commonDialog = new CommonDialog.CommonDialogBuilder()
          .setContent(getString(R.string.report_content_tip2))
          .setPositiveBtn(getString(R.string.ok), (v) -> {
          })
          .setDismissListener((positive) -> {
            onDialogDismiss(positive);
          })
          .create(this);
      commonDialog.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
      commonDialog.show();
    } else {
      toast(result.getErrorMessage());
    }
  }

  private void onDialogDismiss(boolean positive) {
    // The positive flag is ignored, so closing by OK or any other way ends the activity.
    finishWithResult();
  }

  public final void finishWithResult() {
    Intent result = new Intent();
    result.putExtra("param_report_code", reportCode);
    // Hands the submitted reason code back under "param_report_code" with result code 32.
    setResult(32, result);
    finish();
  }

  public final void updateChatCount() {
    chatCountView.setText(String.valueOf(chatRecordItems.size()));
  }

}
