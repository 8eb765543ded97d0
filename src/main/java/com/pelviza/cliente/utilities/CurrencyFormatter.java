package com.pelviza.cliente.utilities;

/**
 * Amounts written with String.format(Locale.getDefault(), ...) come back with a dot for decimals
 * and ASCII digits, nothing added, so Double.parseDouble reads them in any locale. Example:
 * "12,50" (es_ES) gives "12.50" and "S/ 12,50" gives "S/ 12.50".
 */
public final class CurrencyFormatter {

    public static String normalize(String amount) {
        StringBuilder text = new StringBuilder();
        for (char c : amount.toCharArray()) {
            int digit = Character.digit(c, 10);
            text.append(digit >= 0 ? (char) ('0' + digit) : c == ',' || c == '\u066B' ? '.' : c);
        }
        return text.toString();
    }

    public static String format(String amount) {
        return normalize(amount);
    }
}
