package com.valtetro.android.adapters;

import android.text.TextUtils;

import com.valtetro.android.data.SeatNew;

import java.util.Comparator;

/**
 * Sorts SeatNew objects numerically by seat name; arguments of any other type fail the cast in
 * compare.
 */
class SeatNameComparator implements Comparator {

    final SeatAdapter rmAdapter;

    SeatNameComparator(SeatAdapter seatAdapter) {
        rmAdapter = seatAdapter;
    }



    @Override
    public int compare(Object o1, Object o2) {
        return compareBySeatNumber((SeatNew)o1, (SeatNew)o2);
    }

    public int compareBySeatNumber(SeatNew sm1, SeatNew sm2) {
        String s1 = sm1.getSeatName();
        String s2 = sm2.getSeatName();

        // Strip trailing non-digit characters so that e.g. "12A" compares as 12
        while(s1.length() > 1 && !TextUtils.isDigitsOnly(s1)) {
            // Shortening from the end stops at the first all-digit prefix or at one character:
            // "7B1" compares as 7.
            s1 = s1.substring(0, s1.length()-1);
        }
        while(s2.length() > 1 && !TextUtils.isDigitsOnly(s2)) {
            s2 = s2.substring(0, s2.length()-1);
        }

        // Numeric names sort before names that are empty or still not numeric, for example a
        // single letter; those keep their order.
        boolean n1 = s1.length() > 0 && TextUtils.isDigitsOnly(s1);
        boolean n2 = s2.length() > 0 && TextUtils.isDigitsOnly(s2);
        if (n1 && n2) {
            int i1 = Integer.parseInt(s1);
            int i2 = Integer.parseInt(s2);

            if (i1 > i2) {
                return 1;
            }
            if (i1 < i2) {
                return -1;
            }
            return 0;
        }
        if (n1 != n2) {
            return n1 ? -1 : 1;
        }
        return 0;

    }
}
