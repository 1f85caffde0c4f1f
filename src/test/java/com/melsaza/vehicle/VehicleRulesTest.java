package com.melsaza.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melsaza.Phone;
import com.melsaza.activity.CreateHandoverRecordAct;
import com.melsaza.activity.SignInActivity;
import com.melsaza.bean.CardBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.bean.ToolBean;
import com.melsaza.bean.TyreBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Store;

/**
 * The rules the handovers rest on, as the backend stand-in answers the app's own requests, and an
 * expired session on the handover screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleRulesTest {

    private final Phone phone = new Phone();
    private final Store store = Phone.backend().store();
    private final List<String> photo = Collections.singletonList("https://img.cdn-host.example/mobile/a.png");

    /** What a call ended in: the server's message on an error, "ok" otherwise. */
    private class Answer extends ResultCallback<ResultBean<Object>> {
        String result;

        @Override
        public void onError(int status, String errorMsg) {
            result = errorMsg;
        }

        @Override
        public void onResponse(ResultBean<Object> response) {
            result = "ok";
        }

        @Override
        public void onTokenError() {
            result = "token";
        }

        String await() {
            for (int i = 0; i < 100 && result == null; i++) {
                phone.waitFor(50);
            }
            return result;
        }
    }

    private static TyreBean tyre(String id, String number, int status) {
        TyreBean tyre = new TyreBean();
        tyre.setId(id);
        tyre.setTyre_num(number);
        tyre.setPart_name("米其林 12R22.5");
        tyre.setStatus(status);
        tyre.setUse_status("1");
        return tyre;
    }

    private String handOver(String original, List<String> material, TyreBean... tyres) {
        Answer answer = new Answer();
        DriverManager.getDriverManager().getAutoToolDriver("1", original, material, new ArrayList<CardBean>(),
                new ArrayList<ToolBean>(), Arrays.asList(tyres), "", answer);
        return answer.await();
    }

    private String trailer(String original, String trailer) {
        Answer answer = new Answer();
        DriverManager.getDriverManager().getTrailerToolDriver(original, trailer, photo, new ArrayList<CardBean>(),
                new ArrayList<ToolBean>(), Collections.singletonList(tyre("0", "TY-T-NEW", 1)), "", answer);
        return answer.await();
    }

    @Test
    public void aVehicleHandoverNeedsItsHolderPhotosAndFreeTyres() {
        phone.signIn("13800000003", "driver123");
        TyreBean kept = tyre("1", "TY-A1-01", 2);
        assertEquals("交车司机不是该车辆的当前司机", handOver("2", photo, kept));
        assertEquals("请上传交接照片", handOver("1", new ArrayList<String>(), kept));
        assertEquals("轮胎TY-A2-01已装在其他车辆上", handOver("1", photo, tyre("0", "TY-A2-01", 1)));
        assertEquals("胎号TY-X重复", handOver("1", photo, tyre("0", "TY-X", 1), tyre("0", "TY-X", 1)));
        assertEquals("请添加轮胎", handOver("1", photo, tyre("1", "TY-A1-01", 3)));
        assertEquals(2, store.rows("handovers").size());
        assertEquals("1", Store.text(store.first("auto_drivers", "auto_id", 1), "driver_id"));

        phone.signIn("13800000001", "driver123");
        assertEquals("不能与自己交接车辆", handOver("1", photo, kept));
        Answer binding = new Answer();
        DriverManager.getDriverManager().autoBinding("1", binding);
        assertEquals("您已绑定该车辆", binding.await());
    }

    @Test
    public void aTrailerHandoverNeedsMyVehicleAndATrailerThatIsNotOnIt() {
        phone.signIn("13800000003", "driver123");
        assertEquals("您尚未绑定车辆，无法交接挂车", trailer("", "3"));
        phone.signIn("13800000001", "driver123");
        assertEquals("该挂车已在您的车辆上", trailer("", "1"));
        assertEquals("原挂车不在您的车辆上", trailer("2", "3"));
        assertEquals("ok", trailer("", "3"));
        assertEquals("1", Store.text(store.find("trailers", 3), "auto_id"));
        assertEquals("1", Store.text(store.find("trailers", 1), "auto_id"));
    }

    @Test
    public void recordsAreShownOnlyToTheDriversInThem() {
        phone.signIn("13800000002", "driver123");
        Answer show = new Answer();
        DriverManager.getDriverManager().getAutoToolDriverShow("1", show);
        assertEquals("未找到该交接记录", show.await());
        Answer record = new Answer();
        DriverManager.getDriverManager().orderImg("", "https://img.app-storage.example/mobile/a.png", "", record);
        assertEquals("请选择维修或保养", record.await());
    }

    @Test
    public void anExpiredSessionOnTheHandoverLeadsToSignIn() throws Exception {
        phone.startAs("13800000003", "driver123");
        CreateHandoverRecordAct.actionStart(phone.top(), "1", "1", "张伟", "13800000001");
        phone.settle();
        File picture = File.createTempFile("photo", ".png");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend/images/photo.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        phone.tap("+");
        phone.tap("拍照");
        phone.photo(picture);
        phone.expire();
        phone.tap("tvConfirm");
        phone.tap("tv_confirm");
        for (int i = 0; i < 100 && !phone.shown("登录已失效，请重新登录"); i++) {
            phone.waitFor(100);
        }
        String screen = phone.screen();
        assertTrue(screen, screen.contains("登录已失效，请重新登录"));
        phone.tap("确定");
        phone.top(SignInActivity.class);
    }
}
