package com.privevex.machine.utils

import android.view.View
import java.util.concurrent.TimeUnit

object ViewUtils {

    fun setThrottledClickListener(view: View, click: (view: View) -> Unit) {
        c.g.a.a.a.a(view).a(1, TimeUnit.SECONDS).a {
            click(view)
        }
    }

}
