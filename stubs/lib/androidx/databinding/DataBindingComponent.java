// Stand-in for the androidx.databinding runtime (DataBindingComponent), written from this app's callers.
package androidx.databinding;

public interface DataBindingComponent {
}
