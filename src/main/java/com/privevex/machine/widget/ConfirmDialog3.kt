/*
 * showDialog passes the fixed button texts 取消 and 确定 to ConfirmDialog.show, so callers give only
 * the title, the message and the two actions.
 */
package com.privevex.machine.widget

import android.content.Context

/**
 * A ConfirmDialog that can also be shown with the usual button texts 取消 and 确定.
 */
class ConfirmDialog3(context: Context) : ConfirmDialog(context)
{
    fun showDialog(title: String, content: String, okAction: (() -> Unit)?, cancelAction: (() -> Unit)?)
    {
        show(title, content, "取消", "确定", okAction, cancelAction)
    }
}
