/*
 * Pairs a row's display text with an int code saying which kind of personal-page row it is.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.item;

public class MineContentModel{
    
    /**
     * Row kind codes, 0 to 11; getType returns whichever one the constructor was given.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_PERSONAL_SETTING = 1;
    public static final int ITEM_TYPE_FULI = 2;
    public static final int ITEM_TYPE_HISTORY = 3;
    public static final int ITEM_TYPE_ABOUT = 4;
    public static final int ITEM_TYPE_MISSION = 5;
    public static final int ITEM_TYPE_CHOOSE_FONT = 6;
    public static final int ITEM_TYPE_PUSH_SWITCH = 7;
    public static final int ITEM_TYPE_CLEAR_CACHE = 8;
    public static final int ITEM_TYPE_VERSION = 9;
    public static final int ITEM_TYPE_MY_INVICODE = 10;
    public static final int ITEM_TYPE_PUBLISH = 11;

    private int type;
    private String text;

    public MineContentModel(String text,int type){
        this.text= text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
