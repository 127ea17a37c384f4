// Stand-in for the DataBinding runtime's DataBindingComponent (androidx.databinding:databinding-runtime,
// not served): the holder of binding adapters a generated binding may be given. This app's binding uses
// none.
package androidx.databinding;

public interface DataBindingComponent {
}
