package com.melsaza.bean;

import com.melsaza.R;
import com.melsaza.widget.StationSetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed models of the station home.
 */
public class ModelUtil {

    /**
     * The five shortcuts of the station home, in the order NewStationMainFrg handles positions:
     * parts, orders, technicians, shop, photo with location.
     */
    public static List<StationSetEntity> getStationSetEntity() {
        List<StationSetEntity> list = new ArrayList<>();
        list.add(new StationSetEntity("配件管理", R.drawable.icon_peijian));
        list.add(new StationSetEntity("工单管理", R.drawable.icon_gongdan));
        list.add(new StationSetEntity("技师管理", R.drawable.icon_jishi));
        list.add(new StationSetEntity("商城", R.drawable.icon_shangcheng));
        list.add(new StationSetEntity("拍照定位", R.drawable.icon_paizhao));
        return list;
    }
}
