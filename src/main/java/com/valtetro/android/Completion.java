/*
 * Single-method callback for a completion with no result.
 */
package com.valtetro.android;

public interface Completion {
    void onComplete();
}
