/*
 * Binds the child rows of a grouped tool list, where ToolChildBean entries follow ToolParentBean
 * entries in one flat data list. Each child row gets its icon and title. Its divider and bottom
 * gap depend on what comes after it in the list.
 */
package com.lorvono.master.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorvono.master.bean.ToolChildBean;
import com.lorvono.master.bean.ToolParentBean;
import com.kean.supercleaner.R;

public class ToolsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Searches the data list by identity and returns -1 when the item is absent; it scans the list
     * once for each bound row.
     */
    private int findItemIndex(MultiItemEntity item) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // Only item type 65282 is bound here; rows of any other type stay as inflated.
        switch (item.getItemType()) {
            case 65282:
                final ToolChildBean toolBean = (ToolChildBean) item;
                helper.setImageResource(R.id.tool_child_icon, toolBean.getIcon())
                        .setText(R.id.tool_child_title, toolBean.getTitle());

                int toolPosition = findItemIndex(toolBean);
                // A recycled row may come from a group end, so the divider and gap start reset.
                helper.itemView.findViewById(R.id.child_gap).setVisibility(View.GONE);
                helper.itemView.findViewById(R.id.tools_child_div).setVisibility(View.VISIBLE);
                if (toolPosition == getItemCount() - 1) {
                    helper.setVisible(R.id.child_gap, true);
                    helper.itemView.findViewById(R.id.tools_child_div).setVisibility(View.INVISIBLE);
                }

                // A child placed directly before a parent row hides its divider. With data
                // [parent, childA, childB, parent, childC], childB hides its divider here, and
                // childC, being last, also shows the gap.
                if (toolPosition < getItemCount() - 1 && mData.get(toolPosition + 1) instanceof ToolParentBean) {
                    helper.itemView.findViewById(R.id.tools_child_div).setVisibility(View.INVISIBLE);
                }

                break;
        }
    }

    protected ToolsAdapter() {
        super(null);
    }
}
