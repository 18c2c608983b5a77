package com.cytetra.formobile.freephotolockscreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Brings the lock screen back each time the screen goes off. ACTION_SCREEN_OFF can only be
 * received by a receiver registered at run time, so the service holds it.
 */
public class MyService extends Service {
	BroadcastReceiver mScreenOffReceiver;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// onStartCommand runs on every start, so the receiver is made and registered only once,
		// and one screen-off opens one lock screen.
		if (mScreenOffReceiver == null) {
			mScreenOffReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					Intent lock = new Intent(context, MainActivity.class);
					// The receiver's context is not an activity, so the start needs its own task.
					lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(lock);
				}
			};
			registerReceiver(mScreenOffReceiver, new IntentFilter(
					Intent.ACTION_SCREEN_OFF));
		}
		// START_STICKY has the system restart the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (mScreenOffReceiver != null) {
			unregisterReceiver(mScreenOffReceiver);
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
