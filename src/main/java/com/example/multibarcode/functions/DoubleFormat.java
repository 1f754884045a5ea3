/*
 * Turns a double into a string with a dot as the decimal separator and at most three fraction
 * digits.
 */
package com.example.multibarcode.functions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class DoubleFormat {
    private boolean isInteger(double d) {
        return Math.ceil(d) == Math.floor(d);
    }

    private DecimalFormatSymbols getDecimalFormatSymbols() {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormatSymbols.setGroupingSeparator(' ');

        return decimalFormatSymbols;
    }

    public String format(double d) {
        DecimalFormatSymbols decimalFormatSymbols = getDecimalFormatSymbols();
        // Because of the '#' digits, 12.3456 prints as "12.346" and 5.0 prints as "5", with
        // trailing zeros and the dot dropped.
        return new DecimalFormat("##########.###", decimalFormatSymbols).format(d);
    }
}
