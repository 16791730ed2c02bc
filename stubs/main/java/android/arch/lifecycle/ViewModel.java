// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 ViewModel (not served), as support-fragment/loader 28 use it.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
