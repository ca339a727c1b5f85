/*
 * Sets up the shared environment for the app's Robolectric tests. A static block starts the server
 * once per JVM and points the app's base and share URLs at it through system properties. The
 * class-loader configuration keeps the server and Gson classes outside the sandbox. Lifecycle
 * resets static state around each test.
 */
package com.bribemex.yusheng.testing;

import com.tencent.imsdk.TIMManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.server.StandInServer;
import standin.server.Store;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Runs a test against the real App. ARouter and EventBus keep their state in statics that
 * outlive one test's Application: each test starts with them bound to its own. The app talks to
 * the stand-in server (stubs/server), started once per JVM here; each test starts it from its seed.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        // Runs when the runner class loads, before any test's App is created, so the app finds the
        // properties set.
        String base = StandInServer.startOnce();
        System.setProperty("yusheng.baseUrl", base);
        System.setProperty("yusheng.shareUrl", base + "share/");
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Packages that are not acquired are loaded by the runner's own class loader rather than
        // by each sandbox, so there is one copy of the server's state across all tests.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.server")
                // the server's rows are Gson objects: tests in the sandbox read them as the same classes
                .doNotAcquirePackage("com.google.gson")
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        // Robolectric calls this lifecycle's hooks around each test method.
        return Lifecycle.class;
    }

    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            set("com.alibaba.android.arouter.launcher._ARouter", "mContext", RuntimeEnvironment.getApplication());
            set(EventBus.class.getName(), "defaultInstance", null);
            // ButterKnife turns clicks back on from a message the last test's looper may not have run
            set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
            // Resets the server's data before each test.
            Store.reset();
            // requests run where they are subscribed, so a test waits on the main looper alone, however busy the machine
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        }

        /** The IM store outlives a test's App and screens (their listeners): the next test starts it empty. */
        @Override
        public void afterTest(Method method) {
            TIMManager.resetForTests();
        }

        /**
         * Writes a static field by reflection, private ones included; any lookup or access failure
         * fails the test as an IllegalStateException.
         */
        static void set(String type, String name, Object value) {
            try {
                Field f = Class.forName(type).getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
