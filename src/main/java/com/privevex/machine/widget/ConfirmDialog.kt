/*
 * Builds its layout and window once, in the constructor. show fills in the texts, stores the two
 * actions and displays the dialog; onClick then runs whichever action belongs to the tapped
 * button. The view properties look up their views on every access, so they work only after
 * setContentView in initView. The stored actions are the only state kept between calls, and each
 * show replaces both.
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
import android.widget.TextView
import com.privevex.machine.R

/**
 * Asks the user to confirm: a title (hidden when empty), a message and two buttons. Either button
 * closes the dialog and then runs its action; a null action only closes it.
 */
open class ConfirmDialog(context: Context) : Dialog(context), View.OnClickListener
{
    private val tvTitle: TextView get() = findViewById(R.id.tv_dialog_title)
    private val tvContent: TextView get() = findViewById(R.id.tv_dialog_content)
    private val tvCancel: TextView get() = findViewById(R.id.tv_dialog_cancel)
    private val tvOk: TextView get() = findViewById(R.id.tv_dialog_ok)
    private var okAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null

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
        // The width is the full screen width in pixels, such as 1080 on a 1080-pixel-wide display;
        // the height keeps the layout's value.
        lp.width = context.resources.displayMetrics.widthPixels
        lp.gravity = Gravity.CENTER
        canvasWindow.setAttributes(lp)
    }

    private fun initView()
    {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_confirm)

        setupWindow()

        tvOk.setOnClickListener(this)
        tvCancel.setOnClickListener(this)

        // Taps outside leave the dialog open, while the back key still closes it.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
    }

    override fun onClick(v: View)
    {
        if (v == tvOk) {
            // dismiss comes before the action, so an action that shows this dialog again with new
            // texts is not closed by it.
            dismiss()
            okAction?.invoke()
        } else if (v == tvCancel) {
            // The back key also closes the dialog, but only a tap on the cancel button runs
            // cancelAction.
            dismiss()
            cancelAction?.invoke()
        }
    }

    /**
     * okAction belongs to the okText button, cancelAction to the cancelText button.
     */
    fun show(title: String, content: String, cancelText: String, okText: String,
             okAction: (() -> Unit)?, cancelAction: (() -> Unit)?)
    {
        tvTitle.text = title
        tvTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        tvContent.text = content
        tvCancel.text = cancelText
        tvOk.text = okText
        this.okAction = okAction
        this.cancelAction = cancelAction
        // The actions are stored before showing, so a tap runs the ones from the latest call;
        // passing null clears an earlier action.
        super.show()
    }
}
