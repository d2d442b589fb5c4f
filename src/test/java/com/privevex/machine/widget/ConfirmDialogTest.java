/*
 * Robolectric tests that build each dialog on a real activity, click its buttons through the view
 * tree, and check which action ran and that the dialog closed. The shared list keeps actions in
 * order, so one assertion shows both that the right action ran and that the other did not.
 */
package com.privevex.machine.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.privevex.machine.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Each button of the confirm dialogs closes it and runs its own action: the ok action belongs to
 * the okText button, and a missing cancel action only closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    private Activity activity;
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> ran = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void click(ConfirmDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Running the queued main-looper work lets anything the click posted finish before the
        // test reads the dialog's state.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void okButtonRunsTheOkActionAndCancelButtonTheCancelAction() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        // The fourth text labels the ok button and the first action belongs to it. The empty title
        // hides the title view, as checked below. The lambdas return Unit.INSTANCE because the
        // actions are Kotlin function types.
        dialog.show("", "身份认证未完成", "退出", "继续认证",
                () -> { ran.add("ok"); return Unit.INSTANCE; },
                () -> { ran.add("cancel"); return Unit.INSTANCE; });
        assertEquals("继续认证", ((TextView) dialog.findViewById(R.id.tv_dialog_ok)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_title).getVisibility());

        click(dialog, R.id.tv_dialog_ok);
        assertEquals(List.of("ok"), ran);
        assertFalse(dialog.isShowing());

        // The same dialog is shown again after it closed, so show has to work on a dismissed
        // instance.
        dialog.show("", "身份认证未完成", "退出", "继续认证",
                () -> { ran.add("ok"); return Unit.INSTANCE; },
                () -> { ran.add("cancel"); return Unit.INSTANCE; });
        click(dialog, R.id.tv_dialog_cancel);
        assertEquals(List.of("ok", "cancel"), ran);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shortFormOffersCancelAndOkAndWithoutCancelActionOnlyCloses() {
        ConfirmDialog3 dialog = new ConfirmDialog3(activity);
        // A null cancel action is accepted, and the buttons fall back to fixed cancel and ok
        // texts.
        dialog.showDialog("暂停作业", "暂停作业后将停止计亩", () -> { ran.add("pause"); return Unit.INSTANCE; }, null);
        assertTrue(dialog.isShowing());
        assertEquals("暂停作业", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.tv_dialog_cancel)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.tv_dialog_ok)).getText().toString());

        click(dialog, R.id.tv_dialog_cancel);
        assertTrue(ran.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
