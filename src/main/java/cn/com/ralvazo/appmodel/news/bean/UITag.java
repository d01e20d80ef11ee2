/*
 * A tag with an id, a name and an integer state that changeState replaces.
 */
package cn.com.ralvazo.appmodel.news.bean;

public interface UITag {

    String getId();

    String getName();

    int getState();

    void changeState(int state);
}
