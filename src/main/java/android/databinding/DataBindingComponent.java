package android.databinding;

/**
 * The app's binding component. The app has only static binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
