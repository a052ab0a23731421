package com.lorvono.master.newbase;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.kean.supercleaner.R;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Dialog base that is also a coroutine scope on the main dispatcher. The scope is cancelled in
 * onDestroy, so coroutines launched through this fragment end with it.
 */
public abstract class BaseDialogFragment extends DialogFragment implements CoroutineScope {

    /**
     * Set in onSaveInstanceState, cleared when the dialog starts again, and read by showSafely.
     */
    private boolean stateSaved = false;

    private final CoroutineScope mViewCoroutineScope = CoroutineScopeKt.MainScope();

    private Function1<? super DialogInterface, Unit> cancelListener;

    /**
     * @return animation style of the fragment. <br>
     */
    public int getAnimationStyle() {
        return R.style.animationForBottomAndBottom;
    }

    /**
     * In most cases, you don't need to override the method to get the default window layout params.
     *
     * @return The window layout params of the fragment.
     * @see Window.setAttributes
     */
    public WindowManager.LayoutParams createLayoutParams() {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        // Null when there is no dialog or window yet; onStart passes this result straight to
        // setAttributes.
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;

        if(layoutParams != null) {
            // Width is 80% of the screen width, e.g. a 1080-pixel-wide display gives 864 pixels.
            // The cast truncates any fraction.
            layoutParams.width = (int) (requireContext().getResources().getDisplayMetrics().widthPixels *0.8f);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
        }

        return layoutParams;
    }
    /**
     * In most cases, you don't need to override the method to get the default background drawable for the fragment.
     *
     * @return The background drawable of the window.
     * @see Window.setBackgroundDrawable
     */
    public ColorDrawable createBackgroundDrawable() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /**
     * Return's the fragment's layout.
     */
    public abstract int getDialogLayoutRes();

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return mViewCoroutineScope.getCoroutineContext();
    }

    /**
     * Don't override this method, use {@link BaseDialogFragment#onViewReady(Bundle)} instead.
     *
     * @see Fragment#onViewCreated(View, Bundle)
     */
    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(savedInstanceState);
    }

    /**
     * Called when the fragment's view has been created.
     *
     * @param savedState The savedInstanceState that has been passed in {@link BaseDialogFragment#onViewCreated(View,
     *                   Bundle)}
     */
    public abstract void onViewReady(@Nullable Bundle savedState);

    @NonNull
    protected View rootView;

    protected final View getRootView() {
        return rootView;
    }

    protected final void setRootView(@NonNull View view) {
        this.rootView = view;
    }

    /**
     * Calls BaseDialogFragment#show(FragmentManager, String) only if the instance state has not
     * been saved yet.
     */
    public final void showSafely(FragmentManager fragmentManager, String fragmentTag) {
        if (stateSaved) {
            return;
        }
        show(fragmentManager, fragmentTag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            // Runs after the default cancel handling; with no listener set, nothing extra happens.
            cancelListener.invoke(dialog);
        }
    }

    @Override
    @CallSuper
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Frameless style with the Material alert theme on API 21 (Lollipop) and above, and the
        // older dialog theme below that.
        setStyle(DialogFragment.STYLE_NO_FRAME,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? android.R.style.Theme_Material_Dialog_Alert
                        : android.R.style.Theme_Dialog);

        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;

        if(window != null) {
            // Requested here, before the inflated view is placed in the dialog, because
            // requestFeature throws once window content has been added.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setWindowAnimations(getAnimationStyle());
        }

        View view = inflater.inflate(getDialogLayoutRes(), container, false);
        setRootView(view);
        return getRootView();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the main scope returned by getCoroutineContext, and with it every child
        // coroutine started from this fragment.
        CoroutineScopeKt.cancel(this, null);
    }

    @Override
    @CallSuper
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Set before the super call so showSafely stops calling show once state is saved, since
        // committing after that point throws a state-loss exception.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        stateSaved = false;

        final Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if(window != null) {
            // Applied in onStart because the dialog window exists by then. The transparent
            // background lets the layout's own shape show at the computed width.
            window.setBackgroundDrawable(createBackgroundDrawable());
            window.setAttributes(createLayoutParams());
        }
    }
}
