/*
 * Read-only UIAttachment view of an Attachment. Every getter forwards to the wrapped object at
 * call time, so a null attachment fails only when it is first read.
 */
package cn.com.ralvazo.ec3model.news.bean;

import cn.com.ralvazo.appmodel.news.bean.UIAttachment;
import cn.com.ralvazo.easymakelibrary.bean.news.Attachment;

/**
 * Wraps an Attachment as UIAttachment.
 */
public class EC3Attachment implements UIAttachment {

    private Attachment attachment;

    public EC3Attachment(Attachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public String getId() {
        return attachment.getId();
    }

    @Override
    public String getName() {
        return attachment.getName();
    }

    @Override
    public String getFileType() {
        return attachment.getFileType();
    }

    @Override
    public String getUrl() {
        return attachment.getUrl();
    }

    @Override
    public boolean allowOpen() {
        // Whether the attachment may be opened is decided by Attachment, not here.
        return attachment.allowOpen();
    }
}
