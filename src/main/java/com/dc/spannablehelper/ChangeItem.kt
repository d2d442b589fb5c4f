/*
 * Holds only an enum naming size, color, icon or none.
 */
package com.dc.spannablehelper

class ChangeItem {
    enum class Type {
        SIZE,
        COLOR,
        ICON,
        NONE,
    }
}
