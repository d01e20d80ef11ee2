/*
 * Holds one directory: its path, its last path segment as the name, and the file paths added to it
 * in insertion order.
 */
package cn.com.ralvazo.widget.task;

import java.util.ArrayList;
import java.util.List;

public class MaterialFolder {

    // 当前文件夹的路径
    String path;
    // 当前文件夹的名字
    String name;
    // 当前文件夹下所有的素材集合
    List<String> materials;

    public MaterialFolder(String path) {
        this.path = path;
        // The name is the text after the last '/'. For example, /sdcard/DCIM/Camera gives Camera.
        // A path without '/' gives lastIndexOf -1, so the whole path becomes the name.
        name = path.substring(path.lastIndexOf("/") + 1);
        materials = new ArrayList<>();
    }


    public MaterialFolder addMaterial(String material) {
        materials.add(material);
        return this;
    }
    // 文件夹第一个素材为当前文件夹的图标
    public String getFolderIcon() {
        // Returns the first added path, or null when the folder is empty.
        return !materials.isEmpty() ? materials.get(0) : null;
    }
    public List<String> getMaterials() {
        // Returns the live list itself, so changes made through it affect this folder.
        return materials;
    }
    public int getMaterialsCount() {
        return materials.size();
    }
    public String getName() {
        return name;
    }
    public String getPath() {
        return path;
    }
}
