package image.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Counts memory cache hits (message 0) and misses (message 1) on the main thread. */
public final class Stats implements Handler.Callback {

    public int hitCount;
    public int missCount;
    public final Handler handler = new Handler(Looper.getMainLooper(), this);

    @Override public final boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            hitCount++;
        } else {
            missCount++;
        }
        return true;
    }
}
