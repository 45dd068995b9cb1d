// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.app;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Process;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.ArrayList;
import java.util.List;

/** The running application, its open TGActionBarActivity screens, and its event bus. */
public class TGApplicationProxy {
    private static final List<Activity> activities = new ArrayList<>();
    private static Application activitiesOwner;
    private static final Bus bus = new Bus();

    /** The application of this process (there from process start). */
    public static Application getApplication() {
        return ActivityThread.currentApplication();
    }

    public static Bus getBus() {
        return bus;
    }

    public static synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** Closes every screen and ends the process. */
    public static void exit() {
        finishAllActivity();
        Process.killProcess(Process.myPid());
    }

    static synchronized void addActivity(Activity activity) {
        if (activity.getApplication() != activitiesOwner) {
            activities.clear();
            activitiesOwner = activity.getApplication();
        }
        activities.add(activity);
    }

    static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The default EventBus; an object with no @Subscribe method may register too (it just gets nothing). */
    public static class Bus {
        public void register(Object subscriber) {
            EventBus eventBus = EventBus.getDefault();
            try {
                if (!eventBus.isRegistered(subscriber)) {
                    eventBus.register(subscriber);
                }
            } catch (EventBusException noSubscriberMethods) {
                // nothing to deliver to it
            }
        }

        public void unregister(Object subscriber) {
            if (EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }
}
