/*
 * The two points of a ring turn that are reported: halfway and finishing.
 */
package com.valtetro.android.flip;

public enum TimerTick {
	TimerTickHalfWay, TimerTickFinishing,
}
