/*
 * Keeps one lazily created shared instance holding a public list of Activity references; no
 * methods here add or remove entries, so callers work on the list directly.
 */
package com.soldavel.ysa.utils;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityListUtils {
    private static ActivityListUtils activityListUtils = null;
    public ArrayList<Activity> activityArrayList = new ArrayList<>();

    private ActivityListUtils() {
    }

    public static ActivityListUtils getInstance() {
        if (activityListUtils == null) {
            synchronized (ActivityListUtils.class) {
                activityListUtils = new ActivityListUtils();
            }
        }
        return activityListUtils;
    }


}
