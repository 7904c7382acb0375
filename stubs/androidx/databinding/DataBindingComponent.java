// Plain stand-in for the data-binding runtime (androidx.databinding), which no registry here serves.
package androidx.databinding;

/** Marker for the component handed to generated bindings; the app declares no binding adapters. */
public interface DataBindingComponent {
}
