/*
 * Drives MainActivity through Robolectric as the host would open it, one job of the lock screen
 * per test. Each test writes the "pref" shared preferences as string pairs, builds the activity
 * through create, start, resume and visible, and runs the main looper before it checks views,
 * windows or shadows. The device setup of LockScreenStart runs before every test, and the default
 * time zone is put back after every test, because hourOfDay shifts it to fix the hour. Images are
 * checked by comparing bitmaps with resource bitmaps or by the 7-pixel width of files written to
 * external storage.
 */
package com.cytetra.formobile.freephotolockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.CallLog;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;

import host.CallLogSmsProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The jobs of the lock screen, each through MainActivity as the host opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Read when JUnit builds the test instance, before any hourOfDay call, so restoreZone undoes
	 * every shift made during the test.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@Before
	public void device() {
		// Gives each test the call log and SMS providers, a sticky battery broadcast at level 80
		// and charging, and the operator name "Carrier".
		LockScreenStart.device();
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Saves the preferences, given as key and value pairs, then opens the lock screen. */
	private ActivityController<MainActivity> controller(String... prefs) {
		// clear() first, so only the given pairs are present; every value is a string, so colours
		// and resource ids are passed as decimal text.
		SharedPreferences.Editor editor = app.getSharedPreferences("pref", Context.MODE_PRIVATE)
				.edit().clear();
		// Reads key and value two at a time; an odd number of arguments makes prefs[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < prefs.length; i += 2) {
			editor.putString(prefs[i], prefs[i + 1]);
		}
		// commit() writes synchronously, so the values are stored before the activity is built.
		editor.commit();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
				.create().start().resume().visible();
		// A zero duration runs only what the lifecycle has posted so far, without moving the
		// looper clock.
		idle(0);
		return controller;
	}

	private MainActivity open(String... prefs) {
		return controller(prefs).get();
	}

	private static void idle(long ms) {
		// Moves the paused main looper's clock forward by ms and runs every task that falls due,
		// delayed posts included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static boolean shows(ImageView view, int drawable) {
		// sameAs compares size, config and pixels; both drawables must be BitmapDrawables, or the
		// casts throw ClassCastException.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(((BitmapDrawable) view
				.getResources().getDrawable(drawable)).getBitmap());
	}

	private static void tap(MainActivity a, String digits) {
		for (char digit : digits.toCharArray()) {
			// Finds keypad views by id name: "12" clicks lout_num1, then lout_num2; getIdentifier
			// gives 0 for a name that does not exist.
			a.findViewById(a.getResources().getIdentifier("lout_num" + digit, "id",
					a.getPackageName())).performClick();
		}
	}

	private static File external(String name, Bitmap.CompressFormat format) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A blank 7 by 5 bitmap; tests recognise the loaded file by that width, which tells it
			// apart from a drawable.
			Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(format, 100, out);
		}
		return file;
	}

	/** Puts the current time at the given local hour of day, clear of a minute's end. */
	private static void hourOfDay(int hour) throws InterruptedException {
		// Seconds left in the current minute; with fewer than 5 left it sleeps past the minute's
		// end, so minutes() later matches the minute the activity shows. At second 57, left is 3
		// and it sleeps 3 s.
		int left = 60 - Calendar.getInstance().get(Calendar.SECOND);
		if (left < 5) {
			Thread.sleep(left * 1000L);
		}
		int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Whole-hour offset that makes the local hour equal hour and leaves minutes alone: with
		// UTC at 22 and hour 13, (13 - 22 + 24) % 24 = 15, and 22 + 15 = 37 wraps to 13.
		TimeZone.setDefault(new SimpleTimeZone((hour - utc + 24) % 24 * 3600000, "test"));
	}

	private static String minutes() {
		return String.format("%02d", Calendar.getInstance().get(Calendar.MINUTE));
	}

	@Test
	public void opensFullScreenOnTheSliderWithTheDefaultBackgroundAndItsService() {
		ActivityController<MainActivity> controller = controller();
		MainActivity a = controller.get();
		// With no positionid preference, background1 is expected; page 1 is the slider, and page 0
		// is the keypad.
		assertTrue(shows(a.img_lock_bg, R.drawable.background1));
		assertEquals(1, a.myPager.getCurrentItem());
		assertEquals("Carrier", a.txt_operator.getText().toString());
		assertTrue((a.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(MyService.class.getName(),
				shadowOf(a).getNextStartedService().getComponent().getClassName());

		// recreate() destroys and builds the activity again; the pager page, operator and
		// five-character HH:mm clock must be set up again afterwards.
		a = controller.recreate().get();
		idle(0);
		assertEquals(1, a.myPager.getCurrentItem());
		assertEquals("Carrier", a.txt_operator.getText().toString());
		assertEquals(5, a.txt_time.getText().length());
	}

	@Test
	public void backgroundComesFromThePickedDrawableOrTheGalleryFile() throws Exception {
		// The preference holds the drawable's resource id as decimal text.
		assertTrue(shows(open("positionid", "" + R.drawable.confeti2).img_lock_bg,
				R.drawable.confeti2));
		external("LockscreenBackground.jpg", Bitmap.CompressFormat.JPEG);
		// FromGallery set to True takes the background from LockscreenBackground.jpg; a width of 7
		// proves the file was loaded, not a drawable.
		assertEquals(7, ((BitmapDrawable) open("FromGallery", "True").img_lock_bg.getDrawable())
				.getBitmap().getWidth());
	}

	@Test
	public void clockAndDateShowTheTimeInTheirColours() throws Exception {
		hourOfDay(13);
		MainActivity a = open("time_color", "" + Color.RED);
		// Hours is unset here, yet 13 o'clock shows as 01, so the 12-hour form is expected by
		// default.
		assertEquals("01:" + minutes(), a.txt_time.getText().toString());
		assertEquals(Color.RED, a.txt_time.getCurrentTextColor());
		assertEquals(Color.WHITE, a.txt_day.getCurrentTextColor());
		assertEquals(new SimpleDateFormat("EEEE, MMMM d").format(Calendar.getInstance().getTime()),
				a.txt_day.getText().toString());
	}

	@Test
	public void timeTickRedrawsTheClockIn24Or12HourForm() throws Exception {
		// With Hours set to Yes the 24-hour form keeps 00 at midnight and 12 at noon; each
		// ACTION_TIME_TICK redraws the clock after hourOfDay has moved the zone.
		MainActivity a = open("Hours", "Yes");
		int[] hours = { 0, 12, 13 };
		String[] shown = { "00", "12", "13" };
		for (int i = 0; i < hours.length; i++) {
			hourOfDay(hours[i]);
			app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
			idle(0);
			assertEquals(shown[i] + ":" + minutes(), a.txt_time.getText().toString());
		}
		// Changes the preference under the open activity; the next tick must read it again, and
		// midnight then shows as 12.
		app.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString("Hours", "No")
				.commit();
		hourOfDay(0);
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle(0);
		assertEquals("12:" + minutes(), a.txt_time.getText().toString());
	}

	private static void battery(MainActivity a, int level, int icon) {
		// Sends a plain, non-sticky battery change that carries only the level extra.
		a.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(
				BatteryManager.EXTRA_LEVEL, level));
		idle(0);
		assertEquals(level + "%", a.batteryTxt.getText().toString());
		assertTrue("level " + level, shows(a.img_battery_status, icon));
	}

	@Test
	public void batteryShowsPercentAndLevelIcon() {
		battery(open(), 45, R.drawable.battery_50);
	}

	@Test
	public void batteryIconRangesAtTheirEdges() {
		MainActivity a = open();
		// Expected edges: 10 keeps battery_10 while 11 moves to battery_30, 98 is still battery_90
		// and 99 is battery_100; level 0 also shows battery_100, outside every lower range.
		battery(a, 10, R.drawable.battery_10);
		battery(a, 11, R.drawable.battery_30);
		battery(a, 98, R.drawable.battery_90);
		battery(a, 99, R.drawable.battery_100);
		battery(a, 0, R.drawable.battery_100);
	}

	@Test
	public void ownerNameAndPhotoInTheChosenShape() throws Exception {
		external("lockscreenphoto.png", Bitmap.CompressFormat.PNG);
		String[] prefs = { "name", "Ann", "name_color", "" + Color.RED, "photo_enable", "Yes",
				"photo_set", "yes", "border_color", "" + Color.BLUE, "image_view", "circle" };
		MainActivity a = open(prefs);
		assertEquals("Ann", a.txt_name.getText().toString());
		assertEquals(Color.RED, a.txt_name.getCurrentTextColor());
		// The shape "circle" makes img_photo oval, drawn with border_color.
		assertTrue(a.img_photo.isOval());
		assertEquals(Color.BLUE, a.img_photo.getBorderColor());

		// Only image_view changes, to "heart": the round view is hidden, and the heart view shows
		// the same 7-pixel file.
		prefs[prefs.length - 1] = "heart";
		a = open(prefs);
		assertEquals(View.INVISIBLE, a.img_photo.getVisibility());
		assertEquals(View.VISIBLE, a.img_photo_heart.getVisibility());
		assertEquals(7, ((BitmapDrawable) a.img_photo_heart.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void swipeToThePadUnlocksWithoutPasscode() {
		MainActivity a = open();
		// With no passcode set, reaching the keypad page finishes the activity at once.
		a.myPager.setCurrentItem(0);
		assertTrue(a.isFinishing());
	}

	@Test
	public void unlockPlaysTheLockSoundWhenSoundIsOn() {
		// Registers the raw lock_sound resource URI with a 200 ms duration and no preparation
		// delay, so the shadow player can prepare and start it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ app.getPackageName() + "/" + R.raw.lock_sound),
				new ShadowMediaPlayer.MediaInfo(200, 0));
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Collects the shadow of every MediaPlayer created after this point; players.get(0) is the
		// first player the activity makes.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(shadow);
			}
		});
		MainActivity a = open("Sound", "Yes", "SetPasscode", "Yes", "Passcode", "1234");
		tap(a, "1234");
		assertTrue(a.isFinishing());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
	}

	@Test
	public void passcodeFillsTheDotsAndUnlocksOnlyOnAMatch() {
		MainActivity a = open("SetPasscode", "Yes", "Passcode", "1234", "Vibration", "Yes");
		// Vibration set to Yes is expected to show lout_shake.
		assertEquals(View.VISIBLE, a.findViewById(R.id.lout_shake).getVisibility());
		tap(a, "12");
		// After two digits, dot 2 is filled and dot 3 is still open.
		assertTrue(shows(a.img_dot2, R.drawable.feel_dot));
		assertTrue(shows(a.img_dot3, R.drawable.open_dot));
		// 1235 completes a wrong code: a 500 ms vibration, dot 1 open again, and the activity
		// stays.
		tap(a, "35");
		assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE))
				.getMilliseconds());
		assertTrue(shows(a.img_dot1, R.drawable.open_dot));
		assertFalse(a.isFinishing());
		tap(a, "1234");
		assertTrue(a.isFinishing());
	}

	@Test
	public void passcodeIgnoresAFifthDigitAndDeleteClearsOrGoesBack() {
		MainActivity a = open("SetPasscode", "Yes", "Passcode", "1234", "Home", "Yes");
		// Home set to Yes hides the emergency text and disables it.
		assertEquals(View.GONE, a.txt_emergency.getVisibility());
		assertFalse(a.txt_emergency.isEnabled());
		tap(a, "12");
		a.myPager.setCurrentItem(0);
		// With digits typed, delete on page 0 clears the whole code and stays on the keypad; with
		// nothing typed, a second delete goes back to page 1.
		a.txt_delete.performClick();
		assertEquals("", a.passcode);
		assertTrue(shows(a.img_dot1, R.drawable.open_dot));
		assertEquals(0, a.myPager.getCurrentItem());
		a.txt_delete.performClick();
		assertEquals(1, a.myPager.getCurrentItem());
		// Only four digits are kept, so the fifth tap leaves the code at 1234.
		tap(a, "12345");
		assertEquals("1234", a.passcode);
	}

	@Test
	public void emergencyStartsTheEmergencyDialerInItsOwnTask() {
		MainActivity a = open("SetPasscode", "Yes");
		a.txt_emergency.performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals("com.android.phone.EmergencyDialer.DIAL", dial.getAction());
		// The flags must equal exactly these two; any extra flag fails the check.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS,
				dial.getFlags());
	}

	@Test
	public void firefliesAreDrawnOverTheLockScreen() {
		MainActivity a = open("firefly_enable", "Yes");
		// 1.5 s of looper time lets the particle loop, which posts itself every 33 ms, release and
		// draw particles; one pixel that exactly matches confeti2's pixel at (8, 8) is enough.
		idle(1500);
		Bitmap shot = LockScreenStart.drawn(a);
		int firefly = ((BitmapDrawable) a.getResources().getDrawable(R.drawable.confeti2))
				.getBitmap().getPixel(8, 8);
		int found = 0;
		for (int x = 0; x < shot.getWidth(); x++) {
			for (int y = 0; y < shot.getHeight(); y++) {
				found += shot.getPixel(x, y) == firefly ? 1 : 0;
			}
		}
		assertTrue(found > 0);
	}

	@Test
	public void keysAreNotConsumedAndFocusLossCollapsesTheStatusBarUntilFocusReturns() {
		MainActivity a = open();
		// A false return means Back is not consumed, and after the key up the activity must still
		// not be finishing.
		assertFalse(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(a.isFinishing());

		// After focus is lost, a collapse callback is still pending on the handler at 1 s; 500 ms
		// after focus returns, none is left.
		a.onWindowFocusChanged(false);
		idle(1000);
		assertTrue(a.collapseNotificationHandler.hasMessagesOrCallbacks());
		a.onWindowFocusChanged(true);
		idle(500);
		assertFalse(a.collapseNotificationHandler.hasMessagesOrCallbacks());

		// A platform without the method the status bar is collapsed with.
		int sdk = Build.VERSION.SDK_INT;
		// With SDK_INT forced to 16, a focus loss must schedule nothing; the finally block puts
		// the real value back even if the call throws.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 16);
		try {
			a.onWindowFocusChanged(false);
			idle(1000);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		assertFalse(a.collapseNotificationHandler.hasMessagesOrCallbacks());
	}

	@Test
	public void homeKeyOverlayAndReceiversLastWhileOpenWithoutTakingFocusOrTouches() {
		// Gives the activity window focus; hasWindowFocus below shows that the overlay did not
		// take it.
		ActivityController<MainActivity> controller = controller().windowFocusChanged(true);
		List<WindowManager.LayoutParams> overlays = overlays();
		assertEquals(1, overlays.size());
		// Masks out every other flag, so the check needs only that both pass-on flags are set.
		int passOn = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		assertEquals(passOn, overlays.get(0).flags & passOn);
		assertTrue(controller.get().hasWindowFocus());
		controller.get().finish();
		controller.pause().stop().destroy();
		idle(0);
		// After destroy, the overlay window must be gone and no ACTION_TIME_TICK receiver may be
		// left registered.
		assertEquals(0, overlays().size());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
				new Intent(Intent.ACTION_TIME_TICK)).isEmpty());
	}

	/**
	 * Lists window views of type TYPE_APPLICATION_OVERLAY only; HomeKeyLocker uses that type only
	 * from SDK 26, so below 26 this list stays empty.
	 */
	private static List<WindowManager.LayoutParams> overlays() {
		List<WindowManager.LayoutParams> overlays = new ArrayList<WindowManager.LayoutParams>();
		for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
			// The cast holds because WindowManager.addView only accepts
			// WindowManager.LayoutParams.
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
			if (params.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
				overlays.add(params);
			}
		}
		return overlays;
	}

	@Test
	public void serviceBringsTheLockScreenBackWhenTheScreenGoesOff() {
		// startCommand runs onStartCommand, which registers the screen-off receiver.
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create()
				.startCommand(0, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle(0);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// destroy() unregisters the receiver, so the second screen-off must start no activity.
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle(0);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void openingCountsNewMissedCalls() {
		// Two new missed calls, one missed call already seen and one new incoming call; only the
		// first two are expected in the "CALL - 2" log line under the empty tag.
		int[][] calls = { { CallLog.Calls.MISSED_TYPE, 1 }, { CallLog.Calls.MISSED_TYPE, 1 },
				{ CallLog.Calls.MISSED_TYPE, 0 }, { CallLog.Calls.INCOMING_TYPE, 1 } };
		for (int[] call : calls) {
			ContentValues row = new ContentValues();
			row.put(CallLog.Calls.TYPE, call[0]);
			row.put(CallLog.Calls.NEW, call[1]);
			app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, row);
		}
		open();
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("")) {
			logged |= item.msg.equals("CALL - 2");
		}
		assertTrue(logged);

		// Drops earlier cursors, so only the tick's queries are counted: two, each closed.
		CallLogSmsProvider.sQueried.clear();
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle(0);
		assertEquals(2, CallLogSmsProvider.sQueried.size());
		for (Cursor cursor : CallLogSmsProvider.sQueried) {
			assertTrue(cursor.isClosed());
		}
	}

	@Test
	public void loadingAnimationShowsAndRuns() {
		MainActivity a = open();
		assertEquals(View.VISIBLE, a.loadingIcon.getVisibility());
		// The loading icon's background must be an AnimationDrawable, or the cast throws
		// ClassCastException.
		assertTrue(((AnimationDrawable) a.loadingIcon.getBackground()).isRunning());
	}

	@Test
	public void airplaneModeIsWrittenAndBroadcast() {
		MainActivity a = open();
		// Builds the inner fragment on a without attaching it; enabling airplane mode must write 1
		// and leave ACTION_AIRPLANE_MODE_CHANGED as the last broadcast.
		a.new SliderFragment().modifyAirplanemode(true);
		assertEquals(1, Settings.System.getInt(a.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0));
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void pageTransformersFollowThePagePosition() {
		MainActivity a = open();
		View page = new View(a);
		// Transformers read the page size, so the page is laid out at 200 by 100; an unlaid view
		// has zero size.
		page.layout(0, 0, 200, 100);
		MainActivity.Pivot pivot = a.new Pivot();
		pivot.ScaleFadePageTransformer(a);
		pivot.transformPage(page, 0.5f);
		assertEquals(0.5f, page.getAlpha(), 1e-4);
		assertEquals(0.5f, page.getScaleX(), 1e-4);
		assertEquals(-a.getWindowManager().getDefaultDisplay().getWidth() / 4f,
				page.getTranslationX(), 1e-4);

		// At 0.1 the page scales to 0.9, so its shrink margins on the 200 by 100 page are 10 and 5
		// pixels, and translationX is -10 + 5 / 2 = -7.5.
		a.new ZoomOutPageTransformer().transformPage(page, 0.1f);
		assertEquals(0.9f, page.getScaleY(), 1e-4);
		assertEquals(2 / 3f, page.getAlpha(), 1e-4);
		assertEquals(-7.5f, page.getTranslationX(), 1e-4);
		a.new ZoomOutPageTransformer().transformPage(page, -1.5f);
		assertEquals(0f, page.getAlpha(), 1e-4);

		// At 0.25: alpha 1 - 0.25, translationX 200 × -0.25 = -50, scale 0.75 + 0.25 × 0.75 =
		// 0.9375; at -0.5, a page left of centre keeps full alpha and size.
		a.new DepthPageTransformer().transformPage(page, 0.25f);
		assertEquals(0.75f, page.getAlpha(), 1e-4);
		assertEquals(-50f, page.getTranslationX(), 1e-4);
		assertEquals(0.9375f, page.getScaleX(), 1e-4);
		a.new DepthPageTransformer().transformPage(page, -0.5f);
		assertEquals(1f, page.getAlpha(), 1e-4);
		assertEquals(1f, page.getScaleX(), 1e-4);

		a.new fade().transformPage(page, -0.25f);
		assertEquals(0.75f, page.getAlpha(), 1e-4);
		a.new three_d_effect().transformPage(page, 0.5f);
		assertEquals(-15f, page.getRotationY(), 1e-4);
		a.new scale().transformPage(page, 0.5f);
		assertEquals(0.75f, page.getScaleY(), 1e-4);
	}
}
