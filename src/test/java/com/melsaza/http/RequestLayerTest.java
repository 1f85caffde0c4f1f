package com.melsaza.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.melsaza.Phone;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.bean.ResultBean;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.manager.DriverManager;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.SpUserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The request layer against the backend stand-in: DriverManager builds the calls, OkHttpManager
 * encrypts them, sends them and routes the replies to the callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    private final Phone phone = new Phone();

    /** What one call ended in; its callback is a direct ResultCallback subclass, as the app's are. */
    private static class Answer<T> {
        T data;
        String error;
        int status;
        boolean tokenError;
        boolean done;

        void error(int status, String message) {
            this.status = status;
            error = message;
            done = true;
        }
    }

    private <T> Answer<T> await(Answer<T> answer) {
        for (int i = 0; i < 200 && !answer.done; i++) {
            phone.waitFor(50);
        }
        assertTrue("no answer", answer.done);
        return answer;
    }

    private Answer<LoginUserBean> login(String mobile, String pwd) {
        final Answer<LoginUserBean> answer = new Answer<>();
        DriverManager.getDriverManager().doLogin(1, null, null, mobile, pwd, new ResultCallback<ResultBean<LoginUserBean>>() {
            @Override
            public void onError(int status, String errorMsg) {
                answer.error(status, errorMsg);
            }

            @Override
            public void onResponse(ResultBean<LoginUserBean> response) {
                answer.data = response.getData();
                answer.done = true;
            }

            @Override
            public void onTokenError() {
                answer.tokenError = true;
                answer.done = true;
            }
        });
        return await(answer);
    }

    private Answer<Object> call() {
        return new Answer<>();
    }

    private ResultCallback<ResultBean<Object>> callback(final Answer<Object> answer) {
        return new ResultCallback<ResultBean<Object>>() {
            @Override
            public void onError(int status, String errorMsg) {
                answer.error(status, errorMsg);
            }

            @Override
            public void onResponse(ResultBean<Object> response) {
                answer.done = true;
            }

            @Override
            public void onTokenError() {
                answer.tokenError = true;
                answer.done = true;
            }
        };
    }

    @Test
    public void signInReturnsTheUserWithTheRole() {
        Answer<LoginUserBean> answer = login("13900000001", "team123");
        assertEquals(1, answer.data.getRole());
        assertEquals("13900000001", answer.data.getMobile());
        assertTrue(answer.data.getToken().length() > 0);
    }

    @Test
    public void wrongPasswordReachesOnErrorWithTheServersMessage() {
        Answer<LoginUserBean> answer = login("13900000001", "wrong99");
        assertTrue(answer.status > 0);
        assertTrue(answer.error, answer.error.contains("密码"));
    }

    @Test
    public void aBadTokenReachesOnTokenError() {
        JsonObject user = GsonUtils.getGson().toJsonTree(login("13800000001", "driver123").data).getAsJsonObject();
        user.addProperty("token", "no-such-token");
        SpUserUtil.setLoginUser(user.toString());
        Answer<Object> answer = call();
        DriverManager.getDriverManager().getUsers(callback(answer));
        assertTrue(await(answer).tokenError);
    }

    @Test
    public void afterAPasswordChangeOnlyTheNewPasswordSignsIn() {
        SpUserUtil.setLoginUser(GsonUtils.bean2Json(login("13800000003", "driver123").data));
        Answer<Object> change = call();
        DriverManager.getDriverManager().updatePassword("newpass88", "driver123", callback(change));
        assertEquals(null, await(change).error);
        assertEquals(0, login("13800000003", "newpass88").data.getRole());
        assertTrue(login("13800000003", "driver123").error != null);
    }
}
