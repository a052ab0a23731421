/*
 * Scans external storage for leftover data (app cache directories, messenger caches, other apps'
 * cache paths from a database, .tmp and .log files, and APK files) and lists it in grouped form so
 * the user can pick what to delete. initView binds the adapter and starts initActivity, which runs
 * every scan at once on IO. Each scan builds AppGroupCache groups, adds its children's sizes to a
 * shared atomic total through postCacheSize, and hands its groups to an on...Finished callback on
 * the main thread. Once all scans return, the storage walk that only updates the progress text is
 * cancelled and the delete button is shown. Clicking the button stores the selected paths in
 * BaseApplication and adds the cleaning fragment.
 */
package com.lorvono.master.ui.newclean

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import com.lorvono.base.log.Logger
import com.lorvono.base.log.ToastUtils
import com.lorvono.master.BaseApplication
import com.kean.supercleaner.R
import com.lorvono.master.entity.AppFileCache
import com.lorvono.master.entity.AppGroupCache
import com.lorvono.master.entity.CacheFileInfo
import com.lorvono.master.newbase.BaseActivity
import com.lorvono.master.ui.fragment.ResultFragment
import com.lorvono.master.ui.newfilemanager.FileManagerActivity
import com.lorvono.master.util.newpart.AppIconUtils
import com.lorvono.master.util.newpart.CacheFileScanner
import com.lorvono.master.util.newpart.DecimalSizeFormatter
import com.lorvono.master.util.newpart.addFragment
import com.lorvono.master.util.newpart.directorySize
import com.lorvono.master.util.newpart.mapToAppFileCaches
import com.lorvono.master.util.newpart.setupToolbar
import com.lorvono.master.util.newpart.toLowerLocale
import com.lorvono.master.util.newpart.g.CacheDatabase
import com.lorvono.master.widget.WaveAnimator
import com.lorvono.master.widget.WaveView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvono.master.newbase.safeLaunch
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

@SuppressLint("SetTextI18n")
class CleanActivity(override val layoutResId: Int = R.layout.activity_clean) : BaseActivity(),
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }

    private fun initActivity() {
        // The scan runs inside safeLaunch, set up to use the IO dispatcher, and any exception it
        // reports is only logged through onError.
        safeLaunch {
            initDispatcher = Dispatchers.IO
            block =
                {
                    // walks the external storage and shows the path currently being scanned
                    val scanningDeferred = async(Dispatchers.IO) {
                        // Calls back for every regular file under the storage root and shows its
                        // path on the main thread; this walk feeds only the progress text and adds
                        // nothing to the results.
                        treeExternal(Environment.getExternalStorageDirectory()) { file ->
                            withContext(Dispatchers.Main) {
                                findViewById<TextView>(R.id.clean_scanning_file).text =
                                    "正在扫描: ${file.absolutePath}"
                            }
                        }
                    }

                    val wechatScanningJob = async(Dispatchers.IO) { scanWeChatCache() }
                    val qqTimJob = async(Dispatchers.IO) { scanQQTimCache() }
                    val weiBoJob = async(Dispatchers.IO) { scanSinaWeiBoCache() }
                    val otherPopAppCacheJob = async(Dispatchers.IO) {
                        scanOtherPopAppCache()
                    }
                    val runningCacheJob = async(Dispatchers.IO) { scanRunningCaches() }
                    val apkFilesJob = async(Dispatchers.IO) { scanApkFiles() }

                    val scanJobs = arrayOf(
                        wechatScanningJob,
                        qqTimJob,
                        weiBoJob,
                        otherPopAppCacheJob,
                        runningCacheJob,
                        apkFilesJob
                    )

                    deferredListOnWait(*scanJobs)

                    // the storage walk is stopped once the cache scans are done
                    scanningDeferred.cancelAndJoin()

                    withContext(Dispatchers.Main) {
                        // Reached only after all six scans have returned and the walk has stopped,
                        // so the total shown is the adapter's selected size over the full results.
                        findViewById<TextView>(R.id.clean_all_caches).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.clean_scanning_file).text = "扫描完成"
                        findViewById<TextView>(R.id.clean_all_caches).text = String.format(
                            getString(R.string.clean_all_cache),
                            cacheAdapter.getSelectedSize()
                        )

                        // Edit mode is switched on only at this point, after every group has been
                        // delivered.
                        cacheAdapter.setEditMode(true)
                    }
                }
            onError =
                { Logger.error("get error on scan: $it") }
        }

        // The listener receives the new selected size and writes it into the same format string
        // used when the scan finishes, so the button text follows each change in selection.
        runOnUiThread {
            // keeps the total size text up to date
            cacheAdapter.setSelectionListener {
                findViewById<TextView>(R.id.clean_all_caches).text = String.format(
                    getString(R.string.clean_all_cache),
                    it
                )
            }
        }
    }

    /**
     * Holds the cleaning fragment added by the delete button; it stays null until the first click
     * with a non-empty selection.
     */
    private var currentFragment: Fragment? = null

    private val cacheAdapter by lazy {
        AppCacheAdapter().apply {
            // Only child rows (AppFileCache) respond to clicks by opening the file manager at
            // their path; clicks on group headers and other rows do nothing.
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                if (item is AppFileCache) {
                    with(FileManagerActivity.Companion) { start(this@CleanActivity, item.cacheFile.absolutePath) }
                }
            }
        }
    }

    /**
     * commitAllowingStateLoss lets this transaction go through even after the activity has saved
     * its state, where commit would throw.
     */
    fun showResultFragment(size: Long) {
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.anim_right_trans_in_with_alpha,
            R.anim.anim_right_trans_out_with_alpha
        )
            .replace(R.id.result_fragment_container, ResultFragment.newInstanceWithCacheSize(0, size))
            .commitAllowingStateLoss()
    }

    /**
     * Atomic because up to six scan coroutines on IO threads add to it at the same time.
     */
    private val cacheSizeBytes = AtomicLong()

    /**
     * 依次等待所有任务完成
     */
    private suspend fun deferredListOnWait(vararg deferredList: Deferred<*>) {
        // Every job is already running, so waiting on them in order takes about as long as the
        // slowest one; await rethrows the failure of any scan it reaches.
        deferredList.forEach { it.await() }
    }

    /**
     * Adds first and then reads the running total on the main thread; for example, posts of 300
     * and 700 bytes from two scans leave the text showing the formatted value of 1000 bytes.
     */
    private suspend fun postCacheSize(size: Long) {
        cacheSizeBytes.addAndGet(size)
        withContext(Dispatchers.Main) {
            findViewById<TextView>(R.id.clean_cache_size).text =
                DecimalSizeFormatter.INSTANCE.formatSize(cacheSizeBytes.get())
        }
    }

    /**
     * Depth-first search in which any entry named "cache" (in any letter case) ends the descent:
     * it is added if its directorySize is above zero and is never searched inside. All other
     * entries are searched further, and listFiles returns null for regular files and unreadable
     * folders, which ends the recursion there.
     */
    private suspend fun treeCaches(context: Context, file: File, list: MutableList<AppFileCache>) {
        file.listFiles()?.let {
            it.forEach { child: File ->
                if (child.name.lowercase(Locale.getDefault()) == "cache") {
                    if (child.directorySize() > 0) {
                        // Picks the folder icon for a cache directory and the file icon when the
                        // "cache" entry is a plain file.
                        val img = ContextCompat.getDrawable(
                            context,
                            if (child.isDirectory) R.drawable.ic_file_folder_outline else R.drawable.ic_file_file_outline
                        )
                        list.add(AppFileCache(child, true, img))
                    }
                } else {
                    treeCaches(context, child, list)
                }
            }
        }
    }

    /**
     * Recursively collects files ending in "." plus suffix; the match is case-sensitive, so with
     * suffix "apk", "a.apk" is collected but "a.APK" is not. Directories are only searched, never
     * added.
     */
    private suspend fun treeDirectoryBySuffix(
        context: Context,
        file: File,
        suffix: String,
        list: MutableList<AppFileCache>,
        isCache: Boolean = true
    ) {
        file.listFiles()?.let {
            it.forEach { child: File ->
                if (child.isDirectory) {
                    treeDirectoryBySuffix(context, child, suffix, list, isCache)
                } else if (child.name.endsWith(".$suffix")) {
                    // APK entries get the icon read from the package file; every other suffix
                    // reaches this branch only for regular files, so the file-outline icon is the
                    // one chosen.
                    val img = if (suffix.toLowerLocale() == "apk") {
                        AppIconUtils.getApkIcon(this, child.absolutePath)
                    } else {
                        ContextCompat.getDrawable(
                            context,
                            if (child.isDirectory) R.drawable.ic_file_folder_outline else R.drawable.ic_file_file_outline
                        )
                    }
                    list.add(AppFileCache(child, isCache, img))
                }
            }
        }
    }

    /**
     * Because withContext checks for cancellation, a walk whose action switches context stops at
     * the next file after cancelAndJoin is called on it.
     */
    private suspend fun treeExternal(file: File, action: suspend (File) -> Unit) {
        file.listFiles()?.let {
            it.forEach { child: File ->
                if (child.isDirectory) {
                    treeExternal(child, action)
                } else {
                    action(child)
                }
            }
        }
    }

    /**
     * Finds every APK on external storage (marked isCache = false) and divides the results by
     * whether the package name read from each file is installed on the device.
     */
    private suspend fun scanApkFiles() {
        val list = mutableListOf<AppFileCache>()
        treeDirectoryBySuffix(this, Environment.getExternalStorageDirectory(), "apk", list, false)
        val hasInstalled = mutableListOf<AppFileCache>()
        val notInstalled = mutableListOf<AppFileCache>()

        list.forEach {
            val name = AppIconUtils.getPackageNameFromApk(this@CleanActivity, it.cacheFile.absolutePath)
            if (AppIconUtils.isInstalled(this@CleanActivity, name)) {
                hasInstalled.add(it)
            } else {
                notInstalled.add(it)
            }
        }
        //提交数据
        val data = mutableListOf<AppGroupCache>()
        // Both groups are always added, even when empty, and each child's size goes into the
        // running total before the children are attached.
        data.add(AppGroupCache("已安装", ContextCompat.getDrawable(this, R.drawable.ic_has_installed)).apply {
            hasInstalled.forEach {
                postCacheSize(it.cacheFile.directorySize())
            }
            setSubItems(hasInstalled)
        })
        data.add(AppGroupCache("未安装", ContextCompat.getDrawable(this, R.drawable.ic_not_installed)).apply {
            notInstalled.forEach {
                postCacheSize(it.cacheFile.directorySize())
            }
            setSubItems(notInstalled)
        })
        withContext(Dispatchers.Main) { onApkScanFinished(data) }
    }

    /**
     * 其他软件的缓存
     */
    private suspend fun scanOtherPopAppCache() {
        // Loads rows from CacheDatabase, keeps only those whose package is installed and whose
        // path exists under the storage root, then groups them by app name, with the group icon
        // taken from the first row's package.
        val rootPath = Environment.getExternalStorageDirectory()
        val data = mutableListOf<AppGroupCache>()
        CacheDatabase.instance.queryJoinedInfo(true).filter {
            AppIconUtils.isInstalled(this, it.packageName)
        }.filter { cacheInfo -> File(rootPath, cacheInfo.path).exists() }.groupBy { v -> v.appName }.forEach { (key, value) ->
            val cacheData = AppGroupCache(key, AppIconUtils.getAppIcon(this, value[0].packageName))
            val subItems = mutableListOf<AppFileCache>()
            value.forEach {
                val file = File(rootPath, it.path)
                val size = file.directorySize()
                // A path that exists but has size 0 gets no row; for example, if app X has paths a
                // (0 bytes) and b (5 bytes), its group holds only b.
                if (size > 0) {
                    subItems.add(AppFileCache(file, true, AppIconUtils.getAppIcon(this, it.packageName)))
                }
            }
            subItems.forEach {
                postCacheSize(it.cacheFile.directorySize())
            }
            cacheData.setSubItems(subItems)
            // Groups whose children add up to zero are dropped, so an app whose cache paths are
            // all empty does not appear.
            if (cacheData.totalGroupSize() > 0) {
                data.add(cacheData)
            }
        }
        withContext(Dispatchers.Main) { onOtherAppCacheScanFinished(data) }
    }

    /**
     * QQ cache files with a positive size are grouped by fileDescription, so each description
     * becomes one group with at least one child.
     */
    private suspend fun scanQQTimCache() {
        val data = mutableListOf<AppGroupCache>()
        CacheFileScanner.qqCacheFiles().filter {
            it.cacheFile.directorySize() > 0
        }.groupBy { it.fileDescription }.forEach { (key: String, value: List<CacheFileInfo>) ->
            val icon = AppIconUtils.getAppIcon(this, "com.tencent.mobileqq")
                ?: ContextCompat.getDrawable(this, R.drawable.ic_tencent_qq)
            val cacheData = AppGroupCache(key, icon)
            // The children are built by QqFileCacheMapper; the WeChat and Weibo scans follow the
            // same steps with their own file lists, icons and mappers.
            val subItems = value.mapToAppFileCaches(QqFileCacheMapper(this))
            subItems.forEach {
                postCacheSize(it.cacheFile.directorySize())
            }
            cacheData.setSubItems(subItems)
            data.add(cacheData)
        }
        withContext(Dispatchers.Main) { onQqTimCacheScanFinished(data) }
    }

    private suspend fun scanRunningCaches() {
        // Starts three walks in parallel and waits for all of them before building anything:
        // "cache" entries under Android/data, .tmp files across all of storage (isCache = false),
        // and .log files under Android/data (isCache left at true).
        val androidDataCachesDeferred = async(Dispatchers.IO) {
            val list = mutableListOf<AppFileCache>()
            treeCaches(this@CleanActivity, File(Environment.getExternalStorageDirectory(), "/Android/data"), list)
            list
        }
        val tempFilesDeferred = async(Dispatchers.IO) {
            val list = mutableListOf<AppFileCache>()
            treeDirectoryBySuffix(this@CleanActivity, Environment.getExternalStorageDirectory(), "tmp", list, false)
            list
        }
        val logFilesDeferred = async(Dispatchers.IO) {
            val list = mutableListOf<AppFileCache>()
            treeDirectoryBySuffix(this@CleanActivity, File(Environment.getExternalStorageDirectory(), "/Android/data"), "log", list)
            list
        }
        val appCaches = androidDataCachesDeferred.await()
        val tempFiles = tempFilesDeferred.await()
        val logFiles = logFilesDeferred.await()

        // Groups are built in a fixed order (software cache, temp files, log files), and a group
        // is kept only if its total size is above zero.
        val data = mutableListOf<AppGroupCache>()
        AppGroupCache("软件缓存", ContextCompat.getDrawable(this, R.drawable.ic_file_folder_outline)).apply {
            appCaches.forEach { postCacheSize(it.cacheFile.directorySize()) }
            setSubItems(appCaches)
            if (totalGroupSize() > 0) {
                data.add(this)
            }
        }
        AppGroupCache("临时文件", ContextCompat.getDrawable(this, R.drawable.ic_file_folder_outline)).apply {
            tempFiles.forEach {
                postCacheSize(it.cacheFile.directorySize())
            }
            setSubItems(tempFiles)
            if (totalGroupSize() > 0) {
                data.add(this)
            }
        }
        AppGroupCache("日志文件", ContextCompat.getDrawable(this, R.drawable.ic_file_folder_outline)).apply {
            logFiles.forEach {
                postCacheSize(it.cacheFile.directorySize())
            }
            setSubItems(logFiles)
            if (totalGroupSize() > 0) {
                data.add(this)
            }
        }
        withContext(Dispatchers.Main) { onRunningCacheScanFinished(data) }
    }

    /**
     * Same steps as the QQ scan, using Weibo cache files, the Weibo app icon with a bundled
     * fallback, and WeiboFileCacheMapper.
     */
    private suspend fun scanSinaWeiBoCache() {
        val data = mutableListOf<AppGroupCache>()
        CacheFileScanner.weiboCacheFiles().filter {
            it.cacheFile.directorySize() > 0
        }.groupBy { it.fileDescription }.forEach { (fileDes, fileList) ->
            val icon = AppIconUtils.getAppIcon(this, "com.sina.weibo")
                ?: ContextCompat.getDrawable(this, R.drawable.ic_sina_wb)
            val cacheData = AppGroupCache(fileDes, icon)
            val caches = fileList.mapToAppFileCaches(WeiboFileCacheMapper(this))
            caches.forEach {
                postCacheSize(it.cacheFile.directorySize())
            }
            cacheData.setSubItems(caches)
            data.add(cacheData)
        }
        withContext(Dispatchers.Main) { onWeiboCacheScanFinished(data) }
    }

    /**
     * Same steps as the QQ scan, using WeChat cache files, the WeChat app icon with a bundled
     * fallback, and WeChatFileCacheMapper.
     */
    private suspend fun scanWeChatCache() {
        val data = mutableListOf<AppGroupCache>()
        CacheFileScanner.wechatCacheFiles().filter {
            it.cacheFile.directorySize() > 0
        }.groupBy { it.fileDescription }.forEach { (fileDes, fileList) ->
            val icon = AppIconUtils.getAppIcon(this, "com.tencent.mm")
                ?: ContextCompat.getDrawable(this, R.drawable.ic_tencent_wx)
            val cacheData = AppGroupCache(fileDes, icon)
            val caches = fileList.mapToAppFileCaches(WeChatFileCacheMapper(this))
            caches.forEach {
                postCacheSize(it.cacheFile.directorySize())
            }
            cacheData.setSubItems(caches)
            data.add(cacheData)
        }
        withContext(Dispatchers.Main) { onWeChatCacheScanFinished(data) }
    }

    /**
     * Supplies the list the adapter displays before any scan has returned; it is created on first
     * use in initView.
     */
    private val groupList: MutableList<MultiItemEntity> by lazy(DefaultCleanGroupsSupplier)

    /**
     * Created on the first delete click and reused afterwards; the animation lasts 500 ms and is
     * given a listener built with this activity.
     */
    private val slideInAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.anim_right_trans_in_with_alpha).apply {
            duration = 500
            setAnimationListener(ShowResultOnAnimStartListener(this@CleanActivity))
        }
    }

    override fun onPause() {
        super.onPause()
        // The wave animation is stopped on pause and started again on resume, so it runs only
        // while the activity is in the foreground.
        waveHelper.stop()
    }

    override fun onResume() {
        super.onResume()
        waveHelper.start()
    }

    private val waveHelper: WaveAnimator by lazy { WaveAnimator(findViewById<WaveView>(R.id.clean_wave)) }

    /**
     * The order matters: the adapter and its starting data must be in place before initActivity
     * starts the scans whose callbacks and listener use that adapter.
     */
    @SuppressLint("SetTextI18n")
    override fun initView(bundle: Bundle?) {
        setupToolbar(findViewById<Toolbar>(R.id.clean_toolbar))
        findViewById<RecyclerView>(R.id.group_cleans).apply {
            adapter = cacheAdapter
        }
        cacheAdapter.setNewData(groupList)
        //添加 footer
        val footer = LayoutInflater.from(this).inflate(R.layout.recycler_deep_clean_footer, findViewById(R.id.group_cleans), false)
        cacheAdapter.addFooterView(footer)

        initActivity()

        findViewById<TextView>(R.id.clean_all_caches).setOnClickListener {
            // The selected paths are stored on BaseApplication before the fragment is added, so
            // they can be read outside this activity; an empty selection shows a "no file
            // selected" toast instead.
            BaseApplication.cachedFilePaths = cacheAdapter.getSafeDeletePaths()
            if (BaseApplication.cachedFilePaths.isNotEmpty()) {
                //开启动画
                findViewById<FrameLayout>(R.id.result_fragment_container).startAnimation(slideInAnimation)
                currentFragment = CachesCleanFragment.newInstance()
                addFragment(R.id.result_fragment_container, currentFragment!!)
            } else {
                ToastUtils.showToast(this, "未选中任何文件")
            }
        }
    }

    companion object {
        /**
         * Lets code outside this class reach the otherwise private adapter.
         */
        fun accessAdapter(activity: CleanActivity) = activity.cacheAdapter
    }
}
