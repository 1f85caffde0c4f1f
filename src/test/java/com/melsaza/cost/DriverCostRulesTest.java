package com.melsaza.cost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsaza.Phone;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.http.manager.TeamManager;
import com.melsaza.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules D14-D16 rest on, through the app's request layer: whose vehicles, slips and waybills a
 * caller reaches, and which costs the backend refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverCostRulesTest {

    private final Phone phone = new Phone();

    /** How one call ended: status 200 with its data, or the error status and message. */
    private static class Answer extends ResultCallback<ResultBean<Object>> {
        int status;
        String message;
        Object data;

        @Override
        public void onError(int status, String errorMsg) {
            this.status = status;
            message = errorMsg;
        }

        @Override
        public void onResponse(ResultBean<Object> response) {
            status = 200;
            data = response.getData();
        }

        @Override
        public void onTokenError() {
            status = 401;
        }
    }

    private Answer await(Answer answer) {
        for (int i = 0; i < 100 && answer.status == 0; i++) {
            phone.waitFor(50);
        }
        return answer;
    }

    @Test
    public void onlyTheCallersVehiclesAndSlips() {
        phone.signIn("13900000002", "team123");
        Answer answer = new Answer();
        TeamManager.getTeamManager().getViolation("1", answer);
        assertEquals(404, await(answer).status);

        phone.signIn("13800000003", "driver123");
        answer = new Answer();
        DriverManager.getDriverManager().fetchIllgalInfo(answer);
        assertEquals("您还没有绑定车辆", await(answer).message);

        phone.signIn("13800000002", "driver123");
        answer = new Answer();
        DriverManager.getDriverManager().fetchSalaryDetail("1", answer);
        assertEquals(404, await(answer).status);
    }

    @Test
    public void waybillCostsTheBackendRefuses() {
        phone.signIn("13800000001", "driver123");
        Answer answer = new Answer();
        DriverManager.getDriverManager().insertCost("1", "YD20240601001", "", "1", "11", "100", "", "", "沪A12345", "", "", answer);
        assertEquals("单号YD20240601001的费用已提交，不能再录入", await(answer).message);

        answer = new Answer();
        DriverManager.getDriverManager().insertCost("1", "YD20240701001", "", "1", "21", "100", "", "", "沪A12345", "", "", answer);
        assertEquals("请选择费用类型", await(answer).message);

        answer = new Answer();
        DriverManager.getDriverManager().allCostSubmit("沪A12345", "YD20240701001", "", answer);
        assertEquals("单号YD20240701001没有未提交的费用", await(answer).message);

        // the history of one state holds the caller's records in it only
        answer = new Answer();
        DriverManager.getDriverManager().getCostList("", "1", "0", "100", answer);
        String list = GsonUtils.bean2Json(await(answer).data);
        assertTrue(list, list.contains("YD20240601001") && !list.contains("YD20240615002"));
    }
}
