package cn.com.ralvazo.appmodel.common.loader;

import android.content.Context;

import cn.com.ralvazo.appmodel.common.bean.UILauncherItem;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * Source of the system config and the launcher item, created by AppModel's loader factory.
 */
public interface ICommonLoader {

    String getConfig(String key);

    void initConfig(Context application);

    ENCancelable requestConfig(Context application, List<String> keys);

    ENCancelable loadLauncherItem(Callback<UILauncherItem> callback);
}
