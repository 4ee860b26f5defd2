package dev.sunshine.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base: keeps the application instance in gApp and a stack of the live activities.
 * Every activity is pushed when it is created and dropped when it is destroyed, so screens that
 * never call addActivity themselves can still be closed by name or by count.
 */
public class ApplicationBase extends Application {

    public static ApplicationBase gApp;

    /** Test environment switch (payment sandbox, push debug mode). */
    public static boolean isTestDebug = false;

    private final List<Activity> mActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        gApp = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Pushes the activity on the stack; an activity already there is not pushed twice. */
    public void addActivity(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /** The most recently pushed activity still on the stack, or null when there is none. */
    public Activity getCurrentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /** Finishes the last num pushed activities. */
    public void finishActivityNum(int num) {
        for (int i = 0; i < num && !mActivities.isEmpty(); i++) {
            mActivities.remove(mActivities.size() - 1).finish();
        }
    }

    /** Finishes every activity on the stack whose class has this simple name. */
    public void finishActivityName(String name) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().getSimpleName().equals(name)) {
                mActivities.remove(activity);
                activity.finish();
            }
        }
    }

    /** Finishes all activities on the stack. */
    public void systemExit() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }

    /** Leaves the app: closes every screen. Subclasses release their own resources after this. */
    public void exit() {
        systemExit();
    }
}
