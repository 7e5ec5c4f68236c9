package androidx.databinding;

/**
 * What the data-binding compiler generates in a Gradle build (the runtime AAR does not ship it). Empty: the app
 * has no BindingAdapter instances.
 */
public interface DataBindingComponent {
}
