package cn.com.ralvazo.appmodel;

import android.content.Context;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.user.UserModel;

/**
 * Entry point of the app model: holds the loader factory every model takes its loaders from.
 */
public class AppModel {

    private static ILoaderFactory loaderFactory;
    private static ISerializer serializer;

    /**
     * Must be called before the first use of any model, since the models create their loaders
     * when they are built.
     */
    public static void setLoaderFactory(ILoaderFactory factory) {
        loaderFactory = factory;
        serializer = null;
    }

    public static ILoaderFactory getLoaderFactory() {
        return loaderFactory;
    }

    /**
     * Created by the factory on first use.
     */
    public static ISerializer getSerializer() {
        if (serializer == null) {
            serializer = loaderFactory.createSerializer();
        }
        return serializer;
    }

    /**
     * Sets up the user loader and the system config; runs once in the main process.
     */
    public static void init(Context context) {
        Context application = context.getApplicationContext();
        UserModel.get().init(application);
        CommonModel.get().init(application);
    }
}
