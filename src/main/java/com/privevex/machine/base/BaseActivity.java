/*
 * Gives every screen the same start-up and helpers. onCreate records the activity in context and
 * calls the subclass's initView, which is expected to call setContentLayout so the window is
 * styled and the ButterKnife fields are bound. Screens share helpers for titles, opening
 * activities with one extra, toasts, and a single lazily created loading dialog that onDestroy
 * dismisses.
 */
package com.privevex.machine.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privevex.machine.R;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.widget.TransparentDialog;

import java.io.Serializable;

import butterknife.ButterKnife;

/**
 * Base of every screen: onCreate hands over to {@link #initView()}, which sets the content with
 * {@link #setContentLayout} and binds the screen's views before using them.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** This screen, for the helpers that want an Activity or a Context. */
    protected Activity context;
    private TransparentDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initView so subclasses can use context from their first line.
        context = this;
        initView();
    }

    /** Sets up the screen; it may finish the activity before any content is set. */
    protected abstract void initView();

    /**
     * Sets the layout and binds the screen's views.
     *
     * @param fitsSystemWindows   whether the content keeps clear of the status bar
     * @param statusBarColor      colour of the status bar
     * @param lightStatusBar      dark status bar icons on a light bar
     * @param backgroundRes       colour or drawable resource behind the content
     */
    protected void setContentLayout(int layoutId, boolean fitsSystemWindows, int statusBarColor,
                                    boolean lightStatusBar, int backgroundRes) {
        // The three-argument overload runs first, so the content exists and the views are bound
        // before the status bar flag and background are applied.
        setContentLayout(layoutId, fitsSystemWindows, statusBarColor);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older devices skip this
        // step.
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            // OR-ing keeps any flags already set on the decor view.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setBackgroundDrawableResource(backgroundRes);
    }

    protected void setContentLayout(int layoutId, boolean fitsSystemWindows, int statusBarColor) {
        setContentView(layoutId);
        ViewGroup content = findViewById(android.R.id.content);
        // The first child of android.R.id.content is the inflated layout root; the check covers a
        // layout that added nothing.
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        getWindow().setStatusBarColor(statusBarColor);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // content that was just set.
        ButterKnife.bind(this);
    }

    /** Shows the title in the layout's title view and as the activity's title. */
    public void setTitleText(String title) {
        setTitle(title);
        // tv_title is optional; layouts without it still get the activity title.
        TextView titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public Activity getActivity() {
        return this;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Opens cls with one extra: a String, Boolean, Bundle or Serializable value. */
    public void openActivity(Class<?> cls, String key, Object value) {
        Intent intent = new Intent(this, cls);
        // Types are tested in order and only the first match is added; a null or unlisted value
        // adds no extra, but the activity still starts. Bundle gets its own branch because it is
        // Parcelable, not Serializable.
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Bundle) {
            intent.putExtra(key, (Bundle) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        }
        startActivity(intent);
    }

    public void showLoading() {
        // A dialog cannot be shown on the window of a finishing or destroyed activity, so the call
        // is dropped in that case.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // One dialog per activity is created on first use and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new TransparentDialog(this);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        CustomToast.show(msg);
    }

    public void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        dismissLoading();
        super.onDestroy();
    }
}
