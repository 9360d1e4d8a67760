package com.evvoto.horoscope.astrology.util;

import java.util.Locale;

/**
 * Numerology sums. Letters count 1-9 in the Pythagorean order (a=1 ... i=9, j=1 ...), and a sum is
 * reduced by adding its digits until it is a single digit or a master number (11, 22, 33).
 */
public class CommonMethods {

    /** The reduced letter sum of a name; other characters count nothing. */
    public static int findSumOfFianlVal(String name) {
        int sum = 0;
        for (char c : name.toLowerCase(Locale.ROOT).toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                sum += (c - 'a') % 9 + 1;
            }
        }
        return reduce(sum);
    }

    /** The reduced digit sum of a string of digits (e.g. a date "15121990"). */
    public static int findDestinyNo(String digits) {
        int sum = 0;
        for (char c : digits.toCharArray()) {
            if (Character.isDigit(c)) {
                sum += c - '0';
            }
        }
        return reduce(sum);
    }

    private static int reduce(int number) {
        while (number > 9 && number != 11 && number != 22 && number != 33) {
            int sum = 0;
            for (int n = number; n > 0; n /= 10) {
                sum += n % 10;
            }
            number = sum;
        }
        return number;
    }
}
