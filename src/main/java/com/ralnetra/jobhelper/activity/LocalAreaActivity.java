/*
 * Hosts a province, city and zone picker built from fragments, and reads each level from the local
 * address database. LocalAreaFragment is added first. replaceFragment pushes each further fragment
 * onto the back stack, so the left title action steps back one level before it closes the screen.
 * Rows for each level come from getAddressList. finishWithAddress joins the names set through
 * setProvince, setCity and setZone and passes them to the callback held by HandlerHolder.
 */
package com.ralnetra.jobhelper.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DatabaseHelper;
import com.ralnetra.jobhelper.api.HandlerHolder;
import com.ralnetra.jobhelper.data.AddressInfo;
import com.ralnetra.jobhelper.fragment.LocalAreaFragment;

import java.util.ArrayList;

public class LocalAreaActivity extends AbstractFragmentActivity {

	/**
	 * Levels accepted by getAddressList; any other value makes it return null.
	 */
	public static final int LEVEL_PROVINCE = 1;
	public static final int LEVEL_CITY = 2;
	public static final int LEVEL_ZONE = 3;
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * Empty defaults keep unset parts out of the combined text in finishWithAddress.
	 */
	private String province = "";
	private String city = "";
	private String zone = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_switch);

		setTitleWithLeft(getString(R.string.add_address), R.drawable.ic_return);
		// The first fragment is added without addToBackStack, so the back-stack count is 0 while
		// it is shown.
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new LocalAreaFragment()).commit();

	}

	@Override
	public void handleAction(int action) {
		if (action == ACTION_LEFT) {
			// A count of zero means the first fragment is showing, so the screen closes; otherwise
			// one replacement is undone.
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				finish();
			} else {
				getSupportFragmentManager().popBackStack();
			}
		}
	}

	public void replaceFragment(Fragment fragment) {
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_container, fragment);
		// Adding to the back stack is what lets handleAction undo this replacement.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	/**
	 * parentId is ignored for provinces; for cities and zones it becomes the ProID or CityID
	 * matched in the query.
	 */
	public ArrayList<AddressInfo> getAddressList(int level, int parentId) {
		ArrayList<AddressInfo> addresses = null;
		switch (level) {
		case LEVEL_PROVINCE:
			addresses = queryProvinces();
			break;
		case LEVEL_CITY:
			addresses = queryCities(parentId);
			break;
		case LEVEL_ZONE:
			addresses = queryZones(parentId);
			break;
		}
		return addresses;
	}

	private ArrayList<AddressInfo> queryProvinces() {
		// Only this query creates dbHelper; queryCities and queryZones reuse the field, so
		// provinces must be read on this instance before either other level, or those calls hit a
		// null helper.
		dbHelper = new DatabaseHelper(this);
		dbHelper.openAddressDatabase();
		database = dbHelper.getDatabase();
		Cursor cursor = null;
		ArrayList<AddressInfo> addresses = new ArrayList<AddressInfo>();
		try {
			String sql = "SELECT * FROM T_Province";
			cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				AddressInfo address = new AddressInfo();
				address.setCityName(cursor.getString(cursor
						.getColumnIndex("ProName")));
				// ProSort is stored as each province's index.
				address.setIndex(cursor.getInt(cursor
						.getColumnIndex("ProSort")));
				addresses.add(address);
			}
		} catch (Exception e) {
			Log.e("WineStock", "getProvince:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
			if (database != null) {
				database.close();
			}
		}
		return addresses;
	}

	private ArrayList<AddressInfo> queryCities(int pid) {
		// Opens the address database again through the helper from queryProvinces, which the
		// previous query closed in its finally block.
		dbHelper.openAddressDatabase();
		database = dbHelper.getDatabase();
		Cursor cursor = null;
		// The id is an int, so the clause holds only digits; pid 5 gives ProID= 5.
		String sql = "select CitySort,CityName from T_City where"
				+ " ProID= " + pid;

		ArrayList<AddressInfo> addresses = new ArrayList<AddressInfo>();
		try {
			cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				AddressInfo address = new AddressInfo();
				address.setCityName(cursor.getString(cursor
						.getColumnIndex("CityName")));
				address.setIndex(cursor.getInt(cursor
						.getColumnIndex("CitySort")));
				addresses.add(address);
			}
		} catch (Exception e) {
			Log.d("WineStock", "getCityByPid:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
			if (database != null) {
				database.close();
			}
		}
		return addresses;
	}

	public ArrayList<AddressInfo> queryZones(int cityId) {
		dbHelper.openAddressDatabase();
		database = dbHelper.getDatabase();
		Cursor cursor = null;
		ArrayList<AddressInfo> addresses = new ArrayList<AddressInfo>();
		try {
			String sql = "select ZoneName,ZoneID from T_Zone"
					+ " where CityID= " + cityId;
			cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				AddressInfo address = new AddressInfo();
				address.setCityName(cursor.getString(cursor
						.getColumnIndex("ZoneName")));
				// Zones store ZoneID as the index, where provinces and cities store their sort
				// columns.
				address.setIndex(cursor.getInt(cursor
						.getColumnIndex("ZoneID")));
				addresses.add(address);
			}
		} catch (Exception e) {
			// errors are ignored; the zones read so far are returned
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
			if (database != null) {
				database.close();
			}
		}
		return addresses;
	}

	public void finishWithAddress() {
		Message msg = Message.obtain();
		msg.what = 554766624;
		// Unset parts stay empty; with province A, city B and no zone the text is AB, and
		// String.valueOf turns a null province into the text null.
		msg.obj = new StringBuilder(String.valueOf(province)).append(city).append(zone)
				.toString();
		// The callback runs synchronously before finish; with none registered the address is
		// dropped and the screen still closes.
		Handler.Callback callback = HandlerHolder.getInstance().getCallback();
		if (callback != null) {
			callback.handleMessage(msg);
		}
		finish();
	}
}
