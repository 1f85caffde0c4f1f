/*
 * Exercises the driver's cost screens end to end: violations for the driver's own vehicle and for
 * a fleet vehicle, salary months and a slip, and trip costs per waybill with photos, submission
 * and history. Each test signs in through Phone, taps its way to a screen, then checks shown text,
 * adapter item counts and waybill_costs records in the backend store. Photos upload on their own
 * thread, so submission steps poll for the answering toast through awaitUpload.
 */
package com.melsaza.cost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melsaza.Phone;
import com.melsaza.activity.CostHistoryAcr;
import com.melsaza.activity.ScanAct;
import com.melsaza.activity.detail.SalaryDetaliAct;
import com.melsaza.activity.inputdata.UpdateDataAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

/**
 * Violations, salary and trip costs: from the screen the driver (or the fleet manager)
 * reaches, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class DriverCostJobsTest {

    private final Phone phone = new Phone();

    /** The photo goes up on a thread of its own before the cost is sent. */
    private void awaitUpload() {
        // Counts toasts first so any new one ends the loop; polls up to 100 times at 100 ms, about
        // ten seconds, then requires the new toast to be the success one.
        int toasts = phone.toasts().size();
        for (int i = 0; i < 100 && phone.toasts().size() == toasts; i++) {
            phone.waitFor(100);
        }
        phone.assertShows("toast \"提交成功\"");
    }

    @Test
    public void violationsOfMyVehicle() {
        phone.startAs("13800000001", "driver123");
        phone.tap("违章查询");
        phone.assertShows("\"沪A12345\"", "#tv_illegal_num \"2\"", "#tv_illegal_money \"400\"", "#tv_illegal_score \"6\"",
                "#tv_handle \"1\"", "上海市松江区沪松公路", "\"未处理\"");
        // Two rows, matching the violation count shown above.
        assertEquals(2, ((RecyclerView) phone.find("recyclerview")).getAdapter().getItemCount());
    }

    @Test
    public void violationsOfAFleetVehicle() {
        // the violations button of a vehicle in the fleet manager's list
        phone.startAs("13900000001", "team123");
        phone.tap("车辆管理");
        phone.tap("违章@2");
        // The fleet vehicle's own plate and single violation replace the driver's.
        phone.assertShows("\"沪B67890\"", "#tv_illegal_num \"1\"", "#tv_illegal_money \"150\"", "江苏省南京市中山路");
    }

    @Test
    public void salaryListAndSlip() {
        phone.startAs("13800000001", "driver123");
        phone.tap("工资查询");
        phone.assertShows("2024年6月", "2024年5月");
        phone.tap("2024年5月");
        phone.top(SalaryDetaliAct.class);
        phone.assertShows("#tv_name \"张伟\"", "#tv_days \"26\"", "\"基本工资\"", "\"5000\"", "\"餐补\"");
        // 总计 2, 应发 2, 扣款 2, 其他 1
        assertEquals(7, ((RecyclerView) phone.find("recyclerview")).getAdapter().getItemCount());
    }

    @Test
    public void salaryOfADriverWithoutDocumentsLeadsToDocumentEntry() {
        phone.startAs("13800000003", "driver123");
        phone.tap("工资查询");
        // Without identity documents the driver gets a prompt instead of salary data, and
        // confirming it opens document entry.
        phone.assertShows("检测到您的身份信息不完整，是否完善个人资料？");
        phone.tap("确定");
        phone.top(UpdateDataAct.class);
    }

    @Test
    public void tripCostsOfAWaybillSubmittedAndInTheHistory() throws Exception {
        phone.startAs("13800000001", "driver123");
        // The bundled image is copied to a temp file because the camera and gallery steps hand the
        // app a file.
        File picture = File.createTempFile("receipt", ".png");
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("backend/images/photo.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        phone.tap("费用录入");
        phone.tap("llScan");
        phone.top(ScanAct.class);
        phone.qr("YD20240701001");
        phone.assertShows("#tvCode \"YD20240701001\"");
        phone.tap("etCarNo");
        // The plate is typed key by key on the app's plate keyboard and closed with its confirm
        // key.
        for (String key : new String[]{"沪", "A", "1", "2", "3", "4", "5", "确定"}) {
            phone.tap(key);
        }
        phone.assertShows("#etCarNo \"沪A12345\"");

        // diesel: price times litres, a photo from the camera cut by the crop screen; a lone "."
        // is no number yet, and a comma locale still writes the total with a point
        phone.tap("rlFirstDate");
        phone.tap("柴油");
        phone.type("et_fuel_size", "100");
        phone.type("et_fuel_money", ".");
        // 100 litres at 7.5 gives 750.00; the finally block restores the locale so the German
        // setting cannot leak into later steps or tests.
        phone.assertShows("#tv_fuel_total \"0.00\"");
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            phone.type("et_fuel_money", "7.5");
            phone.assertShows("#tv_fuel_total \"750.00\"");
            phone.tap("tvSubmit");
            phone.assertShows("toast \"请上传照片\"");
        } finally {
            Locale.setDefault(locale);
        }
        // A long press opens the photo source choice; the crop screen is closed with its finish
        // button.
        phone.hold("ivPhoto");
        phone.tap("拍照");
        phone.photo(picture);
        phone.tap("完成");
        phone.tap("tvSubmit");
        awaitUpload();

        // a toll with its amount, the photo from the gallery
        phone.tap("rlFirstDate");
        phone.tap("高速费");
        phone.type("etAmount", ".");
        phone.tap("tvSubmit");
        // A lone point is refused as an amount rather than read as zero.
        phone.assertShows("toast \"请输入金额\"");
        phone.type("etAmount", "120");
        phone.hold("ivPhoto");
        phone.tap("从相册选择");
        phone.gallery(picture);
        phone.tap("完成");
        phone.tap("tvSubmit");
        awaitUpload();

        // Submitting the waybill sets state 1; 870.00 is the 750.00 fuel plus the 120 toll, and
        // the toll image's last URL segment must exist as a stored object, proving the gallery
        // photo went up.
        phone.tap("tvAllSubmit");
        phone.tap("确定");
        phone.assertShows("toast \"提交成功\"");
        JsonObject record = Phone.backend().store().first("waybill_costs", "waybill_id", "YD20240701001");
        assertEquals("1", record.get("state").getAsString());
        assertEquals("870.00", record.get("totalAmount").getAsString());
        assertEquals("沪A12345", record.get("auto_number").getAsString());
        assertEquals(2, record.getAsJsonArray("list").size());
        String img = record.getAsJsonArray("list").get(1).getAsJsonObject().get("img").getAsString();
        assertTrue(img, Phone.backend().store().object(img.substring(img.lastIndexOf('/') + 1)) != null);

        // the history by state: submitted waybills wait for review
        phone.tap("tvRight");
        phone.top(CostHistoryAcr.class);
        phone.tap("未审核");
        // The new waybill is listed as unreviewed alongside an earlier one already in that state.
        phone.assertShows("单号：YD20240701001", "单号：YD20240601001");
    }

    @Test
    public void submitAllFromTheHistory() {
        phone.startAs("13800000001", "driver123");
        phone.tap("费用录入");
        phone.tap("tvRight");
        phone.assertShows("单号：YD20240615002", "\"全部提交\"");
        // Submit-all from the history sets cost record 2 to state 1.
        phone.tap("全部提交");
        phone.tap("确定");
        phone.assertShows("toast \"全部提交成功\"");
        assertEquals("1", Phone.backend().store().find("waybill_costs", 2).get("state").getAsString());
    }
}
