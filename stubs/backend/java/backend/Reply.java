// Backend stand-in (stands in for the app's server): the reply envelope every endpoint answers with.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Always sent with HTTP 200 as {"status","code","message","data"}. The app reads "status": "200" is
 * success, "401" a missing or unknown token; any other numeric status is a failure whose message it
 * shows. The callers that parse the raw body take code "400" as a token failure, so a failure never
 * uses code "400" except {@link #tokenError()}.
 */
public final class Reply {

    public static final int OK = 200;
    public static final int TOKEN = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int FAILED = 500;

    private final JsonObject body = new JsonObject();

    private Reply(int status, String code, String message, JsonElement data) {
        body.addProperty("status", String.valueOf(status));
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("data", data == null ? JsonNull.INSTANCE : data);
    }

    public static Reply ok(JsonElement data) {
        return new Reply(OK, "200", "操作成功", data);
    }

    public static Reply ok(String message, JsonElement data) {
        return new Reply(OK, "200", message, data);
    }

    /**
     * A failure with status 500 and the given message.
     */
    public static Reply fail(String message) {
        return fail(FAILED, message);
    }

    public static Reply fail(int status, String message) {
        return new Reply(status, String.valueOf(status), message, null);
    }

    public static Reply tokenError() {
        return new Reply(TOKEN, "400", "登录已失效，请重新登录", null);
    }

    /**
     * A page of a list as the app's list beans read it:
     * {"pagination":{"total","pg","ps"}, listKey:[...]}; pg is 1-based.
     */
    public static JsonObject page(List<JsonObject> rows, int pg, int ps, String listKey) {
        return page(rows, pg, ps, listKey, "pagination");
    }

    public static JsonObject page(List<JsonObject> rows, int pg, int ps, String listKey, String paginationKey) {
        int page = Math.max(pg, 1);
        int size = ps > 0 ? ps : 15;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", rows.size());
        pagination.addProperty("pg", page);
        pagination.addProperty("ps", size);
        JsonObject result = new JsonObject();
        result.add(paginationKey, pagination);
        result.add(listKey, list);
        return result;
    }

    String json() {
        return body.toString();
    }
}
