/*
 * Timer task that forwards each period to its ring view's onTimerTick.
 */
package com.valtetro.android.flip;

import java.util.TimerTask;

class RingTickTask extends TimerTask {
  final ProgressRingView owner; RingTickTask(ProgressRingView that) { owner = that; }
  public void run() { owner.onTimerTick(); }
}
