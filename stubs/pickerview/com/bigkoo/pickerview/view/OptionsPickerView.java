/*
 * Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.view): a picker of one to three linked
 * columns of options (each item shown by its toString()); the second column lists the sub-items
 * of the first's choice, the third those of the second's. Submit reports the chosen indexes.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private NumberPicker column1;
    private NumberPicker column2;
    private NumberPicker column3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    @SuppressWarnings("unchecked") // wildcards let Kotlin hand in ArrayList<ArrayList<T>>
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items, List<? extends List<? extends List<T>>> options3Items) {
        this.options2Items = (List<List<T>>) options2Items;
        this.options3Items = (List<List<List<T>>>) (List<?>) options3Items;
        columns.removeAllViews();
        column1 = addColumn(mPickerOptions.cyclic1, null);
        column2 = options2Items == null ? null : addColumn(mPickerOptions.cyclic2, null);
        column3 = options2Items == null || options3Items == null ? null : addColumn(mPickerOptions.cyclic3, null);

        setEntries(column1, texts(options1Items), mPickerOptions.option1);
        refreshColumn2(mPickerOptions.option2, mPickerOptions.option3);
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                boolean restore = mPickerOptions.isRestoreItem;
                if (picker == column1) {
                    refreshColumn2(restore ? 0 : index(column2), restore ? 0 : index(column3));
                } else if (picker == column2) {
                    refreshColumn3(restore ? 0 : index(column3));
                }
                if (mPickerOptions.optionsSelectChangeListener != null) {
                    mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(
                            index(column1), index(column2), index(column3));
                }
            }
        };
        column1.setOnValueChangedListener(changed);
        if (column2 != null) {
            column2.setOnValueChangedListener(changed);
        }
        if (column3 != null) {
            column3.setOnValueChangedListener(changed);
        }
    }

    private void refreshColumn2(int option2, int option3) {
        if (column2 == null) {
            return;
        }
        setEntries(column2, texts(itemAt(options2Items, column1.getValue())), option2);
        refreshColumn3(option3);
    }

    private void refreshColumn3(int option3) {
        if (column3 == null) {
            return;
        }
        List<List<T>> subs = itemAt(options3Items, column1.getValue());
        setEntries(column3, texts(itemAt(subs, column2.getValue())), option3);
    }

    private static <E> List<E> itemAt(List<List<E>> lists, int index) {
        return lists != null && index < lists.size() && lists.get(index) != null
                ? lists.get(index) : Collections.<E>emptyList();
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }

    private static int index(NumberPicker column) {
        return column == null ? 0 : column.getValue();
    }

    @Override
    protected void onSubmit() {
        if (mPickerOptions.optionsSelectListener != null && column1 != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(index(column1), index(column2), index(column3), null);
        }
    }
}
