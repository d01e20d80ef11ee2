/*
 * Gives the ask form's address picker its section-and-street list through one lazily created
 * instance that owns a single SectionStreetListHandler and passes every request straight to it.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

/**
 * The sections with their streets, for the address picker of the ask form.
 */
public class SectionStreetModel {

    private static SectionStreetModel instance;

    private final SectionStreetListHandler sectionStreetListHandler = new SectionStreetListHandler();

    /**
     * Synchronized so two first callers on different threads cannot build two instances, each with
     * its own handler.
     */
    public static synchronized SectionStreetModel instance() {
        if (instance == null) {
            instance = new SectionStreetModel();
        }
        return instance;
    }

    public ENCancelable requestSectionStreetList(SectionStreetListHandler.OnSectionStreetListListener listener) {
        return sectionStreetListHandler.requestSectionStreetList(listener);
    }
}
