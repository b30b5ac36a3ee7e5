package com.normerex.gpscamerastamp.observer;

import androidx.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.share.ShareEvent;

import com.normerex.gpscamerastamp.NVApplication;

import java.util.ArrayList;

import tasks.TaskItem;

/**
 * Hands the queued tasks, in order, to the live data as ShareEvents. While the lifecycle is
 * started it checks the queue on the main thread every 100 ms.
 */
public final class TaskScheduler implements LifecycleObserver, Runnable {

    public final MutableLiveData liveData = new MutableLiveData();
    /** Filled by PrepareActivity.enqueueTask from any thread; every user holds its monitor. */
    public final ArrayList<TaskItem> pendingTasks = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The int is the caller's code and selects nothing here. */
    public TaskScheduler(int code) {}

    @Override
    public void onStart(LifecycleOwner owner) {
        handler.removeCallbacks(this);
        handler.post(this);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        while (true) {
            TaskItem item;
            synchronized (pendingTasks) {
                if (pendingTasks.isEmpty()) break;
                item = pendingTasks.remove(0);
            }
            try {
                liveData.setValue(new ShareEvent(ShareEvent.Type.values()[item.taskId - 1], item.data));
            } catch (Exception e) {
                NVApplication.logger.logException(e);
            }
        }
        handler.postDelayed(this, 100);
    }
}
