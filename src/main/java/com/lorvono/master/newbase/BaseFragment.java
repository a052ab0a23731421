/*
 * Base for fragments that inflate a layout chosen by the subclass and run coroutines on the main
 * thread. onCreateView marks the instance retained, inflates getLayoutRes and stores the result as
 * rootView. onViewCreated then calls onViewReady, so subclasses can rely on getRootView there.
 * Coroutines launched from this fragment use the main-scope context, and onDestroy cancels that
 * scope.
 */
package com.lorvono.master.newbase;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public abstract class BaseFragment extends Fragment implements CoroutineScope {

    /**
     * Backs getCoroutineContext; its job is the one cancelled in onDestroy.
     */
    private final CoroutineScope mViewCoroutineScope = CoroutineScopeKt.MainScope();

    @NonNull
    @Override
    public CoroutineContext getCoroutineContext() {
        return mViewCoroutineScope.getCoroutineContext();
    }

    public abstract int getLayoutRes();

    /**
     * Don't override this method, use {@link BaseFragment#onViewReady(Bundle)} instead.
     *
     * @see Fragment#onViewCreated(View, Bundle)
     */
    @Override
    @CallSuper
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(savedInstanceState);
    }

    /**
     * Called when the fragment's view has been created.
     *
     * @param savedState The savedInstanceState that has been passed in {@link BaseFragment#onViewCreated(View,
     *                   Bundle)}
     */
    public abstract void onViewReady(@Nullable Bundle savedState);

    @NonNull
    protected View rootView;

    /**
     * Returns null until onCreateView has stored a view.
     */
    protected final View getRootView() {
        return rootView;
    }

    protected final void setRootView(@NonNull View view) {
        this.rootView = view;
    }

    @Override
    @CallSuper
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Because the instance is retained, onDestroy and the scope cancel run only when the
        // fragment is finally removed, not when the host is recreated on a configuration change.
        setRetainInstance(true);
        View view = inflater.inflate(getLayoutRes(), container, false);
        setRootView(view);

        return view;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the job in getCoroutineContext, which is the main scope's job; the null cause
        // means a default cancellation exception.
        CoroutineScopeKt.cancel(this, null);
    }
}
