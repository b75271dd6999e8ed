package com.bridania.master;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.bridania.master.util.AppContext;

/**
 * Last stop of an uncaught exception: logs it, opens AppCrashActivity in a fresh task and ends
 * this process (the crash screen comes up in a new one).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = CrashHandler.class.getSimpleName();

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "Uncaught exception in thread " + thread.getName(), ex);
		Context context = AppContext.getContext();
		Intent intent = new Intent(context, AppCrashActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
		Process.killProcess(Process.myPid());
	}
}
