// Stand-in for AndroidX's LocalBroadcastManager: broadcasts inside this process, delivered on the main thread.
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;

public final class LocalBroadcaster {

    private static LocalBroadcaster instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Pair<BroadcastReceiver, IntentFilter>> receivers = new ArrayList<>();

    private LocalBroadcaster(Context appContext) {
        this.appContext = appContext;
    }

    /** One per application (and so per process). */
    public static synchronized LocalBroadcaster getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new LocalBroadcaster(app);
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(new Pair<>(receiver, filter));
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.removeIf(entry -> entry.first == receiver);
    }

    /**
     * Unlike LocalBroadcastManager's sendBroadcast, which returns whether any receiver matched,
     * send returns nothing.
     */
    public synchronized void send(final Intent intent) {
        for (final Pair<BroadcastReceiver, IntentFilter> entry : receivers) {
            if (entry.second.match(appContext.getContentResolver(), intent, false, "LocalBroadcaster") >= 0) {
                handler.post(() -> entry.first.onReceive(appContext, intent));
            }
        }
    }
}
