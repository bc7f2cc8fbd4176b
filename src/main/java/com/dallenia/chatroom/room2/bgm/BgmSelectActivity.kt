/*
 * Lets the user pick background music from local storage and returns the selection to the
 * launching activity. onCreate builds the list and the loading/empty/retry wrapper, wires the
 * buttons, then calls loadData. loadData asks for storage write permission, observes the view
 * model's load result, and handleResult switches the wrapper between content and empty states.
 * Items pre-selected by the caller arrive in an intent extra, and the confirm button returns the
 * adapter's current selection.
 */
package com.dallenia.chatroom.room2.bgm

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.dallenia.chatroom.R
import com.dallenia.chatroomsignal.agora.roombgm.RoomBgmItem
import com.dallenia.chatroomsignal.base.BaseCompatActivity
import com.dallenia.chatroomsignal.model.DataResult
import com.dallenia.chatroomsignal.widgets.loadandretry.LoadingAndRetryManager
import com.dallenia.chatroomsignal.widgets.loadandretry.OnLoadingAndRetryListener
import app.chatroom.bgm.BgmListAdapter
import app.chatroom.bgm.LocalBgmSource
import app.livedata.PermissionListener
import app.livedata.Permissions
import app.util.CollectionUtils
import app.util.Logger
import app.util.setOnSingleClick
import kotlinx.android.synthetic.main.activity_room_select_bgm.*

@Route(path = "/chatmoduler/BgmSelect")
class BgmSelectActivity : BaseCompatActivity() {

    // view Model
    private val bgmSelectViewModel: LocalBgmSource by lazy {
        // Scoped to this activity through ViewModelProvider, so the same instance survives
        // configuration changes; lazy creation defers it until loadData first uses it.
        ViewModelProvider(this).get(LocalBgmSource::class.java)
    }

    // Assigned in initViews, which must run before loadData because loadData calls showLoading on
    // it.
    private lateinit var loadingAndRetryManager: LoadingAndRetryManager

    private val adapter: BgmListAdapter by lazy {
        BgmListAdapter()
    }

    private fun initViews() {
        // Wraps clContent; the empty state reuses the error layout with its image and texts
        // replaced, and both the empty and retry buttons call loadData again.
        loadingAndRetryManager = LoadingAndRetryManager.generate(findViewById<ConstraintLayout>(R.id.clContent), object : OnLoadingAndRetryListener() {
            override fun generateEmptyLayoutId(): Int {
                return R.layout.layout_error
            }

            override fun setEmptyEvent(emptyView: View?) {
                val btnReload = emptyView?.findViewById<TextView>(R.id.refresh_btn)
                val ivError = emptyView?.findViewById<ImageView>(R.id.network_error_iv)
                val tvError = emptyView?.findViewById<TextView>(R.id.network_error_tip)
                ivError?.setImageResource(R.drawable.ic_empty_data)
                tvError?.text = getText(R.string.bgm_search_no_music)
                btnReload?.text = getText(R.string.bgm_search_again)
                btnReload?.setOnSingleClick {
                    // 重新加载数据
                    loadData()
                }
            }

            override fun setRetryEvent(retryView: View?) {
                val btnReload = retryView?.findViewById<TextView>(R.id.refresh_btn)
                btnReload?.setOnSingleClick {
                    // 重新加载数据
                    loadData()
                }
            }
        })
        rvContent.layoutManager = LinearLayoutManager(this)
        rvContent.adapter = adapter
        // 更新当前选中状态
        val selectItems = intent?.getParcelableArrayListExtra<RoomBgmItem>(PARAMS_SELECTED_BGM_LIST)
        // Marks the items the caller passed in as selected; the extra is null when the launcher
        // was given a null list.
        adapter.setSelectedItems(selectItems)
    }

    private fun loadData() {
        // The loading state is shown before the permission prompt; if permission is denied the
        // activity finishes with no result set, so the caller receives RESULT_CANCELED.
        loadingAndRetryManager.showLoading()
        // 请求写存储权限
        val permissionMsg = getString(R.string.request_permission_write_storage)
        Permissions.helper.requestWithTitle(this, permissionMsg, object : PermissionListener {
            override fun onGranted(permissions: MutableList<String>) {
                // 在MainThread观察结果
                bgmSelectViewModel.loadLocalBgm(this@BgmSelectActivity).observe(this@BgmSelectActivity) { bgmListData ->
                    handleResult(this@BgmSelectActivity, bgmListData)
                }
            }

            override fun onDenied(permissions: MutableList<String>) {
                finish()
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun handleResult(activity: BgmSelectActivity, bgmList: DataResult<List<RoomBgmItem>>?) {
        // A null result returns early, leaving the loading state on screen.
        if (bgmList == null) return
        if (bgmList.isSucceed) {
            // Null or empty data falls to the empty view; with 12 items, the list is filled and
            // the toast formats bgm_search_music with 12.
            if (!CollectionUtils.isEmpty(bgmList.data)) {
                activity.adapter.setList(bgmList.data)
                activity.toast(activity.getString(R.string.bgm_search_music, bgmList.data.size))
                activity.loadingAndRetryManager.showContent()
            } else {
                activity.loadingAndRetryManager.showEmpty()
            }
        } else {
            // A failed load shows the empty view rather than the retry view and logs the error
            // message.
            activity.loadingAndRetryManager.showEmpty()
            Logger.logDefault("load local music error" + bgmList.errorMessage)
        }
    }

    private fun setListener() {
        tvConfirm.setOnSingleClick {
            // 提交选中的列表
            val data = Intent()
            // Copied into an ArrayList because putParcelableArrayListExtra accepts only ArrayList.
            val selectedBgm = arrayListOf<RoomBgmItem>()
            adapter.getSelectedItems().forEach {
                selectedBgm.add(it)
            }
            data.putParcelableArrayListExtra(PARAMS_SELECT_BGM_LIST, selectedBgm)
            // Returns result code 22 instead of RESULT_OK, so the caller's onActivityResult has to
            // match that value.
            setResult(CODE_RESPOSE, data)
            finish()
        }

        tvRefresh.setOnSingleClick {
            // 更新号本地音乐列表列表
            loadData()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_select_bgm)
        initViews()
        setListener()
        loadData()
    }

    companion object Launcher {
        private const val PARAMS_SELECTED_BGM_LIST = "params_selected_bgm_list"
        private const val PARAMS_SELECT_BGM_LIST = "params_select_bgm_list"
        /**
         * Request code the caller receives back in onActivityResult.
         */
        private const val CODE_REQUEST = 21
        private const val CODE_RESPOSE = 22

        @JvmStatic
        fun startActivityForResult(activity: Activity, selectBgmList: ArrayList<RoomBgmItem>?) {
            val starter = Intent(activity, BgmSelectActivity::class.java)
            starter.putParcelableArrayListExtra(PARAMS_SELECTED_BGM_LIST, selectBgmList)
            activity.startActivityForResult(starter, CODE_REQUEST)
        }
    }
}
