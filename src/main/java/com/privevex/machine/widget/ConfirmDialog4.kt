/*
 * Builds a dialog without a title bar from the dialog_confirm4 layout, which holds one OK view.
 * The constructor does all the setup through initView, which sets the content view before the
 * window is sized and the click listener is attached. Tapping the OK view dismisses the dialog and
 * then runs okAction when it is not null.
 */
package com.privevex.machine.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.view.Window
import android.view.WindowManager
import com.privevex.machine.R

class ConfirmDialog4(context: Context) : Dialog(context), View.OnClickListener
{
    // This is a getter, so each access searches the content view, and it only resolves after
    // setContentView has run.
    private val tvOk: TextView get() = findViewById(R.id.tvOk)
    private var okAction: (() -> Unit)? = null

    init
    {
        initView()
    }

    private fun setupWindow()
    {
        val canvasWindow: Window = window!!
        canvasWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val soft = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        canvasWindow.setSoftInputMode(soft)

        val lp = canvasWindow.getAttributes()
        lp.width = context.resources.displayMetrics.widthPixels
        lp.gravity = Gravity.CENTER
        canvasWindow.setAttributes(lp)
    }

    private fun initView()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_confirm4)

        setupWindow()
        tvOk.setOnClickListener(this)

        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    override fun onClick(v: View)
    {
        if (v == tvOk) {
            dismiss()
            okAction?.invoke()
        }
    }

}
