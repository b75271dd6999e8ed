/*
 * Empty marker interface with no methods, declaring no behavior of its own.
 */
package com.bridania.master.onboarding;

public interface SharingSetupMarker {
}
