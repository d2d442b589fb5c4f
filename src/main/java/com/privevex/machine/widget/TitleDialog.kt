/*
 * Builds a dialog without a title bar from the dialog_title layout, whose tvTitle text is filled
 * in by showWithTitle. The constructor sizes the window to the display width and makes the dialog
 * cancellable by the back key but not by outside taps. showWithTitle must then be called to set
 * the text and display the dialog.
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

class TitleDialog(context: Context) : Dialog(context), View.OnClickListener
{
    private val tvTitle: TextView get() = findViewById(R.id.tvTitle)

    init
    {
        initView()
    }

    private fun setupWindow()
    {
        val canvasWindow: Window = window!!
        canvasWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Keeps the keyboard hidden when the dialog opens, and pans the window instead of resizing
        // it when input appears.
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
        setContentView(R.layout.dialog_title)
        setupWindow()
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    override fun onClick(view: View?) {
    }

    fun showWithTitle(title: String){
        tvTitle.text = title
        super.show()
    }

}
