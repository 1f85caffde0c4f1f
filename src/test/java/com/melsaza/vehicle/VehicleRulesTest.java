/*
 * Runs the app under Robolectric through the Phone helper: signs in, opens the handover-record
 * screen, attaches a photo copied from a test resource, calls phone.expire() and then taps the two
 * confirm buttons. It waits for the session-expired message, checks that the screen shows it,
 * dismisses it and expects SignInActivity on top.
 */
package com.melsaza.vehicle;

import static org.junit.Assert.assertTrue;

import com.melsaza.Phone;
import com.melsaza.activity.CreateHandoverRecordAct;
import com.melsaza.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * An expired session on the handover screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleRulesTest {

    private final Phone phone = new Phone();

    @Test
    public void anExpiredSessionOnTheHandoverLeadsToSignIn() throws Exception {
        phone.startAs("13800000003", "driver123");
        CreateHandoverRecordAct.actionStart(phone.top(), "1", "1", "张伟", "13800000001");
        phone.settle();
        // phone.photo takes a File, so the classpath image is first copied into a temporary file.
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
        // Polls until the message appears, with at most 100 calls to waitFor(100).
        for (int i = 0; i < 100 && !phone.shown("登录已失效，请重新登录"); i++) {
            phone.waitFor(100);
        }
        String screen = phone.screen();
        // The screen text is the assertion message, so a failure shows what was on screen instead.
        assertTrue(screen, screen.contains("登录已失效，请重新登录"));
        phone.tap("确定");
        phone.top(SignInActivity.class);
    }
}
