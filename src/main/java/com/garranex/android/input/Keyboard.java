/*
 * Shows or hides the soft keyboard for a view on a background thread, and repeats the
 * InputMethodManager call until the IME reports a result. show and hide each wrap their call in an
 * ImeMethodRunnable and pass it to execParallel. execParallel interrupts the previous request's
 * thread and starts the new request on a fresh single-thread executor, so only the latest request
 * keeps retrying. The runnable repeats the call every TIMEOUT_STEP ms and stops once its
 * MyResultReceiver holds a code or TIMEOUT_MAX ms have passed.
 */
package com.garranex.android.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Keyboard {
	public static final String TAG = "Keyboard";
	private final InputMethodManager imm;
	private ExecutorService executor;

	public Keyboard(Context context) {
		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * shutdownNow interrupts an earlier runnable that is still sleeping, so its loop ends;
	 * otherwise a show and a hide could keep retrying against each other. A new executor is
	 * created each time because a shut-down executor rejects tasks.
	 */
	private void execParallel(final Runnable runnable) {
		if (executor != null) {
			executor.shutdownNow();
		}
		executor = Executors.newSingleThreadExecutor();
		executor.execute(runnable);
	}

	public void show(final View view) {
		// The view is captured, so each retry uses it again. hide reads the window token at the
		// moment each retry runs.
		execParallel(new ImeMethodRunnable() {
			protected void execute(final InputMethodManager imm, final ResultReceiver res) {
				Log.d(TAG, "Showing keyboard via InputMethodManager");
				imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT, res);
			}
		});
	}

	public void hide(final View view) {
		execParallel(new ImeMethodRunnable() {
			protected void execute(final InputMethodManager imm, final ResultReceiver res) {
				Log.d(TAG, "Hiding keyboard via InputMethodManager");
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0, res);
			}
		});
	}

	/**
	 * Repeats the IME call until a result arrives or the timeout is reached.
	 */
	private abstract class ImeMethodRunnable implements Runnable {
		/**
		 * Each runnable gets its own receiver, so a result delivered to an earlier request cannot
		 * stop a new one.
		 */
		final MyResultReceiver res = new MyResultReceiver();
		public static final int TIMEOUT_MAX = 3000; // TODO Move to config
		public static final int TIMEOUT_STEP = 200; // TODO Move to config

		@Override
		public void run() {
			int timeout = 0;
			try {
				// With 3000 and 200, the loop runs at most 15 times, as timeout goes 0, 200, …,
				// 2800. The call is repeated even while an earlier call's result may still be on
				// its way.
				while (timeout < TIMEOUT_MAX && !res.hasResult()) {
					execute(imm, res);

					Log.v(TAG, String.format("Waiting for InputMethodManager result %s ms (%s total)",
							TIMEOUT_STEP,
							timeout));
					Thread.sleep(TIMEOUT_STEP);

					timeout += TIMEOUT_STEP;
				}
			} catch (InterruptedException e) {
				Log.v(TAG, "Some error occurred", e);
			}
		}

		protected abstract void execute(InputMethodManager imm, ResultReceiver res);
	}

	@SuppressLint("ParcelCreator")
	private class MyResultReceiver extends ResultReceiver {
		/**
		 * -1 means no result yet. The InputMethodManager result codes are all zero or greater, so
		 * any reported code ends the loop. The field is volatile because the thread that delivers
		 * the result writes it and the retry thread reads it.
		 */
		public volatile int result = -1;

		public MyResultReceiver() {
			// A null handler makes onReceiveResult run on whichever thread delivers the result,
			// not on the main looper.
			super(null);
		}

		public boolean hasResult() {
			return result >= 0;
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			Log.v(TAG, String.format("InputMethodManager result == %s (%s)",
					resultCode,
					getResultString(resultCode)));
			this.result = resultCode;
		}

		private String getResultString(int result) {
			String name;
			switch (result) {
				case InputMethodManager.RESULT_UNCHANGED_SHOWN:
					name = "RESULT_UNCHANGED_SHOWN";
					break;
				case InputMethodManager.RESULT_UNCHANGED_HIDDEN:
					name = "RESULT_UNCHANGED_HIDDEN";
					break;
				case InputMethodManager.RESULT_SHOWN:
					name = "RESULT_SHOWN";
					break;
				case InputMethodManager.RESULT_HIDDEN:
					name = "RESULT_HIDDEN";
					break;
				default:
					name = "UNKNOWN";
			}
			return name;
		}
	}
}
