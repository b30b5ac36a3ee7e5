// Stand-in for kotlinx.coroutines' Mutex interface.
package sync;

public interface Lock {
    void lock();

    void unlock();
}
