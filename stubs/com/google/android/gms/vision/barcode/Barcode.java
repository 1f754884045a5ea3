/*
 * Stand-in for Play Services vision's Barcode.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int ALL_FORMATS = 0;

    public String displayValue;
}
