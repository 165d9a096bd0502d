// Stand-in for androidx.databinding.DataBindingComponent (databinding runtime, not served by the registry).
// The app passes it around (usually null) to DataBindingUtil and its generated bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
