// Stand-in for the AMap map SDK's MapView (com.amap.api.maps).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * The view of a map. No map engine is here and no map is drawn: the view shows each marker's icon,
 * placed by its position among the others (north up, the markers' extent over the middle half of
 * the view), a tap on an icon is a tap on its marker, and an info window stands above its marker.
 * Its AMap keeps the map's state.
 */
public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private View infoWindow;
    private Marker infoMarker;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /** One icon view per marker, tagged with it; the info window goes. */
    void showMarkers(List<Marker> markers) {
        removeAllViews();
        infoWindow = null;
        for (final Marker marker : markers) {
            ImageView icon = new ImageView(getContext());
            icon.setImageBitmap(marker.getOptions().getIcon().getBitmap(getContext()));
            icon.setTag(marker);
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.clickMarker(marker);
                }
            });
            addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** One info window at a time. */
    void showInfoWindow(Marker marker, View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        infoMarker = marker;
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != infoWindow) {
                LatLng p = ((Marker) getChildAt(i).getTag()).getOptions().getPosition();
                minLat = Math.min(minLat, p.latitude);
                maxLat = Math.max(maxLat, p.latitude);
                minLng = Math.min(minLng, p.longitude);
                maxLng = Math.max(maxLng, p.longitude);
            }
        }
        View anchor = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != infoWindow) {
                LatLng p = ((Marker) child.getTag()).getOptions().getPosition();
                int x = (int) (getWidth() * (0.25 + 0.5 * share(p.longitude, minLng, maxLng))) - child.getMeasuredWidth() / 2;
                int y = (int) (getHeight() * (0.75 - 0.5 * share(p.latitude, minLat, maxLat))) - child.getMeasuredHeight() / 2;
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                if (child.getTag() == infoMarker) {
                    anchor = child;
                }
            }
        }
        if (infoWindow != null && anchor != null) {
            int x = (anchor.getLeft() + anchor.getRight() - infoWindow.getMeasuredWidth()) / 2;
            int y = Math.max(0, anchor.getTop() - infoWindow.getMeasuredHeight());
            infoWindow.layout(x, y, x + infoWindow.getMeasuredWidth(), y + infoWindow.getMeasuredHeight());
        }
    }

    /** Where the value stands between min and max, 0 to 1 (the middle when they are one). */
    private static double share(double value, double min, double max) {
        return max > min ? (value - min) / (max - min) : 0.5;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    /** Hides the own location, which deactivates the location source. */
    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }
}
