/*
 * Runs an interactive session in which typed commands drive the app under Robolectric. `main` runs
 * `Session` through JUnit, prints the trace of each failure, and exits with 0 on success or 1
 * otherwise. `Session.run` starts the app from `SplashActivity` and reads standard input line by
 * line. It hands each command to one `Phone` method and prints the screen as text after every
 * command that succeeds. When the input ends or `quit` is typed, it stops the backend.
 */
package com.melsaza;

import com.melsaza.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's start (README "Start"): the backend stand-in, then the app from its launcher
 * (SplashActivity) under Robolectric, used with typed commands the way a person uses a phone. After
 * each command the screen is shown as text.
 */
public final class Start {

    /**
     * The usage text is printed once at the start and again for every unknown command.
     */
    private static final String HELP = "命令: screen | tap 目标 | type 目标 文字 | back | wait 毫秒 | png 文件 | launch"
            + " | allow | deny | hold 目标 | pull 目标 | qr 文字 | gallery 文件 | photo 文件 | gps 纬度 经度 [地址] | push | wechat 微信用户 | expire | quit"
            + "（目标: 控件id或显示的文字）";

    private Start() {
    }

    public static void main(String[] args) {
        // Running `Session` as a JUnit test lets `RobolectricTestRunner` set up the Android
        // environment before any app code runs.
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The phone, run by Robolectric, reading the person's commands from standard input. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h1200dp")
    public static class Session {

        @Test
        public void run() throws Exception {
            // Writes straight to the process's standard output descriptor in UTF-8, with autoflush
            // on so each screen appears as soon as it is printed.
            PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            Phone phone = new Phone();
            out.println("后台: " + Phone.backend().url() + "\n" + HELP);
            phone.start(SplashActivity.class);
            out.print(phone.screen());
            String line;
            while ((line = in.readLine()) != null && !"quit".equals(line.trim())) {
                // Splits the line into at most three words (command, target, the rest) so that
                // typed text keeps its spaces; `type pwd_input a b` gives `[type, pwd_input, a
                // b]`.
                String[] words = line.trim().split("\\s+", 3);
                // Everything after the command word, or "" when the line has no space; for `tap
                // 登录` this is `登录`.
                String rest = line.trim().contains(" ") ? line.trim().substring(words[0].length()).trim() : "";
                out.println("> " + line.trim());
                try {
                    switch (words[0]) {
                        case "screen":
                            break;
                        case "tap":
                            phone.tap(rest);
                            break;
                        case "type":
                            // A missing text types "". A missing target throws on `words[1]`, and
                            // the catch below prints that error.
                            phone.type(words[1], words.length > 2 ? words[2] : "");
                            break;
                        case "back":
                            phone.back();
                            break;
                        case "wait":
                            phone.waitFor(Long.parseLong(words[1]));
                            break;
                        case "png":
                            phone.png(new File(rest));
                            out.println("已保存 " + new File(rest).getAbsolutePath());
                            break;
                        case "launch":
                            // Only starts the app when no activity is on top, so `launch` while
                            // the app is open changes nothing.
                            if (phone.top() == null) {
                                phone.start(SplashActivity.class);
                            }
                            break;
                        case "allow":
                            phone.allow();
                            break;
                        case "deny":
                            phone.deny();
                            break;
                        case "hold":
                            phone.hold(rest);
                            break;
                        case "pull":
                            phone.pull(rest);
                            break;
                        case "qr":
                            phone.qr(rest);
                            break;
                        case "gallery":
                            phone.gallery(new File(rest));
                            break;
                        case "photo":
                            phone.photo(new File(rest));
                            break;
                        case "gps":
                            // For `gps 31.2 121.5 Some Road`, latitude is 31.2, longitude is 121.5
                            // and the address is `Some Road`; with only two numbers the address is
                            // null.
                            String[] position = rest.split("\\s+", 3);
                            phone.gps(Double.parseDouble(position[0]), Double.parseDouble(position[1]), position.length > 2 ? position[2] : null);
                            break;
                        case "push":
                            phone.push();
                            break;
                        case "wechat":
                            phone.wechat(rest);
                            break;
                        case "expire":
                            phone.expire();
                            break;
                        default:
                            // `continue` skips the screen print for an unknown command; `screen`
                            // itself does nothing and falls through to the print.
                            out.println(HELP);
                            continue;
                    }
                } catch (Exception | AssertionError e) {
                    out.println("! " + e.getMessage());
                    continue;
                }
                out.print(phone.screen());
            }
            // Reached on `quit` or at the end of input; it stops the backend shared by `Phone`.
            Phone.backend().stop();
        }
    }
}
