/*
 * Each afterTextChanged applies the first matching rule of trimOnce to the Editable and repeats
 * until no rule matches. The order of the rules therefore matters: the decimal-point cut comes
 * first, then a leading point, a second point, leading zeros, and finally the integer and decimal
 * limits.
 */
package com.bribemex.yusheng.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the number typed into an EditText within a number of integer digits and of decimal
 * digits: digits past either limit are dropped, a leading "." becomes "0.", a second "." and
 * leading zeros ("007") are removed. With no decimal digits allowed (Type.integer) the text is
 * cut at the ".", so "5.0" becomes "5". Subclasses override afterTextChanged (calling super
 * first, to see the trimmed text) or onTextChanged.
 */
public class DecimalInputTextWatcher implements TextWatcher {

    public enum Type {
        /** Whole numbers of at most the given number of digits. */
        integer,
        /** Numbers with at most the given number of decimal digits. */
        decimal
    }

    private final int integerDigits;
    private final int decimalDigits;

    /** editText is the field this watcher is added to; the text itself arrives as an Editable. */
    public DecimalInputTextWatcher(EditText editText, int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    public DecimalInputTextWatcher(EditText editText, Type type, int digits) {
        // In decimal mode the integer limit is Integer.MAX_VALUE, so intEnd never exceeds it and
        // only the decimals are limited. In integer mode no decimal digits are allowed.
        this(editText, type == Type.integer ? digits : Integer.MAX_VALUE, type == Type.integer ? 0 : digits);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // One fix a round; each change also runs the watchers again on the new text.
        while (trimOnce(s)) {
        }
    }

    private boolean trimOnce(Editable s) {
        String text = s.toString();
        int point = text.indexOf('.');
        int intEnd = point >= 0 ? point : text.length();
        if (point >= 0 && decimalDigits <= 0) {
            s.delete(point, s.length());
        } else if (point == 0) {
            s.insert(0, "0");
        } else if (point > 0 && text.indexOf('.', point + 1) > 0) {
            int second = text.indexOf('.', point + 1);
            s.delete(second, second + 1);
        } else if (intEnd > 1 && text.charAt(0) == '0') {
            s.delete(0, 1);
        } else if (intEnd > integerDigits) {
            // This keeps the first integerDigits digits and drops the rest before the point: with
            // 3 allowed, "12345.6" becomes "123.6".
            s.delete(integerDigits, intEnd);
        } else if (point >= 0 && text.length() - point - 1 > decimalDigits) {
            // This cuts the decimals to decimalDigits: with 2 allowed, "1.234" becomes "1.23".
            s.delete(point + 1 + decimalDigits, s.length());
        } else {
            return false;
        }
        return true;
    }
}
