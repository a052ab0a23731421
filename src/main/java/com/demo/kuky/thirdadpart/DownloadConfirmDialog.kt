/*
 * Builds a dialog with a title, the SDK's message and two buttons that answer the SDK's download
 * callback: the positive button confirms and the negative button refuses.
 */
package com.demo.kuky.thirdadpart

import android.app.Activity
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import com.qq.e.comm.compliance.DownloadConfirmCallBack

/**
 * Asks before an ad starts a download. message is the SDK's text about the download. Cancelling the
 * dialog counts as a refusal.
 */
internal class DownloadConfirmDialog(
    activity: Activity,
    message: String,
    callBack: DownloadConfirmCallBack
) : AlertDialog(activity) {

    init {
        setTitle("确认下载")
        setMessage(message)
        setButton(DialogInterface.BUTTON_POSITIVE, "下载") { _, _ -> callBack.onConfirm() }
        setButton(DialogInterface.BUTTON_NEGATIVE, "取消") { _, _ -> callBack.onCancel() }
        // The negative button dismisses rather than cancels, so each way out calls the callback
        // once.
        setOnCancelListener { callBack.onCancel() }
    }
}
