/*
 * Shows a three-level list of app caches, with header groups holding cache groups that hold
 * individual cache files, and lets the user pick files for deletion through each file's safeDelete
 * flag. Every checkbox tap writes safeDelete down to the affected files. It then rebinds the whole
 * list so each parent's selectState is recomputed from its children. Finally it sends the
 * formatted total of selected bytes to the registered listener. A header shows a spinner until
 * finishGroupLoading supplies its children, and header rows only expand or collapse while edit
 * mode is on.
 */
package com.lorvono.master.ui.newclean

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvono.base.log.ScreenUtils
import com.kean.supercleaner.R.id
import com.lorvono.master.entity.AppFileCache
import com.lorvono.master.entity.AppGroupCache
import com.lorvono.master.entity.AppHeaderGroup
import com.lorvono.master.util.newpart.DecimalSizeFormatter
import com.lorvono.master.util.newpart.dpToPx
import com.lorvono.master.util.newpart.directorySize
import com.lorvono.master.util.newpart.setLeftDrawable
import com.lorvono.master.util.newpart.setLeftDrawableRes
import com.lorvono.master.widget.SquareImageView
import com.kean.supercleaner.R

/**
 * Starts with an empty list; rows come from the base adapter's data, and expanded children appear
 * there as extra rows next to their parents.
 */
class AppCacheAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(arrayListOf()) {

    /**
     * Only consulted by the header click handler, so cache-group rows still expand and collapse
     * when this is false.
     */
    private var editMode = false
    /**
     * Called with the formatted selected total after every checkbox tap at any level.
     */
    private var selectionListener: ((String) -> Unit)? = null

    init {
        // 条目类型：文件 / 分组 / 头部
        addItemType(65281, R.layout.recycler_app_cache_file)
        addItemType(65282, R.layout.recycler_app_cache_group)
        addItemType(65283, R.layout.recycler_app_cache_header)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val itemView = helper.itemView

        when (item) {
            is AppHeaderGroup -> {
                val group = item
                // Recomputed on every bind so that a change to any file's safeDelete appears on
                // the header after notifyDataSetChanged.
                group.selectState = group.groupState()

                // --- loading / 结果块 ---
                if (group.loadingState) {
                    // INVISIBLE rather than GONE keeps both blocks taking space, so the header
                    // height does not jump when loading ends.
                    helper.itemView.findViewById<ProgressBar>(id.state_loading).visibility = View.VISIBLE
                    helper.itemView.findViewById<LinearLayout>(id.state_result).visibility = View.INVISIBLE
                } else {
                    helper.itemView.findViewById<ProgressBar>(id.state_loading).visibility = View.INVISIBLE
                    helper.itemView.findViewById<LinearLayout>(id.state_result).visibility = View.VISIBLE
                }

                // --- 标题、选中状态、体积 ---
                val tvDesc = helper.itemView.findViewById<TextView>(id.header_description)
                setArrowIcon(tvDesc, group)
                helper.itemView.findViewById<TextView>(id.header_description).text = group.headerTitle

                val selectedIcon = helper.itemView.findViewById<SquareImageView>(id.header_selected)
                setSelectIcon(selectedIcon, group.selectState)

                // A header with no children shows "0 B" and never calls groupSize.
                helper.itemView.findViewById<TextView>(id.header_size).text =
                    if (group.subItems.isEmpty()) "0 B"
                    else "已选 ${DecimalSizeFormatter.INSTANCE.formatSize(group.groupSize())}"

                val headerRoot = helper.itemView.findViewById<LinearLayout>(id.header_root)
                // Greys out a header whose loaded result is empty.
                headerRoot.setBackgroundResource(
                    if (group.subItems.isEmpty()) R.color.color_disabled
                    else R.color.color_page_default
                )

                // --- 点击展开/收起 ---
                helper.itemView.setOnClickListener {
                    // Taps are ignored outside edit mode, while loading, or when there is nothing
                    // to expand.
                    if (!isEditMode()) return@setOnClickListener
                    if (group.loadingState) return@setOnClickListener
                    if (group.subItems.isNullOrEmpty()) return@setOnClickListener
                    // The position is read when the tap happens, not at bind time, because
                    // expanding or collapsing other rows shifts positions.
                    val idx = helper.adapterPosition
                    if (group.isExpanded) collapse(idx) else expand(idx)
                    // 更新箭头方向
                    setArrowIcon(helper.itemView.findViewById(id.header_description), group)
                }

                selectedIcon.setOnClickListener {
                    if (group.subItems.isNullOrEmpty()) return@setOnClickListener

                    // 1) 全选(0) → 全取消(2)，未选/部分选 → 全选(0)
                    group.selectState = when (group.selectState) {
                        0 -> 2
                        else -> 0
                    }

                    // 2) 刷新选中图标
                    setSelectIcon(helper.itemView.findViewById(id.header_selected), group.selectState)

                    // 3) 同步所有子项的 safeDelete
                    for (groupCache in group.subItems) {
                        for (fileCache in groupCache.subItems) {
                            fileCache.safeDelete = (group.selectState == 0)
                        }
                    }

                    // 4) 刷新列表
                    notifyDataSetChanged()

                    // 5.通知总已选大小
                    selectionListener?.invoke(getSelectedSize())
                }
            }

            is AppGroupCache -> {
                val group = item
                // Derived from the files on every bind, the same way as for headers.
                group.selectState = group.groupState()
                // 1) 图标
                val tv = helper.itemView.findViewById<TextView>(id.group_cache_description)
                tv.setLeftDrawable(group.icon, itemView.dpToPx(32f), itemView.dpToPx(8f))
                // 2) 描述文字
                helper.itemView.findViewById<TextView>(id.group_cache_description)
                    .text = group.groupDescription
                // 3) 总大小
                helper.itemView.findViewById<TextView>(id.group_cache_size)
                    .text = DecimalSizeFormatter.INSTANCE.formatSize(group.totalGroupSize())
                // 4) 选中图标
                val selectedIcon = helper.itemView.findViewById<SquareImageView>(id.group_cache_selected)
                setSelectIcon(selectedIcon, group.selectState)
                // 5) 点击展开
                helper.itemView.setOnClickListener {
                    // Unlike headers, no edit-mode check applies here.
                    if (group.subItems.isNullOrEmpty()) return@setOnClickListener
                    val idx = helper.adapterPosition
                    if (group.isExpanded) collapse(idx) else expand(idx)
                }
                selectedIcon.setOnClickListener {
                    if (group.subItems.isNullOrEmpty()) return@setOnClickListener
                    // 全选(0) → 全取消(2)，未选/部分选 → 全选(0)
                    group.selectState = when (group.selectState) {
                        0 -> 2
                        else -> 0
                    }
                    // 刷新图标
                    setSelectIcon(helper.itemView.findViewById(id.group_cache_selected), group.selectState)
                    // 同步所有子文件的 safeDelete
                    for (fc in group.subItems) {
                        // Only this group's files change; the parent header picks up the new state
                        // on the rebind below.
                        fc.safeDelete = (group.selectState == 0)
                    }
                    notifyDataSetChanged()

                    // 5.通知总已选大小
                    selectionListener?.invoke(getSelectedSize())
                }
            }

            is AppFileCache -> {
                // 名称
                val tv =
                    helper.itemView.findViewById<TextView>(id.file_cache_name)

                val screenWidth = ScreenUtils.getScreenWidth(itemView.context)
                // Fixes the name to 60% of the screen width, e.g. 648 px on a 1080 px screen, so a
                // long path cannot crowd out the size text.
                val maxWidth = (screenWidth * 0.6).toInt()

                // Fresh params replace the layout's own on every bind, so CENTER_VERTICAL is the
                // only RelativeLayout rule the name keeps.
                tv.layoutParams = RelativeLayout.LayoutParams(
                    maxWidth,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply { addRule(RelativeLayout.CENTER_VERTICAL) }


                // 1) 图标

                tv.setLeftDrawable(item.icon, itemView.dpToPx(20f), itemView.dpToPx(8f))
                // 2) 文本
                helper.itemView.findViewById<TextView>(id.file_cache_name)
                    .text = if (item.cacheFile.isDirectory) item.cacheFile.absolutePath else item.cacheFile.name
                // 3) 大小
                helper.itemView.findViewById<TextView>(id.file_cache_size)
                    .text = DecimalSizeFormatter.INSTANCE.formatSize(item.cacheFile.directorySize())
                // 4) 选中图标
                val selectedIcon = helper.itemView.findViewById<SquareImageView>(id.file_cache_selected)
                // Files map safeDelete to only 0 or 2, so they never show the partial icon.
                setSelectIcon(selectedIcon, if (item.safeDelete) 0 else 2)
                // 5) 点击切换选中
                selectedIcon.setOnClickListener {
                    // Only the file flag flips here; group and header icons follow from the rebind
                    // that comes next.
                    item.safeDelete = !item.safeDelete
                    setSelectIcon(selectedIcon, if (item.safeDelete) 0 else 2)
                    // 刷新分组和Root状态
                    notifyDataSetChanged()

                    // 5.通知总已选大小
                    selectionListener?.invoke(getSelectedSize())
                }
            }
        }
    }

    private fun setArrowIcon(tv: TextView, item: AbstractExpandableItem<*>) {
        // An expanded item shows the down arrow, a collapsed one the right arrow.
        val res = if (item.isExpanded) R.drawable.ic_arrow_down_group else R.drawable.ic_arrow_right
        tv.setLeftDrawableRes(res, tv.dpToPx(16f), tv.dpToPx(4f))
    }

    private fun setSelectIcon(iv: SquareImageView, state: Int) {
        // 0 全选，2 未选，其余为部分选
        val res = when (state) {
            0 -> R.drawable.blue_selected
            2 -> R.drawable.blue_unselected
            else -> R.drawable.blue_selected_part
        }
        // Loads the drawable through Glide rather than setting it directly on the view.
        Glide.with(iv.context).load(res).into(iv)
    }

    /**
     * —— 公开方法 ——
     */

    // 获取所有需要安全删除的绝对路径
    fun getSafeDeletePaths(): List<String> {
        // Walks only header roots and their nested lists, so each file is counted once even while
        // expanded rows also sit in data.
        val result = mutableListOf<String>()
        data.forEach { root ->
            if (root is AppHeaderGroup) {
                for (groupCache in root.subItems) {
                    for (fileCache in groupCache.subItems) {
                        if (fileCache.safeDelete) {
                            result.add(fileCache.cacheFile.absolutePath)
                        }
                    }
                }
            }
        }
        return result
    }

    /** 是否可编辑（影响头部展开/收起） */
    fun isEditMode() = editMode

    /** 已选变化回调：把「总已选大小」的格式化字符串回传给上层 */
    fun getSelectionListener(): ((String) -> Unit)? = selectionListener

    /**
     * 异步填充完成后调用
     * @param rootIndex AppHeaderGroup 在 data 里的位置
     * @param subItems 加载好的子项列表
     */
    fun finishGroupLoading(rootIndex: Int, subItems: List<AppGroupCache>) {
        // Quietly does nothing if the index does not hold a header.
        val root = data[rootIndex] as? AppHeaderGroup ?: return
        root.loadingState = false
        // Replacing the children and rebinding that one row hides the spinner and shows the new
        // count and size. Expanded rows from earlier children are not removed here.
        root.subItems = subItems
        notifyItemChanged(rootIndex)
    }

    /** 读取当前已选安全删除的总大小，返回格式化后的字符串 */
    fun getSelectedSize(): String {
        // Sums bytes of every selected file, e.g. two selected files of 1,500 and 2,500 bytes give
        // 4,000, which is then formatted once.
        var totalBytes = 0L
        data.forEach { root ->
            if (root is AppHeaderGroup) {
                root.subItems.forEach { groupCache ->
                    groupCache.subItems.forEach { fileCache ->
                        if (fileCache.safeDelete) {
                            // Each selected file is measured from disk again on every call, and
                            // every checkbox tap makes this call.
                            totalBytes += fileCache.cacheFile.directorySize()
                        }
                    }
                }
            }
        }
        return DecimalSizeFormatter.INSTANCE.formatSize(totalBytes)
    }

    fun setEditMode(editable: Boolean) {
        this.editMode = editable
        // Rebinds all rows, although only header click handling reads the flag.
        notifyDataSetChanged()
    }

    /** 注册回调：拿到最新的已选大小文本 */
    fun setSelectionListener(listener: ((String) -> Unit)?) {
        // Passing null stops the notifications.
        this.selectionListener = listener
    }
}
