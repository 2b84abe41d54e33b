/*
 * Builds Intents from key-value pairs, choosing the putExtra overload by each value's runtime
 * type, and starts the reified activity class with them. The Intent and Context extensions below
 * forward to this object.
 */
package com.jalvemex.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

object ActivityMessenger {

    /** Puts each pair into [intent] as an extra of the value's own type. */
    fun putExtras(intent: Intent, vararg it: Pair<String, Any?>): Intent {
        for ((key, value) in it) {
            // The first matching branch wins, so String must come before CharSequence, Bundle
            // before Parcelable, and Parcelable and List before Serializable; an ArrayList, for
            // example, goes as a list, not as a plain Serializable.
            when (value) {
                // The cast picks one putExtra overload; a bare null would be ambiguous.
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is List<*> ->
                    if (value.all { v -> v is Parcelable }) {
                        // An empty list also passes all{}, so it goes as a Parcelable list.
                        intent.putParcelableArrayListExtra(key, ArrayList(value.map { v -> v as Parcelable }))
                    } else {
                        intent.putExtra(key, ArrayList(value))
                    }
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has unsupported type ${value.javaClass.name}")
            }
        }
        return intent
    }

    inline fun <reified T : Activity> startActivity(from: Context, vararg extras: Pair<String, Any?>) {
        from.startActivity(putExtras(Intent(from, T::class.java), *extras))
    }
}

fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent = ActivityMessenger.putExtras(this, *params)

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    ActivityMessenger.startActivity<T>(this, *params)
