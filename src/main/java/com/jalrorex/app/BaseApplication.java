/*
 * Tracks open activities in the order they were registered, so that one screen can close the rest
 * or look others up by class. Screens must call addActivity and removeActivity themselves, because
 * the list holds only what they registered. A duplicate add lists an activity twice, and
 * ArrayList.remove drops only the first match.
 */
package com.jalrorex.app;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

/**
 * Keeps the activities that are open, so that a screen can close the others.
 */
public class BaseApplication extends Application {

    private final ArrayList<Activity> activities = new ArrayList<Activity>();

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity whose simple class name is not the given one. */
    public void finishAllActivityBut(String simpleName) {
        // Loops over a copy so that a removeActivity made while finishing cannot change the list
        // under the iterator. Every instance with a matching simple name is kept, including
        // same-named classes from other packages.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
            }
        }
    }

    /** The open activities of the given simple class name. */
    public ArrayList<Activity> findActivity(String simpleName) {
        ArrayList<Activity> found = new ArrayList<Activity>();
        for (Activity activity : activities) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                found.add(activity);
            }
        }
        return found;
    }
}
