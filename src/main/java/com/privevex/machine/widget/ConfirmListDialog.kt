/*
 * Builds a dialog without a title bar from the dialog_confirm_list layout, with a title, a column
 * of text rows, and OK and Cancel views. The constructor sizes the window and wires both buttons.
 * showDialog then sets the title, stores the two actions, inflates one row per string into
 * ll_content and shows the dialog. Either button dismisses the dialog first and then runs its
 * stored action, if one is set.
 */
package com.privevex.machine.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.privevex.machine.R

class ConfirmListDialog(context: Context) : Dialog(context), View.OnClickListener
{
    private val tvOk: TextView get() = findViewById(R.id.tvOk)
    private val tvCancel: TextView get() = findViewById(R.id.tvCancel)
    private val tvTitle: TextView get() = findViewById(R.id.tvTitle)
    private val ll_content: LinearLayout get() = findViewById(R.id.ll_content)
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
        // Uses the full display width in pixels, and because the background set above is
        // transparent, only the layout's own drawing is visible.
        lp.width = context.resources.displayMetrics.widthPixels
        lp.gravity = Gravity.CENTER
        canvasWindow.setAttributes(lp)
    }
    private fun initView()
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_confirm_list)

        setupWindow()

        tvOk.setOnClickListener(this)
        tvCancel.setOnClickListener(this)

        setCanceledOnTouchOutside(false)
        // The back key still closes the dialog, but that path goes through cancel rather than
        // onClick, so neither stored action runs.
        setCancelable(true)
    }

    override fun onClick(v: View)
    {
        if (v == tvOk)
        {
            dismiss()
            okAction?.invoke()
        } else if (v == tvCancel) {
            dismiss()
            cancelAction?.invoke()
        }
    }

    fun showDialog(title: String, contentList: ArrayList<String>, okAction: (() -> Unit)?, cancelAction: (() -> Unit)?)
    {
        tvTitle.text = title
        this.okAction = okAction
        this.cancelAction = cancelAction
        // An empty list adds no rows, and the dialog still shows with its title and buttons.
        if(contentList.size>0){
            for (item in contentList){
                // The row is inflated with no parent, so its root layout_ attributes are dropped
                // and ll_content gives it default LinearLayout params.
                val view:View = LayoutInflater.from(context).inflate(R.layout.item_confirm_list_content, null)
                val tvContent:TextView = view.findViewById<TextView>(R.id.tv_content)
                tvContent.text = item
                ll_content.addView(view)
            }
        }
        super.show()
    }
}
