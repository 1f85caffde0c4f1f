package com.melsaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melsaza.config.ServerSetting;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The phone and the person, for the tests and the start command: runs the app's activities under
 * Robolectric the way the system would (starts, results, finishing, back), shows the screen as text,
 * taps and types, and plays the device's part for what the app asks of the system (camera, gallery).
 */
public class Phone {

    private static BackendServer backend;

    /** One running activity, and how it was started. */
    private static class Running {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent intent;
        final int requestCode;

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
    private int toastsSeen;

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

    public Phone() {
        backend().reset();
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
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Running r : new ArrayList<>(stack)) {
                r.controller.get().finish();
            }
            removeFinished(false);
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().getClass() == cls) {
                    for (int j = stack.size() - 1; j > i; j--) {
                        stack.get(j).controller.get().finish();
                    }
                    removeFinished(false);
                    Running found = stack.get(i);
                    found.controller.newIntent(intent);
                    found.controller.restart().resume();
                    return;
                }
            }
        }
        if (!stack.isEmpty()) {
            Running previous = stack.get(stack.size() - 1);
            if (!previous.controller.get().isFinishing()) {
                previous.controller.pause().stop();
            }
        }
        stack.add(new Running(Robolectric.buildActivity(cls, intent).setup(), caller, intent, requestCode));
    }

    /** Runs what is due on the main thread, starts what was started, ends what was finished, until nothing moves. */
    public void settle() {
        int quiet = 0;
        for (int round = 0; round < 400 && quiet < 4; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean moved = startStarted() | removeFinished(true);
            if (moved || backend.busy()) {
                quiet = 0;
            } else {
                quiet++;
            }
            sleep(moved ? 0 : 25);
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
            Activity caller = top();
            Class<? extends Activity> cls = resolve(next.intent);
            if (cls == null) {
                requests.add(new Request(caller, next.intent, next.requestCode));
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
            name = component.getClassName();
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
            if (wasTop) {
                r.controller.pause().stop();
            }
            r.controller.destroy();
            if (r.caller != null && r.requestCode >= 0 && !r.caller.isFinishing()) {
                ShadowActivity shadow = shadowOf(activity);
                deliver(r.caller, r.requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (wasTop && resumeTop && !stack.isEmpty()) {
                Running under = stack.get(stack.size() - 1);
                if (!under.controller.get().isFinishing()) {
                    under.controller.restart().resume();
                }
            }
        }
        return moved;
    }

    private void deliver(Activity caller, int requestCode, int resultCode, Intent data) {
        shadowOf(caller).callOnActivityResult(requestCode, resultCode, data);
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
        List<String> toasts = toasts();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            out.append("toast \"").append(toasts.get(i)).append("\"\n");
        }
        toastsSeen = toasts.size();
        for (Request request : requests) {
            out.append("device asked: ").append(request.intent.getAction()).append('\n');
        }
        return out.toString();
    }

    /** The texts of the toasts shown so far. */
    public List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(app()).getShownToasts()) {
            texts.add(ReflectionHelpers.<String>getField(shadowOf(toast), "text"));
        }
        return texts;
    }

    public List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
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
        }
        if (line.length() > 0 || view instanceof EditText) {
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

    /** Finds a shown view by its id name or its text, in the open dialog first, then on the screen. */
    public View find(String target) {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = dialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        for (int pass = 0; pass < 3; pass++) {
            for (View root : roots) {
                View found = find(root, target, pass);
                if (found != null) {
                    return found;
                }
            }
        }
        throw new AssertionError("nothing shown is \"" + target + "\"\n" + screen());
    }

    private View find(View view, String target, int pass) {
        if (!view.isShown()) {
            return null;
        }
        boolean match;
        if (pass == 0) {
            match = target.equals(idName(view));
        } else {
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            if (text == null || text.length() == 0) {
                text = view instanceof EditText ? ((EditText) view).getHint() : null;
            }
            match = text != null && (pass == 1 ? text.toString().equals(target) : text.toString().contains(target));
        }
        if (match) {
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

    /** Taps the view: a list row goes to its list, anything else to the nearest view that takes taps. */
    public void tap(String target) {
        tap(find(target));
    }

    public void tap(View view) {
        View v = view;
        while (v != null) {
            ViewParent parent = v.getParent();
            if (parent instanceof AdapterView) {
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
        View view = find(target);
        if (!(view instanceof EditText)) {
            throw new AssertionError("\"" + target + "\" is not a field");
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        settle();
    }

    /** The back key: closes the open dialog, else goes back from the screen. */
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

    /** Answers the oldest open request to the system (camera, gallery, settings...) with a result. */
    public void answer(int resultCode, Intent data) {
        if (requests.isEmpty()) {
            throw new AssertionError("the app asked the device for nothing");
        }
        Request request = requests.remove(0);
        deliver(request.caller, request.requestCode, resultCode, data);
        settle();
    }

    /** The camera takes the given picture for the open request to take a photo. */
    public void photo(File picture) throws IOException {
        Request request = pending(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (InputStream in = Files.newInputStream(picture.toPath());
                 OutputStream out = app().getContentResolver().openOutputStream(output)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
        requests.remove(request);
        requests.add(0, request);
        answer(Activity.RESULT_OK, output == null ? null : new Intent().setData(output));
    }

    /** The gallery hands over the given image for the open request to pick one. */
    public void gallery(File image) {
        Request request = null;
        for (Request r : requests) {
            if (Intent.ACTION_PICK.equals(r.intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(r.intent.getAction())) {
                request = r;
            }
        }
        if (request == null) {
            throw new AssertionError("the app did not ask for a picture from the gallery");
        }
        requests.remove(request);
        requests.add(0, request);
        answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    private Request pending(String action) {
        for (Request r : requests) {
            if (action.equals(r.intent.getAction())) {
                return r;
            }
        }
        throw new AssertionError("the app did not ask the device for " + action);
    }
}
