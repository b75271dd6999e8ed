package com.valtetro.android.adapters;

import android.text.TextUtils;

import com.valtetro.android.data.RowNew;

import java.util.Comparator;

/**
 * Orders RowNew objects by the number in their row names; the raw Comparator casts both arguments,
 * so any other type throws ClassCastException.
 */
class RowNameComparator implements Comparator {

    final RowAdapter rowAdapter;

    RowNameComparator(RowAdapter rowAdapter) {
        this.rowAdapter = rowAdapter;
    }



    @Override
    public int compare(Object o1, Object o2) {
        return compareByNumber((RowNew)o1, (RowNew)o2);
    }

    public int compareByNumber(RowNew rn1, RowNew rn2) {
        String r1 = rn1.getRowName();
        String r2 = rn2.getRowName();

        // Strip trailing non-digit characters so that e.g. "12A" compares as 12
        while(r1.length() > 1 && !TextUtils.isDigitsOnly(r1)) {
            // Characters come off the end until what is left is all digits, so "1A2" compares as
            // 1; one character always stays.
            r1 = r1.substring(0, r1.length()-1);
        }
        while(r2.length() > 1 && !TextUtils.isDigitsOnly(r2)) {
            r2 = r2.substring(0, r2.length()-1);
        }

        // A name that is empty or still holds a non-digit, such as a lone "A", sorts after every
        // numeric name; such names keep their order among themselves.
        boolean n1 = r1.length() > 0 && TextUtils.isDigitsOnly(r1);
        boolean n2 = r2.length() > 0 && TextUtils.isDigitsOnly(r2);
        if (n1 && n2) {
            int i1 = Integer.parseInt(r1);
            int i2 = Integer.parseInt(r2);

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
