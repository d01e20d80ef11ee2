package cn.com.ralvazo.easymakeapp.model.potitics;

import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

/**
 * The sections (units or areas) a question can be asked in, from the server or the disk cache.
 */
public class SectionModel {

    private static SectionModel instance;

    private final SectionListHandler sectionListHandler = new SectionListHandler();

    public static synchronized SectionModel instance() {
        if (instance == null) {
            instance = new SectionModel();
        }
        return instance;
    }

    public ENCancelable requestSectionList(SectionListHandler.OnSectionListListener listener) {
        return sectionListHandler.requestSectionList(listener);
    }

    /**
     * The sections of one district (e.g. "hexi").
     */
    public ENCancelable requestQuXianSectionList(String cityCode, SectionListHandler.OnSectionListListener listener) {
        return sectionListHandler.requestQuXianSectionList(cityCode, listener);
    }

    public ENCancelable requestSectionListCache(SectionListHandler.OnSectionListListener listener) {
        return sectionListHandler.requestSectionListCache(listener);
    }
}
