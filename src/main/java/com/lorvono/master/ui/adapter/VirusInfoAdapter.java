/*
 * Shows one row per Scan, with text built from the platform and result. Any result other than
 * "safe" turns the text red, and "safe" keeps the title color.
 */
package com.lorvono.master.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.lorvono.antivirus.bean.Scan;
import com.lorvono.base.adapter.BaseRvHeaderFooterAdapter;
import com.lorvono.master.binding.ScanBinding;
import com.kean.supercleaner.R;

/*
----------VirusInfoAdapter-----------
Lists the result of each scan platform
*/
public class VirusInfoAdapter extends BaseRvHeaderFooterAdapter<Scan> {
    public VirusInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycle_item_virus_info;
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    protected void bindItem(ViewDataBinding binding, Scan scan) {
        binding.setVariable(24, scan);
        // getResult must not be null, since equalsIgnoreCase is called on it; "SAFE" and "Safe"
        // both count as safe.
        if (!scan.getResult().equalsIgnoreCase("safe")) {
            ((ScanBinding)binding).tvInfo.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else {
            ((ScanBinding)binding).tvInfo.setTextColor(context.getResources().getColor(R.color.txt_title));
        }
        // The platform fills the first format argument and the result fills the second.
        String threat = String.format(context.getResources().getString(R.string.virus_info_hint), scan.getPlatform(), scan.getResult());
        ((ScanBinding)binding).tvInfo.setText(threat);
    }
}
