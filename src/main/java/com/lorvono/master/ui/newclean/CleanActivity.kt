package com.lorvono.master.ui.newclean

import android.content.DialogInterface
import android.os.Environment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import com.lorvono.base.log.Logger
import com.kean.supercleaner.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withContext

class CleanActivity : AppCompatActivity(), CoroutineScope by MainScope(),
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }

    private fun initActivity() {
        checkPermissions {
            launchCatching(
                {
                    // walks the external storage and shows the path currently being scanned
                    val scanningDeferred = async(Dispatchers.IO) {
                        treeExternal(Environment.getExternalStorageDirectory()) { file ->
                            withContext(Dispatchers.Main) {
                                findViewById<TextView>(R.id.clean_scanning_file).text =
                                    "正在扫描: ${file.absolutePath}"
                            }
                        }
                    }

                    // Each cache scan starts at once on the IO pool, so the six run concurrently
                    // with each other and with the walk.
                    val wechatScanningJob = async(Dispatchers.IO) { scanWeChatCache() }
                    val qqTimJob = async(Dispatchers.IO) { scanQQTimCache() }
                    val weiBoJob = async(Dispatchers.IO) { scanSinaWeiBoCache() }
                    val otherPopAppCacheJob = async(Dispatchers.IO) {
                        scanOtherPopAppCache()
                    }
                    val runningCacheJob = async(Dispatchers.IO) { scanRunningCaches() }
                    val apkFilesJob = async(Dispatchers.IO) { scanApkFiles() }

                    // The storage walk is kept out of this array, so the wait covers only the six
                    // cache scans and never depends on how long the walk takes.
                    val arr = arrayOf(
                        wechatScanningJob,
                        qqTimJob,
                        weiBoJob,
                        otherPopAppCacheJob,
                        runningCacheJob,
                        apkFilesJob
                    )

                    deferredListOnWait(arr)

                    // the storage walk is stopped once the cache scans are done
                    scanningDeferred.cancelAndJoin()

                    // The scans ran on IO, so the finished state and the total size are written on
                    // the main thread.
                    withContext(Dispatchers.Main) {
                        findViewById<TextView>(R.id.clean_all_caches).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.clean_scanning_file).text = "扫描完成"
                        findViewById<TextView>(R.id.clean_all_caches).text = String.format(
                            getString(com.kean.supercleaner.R.string.clean_all_cache),
                            adapter.totalCacheSize()
                        )

                        adapter.setScanFinished(true)
                    }
                },
                { Logger.error("get error on scan: $it") }
            )
        }

        runOnUiThread {
            // keeps the total size text up to date
            adapter.setOnTotalSizeChanged {
                findViewById<TextView>(R.id.clean_all_caches).text = String.format(
                    getString(com.kean.supercleaner.R.string.clean_all_cache),
                    it
                )
            }
        }
    }

}
