// Stand-in for the Baidu map SDK BaiduMap: keeps its markers, map status and listeners; tests fire the listeners.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is drawn. A status update applies at once and calls the status listener's start, change
 * and finish in turn. Test hooks: getMarkers(), getMapStatus(), performMarkerClick(Marker),
 * performMarkerDrag(Marker, LatLng).
 */
public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<Marker>();
    private MapStatus mapStatus = new MapStatus(null, MapStatus.DEFAULT_ZOOM);
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private OnMarkerDragListener markerDragListener;

    BaiduMap() {
    }

    /** The app adds marker options only. */
    public void addOverlay(MarkerOptions options) {
        // Returns nothing and takes only marker options, where the SDK's addOverlay takes any
        // overlay options and returns the new overlay.
        markers.add(options.build());
    }

    public void clear() {
        markers.clear();
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        if (mapStatusChangeListener != null) {
            mapStatusChangeListener.onMapStatusChangeStart(mapStatus);
        }
        // The duration is ignored and the status jumps at once, with all three callbacks fired
        // before return; the SDK animates over durationMs and reports as it goes.
        mapStatus = update.applyTo(mapStatus);
        if (mapStatusChangeListener != null) {
            mapStatusChangeListener.onMapStatusChange(mapStatus);
            mapStatusChangeListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    /** The status after the last update. */
    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Test hook: the markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<Marker>(markers);
    }

    /** Test hook: a tap on the marker; returns the click listener's answer, or false without one. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** Test hook: a drag of the marker to the given point, with drag start, drag and drag end. */
    public void performMarkerDrag(Marker marker, LatLng to) {
        if (markerDragListener != null) {
            markerDragListener.onMarkerDragStart(marker);
        }
        marker.setPosition(to);
        if (markerDragListener != null) {
            markerDragListener.onMarkerDrag(marker);
            markerDragListener.onMarkerDragEnd(marker);
        }
    }
}
