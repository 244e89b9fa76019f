package androidx.databinding;

/**
 * The app's binding component, which the compiler writes. Every binding adapter here is static,
 * so it has no getters.
 */
public interface DataBindingComponent {
}
