/*
 * Passes only the first click in each one-second window from a view to its callback, and later
 * taps in that window are dropped.
 */
package com.privevex.machine.utils

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

object ViewUtils {

    @JvmStatic
    fun setThrottledClickListener(view: View, click: (view: View) -> Unit) {
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            click(view)
        }
    }

}
