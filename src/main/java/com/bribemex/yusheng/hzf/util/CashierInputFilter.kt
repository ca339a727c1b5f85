/*
 * Android filter for an amount field that builds the text each keystroke would produce and either
 * keeps the edit by returning null or refuses it whole by returning "".
 */
package com.bribemex.yusheng.hzf.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter of a money amount: digits with at most two decimals, no leading zeros, and no
 * more than MAX_VALUE. A keystroke that would break one of these is refused; a leading "."
 * becomes "0.".
 */
class CashierInputFilter : InputFilter {
    @JvmField
    var MAX_VALUE = Double.MAX_VALUE

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end).toString()
        // Deletions type nothing, so they always pass unchecked.
        if (typed.isEmpty()) return null
        val result = dest.subSequence(0, dstart).toString() + typed + dest.subSequence(dend, dest.length)
        if (result == ".") return "0."
        // "12.34" passes; typing 5 after it gives "12.345", which fails, so "" refuses that
        // keystroke.
        if (!Regex("(0|[1-9]\\d*)(\\.\\d{0,2})?").matches(result)) return ""
        return if (result.toDouble() > MAX_VALUE) "" else null
    }
}
