package com.garranex.ini;

import android.os.Handler;
import android.support.v4.content.FileProvider;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric as the app's host. Each test is a fresh install whose process Robolectric starts by
 * creating App. A device ends a process, and with it the process-wide singletons the app keeps (the
 * sync socket, the database helper, the Picasso instance, ButterKnife's click gate, FileProvider's
 * folders); Robolectric keeps one JVM for all tests, so this runner ends the last test's process
 * before the next starts.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(ProcessEnd.class).getMethod("endLastProcess").invoke(null);
        // A view animation runs only while its view is drawn, as on a device: Robolectric's own
        // runner would step an endless one (the reconnect banner's sync icon) forever on idle().
        sandbox.bootstrappedClass(ShadowView.class).getMethod("setUseRealViewAnimations", boolean.class).invoke(null, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    public static class ProcessEnd {
        public static void endLastProcess() throws URISyntaxException {
            GlobalFactory globals = GlobalFactory.instance();
            if (globals == null) {
                return;
            }
            globals.getSocket().off();
            globals.getSocket().disconnect();
            OpenHelperManager.releaseHelper();
            // Picasso's threads end with the process, and its receiver went with the last test's context.
            Picasso picasso = ReflectionHelpers.getStaticField(Picasso.class, "singleton");
            ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
            picasso.shutdown();
            ReflectionHelpers.<Handler>getStaticField(Picasso.class, "HANDLER").removeCallbacksAndMessages(null);
            // FileProvider keeps the folders it resolved, which are this test's.
            ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
            // A click re-enables clicks through a message on the main looper, which the host drops.
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        }
    }
}
