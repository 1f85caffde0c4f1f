package com.melsaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.maning.updatelibrary.InstallUtils;
import com.melsaza.activity.SignInActivity;
import com.melsaza.activity.SplashActivity;
import com.melsaza.bean.LoginUserBean;
import com.melsaza.config.ServerSetting;
import com.melsaza.utils.DriverUtils;
import com.melsaza.widget.scanner.ScannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer;
import okhttp3.OkHttpClient;

/**
 * The phone and the person, for the tests and the start command: runs the app's activities under
 * Robolectric the way the system would (starts, results, finishing, back, tasks), shows the screen as
 * text, taps and types, and plays the device's part for what the app asks of the system (permissions,
 * camera, gallery, QR codes, GPS, push notifications, the WeChat app).
 * <p>
 * To begin signed in: {@code Activity home = new Phone().startAs(String mobile, String password)} runs
 * the app's own start (SplashActivity, privacy consent, permissions allowed, sign-in with phone and
 * password) and returns the role's home screen, the update prompt closed.
 */
public class Phone {

    private static BackendServer backend;
    private static Phone last;

    /** One running activity, and how it was started. */
    private static class Running {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent intent;
        final int requestCode;
        boolean resumed = true;

        Running(ActivityController<? extends Activity> controller, Activity caller, Intent intent, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /** A request to the system that no screen of the app answers (camera, gallery, settings...). */
    public static class Request {
        public final Activity caller;
        public final Intent intent;
        public final int requestCode;

        Request(Activity caller, Intent intent, int requestCode) {
            this.caller = caller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final List<Running> stack = new ArrayList<>();
    public final List<Request> requests = new ArrayList<>();
    /** The permission dialogs the app opened and the person has not answered yet. */
    private final List<Activity> permissionAsks = new ArrayList<>();
    private final Set<Object> permissionsSeen = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    private int toastsSeen;
    private Bitmap frame;

    /** Starts the backend stand-in once per JVM, points the app at it, and gives it fresh data. */
    public static BackendServer backend() {
        if (backend == null) {
            try {
                backend = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ServerSetting.PROPERTY, backend.url());
        }
        return backend;
    }

    /** A fresh backend, and a phone with the WeChat app installed; the screens a previous phone left open are closed. */
    public Phone() {
        if (last != null) {
            for (Running r : last.stack) {
                try {
                    r.controller.destroy();
                } catch (RuntimeException e) {
                    // that phone's world is gone already
                }
            }
        }
        last = this;
        backend().reset();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        String signature = ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE");
        weChat.signatures = new Signature[]{new Signature(signature)};
        shadowOf(app().getPackageManager()).installPackage(weChat);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(false);
        mediaStore();
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app from the given activity, as the launcher does, and waits until it settles. */
    public Activity start(Class<? extends Activity> launcher) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), launcher.getName());
        launch(launcher, intent, null, -1);
        settle();
        return top();
    }

    /**
     * Starts the app and signs in as the person would: taps the splash, agrees to the privacy policy,
     * allows the permissions, types the phone and password, ticks the agreement and signs in; closes the
     * update prompt on the home screen. Returns the screen reached (the role's home).
     */
    public Activity startAs(String mobile, String password) {
        start(SplashActivity.class);
        tap("splash_view");
        if (shown("tv_confirm")) {
            tap("tv_confirm");
        }
        while (!permissionAsks.isEmpty()) {
            allow();
        }
        top(SignInActivity.class);
        type("mobile_input", mobile);
        type("pwd_input", password);
        tap("ivAgreement");
        tap("sign_in_button");
        if (shown("tvContent")) {
            back();
        }
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity top = top();
        if (!type.isInstance(top)) {
            throw new AssertionError("top screen is " + (top == null ? "none" : top.getClass().getSimpleName()) + ", not " + type.getSimpleName());
        }
        return (T) top;
    }

    private void launch(Class<? extends Activity> cls, Intent intent, Activity caller, int requestCode) {
        int flags = intent.getFlags();
        // as the system does, CLEAR_TASK only acts together with NEW_TASK
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (Running r : new ArrayList<>(stack)) {
                r.controller.get().finish();
            }
            removeFinished(false);
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTask(cls)) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().getClass() == cls) {
                    for (int j = stack.size() - 1; j > i; j--) {
                        stack.get(j).controller.get().finish();
                    }
                    removeFinished(false);
                    Running found = stack.get(i);
                    found.controller.newIntent(intent);
                    resume(found);
                    return;
                }
            }
        }
        if (!stack.isEmpty()) {
            pause(stack.get(stack.size() - 1));
        }
        stack.add(new Running(Robolectric.buildActivity(cls, marshalled(intent)).setup(), caller, intent, requestCode));
    }

    private boolean singleTask(Class<? extends Activity> cls) {
        try {
            return app().getPackageManager().getActivityInfo(new ComponentName(app(), cls), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void pause(Running r) {
        if (r.resumed && !r.controller.get().isFinishing()) {
            r.controller.pause().stop();
        }
        r.resumed = false;
    }

    private static void resume(Running r) {
        if (!r.resumed && !r.controller.get().isFinishing()) {
            r.controller.restart().resume();
            r.resumed = true;
        }
    }

    /** Runs what is due on the main thread, starts what was started, ends what was finished, until nothing moves. */
    public void settle() {
        int quiet = 0;
        for (int round = 0; round < 400 && quiet < 4; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawFrame();
            boolean moved = startStarted() | removeFinished(true) | askedPermissions();
            if (moved || backend.busy() || calling() || InstallUtils.isDownloading()) {
                quiet = 0;
            } else {
                quiet++;
            }
            sleep(moved ? 0 : 25);
        }
    }

    /** Draws the top screen, as the display does every frame (scrolling views such as a drawer move while drawn). */
    private void drawFrame() {
        View root = top() == null ? null : top().getWindow().getDecorView();
        if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frame));
        }
    }

    /** Whether the app's own HTTP client has calls under way (the update download is watched through InstallUtils). */
    private static boolean calling() {
        try {
            OkHttpClient client = ReflectionHelpers.getStaticField(
                    Class.forName("com.melsaza.http.manager.OkHttpManager"), "mOkHttpClient");
            return client != null && client.dispatcher().runningCallsCount() > 0;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Lets the given time pass, on the phone's clock and the real one, then settles. */
    public void waitFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        sleep(Math.min(millis, 3000));
        settle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private boolean startStarted() {
        boolean moved = false;
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app()).getNextStartedActivityForResult()) != null) {
            moved = true;
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                continue; // the permission dialog, see askedPermissions
            }
            Activity caller = top();
            Class<? extends Activity> cls = resolve(next.intent);
            if (cls == null) {
                requests.add(new Request(caller, next.intent, next.requestCode));
                if (!stack.isEmpty()) {
                    pause(stack.get(stack.size() - 1));
                }
            } else {
                launch(cls, next.intent, caller, next.requestCode);
            }
        }
        return moved;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent intent) {
        ComponentName component = intent.getComponent();
        String name = null;
        if (component != null) {
            name = app().getPackageName().equals(component.getPackageName()) ? component.getClassName() : null;
        } else {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null && app().getPackageName().equals(info.activityInfo.packageName)) {
                name = info.activityInfo.name;
            }
        }
        if (name == null) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private boolean removeFinished(boolean resumeTop) {
        boolean moved = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Running r = stack.get(i);
            Activity activity = r.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            moved = true;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (r.resumed) {
                r.controller.pause().stop();
            }
            r.controller.destroy();
            permissionAsks.remove(activity);
            if (r.caller != null && r.requestCode >= 0 && !r.caller.isFinishing()) {
                ShadowActivity shadow = shadowOf(activity);
                deliver(r.caller, r.requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (wasTop && resumeTop && !stack.isEmpty() && requests.isEmpty()) {
                resume(stack.get(stack.size() - 1));
            }
        }
        return moved;
    }

    private void deliver(Activity caller, int requestCode, int resultCode, Intent data) {
        shadowOf(caller).callOnActivityResult(requestCode, resultCode, data == null ? null : marshalled(data));
    }

    /** Notes the permission dialogs the running screens opened since the last look. */
    private boolean askedPermissions() {
        boolean moved = false;
        for (Running r : stack) {
            ShadowActivity.PermissionsRequest asked = shadowOf(r.controller.get()).getLastRequestedPermission();
            if (asked != null && permissionsSeen.add(asked)) {
                permissionAsks.add(r.controller.get());
                moved = true;
            }
        }
        return moved;
    }

    // ---- what the person sees ----

    /** The visible screen as text: the top screen's views, its open dialogs, and the toasts since the last look. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = top();
        out.append("screen ").append(top == null ? "none" : top.getClass().getSimpleName()).append('\n');
        if (top != null) {
            dump(top.getWindow().getDecorView(), 1, out);
        }
        for (Dialog dialog : dialogs()) {
            out.append("dialog ").append(dialog.getClass().getSimpleName()).append('\n');
            dump(dialog.getWindow().getDecorView(), 1, out);
        }
        for (View popup : popups()) {
            out.append("popup\n");
            dump(popup, 1, out);
        }
        List<String> toasts = toasts();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            out.append("toast \"").append(toasts.get(i)).append("\"\n");
        }
        toastsSeen = toasts.size();
        for (Activity asking : permissionAsks) {
            out.append("device asks to allow: ")
                    .append(Arrays.toString(shadowOf(asking).getLastRequestedPermission().requestedPermissions)).append('\n');
        }
        for (Request request : requests) {
            Intent intent = request.intent;
            out.append("device asked: ").append(intent.getAction() != null ? intent.getAction() : intent.getComponent().flattenToShortString());
            if (intent.getType() != null) {
                out.append(' ').append(intent.getType());
            }
            out.append('\n');
        }
        return out.toString();
    }

    /** Fails unless the screen, as screen() shows it, holds every text. */
    public void assertShows(String... texts) {
        String screen = screen();
        for (String text : texts) {
            if (!screen.contains(text)) {
                throw new AssertionError(text + " not in\n" + screen);
            }
        }
    }

    /** The texts of the toasts shown so far. */
    public List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(app()).getShownToasts()) {
            texts.add(ReflectionHelpers.<String>getField(shadowOf(toast), "text"));
        }
        return texts;
    }

    /** The dialogs shown over the top screen (those of screens below it or gone are not seen). */
    public List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && (!(owner instanceof Activity) || owner == top())) {
                showing.add(dialog);
            }
        }
        return showing;
    }

    private void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        String id = idName(view);
        if (id != null) {
            line.append('#').append(id).append(' ');
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                line.append('"').append(text.getText()).append("\" ");
            } else if (view instanceof EditText && text.getHint() != null) {
                line.append("hint \"").append(text.getHint()).append("\" ");
            }
            if (view instanceof CompoundButton) {
                line.append(((CompoundButton) view).isChecked() ? "[on] " : "[off] ");
            }
        } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            line.append("page ").append(shadowOf((WebView) view).getLastLoadedUrl()).append(' ');
        }
        if (line.length() > 0 || view instanceof EditText || view instanceof ImageView && inList(view)) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            out.append(view.getClass().getSimpleName()).append(' ').append(line);
            if (view.isClickable() || view instanceof EditText) {
                out.append(view instanceof EditText ? "[edit]" : "[tap]");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Whether the view is in a row of a list or grid (an image there is named by its class: "ImageView@2"). */
    private static boolean inList(View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof AdapterView) {
                return true;
            }
        }
        return false;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() <= 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    // ---- what the person does ----

    /**
     * Finds a shown view by its id name or its text (whole, else a part), in the open dialog first, then
     * on the screen; "TARGET@N" takes the N-th such view from the top (e.g. a row of a list).
     */
    public View find(String target) {
        View found = lookUp(target);
        if (found == null) {
            throw new AssertionError("nothing shown is \"" + target + "\"\n" + screen());
        }
        return found;
    }

    /** Whether a view with that id name or text is shown. */
    public boolean shown(String target) {
        return lookUp(target) != null;
    }

    private View lookUp(String target) {
        // "TEXT@N": the N-th view shown with that id name or text, counted from the top
        int at = target.lastIndexOf('@');
        if (at > 0 && target.substring(at + 1).matches("\\d+")) {
            List<View> all = new ArrayList<>();
            for (int pass = 0; pass < 3 && all.isEmpty(); pass++) {
                for (View root : roots()) {
                    all(root, target.substring(0, at), pass, all);
                }
            }
            int n = Integer.parseInt(target.substring(at + 1));
            return n >= 1 && n <= all.size() ? all.get(n - 1) : null;
        }
        for (int pass = 0; pass < 3; pass++) {
            for (View root : roots()) {
                View found = find(root, target, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The open dialogs, the newest first, then the screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>(popups());
        List<Dialog> dialogs = dialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    private void all(View view, String target, int pass, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (matches(view, target, pass)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), target, pass, found);
            }
        }
    }

    private View find(View view, String target, int pass) {
        if (!view.isShown()) {
            return null;
        }
        if (matches(view, target, pass)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), target, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean matches(View view, String target, int pass) {
        boolean match;
        if (pass == 0) {
            match = target.equals(idName(view)) || target.equals(view.getClass().getSimpleName()) && inList(view);
        } else {
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            if (text == null || text.length() == 0) {
                text = view instanceof EditText ? ((EditText) view).getHint() : null;
            }
            match = text != null && (pass == 1 ? text.toString().equals(target) : text.toString().contains(target));
        }
        return match;
    }

    /** Taps the view: a list row goes to its list, anything else to the nearest view that takes taps. */
    public void tap(String target) {
        tap(find(target));
    }

    public void tap(View view) {
        backToApp();
        View v = view;
        while (v != null) {
            ViewParent parent = v.getParent();
            // a row that takes taps itself gets them, as on the phone; else its list does
            if (parent instanceof AdapterView && !(v.isClickable() && v.hasOnClickListeners())) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            if (v.isClickable() && v.hasOnClickListeners()) {
                v.performClick();
                settle();
                return;
            }
            v = parent instanceof View ? (View) parent : null;
        }
        view.performClick();
        settle();
    }

    /** Types into a field, replacing what it held. */
    public void type(String target, String text) {
        backToApp();
        View view = find(target);
        if (view.getParent() instanceof NumberPicker) {
            turn((NumberPicker) view.getParent(), text);
            return;
        }
        if (!(view instanceof EditText)) {
            throw new AssertionError("\"" + target + "\" is not a field");
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        settle();
    }

    /** Turns a picker's wheel to the entry shown as the text, as a finger does (its listener hears it). */
    private void turn(NumberPicker wheel, String text) {
        String[] shown = wheel.getDisplayedValues();
        for (int value = wheel.getMinValue(); value <= wheel.getMaxValue(); value++) {
            String entry = shown != null ? shown[value - wheel.getMinValue()] : String.valueOf(value);
            if (entry.equals(text)) {
                ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                        ReflectionHelpers.ClassParameter.from(int.class, value), ReflectionHelpers.ClassParameter.from(boolean.class, true));
                settle();
                return;
            }
        }
        throw new AssertionError("the wheel has no \"" + text + "\"");
    }

    /**
     * Touching the app again leaves what the device showed for requests that want no answer (a dialer,
     * the installer, a settings screen): the app's screen comes back.
     */
    private void backToApp() {
        boolean left = false;
        for (Request r : new ArrayList<>(requests)) {
            if (r.requestCode < 0) {
                requests.remove(r);
                left = true;
            }
        }
        if (left && requests.isEmpty() && !stack.isEmpty()) {
            resume(stack.get(stack.size() - 1));
            settle();
        }
    }

    /** The back key: closes the open dialog, else leaves the screen the device shows, else goes back from the screen. */
    public void back() {
        List<Dialog> dialogs = dialogs();
        if (!dialogs.isEmpty()) {
            dialogs.get(dialogs.size() - 1).onBackPressed();
        } else if (!requests.isEmpty()) {
            answer(Activity.RESULT_CANCELED, null);
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    /** Draws the screen and its dialogs into a PNG file (needs native graphics). */
    public void png(File file) throws IOException {
        View root = top().getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : dialogs()) {
            View decor = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate(Math.max(0, (w - decor.getWidth()) / 2f), Math.max(0, (h - decor.getHeight()) / 2f));
            decor.draw(canvas);
            canvas.restore();
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // ---- the device's part ----

    /**
     * Answers the oldest open request to the system (camera, gallery, settings...) with a result, and
     * goes back to the screen that asked.
     */
    public void answer(int resultCode, Intent data) {
        if (requests.isEmpty()) {
            throw new AssertionError("the app asked the device for nothing");
        }
        Request request = requests.remove(0);
        if (request.requestCode >= 0 && request.caller != null && !request.caller.isFinishing()) {
            deliver(request.caller, request.requestCode, resultCode, data);
        }
        if (requests.isEmpty() && !stack.isEmpty()) {
            resume(stack.get(stack.size() - 1));
        }
        settle();
    }

    /** The person allows what the phone asks: the oldest permission dialog, or installing apps in the settings. */
    public void allow() {
        permissions(true);
    }

    /** The person refuses the oldest permission dialog, or leaves the install setting off. */
    public void deny() {
        permissions(false);
    }

    private void permissions(boolean granted) {
        if (permissionAsks.isEmpty()) {
            Request settings = pending(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(granted);
            requests.remove(settings);
            requests.add(0, settings);
            answer(Activity.RESULT_CANCELED, null);
            return;
        }
        Activity asking = permissionAsks.remove(0);
        ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (granted) {
                shadowOf(app()).grantPermissions(asked.requestedPermissions[i]);
            } else {
                shadowOf(app()).denyPermissions(asked.requestedPermissions[i]);
            }
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        settle();
    }

    /** The camera takes the given picture for the open request to take a photo. */
    public void photo(File picture) throws IOException {
        Request request = pending(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (InputStream in = Files.newInputStream(picture.toPath());
                 OutputStream out = "file".equals(output.getScheme())
                         ? new FileOutputStream(output.getPath()) : app().getContentResolver().openOutputStream(output)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
        requests.remove(request);
        requests.add(0, request);
        // without EXTRA_OUTPUT the camera hands the picture itself back
        answer(Activity.RESULT_OK, new Intent().setData(output != null ? output : Uri.fromFile(picture.getAbsoluteFile())));
    }

    /**
     * The image is on the phone (copied into its Pictures folder, where the photo pickers look); the
     * gallery hands it over for the open request to pick one, if there is one.
     */
    public void gallery(File image) throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File copy = new File(pictures, image.getName());
        Files.copy(image.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        for (Request r : requests) {
            if (Intent.ACTION_PICK.equals(r.intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(r.intent.getAction())) {
                requests.remove(r);
                requests.add(0, r);
                answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(copy)));
                return;
            }
        }
        settle();
    }

    private Request pending(String action) {
        for (Request r : requests) {
            if (action.equals(r.intent.getAction())) {
                return r;
            }
        }
        throw new AssertionError("the app did not ask the device for " + action);
    }

    /** The camera of the open scanner sees a QR code with the given text. */
    public void qr(String text) throws WriterException {
        ScannerView scanner = (ScannerView) viewOf(top().getWindow().getDecorView(), ScannerView.class);
        Camera camera = scanner == null ? null : ReflectionHelpers.<Camera>getField(scanner, "mCamera");
        if (camera == null) {
            throw new AssertionError("no camera is scanning\n" + screen());
        }
        // the sensor's frame is landscape; a turned preview shows it as the portrait picture
        int width = ReflectionHelpers.<Integer>getField(scanner, "mPreviewWidth");
        int height = ReflectionHelpers.<Integer>getField(scanner, "mPreviewHeight");
        boolean turned = ReflectionHelpers.<Integer>getField(scanner, "mDisplayOrientation") % 180 != 0;
        int w = turned ? height : width;
        int h = turned ? width : height;
        Rect frame = ReflectionHelpers.callInstanceMethod(scanner, "getFramingRectInPreview",
                ClassParameter.from(int.class, w), ClassParameter.from(int.class, h));
        int size = Math.min(frame.width(), frame.height());
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        byte[] picture = new byte[w * h];
        Arrays.fill(picture, (byte) 128);
        int left = frame.left + (frame.width() - code.getWidth()) / 2;
        int top = frame.top + (frame.height() - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                picture[(top + y) * w + left + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                nv21[y * width + x] = turned ? picture[x * w + (w - 1 - y)] : picture[y * width + x];
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        settle();
    }

    private static View viewOf(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * GPS reports the position, and AMap's location service, which can't be had here, the address the
     * person gives for it (or none): the phone keeps it as its last known position, and the fix goes to
     * the AMap location listeners of the screen and its fragments.
     */
    public void gps(double latitude, double longitude, String address) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAddress(address);
        List<Object> owners = new ArrayList<>();
        owners.add(top());
        if (top() instanceof FragmentActivity) {
            fragments(((FragmentActivity) top()).getSupportFragmentManager(), owners);
        }
        for (Object owner : owners) {
            for (Class<?> type = owner.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (AMapLocationListener.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        AMapLocationListener listener = ReflectionHelpers.getField(owner, field.getName());
                        if (listener != null) {
                            listener.onLocationChanged(fix);
                        }
                    }
                }
            }
        }
        settle();
    }

    private static void fragments(FragmentManager manager, List<Object> into) {
        for (Fragment fragment : manager.getFragments()) {
            into.add(fragment);
            fragments(fragment.getChildFragmentManager(), into);
        }
    }

    /** The person opens a push notification: JPush broadcasts it to the app's receiver. */
    public void push() {
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app().getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 1).putExtra("cn.jpush.android.EXTRA", "{}"));
        settle();
    }

    /**
     * The WeChat app, asked to sign in, signs in the given WeChat identity (seed table wechat) and
     * returns a one-time code to the app's wxapi/WXEntryActivity, through the WeChat SDK's own channel.
     */
    public void wechat(String wxUser) {
        Request asked = null;
        for (Request r : requests) {
            if (r.intent.getComponent() != null && "com.tencent.mm".equals(r.intent.getComponent().getPackageName())) {
                asked = r;
            }
        }
        if (asked == null) {
            throw new AssertionError("the app did not ask WeChat to sign in");
        }
        requests.remove(asked);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = backend.issueWeChatCode(wxUser);
        resp.state = new SendAuth.Req(asked.intent.getExtras()).state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = asked.intent.getStringExtra("_mmessage_content");
        args.bundle = bundle;
        MMessageActV2.send(app(), args);
        settle();
    }

    /** The server ends the app's session, as when the account's password is changed on another phone. */
    public void expire() {
        LoginUserBean user = DriverUtils.getLoginUser();
        if (user == null) {
            throw new AssertionError("nobody is signed in");
        }
        backend.store().closeSession(user.getToken());
    }

    /** Presses and holds the view (a long press), as on the document photos. */
    public void hold(String target) {
        View view = find(target);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        settle();
    }

    /** Pulls the list that shows the view down, to refresh it. */
    public void pull(String target) {
        View view = find(target);
        while (!(view instanceof SmartRefreshLayout) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!(view instanceof SmartRefreshLayout)) {
            throw new AssertionError("\"" + target + "\" is not in a list that refreshes");
        }
        ((SmartRefreshLayout) view).autoRefresh();
        settle();
    }

    /**
     * The phone's media store. The system hands a file the app gives another app (the camera's output)
     * to it to scan first; it answers with the file's own address.
     */
    private void mediaStore() {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(info);
    }

    /** The popup menus (PopupWindow) shown over the top screen, the newest first. */
    private List<View> popups() {
        List<View> popups = new ArrayList<>();
        Object windows = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(windows, "mViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            View view = views.get(i);
            Context owner = view.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (view.getClass().getName().startsWith("android.widget.PopupWindow") && view.isShown() && owner == top()) {
                popups.add(view);
            }
        }
        return popups;
    }

    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The system hands an activity a copy of the intent, made through a Parcel (extras included). */
    private static Intent marshalled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
