/*
 * Bottom dialog that lists phone numbers as tappable rows and places a call to the one tapped.
 * Construction inflates weight_iphone_number_dialog and wires dismissal. showPhoneNumbers then
 * fills llyout_phone_content with one inflated row per number, or with a single grey placeholder
 * row when the list is empty, and shows the dialog.
 */
package com.privevex.machine.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privevex.machine.R
import com.privevex.machine.utils.ViewUtils

class PhoneListDialog(context: Context) : Dialog(context), View.OnClickListener {
    private var onCancelListener: (() -> Unit)? = null
    var phoneList = ArrayList<String>()

    init {
        this.initView()
    }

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
        this.setContentView(R.layout.weight_iphone_number_dialog)
        findViewById<LinearLayout>(R.id.rl_dialog).setOnClickListener(this)
        setupWindow()
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
        this.setCanceledOnTouchOutside(true)
        this.setCancelable(true)
    }

    /**
     * The text cancel button dismisses and then notifies onCancelListener when one is set; a tap
     * on rl_dialog only dismisses.
     */
    override fun onClick(v: View) {
        if (v == findViewById<TextView>(R.id.tvCancel)) {
            this.dismiss()
            onCancelListener?.invoke()
        } else if (v == findViewById<LinearLayout>(R.id.rl_dialog)){
            this.dismiss()
        }
    }

    /**
     * Rows are appended to llyout_phone_content and nothing here removes earlier ones, so each
     * call adds to the rows already present.
     */
    fun showPhoneNumbers(phoneNumbers: ArrayList<String>) {
        if (phoneNumbers.size != 0) {
            for (phone in phoneNumbers) {
                val inflate = LayoutInflater.from(context).inflate(R.layout.weight_item_phone_number, null)
                val txtPhone = inflate.findViewById<TextView>(R.id.tv_content)
                val layoutPhone = inflate.findViewById<LinearLayout>(R.id.llyout_phone)
                // Row clicks are throttled to once a second, so a double tap starts one call; each
                // lambda captures its own phone from the loop.
                ViewUtils.setThrottledClickListener(layoutPhone) {
                    // ACTION_CALL dials directly instead of opening the dialer, which the platform
                    // allows only when the CALL_PHONE permission is granted.
                    val intent = Intent(Intent.ACTION_CALL)
                    val uri = Uri.parse("tel:$phone")
                    intent.data = uri
                    context.startActivity(intent)
                    // Dismissing after startActivity closes the list once the call has been handed
                    // off.
                    dismiss()
                }
                txtPhone.text = phone
                findViewById<LinearLayout>(R.id.llyout_phone_content).addView(inflate)
            }
        } else {
            // For an empty list there is one row with the placeholder text in grey and no click
            // listener, so it cannot start a call.
            val inflate = LayoutInflater.from(context).inflate(R.layout.weight_item_phone_number, null)
            val txtPhone = inflate.findViewById<TextView>(R.id.tv_content)
            txtPhone.text = "店家暂无联系电话"
            txtPhone.setTextColor(ContextCompat.getColor(context, R.color.ff666666))
            findViewById<LinearLayout>(R.id.llyout_phone_content).addView(inflate)
        }
        super.show()
    }
}
