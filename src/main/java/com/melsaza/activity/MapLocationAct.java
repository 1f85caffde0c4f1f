/*
 * Lets the user pick a place and returns it to the caller as a PoiItem. onCreate sets up the list
 * and starts AMap location updates. The listener keeps only the first successful fix, stops
 * updates, and fills poiItemList with up to four distinct names taken from that fix, all at its
 * coordinates. A typed address is added at the top with those same coordinates, and confirm()
 * returns the entry the adapter marks as selected. showOnMap is a separate static helper that
 * opens an external map app.
 */
package com.melsaza.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.melsaza.R;
import com.melsaza.adapter.MapLocationAdapter;
import com.melsaza.base.OnItemClickListener;
import com.melsaza.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择位置：列出设备定位（高德定位）所在位置的地点，也可输入地址（取当前定位的坐标），
 * 选中后以"Poi_item"返回给调用者（请求码1005，结果码1004）。地图与周边搜索需要高德的服务器，这里不用。
 */
public class MapLocationAct extends BaseActivity {

    /**
     * actionStart opens this screen with REQUEST_CODE, and confirm() reports back with RESULT_CODE
     * rather than RESULT_OK, so callers must match those values.
     */
    public static final int REQUEST_CODE = 1005;
    public static final int RESULT_CODE = 1004;
    public static final String POI_ITEM = "Poi_item";

    @BindView(R.id.tvLocationState)
    TextView tvLocationState;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private MapLocationAdapter mapLocationAdapter;
    private List<PoiItem> poiItemList = new ArrayList<>();
    //第一次定位成功的位置
    private AMapLocation currentLocation;
    private AMapLocationClient mLocationClient;

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, MapLocationAct.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 用设备的地图应用显示一个位置：有坐标时标在坐标上，否则按名称搜索
     */
    public static void showOnMap(Context context, String latitude, String longitude, String name) {
        String label = name == null ? "" : name;
        // With lat "31.2", lon "121.5" and name "A B" this builds
        // geo:31.2,121.5?q=31.2,121.5(A%20B); if either coordinate is empty it becomes
        // geo:0,0?q=A%20B, a name search.
        String geo = TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)
                ? "geo:0,0?q=" + Uri.encode(label)
                : "geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude + "(" + Uri.encode(label) + ")";
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geo)));
        } catch (ActivityNotFoundException e) {
            MyToastUtils.showShortToast(context, "未找到地图应用");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_map_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择位置");
        setRightOnClick("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        mapLocationAdapter = new MapLocationAdapter(this, poiItemList);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mapLocationAdapter);
        mapLocationAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mapLocationAdapter.setSelectedPosition(position);
                mapLocationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        startLocation();
    }

    /**
     * 持续定位，直到第一次成功
     */
    private void startLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Updates arrive every 2000 ms until the listener stops them after the first successful
        // one.
        option.setInterval(2000);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Once currentLocation is set, later callbacks are ignored, including any delivered
            // after stopLocation().
            if (amapLocation == null || currentLocation != null) {
                return;
            }
            // A non-zero error code leaves currentLocation null, so the next update is tried, with
            // the code shown meanwhile.
            if (amapLocation.getErrorCode() != 0) {
                tvLocationState.setText("定位失败（错误码" + amapLocation.getErrorCode() + "），正在重试…");
                return;
            }
            currentLocation = amapLocation;
            mLocationClient.stopLocation();
            tvLocationState.setText("当前位置：" + coordinate(amapLocation));
            // 定位结果本身带的地址、兴趣点、区域和街道，都在当前坐标
            addPlace(TextUtils.isEmpty(amapLocation.getAddress()) ? "当前位置（" + coordinate(amapLocation) + "）" : amapLocation.getAddress());
            addPlace(amapLocation.getPoiName());
            addPlace(amapLocation.getAoiName());
            // Street and number are joined with no space: street "X" with number "12" gives "X12",
            // and a null number gives just "X". With no street the result is empty, which addPlace
            // skips.
            addPlace(TextUtils.isEmpty(amapLocation.getStreet()) ? "" : amapLocation.getStreet() + textOf(amapLocation.getStreetNum()));
            mapLocationAdapter.setSelectedPosition(0);
            mapLocationAdapter.notifyDataSetChanged();
        }
    };

    private void addPlace(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Titles already in the list are skipped, so the same name from two fields appears only
        // once.
        for (PoiItem poiItem : poiItemList) {
            if (title.equals(poiItem.getTitle())) {
                return;
            }
        }
        poiItemList.add(newPoiItem(title));
    }

    private PoiItem newPoiItem(String title) {
        // Each entry shares the first fix's coordinates, city and district; only the title
        // differs. currentLocation must be set before this is called.
        LatLonPoint latLonPoint = new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude());
        PoiItem poiItem = new PoiItem("", latLonPoint, title, "");
        poiItem.setCityName(textOf(currentLocation.getCity()));
        poiItem.setAdName(textOf(currentLocation.getDistrict()));
        return poiItem;
    }

    private static String coordinate(AMapLocation location) {
        // Six decimals with Locale.CHINA, so the decimal mark is a dot: 31.2304, 121.4737 becomes
        // "31.230400, 121.473700".
        return String.format(Locale.CHINA, "%.6f, %.6f", location.getLatitude(), location.getLongitude());
    }

    private static String textOf(String text) {
        return text == null ? "" : text;
    }

    @OnClick(R.id.tvUseAddress)
    public void clickEnter(View view) {
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            MyToastUtils.showShortToast(this, "请输入地址");
        } else if (currentLocation == null) {
            MyToastUtils.showShortToast(this, "正在定位，请稍候");
        } else {
            // 输入的地址用当前定位的坐标，放在首位并选中
            poiItemList.add(0, newPoiItem(address));
            // Inserting at 0 shifts every earlier entry down one; selecting 0 keeps the selection
            // on the typed address. Typed addresses are not deduplicated, so the same text can be
            // added twice.
            mapLocationAdapter.setSelectedPosition(0);
            mapLocationAdapter.notifyDataSetChanged();
        }
    }

    private void confirm() {
        if (poiItemList.isEmpty()) {
            MyToastUtils.showShortToast(this, "正在定位，请稍候");
            return;
        }
        Intent intent = new Intent();
        // Assumes the adapter's selected position is within the list; each path that adds entries
        // also selects index 0.
        intent.putExtra(POI_ITEM, poiItemList.get(mapLocationAdapter.getSelectedPosition()));
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }
}
