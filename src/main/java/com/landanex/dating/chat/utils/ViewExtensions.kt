/*
 * An extension that forwards to ClickUtils.setDebouncedClick, passing the clicked view to the
 * action.
 */
package com.landanex.dating.chat.utils

import android.view.View

/**
 * Kotlin form of ClickUtils.setDebouncedClick: taps within a second of an accepted tap are ignored.
 */
fun View.setDebouncedClick(action: (View) -> Unit) {
    ClickUtils.setDebouncedClick(this) { action(it) }
}
