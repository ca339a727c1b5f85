/*
 * Checks how DecimalInputTextWatcher rewrites text set on an EditText, both with its default
 * limits of eight integer and two decimal digits and with a type plus a digit count.
 */
package com.bribemex.yusheng.util;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.bribemex.yusheng.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class DecimalInputTextWatcherTest {

    /**
     * A null type selects the (editText, 8, 2) constructor, and digits is then ignored. setText
     * runs the watcher, so the value returned is the text after it rewrote it.
     */
    private String typed(DecimalInputTextWatcher.Type type, int digits, String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(type == null
                ? new DecimalInputTextWatcher(editText, 8, 2)
                : new DecimalInputTextWatcher(editText, type, digits));
        editText.setText(text);
        return editText.getText().toString();
    }

    @Test
    public void pricesKeepEightIntegerAndTwoDecimalDigits() {
        assertEquals("12345678.99", typed(null, 0, "123456789.999"));
        assertEquals("0.5", typed(null, 0, ".5"));
        // Leading zeros and the second dot are both removed, so "007.1.2" ends as "7.12".
        assertEquals("7.12", typed(null, 0, "007.1.2"));
    }

    @Test
    public void typesLimitDigitsOrDecimals() {
        // The integer type drops the decimal part entirely. The next case cuts the digits after
        // the limit of four.
        assertEquals("5", typed(DecimalInputTextWatcher.Type.integer, 4, "5.0"));
        assertEquals("1234", typed(DecimalInputTextWatcher.Type.integer, 4, "123456"));
        assertEquals("123456.7", typed(DecimalInputTextWatcher.Type.decimal, 1, "123456.78"));
    }
}
