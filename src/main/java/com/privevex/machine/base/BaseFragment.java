/*
 * Gives every fragment the same setup. onAttach keeps the host context, and onCreateView calls the
 * subclass's initView and returns whatever root setContentLayout inflated. initView has to call
 * setContentLayout, because otherwise rootView is null and onCreateView returns no view. Helpers
 * open activities and show one lazily created loading dialog, which onDestroyView dismisses.
 */
package com.privevex.machine.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.privevex.machine.widget.TransparentDialog;

import java.io.Serializable;

import butterknife.ButterKnife;

/**
 * Base of every fragment: onCreateView hands the container to {@link #initView(ViewGroup)}, which
 * inflates the content with {@link #setContentLayout} and binds the fragment's views.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected Context context;
    private View rootView;
    private TransparentDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // At this point getActivity() returns the host the fragment has just attached to.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(container);
        return rootView;
    }

    /** Sets up the fragment's content. */
    public abstract void initView(ViewGroup container);

    /**
     * Inflates the layout, binds the fragment's views and returns the root.
     *
     * @param fitsSystemWindows whether the content keeps clear of the status bar
     * @param statusBarColor    colour of the status bar while the fragment shows
     * @param lightStatusBar    dark status bar icons on a light bar
     * @param backgroundRes     colour or drawable resource behind the content
     */
    public View setContentLayout(int layoutId, ViewGroup container, boolean attachToRoot, boolean fitsSystemWindows,
                                 int statusBarColor, boolean lightStatusBar, int backgroundRes) {
        // The container gives the inflated root its layout parameters.
        rootView = LayoutInflater.from(getActivity()).inflate(layoutId, container, attachToRoot);
        rootView.setFitsSystemWindows(fitsSystemWindows);
        rootView.setBackgroundResource(backgroundRes);
        // The status bar colour and light-icon flag are set on the host activity's window, so they
        // apply to the whole screen, not just this fragment, until something sets them again.
        getActivity().getWindow().setStatusBarColor(statusBarColor);
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getActivity().getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding against rootView rather than the activity finds the @BindView fields inside this
        // fragment's own layout.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * Only Serializable extras are accepted here, unlike the activity's version.
     */
    public void openActivity(Class<?> cls, String key, Serializable value) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    public void showLoading() {
        Activity host = getActivity();
        // A detached fragment has no host, and a finishing or destroyed host cannot show a dialog,
        // so the call is dropped.
        if (host == null || host.isFinishing() || host.isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new TransparentDialog(host);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog belongs to the host activity's window, so it is dismissed when this
        // fragment's view goes away instead of being left showing.
        dismissLoading();
        super.onDestroyView();
    }
}
