package com.example.multibarcode.functions;

/**
 * Reformats a yyyyMMdd date for the web service. Any text after the eighth character is kept, so
 * "20250131 (5)" gives "2025.01.31 (5)".
 */
public class DateModifier {

    // 20250131 => 2025.01.31
    public static String addPoints(String date) {
        return date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, 8) + date.substring(8);
    }

    // 20250131 => 2025-01-31
    public static String addKotojel(String date) {
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) + date.substring(8);
    }
}
