/*
 * Reads a tab tree from the bundled asset channels.json on a background thread and keeps the first
 * four supported top-level children as the main tabs. Every tab below those four is also indexed
 * by id for lookup. Callers take the shared instance from get(), may register a listener, and then
 * call initTab(). The listener gets the new list as soon as parsing succeeds, and isInited() turns
 * true only after the task has finished.
 */
package cn.com.ralvazo.appmodel.maintab;

import android.content.Context;
import android.os.AsyncTask;

import cn.com.ralvazo.widget.tools.JsonKits;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainTabsModel {

    /**
     * Created on the first call to get() and reused after that.
     */
    private static MainTabsModel static_instance;

    /**
     * Maps every node under the current main tabs by id; it is rebuilt on each load that succeeds.
     */
    private Map<String, UITab> pageMap = new HashMap<>();

    /**
     * Stays null until a load finds at least four supported children.
     */
    private List<UITab> mainTabs;
    private OnMainTabsListener mainTabsListener;
    /**
     * Set on the main thread in onPostExecute once the task ends, even if reading or parsing
     * failed.
     */
    private boolean inited;

    private MainTabsModel() {

    }

    public static MainTabsModel get() {
        if (static_instance == null) {
            static_instance = new MainTabsModel();
        }
        return static_instance;
    }

    private boolean isSupport(String type) {
        return true;
    }

    private void requestTabs() {
    }

    /**
     * Collects supported children in order and stops after the fourth. With six children, the
     * first four are kept and true is returned. With three, nothing is replaced and the result is
     * false, so any earlier tabs and map stay as they were.
     */
    private boolean setupPageItem(UITab page) {
        boolean success = false;
        if (page != null) {
            List<UITab> children = page.getChildren();
            if (children != null) {
                int i = 0;
                List<UITab> mainTabsList = new ArrayList<>();
                for (UITab child : children) {
                    if (isSupport(child.getType())) {
                        i++;
                        mainTabsList.add(child);
                    }
                    if (i >= 4) {
                        break;
                    }
                }

                if (i >= 4) {
                    mainTabs = mainTabsList;
                    // Clears the map so that ids from an earlier tree do not remain once the new
                    // tabs replace them.
                    pageMap.clear();
                    for (UITab tab : mainTabs) {
                        setupPageMap(tab);
                    }

                    // This runs inside doInBackground, so the listener is called on the worker
                    // thread, not the UI thread.
                    if (mainTabsListener != null) {
                        mainTabsListener.onLoadMainTabs(mainTabs);
                    }
                    success = true;
                }
            }
        }
        return success;
    }

    /**
     * Depth-first and recursive. If two nodes share an id, the one visited later overwrites the
     * earlier entry.
     */
    private void setupPageMap(UITab page) {
        pageMap.put(page.getId(), page);
        List<UITab> children = page.getChildren();
        if (children != null) {
            for (UITab child : children) {
                setupPageMap(child);
            }
        }
    }

    public List<UITab> getMainTabs() {
        return mainTabs;
    }

    /**
     * Returns null for an unknown id, and before any load has succeeded.
     */
    public UITab getTab(String id) {
        return pageMap == null ? null : pageMap.get(id);
    }

    /**
     * Only the finished task sets inited, so this check does not block calls made while a load is
     * still running.
     */
    public void initTab(Context context) {
        if (!inited) {
            new InitTask().execute(context);
        }
    }

    public boolean isInited() {
        return inited;
    }

    public void setMainTabsListener(OnMainTabsListener mainTabsListener) {
        this.mainTabsListener = mainTabsListener;
    }

    public interface OnMainTabsListener {

        void onLoadMainTabs(List<UITab> mainTabs);

    }

    class InitTask extends AsyncTask<Context, Void, Void> {

        @Override
        protected Void doInBackground(Context... params) {
            // Reads the whole asset into memory in 10240-byte chunks and decodes it with the
            // platform default charset.
            try (InputStream inStream = params[0].getAssets().open
            ("channels.json"); ByteArrayOutputStream outStream = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[10240];
                int len;
                while ((len = inStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                    outStream.flush();
                }
                String json = new String(outStream.toByteArray());
                UITab page = JsonKits.formJson(json, UITab.class);
                setupPageItem(page);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            inited = true;
            requestTabs();
        }
    }
}
