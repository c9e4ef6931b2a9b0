// Stand-in for the Baidu location SDK BDLocation: a network fix with coordinates and address parts.
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String province;
    private final String district;
    private final String addrStr;
    private final String time;

    BDLocation(double latitude, double longitude, String city, String province, String district, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.province = province;
        this.district = district;
        this.addrStr = addrStr;
        // The time is the local clock when the object is built, not a time reported with the fix
        // by the location service.
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getTime() {
        return time;
    }

    /** Always a network fix. */
    public int getLocType() {
        return TypeNetWorkLocation;
    }

    /** The fix is exact, so its radius is 0 m. */
    public float getRadius() {
        // Unlike the SDK, whose radius gives the fix's accuracy in metres.
        return 0f;
    }

    public float getSpeed() {
        return 0f;
    }

    /** A network fix uses no satellites. */
    public int getSatelliteNumber() {
        return 0;
    }

    public double getAltitude() {
        return 0d;
    }

    public float getDirection() {
        return 0f;
    }

    /** 0: operator unknown. */
    public int getOperators() {
        return 0;
    }

    public String getLocationDescribe() {
        return addrStr;
    }

    /** No points of interest are known. */
    public List<Poi> getPoiList() {
        return new ArrayList<Poi>();
    }
}
