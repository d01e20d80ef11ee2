package cn.com.ralvazo.appmodel.maintab;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the main page or one of its child pages; read from channels.json by Gson.
 */
public class UITab {

    String id;
    String name;
    String type;
    String url;
    List<UITab> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The page kind, e.g. "tabHome"; see TypeAdapter.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public List<UITab> getChildren() {
        return children;
    }

    public void addChild(UITab child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }
}
