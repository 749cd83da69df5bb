// Stand-in for the AMap 3D map SDK's map, whose native map can't run here: keeps the camera
// position; a move or an animation shows the new centre and ends in the listener's
// onCameraChangeFinish, on the main thread, as the SDK's do.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private OnCameraChangeListener listener;

    AMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.listener = listener;
    }

    public void moveCamera(final CameraUpdate update) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.setText(update.position.target.latitude + ", " + update.position.target.longitude);
                if (listener != null) {
                    listener.onCameraChangeFinish(update.position);
                }
            }
        });
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
    }
}
