/*
 * Stand-in for Android-PickerView 4.1's OptionsPickerView (not served by a registry here): up to
 * three linked levels of choices (e.g. province / city / district), each shown as a column of
 * clickable text rows. Clicking a row chooses it, and the levels below then list the children of
 * the new choice. The submit button reports the chosen indexes to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private static final int ROW_HEIGHT_DP = 44;
    private static final int VISIBLE_ROWS = 5;

    private final ScrollView[] columns = new ScrollView[3];
    private final LinearLayout[] rows = new LinearLayout[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int selected1;
    private int selected2;
    private int selected3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 3; i++) {
            rows[i] = new LinearLayout(options.context);
            rows[i].setOrientation(LinearLayout.VERTICAL);
            GradientDrawable divider = new GradientDrawable();
            divider.setColor(options.dividerColor);
            divider.setSize(1, 1);
            rows[i].setDividerDrawable(divider);
            rows[i].setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            columns[i] = new ScrollView(options.context);
            columns[i].addView(rows[i], new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentContainer.addView(columns[i], new LinearLayout.LayoutParams(0, dp(ROW_HEIGHT_DP * VISIBLE_ROWS), 1f));
        }
        selected1 = options.option1;
        selected2 = options.option2;
        selected3 = options.option3;
    }

    /**
     * The choices: level 1, level 2 per level-1 item, level 3 per level-1 and level-2 item. A null
     * level is not shown.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        columns[1].setVisibility(options2Items == null ? ViewGroup.GONE : ViewGroup.VISIBLE);
        columns[2].setVisibility(options3Items == null ? ViewGroup.GONE : ViewGroup.VISIBLE);
        selected1 = clamp(selected1, size(level1()));
        selected2 = clamp(selected2, size(level2()));
        selected3 = clamp(selected3, size(level3()));
        fillColumn(0);
        fillColumn(1);
        fillColumn(2);
    }

    private List<T> level1() {
        return options1Items;
    }

    private List<T> level2() {
        if (options2Items == null || selected1 >= options2Items.size()) {
            return null;
        }
        return options2Items.get(selected1);
    }

    private List<T> level3() {
        if (options3Items == null || selected1 >= options3Items.size()) {
            return null;
        }
        List<List<T>> byLevel2 = options3Items.get(selected1);
        if (byLevel2 == null || selected2 >= byLevel2.size()) {
            return null;
        }
        return byLevel2.get(selected2);
    }

    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    private static int clamp(int index, int size) {
        return index < 0 || index >= size ? 0 : index;
    }

    private void fillColumn(int level) {
        List<T> items = level == 0 ? level1() : level == 1 ? level2() : level3();
        int selected = level == 0 ? selected1 : level == 1 ? selected2 : selected3;
        LinearLayout column = rows[level];
        column.removeAllViews();
        for (int i = 0; i < size(items); i++) {
            T item = items.get(i);
            TextView row = new TextView(options.context);
            row.setText(String.valueOf(item));
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
            boolean chosen = i == selected;
            row.setTextColor(chosen ? options.textColorCenter : options.textColorOut);
            row.setBackgroundColor(chosen ? 0xFFF0F0F0 : 0x00000000);
            row.setSelected(chosen);
            int index = i;
            row.setOnClickListener(v -> choose(level, index));
            column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(ROW_HEIGHT_DP)));
        }
        if (selected > 0) {
            int y = dp(ROW_HEIGHT_DP) * selected;
            columns[level].post(() -> columns[level].scrollTo(0, y));
        } else {
            columns[level].scrollTo(0, 0);
        }
    }

    private void choose(int level, int index) {
        if (level == 0) {
            selected1 = index;
            selected2 = options.restoreItem ? 0 : clamp(selected2, size(level2()));
            selected3 = options.restoreItem ? 0 : clamp(selected3, size(level3()));
        } else if (level == 1) {
            selected2 = index;
            selected3 = options.restoreItem ? 0 : clamp(selected3, size(level3()));
        } else {
            selected3 = index;
        }
        for (int i = level; i < 3; i++) {
            fillColumn(i);
        }
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(selected1, selected2, selected3);
        }
    }

    @Override
    protected boolean onSubmit() {
        if (options.optionsSelectListener != null) {
            // The View argument is always null in this stub, whereas the library passes the view
            // that was clicked to submit.
            options.optionsSelectListener.onOptionsSelect(selected1, selected2, selected3, null);
        }
        return true;
    }
}
