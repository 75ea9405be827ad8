package androidx.databinding;

/**
 * The binding-component interface the data-binding generator writes for the app. Every binding
 * adapter in this app is static, so it declares no adapter getters; bindings and DataBindingUtil
 * only pass it along.
 */
public interface DataBindingComponent {
}
