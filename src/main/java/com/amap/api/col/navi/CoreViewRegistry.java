/*
 * Process-wide singleton holding a native core manager, a shared map from resource id to image
 * name read from that manager's JSON, and the one CoreNaviView currently active. Binding a new
 * view deactivates the previous one, so at most one view stays active at a time. release
 * deactivates the view, destroys the native manager, empties the map and drops the instance.
 */
package com.amap.api.col.navi;

import android.content.Context;
import android.util.SparseArray;

import com.amap.api.navi.AMapNavi;
import com.autonavi.amap.navicore.eyrie.AMapNaviCoreEyrieManager;

import java.util.Iterator;

import org.json.JSONObject;

public final class CoreViewRegistry {
    private CoreNaviView view = null;
    /**
     * Creation and release both run under SyncLocks.lock; the context only matters for the first
     * creation.
     */
    private static volatile CoreViewRegistry instance = null;
    public static SparseArray<String> resourceImageNames = new SparseArray<>();
    private AMapNaviCoreEyrieManager coreManager = null;

    public static CoreViewRegistry getInstance(Context context) {
        synchronized (SyncLocks.lock) {
            if (instance == null) {
                instance = new CoreViewRegistry(context);
            }
        }
        return instance;
    }

    private CoreViewRegistry(Context context) {
        try {
            AMapNavi.getInstance(context);
            this.coreManager = new AMapNaviCoreEyrieManager();
            // Keys are parsed as ints; any failure stops parsing, keeping the entries already
            // added.
            JSONObject jSONObject = new JSONObject(this.coreManager.getResourceIdImageJson());
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                resourceImageNames.put(Integer.parseInt(next), jSONObject.getString(next));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void bindView(CoreNaviView coreNaviView) {
        // When the old view is active, deactivateView also calls unbindView before this field is
        // overwritten.
        if (this.view != null) {
            this.view.deactivateView();
        }
        this.view = coreNaviView;
    }

    public final void unbindView() {
        this.view = null;
    }

    public static void release() {
        synchronized (SyncLocks.lock) {
            if (instance != null) {
                CoreViewRegistry coreViewRegistry = instance;
                if (coreViewRegistry.view != null) {
                    coreViewRegistry.view.deactivateView();
                }
                if (coreViewRegistry.coreManager != null) {
                    coreViewRegistry.coreManager.nativeDestroy();
                }
                resourceImageNames.clear();
                instance = null;
            }
        }
    }
}
