/*
 * Hosts a navigation map: it wraps a TextureMapView, forwards map and navigation events to a
 * NaviOverlayController, and shows or hides optional overlay widgets (compass, traffic bar and
 * button, lane view, zoom and overview buttons, junction images, speed text). Its central state is
 * the car-lock flag, a route-overview flag and a show mode derived from them; setCarLock,
 * setRouteOverviewNow and updateShowMode call one another to keep the three consistent and to
 * notify registered AMapNaviViewListeners. A LockHandler posts a delayed message 0 that re-locks
 * the car after the user moves the map, when auto-lock is on. Lifecycle calls (onCreate, onResume,
 * onPause, onSaveInstanceState, onDestroy) must be forwarded by the host so the inner map view
 * follows the screen.
 */
package com.amap.api.col.navi;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CrossOverlay;
import com.amap.api.maps.model.CrossOverlayOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyTrafficStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.MyNaviViewListener;
import com.amap.api.navi.R;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.view.AbstractNaviView;
import com.amap.api.navi.view.DirectionView;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficButtonView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomButtonView;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.amap.api.navi.view.statusbar.StatusBarTimeBroadcastReceiver;
import com.autonavi.ae.gmap.gloverlay.AVectorCrossAttr;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A view that owns the map, the overlay controller and the lock timer, and re-evaluates widget
 * visibility whenever lock, cross or option state changes.
 */
public final class BaseNaviView extends AbstractNaviView {
    private AMap map;
    private AMapNaviViewOptions viewOptions;
    private Context context;
    private Activity activity;
    private TextureMapView mapView;
    private Rect mapPadding;
    private AMapNavi navi;
    private NaviOverlayController naviListener;
    private LockHandler lockHandler;
    private OnViewChangeListener viewChangeListener;
    private StatusBarTimeBroadcastReceiver statusBarReceiver;
    private AMap.OnMarkerClickListener markerClickListener;
    private AMap.OnPolylineClickListener polylineClickListener;
    private AMap.OnMapLoadedListener mapLoadedListener;
    private AMap.OnCameraChangeListener cameraChangeListener;
    private AMap.OnMapTouchListener mapTouchListener;
    /**
     * Show mode as computed by updateShowMode: 1 while the car is locked, 2 during route overview,
     * 3 when the user has taken over the map.
     */
    private int showMode = 1;
    /**
     * Accepted values are 0 and 1 only; setNaviMode maps 1 to the controller's north-up call and 0
     * to its car-up call.
     */
    private int naviMode = 0;
    private float cameraZoom = 0;
    /**
     * Fractions of the map view's width and height where the locked car is placed;
     * setCustomizedLockCenter multiplies them by the view size.
     */
    private double lockCenterRatioX = 0.5;
    private double lockCenterRatioY = 0.6666666666666666;
    /**
     * Starts at Integer.MAX_VALUE so the first applyCameraLock call sees a difference from the
     * option value and moves the camera.
     */
    private int lockTilt = Integer.MAX_VALUE;
    private int lockZoom = Integer.MAX_VALUE;
    private boolean arrivedEnd = false;
    private boolean carLocked = true;
    private boolean routeOverviewNow = false;
    private boolean laneInfoShown = false;
    /**
     * Real-time stamp of the last camera-finish event forwarded while locked; onTouch resets it to
     * 0 so the next locked finish is forwarded at once.
     */
    private long lastCameraFinishTime = 0;
    private boolean dayMode = true;
    private float naviZoom = 18;
    private AVectorCrossAttr crossAttr;
    private CrossOverlay modelCrossOverlay;
    /**
     * Combined flag: true when either the real junction image or the 3D model cross is visible; it
     * hides the compass and the traffic bar.
     */
    private boolean crossShown = false;
    /**
     * Set by showCross and cleared by hideCross; it records that a junction bitmap exists, not
     * that it is on screen.
     */
    private boolean crossAvailable = false;
    private boolean realCrossShown = false;
    private boolean modelCrossShown = false;

    TrafficProgressBar mainTrafficBar;
    TrafficProgressBar secondTrafficBar;
    private DirectionView directionView;
    private DirectionView directionViewAlt;
    private TrafficButtonView trafficButton;
    private TrafficButtonView trafficButtonAlt;
    private DriveWayView driveWayView;
    private DriveWayView driveWayViewAlt;
    private ZoomButtonView zoomButton;
    private ZoomButtonView zoomButtonAlt;
    private OverviewButtonView overviewButton;
    private OverviewButtonView overviewButtonAlt;
    private ZoomInIntersectionView crossImageView;
    private ZoomInIntersectionView intersectionView;
    private TextView speedView;
    private AMapModelCross modelCross;
    /**
     * Listeners are kept in insertion order and without duplicates; addAMapNaviViewListener
     * ignores null and repeats.
     */
    private List<AMapNaviViewListener> naviViewListeners = new ArrayList();

    public BaseNaviView(Context context) {
        super(context);

        try {
            // A wrapped navigation context is unwrapped so the map, the navigator and resources
            // all use the underlying base context.
            if (context instanceof NaviContextWrapper) {
                this.context = ((NaviContextWrapper)context).getBaseContext();
            } else {
                this.context = context;
            }

            /*设置 默认为旧版路线绘制*/
            MapsInitializer.setPolyline2Enable(false);

            this.viewOptions = new AMapNaviViewOptions();
            this.navi = AMapNavi.getInstance(this.context);
            // The map view is built on the application context, not on the passed context.
            this.mapView = new TextureMapView(this.context.getApplicationContext());
            this.addView(this.mapView);
            this.map = this.mapView.getMap();
            // Traffic colours are given as ARGB hex strings, so the first byte of each is its
            // alpha.
            MyTrafficStyle view = new MyTrafficStyle();
            view.setRatio(0.7F);
            view.setSmoothColor(Color.parseColor("#CC80CD65"));
            view.setCongestedColor(Color.parseColor("#F2CB7257"));
            view.setSlowColor(Color.parseColor("#F2D5C247"));
            view.setSeriousCongestedColor(Color.parseColor("#CCA52A2A"));
            this.map.setMyTrafficStyle(view);
            this.map.getUiSettings().setZoomControlsEnabled(false);
            this.map.setNaviLabelEnable(true, 10, 0);
            // The controller receives this view so it can call back into showCross, showModeCross,
            // showLaneInfo and the like.
            this.naviListener = new NaviOverlayController(this.context, this.mapView, this);
            this.lockHandler = new LockHandler(this);
            this.statusBarReceiver = StatusBarTimeBroadcastReceiver.getInstance();
            // Attribute block for the 3D model cross; its area rectangle starts empty and is
            // filled in by layoutIntersectionView before the cross is drawn.
            this.crossAttr = new AVectorCrossAttr();
            this.crossAttr.stAreaRect = new Rect();
            this.crossAttr.stAreaColor = Color.argb(217, 95, 95, 95);
            this.crossAttr.stArrowBorderColor = Color.argb(0, 0, 50, 20);
            this.crossAttr.stArrowLineColor = Color.argb(255, 255, 253, 65);
            this.crossAttr.stArrowLineColor = Color.argb(255, 255, 253, 65);
            // Arrow widths are given in dp and converted to pixels for the current screen density.
            this.crossAttr.fArrowBorderWidth = (float)DensityUtil2.dp2px(this.context, 22);
            this.crossAttr.fArrowLineWidth = (float)DensityUtil2.dp2px(this.context, 18);

            // Listener registration has its own try block, so a failure here is reported under its
            // own label instead of the general init label.
            try {
                this.map.addOnMapLoadedListener(this);
                this.map.addOnCameraChangeListener(this);
                this.map.addOnMapTouchListener(this);
                this.map.addOnMarkerClickListener(this);
                this.map.addOnPolylineClickListener(this);
                this.navi.addAMapNaviListener(this.naviListener);
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, "BaseNaviView", "initListener()");
            }

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "init");
        }
    }

    /**
     * Must be called from the host's onCreate before the map is used; every map lifecycle call
     * here is forwarded and any error is reported rather than thrown.
     */
    public final void onCreate(Bundle bundle) {
        try {
            this.mapView.onCreate(bundle);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "onCreate");
        }

    }

    public final boolean isArrivedEnd() {
        return this.arrivedEnd;
    }

    /**
     * Configuration changes are accepted but ignored; layout changes go through
     * layoutIntersectionView instead.
     */
    public final void onConfigurationChanged(Configuration configuration) {
    }

    public final double getLockCenterRatioX() {
        return this.lockCenterRatioX;
    }

    public final double getLockCenterRatioY() {
        return this.lockCenterRatioY;
    }

    public final int getLockZoom() {
        return this.lockZoom;
    }

    /**
     * Applies the zoom at once by moving the camera to the requested level, then passes it to
     * setNaviZoom, which clamps the stored lock zoom and option zoom to 14..18; a request of 20
     * moves the camera to 20 but stores 18.
     */
    public final void setLockZoom(int zoom) {
        if (zoom != this.lockZoom) {
            if (this.viewOptions != null) {
                this.viewOptions.setZoom(zoom);
            }

            this.applyCameraLock();
            this.setNaviZoom((float)zoom);
        }

    }

    public final int getLockTilt() {
        return this.lockTilt;
    }

    /**
     * The tilt is written to the options and applied through applyCameraLock, which moves the
     * camera only when the option tilt differs from lockTilt.
     */
    public final void setLockTilt(int tilt) {
        if (tilt != this.lockTilt) {
            if (this.viewOptions != null) {
                this.viewOptions.setTilt(tilt);
            }

            this.applyCameraLock();
        }

    }

    public final int getNaviMode() {
        return this.naviMode;
    }

    /**
     * Values other than 0 and 1, or the current mode, are ignored; a change re-locks the car
     * before switching orientation so the new mode applies to the locked camera, then tells every
     * listener.
     */
    public final void setNaviMode(int mode) {
        try {
            if (mode == 1 || mode == 0) {
                if (mode != this.naviMode) {
                    this.naviMode = mode;
                    this.setCarLock(true);
                    if (mode == 1) {
                        this.naviListener.setNorthUpMode();
                    } else {
                        this.naviListener.setCarUpMode();
                    }

                    Iterator iterator = this.naviViewListeners.iterator();

                    while(iterator.hasNext()) {
                        AMapNaviViewListener listener = (AMapNaviViewListener)iterator.next();
                        listener.onNaviMapMode(this.naviMode);
                    }
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "BaseNaviView", "setNaviMode");
            e.printStackTrace();
        }

    }

    public final boolean isAutoZoomEnabled() {
        // Reads straight from the options, so it throws if viewOptions is null; setViewOptions
        // never stores null.
        return this.viewOptions.isAutoChangeZoom();
    }

    public final AMapNaviViewOptions getViewOptions() {
        return this.viewOptions;
    }

    /**
     * A null argument is ignored and the current options stay in use; a new object is applied in
     * full through checkViewOptions.
     */
    public final void setViewOptions(AMapNaviViewOptions options) {
        if (options != null) {
            this.viewOptions = options;
            this.checkViewOptions();
        }

    }

    public final AMap getMap() {
        return this.map;
    }

    /**
     * Re-applies every option: cross, compass, traffic and lane visibility, day or night style and
     * camera lock, then supplies default end-point and car bitmaps when none were set, before the
     * controller reads the options.
     */
    public final void checkViewOptions() {
        try {
            this.updateRealCrossVisibility();
            this.updateModelCrossVisibility();
            this.updateCompassVisibility();
            this.updateTrafficBarVisibility();
            this.updateTrafficButtonVisibility();
            this.updateLaneInfoVisibility();
            this.updateDayNightMode();
            this.applyCameraLock();
            if (this.viewOptions.getEndMarker() == null) {
                this.viewOptions.setEndPointBitmap(BitmapFactory.decodeResource(ResourceLoader.getResources(this.context), R.drawable.amap_navi_end_point));
            }

            if (this.viewOptions.getCarBitmap() == null) {
                this.viewOptions.setCarBitmap(BitmapFactory.decodeResource(ResourceLoader.getResources(this.context), R.drawable.amap_navi_lbs_navi_car));
            }

            this.naviListener.applyViewOptions();
            // Auto-lock bookkeeping: if auto-lock is on, the car is unlocked and no re-lock is
            // pending, one is scheduled after the configured delay; if auto-lock is off, any
            // pending re-lock is cancelled.
            if (this.viewOptions.isAutoLockCar() && !this.carLocked && !this.lockHandler.hasMessages(0)) {
                this.lockHandler.sendEmptyMessageDelayed(0, this.viewOptions.getLockMapDelayed());
            } else if (!this.viewOptions.isAutoLockCar() && this.lockHandler.hasMessages(0)) {
                this.lockHandler.removeMessages(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "checkViewOptions");
        }

    }

    /**
     * A custom style path takes precedence: it is applied and the time-change callback is removed.
     * Without one, the day or night map type is chosen now and the callback is kept only while
     * automatic night mode is on, so onUpdate can re-check later.
     */
    public final void updateDayNightMode() {
        String customMapStylePath = this.viewOptions.getCustomMapStylePath();
        if (TextUtils.isEmpty(customMapStylePath)) {
            this.checkDayAndNight();
        } else {
            this.map.setCustomMapStyle((new CustomMapStyleOptions()).setEnable(true).setStyleDataPath(customMapStylePath));
        }

        if (TextUtils.isEmpty(customMapStylePath) && this.viewOptions.isAutoNaviViewNightMode()) {
            this.statusBarReceiver.addOnTimeChangeCallBack(this.context, this);
        } else {
            this.statusBarReceiver.removeOnTimeChangeCallBack(this.context, this);
        }

    }

    public final void onResume() {
        try {
            this.mapView.onResume();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "onResume");
        }

    }

    public final void onPause() {
        try {
            this.mapView.onPause();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "onPause");
        }

    }

    /**
     * Teardown order matters: the pending re-lock is cleared so the handler cannot call setCarLock
     * after destroy, the time callback and navigation listener are detached, and only then are the
     * controller and map view destroyed.
     */
    public final void onDestroy() {
        try {
            if (this.modelCrossOverlay != null) {
                this.modelCrossOverlay.remove();
            }

            if (this.lockHandler != null) {
                this.lockHandler.removeCallbacksAndMessages((Object)null);
            }

            if (this.statusBarReceiver != null) {
                this.statusBarReceiver.removeOnTimeChangeCallBack(this.context, this);
            }

            this.navi.removeAMapNaviListener(this.naviListener);
            this.naviListener.destroy();
            this.mapView.onDestroy();
            this.removeAllViews();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "onDestroy");
        }

    }

    public final void onSaveInstanceState(Bundle bundle) {
        try {
            this.mapView.onSaveInstanceState(bundle);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "onSaveInstanceState");
        }

    }

    /**
     * Runs once the map can draw: options and overlays are re-applied, the controller is marked
     * loaded, the navigator is asked to resend current info so the new map catches up, and then
     * the view listeners and the host's loaded listener are told.
     */
    public final void onMapLoaded() {
        try {
            this.checkViewOptions();
            this.naviListener.refreshOverlays();
            this.naviListener.setMapLoaded(true);
            this.applyCameraLock();
            if (this.navi != null) {
                this.navi.refreshNaviInfo();
            }

            Iterator iterator = this.naviViewListeners.iterator();

            while(iterator.hasNext()) {
                AMapNaviViewListener listener = (AMapNaviViewListener)iterator.next();
                listener.onNaviViewLoaded();
            }

            if (this.mapLoadedListener != null) {
                this.mapLoadedListener.onMapLoaded();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "onMapLoaded");
        }

    }

    /**
     * Moves the camera only when the option value differs from the last applied value, so repeated
     * calls with unchanged options cost nothing; zoom and tilt are applied as two separate camera
     * moves.
     */
    private void applyCameraLock() {
        try {
            if (this.viewOptions.getZoom() != this.lockZoom) {
                this.lockZoom = this.viewOptions.getZoom();
                this.map.moveCamera(CameraUpdateFactory.zoomTo((float)this.lockZoom));
            }

            if (this.viewOptions.getTilt() != this.lockTilt) {
                this.lockTilt = this.viewOptions.getTilt();
                this.map.moveCamera(CameraUpdateFactory.changeTilt((float)this.lockTilt));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "changeCamera");
        }

    }

    /**
     * Tracks zoom changes for the controller, turns both compass views against the map bearing and
     * enables or disables zoom buttons at the limits before passing the position on.
     */
    public final void onCameraChange(CameraPosition position) {
        try {
            if (position.zoom != this.cameraZoom) {
                this.cameraZoom = position.zoom;
                this.naviListener.onZoomChanged(position.zoom);
            }

            if (this.directionViewAlt != null) {
                // The compass counter-rotates: a bearing of 90 degrees gives a rotation of 270.
                this.directionViewAlt.setRotate(360.0F - position.bearing);
            }

            if (this.directionView != null) {
                this.directionView.setRotate(360.0F - position.bearing);
            }

            if (this.zoomButtonAlt != null) {
                // Exact float checks: at zoom 20 only zoom-in is disabled and at zoom 3 only
                // zoom-out; the other button keeps its previous state until the zoom leaves both
                // limits.
                if (position.zoom == 20.0F) {
                    this.zoomButtonAlt.getZoomInBtn().setEnabled(false);
                } else if (position.zoom == 3.0F) {
                    this.zoomButtonAlt.getZoomOutBtn().setEnabled(false);
                } else {
                    this.zoomButtonAlt.getZoomInBtn().setEnabled(true);
                    this.zoomButtonAlt.getZoomOutBtn().setEnabled(true);
                }
            }

            if (this.zoomButton != null) {
                if (position.zoom == 20.0F) {
                    this.zoomButton.getZoomInBtn().setEnabled(false);
                } else if (position.zoom == 3.0F) {
                    this.zoomButton.getZoomOutBtn().setEnabled(false);
                } else {
                    this.zoomButton.getZoomInBtn().setEnabled(true);
                    this.zoomButton.getZoomOutBtn().setEnabled(true);
                }
            }

            Iterator iterator = this.naviViewListeners.iterator();

            // Only listeners that are MyNaviViewListener instances receive camera positions; plain
            // AMapNaviViewListeners are skipped.
            while(iterator.hasNext()) {
                AMapNaviViewListener listener = (AMapNaviViewListener)iterator.next();
                if (listener instanceof MyNaviViewListener) {
                    ((MyNaviViewListener)listener).onCameraChange(position);
                }
            }

            if (this.cameraChangeListener != null) {
                this.cameraChangeListener.onCameraChange(position);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "onCameraChange");
        }

    }

    /**
     * Throttles the controller's camera-finish notification while locked; the host's own camera
     * listener always gets every finish event.
     */
    public final void onCameraChangeFinish(CameraPosition position) {
        try {
            if (this.carLocked) {
                // While locked, the controller hears about finished camera moves at most once per
                // 1000 ms. SystemClock.elapsedRealtime is real elapsed time, so the gap is
                // measured in real time. When unlocked every finish is forwarded.
                if (SystemClock.elapsedRealtime() - this.lastCameraFinishTime > 1000L) {
                    if (this.naviListener != null) {
                        this.naviListener.onCameraChangeFinished();
                    }

                    this.lastCameraFinishTime = SystemClock.elapsedRealtime();
                }
            } else if (this.naviListener != null) {
                this.naviListener.onCameraChangeFinished();
            }

            if (this.cameraChangeListener != null) {
                this.cameraChangeListener.onCameraChangeFinish(position);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "onCameraChangeFinish");
        }

    }

    /**
     * The real junction image shows only if layout and real-cross display are enabled, a junction
     * bitmap is present and the car is locked; the result then feeds the combined cross state.
     */
    private void updateRealCrossVisibility() {
        if (this.intersectionView != null) {
            this.realCrossShown = this.viewOptions.isLayoutVisible() && this.viewOptions.isRealCrossDisplayShow() && this.crossAvailable && this.carLocked;
            this.intersectionView.setVisibility(this.realCrossShown ? 0 : 8);
            // Does nothing when no main intersection view is attached, so crossAvailable may
            // change without any visible effect.
            this.updateCrossState(this.realCrossShown || this.modelCrossShown);
        }

    }

    /**
     * The model cross shows only if layout and model-cross display are enabled, a model cross is
     * held and the car is locked; without an overlay object nothing is recomputed.
     */
    private void updateModelCrossVisibility() {
        if (this.modelCrossOverlay != null) {
            this.modelCrossShown = this.viewOptions.isLayoutVisible() && this.viewOptions.isModelCrossDisplayShow() && this.modelCross != null && this.carLocked;
            this.modelCrossOverlay.setVisible(this.modelCrossShown);
            this.updateCrossState(this.realCrossShown || this.modelCrossShown);
        }

    }

    /**
     * The secondary image view shows the bitmap at once, while the main intersection view only
     * gets the data and is shown or hidden by updateRealCrossVisibility.
     */
    final void showCross(AMapNaviCross cross) {
        try {
            if (this.crossImageView != null) {
                this.crossImageView.setImageBitmap(cross.getBitmap());
                this.crossImageView.setVisibility(0);
            }

            if (this.intersectionView != null) {
                this.intersectionView.setIntersectionBitMap(cross);
            }

            this.crossAvailable = true;
            this.updateRealCrossVisibility();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "showCross");
        }

    }

    final void hideCross() {
        try {
            if (this.crossImageView != null) {
                this.crossImageView.setVisibility(8);
            }

            this.crossAvailable = false;
            this.updateRealCrossVisibility();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "hideCross");
        }

    }

    /**
     * Creates the cross overlay on first use with the arrow texture, then pushes the current day
     * flag and area rectangle before the data; only a 0 result from setData stores the cross and
     * updates visibility, any other result keeps the previous one.
     */
    public final void showModeCross(AMapModelCross cross) {
        try {
            this.crossAttr.dayMode = this.dayMode;
            if (this.modelCrossOverlay == null) {
                this.modelCrossOverlay = this.map.addCrossOverlay((new CrossOverlayOptions()).setAttribute(this.crossAttr).setRes(BitmapFactory.decodeResource(ResourceLoader.getResources(this.context), R.drawable.amap_navi_vector3d_arrow_in)));
            }

            if (this.modelCrossOverlay != null) {
                this.modelCrossOverlay.setAttribute(this.crossAttr);
                int result = this.modelCrossOverlay.setData(cross.getPicBuf1());
                if (result == 0) {
                    this.modelCross = cross;
                    this.updateModelCrossVisibility();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "showModeCross");
        }

    }

    /**
     * Clearing modelCross is enough: updateModelCrossVisibility then hides the overlay, which
     * stays allocated until onDestroy removes it.
     */
    final void hideModeCross() {
        try {
            this.modelCross = null;
            this.updateModelCrossVisibility();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "hideModeCross");
        }

    }

    /**
     * Marks overview first, which unlocks the car, then asks the controller to fit the route
     * inside mapPadding; that padding is null until setMapViewPadding is called.
     */
    public final void displayOverview() {
        try {
            this.setRouteOverviewNow(true);
            this.naviListener.showOverview(this.mapPadding);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "displayOverview");
        }

    }

    public final void recoverLockMode() {
        try {
            this.setCarLock(true);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "recoverLockMode");
        }

    }

    /**
     * Values outside 1..3 are ignored. 1 locks the car, 2 shows the overview, 3 unlocks and leaves
     * overview, which leaves the user in free map mode.
     */
    public final void setShowMode(int mode) {
        if (1 == mode || 2 == mode || 3 == mode) {
            if (1 == mode) {
                this.setCarLock(true);
            } else if (2 == mode) {
                this.displayOverview();
            } else {
                this.setCarLock(false);
                this.setRouteOverviewNow(false);
            }
        }

    }

    public final int getShowMode() {
        return this.showMode;
    }

    /**
     * A touch ends overview and unlocks the car before the host listener runs; zeroing
     * lastCameraFinishTime lets the next locked camera finish reach the controller without
     * waiting.
     */
    public final void onTouch(MotionEvent event) {
        try {
            DensityUtil2.onMapTouch(this.activity, this.map, event);
            this.setRouteOverviewNow(false);
            this.setCarLock(false);
            if (this.mapTouchListener != null) {
                this.mapTouchListener.onTouch(event);
            }

            this.lastCameraFinishTime = 0L;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "onTouch");
        }

    }

    /**
     * Every unlock request, even a repeated one, restarts the auto-lock timer when auto-lock is
     * on; the rest runs only when the lock state actually changes.
     */
    public final void setCarLock(boolean locked) {
        try {
            if (!locked && this.viewOptions.isAutoLockCar()) {
                this.lockHandler.removeMessages(0);
                this.lockHandler.sendEmptyMessageDelayed(0, this.viewOptions.getLockMapDelayed());
            }

            if (this.carLocked != locked) {
                this.carLocked = locked;
                // After arrival, lock changes are applied but not reported to listeners;
                // onNaviStart clears that state.
                if (!this.arrivedEnd) {
                    Iterator iterator = this.naviViewListeners.iterator();

                    while(iterator.hasNext()) {
                        AMapNaviViewListener listener = (AMapNaviViewListener)iterator.next();
                        listener.onLockMap(locked);
                    }
                }

                if (this.map != null) {
                    // The render rate is limited to 10 while locked and set to -1 otherwise.
                    this.map.setRenderFps(locked ? 10 : -1);
                }

                this.naviListener.setCarLock(locked);
                // Show mode is recomputed with the current overview flag; locking then clears
                // overview, which recomputes it again, so leaving overview by locking ends in mode
                // 1.
                this.updateShowMode(locked, this.routeOverviewNow);
                if (locked) {
                    this.setRouteOverviewNow(false);
                }

                this.updateRealCrossVisibility();
                this.updateModelCrossVisibility();
                this.updateTrafficBarVisibility();
                this.updateTrafficButtonVisibility();
                this.updateLaneInfoVisibility();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "setCarLock");
        }

    }

    /**
     * Dispatches clicks from the attached widgets: the compass resets bearing to north and
     * unlocks, either overview button toggles between overview and lock and tells listeners, and
     * either traffic button flips the map's traffic layer.
     */
    public final void onClick(View view) {
        try {
            if (this.directionView == view) {
                try {
                    CameraUpdate update = CameraUpdateFactory.changeBearing(0.0F);
                    this.map.animateCamera(update);
                    this.setCarLock(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorReporter.report(e, "BaseNaviView", "directionViewClickEvent");
                }
            } else if (this.overviewButton != view && this.overviewButtonAlt != view) {
                if (this.trafficButton == view || this.trafficButtonAlt == view) {
                    this.setTrafficLine(!this.map.isTrafficEnabled());
                }
            } else {
                try {
                    if (this.routeOverviewNow) {
                        this.recoverLockMode();
                    } else {
                        this.displayOverview();
                    }

                    Iterator iterator = this.naviViewListeners.iterator();

                    while(iterator.hasNext()) {
                        AMapNaviViewListener listener = (AMapNaviViewListener)iterator.next();
                        listener.onScanViewButtonClick();
                    }
                } catch (Throwable e) {
                    ErrorReporter.report(e, "BaseNaviView", "doOverViewClientEvent");
                    e.printStackTrace();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "onClick");
        }
    }

    /**
     * Only the two overview buttons are handled; for them the shared DensityUtil2 flag is set and
     * true is returned, any other view gets false.
     */
    public final boolean onLongClick(View view) {
        boolean handled = false;
        if (this.overviewButton == view || this.overviewButtonAlt == view) {
            DensityUtil2.overviewLongClicked = true;
            handled = true;
        }

        return handled;
    }

    public final boolean isTrafficLine() {
        return this.map != null && this.map.isTrafficEnabled();
    }

    /**
     * Keeps options, map and both traffic buttons in step, so a later checkViewOptions does not
     * revert the user's choice.
     */
    public final void setTrafficLine(boolean enabled) {
        try {
            this.viewOptions.setTrafficLine(enabled);
            this.map.setTrafficEnabled(enabled);
            if (this.trafficButton != null) {
                this.trafficButton.setIsTrafficOpen(enabled);
            }

            if (this.trafficButtonAlt != null) {
                this.trafficButtonAlt.setIsTrafficOpen(enabled);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "setTrafficLine");
        }

    }

    public final void addAMapNaviViewListener(AMapNaviViewListener listener) {
        if (listener != null && !this.naviViewListeners.contains(listener)) {
            this.naviViewListeners.add(listener);
        }

    }

    public final void setNaviViewChangeListener(OnViewChangeListener listener) {
        this.viewChangeListener = listener;
    }

    /**
     * A weak signal replaces the speed with "--"; a strong signal leaves the text for the next
     * speed update.
     */
    public final void updateGPSStrength(boolean weak) {
        if (weak) {
            this.setSpeed("--");
        }

    }

    public final void onNaviStart() {
        this.arrivedEnd = false;
    }

    /**
     * Arrival shows a speed of 0 and hides the main traffic bar, the main traffic button and the
     * main overview button; later visibility updates may show the bar or button again.
     */
    public final void onArrivedEnd() {
        try {
            this.arrivedEnd = true;
            this.naviListener.refreshOverlays();
            this.setSpeed("0");
            if(this.mainTrafficBar != null) {
                this.mainTrafficBar.setVisibility(8);
            }

            if(this.trafficButton != null) {
                this.trafficButton.setVisibility(8);
            }

            if(this.overviewButton != null) {
                this.overviewButton.setVisibility(8);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "onArrivedEnd");
        }

    }

    /**
     * Landscape is reported if the activity requested landscape orientation (0) or either the
     * activity or the context configuration reports orientation 2; any error leaves the answer
     * false.
     */
    public final boolean isOrientationLandscape() {
        boolean landscape = false;

        try {
            // The activity is looked up once from the context and cached for later calls and for
            // touch handling.
            if (this.activity == null) {
                this.activity = DensityUtil2.getActivity(this.context);
            }

            if (this.activity != null && this.activity.getRequestedOrientation() == 0 || this.activity != null && this.activity.getResources().getConfiguration().orientation == 2 || this.context != null && this.context.getResources().getConfiguration().orientation == 2) {
                landscape = true;
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "BaseNaviView", "isLandscape");
            e.printStackTrace();
        }

        return landscape;
    }

    /**
     * Non-positive ratios keep the previous value. With a laid-out view of 1080 by 1600 px and
     * ratios 0.5 and 0.75 the car point is (540, 1200); before layout the ratios are only stored.
     */
    public final void setCustomizedLockCenter(double ratioX, double ratioY) {
        try {
            int height = this.mapView.getHeight();
            int width = this.mapView.getWidth();
            if (ratioX > 0.0D) {
                this.lockCenterRatioX = ratioX;
            }

            if (ratioY > 0.0D) {
                this.lockCenterRatioY = ratioY;
            }

            if (height > 0 && width > 0) {
                this.map.setPointToCenter((int)((double)width * this.lockCenterRatioX), (int)((double)height * this.lockCenterRatioY));
                this.naviListener.updateLockCenter();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "setCustomizedLockCenter");
        }

    }

    /**
     * Entering overview unlocks the car, and setCarLock reads the already-updated flag so show
     * mode becomes 2; leaving it only recomputes show mode from the current lock state.
     */
    private void setRouteOverviewNow(boolean overview) {
        try {
            if (this.routeOverviewNow != overview) {
                this.routeOverviewNow = overview;
                if (overview) {
                    this.setCarLock(false);
                } else {
                    this.updateShowMode(this.carLocked, false);
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "BaseNaviView", "setIsRouteOverviewNow");
        }

    }

    /**
     * Overview wins over lock: overview gives 2, else locked gives 1, else 3; listeners are told
     * only when the value changes.
     */
    private void updateShowMode(boolean locked, boolean overview) {
        byte mode;
        if (overview) {
            mode = 2;
        } else if (locked) {
            mode = 1;
        } else {
            mode = 3;
        }

        if (this.showMode != mode) {
            this.showMode = mode;
            Iterator iterator = this.naviViewListeners.iterator();

            while(iterator.hasNext()) {
                AMapNaviViewListener listener = (AMapNaviViewListener)iterator.next();
                listener.onNaviViewShowMode(this.showMode);
            }
        }

    }

    /**
     * Only stores the bar; its visibility is decided later by updateTrafficBarVisibility, and the
     * second bar is never shown or hidden here.
     */
    public final void setTrafficProgressBar(TrafficProgressBar bar, boolean isMain) {
        try {
            if (isMain) {
                this.mainTrafficBar = bar;
            } else {
                this.secondTrafficBar = bar;
            }

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "setTrafficProgressBar");
        }

    }

    /**
     * Manual zoom unlocks first, which starts the auto-lock timer if enabled, then animates one
     * zoom step in.
     */
    public final void zoomIn() {
        try {
            this.setCarLock(false);
            this.map.animateCamera(CameraUpdateFactory.zoomIn());
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "zoomIn");
        }

    }

    public final void zoomOut() {
        try {
            this.setCarLock(false);
            this.map.animateCamera(CameraUpdateFactory.zoomOut());
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "zoomOut");
        }

    }

    public final boolean isRouteOverviewNow() {
        return this.routeOverviewNow;
    }

    /**
     * Only a change of the combined cross flag re-evaluates the compass and traffic bar and tells
     * the host listener, so repeated calls with the same value are cheap.
     */
    private void updateCrossState(boolean shown) {
        try {
            if (this.crossShown != shown) {
                this.crossShown = shown;
                this.updateCompassVisibility();
                this.updateTrafficBarVisibility();
                if (this.viewChangeListener != null) {
                    this.viewChangeListener.showOrHideCrossImage(this.crossShown);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "checkCrossView");
        }

    }

    /**
     * The main bar shows only with layout and traffic bar enabled, engine type 0, the car locked
     * and no junction image on screen; errors are reported without a stack trace.
     */
    private void updateTrafficBarVisibility() {
        try {
            if (this.mainTrafficBar != null) {
                if (this.viewOptions.isLayoutVisible() && this.viewOptions.isTrafficBarEnabled() && this.navi.getEngineType() == 0 && this.carLocked && !this.crossShown) {
                    this.mainTrafficBar.setVisibility(0);
                } else {
                    this.mainTrafficBar.setVisibility(8);
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "BaseNaviView", "updateTMCBarVisibility");
        }

    }

    /**
     * The traffic button is the inverse of the bar: it appears only while the car is unlocked and
     * the traffic layer option is on.
     */
    private void updateTrafficButtonVisibility() {
        if (this.trafficButton != null) {
            this.trafficButton.setVisibility(this.viewOptions.isTrafficLayerEnabled() && !this.carLocked ? 0 : 8);
        }

    }

    /**
     * The compass stays on whether locked or not and is hidden only while a junction image or
     * model cross is shown.
     */
    private void updateCompassVisibility() {
        if (this.directionView != null) {
            this.directionView.setVisibility(this.viewOptions.isCompassEnabled() && !this.crossShown ? 0 : 8);
        }

    }

    /**
     * The main lane view needs the option, a current lane image and a locked car; the alternate
     * lane view is handled directly by showLaneInfo and hideLaneInfo.
     */
    private void updateLaneInfoVisibility() {
        if (this.driveWayView != null) {
            this.driveWayView.setVisibility(this.viewOptions.isLayoutVisible() && this.viewOptions.isLaneInfoShow() && this.laneInfoShown && this.carLocked ? 0 : 8);
        }

    }

    /**
     * Called by the status bar time receiver so the day or night map type is re-checked as time
     * passes.
     */
    public final void onUpdate() {
        this.checkDayAndNight();
    }

    /**
     * Returns true after both the controller and the host listener have seen the marker, so the
     * map's default marker handling does not run.
     */
    public final boolean onMarkerClick(Marker marker) {
        try {
            if (this.naviListener != null) {
                this.naviListener.onMarkerClick(marker);
            }

            if (this.markerClickListener != null) {
                this.markerClickListener.onMarkerClick(marker);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "BaseNaviView", "onMarkerClick");
        }

        return true;
    }

    public final void onPolylineClick(Polyline polyline) {
        try {
            if (this.naviListener != null) {
                this.naviListener.onPolylineClick(polyline);
            }

            if (this.polylineClickListener != null) {
                this.polylineClickListener.onPolylineClick(polyline);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e, "BaseNaviView", "onPolylineClick");
        }

    }

    public final void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public final void setOnPolylineClickListener(AMap.OnPolylineClickListener listener) {
        this.polylineClickListener = listener;
    }

    public final void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public final void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public final void setOnMapTouchListener(AMap.OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    public final float getNaviZoom() {
        return this.naviZoom;
    }

    /**
     * Clamps to 14..18 before storing: 12 becomes 14, 19.5 becomes 18, and 16.7 stays 16.7 as
     * naviZoom while lockZoom and the option zoom get 16; the camera itself is not moved here.
     */
    public final void setNaviZoom(float zoom) {
        if (zoom < 14.0F) {
            zoom = 14.0F;
        }

        try {
            this.naviZoom = zoom > 18.0F ? 18.0F : zoom;
            this.lockZoom = (int)this.naviZoom;
            this.viewOptions.setZoom(this.lockZoom);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "setZoom");
        }

    }

    public final void setTrafficButtonView(TrafficButtonView button, boolean isMain) {
        if (button != null) {
            try {
                button.setOnClickListener(this);
                if (isMain) {
                    this.trafficButton = button;
                } else {
                    this.trafficButtonAlt = button;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, "BaseNaviView", "setTrafficButtonView");
            }
        }

    }

    /**
     * Both inner buttons go through zoomIn and zoomOut, so pressing either unlocks the car;
     * onCameraChange later enables or disables them at zoom 20 and 3.
     */
    public final void setZoomButtonView(ZoomButtonView button, boolean isMain) {
        if (button != null) {
            try {
                button.getZoomInBtn().setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        BaseNaviView.this.zoomIn();
                    }
                });
                button.getZoomOutBtn().setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        BaseNaviView.this.zoomOut();
                    }
                });
                if (isMain) {
                    this.zoomButton = button;
                } else {
                    this.zoomButtonAlt = button;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, "BaseNaviView", "setZoomButtonView");
            }
        }

    }

    /**
     * The button gets the shared click handler for toggling overview and a long-click binding that
     * also receives the lock handler.
     */
    public final void setOverviewButtonView(OverviewButtonView button, boolean isMain) {
        if (button != null) {
            try {
                button.setOnClickListener(this);
                DensityUtil2.bindLongClick(this.lockHandler, button, this);
                if (isMain) {
                    this.overviewButton = button;
                } else {
                    this.overviewButtonAlt = button;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, "BaseNaviView", "setOverviewButtonView");
            }
        }

    }

    /**
     * Only the main compass reacts to clicks; the alternate one is just rotated in onCameraChange.
     */
    public final void setDirectionView(DirectionView view, boolean isMain) {
        if (view != null) {
            try {
                if (isMain) {
                    this.directionView = view;
                    this.directionView.setOnClickListener(this);
                } else {
                    this.directionViewAlt = view;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, "BaseNaviView", "setDirectionView");
            }
        }

    }

    public final void setDriveWayView(DriveWayView view, boolean isMain) {
        if (view != null) {
            try {
                if (isMain) {
                    this.driveWayView = view;
                } else {
                    this.driveWayViewAlt = view;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, "BaseNaviView", "setDriveWayView");
            }
        }

    }

    /**
     * The main view is the one sized by layoutIntersectionView and shown by
     * updateRealCrossVisibility; the other one receives the bitmap and is shown or hidden directly
     * in showCross and hideCross.
     */
    public final void setZoomInIntersectionView(ZoomInIntersectionView view, boolean isMain) {
        if (view != null) {
            try {
                if (isMain) {
                    this.intersectionView = view;
                } else {
                    this.crossImageView = view;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, "BaseNaviView", "setZoomInIntersectionView");
            }
        }

    }

    /**
     * Overlay toggles are passed to the controller when one exists; none of them change lock or
     * show mode.
     */
    public final void setCarOverlayVisible(boolean visible) {
        try {
            if (this.naviListener != null) {
                this.naviListener.setCarOverlayVisible(visible);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "setCarOverlayVisible");
        }
    }

    public final void setTrafficLightsVisible(boolean visible) {
        try {
            if (this.naviListener != null) {
                this.naviListener.setTrafficLightsVisible(visible);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "setTrafficLightsVisible");
        }
    }

    public final void showArrowOnRoute(boolean show) {
        try {
            if (this.naviListener != null) {
                this.naviListener.showArrowOnRoute(show);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "showArrowOnRoute");
        }
    }

    public final void setRouteMarkerVisible(boolean startVisible, boolean wayVisible, boolean endVisible) {
        try {
            if (this.naviListener != null) {
                this.naviListener.setRouteMarkerVisible(startVisible, wayVisible, endVisible);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "setRouteMarkerVisible");
        }
    }

    /**
     * With no custom style, a forced night option sets type 3, automatic night mode picks 3 or 4
     * from DayNightUtil.isNight, and otherwise type 4 is used; the type is set only when it
     * differs, so repeated checks do not reset the map.
     */
    public final void checkDayAndNight() {
        try {
            if (this.map != null && TextUtils.isEmpty(this.viewOptions.getCustomMapStylePath())) {
                if (this.viewOptions.isNaviNight()) {
                    if (this.map.getMapType() != 3) {
                        this.map.setMapType(3);
                    }
                } else if (this.viewOptions.isAutoNaviViewNightMode()) {
                    if (DayNightUtil.isNight()) {
                        if (this.map.getMapType() != 3) {
                            this.map.setMapType(3);
                        }
                    } else if (this.map.getMapType() != 4) {
                        this.map.setMapType(4);
                    }
                } else if (this.map.getMapType() != 4) {
                    this.map.setMapType(4);
                }

                boolean isDayMap;
                // Day mode is read back from the map type actually in effect, which the code
                // treats as day only for type 4.
                if (this.map.getMapType() == 4) {
                    isDayMap = true;
                } else {
                    isDayMap = false;
                }

                // dayMode starts true, so the first check on a day map notifies nobody; a switch
                // updates the controller's night style and gives each listener the new map type.
                if (this.dayMode != isDayMap) {
                    this.dayMode = isDayMap;
                    this.naviListener.setNightMode(!this.dayMode);
                    Iterator iterator = this.naviViewListeners.iterator();

                    while(iterator.hasNext()) {
                        AMapNaviViewListener listener = (AMapNaviViewListener)iterator.next();
                        listener.onMapTypeChanged(this.map.getMapType());
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "checkDayAndNight");
        }
    }

    /**
     * A null lane info is ignored. The alternate lane view is shown at once, while the main one
     * only gets the bitmap and waits for updateLaneInfoVisibility.
     */
    public final void showLaneInfo(AMapLaneInfo info) {
        if (info != null) {
            try {
                if (this.driveWayViewAlt != null) {
                    this.driveWayViewAlt.loadDriveWayBitmap(info);
                    this.driveWayViewAlt.setVisibility(0);
                }

                if (this.driveWayView != null) {
                    this.driveWayView.loadDriveWayBitmap(info);
                }

                this.laneInfoShown = true;
                this.updateLaneInfoVisibility();
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, "BaseNaviView", "setMonitorBitmap");
            }
        }

    }

    public final void hideLaneInfo() {
        try {
            if (this.driveWayViewAlt != null) {
                this.driveWayViewAlt.setVisibility(8);
            }

            this.laneInfoShown = false;
            this.updateLaneInfoVisibility();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.report(e, "BaseNaviView", "hideLaneInfo");
        }

    }

    public final void setNaviSpeed(TextView view) {
        this.speedView = view;
    }

    /**
     * Text is dropped silently until a speed view is attached with setNaviSpeed.
     */
    public final void setSpeed(String speed) {
        if (this.speedView != null) {
            this.speedView.setText(speed);
        }

    }

    public final void setSpeedViewVisibility(int visibility) {
        if (this.speedView != null) {
            this.speedView.setVisibility(visibility);
        }

    }

    /**
     * Sizes the junction widgets for the given width and height: landscape uses the left half
     * below a top margin, portrait uses full width and 40 percent of the height; a height of 2000
     * px gives an 800 px image.
     */
    public final void layoutIntersectionView(boolean isLandscape, int width, int height) {
        if (this.viewOptions.isRealCrossDisplayShow()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.intersectionView.getLayoutParams();
            if (isLandscape) {
                layoutParams.width = width / 2 - DensityUtil2.dp2px(this.context, 10);
                // -1 is MATCH_PARENT, so the landscape image fills the height between its margins.
                layoutParams.height = -1;
                layoutParams.topMargin = DensityUtil2.dp2px(this.context, 84);
                layoutParams.bottomMargin = DensityUtil2.dp2px(this.context, 10);
            } else {
                layoutParams.width = -1;
                layoutParams.height = (int)((double)height * 0.4D);
                layoutParams.topMargin = DensityUtil2.dp2px(this.context, 50);
            }

            this.intersectionView.setLayoutParams(layoutParams);
        }

        if (this.viewOptions.isModelCrossDisplayShow()) {
            if (isLandscape) {
                // A rectangle from the options overrides the computed model-cross area for that
                // orientation.
                Rect landscapeCross = this.viewOptions.getLandscapeCross();
                if (landscapeCross != null) {
                    this.crossAttr.stAreaRect = landscapeCross;
                } else {
                    // The bottom edge is moved up by how much the given height exceeds this view's
                    // own height, so the area ends inside the view.
                    int heightOffset = height - this.getHeight();
                    this.crossAttr.stAreaRect = new Rect(DensityUtil2.dp2px(this.context, 10), DensityUtil2.dp2px(this.context, 84), (int)((double)width * 0.5D), height - DensityUtil2.dp2px(this.context, 10) - heightOffset);
                }
            } else {
                Rect verticalCross = this.viewOptions.getVerticalCross();
                if (verticalCross != null) {
                    this.crossAttr.stAreaRect = verticalCross;
                } else {
                    this.crossAttr.stAreaRect = new Rect(DensityUtil2.dp2px(this.context, 10), DensityUtil2.dp2px(this.context, 50), width - DensityUtil2.dp2px(this.context, 10), (int)((double)height * 0.4D) + DensityUtil2.dp2px(this.context, 50));
                }
            }

            // A cross already held is drawn again so the new area rectangle takes effect at once.
            if (this.modelCross != null) {
                this.showModeCross(this.modelCross);
            }
        }

    }

    /**
     * Stores the padding for later overviews; if overview is on, it is redone through the handler
     * so the fit runs on the main thread after the current call returns.
     */
    public final void setMapViewPadding(Rect padding) {
        this.mapPadding = padding;
        if (this.routeOverviewNow) {
            this.lockHandler.post(new Runnable() {
                public final void run() {
                    BaseNaviView.this.displayOverview();
                }
            });
        }

    }

    /**
     * Runs on the main looper and holds the view only weakly, so a pending delayed re-lock does
     * not keep a discarded view alive.
     */
    static final class LockHandler extends Handler {
        private WeakReference<BaseNaviView> viewRef;

        LockHandler(BaseNaviView view) {
            super(Looper.getMainLooper());
            this.viewRef = new WeakReference(view);
        }

        public final void handleMessage(Message message) {
            try {
                BaseNaviView view = (BaseNaviView)this.viewRef.get();
                if (view != null) {
                    // Message 0 is the auto-lock timeout scheduled by setCarLock and
                    // checkViewOptions; other message codes are ignored.
                    switch(message.what) {
                        case 0:
                            view.setCarLock(true);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorReporter.report(e, "BaseNaviView", "handleMessage(android");
            }

        }
    }
}
