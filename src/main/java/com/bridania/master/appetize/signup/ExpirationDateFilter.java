/*
 * Inserts a '/' after the first character of the expiry field. When the field holds one character
 * and text is being added, the '/' follows the new text, so typing "1" then "2" gives "12/".
 */
package com.bridania.master.appetize.signup;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

class ExpirationDateFilter implements InputFilter {

    final AppetizeCardDetailFragment fragment;

    ExpirationDateFilter(AppetizeCardDetailFragment frag){
        this.fragment = frag;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A SpannableStringBuilder source is appended to in place and returned whole; any other
        // source is copied from start to end before the slash is added.
        if (source instanceof SpannableStringBuilder) {
            SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder)source;
            if(dest.length() == 1 && end > start){
                sourceAsSpannableBuilder.append('/');
            }
            return source;
        } else {
            StringBuilder filteredStringBuilder = new StringBuilder();
            for (int i = start; i < end; i++) {
                filteredStringBuilder.append(source.charAt(i));
            }
            // The end > start check limits this to insertions, so deleting the only character
            // leaves the field empty.
            if(dest.length() == 1 && end > start){
                filteredStringBuilder.append('/');
            }
            return filteredStringBuilder.toString();
        }
    }

}
