// Stand-in for the consent SDK's background executor: runs tasks one at a time on a background thread.
package consentcore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ConsentExecutor {
    public final ExecutorService thread = Executors.newSingleThreadExecutor();

    public void execute(Runnable task) {
        thread.execute(task);
    }
}
