// Stand-in for the data binding runtime's DataBindingComponent (android.databinding library).
package android.databinding;

/**
 * Holds the instance binding adapters of a binding. The project's bindings use static adapters
 * only, so it declares nothing.
 */
public interface DataBindingComponent {
}
