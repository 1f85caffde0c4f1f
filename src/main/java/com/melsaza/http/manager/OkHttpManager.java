/*
 * Sends the app's HTTP requests through one shared OkHttp client and hands the results back to
 * callers on the Android main thread. doPost and doPostMapObject turn the caller's parameters into
 * JSON, pass it through RSAUtil.getJmResult and put it in a single form field. A second map of
 * token, nonce, timestamp and device fields goes through the same steps into a header; doGet sends
 * only that second map, as a header. Each response is read on OkHttp's worker thread and sorted
 * first by HTTP code, then by the JSON "status" field. It is then routed to one of three private
 * senders, which post onResponse, onTokenError or onError through a main-looper Handler. The
 * constructor is private, so getInstance is the only way to get the object.
 */
package com.melsaza.http.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.http.callback.ResultCallback;
import com.melsaza.http.param.Param;
import com.melsaza.utils.DriverUtils;
import com.melsaza.utils.GsonUtils;
import com.melsaza.utils.MyLogUtils;
import com.melsaza.utils.RSAUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Description：OKhttp管理类
 */
public class OkHttpManager {

    //okhttp client
    private static OkHttpClient mOkHttpClient;
    //handler 回调
    private Handler mDelivery;
    /**
     * Reused for every response that is mapped onto callback.mType; request bodies are serialized
     * through GsonUtils instead.
     */
    private Gson mGson;
    //单例模式
    private static volatile OkHttpManager mInstance;

    /**
     * Gives the client 15-second connect and read timeouts. The interceptor replaces each
     * request's URL with what ServerSetting.map returns for it, so the url passed to doPost,
     * doPostMapObject or doGet is rewritten before it is sent.
     */
    private OkHttpManager() {
        mGson = new Gson();
        //okhttp配置相关
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                // every host the code names goes to the server the setting names, when it is set
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(ServerSetting.map(chain.request().url().toString())).build()));
        // mOkHttpClient is static but is assigned only here, and the constructor is called only
        // from getInstance, so all calls share one client.
        mOkHttpClient = builder.build();
        // Bound to the main looper so the send methods can move callback invocations off OkHttp's
        // background threads onto the UI thread.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * The unsynchronized null test skips the lock once the instance exists. The second test inside
     * the lock stops two threads that both saw null from each building a manager. mInstance is
     * volatile, so no thread can see a reference to a half-built object.
     */
    public static OkHttpManager getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns one Param per map entry, in entrySet iteration order, and returns an empty array,
     * not null, for a null map. For {a=1, b=2} the size is 2 and res holds Param(a,1) and
     * Param(b,2) in whatever order the map yields them.
     */
    private Param[] map2Params(Map<String, String> params) {
        if (params == null) return new Param[0];
        int size = params.size();
        Param[] res = new Param[size];
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        int i = 0;
        for (Map.Entry<String, String> entry : entrySet) {
            res[i++] = new Param(entry.getKey(), entry.getValue());
        }
        return res;
    }

    /**
     * Description 以post方式提交请求
     *
     * @param url      请求url
     * @param params   请求参数
     * @param callback
     */
    public void doPost(String url, Map<String, String> params, final ResultCallback callback) {
        // When no user is logged in, the header map simply has no "token" key and the request
        // still goes out.
        LoginUserBean loginUserBean = DriverUtils.getLoginUser();
        // Replacing null with an empty map means serialization always gets a map.
        if (params == null) {
            params = new HashMap<>();
        }
        Map<String, String> headerMap = new HashMap<>();
        if (loginUserBean != null) {
            headerMap.put("token",loginUserBean.getToken());
        }
        MyLogUtils.info("请求地址:" + url);
        MyLogUtils.info("请求参数:" + GsonUtils.bean2Json(params));
        headerMap.put("oauth_consumer_key", "YOUR_OAUTH_CONSUMER_KEY");
        headerMap.put("oauth_signature_method", "HMAC-SHA1");
        // Milliseconds since the epoch, as a decimal string.
        headerMap.put("oauth_timestamp", System.currentTimeMillis()+"");
        // oauth_version and app_version both carry the same DriverUtils.getVersion() value.
        headerMap.put("oauth_version", DriverUtils.getVersion());
        // oauth_nonce here and os_uuid below each get a new random UUID on every call.
        headerMap.put("oauth_nonce", UUID.randomUUID().toString());
        headerMap.put("os_type", "android");
        headerMap.put("device_brand", DriverUtils.getDeviceBrand());
        headerMap.put("device_model", DriverUtils.getSystemModel());
        headerMap.put("sys_version", DriverUtils.getSystemVersion());
        headerMap.put("os_uuid", UUID.randomUUID().toString());
        headerMap.put("app_version", DriverUtils.getVersion());

        FormBody.Builder parmBuilder = new FormBody.Builder();
        //加密请求参数
        String postParams = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        // The whole header map travels in the single ucl_rsa_key_header header after going through
        // getJmResult. Its fields are never sent as separate headers.
        String headerParams = RSAUtil.getJmResult(GsonUtils.bean2Json(headerMap));
        MyLogUtils.info("请求参数body密文："+postParams);
        MyLogUtils.info("请求参数header密文："+headerParams);

        // The form body has exactly one field, which holds the processed JSON of params.
        parmBuilder.add("ucl_rsa_key", postParams);
        Request.Builder builder = new Request.Builder();
        // header() replaces any earlier value with the same name, so each of these two headers
        // appears once.
        builder.header("api_version", "v2.8");
        builder.header("ucl_rsa_key_header", headerParams);
        builder.url(url).post(parmBuilder.build());
        Request request = builder.build();
        final Call call = mOkHttpClient.newCall(request);//发送请求
        //接收的response解析都丢到线程池里面进行
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Runs when the call fails with an IOException, such as a timeout or no
                // connection. The caller gets status -1 with a fixed message and no exception
                // detail.
                sendFailedStringCallback("请求失败，请检查网络！", -1, callback);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read before the code is checked, so error responses are logged too.
                final String result = response.body().string();
                MyLogUtils.info("获取result：" + result);
                // Only HTTP 200 goes on to parsing. Any other code, such as 500, reports
                // response.message() with status -1.
                if (response.code() == 200) {
                    // A callback typed to String gets the raw body with no "status" check, so for
                    // such callers a "401" in the body never becomes onTokenError.
                    if (callback.mType == String.class) {//原封不动返回给调用者
                        sendSuccessResultCallback(result, callback);
                    } else {//解析成对象
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // org.json's getString coerces a numeric value to text, so "200"
                            // matches whether the server sends the status as a string or as a
                            // number.
                            String state = jsonObject.getString("status");
                            if ("200".equals(state)) {
                                // Gson maps the whole body, not just a data field, onto
                                // callback.mType.
                                sendSuccessResultCallback(mGson.fromJson(result, callback.mType), callback);
                            } else if ("401".equals(state)) {
                                sendErrorTokenCallback(callback);
                            } else {
                                // Any other status is reported with its own number and message:
                                // {"status":"500","message":"busy"} gives onError(500, "busy"). A
                                // non-numeric status such as "E1" makes getInt throw, and the
                                // catch below handles it.
                                sendFailedStringCallback(jsonObject.getString("message"), jsonObject.getInt("status"), callback);
                            }
                        } catch (Exception e) {
                            // Any parse failure lands here and is reported as status -1 with the
                            // exception's message. Causes include a body that isn't JSON, a
                            // missing "status" or "message", or Gson failing on mType.
                            sendFailedStringCallback(e.getMessage(), -1, callback);
                            e.printStackTrace();
                        }
                    }
                } else {
                    sendFailedStringCallback(response.message() + "", -1, callback);
                }
            }
        });
    }

    /**
     * Description 以post方式提交请求
     *
     * @param url      请求url
     * @param params   请求参数  Map对象
     * @param callback
     */
    public void doPostMapObject(String url, Map<Object, Object> params, final ResultCallback callback) {
        // Follows the same steps as doPost; the only difference is the parameter map type, so keys
        // and values of any type are serialized into the body JSON.
        LoginUserBean loginUserBean = DriverUtils.getLoginUser();
        if (params == null) {
            params = new HashMap<>();
        }
        Map<String, String> headerMap = new HashMap<>();
        if (loginUserBean != null) {
            headerMap.put("token",loginUserBean.getToken());
        }
        MyLogUtils.info("请求地址:" + url);
        MyLogUtils.info("请求参数:" + GsonUtils.bean2Json(params));
        headerMap.put("oauth_consumer_key", "YOUR_OAUTH_CONSUMER_KEY");
        headerMap.put("oauth_signature_method", "HMAC-SHA1");
        headerMap.put("oauth_timestamp", System.currentTimeMillis()+"");
        headerMap.put("oauth_version", DriverUtils.getVersion());
        headerMap.put("oauth_nonce", UUID.randomUUID().toString());
        headerMap.put("os_type", "android");
        headerMap.put("device_brand", DriverUtils.getDeviceBrand());
        headerMap.put("device_model", DriverUtils.getSystemModel());
        headerMap.put("sys_version", DriverUtils.getSystemVersion());
        headerMap.put("os_uuid", UUID.randomUUID().toString());
        headerMap.put("app_version", DriverUtils.getVersion());
        FormBody.Builder parmBuilder = new FormBody.Builder();
        //加密请求参数
        String postParams = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        String headerParams = RSAUtil.getJmResult(GsonUtils.bean2Json(headerMap));
        MyLogUtils.info("请求参数body密文："+postParams);
        MyLogUtils.info("请求参数header密文："+headerParams);

        parmBuilder.add("ucl_rsa_key", postParams);
        Request.Builder builder = new Request.Builder();
        builder.header("api_version", "v2.8");
        builder.header("ucl_rsa_key_header", headerParams);
        builder.url(url).post(parmBuilder.build());
        Request request = builder.build();
        final Call call = mOkHttpClient.newCall(request);//发送请求
        //接收的response解析都丢到线程池里面进行
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                sendFailedStringCallback("请求失败，请检查网络！", -1, callback);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                MyLogUtils.info("获取result：" + result);
                if (response.code() == 200) {
                    if (callback.mType == String.class) {//原封不动返回给调用者
                        sendSuccessResultCallback(result, callback);
                    } else {//解析成对象
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String state = jsonObject.getString("status");
                            if ("200".equals(state)) {
                                sendSuccessResultCallback(mGson.fromJson(result, callback.mType), callback);
                            } else if ("401".equals(state)) {
                                sendErrorTokenCallback(callback);
                            } else {
                                sendFailedStringCallback(jsonObject.getString("message"), jsonObject.getInt("status"), callback);
                            }
                        } catch (Exception e) {
                            sendFailedStringCallback(e.getMessage(), -1, callback);
                            e.printStackTrace();
                        }
                    }
                } else {
                    sendFailedStringCallback("" + response.message(), -1, callback);
                }
            }
        });
    }


    /**
     * Description 以get方式提交请求
     *
     * @param url      请求url
     * @param callback
     */
    public void doGet(String url, final ResultCallback callback) {
        // Unlike the POST methods, this request has no body and takes no caller parameters, so any
        // query data must already be in url. This map carries only the token and device fields.
        Map<String, String> params = new HashMap<>();
        LoginUserBean loginUserBean = DriverUtils.getLoginUser();
        MyLogUtils.info("请求地址:" + url);
        MyLogUtils.info("请求参数:" + GsonUtils.bean2Json(params));
        if (loginUserBean != null) {
            params.put("token",loginUserBean.getToken());
        }
        params.put("oauth_consumer_key", "YOUR_OAUTH_CONSUMER_KEY");
        params.put("oauth_signature_method", "HMAC-SHA1");
        params.put("oauth_timestamp", System.currentTimeMillis()+"");
        params.put("oauth_version", DriverUtils.getVersion());
        params.put("oauth_nonce", UUID.randomUUID().toString());
        params.put("os_type", "android");
        params.put("device_brand", DriverUtils.getDeviceBrand());
        params.put("device_model", DriverUtils.getSystemModel());
        params.put("sys_version", DriverUtils.getSystemVersion());
        params.put("os_uuid", UUID.randomUUID().toString());
        params.put("app_version", DriverUtils.getVersion());

        // These fields go through getJmResult and are sent in ucl_rsa_key_header next to
        // api_version, the same way the POST methods send their header map.
        String getParams = RSAUtil.getJmResult(GsonUtils.bean2Json(params));
        MyLogUtils.info("请求参数密文："+getParams);

        //加密后的参数放入请求头
        Request request = new Request.Builder().url(url).addHeader("ucl_rsa_key_header",getParams).addHeader("api_version","v2.8").build();

        final Call call = mOkHttpClient.newCall(request);//发送请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                sendFailedStringCallback("请求失败，请检查网络！", -1, callback);
                // Besides notifying the caller, the GET path also logs the IOException under the
                // tag "error".
                Log.e("error", e.toString());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                MyLogUtils.info("获取result："+result);
                // Handled as in doPost: a String callback gets the raw body; otherwise status
                // "200", "401" or anything else decides the outcome, and HTTP errors and parse
                // failures report -1.
                if (200 == response.code()) {
                    if (callback.mType == String.class) {//原封不动返回给调用者
                        sendSuccessResultCallback(result, callback);
                    } else {//解析成对象
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String state = jsonObject.getString("status");
                            if ("200".equals(state)) {
                                sendSuccessResultCallback(mGson.fromJson(result, callback.mType), callback);
                            } else if ("401".equals(state)) {
                                sendErrorTokenCallback(callback);
                            } else {
                                sendFailedStringCallback(jsonObject.getString("message"), jsonObject.getInt("status"), callback);
                            }
                        } catch (Exception e) {
                            sendFailedStringCallback(e.getMessage(), -1, callback);
                            e.printStackTrace();
                        }
                    }
                } else {
                    sendFailedStringCallback("" + response.message(), -1, callback);
                }
            }
        });
    }

    /**
     * Description 统一处理失败信息
     */
    private void sendFailedStringCallback(final String e, final int status, final ResultCallback callback) {
        // mDelivery runs the callback on the main thread after this method returns, so callers can
        // update UI directly. The null check happens inside the Runnable, at delivery time.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(status, e);
                }
            }
        });
    }

    /**
     * Description 统一处理token失效
     */
    private void sendErrorTokenCallback(final ResultCallback callback) {
        // Used when the body's status is "401". The callback gets onTokenError, with no message or
        // code, instead of onError.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onTokenError();
                }
            }
        });
    }

    /**
     * Description 统一处理成功信息
     */
    private void sendSuccessResultCallback(final Object object, final ResultCallback callback) {
        // object is either the raw body String or the Gson-built instance of callback.mType,
        // whichever the callback's type asked for.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponse(object);
                }
            }
        });
    }
}
