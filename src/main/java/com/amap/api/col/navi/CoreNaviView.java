/*
 * Hosts a TextureMapView and drives a native navigation view manager that draws route, car,
 * widgets and overlays on top of that map. The constructor builds the map, installs a renderer
 * whose onDrawFrame runs native pre-frame tasks, and pushes widget and style defaults. onMapLoaded
 * applies the view options, binds this view in CoreViewRegistry and activates the native manager
 * with the map's native controller, setting mapReady; deactivateView and onDestroy undo this.
 * Touches, overview requests and navi-mode changes all pass through setCarLock and
 * setRouteOverview into updateShowMode, which tells native and listeners the show mode. A
 * main-looper handler re-locks the car after a delay when auto-lock is on.
 */
package com.amap.api.col.navi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CustomRenderer;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.MyTrafficStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.MyNaviViewListener;
import com.amap.api.navi.view.AbstractNaviView;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.amap.api.navi.view.statusbar.StatusBarTimeBroadcastReceiver;
import com.autonavi.ae.maps.CoreMapViewPadding;
import com.autonavi.ae.maps.CoreRouteDashedLineColor;
import com.autonavi.ae.maps.CoreRouteGreyColor;
import com.autonavi.ae.maps.CoreRouteTrafficStatusColor;
import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieObserver;
import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieViewManager;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CoreNaviView extends AbstractNaviView {
    private GestureDetector gestureDetector;
    protected AMap map;
    protected AMapNavi naviEngine;
    private AMapNaviCoreEyrieObserver eyrieObserver = null;
    private TextureMapView mapView = null;
    private AMapNaviCoreEyrieViewManager coreViewManager = null;
    /**
     * Starts at -1, which no computed mode equals, so the first updateShowMode call always pushes
     * a mode to native and to listeners.
     */
    private int showMode = -1;
    /**
     * Only 0 or 1 is ever stored, because setNaviMode rejects other values.
     */
    private int naviMode = 0;
    private boolean carLocked = true;
    protected boolean routeOverview = false;
    protected boolean nightMode = false;
    protected Activity activity = null;
    protected Context context = null;
    protected AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    protected List<AMapNaviViewListener> viewListeners = new ArrayList();
    /**
     * Car anchor as fractions of view width and height. Besides feeding the native anchor,
     * lockCenterX positions the lane widget and both ratios are copied into every padding update.
     */
    private float lockCenterX = 0.5f;
    private float lockCenterY = 0.6666667f;
    protected boolean arrivedEnd = false;
    /**
     * Volatile because it is read on the GL thread in onDrawFrame and in runnables posted to the
     * main thread, and written under the class lock.
     */
    private volatile boolean mapReady = false;
    /**
     * Set once in onDestroy and never cleared, so a map-loaded callback that arrives afterwards
     * does nothing.
     */
    private volatile boolean destroyed = false;
    private StatusBarTimeBroadcastReceiver timeReceiver = null;
    /**
     * Created in the constructor; carries the delayed re-lock message 1 and the posted animation
     * runnables, all of which onDestroy removes.
     */
    private ViewHandler handler = null;

    public CoreNaviView(Context context) {
        super(context);
        // The context has to be an Activity, otherwise this cast throws ClassCastException; the
        // Activity is later handed to handleMapTouch in onTouch.
        this.activity = (Activity) context;
        this.context = context;
        MapsInitializer.setPolyline2Enable(false);
        this.naviEngine = AMapNavi.getInstance(this.context);
        this.coreViewManager = new AMapNaviCoreEyrieViewManager();
        // The map view gets the application context, while the GestureDetector and the display
        // metrics use the context passed in.
        this.mapView = new TextureMapView(this.context.getApplicationContext());
        addView(this.mapView);
        this.map = this.mapView.getMap();
        // This renderer is the only hook from the map's GL thread into this class; the other three
        // callbacks are left empty.
        this.map.setCustomRenderer(new CustomRenderer() {
            @Override
            public final void OnMapReferencechanged() {
            }

            @Override
            public final void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
            }

            @Override
            public final void onSurfaceChanged(GL10 gl10, int width, int height) {
            }

            @Override
            public final void onDrawFrame(GL10 gl10) {
                // onDrawFrame runs on the GL thread, so the native pre-frame work runs here with
                // the GL context current, before the frame is drawn.
                if (CoreNaviView.this.mapReady) {
                    CoreNaviView.this.performRenderTasks();
                }
            }
        });
        // Traffic colours are ARGB hex strings parsed by Color.parseColor, so the first byte of
        // each is alpha.
        MyTrafficStyle myTrafficStyle = new MyTrafficStyle();
        myTrafficStyle.setRatio(0.7f);
        myTrafficStyle.setSmoothColor(Color.parseColor("#CC80CD65"));
        myTrafficStyle.setCongestedColor(Color.parseColor("#F2CB7257"));
        myTrafficStyle.setSlowColor(Color.parseColor("#F2D5C247"));
        myTrafficStyle.setSeriousCongestedColor(Color.parseColor("#CCA52A2A"));
        this.map.setMyTrafficStyle(myTrafficStyle);
        this.map.getUiSettings().setZoomControlsEnabled(false);
        this.map.setNaviLabelEnable(true, 10, 0);
        // These registrations route the map's load, camera, touch, marker and polyline callbacks
        // into this view's own overrides.
        this.map.addOnMapLoadedListener(this);
        this.map.addOnCameraChangeListener(this);
        this.map.addOnMapTouchListener(this);
        this.map.addOnMarkerClickListener(this);
        this.map.addOnPolylineClickListener(this);
        this.timeReceiver = StatusBarTimeBroadcastReceiver.getInstance();
        this.handler = new ViewHandler(this);
        // The observer has to exist before nativeInit, which receives it; the gesture detector is
        // ready before any touch can arrive.
        this.eyrieObserver = new NaviEyrieObserver(this.context, this);
        this.gestureDetector = new GestureDetector(this.context, new GestureListener());
        if (this.coreViewManager != null) {
            this.coreViewManager.nativeInit(this.eyrieObserver);
        }
        // Defaults are pushed to native right after nativeInit; every setter used here does
        // nothing if coreViewManager is null.
        setTmcWidgetEffective(true);
        setLaneWidgetEffective(true);
        // The speed widget is enabled only while the engine's navi type equals 1; onNaviStart
        // repeats the same test.
        boolean speedWidgetEffective = 1 == this.naviEngine.getNaviType();
        setSpeedWidgetEffective(speedWidgetEffective);
        setCarVisible(true);
        setTrafficLightsVisible(true);
        setRouteAnnotation(true, true, true);
        // Route line width of 24 dp converted to pixels, for example 48 px at density 2.
        setLineWidth(DensityUtil2.dpToPx(this.context, 24));
        float screenDensity = this.context.getResources().getDisplayMetrics().density;
        if (this.coreViewManager != null) {
            this.coreViewManager.setScreenScale(screenDensity);
        }
        if (this.coreViewManager != null) {
            this.coreViewManager.setCarCompassRadius(48);
        }
        if (this.coreViewManager != null) {
            this.coreViewManager.setVectorlineWidth(2);
        }
        if (this.coreViewManager != null) {
            this.coreViewManager.setTMCRouteStatusColor(4278227455L, 4278237727L, 4294949376L, 4294122784L, 4289202443L);
        }
        if (this.coreViewManager != null) {
            this.coreViewManager.setTMCStyle(4291940817L, 3, 35, 35, 3, 31, 19);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        this.mapView.onCreate(bundle);
    }

    /**
     * Runs on map load, just before checkViewOptions. The cross widget, camera tilt and
     * leader-line colour are set here and not by setViewOptions. A leader-line colour of -1 leaves
     * the native colour unchanged.
     */
    protected void applyViewOptions() {
        setCrossWidgetEffective(this.viewOptions.isEyrieCrossDisplay());
        setCameraDegree((float) this.viewOptions.getTilt());
        int leaderLineColor = this.viewOptions.getLeaderLineColor();
        if (leaderLineColor != -1 && this.coreViewManager != null) {
            this.coreViewManager.setVectorlineColor(leaderLineColor);
        }
        setForeground();
    }

    /**
     * Encodes the bitmap as PNG into memory; the quality value 100 is ignored because PNG is
     * lossless. A null bitmap throws NullPointerException.
     */
    protected static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public boolean isArrivedEnd() {
        return this.arrivedEnd;
    }

    @Override
    public void layoutTMC(boolean z, int width, int height) {
        // Frame id 1 is the TMC bar. It is 13 dp wide and sits 15 dp from the right edge. At
        // density 2 with width=1080, barWidth=26 and x = 1080-26-30 = 1024.
        int barWidth = DensityUtil2.dpToPx(this.context, 13);
        // With z true the bar starts 33 dp from the top and its height is the view height less 154
        // dp; otherwise it starts at 140 dp and its height loses 350 dp.
        if (z) {
            setWidgetFrame(1, (width - barWidth) - DensityUtil2.dpToPx(this.context, 15), DensityUtil2.dpToPx(this.context, 33), barWidth, height - DensityUtil2.dpToPx(this.context, 154));
        } else {
            setWidgetFrame(1, (width - barWidth) - DensityUtil2.dpToPx(this.context, 15), DensityUtil2.dpToPx(this.context, 140), barWidth, height - DensityUtil2.dpToPx(this.context, 350));
        }
    }

    @Override
    public void layoutSpeed(boolean z, boolean z2, int width) {
        // Frame id 4 holds a 60 by 60 dp widget. z picks a pair of placements and z2 picks one of
        // that pair, giving four fixed positions.
        int speedWidth = DensityUtil2.dpToPx(this.context, 60);
        int speedHeight = DensityUtil2.dpToPx(this.context, 60);
        if (z) {
            if (z2) {
                // Placed 14 dp to the right of the horizontal midpoint of width.
                setWidgetFrame(4, DensityUtil2.dpToPx(this.context, 14) + (width / 2), DensityUtil2.dpToPx(this.context, 33), speedWidth, speedHeight);
                return;
            } else {
                setWidgetFrame(4, DensityUtil2.dpToPx(this.context, 11), DensityUtil2.dpToPx(this.context, 66), speedWidth, speedHeight);
                return;
            }
        }
        if (z2) {
            // At density 2 this puts the widget at x=388, y=66 regardless of width.
            setWidgetFrame(4, DensityUtil2.dpToPx(this.context, 194), DensityUtil2.dpToPx(this.context, 33), speedWidth, speedHeight);
        } else {
            setWidgetFrame(4, DensityUtil2.dpToPx(this.context, 11), DensityUtil2.dpToPx(this.context, 140), speedWidth, speedHeight);
        }
    }

    @Override
    public void resetLaneInfoLocation(boolean z, boolean z2, int width, int height) {
        // Frame id 2 is a 196 by 51 dp widget. z2 is tested before z, so when both are true the
        // anchor-centred placement wins.
        int laneWidth = DensityUtil2.dpToPx(this.context, 196);
        int laneHeight = DensityUtil2.dpToPx(this.context, 51);
        if (z2) {
            // Centred on the lock anchor. With width=1080, lockCenterX=0.5 and laneWidth=392
            // (density 2), x = 540-196 = 344.
            setWidgetFrame(2, (int) ((width * this.lockCenterX) - (laneWidth / 2)), DensityUtil2.dpToPx(this.context, 33), laneWidth, laneHeight);
        } else if (z) {
            // height/10 truncates before the multiply. For height=1925, (192*4) = 768, then 43 dp is
            // added and the widget height is subtracted.
            setWidgetFrame(2, (width - laneWidth) / 2, DensityUtil2.dpToPx(this.context, 43) + (((height / 10) * 4) - laneHeight), laneWidth, laneHeight);
        } else {
            // Centred horizontally: at width 1080 and density 2, x = (1080-392)/2 = 344, placed
            // 140 dp from the top.
            setWidgetFrame(2, (width - laneWidth) / 2, DensityUtil2.dpToPx(this.context, 140), laneWidth, laneHeight);
        }
    }

    @Override
    public void layoutIntersectionView(boolean isLandscape, int width, int height) {
        if (isLandscape) {
            // Frame id 3. In landscape the frame spans half the width plus 5 dp, so width 1920 at
            // density 2 gives 970 px, and it runs from 81 dp down to the bottom.
            setWidgetFrame(3, DensityUtil2.dpToPx(this.context, 3), DensityUtil2.dpToPx(this.context, 81), (width / 2) + DensityUtil2.dpToPx(this.context, 5), height - DensityUtil2.dpToPx(this.context, 81));
        } else {
            // Frame id 3. In this branch the frame height is 40% of height, truncated to int.
            setWidgetFrame(3, DensityUtil2.dpToPx(this.context, 3), DensityUtil2.dpToPx(this.context, 51), width - DensityUtil2.dpToPx(this.context, 5), (int) (height * 0.4d));
        }
    }

    /**
     * Reads the map view's laid-out size, so both getters return 0 before the first layout pass.
     */
    public final int getMapWidth() {
        return this.mapView.getWidth();
    }

    public final int getMapHeight() {
        return this.mapView.getHeight();
    }

    @Override
    public AMapNaviViewOptions getViewOptions() {
        return this.viewOptions;
    }

    @Override
    public void setViewOptions(AMapNaviViewOptions aMapNaviViewOptions) {
        // A null argument is ignored and the previous options stay in force; otherwise the object
        // is kept by reference, so later changes to it show up in later reads here.
        if (aMapNaviViewOptions != null) {
            this.viewOptions = aMapNaviViewOptions;
            checkViewOptions();
        }
    }

    @Override
    public void checkViewOptions() {
        // Pushes each option to native. The backup route is shown only when auto-draw and the
        // backup overlay are both true, so auto-draw false hides both routes. Ends by
        // re-evaluating the map style.
        setAutoZoom(this.viewOptions.isAutoChangeZoom());
        setCameraBubbleVisible(this.viewOptions.isCameraBubbleShow());
        setTurnArrowVisible(this.viewOptions.isNaviArrowVisible());
        boolean isAfterRouteAutoGray = this.viewOptions.isAfterRouteAutoGray();
        if (this.coreViewManager != null) {
            this.coreViewManager.setShowGreyAfterPass(isAfterRouteAutoGray);
        }
        setVectorlineVisible(this.viewOptions.isLeaderLineEnabled());
        boolean isAutoDrawRoute = this.viewOptions.isAutoDrawRoute();
        if (this.coreViewManager != null) {
            this.coreViewManager.setShowRoute(isAutoDrawRoute);
        }
        boolean showBackupRoute = this.viewOptions.isAutoDrawRoute() && this.viewOptions.isDrawBackUpOverlay();
        if (this.coreViewManager != null) {
            this.coreViewManager.switchShowBackupRoute(showBackupRoute);
        }
        updateDayNightMode();
    }

    @Override
    public void updateDayNightMode() {
        // A non-empty custom style path overrides day/night switching and also unregisters the
        // time callback; only with no path and auto night mode on does this view stay registered
        // for time changes.
        String customMapStylePath = this.viewOptions.getCustomMapStylePath();
        if (TextUtils.isEmpty(customMapStylePath)) {
            checkDayAndNight();
        } else {
            this.map.setCustomMapStyle(new CustomMapStyleOptions().setEnable(true).setStyleDataPath(customMapStylePath));
        }
        if (TextUtils.isEmpty(customMapStylePath) && this.viewOptions.isAutoNaviViewNightMode()) {
            this.timeReceiver.addOnTimeChangeCallBack(this.context, this);
        } else {
            this.timeReceiver.removeOnTimeChangeCallBack(this.context, this);
        }
    }

    @Override
    public void setTrafficLine(boolean enabled) {
        // The option is stored as well, so later reads of viewOptions match the map.
        if (this.viewOptions != null) {
            this.viewOptions.setTrafficLine(enabled);
        }
        this.map.setTrafficEnabled(enabled);
    }

    @Override
    public void updateAutoChangeZoom() {
        setAutoZoom(this.viewOptions.isAutoChangeZoom());
    }

    @Override
    public void setCarLock(boolean locked) {
        // Listeners hear onLockMap only when the lock state actually changes, but the show mode is
        // recomputed on every call.
        if (this.carLocked != locked) {
            for (AMapNaviViewListener aMapNaviViewListener : this.viewListeners) {
                aMapNaviViewListener.onLockMap(locked);
            }
        }
        // carLocked is updated before setRouteOverview runs, so the show mode it computes uses the
        // new lock state.
        this.carLocked = locked;
        updateShowMode(locked, this.routeOverview);
        // Locking always ends overview. Unlocking with auto-lock removes any pending message 1 and
        // schedules a new one, so repeated unlocks keep pushing the re-lock back by
        // getLockMapDelayed milliseconds.
        if (locked) {
            setRouteOverview(false);
        } else if (this.viewOptions.isAutoLockCar()) {
            this.handler.removeMessages(1);
            this.handler.sendEmptyMessageDelayed(1, this.viewOptions.getLockMapDelayed());
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Every touch event, including up and cancel, ends overview and unlocks the car, so the
        // auto-lock delay counts from the last event received.
        DensityUtil2.handleMapTouch(this.activity, this.map, motionEvent);
        setRouteOverview(false);
        setCarLock(false);
        // down -> 0, up -> 1, cancel -> 3, anything else -> 5
        int action = motionEvent.getAction() == 0 ? 0 : 1 == motionEvent.getAction() ? 1 : 3 == motionEvent.getAction() ? 3 : 5;
        // ACTION_MOVE, and multi-touch pointer actions whose value carries a pointer index, all
        // reach native as 5.
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        if (this.coreViewManager != null) {
            this.coreViewManager.onTouchEvent(x, y, action);
        }
        // Native sees the raw event before the gesture detector, whose taps and long presses then
        // call back into native through the handle methods.
        this.gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void setNaviMode(int mode) {
        // Values other than 0 or 1, and repeats of the current mode, are ignored. A change locks
        // the car, then maps mode 0 to tracking mode 1 and mode 1 to tracking mode 0 before
        // notifying listeners.
        if (mode == 1 || mode == 0) {
            if (mode != this.naviMode) {
                this.naviMode = mode;
                setCarLock(true);
                if (mode == 0) {
                    applyTrackingMode(1);
                } else {
                    applyTrackingMode(0);
                }
                for (AMapNaviViewListener aMapNaviViewListener : this.viewListeners) {
                    aMapNaviViewListener.onNaviMapMode(this.naviMode);
                }
            }
        }
    }

    @Override
    public int getNaviMode() {
        return this.naviMode;
    }

    @Override
    public void setZoomInIntersectionView(ZoomInIntersectionView zoomInIntersectionView, boolean isMain) {
        // The supplied view is hidden with GONE (8); the three setters after this do the same,
        // except setNaviSpeed, which uses INVISIBLE (4).
        if (zoomInIntersectionView != null) {
            zoomInIntersectionView.setVisibility(8);
        }
    }

    @Override
    public void setTrafficProgressBar(TrafficProgressBar trafficProgressBar, boolean isMain) {
        if (trafficProgressBar != null) {
            trafficProgressBar.setVisibility(8);
        }
    }

    @Override
    public void setDriveWayView(DriveWayView driveWayView, boolean isMain) {
        if (driveWayView != null) {
            driveWayView.setVisibility(8);
        }
    }

    @Override
    public void setNaviSpeed(TextView textView) {
        if (textView != null) {
            textView.setVisibility(4);
        }
    }

    @Override
    public void updateGPSStrength(boolean weak) {
    }

    @Override
    public void setCustomizedLockCenter(double ratioX, double ratioY) {
        // Doubles are narrowed to float. The stored ratios are reused by resetLaneInfoLocation and
        // setMapViewPadding; for example ratioY 0.5 moves the anchor from two-thirds down to
        // mid-height.
        this.lockCenterX = (float) ratioX;
        this.lockCenterY = (float) ratioY;
        float anchorX = this.lockCenterX;
        float anchorY = this.lockCenterY;
        if (this.coreViewManager != null) {
            this.coreViewManager.updateMapViewScreenAnchor(anchorX, anchorY);
        }
    }

    @Override
    public void setMapViewPadding(Rect rect) {
        // Each Rect field is copied as the padding on that side; a null rect throws
        // NullPointerException.
        CoreMapViewPadding coreMapViewPadding = new CoreMapViewPadding();
        coreMapViewPadding.paddingLeft = rect.left;
        coreMapViewPadding.paddingTop = rect.top;
        coreMapViewPadding.paddingRight = rect.right;
        coreMapViewPadding.paddingBottom = rect.bottom;
        coreMapViewPadding.widthProjectRatio = this.lockCenterX;
        coreMapViewPadding.heightProjectRatio = this.lockCenterY;
        if (this.coreViewManager != null) {
            this.coreViewManager.updateMapViewPadding(coreMapViewPadding);
        }
    }

    @Override
    public AMap getMap() {
        return this.map;
    }

    @Override
    public void addAMapNaviViewListener(AMapNaviViewListener aMapNaviViewListener) {
        // Null listeners and ones already present by equals are ignored, and notification follows
        // insertion order.
        if (aMapNaviViewListener != null && !this.viewListeners.contains(aMapNaviViewListener)) {
            this.viewListeners.add(aMapNaviViewListener);
        }
    }

    @Override
    public void setNaviViewChangeListener(AbstractNaviView.OnViewChangeListener onViewChangeListener) {
        // Forwarded to the observer created in the constructor, which holds the listener.
        if (this.eyrieObserver != null) {
            this.eyrieObserver.setEyrieViewChangeListener(onViewChangeListener);
        }
    }

    @Override
    public void displayOverview() {
        // Unlocking first means that, with auto-lock on, the delayed setCarLock(true) later also
        // leaves overview.
        setCarLock(false);
        setRouteOverview(true);
    }

    @Override
    public void recoverLockMode() {
        setCarLock(true);
    }

    @Override
    public void onUpdate() {
        checkDayAndNight();
    }

    @Override
    public void onMapLoaded() {
        // Options and listener callbacks run before activation, so native is configured before
        // mapReady lets frames reach it.
        if (!this.destroyed) {
            applyViewOptions();
            checkViewOptions();
            if (this.naviEngine != null) {
                this.naviEngine.refreshNaviInfo();
            }
            for (AMapNaviViewListener aMapNaviViewListener : this.viewListeners) {
                aMapNaviViewListener.onNaviViewLoaded();
            }
            // This lock is shared by all instances and by deactivateView. bindView may call
            // deactivateView on the previously bound view, and re-entering the same monitor on
            // this thread is allowed because Java monitors are reentrant. mapReady makes a
            // repeated load callback a no-op.
            synchronized (CoreNaviView.class) {
                if (!this.mapReady) {
                    CoreViewRegistry.getInstance(this.context).bindView(this);
                    long nativeMapController = this.map.getNativeMapController();
                    if (this.coreViewManager != null) {
                        this.coreViewManager.activate(nativeMapController);
                    }
                    // Set last, so onDrawFrame and posted animation runnables call native only
                    // after activate has run.
                    this.mapReady = true;
                }
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only listeners that are MyNaviViewListener instances receive camera changes.
        for (AMapNaviViewListener aMapNaviViewListener : this.viewListeners) {
            if (aMapNaviViewListener instanceof MyNaviViewListener) {
                ((MyNaviViewListener) aMapNaviViewListener).onCameraChange(cameraPosition);
            }
        }
    }

    @Override
    public void onResume() {
        // The map view resumes before native returns to foreground; onPause reverses this, sending
        // native to background before pausing the map.
        this.mapView.onResume();
        setForeground();
    }

    @Override
    public void onPause() {
        if (this.coreViewManager != null) {
            this.coreViewManager.setBackground();
        }
        this.mapView.onPause();
    }

    public final void deactivateView() {
        // Does nothing unless mapReady. Called from onDestroy and by the registry when another
        // view binds or on release; clearing mapReady stops both GL-thread and posted native
        // calls.
        synchronized (CoreNaviView.class) {
            if (this.mapReady) {
                CoreViewRegistry.getInstance(this.context).unbindView();
                if (this.coreViewManager != null) {
                    this.coreViewManager.deactivate();
                }
                this.mapReady = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        // destroyed is set first so a late onMapLoaded cannot reactivate, and deactivation runs
        // before nativeDestroy.
        this.destroyed = true;
        deactivateView();
        if (this.coreViewManager != null) {
            this.coreViewManager.nativeDestroy();
        }
        this.mapView.onDestroy();
        removeAllViews();
        // Drops any pending re-lock message and any posted animation runnables.
        this.handler.removeCallbacksAndMessages(null);
        if (this.timeReceiver != null) {
            this.timeReceiver.removeOnTimeChangeCallBack(this.context, this);
        }
    }

    @Override
    public boolean isRouteOverviewNow() {
        return this.routeOverview;
    }

    public final boolean isCarLocked() {
        return this.carLocked;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Any Throwable is printed and reported instead of reaching the caller.
        try {
            this.mapView.onSaveInstanceState(bundle);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorReporter.reportException(e, "AMapNaviCoreEyrieView", "onSaveInstanceState");
        }
    }

    private void setRouteOverview(boolean overview) {
        // Does nothing when the state is unchanged, so listeners are not told twice.
        if (this.routeOverview != overview) {
            this.routeOverview = overview;
            updateShowMode(this.carLocked, overview);
        }
    }

    // show mode: 2 = route overview, 1 = car locked, 3 = free browsing
    private void updateShowMode(boolean locked, boolean overview) {
        int mode;
        // Overview takes precedence over lock: locked=true with overview=true gives 2, and
        // locked=false with overview=false gives 3.
        if (overview) {
            mode = 2;
        } else {
            mode = locked ? 1 : 3;
        }
        // Native and listeners are told only when the mode differs from the last one sent.
        if (this.showMode != mode) {
            this.showMode = mode;
            applyShowMode(this.showMode);
            for (AMapNaviViewListener aMapNaviViewListener : this.viewListeners) {
                aMapNaviViewListener.onNaviViewShowMode(mode);
            }
        }
    }

    @Override
    public void checkDayAndNight() {
        // Map type 3 is treated as night and 4 as day. A forced night option wins, then auto mode
        // follows DayNightUtil.isNight(), otherwise day is used. Since nightMode starts false, a
        // first check that finds day notifies nobody.
        try {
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
            // Night is read back from the map instead of from the branch taken.
            boolean night = this.map.getMapType() == 3;
            if (this.nightMode != night) {
                this.nightMode = night;
                if (this.coreViewManager != null) {
                    this.coreViewManager.updateMapViewIsNight(night);
                }
                for (AMapNaviViewListener aMapNaviViewListener : this.viewListeners) {
                    aMapNaviViewListener.onMapTypeChanged(this.map.getMapType());
                }
            }
        } catch (Throwable e) {
            // A failure is printed and reported, leaving nightMode as it was before the call.
            e.printStackTrace();
            ErrorReporter.reportException(e, "AMapNaviCoreEyrieView", "checkDayAndNight");
        }
    }

    @Override
    public void onNaviStart() {
        // Clears the arrival flag and restores the overlays that onArrivedEnd hides.
        this.arrivedEnd = false;
        setVectorlineVisible(this.viewOptions.isLeaderLineEnabled());
        setTurnArrowVisible(this.viewOptions.isNaviArrowVisible());
        setCameraBubbleVisible(this.viewOptions.isCameraBubbleShow());
        setTrafficLightsVisible(true);
        setRouteAnnotation(true, true, true);
        boolean speedWidgetEffective = 1 == this.naviEngine.getNaviType();
        setSpeedWidgetEffective(speedWidgetEffective);
    }

    @Override
    public void onArrivedEnd() {
        this.arrivedEnd = true;
        setVectorlineVisible(false);
        setTurnArrowVisible(false);
        setCameraBubbleVisible(false);
        setTrafficLightsVisible(false);
        setRouteAnnotation(false, false, false);
    }

    public final void postAnimationBegin() {
        // mapReady is tested when the runnable runs on the main thread, not when posted, so work
        // queued before deactivation is skipped; onDestroy also removes anything still queued.
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                if (CoreNaviView.this.mapReady && CoreNaviView.this.coreViewManager != null) {
                    CoreNaviView.this.coreViewManager.beginAnimationTask();
                }
            }
        });
    }

    public final void postAnimationEnd() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                if (CoreNaviView.this.mapReady && CoreNaviView.this.coreViewManager != null) {
                    CoreNaviView.this.coreViewManager.endAnimationTask();
                }
            }
        });
    }

    /**
     * Called from onDrawFrame on the GL thread, and only while mapReady holds.
     */
    public final void performRenderTasks() {
        if (this.coreViewManager != null) {
            this.coreViewManager.performTasksBeforeFrameRendering();
        }
    }

    private void applyTrackingMode(int trackingMode) {
        if (this.coreViewManager != null) {
            this.coreViewManager.switchTrackingMode(trackingMode);
        }
    }

    private void applyShowMode(int mode) {
        if (this.coreViewManager != null) {
            this.coreViewManager.switchShowMode(mode);
        }
    }

    private void setAutoZoom(boolean enabled) {
        if (this.coreViewManager != null) {
            this.coreViewManager.switchAutoZoomMapLevel(enabled);
        }
    }

    private void setTurnArrowVisible(boolean visible) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setShowTurnArrow(visible);
        }
    }

    public final void setTurnArrow3D(boolean is3D) {
        if (this.coreViewManager != null) {
            // The arrow width is fixed at 80 whichever way is3D is set.
            this.coreViewManager.setTurnArrowIs3DAndWidth(is3D, 80.0f);
        }
    }

    public final void setTurnArrowColor(int color) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setTurnArrowColor(color);
        }
    }

    public final void setTurnArrowSideColor(int color) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setTurnArrowSideColor(color);
        }
    }

    public final void setCameraBubbleVisible(boolean visible) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setShowCamera(visible);
        }
    }

    private void setVectorlineVisible(boolean visible) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setShowVectorline(visible);
        }
    }

    public final void setTrafficLightsVisible(boolean visible) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setShowTrafficLights(visible);
        }
    }

    public final void setCarVisible(boolean visible) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setShowCar(visible);
        }
    }

    public final void setRouteAnnotation(boolean z, boolean z2, boolean z3) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setShowRouteAnnotation(z, z2, z3);
        }
    }

    public final void setLineWidth(float width) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setLineWidth(width);
        }
    }

    public final void setDashedLineColors(List<CoreRouteDashedLineColor> list) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setDashedLineColor(list);
        }
    }

    public final void setRouteGreyColors(List<CoreRouteGreyColor> list) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setRouteGreyColor(list);
        }
    }

    public final void setRouteStatusColors(List<CoreRouteTrafficStatusColor> list) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setRouteStatusColor(list);
        }
    }

    public final void setCustomRouteImage(int i, byte[] imageBytes, int i2, float f, float f2) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setCustomRouteImage(i, imageBytes, i2, f, f2);
        }
    }

    public final void setCameraDegree(float degree) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setCameraDegree(degree);
        }
    }

    public final void setTmcWidgetEffective(boolean effective) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setWidgetTMCEffective(effective);
        }
    }

    public final void setLaneWidgetEffective(boolean effective) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setWidgetLaneEffective(effective);
        }
    }

    public final void setCrossWidgetEffective(boolean effective) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setWidgetCrossEffective(effective);
        }
    }

    public final void setSpeedWidgetEffective(boolean effective) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setWidgetSpeedEffective(effective);
        }
    }

    /**
     * Frame ids 1 to 4 are set by layoutTMC, resetLaneInfoLocation, layoutIntersectionView and
     * layoutSpeed, with every coordinate already in pixels.
     */
    public final void setWidgetFrame(int frameId, int x, int y, int width, int height) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setWidgetFrame(frameId, x, y, width, height);
        }
    }

    private void setForeground() {
        if (this.coreViewManager != null) {
            this.coreViewManager.setForeground();
        }
    }

    public final void handleClick(float x, float y) {
        if (this.coreViewManager != null) {
            this.coreViewManager.onClick(x, y);
        }
    }

    public final void handleDoubleClick(float x, float y) {
        if (this.coreViewManager != null) {
            this.coreViewManager.onDoubleClick(x, y);
        }
    }

    public final void handleLongPress(float x, float y) {
        if (this.coreViewManager != null) {
            this.coreViewManager.onLongPress(x, y);
        }
    }

    /**
     * Forwards single taps, double taps and long presses to native. Every method returns false,
     * and onTouch ignores the detector's result anyway.
     */
    final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public final void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public final void onLongPress(MotionEvent motionEvent) {
            CoreNaviView.this.handleLongPress(motionEvent.getX(), motionEvent.getY());
        }

        @Override
        public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
            return false;
        }

        /**
         * Fires only once a double tap has been ruled out, so a double tap never also sends a
         * click.
         */
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            CoreNaviView.this.handleClick(motionEvent.getX(), motionEvent.getY());
            return false;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent motionEvent) {
            CoreNaviView.this.handleDoubleClick(motionEvent.getX(), motionEvent.getY());
            return false;
        }

        @Override
        public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
            return false;
        }
    }

    /**
     * Bound to the main looper so setCarLock runs on the UI thread; the weak reference keeps a
     * pending delayed message from holding the view alive.
     */
    static final class ViewHandler extends Handler {
        private WeakReference<CoreNaviView> viewRef;

        public ViewHandler(CoreNaviView coreNaviView) {
            super(Looper.getMainLooper());
            this.viewRef = new WeakReference<>(coreNaviView);
        }

        @Override
        public final void handleMessage(Message message) {
            try {
                // A view that has already been collected causes the message to be dropped.
                CoreNaviView coreNaviView = this.viewRef.get();
                if (coreNaviView != null) {
                    switch (message.what) {
                        // delayed automatic re-lock of the car position
                        case 1:
                            coreNaviView.setCarLock(true);
                            return;
                        default:
                            return;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
