package cn.com.ralvazo.easymakelibrary;

/**
 * Kind of media attached to a published text; its name() is sent to the server.
 */
public enum PublishMediaType {
    images, video
}
