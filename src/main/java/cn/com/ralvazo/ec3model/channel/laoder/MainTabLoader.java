/*
 * Builds a tree of main tabs from server categories. One request fetches the top-level categories,
 * and each becomes a tab with its nested children. Tabs of type tabPolitics or tabMedia then send
 * one more request each to append their children. All requests share a pending counter and an
 * error counter: each raises the counter before it is sent and calls end when it answers, and the
 * callback fires when the counter returns to zero. Every request is kept so that cancel can stop
 * them together.
 */
package cn.com.ralvazo.ec3model.channel.laoder;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.bean.news.CategoryList;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainTabLoader implements ENCancelable {

    /**
     * Every request sent, kept only so cancel can reach them.
     */
    List<ENCancelable> requests = new ArrayList<>();
    UITab root;
    Callback<UITab> callback;
    /**
     * Requests still outstanding; end fires the callback when this drops to zero.
     */
    int loadCount;
    /**
     * Failed requests; a single failure makes the final result null.
     */
    int errorCount;

    @Override public void cancel() {
        Iterator<ENCancelable> iterator = requests.iterator();
        while (iterator.hasNext()) {
            ENCancelable next = iterator.next();
            next.cancel();
        }
        requests.clear();
    }

    /**
     * Converts a category and its whole subtree recursively, so children already present in the
     * response need no further request.
     */
    UITab createTab(Category c) {
        UITab tab = new UITab();
        tab.setId(c.getId());
        tab.setName(c.getName());
        tab.setType(c.getDisplayType());
        List<Category> children = c.getChildren();
        if (null != children) {
            Iterator<Category> iterator = children.iterator();
            while (iterator.hasNext()) {
                Category next = iterator.next();
                UITab tab2 = createTab(next);
                tab.addChild(tab2);
            }
        }
        return tab;
    }

    void end(){
        LogUtils.d("mylog","loadCount "+loadCount);
        loadCount--;
        // Example: the root request raises the count to 1. If its answer holds one tabPolitics and
        // one tabMedia tab, loadTabChildren raises it to 3 before the root's end brings it to 2.
        // The two child answers then bring it to 1 and 0.
        if (loadCount==0){
            // No IError is passed even on failure; failure shows only as a null tab.
            callback.onComplete(errorCount==0?root:null,null);
        }
    }

    public void loadMainTypes(final Callback<UITab> callback) {
        this.callback = callback;
        // Counted before sending, so the counter is already positive when the answer's end
        // decrements it.
        loadCount++;
        requests.add(EMNews.loadCategoryChildren("0", 1, new Callback<CategoryList>() {
            @Override
            public void onComplete(CategoryList list, IError error) {
                if (error == null && list != null) {
                    root = new UITab();
                    List<Category> children = list.getList();
                    if (null != children) {
                        Iterator<Category> iterator = children.iterator();
                        while (iterator.hasNext()) {
                            Category next = iterator.next();
                            UITab tab = createTab(next);
                            root.addChild(tab);
                            // Child requests are started and counted before end runs for this
                            // request, which keeps the counter above zero until they answer.
                            loadTabChildren(tab);
                        }
                    }
                } else {
                    errorCount++;
                }
                end();
            }
        }));
    }

    void loadTabChildren(final UITab parent) {
        // Only these two tab types load children with a separate request; other tabs keep only
        // what createTab built.
        if (TextUtils.equals("tabPolitics", parent.getType())) {
            loadCount++;
            requests.add(EMNews.loadCategoryChildren(parent.getId(), 2, new Callback<CategoryList>() {
                @Override
                public void onComplete(CategoryList list, IError error) {
                    if (error == null && list != null) {
                        List<Category> children = list.getList();
                        if (null != children) {
                            Iterator<Category> iterator = children.iterator();
                            while (iterator.hasNext()) {
                                Category next = iterator.next();
                                UITab tab = createTab(next);
                                parent.addChild(tab);
                            }
                        }
                    } else {
                        errorCount++;
                    }
                    end();
                }
            }));
        } else if (TextUtils.equals("tabMedia", parent.getType())) {
            loadCount++;
            requests.add(EMNews.loadCategoryChildren(parent.getId(), 1, new Callback<CategoryList>() {
                @Override
                public void onComplete(CategoryList list, IError error) {
                    if (error == null && list != null) {
                        List<Category> children = list.getList();
                        if (null != children) {
                            Iterator<Category> iterator = children.iterator();
                            while (iterator.hasNext()) {
                                Category next = iterator.next();
                                UITab tab = createTab(next);
                                parent.addChild(tab);
                            }
                        }
                    } else {
                        errorCount++;
                    }
                    end();
                }
            }));
        }
    }

}
