/*
 * Process-wide helper holding a nullable Context that other code sets, a logger that writes only
 * in debug builds, and SimpleDateFormat instances for fixed date and date-time patterns. Each
 * format is built with the default locale and time zone, and every caller reuses the same
 * instance.
 */
package com.privevex.machine.log

import android.annotation.SuppressLint
import android.content.Context
import com.privevex.machine.BuildConfig
import com.orhanobut.logger.Logger
import java.text.SimpleDateFormat

@SuppressLint("StaticFieldLeak")
object AppHelper {

    @JvmStatic
    var context: Context? = null

    @JvmStatic
    fun log(tag: String, msg: Any?) {
        // Release builds drop the message entirely; debug builds prefix it with >>> and log it
        // under the given tag.
        if (BuildConfig.DEBUG) {
            var log = ">>>$msg"
            Logger.t(tag).d(log)
        }
    }

    @SuppressLint("SimpleDateFormat")
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    @SuppressLint("SimpleDateFormat")
    val dateFormat2 = SimpleDateFormat("yyyy年MM月dd日")

    @SuppressLint("SimpleDateFormat")
    val dateFormat3 = SimpleDateFormat("yyyy/MM/dd")

    @SuppressLint("SimpleDateFormat")
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    @SuppressLint("SimpleDateFormat")
    val dateTimeFormat2 = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

    @SuppressLint("SimpleDateFormat")
    val dateTimeFormat3m = SimpleDateFormat("yyyy年MM月dd日 HH:mm")

    @SuppressLint("SimpleDateFormat")
    val dateTimeFormat4m = SimpleDateFormat("yyyy-MM-dd HH:mm")

}
