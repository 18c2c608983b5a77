package com.cytetra.formobile.freephotolockscreen;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Keeps a system-alert overlay window over the lock screen while it shows, so that the Home key
 * does not simply take the user off it. The overlay takes neither the focus nor the touches of the
 * lock screen.
 */
public class HomeKeyLocker {
	/**
	 * Set only while the overlay is attached; null means there is nothing to remove.
	 */
	private WindowManager mWindowManager;
	private View mOverlay;

	@SuppressWarnings("deprecation")
	public void lock(Activity activity) {
		// A second lock() adds no second overlay, so one unlock() is enough to take it away.
		if (mOverlay != null) {
			return;
		}
		// From API 26 apps may not add TYPE_SYSTEM_ERROR windows, and TYPE_APPLICATION_OVERLAY is
		// the overlay type they get.
		int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, type,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_FULLSCREEN,
				PixelFormat.TRANSLUCENT);
		mWindowManager = activity.getWindowManager();
		mOverlay = new View(activity);
		mWindowManager.addView(mOverlay, params);
	}

	/**
	 * Does nothing if lock() was never called or the overlay is already gone.
	 */
	public void unlock() {
		if (mOverlay != null) {
			mWindowManager.removeView(mOverlay);
			mOverlay = null;
		}
	}
}
