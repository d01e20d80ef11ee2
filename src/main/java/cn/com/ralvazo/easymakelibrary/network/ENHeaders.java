/*
 * Reads headers either by name, or by index through name and value. values returns every value for
 * a name that repeats.
 */
package cn.com.ralvazo.easymakelibrary.network;

import java.util.List;
import java.util.Set;

/**
 * Response headers of an ENResponse.
 */
public interface ENHeaders {
    String get(String name);

    String name(int index);

    Set<String> names();

    String value(int index);

    List<String> values(String name);
}
