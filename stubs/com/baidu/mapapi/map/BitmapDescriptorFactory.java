// Stand-in for the Baidu map SDK BitmapDescriptorFactory: fromResource(int).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
