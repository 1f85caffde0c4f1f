// Backend stand-in (stands in for the app's server): the account endpoints, /api/auth/*.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Sign-in with phone and password or with a WeChat code, the accounts linked to one WeChat identity
 * (users.wx_user), switching between them, linking and unlinking, sign-out, password change and the
 * version check. A password sign-in has login_type "1"; one made through WeChat, or one that links a
 * WeChat identity, has "2" and keeps that identity in its session.
 */
final class AuthApi implements Area {

    @Override
    public void register(Routes routes) {
        routes.open("/api/auth/login", this::login);
        routes.open("/api/auth/checkVersion", this::checkVersion);
        routes.weChat("/api/auth/users", this::users);
        routes.weChat("/api/auth/switch", this::switchAccount);
        routes.weChat("/api/auth/bind", this::bind);
        routes.weChat("/api/auth/unbind", this::unbind);
        routes.weChat("/api/auth/logout", this::logout);
        routes.add("/api/auth/update", this::updatePassword);
    }

    /**
     * auth_type 1: mobile and pwd, and wx_user to link that WeChat identity to the account.
     * auth_type 2: code from the WeChat app; one linked account signs in, several give a session for
     * /switch with the list, none gives only the identity (the app then links an account).
     */
    private Reply login(ApiRequest request) {
        Store store = request.store();
        if (request.number("auth_type", 1) == 2) {
            String wxUser = store.takeWeChatCode(request.text("code"));
            if (wxUser == null) {
                return Reply.fail("微信授权失败，请重试");
            }
            List<JsonObject> linked = store.where("users", "wx_user", wxUser);
            if (linked.size() == 1) {
                JsonObject user = linked.get(0);
                return Reply.ok("登录成功", account(store, user, store.openSession(id(user), wxUser, "2")));
            }
            JsonObject data = weChatIdentity(store, wxUser);
            if (!linked.isEmpty()) {
                data.addProperty("token", store.openSession(null, wxUser, "2").token);
                data.addProperty("login_type", "2");
            }
            return Reply.ok(data);
        }
        String mobile = request.text("mobile");
        String pwd = request.text("pwd");
        if (mobile.isEmpty()) {
            return Reply.fail("请输入手机号");
        }
        if (pwd.isEmpty()) {
            return Reply.fail("请输入密码");
        }
        JsonObject user = store.first("users", "mobile", mobile);
        if (user == null || !pwd.equals(Store.text(user, "pwd"))) {
            return Reply.fail("手机号或密码错误");
        }
        String wxUser = request.text("wx_user");
        if (!wxUser.isEmpty()) {
            Reply refused = link(store, user, wxUser);
            if (refused != null) {
                return refused;
            }
        }
        Store.Session session = wxUser.isEmpty()
                ? store.openSession(id(user), null, "1") : store.openSession(id(user), wxUser, "2");
        return Reply.ok("登录成功", account(store, user, session));
    }

    private Reply users(ApiRequest request) {
        return Reply.ok(linkedAccounts(request.store(), weChatOf(request)));
    }

    private Reply switchAccount(ApiRequest request) {
        Store store = request.store();
        Store.Session session = request.session();
        if (session.wxUser == null) {
            return Reply.fail("请使用微信登录后切换账号");
        }
        JsonObject user = store.find("users", request.text("id"));
        if (user == null || !session.wxUser.equals(Store.text(user, "wx_user"))) {
            return Reply.fail("该账号未绑定当前微信");
        }
        if (!request.text("type").isEmpty() && !request.text("type").equals(type(user))) {
            return Reply.fail("账号类型不符");
        }
        store.closeSession(session.token);
        return Reply.ok("切换成功", account(store, user, store.openSession(id(user), session.wxUser, "2")));
    }

    private Reply bind(ApiRequest request) {
        Store store = request.store();
        if (request.session().wxUser == null) {
            return Reply.fail("请使用微信登录后绑定账号");
        }
        JsonObject user = store.first("users", "mobile", request.text("mobile"));
        if (user == null || request.text("pwd").isEmpty() || !request.text("pwd").equals(Store.text(user, "pwd"))) {
            return Reply.fail("手机号或密码错误");
        }
        if (request.session().wxUser.equals(Store.text(user, "wx_user"))) {
            return Reply.fail("该账号已绑定当前微信");
        }
        Reply refused = link(store, user, request.session().wxUser);
        return refused != null ? refused : Reply.ok("绑定成功", null);
    }

    private Reply unbind(ApiRequest request) {
        Store store = request.store();
        Store.Session session = request.session();
        JsonObject user = store.find("users", request.text("id"));
        if (session.wxUser == null || user == null || !session.wxUser.equals(Store.text(user, "wx_user"))) {
            return Reply.fail("该账号未绑定当前微信");
        }
        user.remove("wx_user");
        if (id(user).equals(session.userId)) {
            store.closeSession(session.token);
        }
        return Reply.ok("解绑成功", entry(user));
    }

    private Reply logout(ApiRequest request) {
        request.store().closeSession(request.session().token);
        return Reply.ok("退出成功", null);
    }

    private Reply updatePassword(ApiRequest request) {
        JsonObject user = request.user();
        String pwd = request.text("pwd");
        if (request.text("old_pwd").isEmpty()) {
            return Reply.fail("请输入原密码");
        }
        if (pwd.isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        if (!request.text("old_pwd").equals(Store.text(user, "pwd"))) {
            return Reply.fail("原密码错误");
        }
        user.addProperty("pwd", pwd);
        request.store().closeSessionsOf(id(user), request.session().token);
        return Reply.ok("密码修改成功", null);
    }

    /**
     * The latest version for os_type and role when the app's app_version is older, else no data
     * (also when the app sends no version).
     */
    private Reply checkVersion(ApiRequest request) {
        for (JsonObject version : request.store().where("versions", "os_type", request.text("os_type"))) {
            if (Store.text(version, "role").equals(request.text("role"))
                    && older(request.text("app_version"), Store.text(version, "last_version"))) {
                return Reply.ok(Store.pick(version, "last_version", "is_force", "app_url", "tips"));
            }
        }
        return Reply.ok(null);
    }

    private static boolean older(String version, String latest) {
        if (version.isEmpty()) {
            return false;
        }
        String[] have = version.split("\\.");
        String[] want = latest.split("\\.");
        for (int i = 0; i < Math.max(have.length, want.length); i++) {
            int a = i < have.length ? parse(have[i]) : 0;
            int b = i < want.length ? parse(want[i]) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Links the WeChat identity to the account; a reply when it cannot be done, else null.
     */
    private static Reply link(Store store, JsonObject user, String wxUser) {
        if (store.find("wechat", wxUser) == null) {
            return Reply.fail("微信账号不存在");
        }
        String linked = Store.text(user, "wx_user");
        if (!linked.isEmpty() && !linked.equals(wxUser)) {
            return Reply.fail("该账号已绑定其他微信");
        }
        user.addProperty("wx_user", wxUser);
        return null;
    }

    /**
     * The caller's WeChat identity: the session's, or the one linked to the signed-in account.
     */
    private static String weChatOf(ApiRequest request) {
        return request.session().wxUser != null ? request.session().wxUser : Store.text(request.user(), "wx_user");
    }

    private static JsonArray linkedAccounts(Store store, String wxUser) {
        JsonArray list = new JsonArray();
        if (wxUser != null && !wxUser.isEmpty()) {
            for (JsonObject user : store.where("users", "wx_user", wxUser)) {
                list.add(entry(user));
            }
        }
        return list;
    }

    private static JsonObject weChatIdentity(Store store, String wxUser) {
        JsonObject data = new JsonObject();
        JsonObject weChat = store.find("wechat", wxUser);
        if (weChat != null) {
            data = Store.pick(weChat, "wx_user", "wx_name", "avatar");
        }
        data.add("usersAndDrivers", linkedAccounts(store, wxUser));
        return data;
    }

    /**
     * The signed-in account as LoginUserBean reads it.
     */
    private static JsonObject account(Store store, JsonObject user, Store.Session session) {
        String wxUser = session.wxUser != null ? session.wxUser : Store.text(user, "wx_user");
        JsonObject data = wxUser.isEmpty() ? new JsonObject() : weChatIdentity(store, wxUser);
        if (wxUser.isEmpty()) {
            data.add("usersAndDrivers", new JsonArray());
        }
        data.addProperty("token", session.token);
        data.addProperty("login_type", session.loginType);
        data.add("role", user.get("role"));
        data.addProperty("name", name(store, user));
        for (String key : new String[]{"mobile", "email", "internal_num", "company_id", "driver_id", "user_id"}) {
            if (user.has(key)) {
                data.add(key, user.get(key));
            }
        }
        if (user.get("role").getAsInt() == 2) {
            JsonObject station = store.find("companies", Store.text(user, "company_id"));
            boolean master = station != null && station.has("is_master") && station.get("is_master").getAsBoolean();
            data.addProperty("services", master ? "1" : "0");
        }
        return data;
    }

    /**
     * An entry of usersAndDrivers: id (user_id), type, name, mobile.
     */
    private static JsonObject entry(JsonObject user) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id(user));
        entry.addProperty("type", type(user));
        entry.add("name", user.get("name"));
        entry.add("mobile", user.get("mobile"));
        return entry;
    }

    /**
     * "driver" for role 0, "team" for 1, "service" for the station and its technicians, "system".
     */
    private static String type(JsonObject user) {
        switch (user.get("role").getAsInt()) {
            case 0:
                return "driver";
            case 1:
                return "team";
            case 4:
                return "system";
            default:
                return "service";
        }
    }

    /**
     * A driver's name is the one on the driver's record (which the ID card sets).
     */
    private static String name(Store store, JsonObject user) {
        JsonObject driver = user.has("driver_id") ? store.find("drivers", Store.text(user, "driver_id")) : null;
        return driver != null ? Store.text(driver, "name") : Store.text(user, "name");
    }

    private static String id(JsonObject user) {
        return Store.text(user, "user_id");
    }
}
