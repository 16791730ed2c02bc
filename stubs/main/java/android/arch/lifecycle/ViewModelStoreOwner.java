// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 ViewModelStoreOwner (not served), as support-fragment/loader 28 use it.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
