package cn.com.ralvazo.easymakeapp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;

import cn.com.ralvazo.standin.Backend;

/**
 * Runs a test the way Android runs the app (MyApp from the manifest) with every host pointed at one
 * stand-in backend on this machine; the backend is shared by the test and the app (one class, outside
 * Robolectric's sandbox), so a test can read what the app sent it. Each test gets a backend fresh from its
 * data files, on the same port, so no test sees what another one stored.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static volatile Backend BACKEND;
    private static final int PORT;

    static {
        try (ServerSocket socket = new ServerSocket(0)) {
            PORT = socket.getLocalPort();
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("easymake.host", "http://127.0.0.1:" + PORT);
    }

    @Override
    protected Statement methodBlock(FrameworkMethod method) {
        final Statement test = super.methodBlock(method);
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                if (BACKEND != null) {
                    BACKEND.stop();
                }
                BACKEND = new Backend(new File(System.getProperty("standin.data", "stubs/data")));
                BACKEND.start(PORT);
                test.evaluate();
            }
        };
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("cn.com.ralvazo.standin")
                // one runner class, so a test's BACKEND is the one started above (not a second one)
                .doNotAcquireClass(AppTestRunner.class.getName())
                .build();
    }
}
