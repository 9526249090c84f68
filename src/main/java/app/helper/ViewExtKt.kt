/*
 * Adds shorthand View extensions that set or test visibility; gone() hides the view without
 * keeping its layout space.
 */
package app.helper

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.isVisible() = visibility == View.VISIBLE

fun View.visible() {
    visibility = View.VISIBLE
}
