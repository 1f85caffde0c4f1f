package com.melsaza.station;

import static org.junit.Assert.assertEquals;

import com.melsaza.Phone;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.StationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.ArrayList;

import backend.Store;

/**
 * The rules the station's jobs rest on, as the backend keeps them: a station reaches only its own
 * orders, parts and technicians, and each action only in the statuses it belongs to.
 */
@RunWith(RobolectricTestRunner.class)
public class StationRulesTest {

    private final Phone phone = new Phone();
    private final StationManager station = StationManager.getStationManager();

    private interface Call {
        void send(ResultCallback<ResultBean<Object>> callback);
    }

    /** The message the call fails with ("" when it succeeds). */
    private String refusal(Call call) {
        final String[] answer = new String[1];
        call.send(new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int status, String errorMsg) {
                answer[0] = errorMsg;
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                answer[0] = "";
            }

            @Override
            public void onTokenError() {
                answer[0] = "token";
            }
        });
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            phone.waitFor(50);
        }
        return answer[0];
    }

    @Test
    public void eachActionOnlyInItsStatusAndOnlyOnOwnThings() {
        phone.startAs("13700000001", "station123");
        assertEquals("该工单当前不能拒单", refusal(c -> station.getRecede("2", "不修", c)));
        assertEquals("该工单当前不能完工", refusal(c -> station.postOrderDone("1", new ArrayList<>(), null, "", "", "", "", "", "", c)));
        assertEquals("该工单当前不能确认", refusal(c -> station.postOrderConfirm("2", new ArrayList<>(), null, "", "", "", "", "", "", c)));
        assertEquals("该工单当前不能退回", refusal(c -> station.getOrderRecede("2", "重做", c)));
        assertEquals("请选择本站技师", refusal(c -> station.getSend("1", "11", Arrays.asList("9"), "", c)));
        assertEquals("不能指派该二级站", refusal(c -> station.getAssignSecondStation("1", "5", "", c)));
        assertEquals("没有编辑该配件的权限", refusal(c -> station.postPartsUpdate("5", "202", "", "", "", "", "600", "", "", "1", "1", c)));
        assertEquals("请选择配件类型", refusal(c -> station.postPartsStore("轮毂", "", "", "", "", "", "100", "", "", "1", "1", c)));
        assertEquals("1", Store.text(Phone.backend().store().find("orders", 1), "status"));

        // 通达汽车服务中心 reaches none of 华东汽修's orders or parts
        phone.tap("civHead");
        phone.tap("退出登录");
        phone.tap("确定");
        phone.startAs("13700000003", "station123");
        assertEquals("工单不存在", refusal(c -> station.getOrderBase("2", c)));
        assertEquals("工单不存在", refusal(c -> station.getRecede("1", "不修", c)));
        assertEquals("配件不存在", refusal(c -> station.postPartsDelete("1", c)));
    }
}
