// Stand-in for the data binding runtime's DynamicUtil (android.databinding library).
package android.databinding;

/**
 * Unboxing that reads null as 0, for values bound from nullable variables.
 */
public class DynamicUtil {

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    public static long safeUnbox(Long value) {
        return value == null ? 0L : value;
    }
}
