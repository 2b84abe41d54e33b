/*
 * Tracks open activities in creation order, kept in step by Ktx's lifecycle listener, and finishes
 * them singly, by class or all at once. activityList is the backing list itself, not a copy.
 */
package com.jalvemex.base.ext.lifecycle

import android.app.Activity
import java.util.LinkedList

object KtxActivityManger {
    private val activities = LinkedList<Activity>()

    /** Open activities, oldest first. */
    val activityList: List<Activity>
        get() = activities

    /** The most recently created activity still open. */
    val currentActivity: Activity?
        get() = activities.lastOrNull()

    /** The activity that was resumed last; cleared when it is destroyed. */
    @get:JvmName("currentShowActivity")
    var currentShowActivity: Activity? = null
        /**
         * Only code in the same module may set it, such as Ktx's resume listener.
         */
        internal set

    /**
     * The getter is renamed above so that its JVM name does not clash with this function's.
     */
    fun getCurrentShowActivity(): Activity? = currentShowActivity

    fun pushActivity(activity: Activity) {
        if (!activities.contains(activity)) activities.add(activity)
    }

    fun popActivity(activity: Activity) {
        activities.remove(activity)
        if (currentShowActivity === activity) currentShowActivity = null
    }

    /**
     * Exact class match, so subclasses are not found; with several matches the oldest wins.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> findActivity(cls: Class<T>): T? = activities.firstOrNull { it.javaClass == cls } as T?

    fun finishActivity(activity: Activity) {
        activities.remove(activity)
        activity.finish()
    }

    fun finishActivity(vararg classes: Class<out Activity>) {
        activities.filter { it.javaClass in classes }.forEach { finishActivity(it) }
    }

    fun finishCurrentActivity() {
        currentActivity?.let { finishActivity(it) }
    }

    fun finishAllActivity() {
        // Iterates a copy because finishActivity removes from the list while the loop runs.
        activities.toList().forEach { finishActivity(it) }
    }
}
