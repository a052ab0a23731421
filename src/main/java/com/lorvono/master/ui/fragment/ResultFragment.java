/*
 * Builds the result screen shown after a cleaning or cooling task: initData reads the "type"
 * argument set by one of the static factories, and loadContentByType picks one show method for
 * that type. Each show method inflates a fixed sequence of rows into binding.contentContainer:
 * first a headline row whose text may depend on the arguments, then an ad row that loadNativeAd
 * fills through the listContainer field. Types 6 and 7 add a tappable row between the two. After
 * the rows are added, the container runs a slide-in layout animation over its children. Arguments
 * are read only in initData, so the fragment has to be created through a factory that set them.
 */
package com.lorvono.master.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import com.lorvono.base.activity.BaseFragment;
import com.lorvono.master.binding.AppItemBinding;
import com.lorvono.master.binding.PlainBinding;
import com.lorvono.master.binding.ResultBaseBinding;
import com.lorvono.master.ui.activity.DeepCleanActivity;
import com.lorvono.master.ui.activity.ResultActivity;
import com.lorvono.master.util.SizeFormatter;
import com.demo.kuky.thirdadpart.AdListener;
import com.demo.kuky.thirdadpart.AdLoader;
import com.kean.supercleaner.R;

public class ResultFragment extends BaseFragment<ResultBaseBinding> {

    /**
     * Result kind taken from the "type" argument; loadContentByType handles 0 and 2 to 7, and any
     * other value, 1 included, leaves the content container empty.
     */
    private int fragmentType;

    /**
     * Byte count for the cache-style results; it stays 0 unless type 0, 6 or 7 reads it from the
     * arguments, and 0 makes the headline show the hint with no size.
     */
    private long cacheSize;
    /**
     * Bytes freed by a memory boost; read only for type 4 and shown only when newClean is true.
     */
    private long memSize;
    /**
     * Picks one of the two type 4 headlines: true shows release_result with the formatted memSize,
     * false shows boost_completed.
     */
    private boolean newClean;
    /**
     * The ad row inflated by the show method now running; loadNativeAd reads this field, so it has
     * to be assigned before each ad call.
     */
    ViewGroup listContainer;
    ViewGroup bottomBanner;

    /**
     * Adds two rows, the headline at index 0 and the ad row at index 1; the lint suppression
     * covers the headline text built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    private void showMemoryResult() {

        for (int i = 0; i < 2; i++) {
            View view = null;
            if (i == 0) {
                // attachToRoot is false, so the container supplies layout params but the row only
                // joins it through the addView at the end of the loop.
                AppItemBinding appItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                        R.layout.view_result_cooler_head_item, binding.contentContainer, false);
                // With newClean true the text is release_result, a space, and
                // SizeFormatter.formatBytes(memSize); with false memSize is not shown.
                appItemBinding.appName.setText(newClean ? getResources().getString(R.string.release_result) + " " +
                        SizeFormatter.formatBytes(memSize) : getResources().getString(R.string.boost_completed));
                view = appItemBinding.getRoot();
            } else {
                PlainBinding plainBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                        R.layout.view_result_list_item, binding.contentContainer, false);
                view = plainBinding.getRoot();
                // Stored before loadNativeAd runs because the ad call takes its target container
                // from this field, not from a parameter.
                listContainer = (ViewGroup) view;
                // Clears any children the list item layout declares, so the row starts empty
                // before the ad call.
                listContainer.removeAllViews();

                // The ad request targets the row while it is still detached; the row is attached
                // right after.
                loadNativeAd();
            }
            // Rows are appended in loop order, so the headline is child 0 and the ad row child 1.
            binding.contentContainer.addView(view);
        }

        // Every child of contentContainer slides in with translate_bottom_in, with its duration
        // forced to 1000 ms.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
        animation.setDuration(1000);
        // LayoutAnimationController defaults to a delay of 0.5 times the duration, so with
        // ORDER_NORMAL child 0 starts at 0 ms and child 1 at 500 ms.
        LayoutAnimationController animationController = new LayoutAnimationController(animation);
        animationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.contentContainer.setLayoutAnimation(animationController);
        // startLayoutAnimation runs the animation on the next layout pass, which takes in the rows
        // just added.
        binding.contentContainer.startLayoutAnimation();
    }

    /**
     * Same two-row structure and animation as showMemoryResult, but with a fixed no_virus headline
     * that reads none of the size fields.
     */
    private void showCleanedResult() {

        for (int i = 0; i < 2; i++) {
            View view = null;
            if (i == 0) {

                AppItemBinding appItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                        R.layout.view_result_cooler_head_item, binding.contentContainer, false);
                appItemBinding.appName.setText(R.string.no_virus);
                view = appItemBinding.getRoot();
            } else {
                PlainBinding plainBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                        R.layout.view_result_list_item, binding.contentContainer, false);
                view = plainBinding.getRoot();
                listContainer = (ViewGroup) view;
                listContainer.removeAllViews();

                loadNativeAd();
            }
            binding.contentContainer.addView(view);
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
        animation.setDuration(1000);
        LayoutAnimationController animationController = new LayoutAnimationController(animation);
        animationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.contentContainer.setLayoutAnimation(animationController);
        binding.contentContainer.startLayoutAnimation();
    }

    /**
     * Reached only for type 5, which never reads "cacheSize" from the arguments, so cacheSize is
     * still 0 here and the headline shows result_hint alone.
     */
    private void showCacheResult() {
        for (int i = 0; i < 2; i++) {
            View view = null;
            LayoutInflater layoutInflater = getLayoutInflater();
            if (i == 0) {
                view = layoutInflater.inflate(R.layout.view_result_head_item, binding.contentContainer, false);
                TextView textView = view.findViewById(R.id.app_name);
                // A size of 0 shows just the hint; otherwise, for example, cacheSize 2048 gives
                // result_hint, a space, and SizeFormatter.formatBytes(2048).
                if (cacheSize == 0) {
                    textView.setText(R.string.result_hint);
                } else {
                    textView.setText(getResources().getString(R.string.result_hint) + " " + SizeFormatter.formatBytes(cacheSize));
                }
            } else {
                view = layoutInflater.inflate(R.layout.view_result_list_item, binding.contentContainer, false);
                listContainer = (ViewGroup) view;
                listContainer.removeAllViews();

                loadNativeAd();
            }
            binding.contentContainer.addView(view);
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
        animation.setDuration(1000);
        LayoutAnimationController animationController = new LayoutAnimationController(animation);
        animationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.contentContainer.setLayoutAnimation(animationController);
        binding.contentContainer.startLayoutAnimation();
    }

    /**
     * Two rows with a fixed result_cpu_cooler_hint headline on the cooler head layout; no argument
     * value is shown.
     */
    private void showCpuCoolerResult() {
        for (int i = 0; i < 2; i++) {
            View view = null;
            LayoutInflater layoutInflater = getLayoutInflater();
            if (i == 0) {
                view = layoutInflater.inflate(R.layout.view_result_cooler_head_item, binding.contentContainer, false);
                TextView textView = view.findViewById(R.id.app_name);
                textView.setText(R.string.result_cpu_cooler_hint);
            } else {
                view = layoutInflater.inflate(R.layout.view_result_list_item, binding.contentContainer, false);
                listContainer = (ViewGroup) view;
                listContainer.removeAllViews();

                loadNativeAd();
            }
            binding.contentContainer.addView(view);
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
        animation.setDuration(1000);
        LayoutAnimationController animationController = new LayoutAnimationController(animation);
        animationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.contentContainer.setLayoutAnimation(animationController);
        binding.contentContainer.startLayoutAnimation();
    }

    /**
     * Type 0 path; loadContentByType reads cacheSize just before calling this, so a non-zero size
     * from the factory is appended to the hint.
     */
    private void showDefaultCacheResult() {
        for (int i = 0; i < 2; i++) {
            View view = null;
            LayoutInflater layoutInflater = getLayoutInflater();
            if (i == 0) {
                view = layoutInflater.inflate(R.layout.view_result_head_item, binding.contentContainer, false);
                TextView textView = view.findViewById(R.id.app_name);
                if (cacheSize == 0) {
                    textView.setText(R.string.result_hint);
                } else {
                    textView.setText(getResources().getString(R.string.result_hint) + " " + SizeFormatter.formatBytes(cacheSize));
                }
            } else {
                view = layoutInflater.inflate(R.layout.view_result_list_item, binding.contentContainer, false);
                listContainer = (ViewGroup) view;
                listContainer.removeAllViews();

                loadNativeAd();
            }
            binding.contentContainer.addView(view);
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
        animation.setDuration(1000);
        LayoutAnimationController animationController = new LayoutAnimationController(animation);
        animationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.contentContainer.setLayoutAnimation(animationController);
        binding.contentContainer.startLayoutAnimation();
    }

    /**
     * Builds three rows instead of two: the size headline, a tappable row that opens
     * DeepCleanActivity for the same id, and the ad row, which is child 2 here and starts its
     * slide-in at 1000 ms.
     */
    private void showDeepCleanResult(final String id) {
        for (int i = 0; i < 3; i++) {
            View view = null;
            if (i == 0) {
                view = getLayoutInflater().inflate(R.layout.view_result_head_item, binding.contentContainer, false);
                TextView textView = view.findViewById(R.id.app_name);
                if (cacheSize == 0) {
                    textView.setText(R.string.result_hint);
                } else {
                    textView.setText(getResources().getString(R.string.result_hint) + " " + SizeFormatter.formatBytes(cacheSize));
                }
            } else if (i == 1) {
                view = getLayoutInflater().inflate(R.layout.view_result_weixin_qq_item, binding.contentContainer, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), DeepCleanActivity.class);
                        // The captured id is sent as "id" with no "scan" extra, unlike the
                        // deep-clean launches in ToolsFragment, which set "scan" to true.
                        intent.putExtra("id", id);
                        startActivity(intent);
                        // The host is finished only when it is a ResultActivity, so the result
                        // screen does not stay underneath the deep-clean screen; any other host
                        // stays open.
                        if (getActivity() instanceof ResultActivity) {
                            getActivity().finish();
                        }
                    }
                });
            } else {
                view = getLayoutInflater().inflate(R.layout.view_result_list_item, binding.contentContainer, false);
                listContainer = (ViewGroup) view;
                listContainer.removeAllViews();

                loadNativeAd();
            }
            binding.contentContainer.addView(view);
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_bottom_in);
        animation.setDuration(1000);
        LayoutAnimationController animationController = new LayoutAnimationController(animation);
        animationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        binding.contentContainer.setLayoutAnimation(animationController);
        binding.contentContainer.startLayoutAnimation();
    }

    /**
     * Reads only the arguments its type needs, then calls one show method. A key the factory never
     * put reads as the Bundle default of 0 or false, so newInstance(6) gives cacheSize 0 and a
     * headline with no size. Types 6 and 7 differ only in the id string passed on.
     */
    private void loadContentByType() {
        switch (fragmentType) {
            case 0:
                cacheSize = getArguments().getLong("cacheSize");
                showDefaultCacheResult();
                break;
            case 2:
                showCpuCoolerResult();
                break;
            case 5:
                showCacheResult();
                break;
            case 3:
                showCleanedResult();
                break;
            case 4:
                newClean = getArguments().getBoolean("newClean");
                memSize = getArguments().getLong("memSize");
                showMemoryResult();
                break;
            case 6:
                cacheSize = getArguments().getLong("cacheSize");
                showDeepCleanResult("weixin");
                break;
            case 7:
                cacheSize = getArguments().getLong("cacheSize");
                showDeepCleanResult("qq");
                break;
        }
    }

    /**
     * Requests a native express ad into listContainer under the "result_native2.0" placement name,
     * passing null and an AdListener that overrides nothing here; each caller assigns
     * listContainer first.
     */
    private void loadNativeAd() {

        AdLoader.Companion.getInstance().showNativeExpress(getActivity(), listContainer, "result_native2.0",
                null, new AdListener() {
                });
    }

    /**
     * For types that need no size; cacheSize and memSize then read as 0 and newClean as false.
     */
    public static ResultFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.setArguments(bundle);
        return resultFragment;
    }

    /**
     * For the cache-style types 0, 6 and 7, whose headline shows the size stored under
     * "cacheSize".
     */
    public static ResultFragment newInstanceWithCacheSize(int type, long size) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("cacheSize", size);
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.setArguments(bundle);
        return resultFragment;
    }

    /**
     * Always builds type 4, storing the freed bytes and the newClean flag that loadContentByType
     * reads.
     */
    public static ResultFragment newInstanceWithMemSize(long memsize, boolean newClean) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        bundle.putLong("memSize", memsize);
        bundle.putBoolean("newClean", newClean);
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.setArguments(bundle);
        return resultFragment;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_result;
    }

    @Override
    protected void initView() {

    }

    /**
     * Reads the type, finds the bottom banner, then builds the content; a fragment made with the
     * plain constructor has null arguments and fails at getInt.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.setVariable(23, this);
        Bundle bundle = getArguments();
        fragmentType = bundle.getInt("type");
        bottomBanner = binding.getRoot().findViewById(R.id.bottom_banner);
        // Runs last so that fragmentType is set before the switch reads it.
        loadContentByType();
    }
}
