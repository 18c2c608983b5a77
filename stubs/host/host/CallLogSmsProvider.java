/*
 * Host stand-in for the phone's call log ("call_log") and SMS ("sms") providers, which
 * Robolectric does not have. The start class and the tests register it under both authorities;
 * the app's manifest does not declare it. Rows live in SQLite, one table per authority: calls
 * (type, new) and sms (read); query answers the given selection, insert takes new rows. The
 * cursors handed out are kept in sQueried, so that a test can see whether they were closed.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class CallLogSmsProvider extends ContentProvider {
	public static final List<Cursor> sQueried = new ArrayList<Cursor>();
	private SQLiteDatabase mDb;

	@Override
	public boolean onCreate() {
		mDb = SQLiteDatabase.create(null);
		mDb.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, type INTEGER, new INTEGER)");
		mDb.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, read INTEGER)");
		return true;
	}

	private static String table(Uri uri) {
		return "sms".equals(uri.getAuthority()) ? "sms" : "calls";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		Cursor cursor = mDb.query(table(uri), projection, selection, selectionArgs, null, null,
				sortOrder);
		sQueried.add(cursor);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, mDb.insert(table(uri), null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Changes no row and returns 0, unlike the phone's call log and SMS providers, which
		// update matching rows.
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
