/*
 * Shows a long, centred custom toast built from the view_emmy_toast layout, with a subtitle, an
 * optional title and an icon chosen by a type code. One Toast object is kept in the companion and
 * reused, so a later call replaces the view on that same instance before showing it again. The
 * type getters expose the three codes that callers pass in.
 */
package com.privevex.machine.widget

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.privevex.machine.R

class ToastUtil {

    companion object {

        /**
         * These are the type codes compared in showToast: 0 for none, 1 for success and 2 for
         * error.
         */
        private val typeNone = 0
        private var typeSuccess = 1
        private var typeError = 2
        /**
         * Created on the first call with that call's context, and kept for all later calls.
         */
        private var toast: Toast? = null

        /**
         * 弹出消息[subtitle_text]，标题为空时隐藏标题，类型为[type]
         */
        fun showToast(context: Context, type: Int, subtitle_text: String, title_text: String) {
            val inflater = LayoutInflater.from(context)
            val inflaterView = inflater.inflate(R.layout.view_emmy_toast, null)
            val title = inflaterView.findViewById<View>(R.id.title) as TextView
            val subtitle = inflaterView.findViewById<View>(R.id.subtitle) as TextView
            val icon = inflaterView.findViewById<View>(R.id.iv_icon) as ImageView
            subtitle.setText(subtitle_text)
            if (TextUtils.isEmpty(title_text)) {
                title.setVisibility(View.GONE)
            } else {
                title.setVisibility(View.VISIBLE)
                title.setText(title_text)
            }
            // A type other than 0, 1 or 2 leaves the icon as the layout defines it.
            if (type == getTypeNone()) {
                icon.setImageResource(R.drawable.none_icon)
            } else if (type == getTypeSuccess()) {
                icon.setImageResource(R.drawable.none_icon)
            } else if (type == getTypeError()) {
                icon.setImageResource(R.drawable.none_icon)
            }
            if (getToast() == null) {
                setToast(Toast(context))
            } else {
                getToast()?.setDuration(Toast.LENGTH_LONG)
            }
            // Centred on screen and shifted 120 pixels along the y axis.
            getToast()?.setGravity(Gravity.CENTER, 0, 120)
            getToast()?.setDuration(Toast.LENGTH_LONG)
            getToast()?.setView(inflaterView)
            if (getToast() != null) {
                getToast()?.show()
            }
        }

        fun getTypeNone(): Int {
            return typeNone
        }

        fun getToast(): Toast? {
            return toast
        }

        fun setToast(toast: Toast?) {
            this.toast = toast
        }

        fun getTypeSuccess(): Int {
            return typeSuccess
        }

        fun getTypeError(): Int {
            return typeError
        }
    }



}
