package com.cytetra.formobile.freephotolockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;

import host.CallLogSmsProvider;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric is the host here, so this does the host's part and no more. It sets up
 * the device (call log and SMS stand-in, a sticky battery broadcast, an operator name), opens
 * MainActivity as Android would, draws its window to target/lockscreen.png, prints what it shows,
 * then closes it. The preferences are taken as they are.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenStart {

	/** The device's part: providers, battery state and operator that the lock screen reads. */
	static void device() {
		Context context = RuntimeEnvironment.getApplication();
		// One provider class serves both authorities and picks its table by authority.
		Robolectric.setupContentProvider(CallLogSmsProvider.class, CallLog.AUTHORITY);
		Robolectric.setupContentProvider(CallLogSmsProvider.class, "sms");
		// Sticky, so a battery receiver registered later at once gets level 80 and charging.
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.setNetworkOperatorName("Carrier");
	}

	/** The activity's window as it shows now. */
	static Bitmap drawn(MainActivity activity) {
		View window = activity.getWindow().getDecorView();
		// Width and height come from the layout done by visible(); a zero size makes createBitmap
		// throw.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		return shot;
	}

	@Test
	public void start() throws Exception {
		device();
		ActivityController<MainActivity> controller = Robolectric
				.buildActivity(MainActivity.class).create().start().resume().visible();
		MainActivity activity = controller.get();
		// Runs work the activity posted on the main looper, so the texts are filled before they
		// are read.
		shadowOf(Looper.getMainLooper()).idle();

		// The path is relative to the working directory, and target must already exist or the
		// stream throws.
		try (FileOutputStream out = new FileOutputStream("target/lockscreen.png")) {
			drawn(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("time: " + activity.txt_time.getText());
		System.out.println("date: " + activity.txt_day.getText());
		System.out.println("operator: " + activity.txt_operator.getText());
		System.out.println("battery: " + activity.batteryTxt.getText());
		System.out.println("drawn: target/lockscreen.png");

		// finish() first, so during teardown isFinishing() is true and loops that repost only
		// while it is false, like the particle frames, stop.
		activity.finish();
		controller.pause().stop().destroy();
	}
}
