// Backend stand-in (stands in for the app's server): one decoded call of the app.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The parameters (the decrypted JSON of the form field or query "ucl_rsa_key", or {} without it), the
 * caller's session found from the token in the header "ucl_rsa_key_header", and the store.
 */
public final class ApiRequest {

    private final Store store;
    private final String pathRest;
    private final JsonObject params;
    private final Store.Session session;

    ApiRequest(Store store, String pathRest, JsonObject params, Store.Session session) {
        this.store = store;
        this.pathRest = pathRest;
        this.params = params;
        this.session = session;
    }

    public Store store() {
        return store;
    }

    /**
     * For a route registered with "*": the rest of the path after its prefix.
     */
    public String pathRest() {
        return pathRest;
    }

    public JsonObject params() {
        return params;
    }

    /**
     * The parameter as text, trimmed: "" when absent or null.
     */
    public String text(String key) {
        return Store.text(params, key).trim();
    }

    /**
     * The parameter as a whole number (JSON number or numeric text), or the default.
     */
    public int number(String key, int defaultValue) {
        try {
            return Integer.parseInt(text(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public JsonArray array(String key) {
        JsonElement value = params.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /**
     * The caller's session, or null before sign-in.
     */
    public Store.Session session() {
        return session;
    }

    /**
     * The caller's account row (table users), or null when no account is signed in.
     */
    public JsonObject user() {
        return session == null || session.userId == null ? null : store.find("users", session.userId);
    }

    /**
     * The caller's role, or -1 without an account.
     */
    public int role() {
        JsonObject user = user();
        return user == null ? -1 : user.get("role").getAsInt();
    }

    /**
     * The caller's company (fleet or station), "" when none.
     */
    public String companyId() {
        return Store.text(user(), "company_id");
    }

    /**
     * The caller's driver row (table drivers) when the caller is a driver, else null.
     */
    public JsonObject driver() {
        JsonObject user = user();
        return user == null || !user.has("driver_id") ? null : store.find("drivers", Store.text(user, "driver_id"));
    }
}
