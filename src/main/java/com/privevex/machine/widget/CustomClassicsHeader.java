/*
 * Extends the library's classic header with one extra TextView. The shorter constructors delegate
 * to the three-argument one, which builds that view. The list screen drives the view only through
 * setNewNumber, which sets its text and shows or hides the line; nothing else in the header
 * changes.
 */
package com.privevex.machine.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.privevex.machine.R;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The pull-to-refresh header of the work-order lists (declared in their layouts as mycar_Header
 * inside the SmartRefreshLayout). Under the refresh state line it shows a second line telling how
 * many work orders are new, e.g. "新增了3条作业派单" or "没有新的作业单", once the list screen has
 * set it with setNewNumber.
 */
public class CustomClassicsHeader extends ClassicsHeader {

    private final TextView newNumberText;

    public CustomClassicsHeader(Context context) {
        this(context, null);
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        newNumberText = new TextView(context);
        newNumberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        newNumberText.setTextColor(ContextCompat.getColor(context, R.color.orange));
        newNumberText.setGravity(Gravity.CENTER);
        // Starts hidden, so a header never given a count looks like the plain library header.
        newNumberText.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(4);
        // addView without an index appends the text view after the header's own children.
        addView(newNumberText, lp);
    }

    /** Shows text as the header's second line (hidden while empty). */
    public void setNewNumber(String text) {
        newNumberText.setText(text);
        // Null or empty text hides the line again, so passing "" clears an earlier count.
        newNumberText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
