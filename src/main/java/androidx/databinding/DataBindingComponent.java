package androidx.databinding;

/** The app declares no binding adapters of its own, so the component the data binding compiler would generate is empty. */
public interface DataBindingComponent {
}
