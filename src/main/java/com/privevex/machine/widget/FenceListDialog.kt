/*
 * Full-width dialog pinned to the bottom of the screen that shows FenceListBean entries in a
 * ListView through FenceAdapter. It inflates weight_iphone_fence_dialog and leaves the title text
 * as that layout defines it. Construction inflates and wires everything and showFences binds data
 * and shows; the cancel icon, the rl_dialog area, back presses and outside touches all dismiss it.
 */
package com.privevex.machine.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import com.privevex.machine.R
import com.privevex.machine.adapter.FenceAdapter
import com.privevex.machine.beans.FenceListBean

class FenceListDialog(context: Context) : Dialog(context), View.OnClickListener {
    private var onCancelListener: (() -> Unit)? = null
    private var adapter: FenceAdapter? = null


    /**
     * Building in init means showFences can look up lv_choose_fence right away.
     */
    init {
        this.initView()
    }

    /**
     * The window is screen-wide with bottom gravity and a transparent background; the soft
     * keyboard stays hidden and pans rather than resizing.
     */
    private fun setupWindow() {
        val window = this.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val params = window.attributes
        val resources = context.resources
        val width = resources.displayMetrics.widthPixels
        params.width = width
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    private fun initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.weight_iphone_fence_dialog)
        findViewById<LinearLayout>(R.id.rl_dialog).setOnClickListener(this)
        setupWindow()
        findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(this)
        this.setCanceledOnTouchOutside(true)
        this.setCancelable(true)
    }

    /**
     * Only the cancel icon runs onCancelListener; a tap on rl_dialog just dismisses.
     */
    override fun onClick(v: View) {
        if (v == findViewById<ImageView>(R.id.iv_cancel)) {
            this.dismiss()
            onCancelListener?.invoke()
        } else if (v == findViewById<LinearLayout>(R.id.rl_dialog)) {
            this.dismiss()
        }
    }

    /**
     * A new FenceAdapter replaces any earlier one, so the list always shows the latest call's
     * data.
     */
    fun showFences(phoneNumbers: ArrayList<FenceListBean>) {
        adapter = FenceAdapter(context, phoneNumbers)
        findViewById<ListView>(R.id.lv_choose_fence).adapter = adapter
        adapter?.notifyDataSetChanged()
        super.show()
    }
}
