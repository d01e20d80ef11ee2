package cn.com.ralvazo.easymakelibrary.record;

/**
 * One recorded call (API or web page load), as RecordFile writes it.
 */
public interface IRecord {
    String method();

    String url();

    String body();

    int responseCode();

    String ip();

    String netWork();

    long duration();

    long startDate();
}
