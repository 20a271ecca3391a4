package androidx.databinding;

/**
 * The app's data-binding component, the interface the data-binding compiler generates for every
 * app. The app's bindings use no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
