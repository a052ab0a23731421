/*
 * Turns a bundled description of cache locations into lists of candidate cache files for the app
 * entries named qq, tim, weibo and wechat. The description is parsed once from the asset
 * cache_path.json on first use and shared by every scan. Each public function finds its app
 * entries by name, resolves the private file paths against whichever configured root directories
 * exist, adds the public file paths, and drops duplicates. Nothing here reads or deletes the files
 * themselves. Callers get CacheFileInfo entries carrying each path, its description and its
 * safe-deletion flag.
 */
package com.lorvono.master.util.newpart

import com.audion.fo.FoHelper
import com.lorvono.master.BaseApplication
import com.lorvono.master.entity.AssetsCachePath
import com.lorvono.master.entity.CacheFileInfo
import com.lorvono.master.entity.PrivateFile
import java.io.File
import java.util.Locale

/**
 * The parsed configuration is the only state, so the scan functions can be called in any order and
 * repeatedly. Each call rebuilds its list from the current file system.
 */
object CacheFileScanner {

    /**
     * Parsed on first access from any scan function and then kept for the life of the process, so
     * changes to the asset are not seen until a restart. Kotlin's default lazy mode is
     * synchronized, so concurrent first calls parse it only once.
     */
    private val assetsCachePath: AssetsCachePath by lazy {
        BaseApplication.getAppContext().let { context ->
            AssetReader.INSTANCE.readAsset(context, "cache_path.json").let {
                // When the asset text looks like JSON it is parsed directly; otherwise it is first
                // passed through FoHelper.fo and that result is parsed. A parse failure surfaces
                // as an exception from whichever scan function first touches this property, and
                // lazy does not store the failure, so the next access tries again.
                JsonUtils.INSTANCE.gson.fromJson(
                    if (JsonUtils.INSTANCE.isJsonLike(it)) it else FoHelper.fo(it),
                    AssetsCachePath::class.java
                )
            }
        }
    }

    /**
     * Resolves a configured short path against the chosen root: root /data/x with short path a/b
     * gives /data/x/a/b. The description and safe-deletion flag pass through unchanged.
     */
    private fun PrivateFile.toCacheFileInfo(root: File) = CacheFileInfo(
        cacheFile = File(root, this.file_short_path),
        fileDescription = this.file_description,
        safeDeleted = this.safe_deleted
    )

    /**
     * Collects the qq and tim entries into one list. Private files are resolved against each root
     * that exists as a directory, so the same short path can appear once per root. Public paths
     * are added as given, without checking that they exist.
     */
    fun qqCacheFiles(): List<CacheFileInfo> {
        val cacheFileInfoList = mutableListOf<CacheFileInfo>()

        // qq相关目录
        assetsCachePath.popup_app_cache.find {
            // The configured name is lowercased with the default locale, so QQ or Qq also match.
            // Only the first matching entry is used, and if there is no entry this block adds
            // nothing.
            it.app_name.lowercase(Locale.getDefault()) == "qq"
        }?.let { appCache ->
            // 基础根目录
            File(appCache.root_path).let { rootFile ->
                if (rootFile.exists() && rootFile.isDirectory) {
                    appCache.non_regex_private_files.forEach {
                        cacheFileInfoList.add(it.toCacheFileInfo(rootFile))
                    }
                }
            }
            // 内嵌目录
            File(appCache.inner_root_path).let { rootFile ->
                if (rootFile.exists() && rootFile.isDirectory) {
                    appCache.non_regex_private_files.forEach {
                        cacheFileInfoList.add(it.toCacheFileInfo(rootFile))
                    }
                }
            }
            // 额外根目录
            var root = File(appCache.extra_root_path[0])
            // The extra root list is read by index, so the configuration must give at least two
            // entries. The second is used only when the first path does not exist, and it is still
            // checked below before use.
            if (!root.exists()) {
                root = File(appCache.extra_root_path[1])
            }
            if (root.exists() && root.isDirectory) {
                appCache.non_regex_private_files.forEach {
                    cacheFileInfoList.add(it.toCacheFileInfo(root))
                }
            }
            // 公共目录
            appCache.public_files.forEach {
                // Public files are absolute paths and are added even when none of qq's roots
                // exist.
                cacheFileInfoList.add(
                    CacheFileInfo(
                        cacheFile = File(it.file_path),
                        fileDescription = it.file_description,
                        safeDeleted = it.safe_deleted
                    )
                )
            }

        }

        // tim相关目录
        assetsCachePath.popup_app_cache.find {
            // The tim entry is scanned under its base root and extra root only; unlike qq, no
            // inner root is used.
            it.app_name.lowercase(Locale.getDefault()) == "tim"
        }?.let { appCache ->
            // 基础根目录
            File(appCache.root_path).let { rootFile ->
                if (rootFile.exists() && rootFile.isDirectory) {
                    appCache.non_regex_private_files.forEach {
                        cacheFileInfoList.add(it.toCacheFileInfo(rootFile))
                    }
                }
            }
            // 额外根目录
            var root = File(appCache.extra_root_path[0])
            if (!root.exists()) {
                root = File(appCache.extra_root_path[1])
            }
            if (root.exists() && root.isDirectory) {
                appCache.non_regex_private_files.forEach {
                    cacheFileInfoList.add(it.toCacheFileInfo(root))
                }
            }
            // 公共目录
            appCache.public_files.forEach {
                cacheFileInfoList.add(
                    CacheFileInfo(
                        cacheFile = File(it.file_path),
                        fileDescription = it.file_description,
                        safeDeleted = it.safe_deleted
                    )
                )
            }
        }

        // distinct keeps the first occurrence of each entry, in order, as judged by CacheFileInfo
        // equality. An identical entry produced by both qq and tim, or by two roots giving the
        // same path, therefore appears once.
        return cacheFileInfoList.distinct()
    }

    /**
     * Weibo uses only its base root. Unlike the other scans, its public files are added only when
     * that root exists as a directory.
     */
    fun weiboCacheFiles(): List<CacheFileInfo> {
        val cacheFileInfoList = mutableListOf<CacheFileInfo>()

        // 微博相关目录
        assetsCachePath.popup_app_cache.find {
            it.app_name.lowercase(Locale.getDefault()) == "weibo"
        }?.let { appCache ->
            // 基础根目录
            File(appCache.root_path).let { rootFile ->
                if (rootFile.exists() && rootFile.isDirectory) {
                    appCache.non_regex_private_files.forEach {
                        cacheFileInfoList.add(
                            CacheFileInfo(
                                cacheFile = File(rootFile, it.file_short_path),
                                fileDescription = it.file_description,
                                safeDeleted = it.safe_deleted
                            )
                        )
                    }
                    // 公共目录
                    appCache.public_files.forEach {
                        cacheFileInfoList.add(
                            CacheFileInfo(
                                cacheFile = File(it.file_path),
                                fileDescription = it.file_description,
                                safeDeleted = it.safe_deleted
                            )
                        )
                    }
                }
            }
        }

        return cacheFileInfoList.distinct()
    }

    /**
     * Under each root, every child whose name fully matches file_regex gets each
     * regex_private_files path resolved inside it. The root itself gets the
     * non_regex_private_files paths. Roots are scanned in the order base, inner, extra, extra
     * inner.
     */
    fun wechatCacheFiles(): List<CacheFileInfo> {
        val cacheFileInfoList = mutableListOf<CacheFileInfo>()

        // wechat相关目录
        assetsCachePath.popup_app_cache.find {
            it.app_name.lowercase(Locale.getDefault()) == "wechat"
        }?.let { appCache ->
            // 基础根目录
            File(appCache.root_path).let { rootFile ->
                if (rootFile.exists() && rootFile.isDirectory) {
                    // listFiles returns null when the directory cannot be listed. In that case the
                    // regex pass is skipped, but the non-regex entries below are still added.
                    // matches requires the whole name to fit: the pattern ab.* accepts abc but not
                    // xabc. Matching children are not checked to be directories.
                    rootFile.listFiles()?.filter {
                        it.name.matches(Regex(appCache.file_regex))
                    }?.forEach { subFile ->
                        appCache.regex_private_files.forEach {
                            cacheFileInfoList.add(
                                CacheFileInfo(
                                    cacheFile = File(subFile, it.file_short_path),
                                    fileDescription = it.file_description,
                                    safeDeleted = it.safe_deleted
                                )
                            )
                        }
                    }
                    appCache.non_regex_private_files.forEach {
                        cacheFileInfoList.add(
                            CacheFileInfo(
                                cacheFile = File(rootFile, it.file_short_path),
                                fileDescription = it.file_description,
                                safeDeleted = it.safe_deleted
                            )
                        )
                    }
                }
            }
            // 内嵌目录
            File(appCache.inner_root_path).let { rootFile ->
                if (rootFile.exists() && rootFile.isDirectory) {
                    rootFile.listFiles()?.filter {
                        it.name.matches(Regex(appCache.file_regex))
                    }?.forEach { subFile ->
                        appCache.regex_private_files.forEach {
                            cacheFileInfoList.add(
                                CacheFileInfo(
                                    cacheFile = File(subFile, it.file_short_path),
                                    fileDescription = it.file_description,
                                    safeDeleted = it.safe_deleted
                                )
                            )
                        }
                    }
                    appCache.non_regex_private_files.forEach {
                        cacheFileInfoList.add(
                            CacheFileInfo(
                                cacheFile = File(rootFile, it.file_short_path),
                                fileDescription = it.file_description,
                                safeDeleted = it.safe_deleted
                            )
                        )
                    }
                }
            }
            // 额外根目录
            var extraRootFile = File(appCache.extra_root_path[0])
            // Same two-entry fallback as in the qq scan, so extra_root_path needs at least two
            // entries here too.
            if (!extraRootFile.exists()) {
                extraRootFile = File(appCache.extra_root_path[1])
            }
            if (extraRootFile.exists() && extraRootFile.isDirectory) {
                extraRootFile.listFiles()?.filter {
                    it.name.matches(Regex(appCache.file_regex))
                }?.forEach { subFile ->
                    appCache.regex_private_files.forEach {
                        cacheFileInfoList.add(
                            CacheFileInfo(
                                cacheFile = File(subFile, it.file_short_path),
                                fileDescription = it.file_description,
                                safeDeleted = it.safe_deleted
                            )
                        )
                    }
                }
                appCache.non_regex_private_files.forEach {
                    cacheFileInfoList.add(
                        CacheFileInfo(
                            cacheFile = File(extraRootFile, it.file_short_path),
                            fileDescription = it.file_description,
                            safeDeleted = it.safe_deleted
                        )
                    )
                }
            }
            // 额外的内嵌根目录
            File(appCache.extra_inner_root_path).let { rootFile ->
                if (rootFile.exists() && rootFile.isDirectory) {
                    // The extra inner root is a single path with no fallback, unlike the extra
                    // root list.
                    rootFile.listFiles()?.filter {
                        it.name.matches(Regex(appCache.file_regex))
                    }?.forEach { subFile ->
                        appCache.regex_private_files.forEach {
                            cacheFileInfoList.add(
                                CacheFileInfo(
                                    cacheFile = File(subFile, it.file_short_path),
                                    fileDescription = it.file_description,
                                    safeDeleted = it.safe_deleted
                                )
                            )
                        }
                    }
                    appCache.non_regex_private_files.forEach {
                        cacheFileInfoList.add(
                            CacheFileInfo(
                                cacheFile = File(rootFile, it.file_short_path),
                                fileDescription = it.file_description,
                                safeDeleted = it.safe_deleted
                            )
                        )
                    }
                }
            }
            // 公共目录
            appCache.public_files.filter {
                // Only the wechat scan filters public files by existence. A configured path that
                // is absent is left out here, while the qq, tim and weibo scans keep it.
                File(it.file_path).exists()
            }.forEach {
                cacheFileInfoList.add(
                    CacheFileInfo(
                        cacheFile = File(it.file_path),
                        fileDescription = it.file_description,
                        safeDeleted = it.safe_deleted
                    )
                )
            }
        }

        // Same order-preserving removal of duplicates as in the other scans.
        return cacheFileInfoList.distinct()
    }

}
