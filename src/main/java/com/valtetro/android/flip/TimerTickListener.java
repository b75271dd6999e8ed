/*
 * Receives ring events; ProgressRingView calls onTick from onDraw on the UI thread.
 */
package com.valtetro.android.flip;

public interface TimerTickListener {

	void onTick(TimerTick tick);
}
