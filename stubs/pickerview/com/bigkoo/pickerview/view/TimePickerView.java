/*
 * Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.view): a date and time picker with a
 * column for each field the builder's type shows (year, month, day, hour, minute, second), each
 * offering only the values that keep the date within the range. Fields without a column keep the
 * value of the first date. Submit reports the chosen date.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * Each column is a platform NumberPicker, where Android-PickerView draws its own WheelView
 * columns.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    // The picked date, one value a field (the month counted from 1).
    private final int[] values = new int[6];
    private final int[] start;
    private final int[] end;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? fieldsOf(options.startDate)
                : new int[]{DEFAULT_START_YEAR, 1, 1, 0, 0, 0};
        end = options.endDate != null ? fieldsOf(options.endDate)
                : new int[]{DEFAULT_END_YEAR, 12, 31, 23, 59, 59};
        int[] first = fieldsOf(options.date != null ? options.date : Calendar.getInstance());
        System.arraycopy(first, 0, values, 0, 6);

        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readColumns();
                refresh();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                pickers[i] = addColumn(options.cyclic, options.isCenterLabel ? options.labels[i] : null);
                pickers[i].setOnValueChangedListener(changed);
            }
        }
        refresh();
    }

    private static int[] fieldsOf(Calendar c) {
        int[] f = new int[6];
        for (int i = 0; i < 6; i++) {
            f[i] = c.get(FIELDS[i]);
        }
        f[1] += 1;
        return f;
    }

    // True when the fields before index i equal those of the bound.
    private boolean samePrefix(int[] bound, int i) {
        for (int k = 0; k < i; k++) {
            if (values[k] != bound[k]) {
                return false;
            }
        }
        return true;
    }

    private int maxOf(int i) {
        switch (i) {
            case 0:
                return end[0];
            case 1:
                return 12;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    // Keeps every field within the range, from the year down, and shows each column's choices.
    private void refresh() {
        for (int i = 0; i < 6; i++) {
            int min = i == 0 ? start[0] : samePrefix(start, i) ? start[i] : (i <= 2 ? 1 : 0);
            int max = i == 0 ? end[0] : samePrefix(end, i) ? end[i] : maxOf(i);
            values[i] = Math.max(min, Math.min(values[i], max));
            NumberPicker picker = pickers[i];
            if (picker == null) {
                continue;
            }
            String[] entries = new String[max - min + 1];
            String label = mPickerOptions.isCenterLabel ? "" : mPickerOptions.labels[i];
            for (int v = min; v <= max; v++) {
                entries[v - min] = (i == 0 ? String.valueOf(v) : String.format("%02d", v)) + label;
            }
            picker.setDisplayedValues(null);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setDisplayedValues(entries);
            picker.setValue(values[i]);
        }
    }

    private void readColumns() {
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                values[i] = pickers[i].getValue();
            }
        }
    }

    @Override
    protected void onSubmit() {
        readColumns();
        refresh();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        Date date = c.getTime();
        if (mPickerOptions.timeSelectListener != null) {
            // Always passes null as the View, unlike Android-PickerView, which passes the view
            // that was clicked to submit.
            mPickerOptions.timeSelectListener.onTimeSelect(date, null);
        }
    }
}
