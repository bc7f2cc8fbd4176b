/*
 * Lets the user rename a team chat. The input is filled with the current title from the
 * activity-scoped ChatUserViewModel, and each edit swaps the save control's background according
 * to isNameChanged. saveName sends the new name through the NIM TeamService for the team_id
 * argument. On result code 200 it posts the title back to the shared view model and leaves the
 * screen if the fragment is still visible.
 */
package com.dallenia.star.chat.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.util.ToastUtils
import app.ui.fragment.BaseFragment
import app.context.StatusBarHelper
import app.chat.viewmodel.ChatUserViewModelFactory
import app.ui.binding.GroupChatSettingNameBinding
import com.common.data.AppViewModel
import com.dallenia.star.R
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.star.chat.state.ChatUserViewModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum

class GroupChatSettingNameFragment: BaseFragment() {

  private lateinit var mBinding: GroupChatSettingNameBinding
  private lateinit var mChatUserViewModel: ChatUserViewModel
  private lateinit var mAppViewModel: AppViewModel

  inner class NameActions {
    fun goBack() {
      findNavController().navigateUp()
    }

    fun saveName() {
      val content = mBinding.nameInput.text.toString()
      // A blank, whitespace-only or unchanged name does nothing.
      if (!isNameChanged(content)) {
        return
      }

      val teamId = arguments?.getString("team_id", "").toString()
      // The update is sent only when a team id is present; otherwise saveName returns with no
      // message.
      if (!TextUtils.isEmpty(teamId)) {
        NIMClient.getService(TeamService::class.java).updateTeam(teamId, TeamFieldEnum.Name, content)
          .setCallback(object : RequestCallbackWrapper<Void?>() {
            override fun onResult(i: Int, aVoid: Void?, throwable: Throwable?) {
              // Only code 200 counts as success. Any other code shows the handle_fail toast and
              // keeps the user on this screen.
              if (i == 200) {
                ToastUtils.showShortToast(R.string.feedback_success)
                mChatUserViewModel.titleLiveData.postValue(content)
                // The callback can arrive after the fragment has left the screen, so navigation
                // happens only while it is visible.
                if (isVisible) {
                  findNavController().navigateUp()
                }

              } else {
                ToastUtils.showShortToast(R.string.handle_fail)
              }
            }
          })
      }
    }
  }

  private fun isNameChanged(content: String?): Boolean {
    // Both the raw and the trimmed text must be non-empty, so "   " gives false. The comparison
    // with the title uses the untrimmed text, so " Team" against a title of "Team" counts as a
    // change.
    return if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content?.trim())) {
      !TextUtils.equals(content, mChatUserViewModel.titleLiveData.value)
    } else false
  }

  private fun initViewModels() {
    mAppViewModel = getApplicationViewModel(AppViewModel::class.java)
    mChatUserViewModel = getActivityViewModelWithFactory(
      ChatUserViewModelFactory(arguments, mAppViewModel.userInfoLiveData),
      ChatUserViewModel::class.java
    )
  }

  private fun initView() {
    mBinding.titleLayout.listener = object : CommonTitleLayout.OnTitleBackListener {
      override fun onBackClick() {
        mBinding.handler?.goBack()
      }
    }

    mBinding.nameInput.addTextChangedListener(object : TextWatcher{
      override fun afterTextChanged(s: Editable?) {
        // The active drawable marks a savable name; any other text shows the unavailable
        // background.
        mBinding.cancelText.setBackgroundResource(if (isNameChanged(s.toString())) R.drawable.shape_ff1493_r16 else R.drawable.voice_control_unavailable)
      }

      override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
      ) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

    })
    // The watcher is already attached when setText runs, so it fires for the initial text. Because
    // that text equals the title, the screen opens with the unavailable background.
    mBinding.nameInput.setText(mChatUserViewModel.titleLiveData.value)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initViewModels()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.layout_group_set_name, container, false)
    mBinding = GroupChatSettingNameBinding.bind(view)
    mBinding.lifecycleOwner = viewLifecycleOwner
    // The handler must be set before initView, because the back listener calls handler?.goBack.
    mBinding.handler = NameActions()
    initView()
    StatusBarHelper.applyTo(mBinding.titleLayout)
    return view
  }
}
