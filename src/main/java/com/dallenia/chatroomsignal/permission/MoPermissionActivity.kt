/*
 * Runs one permission request for a caller that waits on LiveListCache under a request id. start
 * packs the id, optional rationale texts and permissions into the intent. onCreate either asks at
 * once or shows a non-cancelable dialog whose OK asks and whose Cancel publishes an empty list.
 * The result callback keeps the permissions whose result is PERMISSION_GRANTED, and finishWith
 * publishes them and closes the activity. The requested flag survives recreation, so a restarted
 * activity waits for the pending result instead of asking or showing the dialog again.
 */
package com.dallenia.chatroomsignal.permission

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.livedata.LiveListCache

/**
 * Asks for runtime permissions, after a rationale dialog when a title or description is given,
 * and publishes the granted ones to LiveListCache under the request id; an empty list when the
 * user declines the rationale.
 */
class MoPermissionActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_REQUEST_ID = "request_id"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_DESC = "desc"
        private const val EXTRA_PERMISSIONS = "permissions"
        private const val STATE_REQUESTED = "requested"

        fun start(context: Context, transparent: Boolean, requestId: String, title: String?, subTitle: String?,
                  desc: String?, vararg permissions: String) {
            val intent = Intent(context, MoPermissionActivity::class.java)
                .putExtra(EXTRA_REQUEST_ID, requestId)
                .putExtra(EXTRA_TITLE, if (transparent) null else title ?: subTitle)
                .putExtra(EXTRA_DESC, if (transparent) null else desc)
                .putExtra(EXTRA_PERMISSIONS, permissions)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var requestId = ""
    private var permissions: Array<String> = arrayOf()
    private var requested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestId = intent.getStringExtra(EXTRA_REQUEST_ID).orEmpty()
        permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS) ?: arrayOf()
        val title = intent.getStringExtra(EXTRA_TITLE)
        val desc = intent.getStringExtra(EXTRA_DESC)
        requested = savedInstanceState?.getBoolean(STATE_REQUESTED) == true
        if (requested) {
            return
        }
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) {
            requested = true
            requestPermissions(permissions, 1)
        } else {
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(desc)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ -> requested = true; requestPermissions(permissions, 1) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> finishWith(emptyList()) }
                .show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_REQUESTED, requested)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // getOrNull counts a missing grant result as denied, so an interrupted request with empty
        // arrays publishes an empty list; the request code is not checked.
        finishWith(permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED })
    }

    private fun finishWith(granted: List<String>) {
        // With no LiveListCache instance nothing is published, but the activity still finishes.
        LiveListCache.getInstance()?.publish(requestId, granted)
        finish()
    }
}
