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

/**
 * Wraps a TextureMapView and forwards display state, touches and widget layout to a native view
 * manager. The native side is only activated between onMapLoaded and deactivateView, and mapReady
 * tracks that window.
 */
public class CoreNaviView extends AbstractNaviView {
    private GestureDetector gestureDetector;
    protected AMap map;
    protected AMapNavi naviEngine;
    private AMapNaviCoreEyrieObserver eyrieObserver = null;
    private TextureMapView mapView = null;
    private AMapNaviCoreEyrieViewManager coreViewManager = null;
    private int showMode = -1;
    private int naviMode = 0;
    private boolean carLocked = true;
    protected boolean routeOverview = false;
    protected boolean nightMode = false;
    protected Activity activity = null;
    protected Context context = null;
    protected AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    protected List<AMapNaviViewListener> viewListeners = new ArrayList();
    private float lockCenterX = 0.5f;
    /**
     * Lock anchor as fractions of the view size: 0.5 is horizontally centred and about 0.667 sits
     * two thirds down. The same fractions feed setMapViewPadding and the lane widget layout.
     */
    private float lockCenterY = 0.6666667f;
    protected boolean arrivedEnd = false;
    /**
     * Volatile because it is read on the GL thread in onDrawFrame and in runnables posted to the
     * main thread, and written under the class lock.
     */
    private volatile boolean mapReady = false;
    private volatile boolean destroyed = false;
    private StatusBarTimeBroadcastReceiver timeReceiver = null;
    private ViewHandler handler = null;

    public CoreNaviView(Context context) {
        super(context);
        this.activity = (Activity) context;
        this.context = context;
        MapsInitializer.setPolyline2Enable(false);
        this.naviEngine = AMapNavi.getInstance(this.context);
        this.coreViewManager = new AMapNaviCoreEyrieViewManager();
        this.mapView = new TextureMapView(this.context.getApplicationContext());
        addView(this.mapView);
        this.map = this.mapView.getMap();
        this.map.setCustomRenderer(new CustomRenderer() {
            @Override
            public final void OnMapReferencechanged() {
            }

            @Override
            public final void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
            }

            @Override
            public final void onSurfaceChanged(GL10 gl10, int i, int i2) {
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
        MyTrafficStyle myTrafficStyle = new MyTrafficStyle();
        myTrafficStyle.setRatio(0.7f);
        myTrafficStyle.setSmoothColor(Color.parseColor("#CC80CD65"));
        myTrafficStyle.setCongestedColor(Color.parseColor("#F2CB7257"));
        myTrafficStyle.setSlowColor(Color.parseColor("#F2D5C247"));
        myTrafficStyle.setSeriousCongestedColor(Color.parseColor("#CCA52A2A"));
        this.map.setMyTrafficStyle(myTrafficStyle);
        this.map.getUiSettings().setZoomControlsEnabled(false);
        this.map.setNaviLabelEnable(true, 10, 0);
        this.map.addOnMapLoadedListener(this);
        this.map.addOnCameraChangeListener(this);
        this.map.addOnMapTouchListener(this);
        this.map.addOnMarkerClickListener(this);
        this.map.addOnPolylineClickListener(this);
        this.timeReceiver = StatusBarTimeBroadcastReceiver.getInstance();
        this.handler = new ViewHandler(this);
        this.eyrieObserver = new NaviEyrieObserver(this.context, this);
        this.gestureDetector = new GestureDetector(this.context, new GestureListener());
        if (this.coreViewManager != null) {
            // Native init must come before the setters below; each setter only reaches the native
            // side through coreViewManager.
            this.coreViewManager.nativeInit(this.eyrieObserver);
        }
        setTmcWidgetEffective(true);
        setLaneWidgetEffective(true);
        // The speed widget is enabled only when the engine's navi type is 1; onNaviStart
        // re-evaluates this.
        boolean z = 1 == this.naviEngine.getNaviType();
        setSpeedWidgetEffective(z);
        setCarVisible(true);
        setTrafficLightsVisible(true);
        setRouteAnnotation(true, true, true);
        // Route line width of 24 dp, converted to pixels. At density 3 this is 72 px.
        setLineWidth(DensityUtil2.dpToPx(this.context, 24));
        float f = this.context.getResources().getDisplayMetrics().density;
        if (this.coreViewManager != null) {
            this.coreViewManager.setScreenScale(f);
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

    protected void applyViewOptions() {
        setCrossWidgetEffective(this.viewOptions.isEyrieCrossDisplay());
        setCameraDegree((float) this.viewOptions.getTilt());
        int leaderLineColor = this.viewOptions.getLeaderLineColor();
        // -1 is treated as "no colour set", so the native default is kept.
        if (leaderLineColor != -1 && this.coreViewManager != null) {
            this.coreViewManager.setVectorlineColor(leaderLineColor);
        }
        setForeground();
    }

    protected static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public boolean isArrivedEnd() {
        return this.arrivedEnd;
    }

    @Override
    public void layoutTMC(boolean z, int i, int i2) {
        // Frame id 1 is the TMC bar. It is 13 dp wide and sits 15 dp from the right edge. At
        // density 2 with i=1080, a=26 and x = 1080-26-30 = 1024.
        int a = DensityUtil2.dpToPx(this.context, 13);
        if (z) {
            setWidgetFrame(1, (i - a) - DensityUtil2.dpToPx(this.context, 15), DensityUtil2.dpToPx(this.context, 33), a, i2 - DensityUtil2.dpToPx(this.context, 154));
        } else {
            setWidgetFrame(1, (i - a) - DensityUtil2.dpToPx(this.context, 15), DensityUtil2.dpToPx(this.context, 140), a, i2 - DensityUtil2.dpToPx(this.context, 350));
        }
    }

    @Override
    public void layoutSpeed(boolean z, boolean z2, int i) {
        // Frame id 4 is a 60x60 dp speed widget.
        int a = DensityUtil2.dpToPx(this.context, 60);
        int a2 = DensityUtil2.dpToPx(this.context, 60);
        if (z) {
            if (z2) {
                // Placed 14 dp to the right of the horizontal midpoint of width i.
                setWidgetFrame(4, DensityUtil2.dpToPx(this.context, 14) + (i / 2), DensityUtil2.dpToPx(this.context, 33), a, a2);
                return;
            } else {
                setWidgetFrame(4, DensityUtil2.dpToPx(this.context, 11), DensityUtil2.dpToPx(this.context, 66), a, a2);
                return;
            }
        }
        if (z2) {
            setWidgetFrame(4, DensityUtil2.dpToPx(this.context, 194), DensityUtil2.dpToPx(this.context, 33), a, a2);
        } else {
            setWidgetFrame(4, DensityUtil2.dpToPx(this.context, 11), DensityUtil2.dpToPx(this.context, 140), a, a2);
        }
    }

    @Override
    public void resetLaneInfoLocation(boolean z, boolean z2, int i, int i2) {
        // Frame id 2 is a 196x51 dp lane widget.
        int a = DensityUtil2.dpToPx(this.context, 196);
        int a2 = DensityUtil2.dpToPx(this.context, 51);
        if (z2) {
            // Centred on the lock anchor. With i=1080, lockCenterX=0.5 and a=392 (density 2), x =
            // 540-196 = 344.
            setWidgetFrame(2, (int) ((i * this.lockCenterX) - (a / 2)), DensityUtil2.dpToPx(this.context, 33), a, a2);
        } else if (z) {
            // i2/10 truncates before the multiply. For i2=1925, (192*4) = 768, then 43 dp is added
            // and the widget height is subtracted.
            setWidgetFrame(2, (i - a) / 2, DensityUtil2.dpToPx(this.context, 43) + (((i2 / 10) * 4) - a2), a, a2);
        } else {
            setWidgetFrame(2, (i - a) / 2, DensityUtil2.dpToPx(this.context, 140), a, a2);
        }
    }

    @Override
    public void layoutIntersectionView(boolean z, int i, int i2) {
        if (z) {
            setWidgetFrame(3, DensityUtil2.dpToPx(this.context, 3), DensityUtil2.dpToPx(this.context, 81), (i / 2) + DensityUtil2.dpToPx(this.context, 5), i2 - DensityUtil2.dpToPx(this.context, 81));
        } else {
            // Frame id 3. In this branch the height is 40% of i2, truncated to int.
            setWidgetFrame(3, DensityUtil2.dpToPx(this.context, 3), DensityUtil2.dpToPx(this.context, 51), i - DensityUtil2.dpToPx(this.context, 5), (int) (i2 * 0.4d));
        }
    }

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
        // A null argument is ignored and the current options stay in place.
        if (aMapNaviViewOptions != null) {
            this.viewOptions = aMapNaviViewOptions;
            checkViewOptions();
        }
    }

    @Override
    public void checkViewOptions() {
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
        // Backup routes are shown only when automatic route drawing is also on.
        boolean z = this.viewOptions.isAutoDrawRoute() && this.viewOptions.isDrawBackUpOverlay();
        if (this.coreViewManager != null) {
            this.coreViewManager.switchShowBackupRoute(z);
        }
        updateDayNightMode();
    }

    @Override
    public void updateDayNightMode() {
        String customMapStylePath = this.viewOptions.getCustomMapStylePath();
        // A custom style path takes precedence over the day/night map types.
        if (TextUtils.isEmpty(customMapStylePath)) {
            checkDayAndNight();
        } else {
            this.map.setCustomMapStyle(new CustomMapStyleOptions().setEnable(true).setStyleDataPath(customMapStylePath));
        }
        // The clock callback is registered only when there is no custom style and auto night mode
        // is on. In every other case it is removed, so turning either option off stops the time
        // updates.
        if (TextUtils.isEmpty(customMapStylePath) && this.viewOptions.isAutoNaviViewNightMode()) {
            this.timeReceiver.addOnTimeChangeCallBack(this.context, this);
        } else {
            this.timeReceiver.removeOnTimeChangeCallBack(this.context, this);
        }
    }

    @Override
    public void setTrafficLine(boolean z) {
        if (this.viewOptions != null) {
            this.viewOptions.setTrafficLine(z);
        }
        this.map.setTrafficEnabled(z);
    }

    @Override
    public void updateAutoChangeZoom() {
        setAutoZoom(this.viewOptions.isAutoChangeZoom());
    }

    @Override
    public void setCarLock(boolean z) {
        // Listeners hear about lock changes only; repeated calls with the same value do not
        // notify.
        if (this.carLocked != z) {
            for (AMapNaviViewListener aMapNaviViewListener : this.viewListeners) {
                aMapNaviViewListener.onLockMap(z);
            }
        }
        this.carLocked = z;
        updateShowMode(z, this.routeOverview);
        // Locking the car always leaves route overview. If overview was active, the show mode can
        // change twice here: first to 2, then to 1.
        if (z) {
            setRouteOverview(false);
        } else if (this.viewOptions.isAutoLockCar()) {
            // The pending re-lock is removed first, so every unlock restarts the full delay rather
            // than queueing a second message.
            this.handler.removeMessages(1);
            this.handler.sendEmptyMessageDelayed(1, this.viewOptions.getLockMapDelayed());
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        DensityUtil2.handleMapTouch(this.activity, this.map, motionEvent);
        // Any touch leaves overview and unlocks the car. With auto-lock enabled, this restarts the
        // re-lock timer on each event.
        setRouteOverview(false);
        setCarLock(false);
        // down -> 0, up -> 1, cancel -> 3, anything else -> 5
        int i = motionEvent.getAction() == 0 ? 0 : 1 == motionEvent.getAction() ? 1 : 3 == motionEvent.getAction() ? 3 : 5;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        if (this.coreViewManager != null) {
            this.coreViewManager.onTouchEvent(x, y, i);
        }
        // The gesture detector runs after the native touch event and produces the click,
        // double-click and long-press callbacks.
        this.gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public void setNaviMode(int i) {
        // Only modes 0 and 1 are accepted; other values are ignored without notifying anyone.
        if (i == 1 || i == 0) {
            if (i != this.naviMode) {
                this.naviMode = i;
                // The car is locked before switching tracking. Mode 0 maps to tracking 1 and mode
                // 1 maps to tracking 0.
                setCarLock(true);
                if (i == 0) {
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
    public void setZoomInIntersectionView(ZoomInIntersectionView zoomInIntersectionView, boolean z) {
        if (zoomInIntersectionView != null) {
            // 8 is View.GONE. The passed widget is hidden and never shown by this class.
            zoomInIntersectionView.setVisibility(8);
        }
    }

    @Override
    public void setTrafficProgressBar(TrafficProgressBar trafficProgressBar, boolean z) {
        if (trafficProgressBar != null) {
            trafficProgressBar.setVisibility(8);
        }
    }

    @Override
    public void setDriveWayView(DriveWayView driveWayView, boolean z) {
        if (driveWayView != null) {
            driveWayView.setVisibility(8);
        }
    }

    @Override
    public void setNaviSpeed(TextView textView) {
        if (textView != null) {
            // 4 is View.INVISIBLE, so the text view keeps its layout space.
            textView.setVisibility(4);
        }
    }

    @Override
    public void updateGPSStrength(boolean z) {
    }

    @Override
    public void setCustomizedLockCenter(double d, double d2) {
        this.lockCenterX = (float) d;
        this.lockCenterY = (float) d2;
        float f = this.lockCenterX;
        float f2 = this.lockCenterY;
        if (this.coreViewManager != null) {
            // Only the anchor is sent. Padding already passed to the native side keeps the old
            // ratios until setMapViewPadding is called again.
            this.coreViewManager.updateMapViewScreenAnchor(f, f2);
        }
    }

    @Override
    public void setMapViewPadding(Rect rect) {
        CoreMapViewPadding coreMapViewPadding = new CoreMapViewPadding();
        // The Rect fields are padding amounts for each side, not coordinates.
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
        // Null and duplicate listeners are ignored, so each listener is notified once per event.
        if (aMapNaviViewListener != null && !this.viewListeners.contains(aMapNaviViewListener)) {
            this.viewListeners.add(aMapNaviViewListener);
        }
    }

    @Override
    public void setNaviViewChangeListener(AbstractNaviView.OnViewChangeListener onViewChangeListener) {
        if (this.eyrieObserver != null) {
            this.eyrieObserver.setEyrieViewChangeListener(onViewChangeListener);
        }
    }

    @Override
    public void displayOverview() {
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
        // A load callback that arrives after onDestroy must not reactivate the native view.
        if (!this.destroyed) {
            applyViewOptions();
            checkViewOptions();
            if (this.naviEngine != null) {
                this.naviEngine.refreshNaviInfo();
            }
            for (AMapNaviViewListener aMapNaviViewListener : this.viewListeners) {
                aMapNaviViewListener.onNaviViewLoaded();
            }
            // The class lock is shared with deactivateView, so activation and deactivation of any
            // instance never interleave.
            synchronized (CoreNaviView.class) {
                if (!this.mapReady) {
                    // Binding first deactivates whichever view was bound before, so only one
                    // instance is active on the native side at a time.
                    CoreViewRegistry.getInstance(this.context).bindView(this);
                    long nativeMapController = this.map.getNativeMapController();
                    if (this.coreViewManager != null) {
                        this.coreViewManager.activate(nativeMapController);
                    }
                    this.mapReady = true;
                }
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        for (AMapNaviViewListener aMapNaviViewListener : this.viewListeners) {
            if (aMapNaviViewListener instanceof MyNaviViewListener) {
                ((MyNaviViewListener) aMapNaviViewListener).onCameraChange(cameraPosition);
            }
        }
    }

    @Override
    public void onResume() {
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
        synchronized (CoreNaviView.class) {
            // The mapReady check makes repeated calls harmless; only the first call after
            // activation unbinds and deactivates.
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
        // The flag is set first so a late onMapLoaded cannot activate again. Deactivation has to
        // come before the native view is destroyed.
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
        try {
            this.mapView.onSaveInstanceState(bundle);
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.reportException(th, "AMapNaviCoreEyrieView", "onSaveInstanceState");
        }
    }

    private void setRouteOverview(boolean z) {
        if (this.routeOverview != z) {
            this.routeOverview = z;
            updateShowMode(this.carLocked, z);
        }
    }

    // show mode: 2 = route overview, 1 = car locked, 3 = free browsing
    private void updateShowMode(boolean z, boolean z2) {
        int i;
        if (z2) {
            i = 2;
        } else {
            i = z ? 1 : 3;
        }
        // The native side and listeners are updated only when the mode actually changes.
        if (this.showMode != i) {
            this.showMode = i;
            applyShowMode(this.showMode);
            for (AMapNaviViewListener aMapNaviViewListener : this.viewListeners) {
                aMapNaviViewListener.onNaviViewShowMode(i);
            }
        }
    }

    @Override
    public void checkDayAndNight() {
        try {
            // Map type 3 is treated as night, as the check below shows. Priority: forced night
            // first, then night by clock when auto mode is on, otherwise type 4.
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
            boolean z = this.map.getMapType() == 3;
            // Listeners are told only when the night flag flips, not on every call.
            if (this.nightMode != z) {
                this.nightMode = z;
                if (this.coreViewManager != null) {
                    this.coreViewManager.updateMapViewIsNight(z);
                }
                for (AMapNaviViewListener aMapNaviViewListener : this.viewListeners) {
                    aMapNaviViewListener.onMapTypeChanged(this.map.getMapType());
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.reportException(th, "AMapNaviCoreEyrieView", "checkDayAndNight");
        }
    }

    @Override
    public void onNaviStart() {
        this.arrivedEnd = false;
        // Restores everything onArrivedEnd turned off.
        setVectorlineVisible(this.viewOptions.isLeaderLineEnabled());
        setTurnArrowVisible(this.viewOptions.isNaviArrowVisible());
        setCameraBubbleVisible(this.viewOptions.isCameraBubbleShow());
        setTrafficLightsVisible(true);
        setRouteAnnotation(true, true, true);
        boolean z = 1 == this.naviEngine.getNaviType();
        setSpeedWidgetEffective(z);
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
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                // Posted runnables are dropped if the view was deactivated before they run.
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

    public final void performRenderTasks() {
        if (this.coreViewManager != null) {
            this.coreViewManager.performTasksBeforeFrameRendering();
        }
    }

    private void applyTrackingMode(int i) {
        if (this.coreViewManager != null) {
            this.coreViewManager.switchTrackingMode(i);
        }
    }

    private void applyShowMode(int i) {
        if (this.coreViewManager != null) {
            this.coreViewManager.switchShowMode(i);
        }
    }

    private void setAutoZoom(boolean z) {
        if (this.coreViewManager != null) {
            this.coreViewManager.switchAutoZoomMapLevel(z);
        }
    }

    private void setTurnArrowVisible(boolean z) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setShowTurnArrow(z);
        }
    }

    public final void setTurnArrow3D(boolean z) {
        if (this.coreViewManager != null) {
            // The 3D arrow width is fixed at 80.
            this.coreViewManager.setTurnArrowIs3DAndWidth(z, 80.0f);
        }
    }

    public final void setTurnArrowColor(int i) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setTurnArrowColor(i);
        }
    }

    public final void setTurnArrowSideColor(int i) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setTurnArrowSideColor(i);
        }
    }

    public final void setCameraBubbleVisible(boolean z) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setShowCamera(z);
        }
    }

    private void setVectorlineVisible(boolean z) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setShowVectorline(z);
        }
    }

    public final void setTrafficLightsVisible(boolean z) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setShowTrafficLights(z);
        }
    }

    public final void setCarVisible(boolean z) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setShowCar(z);
        }
    }

    public final void setRouteAnnotation(boolean z, boolean z2, boolean z3) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setShowRouteAnnotation(z, z2, z3);
        }
    }

    public final void setLineWidth(float f) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setLineWidth(f);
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

    public final void setCustomRouteImage(int i, byte[] bArr, int i2, float f, float f2) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setCustomRouteImage(i, bArr, i2, f, f2);
        }
    }

    public final void setCameraDegree(float f) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setCameraDegree(f);
        }
    }

    public final void setTmcWidgetEffective(boolean z) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setWidgetTMCEffective(z);
        }
    }

    public final void setLaneWidgetEffective(boolean z) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setWidgetLaneEffective(z);
        }
    }

    public final void setCrossWidgetEffective(boolean z) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setWidgetCrossEffective(z);
        }
    }

    public final void setSpeedWidgetEffective(boolean z) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setWidgetSpeedEffective(z);
        }
    }

    public final void setWidgetFrame(int i, int i2, int i3, int i4, int i5) {
        if (this.coreViewManager != null) {
            this.coreViewManager.setWidgetFrame(i, i2, i3, i4, i5);
        }
    }

    private void setForeground() {
        if (this.coreViewManager != null) {
            this.coreViewManager.setForeground();
        }
    }

    public final void handleClick(float f, float f2) {
        if (this.coreViewManager != null) {
            this.coreViewManager.onClick(f, f2);
        }
    }

    public final void handleDoubleClick(float f, float f2) {
        if (this.coreViewManager != null) {
            this.coreViewManager.onDoubleClick(f, f2);
        }
    }

    public final void handleLongPress(float f, float f2) {
        if (this.coreViewManager != null) {
            this.coreViewManager.onLongPress(f, f2);
        }
    }

    /**
     * The boolean results here are not used by onTouch. Single clicks come from
     * onSingleTapConfirmed, so a double tap does not also produce a click.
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
        public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            return false;
        }

        @Override
        public final void onLongPress(MotionEvent motionEvent) {
            CoreNaviView.this.handleLongPress(motionEvent.getX(), motionEvent.getY());
        }

        @Override
        public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            return false;
        }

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
     * Runs on the main looper. The weak reference means a pending delayed re-lock does not keep a
     * destroyed view alive.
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
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
