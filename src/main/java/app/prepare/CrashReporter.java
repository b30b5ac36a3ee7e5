/*
 * Handles uncaught thread exceptions by passing each one to the application's shared error logger.
 */
package app.prepare;

import com.normerex.gpscamerastamp.NVApplication;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            NVApplication.errorLogger.log(ex);
        }
    }
