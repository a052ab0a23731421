/*
 * Binds each AdInsideData to a row with a title, content text, an optional divider and a logo
 * loaded through Glide.
 */
package com.lorvono.master.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvono.master.bean.AdInsideBean;
import com.kean.supercleaner.R;

import java.util.List;

/**
 * 我的adapter
 */
public class MineAdapter extends BaseQuickAdapter<AdInsideBean.AdInsideData, BaseViewHolder> {

    public MineAdapter(int layoutResId, List<AdInsideBean.AdInsideData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdInsideBean.AdInsideData item) {
        TextView titleView = (TextView) helper.itemView.findViewById(R.id.tv_title);
        TextView contentView = (TextView) helper.itemView.findViewById(R.id.tv_content);
        ImageView logoView = helper.getView(R.id.iv_logo);

        titleView.setText(item.getTitle());
        contentView.setText(item.getContent());
        // 控制分隔栏是否隐藏
        helper.setVisible(R.id.view_placeholder, item.isInterval());

        // A remote icon URL comes first and keeps the content text shown; otherwise a non-zero
        // resource id loads a local image and hides the content. With neither, the logo and the
        // content visibility stay as the recycled row had them.
        if (!TextUtils.isEmpty(item.getIcon())) {
            Glide.with(logoView.getContext()).load(item.getIcon()).into(logoView);
            contentView.setVisibility(View.VISIBLE);
        } else if (item.getResId() != 0) {
            contentView.setVisibility(View.GONE);
            Glide.with(logoView.getContext()).load(item.getResId()).into(logoView);
        }
    }
}
