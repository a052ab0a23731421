/*
 * Binds installed-app rows with an icon, a size and one action button: user apps get an uninstall
 * action, and other apps open their system app-details settings page.
 */
package com.lorvono.master.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.lorvono.base.adapter.BaseRvHeaderFooterAdapter;
import com.lorvono.master.binding.AppInfoBinding;
import com.lorvono.master.bean.AppInfo;
import com.lorvono.master.ui.activity.AppManageActivity;
import com.lorvono.master.util.SystemInfoUtil;
import com.kean.supercleaner.R;

import com.bumptech.glide.Glide;

public class AppManageAdapter extends BaseRvHeaderFooterAdapter<AppInfo> {
    AppManageActivity activity;

    /**
     * The context must be an AppManageActivity, or the cast throws ClassCastException.
     */
    public AppManageAdapter(Context context) {
        super(context);
        this.activity = (AppManageActivity) context;
    }

    @Override
    protected void bindItem(ViewDataBinding binding, final AppInfo appInfo) {
        final AppInfoBinding itemBinding = (AppInfoBinding) binding;
        itemBinding.setVariable(4, appInfo);
        Glide.with(itemBinding.appIcon.getContext())
                .load(appInfo.getAppIcon())
                .into(itemBinding.appIcon);
        // The size text is visible only on API 27 (O_MR1) and below; on newer versions it is set
        // but hidden.
        itemBinding.appSize.setVisibility(Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 ? View.GONE : View.VISIBLE);
        itemBinding.appSize.setText(appInfo.getPkgSizeStr());
        getDataCount();
        // The label and the click action both branch on isUserApp, so they stay in step.
        itemBinding.appStatus.setText(!appInfo.isUserApp() ? R.string.view : R.string.uninstall);
        itemBinding.appStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!appInfo.isUserApp()) {
                    openAppDetails(appInfo);
                } else {
                    SystemInfoUtil.uninstallPackage(context, appInfo.getPackName());
                }
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.view_app_manage_item;
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context; any exception is printed
     * and ignored.
     */
    private void openAppDetails(AppInfo packageInfo) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageInfo.getPackName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
