package cn.com.ralvazo.easymakeapp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;

import cn.com.ralvazo.standin.Backend;

/**
 * Runs a test the way Android runs the app (MyApp from the manifest) with every host pointed at one
 * stand-in backend on this machine; the backend is shared by the test and the app (one class, outside
 * Robolectric's sandbox), so a test can read what the app sent it.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static final Backend BACKEND;

    static {
        try (ServerSocket socket = new ServerSocket(0)) {
            int port = socket.getLocalPort();
            socket.close();
            BACKEND = new Backend(new File(System.getProperty("standin.data", "stubs/data")));
            BACKEND.start(port);
            System.setProperty("easymake.host", "http://127.0.0.1:" + port);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("cn.com.ralvazo.standin")
                .build();
    }
}
