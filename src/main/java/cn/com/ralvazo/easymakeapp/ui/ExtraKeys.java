/*
 * String keys shared across screens, for example for Intent extras or Bundle arguments. Senders
 * and receivers must use the same constant, since a changed value silently breaks the match.
 */
package cn.com.ralvazo.easymakeapp.ui;

public class ExtraKeys {

    public static final String KEY_CODE = "code";
    public static final String KEY_IMGS = "imgs";

    public static final String KEY_CUR_POSITION = "curPosition";
    public static final String KEY_CHECKED_IMGS = "checkedImgs";

    public static final String KEY_TYPE ="type" ;
    public static final String KEY_CHANNEL_ID ="channel_id" ;
    public static final String KEY_SECTION_ID ="section_id" ;

    public static final String KEY_QUESTION_ID = "question_id";
    public static final String KEY_CHAIRMAN = "chairman";
    public static final String KEY_COMMENT_ID = "commentId";
    public static final String KEY_EXTERNAL = "external";

}
