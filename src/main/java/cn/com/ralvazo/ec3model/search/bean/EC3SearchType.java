/*
 * UISearchType view of a TypeItem: getType and getName forward to the wrapped item each time they
 * are called, so nothing is copied.
 */
package cn.com.ralvazo.ec3model.search.bean;

import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakelibrary.bean.news.TypeItem;

/**
 * Wraps a TypeItem as UISearchType.
 */
public class EC3SearchType implements UISearchType {

    private TypeItem item;

    public EC3SearchType(TypeItem item) {
        this.item = item;
    }

    @Override
    public String getType() {
        return item.getType();
    }

    @Override
    public String getName() {
        return item.getName();
    }
}
