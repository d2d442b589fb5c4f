/*
 * Inflates a layout holding the text box and the counter, and routes every text change through one
 * watcher to onContentChanged. That method updates the counter and calls both listeners. init must
 * run before the counter means anything, since until then maxLength is 0 and no listeners are set.
 * Calling init again replaces the limit, the hint and the listeners and resets the text.
 */
package com.privevex.machine.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privevex.machine.R;

/**
 * A text box that keeps to a maximum length and counts what has been typed ("12/50"). It reports
 * every change of the text, and whether there is any text at all.
 */
public class NumberEditText extends LinearLayout {

    /** Told whether the box holds any text. */
    public interface OnAvailableListener {
        void onAvailable(boolean isAvailable);
    }

    /** Told the text after each change. */
    public interface OnTextListener {
        void onText(String content);
    }

    private EditText etContent;
    private TextView tvNumber;
    /**
     * The denominator shown in the counter; the LengthFilter set in init enforces the same limit.
     */
    private int maxLength;
    private OnAvailableListener availableListener;
    private OnTextListener textListener;

    public NumberEditText(Context context) {
        this(context, null);
    }

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_number_edit_text, this, true);
        etContent = findViewById(R.id.et_number_content);
        tvNumber = findViewById(R.id.tv_number_count);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires for typing, pasting and setText alike, so all three
                // update the counter.
                onContentChanged(s.toString());
            }
        });
    }

    /**
     * @param content   the text to start with; null leaves the box empty
     * @param hint      shown while the box is empty
     * @param maxLength the most characters the box takes
     */
    public void init(String content, String hint, int maxLength, OnAvailableListener availableListener,
                     OnTextListener textListener) {
        this.maxLength = maxLength;
        this.availableListener = availableListener;
        this.textListener = textListener;
        // This replaces any earlier filters on the box, and setText passes through it too, so
        // starting content longer than maxLength is cut down to that length.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        etContent.setHint(hint);
        // setText tells the text watcher, which brings the count and the listeners up to date.
        etContent.setText(content == null ? "" : content);
    }

    private void onContentChanged(String content) {
        // An empty box with maxLength 50 shows 0/50 and reports onAvailable(false); one typed
        // character gives 1/50 and true.
        tvNumber.setText(content.length() + "/" + maxLength);
        // Either listener may be null, and a null one is skipped.
        if (availableListener != null) {
            availableListener.onAvailable(content.length() > 0);
        }
        if (textListener != null) {
            textListener.onText(content);
        }
    }
}
