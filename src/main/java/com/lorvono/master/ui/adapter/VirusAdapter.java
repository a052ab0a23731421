/*
 * Binds each flagged app as a row in a header/footer RecyclerView adapter, setting the entity on
 * the data binding and loading its icon circle-cropped through Glide. Tapping the app name posts a
 * VirusItemEvent with the row's index. Tapping uninstall notifies the optional selection listener
 * and builds a confirmation dialog whose container the optional layout listener may fill.
 * Confirming asks SystemInfoUtil to uninstall the app's package.
 */
package com.lorvono.master.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvono.base.adapter.BaseRvHeaderFooterAdapter;
import com.lorvono.master.binding.AppUninstallItemBinding;
import com.lorvono.master.event.VirusItemEvent;
import com.lorvono.master.entity.VirusEntity;
import com.lorvono.master.util.SystemInfoUtil;
import com.kean.supercleaner.R;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/*
----------VirusAdapter-----------
Lists flagged apps and offers to uninstall them
*/
public class VirusAdapter extends BaseRvHeaderFooterAdapter<VirusEntity> {
    /**
     * Every data row reports type 0, so all rows share the one layout below.
     */
    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.recycle_item_virus;
    }

    /**
     * Optional; it gets the dialog's content container each time an uninstall dialog is built,
     * before the dialog is shown.
     */
    private OnLayoutReadyListener layoutListener;

    public void setLayoutListener(OnLayoutReadyListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    /**
     * Optional; it gets the row index before the dialog opens.
     */
    private OnVirusSelectedListener itemClickListener;

    public void setItemClickListener(OnVirusSelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Holds the most recently built dialog, and both dialog buttons dismiss through this field, so
     * they close whichever dialog was created last.
     */
    private AlertDialog uninstallDialog;

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };

    public VirusAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(ViewDataBinding binding, final VirusEntity entity) {
        binding.setVariable(29, entity);
        // The binding is cast to AppUninstallItemBinding, so the row layout must generate that
        // binding class.
        Glide.with(context).load(entity.getAppDrawable(context)).apply(new RequestOptions().circleCrop()).into(((AppUninstallItemBinding)binding).appIcon);
        ((AppUninstallItemBinding)binding).appName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Notifies subscribers that this entry was tapped
                EventBus.getDefault().post(new VirusItemEvent(indexOfItem(entity), entity));
            }
        });
        // A new listener is built on each bind so it holds this row's entity, and indexOfItem runs
        // at click time, which gives the entity's position when tapped.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onVirusSelected(indexOfItem(entity));
                }
                LayoutInflater inflater = LayoutInflater.from(context);
                // The dialog view is inflated with no parent because the dialog supplies its
                // window, and the bottom button bar is then forced visible.
                View dialogView = inflater.inflate(R.layout.uninstall_dialog, null, false);
                FrameLayout fltContainer = (FrameLayout) dialogView.findViewById(R.id.flt_container);
                TextView uninstallNegative = (TextView) dialogView.findViewById(R.id.uninstall_negative);
                TextView uninstallPositive = (TextView) dialogView.findViewById(R.id.uninstall_positive);
                ViewGroup bottomLayout = (ViewGroup) dialogView.findViewById(R.id.rlt_bottom);
                bottomLayout.setVisibility(View.VISIBLE);
                if (layoutListener != null) {
                    layoutListener.onLayoutReady(fltContainer);
                }
                uninstallNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uninstallDialog.dismiss();
                    }
                });
                uninstallPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the uninstall by package name and dismisses at once, without
                        // waiting for a result.
                        SystemInfoUtil.uninstallPackage(context, entity.getPkgName());
                        uninstallDialog.dismiss();
                    }
                });
                uninstallDialog = new AlertDialog.Builder(context)
                        .setView(dialogView)
                        .create();
                uninstallDialog.show();
            }
        };
        ((AppUninstallItemBinding)binding).uninstall.setOnClickListener(onClickListener);
    }

    public interface OnLayoutReadyListener {
        void onLayoutReady(ViewGroup viewGroup);
    }

    public interface OnVirusSelectedListener {
        void onVirusSelected(int position);
    }
}
