package com.miratia.mob.learning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.service.DataSyncService;
import com.miratia.mob.learning.ui.HostActivity;
import com.miratia.mob.learning.ui.LoginActivity;

import examserver.StandInServer;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Robolectric as the app's host on this machine: starts the stand-in exam server on 127.0.0.1,
 * points the app's server setting (service_conf) at it, launches the manifest's launcher activity
 * through the Application class, runs the main looper and opens each activity the app starts,
 * printing its name and the texts it shows; the activity below a new one is paused and stopped, and
 * resumed when the one above finishes. Run alone it is README's start command; tests drive it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    private static final long STEP = 50;

    public final Application app = RuntimeEnvironment.getApplication();
    public final StandInServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private boolean print;

    public AppHost() throws Exception {
        server = StandInServer.start(0);
        app.getSharedPreferences("service_conf", 0).edit().putString("host", "127.0.0.1")
                .putString("port", String.valueOf(server.port())).putString("path", "/ots").commit();
        ApiClient.getInstance().loadConfig();
        // the main screen binds DataSyncService: Robolectric hands it the service's own binder
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DataSyncService.class),
                Robolectric.buildService(DataSyncService.class).create().get().onBind(null));
    }

    @Test
    public void run() {
        print = true;
        start();
        run(Long.getLong("host.millis", 5000));
    }

    /** Opens the launcher activity that the manifest names. */
    public Activity start() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        return current();
    }

    /** Runs the main looper for the given app time (and as much real time, for the network). */
    public void run(long millis) {
        for (long t = 0; t < millis; t += STEP) {
            step();
        }
    }

    /** Runs the looper until an activity of the given class is on top, or fails after 10 s. */
    public <T extends Activity> T waitFor(Class<T> type) {
        for (long t = 0; t < 10000; t += STEP) {
            step();
            if (type.isInstance(current())) {
                return type.cast(current());
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + ", on top: " + current());
    }

    /** Runs the looper until the condition holds, or fails after 10 s. */
    public void until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            run(STEP);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Starts the app and logs in with the stand-in's first user; returns the main screen. */
    public HostActivity logIn() {
        start();
        LoginActivity login = waitFor(LoginActivity.class);
        ((EditText) login.findViewById(R.id.editName)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.editPwd)).setText("pass123");
        login.findViewById(R.id.btnLogin).performClick();
        return waitFor(HostActivity.class);
    }

    /** The top activity that is not finishing, or null. */
    public Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) {
                return stack.get(i).get();
            }
        }
        return null;
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(a).getNextStartedActivityForResult()) != null) {
                open(next.intent, next.requestCode);
            }
            if (a.isFinishing()) {
                finished(i);
            }
        }
        try {
            Thread.sleep(STEP);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A finished activity is destroyed and hands its result back; when it was on top, the one below resumes. */
    private void finished(int i) {
        ActivityController<? extends Activity> done = stack.remove(i);
        int requestCode = requestCodes.remove(i);
        if (!stopped.remove(done)) {
            done.pause().stop();
        }
        done.destroy();
        if (i == 0) {
            return;
        }
        ActivityController<? extends Activity> below = stack.get(i - 1);
        boolean comesBack = i == stack.size() && stopped.remove(below);
        if (comesBack) {
            below.restart();
        }
        if (requestCode >= 0) {
            ShadowActivity child = shadowOf(done.get());
            shadowOf(below.get()).receiveResult(done.get().getIntent(), child.getResultCode(), child.getResultIntent());
        }
        if (comesBack) {
            below.resume();
        }
    }

    private void open(Intent intent, int requestCode) {
        if (intent.getComponent() == null) { // for another app (a web page, the package installer)
            return;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            boolean running = below != null && !stopped.contains(below);
            if (running) {
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (running) {
                below.stop();
                stopped.add(below);
            }
            stack.add(controller);
            requestCodes.add(requestCode);
            Activity activity = controller.get();
            if (print) {
                StringBuilder texts = new StringBuilder();
                collectTexts(activity.getWindow().getDecorView(), texts);
                System.out.println("== " + type.getSimpleName() + texts);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view under view, itself included, that wanted accepts, depth first; null if none. */
    static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Measures and lays out the view as a frame on the screen does, which Robolectric leaves undone. */
    static void draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
