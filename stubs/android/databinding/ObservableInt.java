// Stand-in for the data binding runtime's ObservableInt (android.databinding library).
package android.databinding;

/**
 * An int whose change is told to the bindings that observe it (field id 0).
 */
public class ObservableInt extends BaseObservable {

    private int mValue;

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
