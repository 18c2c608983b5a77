/*
 * Runs a full-screen lock screen built on a two-page pager. It opens on page 1, which shows the
 * clock, date, battery level, operator, and the owner's name and photo; page 0 is a four-digit
 * keypad. Every setting is read from the "pref" SharedPreferences file through getpreferences,
 * which returns "0" for any missing key, so "0" serves as the unset value throughout. Digit taps
 * append to the shared passcode field, and FeelDot redraws the dots; at four digits it either
 * finishes the activity or resets the entry. The slider page registers three broadcast receivers
 * that onDestroy unregisters, and while the window lacks focus collapseNow keeps collapsing the
 * status bar.
 */
package com.cytetra.formobile.freephotolockscreen;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.CallLog;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.meg7.widget.SvgImageView;
import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.AlphaModifier;
import com.plattysoft.leonids.modifiers.ScaleModifier;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainActivity extends FragmentActivity {
	/**
	 * Delay in milliseconds before the first status-bar collapse after focus is lost; later
	 * repeats in collapseNow use 100 ms.
	 */
	private static final int INITIAL_HIDE_DELAY = 300;
	/**
	 * Digits entered so far, shared by the keypad listeners and FeelDot. The listeners append only
	 * while the length is at most 3, so it never exceeds four characters. It is reset to "" after
	 * a wrong code, a delete tap or a drawing failure.
	 */
	String passcode = "";
	/**
	 * Keypad cells, assigned each time Passcode.onCreateView runs.
	 */
	RelativeLayout lout_num1, lout_num2, lout_num3, lout_num4, lout_num5,
			lout_num6, lout_num7, lout_num8, lout_num9, lout_num0;
	TextView txt_time, txt_day, txt_operator, txt_name, batteryTxt;
	SvgImageView img_photo_heart;
	/**
	 * img_dot1 to img_dot4 show how many digits have been typed; FeelDot swaps their open and
	 * filled images.
	 */
	ImageView img_dot1, img_dot2, img_dot3, img_dot4, img_battery_status,
			img_lock_bg;
	TextView txt_emergency, txt_delete;
	RoundedImageView img_photo;
	List<String> data = new ArrayList<String>();
	List<String> data1 = new ArrayList<String>();
	AudioManager audio_mngr;
	WifiManager wifiManager;
	BluetoothAdapter mBluetoothAdapter;
	Typeface clock, clock1, clock2;
	ProgressDialog progress;
	/**
	 * Intent action used by the emergency button to open the phone app's emergency dialer.
	 */
	private static final String ACTION_EMERGENCY_DIAL = "com.android.phone.EmergencyDialer.DIAL";
	private View mDecorView;
	Animation animFadeIn;
	String btryp;

	/**
	 * Created lazily by collapseNow and reused for every repost of the collapse runnable.
	 */
	Handler collapseNotificationHandler;

	private final Context context = this;

	/**
	 * currentFocus and isPaused must both be false for the status-bar collapse loop to keep
	 * running; they are set by onWindowFocusChanged, onPause and onResume.
	 */
	boolean currentFocus;
	boolean isPaused;
	/**
	 * Locked in onCreate, then unlocked and cleared in onDestroy.
	 */
	private HomeKeyLocker mHomeKeyLocker;

	ViewPager myPager;

	ViewPagerAdapter adapter;
	float BackLightValue = 0.5f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The pages are inner classes that the fragment manager cannot recreate, so no saved
		// fragment or pager state is restored; the adapter below makes both pages anew.
		super.onCreate(null);

		// requestWindowFeature must run before setContentView, or the window rejects it, so this
		// order must be kept.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		mDecorView = getWindow().getDecorView();

		mHomeKeyLocker = new HomeKeyLocker();
		// The lock is taken right after the content view is set and is held until onDestroy.
		mHomeKeyLocker.lock(this);
		// Only "Yes", case-insensitively, turns on the particles, so a missing key ("0") leaves
		// them off. Up to 100 confetti particles, each living 10 seconds, are emitted from
		// emiter_bottom at 8 per second.
		if (getpreferences("firefly_enable").equalsIgnoreCase("Yes")) {
			new ParticleSystem(this, 100, R.drawable.confeti2, 10000)
					.setSpeedModuleAndAngleRange(0f, 0.5f, 5, 0)
					.setRotationSpeed(244f).setAcceleration(0.00005f, 90)
					.setFadeOut(2000)
					.setInitialRotationRange(0, 360)
					.addModifier(new ScaleModifier(0f, 0.7f, 0, 2000))
					.addModifier(new AlphaModifier(355, 0, 1000, 5000))
					.emit(findViewById(R.id.emiter_bottom), 8);
		}
		// Three weights of Roboto are loaded from assets: clock is used for the name, clock1 for
		// the operator, battery and date, and clock2 for the time.
		clock = Typeface
				.createFromAsset(getAssets(), "Roboto-Regular.ttf");
		clock1 = Typeface
				.createFromAsset(getAssets(), "Roboto-Light.ttf");
		clock2 = Typeface
				.createFromAsset(getAssets(), "Roboto-Thin.ttf");

		myPager = (ViewPager) findViewById(R.id.view_pager);
		img_lock_bg = (ImageView) findViewById(R.id.img_lock_bg);
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		audio_mngr = (AudioManager) getBaseContext().getSystemService(
				Context.AUDIO_SERVICE);

		txt_operator = (TextView) findViewById(R.id.txt_operator);
		TelephonyManager mTeleManager = (TelephonyManager) MainActivity.this
				.getSystemService(Context.TELEPHONY_SERVICE);

		// Only the SIM operator name is logged; the label below shows the network operator name
		// instead.
		Log.i("getSimOperatorName", "" + mTeleManager.getSimOperatorName());

		txt_operator.setText(mTeleManager.getNetworkOperatorName());

		txt_operator.setTypeface(clock1);

		batteryTxt = (TextView) findViewById(R.id.txt_btry);
		batteryTxt.setTypeface(clock1);

		// Started on every create.
		startService(new Intent(this, MyService.class));

		// "FromGallery" set to "True" loads LockscreenBackground.jpg from the external storage
		// root; decodeFile yields null when that file can't be decoded.
		if (getpreferences("FromGallery").equalsIgnoreCase("True")) {
			String path = Environment.getExternalStorageDirectory()
					+ "/LockscreenBackground.jpg";

			System.out.println("path " + path);

			Bitmap selectedImageb = BitmapFactory.decodeFile(path);

			img_lock_bg.setImageBitmap(selectedImageb);

		} else {
			// "positionid" holds a drawable resource id stored as a decimal string. "0", which is
			// also the missing-key default, selects background1. The cast assumes a bitmap
			// resource.
			if (!getpreferences("positionid").equalsIgnoreCase("0")) {
				int img_id = Integer.parseInt(getpreferences("positionid"));
				Drawable d = getResources().getDrawable(img_id);
				Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
				img_lock_bg.setImageBitmap(bitmap);
			} else {
				Drawable d = getResources().getDrawable(R.drawable.background1);
				Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
				img_lock_bg.setImageBitmap(bitmap);
			}
		}
		

		
		// The pager opens on item 1, the slider, so the user swipes toward item 0 to reach the
		// keypad. Disabling state saving matches passing null to super.onCreate.
		adapter = new ViewPagerAdapter(getSupportFragmentManager());
		myPager.setAdapter(adapter);
		myPager.setSaveEnabled(false);
		myPager.setCurrentItem(1);

		myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Swiping to the passcode page unlocks directly when no passcode is set
				if (position == 0) {
					// "SetPasscode" equal to "NO" or "0" (unset) means no passcode is required, so
					// reaching page 0 unlocks at once.
					if (getpreferences("SetPasscode")
							.equalsIgnoreCase("NO")
							|| getpreferences("SetPasscode")
									.equalsIgnoreCase("0")) {

						if (getpreferences("Sound").equalsIgnoreCase("Yes")) {
							MediaPlayer mPlayer = MediaPlayer.create(MainActivity.this,
									R.raw.lock_sound);
							// MediaPlayer.create returns null when the player cannot be prepared,
							// so start is only called on a real player; it is released once the
							// sound has played.
							if (mPlayer != null) {
								mPlayer.setOnCompletionListener(MediaPlayer::release);
								mPlayer.start();
							}
						}
						// Finishing the activity dismisses the lock screen.
						finish();
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});

	}

	/**
	 * Keypad page. It is a non-static inner fragment, which lets it write the activity's passcode
	 * field and dot views directly; ValidFragment is suppressed for that reason.
	 */
	@SuppressLint("ValidFragment")
	public class Passcode extends Fragment {
		public Passcode newInstance() {
			return new Passcode();
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			View view = inflater.inflate(R.layout.passcode, null);

			// The whole keypad is hidden when no passcode is set, because swiping to this page
			// finishes the activity in that case anyway.
			if (getpreferences("SetPasscode").equalsIgnoreCase("NO")
					|| getpreferences("SetPasscode")
							.equalsIgnoreCase("0")) {

				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
			}

			// These assignments overwrite activity fields, so FeelDot draws into the views of
			// whichever Passcode page was created last.
			lout_num1 = (RelativeLayout) view.findViewById(R.id.lout_num1);
			lout_num2 = (RelativeLayout) view.findViewById(R.id.lout_num2);
			lout_num3 = (RelativeLayout) view.findViewById(R.id.lout_num3);
			lout_num4 = (RelativeLayout) view.findViewById(R.id.lout_num4);
			lout_num5 = (RelativeLayout) view.findViewById(R.id.lout_num5);
			lout_num6 = (RelativeLayout) view.findViewById(R.id.lout_num6);
			lout_num7 = (RelativeLayout) view.findViewById(R.id.lout_num7);
			lout_num8 = (RelativeLayout) view.findViewById(R.id.lout_num8);
			lout_num9 = (RelativeLayout) view.findViewById(R.id.lout_num9);
			lout_num0 = (RelativeLayout) view.findViewById(R.id.lout_num0);

			img_dot1 = (ImageView) view.findViewById(R.id.img_dot1);
			img_dot2 = (ImageView) view.findViewById(R.id.img_dot2);
			img_dot3 = (ImageView) view.findViewById(R.id.img_dot3);
			img_dot4 = (ImageView) view.findViewById(R.id.img_dot4);

			txt_emergency = (TextView) view.findViewById(R.id.txt_emergency);
			txt_delete = (TextView) view.findViewById(R.id.txt_delete);

			// Kept final so that every click listener below can share one Vibrator.
			final Vibrator v1 = (Vibrator) MainActivity.this
					.getApplicationContext().getSystemService(
							Context.VIBRATOR_SERVICE);

			// "Home" set to "Yes" hides and disables the emergency button; any other value,
			// including a missing one, shows it.
			if (getpreferences("Home").equalsIgnoreCase("Yes")) {
				txt_emergency.setEnabled(false);
				txt_emergency.setVisibility(View.GONE);
			} else {
				txt_emergency.setEnabled(true);
				txt_emergency.setVisibility(View.VISIBLE);
			}

			txt_emergency.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// NEW_TASK starts the dialer outside this activity's task, and
					// EXCLUDE_FROM_RECENTS keeps it out of the recents list.
					Intent emergencyDialer = new Intent(ACTION_EMERGENCY_DIAL);
					emergencyDialer
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					startActivity(emergencyDialer);
					if (getpreferences("Vibration").equalsIgnoreCase("Yes"))
						v1.vibrate(50);
				}
			});

			txt_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// With nothing typed, delete swipes back to the slider page. Otherwise it
					// clears the whole entry, not just the last digit, and FeelDot with "" empties
					// all four dots.
					if (passcode.equalsIgnoreCase("")) {
						myPager.setCurrentItem(1);
					} else {
						passcode = "";
						FeelDot(passcode);
					}

					if (getpreferences("Vibration").equalsIgnoreCase("Yes"))
						v1.vibrate(50);
				}
			});

			lout_num1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Vibration feedback happens on every tap, including taps ignored because four
					// digits are already entered; it comes first, so that a wrong code's 500 ms
					// vibration in FeelDot is not cut short by it.
					if (getpreferences("Vibration").equalsIgnoreCase("Yes"))
						v1.vibrate(50);
					// The length check caps the entry at four digits. For example, "123" plus "4"
					// gives "1234", which makes FeelDot compare it with the stored code.
					if (passcode.length() <= 3) {
						passcode += "1";
						FeelDot(passcode);
					}
				}
			});

			// The remaining digit keys repeat the same vibrate, guard and append steps; only the
			// appended character differs.
			lout_num2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getpreferences("Vibration").equalsIgnoreCase("Yes"))
						v1.vibrate(50);
					if (passcode.length() <= 3) {
						passcode += "2";
						FeelDot(passcode);
					}
				}
			});

			lout_num3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getpreferences("Vibration").equalsIgnoreCase("Yes"))
						v1.vibrate(50);
					if (passcode.length() <= 3) {
						passcode += "3";
						FeelDot(passcode);
					}
				}
			});

			lout_num4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getpreferences("Vibration").equalsIgnoreCase("Yes"))
						v1.vibrate(50);
					if (passcode.length() <= 3) {
						passcode += "4";
						FeelDot(passcode);
					}
				}
			});

			lout_num5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getpreferences("Vibration").equalsIgnoreCase("Yes"))
						v1.vibrate(50);
					if (passcode.length() <= 3) {
						passcode += "5";
						FeelDot(passcode);
					}
				}
			});

			lout_num6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getpreferences("Vibration").equalsIgnoreCase("Yes"))
						v1.vibrate(50);
					if (passcode.length() <= 3) {
						passcode += "6";
						FeelDot(passcode);
					}
				}
			});

			lout_num7.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getpreferences("Vibration").equalsIgnoreCase("Yes"))
						v1.vibrate(50);
					if (passcode.length() <= 3) {
						passcode += "7";
						FeelDot(passcode);
					}
				}
			});

			lout_num8.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getpreferences("Vibration").equalsIgnoreCase("Yes"))
						v1.vibrate(50);
					if (passcode.length() <= 3) {
						passcode += "8";
						FeelDot(passcode);
					}
				}
			});

			lout_num9.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getpreferences("Vibration").equalsIgnoreCase("Yes"))
						v1.vibrate(50);
					if (passcode.length() <= 3) {
						passcode += "9";
						FeelDot(passcode);
					}
				}
			});

			lout_num0.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getpreferences("Vibration").equalsIgnoreCase("Yes"))
						v1.vibrate(50);
					if (passcode.length() <= 3) {
						passcode += "0";
						FeelDot(passcode);
					}
				}
			});

			return view;
		}

	}

	/**
	 * Main page. It shows the owner's name and photo, time, date and battery, and registers the
	 * receivers that keep them current.
	 */
	@SuppressLint("ValidFragment")
	public class SliderFragment extends Fragment {

		public SliderFragment newInstance() {
			return new SliderFragment();
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			View view = inflater.inflate(R.layout.slider, null);

			// Giving the page a click listener makes it clickable, so taps on its background are
			// consumed here.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

				}
			});
			// loadingIcon and loadingViewAnim are activity fields that LoadingTask reads, so they
			// must be assigned before execute. onPreExecute makes the icon visible again right
			// after it is hidden here.
			loadingIcon = (ImageView) view.findViewById(R.id.imageView111);
			loadingIcon.setVisibility(View.GONE);
			loadingIcon.setBackgroundResource(R.anim.loading_animation);
			loadingViewAnim = (AnimationDrawable) loadingIcon.getBackground();

			new LoadingTask().execute();

			txt_name = (TextView) view.findViewById(R.id.txt_name);
			img_photo = (RoundedImageView) view.findViewById(R.id.img_photo);
			img_photo_heart = (SvgImageView) view.findViewById(R.id.img_photo_heart);

			// A name of "0" counts as no name. name_color is an ARGB int stored as a decimal
			// string, for example "-1" for opaque white. "0" would be transparent black as a
			// colour, so it is used as the unset marker and mapped to white.
			if (getpreferences("name").equalsIgnoreCase("0")) {
				txt_name.setText("");
				txt_name.setTypeface(clock);
			} else {
				txt_name.setText(getpreferences("name"));
				String color = getpreferences("name_color");
				txt_name.setTypeface(clock);
				Log.e("color", getpreferences("name_color"));
				if (color.equalsIgnoreCase("0")) {
					txt_name.setTextColor(Color.WHITE);
				} else {
					txt_name.setTextColor(Integer.valueOf(color));
				}
			}

			// The photo is decoded from lockscreenphoto.png at the storage root before the
			// preferences are checked; bmp is null if that file can't be decoded.
			File imgFile = new File(Environment.getExternalStorageDirectory()
					+ "/lockscreenphoto.png");
			Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

			// Both "photo_enable" = "Yes" and "photo_set" = "yes" are required, compared
			// case-insensitively.
			if (getpreferences("photo_enable").equalsIgnoreCase("Yes")
					&& (getpreferences("photo_set").equalsIgnoreCase("yes"))) {
				String border_color = getpreferences("border_color");
				Log.e("border_color", getpreferences("border_color"));
				getpreferences("radius");
				Log.e("radius", getpreferences("radius"));
				img_photo.setImageBitmap(bmp);
				img_photo_heart.setImageBitmap(bmp);
				// The border is 17.2 wide. "circle" gives an oval, "heart" hides the rounded view
				// and shows the SVG heart view instead, and any other value gives a non-oval
				// image. border_color must be a decimal int string; "0" gives a transparent
				// border.
				img_photo.setBorderWidth(17.2f);
				if (getpreferences("image_view").equalsIgnoreCase("circle")) {
					img_photo.setOval(true);
				} else if (getpreferences("image_view").equalsIgnoreCase(
						"heart")) {
					img_photo.setVisibility(View.INVISIBLE);
					img_photo_heart.setVisibility(View.VISIBLE);
				} else {
					img_photo.setOval(false);
				}
				img_photo.setBorderColor(Integer.valueOf(border_color));

				// The fade-in is applied to whichever view is showing: the heart view for "heart",
				// the rounded view otherwise.
				if (!getpreferences("image_view").equalsIgnoreCase("heart")) {
					if (getpreferences("photo_fade").equalsIgnoreCase("Yes")) {
						animFadeIn = AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.fade_in);
						img_photo.startAnimation(animFadeIn);
					}
				} else {
					if (getpreferences("photo_fade").equalsIgnoreCase("Yes")) {
						animFadeIn = AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.fade_in);
						img_photo_heart.startAnimation(animFadeIn);
					}
				}
			}

			if (getpreferences("Home").equalsIgnoreCase("Yes")) {
			}

			img_battery_status = (ImageView) findViewById(R.id.img_battery_status);

			// The selection reads as "type = <missed> AND new", which matches missed calls not yet
			// seen. The resulting count is only logged, and the query needs permission to read the
			// call log.
			String where = android.provider.CallLog.Calls.TYPE + " = "
					+ android.provider.CallLog.Calls.MISSED_TYPE + " AND "
					+ android.provider.CallLog.Calls.NEW;

			Cursor c1 = getContentResolver().query(
					android.provider.CallLog.Calls.CONTENT_URI, null, where,
					null, null);

			Log.e("", "CALL - " + c1.getCount());
			c1.close();

			// Unread inbox messages are matched by read = 0 through the SMS content provider; the
			// cursor is closed without being read.
			Uri SMS_content = Uri
					.parse("content://sms/inbox");
			Cursor cur1 = getContentResolver().query(SMS_content, null,
					"read = 0", null, null);
			if (cur1 != null)
				cur1.close();

			PackageManager packageManager = context.getPackageManager();
			if (!packageManager
					.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
				Log.e("err", "Device has no camera!");
			}

			txt_time = (TextView) view.findViewById(R.id.txt_time);
			txt_day = (TextView) view.findViewById(R.id.txt_day);

			// time_color and date_color follow the same rule as name_color: "0" means white, and
			// anything else is parsed as a decimal ARGB int.
			String time_color = getpreferences("time_color");
			Log.e("timecolor", getpreferences("time_color"));
			if (time_color.equalsIgnoreCase("0")) {
				txt_time.setTextColor(Color.WHITE);
			} else {
				txt_time.setTextColor(Integer.valueOf(time_color));
			}

			String date_color = getpreferences("date_color");
			Log.e("date_color", getpreferences("date_color"));
			if (date_color.equalsIgnoreCase("0")) {
				txt_day.setTextColor(Color.WHITE);
			} else {
				txt_day.setTextColor(Integer.valueOf(date_color));
			}

			// Rebuilds the time and date on each ACTION_TIME_TICK, which the system sends once a
			// minute and only to receivers registered in code. The formatting here must stay in
			// step with the initial fill at the end of onCreateView.
			m_timeChangedReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
						Calendar c = Calendar.getInstance();
						// Calendar.HOUR runs from 0 to 11. The hour and minute are zero-padded,
						// and "00" becomes "12", so 0:05 shows as "12:05".
						int hours = c.get(Calendar.HOUR);
						int minut = c.get(Calendar.MINUTE);
						int am_pm = c.get(Calendar.AM_PM);
						int date = c.get(Calendar.DAY_OF_MONTH);
						Log.i("AM PM", am_pm + "");
						String dt = String.valueOf(date);
						String hrs = String.valueOf(hours);
						String mnt = String.valueOf(minut);

						if (mnt.length() < 2) {
							mnt = "0" + mnt;
						}

						if (hrs.length() < 2) {
							hrs = "0" + hrs;
						}

						if (hrs.equalsIgnoreCase("00")) {
							hrs = "12";
						}

						// "Hours" = "Yes" switches to a 24-hour clock. For 3:07 PM, the hour "03"
						// parses to 3, plus 12 gives "15:07". For 12:30 AM, "00" becomes "12" and
						// then "00", giving "00:30". Morning hours keep their padding, so 9 AM
						// stays "09".
						if (getpreferences("Hours")
								.equalsIgnoreCase("Yes")) {
							Log.i("hrs1", "" + Integer.parseInt(hrs));
							if (am_pm == Calendar.AM
									&& hrs.trim().equalsIgnoreCase("12")) {
								hrs = "00";
							} else if (am_pm == Calendar.PM) {
								Log.i("hrs2", "" + Integer.parseInt(hrs));
								if (hrs.trim().equalsIgnoreCase("12")) {
									hrs = "12";
								} else {
									hrs = String.valueOf(Integer
											.parseInt(hrs) + 12);
								}
							}
						}

						txt_time.setTypeface(clock2);
						txt_day.setTypeface(clock1);
						txt_time.setText(hrs + ":" + mnt);

						// Four or more M letters give the full month name, and EEEE gives the full
						// weekday, so the day line reads like "Monday, March 5" with an unpadded
						// day of the month.
						SimpleDateFormat sdf_date = new SimpleDateFormat(
								"MMMMMMMMM");
						String month_name = sdf_date.format(c.getTime());

						SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
						Date d = new Date();
						String dayOfTheWeek = sdf.format(d);

						txt_day.setText(dayOfTheWeek + ", " + month_name + " "
								+ dt);

						String where = android.provider.CallLog.Calls.TYPE
								+ " = "
								+ android.provider.CallLog.Calls.MISSED_TYPE
								+ " AND " + android.provider.CallLog.Calls.NEW;

						Cursor c1 = getContentResolver().query(
								android.provider.CallLog.Calls.CONTENT_URI,
								null, where, null, null);

						Uri SMS_content = Uri
								.parse("content://sms/inbox");
						Cursor cur = getContentResolver().query(SMS_content,
								null, "read = 0", null, null);
						// Nothing reads these results yet, so both cursors are closed
						// at once; query gives null when a provider is absent.
						if (c1 != null)
							c1.close();
						if (cur != null)
							cur.close();

					}
				}
			};

			m_batcharge = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
							-1);
					boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
					if (isCharging) {
						img_battery_status.setVisibility(View.VISIBLE);
					} else {
						img_battery_status.setVisibility(View.VISIBLE);

					}
				}
			};

			// Maps the battery level, treated as a percentage, to an icon. 1–10 uses battery_10,
			// 11–30 battery_30, 31–50 battery_50, 51–70 battery_70, 71–98 battery_90 and 99–100
			// battery_100; level 45, for example, shows battery_50 and "45%". A level of 0, also
			// the default when the extra is absent, keeps the previous icon but still shows "0%".
			mBatInfoReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context ctxt, Intent intent) {
					int level = intent
							.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
					if (level > 0 && level <= 10) {
						Drawable d = getResources().getDrawable(
								R.drawable.battery_10);
						Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
						img_battery_status.setImageBitmap(bitmap);
					} else if (level > 10 && level <= 30) {
						Drawable d = getResources().getDrawable(
								R.drawable.battery_30);
						Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
						img_battery_status.setImageBitmap(bitmap);
					} else if (level > 30 && level <= 50) {
						Drawable d = getResources().getDrawable(
								R.drawable.battery_50);
						Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
						img_battery_status.setImageBitmap(bitmap);
					} else if (level > 50 && level <= 70) {
						Drawable d = getResources().getDrawable(
								R.drawable.battery_70);
						Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
						img_battery_status.setImageBitmap(bitmap);
					} else if (level > 70 && level <= 98) {
						Drawable d = getResources().getDrawable(
								R.drawable.battery_90);
						Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
						img_battery_status.setImageBitmap(bitmap);
					} else if (level > 98 && level <= 100) {
						Drawable d = getResources().getDrawable(
								R.drawable.battery_100);
						Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
						img_battery_status.setImageBitmap(bitmap);
					}
					batteryTxt.setText(String.valueOf(level) + "%");
				}
			};
			// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
			// battery state at once. All three receivers are registered on the activity and
			// unregistered in onDestroy.
			registerReceiver(mBatInfoReceiver, new IntentFilter(
					Intent.ACTION_BATTERY_CHANGED));
			registerReceiver(m_timeChangedReceiver, new IntentFilter(
					Intent.ACTION_TIME_TICK));
			registerReceiver(m_batcharge, new IntentFilter(
					Intent.ACTION_BATTERY_CHANGED));
			// Fills the clock once at creation, so it is correct before the first minute tick
			// arrives; the logic mirrors the tick receiver.
			Calendar c = Calendar.getInstance();
			int hours = c.get(Calendar.HOUR);
			int minut = c.get(Calendar.MINUTE);
			int am_pm = c.get(Calendar.AM_PM);
			int date = c.get(Calendar.DAY_OF_MONTH);
			Log.i("AM PM", am_pm + "");
			String dt = String.valueOf(date);
			String hrs = String.valueOf(hours);
			String mnt = String.valueOf(minut);

			if (mnt.length() < 2) {
				mnt = "0" + mnt;
			}

			if (hrs.length() < 2) {
				hrs = "0" + hrs;
			}

			if (hrs.equalsIgnoreCase("00")) {
				hrs = "12";
			}

			if (getpreferences("Hours")
					.equalsIgnoreCase("Yes")) {
				Log.i("hrs1", "" + Integer.parseInt(hrs));
				if (am_pm == Calendar.AM && hrs.trim().equalsIgnoreCase("12")) {
					hrs = "00";
				} else if (am_pm == Calendar.PM) {
					Log.i("hrs2", "" + Integer.parseInt(hrs));
					if (hrs.trim().equalsIgnoreCase("12")) {
						hrs = "12";
					} else {
						hrs = String.valueOf(Integer.parseInt(hrs) + 12);
					}
				}
			}
			txt_time.setTypeface(clock2);
			txt_day.setTypeface(clock1);
			txt_time.setText(hrs + ":" + mnt);

			SimpleDateFormat sdf_date = new SimpleDateFormat(
					"MMMMMMMMM");
			String month_name = sdf_date.format(c.getTime());

			SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
			Date d = new Date();
			String dayOfTheWeek = sdf.format(d);

			txt_day.setText(dayOfTheWeek + ", " + month_name + " " + dt);

			return view;
		}

		/**
		 * Writes AIRPLANE_MODE_ON as 1 or 0 to system settings, then broadcasts the change. If
		 * sending the broadcast throws, the wireless settings screen opens instead, so the user
		 * can switch the mode there.
		 */
		public void modifyAirplanemode(boolean mode) {
			Settings.System.putInt(getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON, mode ? 1 : 0);

			try {

				Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
				sendBroadcast(intent);

			} catch (Exception e) {

				Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				startActivity(intent);
			}

		}
	}

	/**
	 * Each call fills only the dot that matches the new length (length 1 fills dot 1, and so on),
	 * so it relies on digits arriving one at a time; length 0 empties all four. At four digits it
	 * compares the passcode field, case-insensitively, with the stored "Passcode". A missing
	 * stored value reads as "0", which a four-digit entry can never match.
	 */
	private void FeelDot(String pass) {

		Log.i("String Lenght", pass.length() + "");

		if (pass.length() == 0) {
			try {
				Drawable d = getResources()
						.getDrawable(R.drawable.open_dot);
				Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
				img_dot1.setImageBitmap(bitmap);
				img_dot2.setImageBitmap(bitmap);
				img_dot3.setImageBitmap(bitmap);
				img_dot4.setImageBitmap(bitmap);
			} catch (Exception e) {
				passcode = "";
				FeelDot(passcode);
			}
		}
		if (pass.length() == 1) {
			try {
				Drawable d = getResources()
						.getDrawable(R.drawable.feel_dot);
				Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
				img_dot1.setImageBitmap(bitmap);
			} catch (Exception e) {
				passcode = "";
				FeelDot(passcode);
			}
		}

		if (pass.length() == 2) {
			try {
				Drawable d = getResources()
						.getDrawable(R.drawable.feel_dot);
				Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
				img_dot2.setImageBitmap(bitmap);
			} catch (Exception e) {
				passcode = "";
				FeelDot(passcode);
			}
		}
		if (pass.length() == 3) {
			try {
				Drawable d = getResources()
						.getDrawable(R.drawable.feel_dot);
				Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
				img_dot3.setImageBitmap(bitmap);
			} catch (Exception e) {
				passcode = "";
				FeelDot(passcode);
			}
		}
		if (pass.length() == 4) {
			try {
				Drawable d = getResources()
						.getDrawable(R.drawable.feel_dot);
				Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
				img_dot4.setImageBitmap(bitmap);
			} catch (Exception e) {
				passcode = "";
				FeelDot(passcode);
			}

			// On a match, the optional unlock sound is played and released after it completes, and
			// then the activity finishes.
			if (passcode.equalsIgnoreCase(getpreferences("Passcode"))) {
				if (getpreferences("Sound").equalsIgnoreCase("Yes")) {
					MediaPlayer mPlayer = MediaPlayer.create(MainActivity.this,
							R.raw.lock_sound);
					if (mPlayer != null) {
						mPlayer.setOnCompletionListener(MediaPlayer::release);
						mPlayer.start();
					}
				}
				finish();
			} else {
				// On a mismatch, lout_shake shakes and an optional 500 ms vibration runs. Then the
				// entry is cleared, and the recursive call with "" empties the dots. Any exception
				// on the way leads to the same reset.
				try {
					Animation shake = AnimationUtils.loadAnimation(this,
							R.anim.shake);
					findViewById(R.id.lout_shake).startAnimation(shake);

					if (getpreferences("Vibration").equalsIgnoreCase("Yes")) {
						Vibrator v = (Vibrator) getApplicationContext()
								.getSystemService(Context.VIBRATOR_SERVICE);
						v.vibrate(500);
					}
					passcode = "";
					FeelDot(passcode);

				} catch (Exception e) {
					passcode = "";
					FeelDot(passcode);
				}
			}
		}

	}

	BroadcastReceiver mBatInfoReceiver;

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("keyCode", keyCode + "");
		return false;
	}

	/**
	 * Undoes the receiver registrations made in SliderFragment.onCreateView and releases the
	 * home-key lock taken in onCreate.
	 */
	@Override
	public void onDestroy() {
		unregisterReceiver(this.mBatInfoReceiver);
		unregisterReceiver(this.m_timeChangedReceiver);
		unregisterReceiver(this.m_batcharge);
		mHomeKeyLocker.unlock();
		mHomeKeyLocker = null;
		super.onDestroy();
	}

	BroadcastReceiver m_timeChangedReceiver;
	BroadcastReceiver m_batcharge;

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Writes to the same "pref" file that getpreferences reads; commit writes synchronously.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = getSharedPreferences("pref",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Every setting is read as a string, and "0" stands for a missing key, which is why callers
	 * test for "0" as unset.
	 */
	private String getpreferences(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences("pref",
				MODE_PRIVATE);
		return sharedPreferences.getString(key, "0");
	}

	/**
	 * Supplies the two pages: position 0 is the keypad, and any other position is the slider. The
	 * pager calls getItem whenever it needs a page instance, and each call builds a new fragment.
	 */
	public class ViewPagerAdapter extends FragmentStatePagerAdapter {
		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Fragment getItem(int position) {

			Fragment page = null;

			if (position == 0) {
				page = new Passcode().newInstance();
			} else {
				page = new SliderFragment().newInstance();
			}

			return page;
		}
	}

	/**
	 * The half-screen offset is set only by ScaleFadePageTransformer, a plain method rather than a
	 * constructor, so the offset stays 0 until that method is called. Alpha is |1 - |position||;
	 * for example, 0.25 gives 0.75. Only pages to the right (position > 0) also scale down and
	 * shift left by position × offset, and the shift is zeroed once it would reach a full offset.
	 */
	public class Pivot implements ViewPager.PageTransformer {
		private int mScreenXOffset;

		public void ScaleFadePageTransformer(Context context) {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			mScreenXOffset = display.getWidth() / 2;
		}

		public void transformPage(View page, float position) {

			float transformValue = Math.abs(Math.abs(position) - 1.0F);
			page.setAlpha(transformValue);

			if (position > 0.0F) {
				// based on position set the scale and pivot, transform between
				// [0,1].
				page.setScaleX(transformValue);
				page.setScaleY(transformValue);
				page.setPivotX(.5f);
				float translateValue = position * -mScreenXOffset;
				if (translateValue > -mScreenXOffset) {
					page.setTranslationX(translateValue);
				} else {
					page.setTranslationX(0);
				}
			}
		}

	}

	/**
	 * Within [-1,1] the scale is 1 - |position|, but never below 0.85, and alpha maps a scale from
	 * 0.85 to 1 onto an alpha from 0.5 to 1. For example, position 0.1 gives scale 0.9 and alpha
	 * 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67. Pages farther out are fully transparent.
	 */
	public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.85f;
		private static final float MIN_ALPHA = 0.5f;

		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();
			int pageHeight = view.getHeight();

			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				view.setAlpha(0);
			} else if (position <= 1) { // [-1,1]
				// Modify the default slide transition to shrink the page as well
				float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
				float vertMargin = pageHeight * (1 - scaleFactor) / 2;
				float horzMargin = pageWidth * (1 - scaleFactor) / 2;
				if (position < 0) {
					view.setTranslationX(horzMargin - vertMargin / 2);
				} else {
					view.setTranslationX(-horzMargin + vertMargin / 2);
				}

				// Scale the page down (between MIN_SCALE and 1)
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

				// Fade the page relative to its size.
				view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE)
						/ (1 - MIN_SCALE) * (1 - MIN_ALPHA));

			} else { // (1,+Infinity]
				// This page is way off-screen to the right.
				view.setAlpha(0);
			}
		}
	}

	/**
	 * Pages on the left, [-1,0], slide normally at full size. Pages on the right, (0,1], stay in
	 * place while fading and shrinking. For example, position 0.5 gives alpha 0.5, translation
	 * -width/2 and scale 0.75 + 0.25 × 0.5 = 0.875.
	 */
	public class DepthPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.75f;

		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();

			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				view.setAlpha(0);

			} else if (position <= 0) { // [-1,0]
				// Use the default slide transition when moving to the left page
				view.setAlpha(1);
				view.setTranslationX(0);
				view.setScaleX(1);
				view.setScaleY(1);

			} else if (position <= 1) { // (0,1]
				// Fade the page out.
				view.setAlpha(1 - position);

				// Counteract the default slide transition
				view.setTranslationX(pageWidth * -position);

				// Scale the page down (between MIN_SCALE and 1)
				float scaleFactor = MIN_SCALE + (1 - MIN_SCALE)
						* (1 - Math.abs(position));
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

			} else { // (1,+Infinity]
				// This page is way off-screen to the right.
				view.setAlpha(0);
			}
		}
	}

	/**
	 * Alpha is |1 - |position||: 1 at the centre and 0 at one page away.
	 */
	public class fade implements ViewPager.PageTransformer {
		public void transformPage(View view, float position) {
			float normalizedposition = Math.abs(Math.abs(position) - 1.0F);
			view.setAlpha(normalizedposition);
		}
	}

	/**
	 * Rotates 30 degrees about the vertical axis per page of offset; position 1 gives -30.
	 */
	public class three_d_effect implements ViewPager.PageTransformer {
		public void transformPage(View view, float position) {
			view.setRotationY(-30.0f * position);
		}
	}

	/**
	 * Scale runs from 1 at the centre down to 0.5 at one page away; position ±0.5 gives 0.75.
	 */
	public class scale implements ViewPager.PageTransformer {
		public void transformPage(View view, float position) {
			float normalizedposition = Math.abs(Math.abs(position) - 1.0F);
			view.setScaleX(normalizedposition / 2 + 0.5f);
			view.setScaleY(normalizedposition / 2 + 0.5f);
		}
	}

	/**
	 * Losing focus, for example when the notification shade is pulled down, starts the collapse
	 * loop in collapseNow.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		currentFocus = hasFocus;

		if (!hasFocus) {

			collapseNow();

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Setting isPaused stops the collapse loop from reposting once the activity is paused.
		isPaused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
	}

	ImageView loadingIcon;
	AnimationDrawable loadingViewAnim;

	/**
	 * No background work is done. onPreExecute and onPostExecute both run on the main thread, and
	 * each shows the loading icon and starts its frame animation.
	 */
	public class LoadingTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPostExecute(Void result) {

			loadingIcon.setVisibility(View.VISIBLE);

			loadingViewAnim.start();

		}

		@Override
		protected void onPreExecute() {

			loadingIcon.setVisibility(View.VISIBLE);

			loadingViewAnim.start();

		}

		@Override
		protected Void doInBackground(Void... params) {

			return null;
		}

	}

	// Keeps collapsing the status bar while the lock screen has lost focus
	public void collapseNow() {

		// The Handler binds to the calling thread's looper; here that is the main thread, because
		// the call comes from onWindowFocusChanged.
		if (collapseNotificationHandler == null) {

			collapseNotificationHandler = new Handler();

		}

		// Schedules the first collapse after INITIAL_HIDE_DELAY, then the runnable reposts itself
		// every 100 ms until focus returns or the activity pauses.
		if (!currentFocus && !isPaused) {
			collapseNotificationHandler.postDelayed(new Runnable() {

				@Override
				public void run() {

					// "statusbar" and StatusBarManager are hidden platform APIs reached by
					// reflection, so they may be absent on some builds; then collapsing stops.
					Object statusBarService = getSystemService("statusbar");
					Class<?> statusBarManager = null;

					try {
						statusBarManager = Class
								.forName("android.app.StatusBarManager");
					} catch (ClassNotFoundException e) {

						e.printStackTrace();
						return;
					}

					Method collapseStatusBar = null;

					try {

						// Builds newer than JELLY_BEAN use collapsePanels, and older ones use
						// collapse. If the class or the method is not found, the runnable returns
						// without reposting, which ends the loop.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
							collapseStatusBar = statusBarManager
									.getMethod("collapsePanels");
						} else {

							collapseStatusBar = statusBarManager
									.getMethod("collapse");
						}
					} catch (NoSuchMethodException e) {

						e.printStackTrace();
						return;
					}

					collapseStatusBar.setAccessible(true);

					try {

						// Failures of the invoke itself are only printed, and the loop still
						// continues below.
						collapseStatusBar.invoke(statusBarService);
					} catch (IllegalArgumentException e) {

						e.printStackTrace();
					} catch (IllegalAccessException e) {

						e.printStackTrace();
					} catch (InvocationTargetException e) {

						e.printStackTrace();
					}

					// The state is re-checked before reposting, so focus regained or a pause
					// during the last 100 ms ends the loop.
					if (!currentFocus && !isPaused) {

						collapseNotificationHandler.postDelayed(this, 100L);
					}
				}
			}, INITIAL_HIDE_DELAY);
		}
	}

}
