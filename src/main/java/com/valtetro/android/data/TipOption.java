/*
 * Enumerates four tip options, TEN, FIFTEEN, TWENTY and NOT_SELECTED, with no fields or behaviour
 * attached.
 */
package com.valtetro.android.data;

public enum TipOption {
    TEN, FIFTEEN, TWENTY, NOT_SELECTED;
}
