/*
 * Stand-in for Android-PickerView 4.1's TimePickerView (not served by a registry here): a row of
 * number fields for the parts of a date and time the picker's type shows (year, month, day, hour,
 * minute, second), each with its label as hint and after it. They start at the current moment,
 * kept within the range set. The submit button reports the moment typed (parts outside their
 * bounds are brought back in, the moment is kept within the range; parts not shown keep the start
 * value) to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar initial;
    private final EditText[] inputs = new EditText[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        // This stub always starts from the current moment, moved into startDate to endDate. The
        // library starts from the date given to its builder's setDate when one is set.
        initial = withinRange(Calendar.getInstance());
        contentContainer.setPadding(dp(8), dp(24), dp(8), dp(24));
        for (int i = 0; i < 6; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            String label = i < options.labels.length && options.labels[i] != null ? options.labels[i] : "";
            EditText input = new EditText(options.context);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setSingleLine(true);
            input.setGravity(Gravity.CENTER);
            input.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
            input.setTextColor(options.textColorCenter);
            input.setHint(label);
            input.setMinEms(i == 0 ? 3 : 2);
            int value = shown(i, initial);
            input.setText(i == 0 ? String.valueOf(value) : String.format(Locale.ROOT, "%02d", value));
            inputs[i] = input;
            contentContainer.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (!label.isEmpty()) {
                TextView labelView = new TextView(options.context);
                labelView.setText(label);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
                labelView.setTextColor(options.textColorCenter);
                labelView.setPadding(0, 0, dp(4), 0);
                contentContainer.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /** The value of part i as the user reads it (months from 1). */
    private static int shown(int i, Calendar c) {
        int value = c.get(FIELDS[i]);
        return FIELDS[i] == Calendar.MONTH ? value + 1 : value;
    }

    private Calendar withinRange(Calendar c) {
        if (options.startDate != null && c.before(options.startDate)) {
            return (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && c.after(options.endDate)) {
            return (Calendar) options.endDate.clone();
        }
        return c;
    }

    /** The typed value of part i, or its start value where the field is absent or not a number. */
    private int typed(int i) {
        if (inputs[i] != null) {
            try {
                return Integer.parseInt(inputs[i].getText().toString().trim());
            } catch (NumberFormatException e) {
                // falls back to the start value
            }
        }
        return shown(i, initial);
    }

    private static int bound(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected boolean onSubmit() {
        Calendar picked = (Calendar) initial.clone();
        picked.set(Calendar.DAY_OF_MONTH, 1);
        picked.set(Calendar.YEAR, bound(typed(0), 1, 9999));
        picked.set(Calendar.MONTH, bound(typed(1), 1, 12) - 1);
        picked.set(Calendar.DAY_OF_MONTH, bound(typed(2), 1, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        picked.set(Calendar.HOUR_OF_DAY, bound(typed(3), 0, 23));
        picked.set(Calendar.MINUTE, bound(typed(4), 0, 59));
        picked.set(Calendar.SECOND, bound(typed(5), 0, 59));
        picked = withinRange(picked);
        if (options.timeSelectListener != null) {
            // The View argument is always null in this stub, whereas the library passes the view
            // that was clicked to submit.
            options.timeSelectListener.onTimeSelect(picked.getTime(), null);
        }
        return true;
    }
}
