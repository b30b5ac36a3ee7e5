// Stand-in for the consent SDK's component holder (one per app): the consent state's provider and the background executor.
package consentcore;

import android.content.Context;

public final class ConsentComponents {
    private static ConsentComponents instance;

    public final Context app;
    public final ConsentProvider consentProvider;
    public final ConsentExecutor executor;

    private ConsentComponents(Context app) {
        this.app = app;
        consentProvider = new ConsentProvider(new ConsentState(this));
        executor = new ConsentExecutor();
    }

    public static synchronized ConsentComponents from(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new ConsentComponents(app);
        }
        return instance;
    }
}
