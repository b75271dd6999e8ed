/*
 * Marker interface with no members; ActivityCallback.attachTarget accepts it.
 */
package com.valtetro.android.callbacks;

public interface FlipTarget {
}
