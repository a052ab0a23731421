/*
 * Deletes the cache files whose paths were gathered in BaseApplication.cachedFilePaths while
 * showing percentage progress, then passes the total bytes freed to CleanActivity's result screen.
 * The path list is copied when first used, and the work runs in a coroutine that switches to the
 * main thread for each view update. A "broadcast" argument set by newInstance decides whether a
 * media-scanner intent is sent for each deleted file. The shared path list is cleared once the
 * loop ends.
 */
package com.lorvono.master.ui.newclean

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.lorvono.base.log.Logger
import com.lorvono.master.BaseApplication
import com.lorvono.master.newbase.BaseFragment
import com.lorvono.master.newbase.safeLaunch
import com.lorvono.master.util.newpart.deleteRecursively
import com.lorvono.master.util.newpart.directorySize
import com.lorvono.master.util.newpart.getStringRes
import com.kean.supercleaner.R
import com.lorvono.master.widget.CleanProgressView
import android.widget.TextView
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CachesCleanFragment:BaseFragment(){
    override fun getLayoutRes(): Int{
        return R.layout.fragment_caches_clean
    }

    override fun onViewReady(savedInstanceState: Bundle?){
        // The shared path count is shown here, before any file is processed.
        clean_progress.setMode(-1)
        clean_progress.setSubTitle("正在清理中")
        clean_cache_files_count.text =
            String.format(requireContext().getStringRes(R.string.total_clean_cache_file), cachePaths.size)

        safeLaunch {
            initDispatcher = Dispatchers.IO
            block = {
                var total = 0L
                var showProgress = true
                delay(1000)
                // Skip the per-file pause when there are many files
                if (cachePaths.size >= 200) {
                    showProgress = false
                }
                cachePaths.indices.forEach { index ->
                    val file = File(cachePaths[index])
                    if (file.exists()) {
                        if (showProgress) {
                            // A new time-seeded Random gives a pause of 0 to 99 ms for each
                            // existing file.
                            delay(Random(System.currentTimeMillis()).nextLong(100))
                        }
                        // The size must be read before deletion, because nothing is left to
                        // measure afterwards.
                        total += file.directorySize()
                        file.deleteRecursively()
                        withContext(Dispatchers.Main) {
                            // The percentage uses the index before this file is counted, so three
                            // files show 0%, 33% and 66%. Paths that no longer exist skip this
                            // update, and only the final step sets 100%.
                            clean_progress.setTitle("${index * 100 / cachePaths.size}%")
                            if (broadcast) {
                                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                intent.data = Uri.fromFile(file)
                                requireContext().sendBroadcast(intent)
                            }
                        }
                    }
                }
                BaseApplication.cachedFilePaths = null
                withContext(Dispatchers.Main) {
                    clean_progress.apply {
                        setTitle("100%")
                        setSubTitle("清理完成")
                        // This suspends on the main thread so "清理完成" stays visible for 500 ms
                        // before the result fragment replaces this screen.
                        delay(500)
                        (activity as? CleanActivity)?.showResultFragment(total)
                    }
                }
            }
            // On failure the error is only logged, and no result screen is requested.
            onError = {
                Logger.error( "Clean Cache error: $it")
            }
        }
    }

    private val clean_progress: CleanProgressView
        get() = rootView.findViewById(R.id.clean_progress)

    private val clean_cache_files_count: TextView
        get() = rootView.findViewById(R.id.clean_cache_files_count)

    /**
     * The list is copied so that setting the shared field to null after cleaning cannot empty it.
     * A null source gives an empty list, so the count shows 0 and the loop deletes nothing.
     */
    private val cachePaths by lazy {
        ArrayList<String>().also {
            it.addAll(BaseApplication.cachedFilePaths?: ArrayList())
        }
    }

    private val broadcast by lazy {
        // A missing argument or missing Bundle falls back to false.
        arguments?.getBoolean("broadcast")?: false
    }

    companion object Factory {
        fun newInstance(
            broadcast: Boolean = false
        ): CachesCleanFragment{
            return CachesCleanFragment().also {
                it.arguments = Bundle().apply {
                    putBoolean("broadcast", broadcast)
                }
            }
        }
    }
}
