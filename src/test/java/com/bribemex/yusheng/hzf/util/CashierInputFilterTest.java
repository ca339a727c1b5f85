/*
 * Feeds keys one at a time into an EditText, so CashierInputFilter sees each append as typing.
 * After each sequence it checks the text that is left.
 */
package com.bribemex.yusheng.hzf.util;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import com.bribemex.yusheng.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class CashierInputFilterTest {

    @Test
    public void amountKeepsTwoDecimalsAndStaysWithinTheBalance() {
        CashierInputFilter filter = new CashierInputFilter();
        // The balance cap used by the third case.
        filter.MAX_VALUE = 100.5;
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new InputFilter[]{filter});
        // split("") yields one string per character. The expected result shows that after a lone 0
        // only the decimal point is accepted, and digits beyond two decimals are dropped.
        for (String key : "0099.999".split("")) {
            editText.getText().append(key);
        }
        assertEquals("0.99", editText.getText().toString());

        editText.setText("");
        // A leading point becomes "0."; of the digits 1005, only 10 fit in two decimals.
        for (String key : ".1005".split("")) {
            editText.getText().append(key);
        }
        assertEquals("0.10", editText.getText().toString());

        editText.setText("100.5");
        // 100.51 would exceed the 100.5 cap, so the key is refused.
        editText.getText().append("1");
        assertEquals("100.5", editText.getText().toString());
    }
}
