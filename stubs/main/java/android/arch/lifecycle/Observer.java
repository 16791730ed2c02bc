// Stand-in for android.arch.lifecycle:livedata-core 1.1.1 Observer (not served), as support loader 28 uses it.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
