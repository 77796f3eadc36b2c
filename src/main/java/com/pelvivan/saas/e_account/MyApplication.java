/*
 * Keeps a static application context and a list of the app's live activities. The list is kept by
 * lifecycle callbacks registered in onCreate: an activity is added when it is created and removed
 * when it is destroyed. exit() finishes every activity the list holds at the time of the call.
 */
package com.pelvivan.saas.e_account;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Set in onCreate from getApplicationContext(), so getContext() returns null if it is called
     * before the application's onCreate has run.
     */
    private static Context context;
    /**
     * Holds activities in creation order; only the callbacks below add or remove entries.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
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

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 退出程序：关闭所有打开的界面
     */
    public void exit() {
        // Loops over a copy, so removals made by onActivityDestroyed cannot change the list while
        // it is being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
