package com.normerex.gpscamerastamp;

import android.app.Application;
import android.content.Context;

import app.prepare.CrashReporter;

/**
 * The app's Application: keeps the app context for the classes that have no other, holds the one
 * logger every file reports to, and installs CrashReporter for uncaught exceptions.
 */
public class NVApplication extends Application {
    public static Context appContext;
    public static final AppLogger logger = new AppLogger();
    public static final AppLogger errorLogger = logger;
    public static final AppLogger errorReporter = logger;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter());
    }
}
