package com.garranex.ini;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.StoreStandInService;

import io.socket.client.Manager;

import java.net.URI;
import java.net.URISyntaxException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the device does for the app under test: the installed store, the launcher, the main looper,
 * and the screen as the user sees it.
 */
public final class Device {
    private static URI server;

    private Device() {
    }

    /** Registers the stand-in store where the app binds the Play store's billing service. */
    public static void installStore() {
        installStore(new StoreStandInService().onBind(null));
    }

    /** Registers a test's own store (e.g. one that answers paid) in the stand-in's place. */
    public static void installStore(IBinder store) {
        Intent bind = new Intent(StoreStandInService.ACTION_BIND).setPackage(StoreStandInService.STORE_PACKAGE);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(StoreStandInService.STORE_PACKAGE, StoreStandInService.class.getName()), store);
    }

    /** The network goes down: the app's socket loses its server and retries until online(). */
    public static void offline() throws URISyntaxException {
        Manager manager = GlobalFactory.instance().getSocket().io();
        server = ReflectionHelpers.getField(manager, "uri");
        ReflectionHelpers.setField(manager, "uri", new URI("http://127.0.0.1:1/"));
        ((io.socket.engineio.client.Socket) ReflectionHelpers.getField(manager, "engine")).close();
    }

    /** The network is back: the socket's next retry reaches the server. */
    public static void online() throws URISyntaxException {
        ReflectionHelpers.setField(GlobalFactory.instance().getSocket().io(), "uri", server);
    }

    /** Installs an app taking these intents, as a phone has one (the chooser, a mail app, a browser...). */
    public static void installApp(String pkg, String action, String scheme, String type) {
        ComponentName app = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        try {
            if (type != null) {
                filter.addDataType(type);
            }
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(app);
        packages.addIntentFilterForActivity(app, filter);
    }

    /** Starts MainActivity as the launcher does, or as another app sharing text does when text is given. */
    public static ActivityController<MainActivity> launch(String sharedText) {
        Intent intent = sharedText == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, sharedText);
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return main;
    }

    /**
     * Turns sync on from the drawer's switch as a user with this device account does: the sign-in
     * chooser is answered with the account, and the app waits for the server's first answer.
     */
    public static void signIn(Activity main, String email) {
        shadowOf(AccountManager.get(main)).addAccount(new Account(email, "com.google"));
        click(main.findViewById(R.id.sync_switch));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email));
        ApplicationSettings settings = GlobalFactory.instance().getSettings();
        until(() -> settings.isSyncOn() && settings.getLastSyncDate() != null);
    }

    /** Taps the view, and lets the main looper run what the tap posted. */
    public static void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("Nothing handles a click on " + view);
        }
        idle();
    }

    /** The tile of the list with this name on HOME. */
    public static View tile(MainActivity main, String name) {
        return Views.ancestorWithId(Views.withText(main.findViewById(R.id.product_lists_layout), name), R.id.product_list_layout);
    }

    /** Taps the tile of the list with this name on HOME; returns the list page. */
    public static View openList(MainActivity main, String name) {
        click(tile(main, name));
        return main.findViewById(R.id.list);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the window for half a second of frames: what moves as the screen is drawn (a drawer sliding in) gets there. */
    public static void drawFrames(Activity activity) {
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    /**
     * A long press on an item of the list, a move by dx, dy in steps, and the release. The finger
     * lifts at once after the last step: past the list's edge the list would scroll on under it.
     */
    public static void drag(View list, View item, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
            if (i < 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper, while the app's other threads (the socket, queues) work, until the condition holds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("The app did not get there in time");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** The texts of the shown text views under the given view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
