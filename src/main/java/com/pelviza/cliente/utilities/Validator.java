/*
 * Static, stateless helpers for hashing credentials, checking connectivity and vetting card-form
 * fields. They give a SHA-1 hex digest, whether a connected active network exists, a card number's
 * Luhn checksum, and range checks for the expiry month and year.
 */
package com.pelviza.cliente.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

public final class Validator {

    static String sha1Hex(String randomString) {
        String sha1 = "";
        try {
            MessageDigest crypt = MessageDigest.getInstance("SHA1");
            crypt.reset();
            crypt.update(randomString.getBytes());
            byte[] digest = crypt.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte b : digest) {
                // (0xFF & b) | 0x100 gives three hex digits and substring keeps the last two, so
                // 0x0A becomes "10a" → "0a" and -1 becomes "1ff" → "ff"; output is lowercase.
                hexString.append(Integer.toHexString(0xFF & b | 0x100).substring(1, 3));
            }

            sha1 = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            System.err.println("Error " + e.getMessage());
        }
        return sha1;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    // Luhn checksum over the digits of the card number
    public static boolean isLuhnValid(String cardNumber) {

        String reverse = new StringBuffer(cardNumber).reverse().toString();
        int oddSum = 0, evenSum = 0;

        for (int i = 0; i < reverse.length(); i++) {
            int digit = Character.digit(reverse.charAt(i), 10);
            // From the rightmost digit, even indexes add as they are and odd ones are doubled,
            // minus 9 when the double reaches 10. "18" reversed is "81": 8 + 1·2 = 10, which
            // passes; an empty string also passes.
            if (i % 2 == 0) {
                oddSum += digit;
            } else {
                evenSum += digit * 2;
                if (digit >= 5) {
                    evenSum -= 9;
                }
            }
        }
        return (oddSum+evenSum)%10 == 0;
    }

    public static boolean isMonthInvalid(String month) {
        // An empty month is not flagged, and values outside 1–12 are. A non-numeric month throws
        // NumberFormatException.
        return !month.equals("") && (Integer.valueOf(month) > 12 || Integer.valueOf(month) < 1);
    }

    public static boolean isYearPast(String year) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A two-digit year yy is read as 20yy and a one-digit y as 200y, then compared with the
        // current calendar year. An empty year is never past.
        return !year.equals("") && Integer.valueOf((year.length() == 2 ? "20" : "200") + year) < calendar.get(Calendar.YEAR);
    }
}
