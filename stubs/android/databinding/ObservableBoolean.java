// Stand-in for the data binding runtime's ObservableBoolean (android.databinding library).
package android.databinding;

/**
 * A boolean whose change is told to the bindings that observe it (field id 0).
 */
public class ObservableBoolean extends BaseObservable {

    private boolean mValue;

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
