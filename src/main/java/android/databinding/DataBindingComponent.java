package android.databinding;

/**
 * The component interface that the data-binding runtime (1.3.1) passes to every binding. The app
 * declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
