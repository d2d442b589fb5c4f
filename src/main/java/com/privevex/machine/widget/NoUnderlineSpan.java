/*
 * Never calls super, so the UnderlineSpan underline is never set; only that flag is cleared, and
 * colour and other paint settings stay.
 */
package com.privevex.machine.widget;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * Takes the underline off the text it spans, e.g. a phone number made into a link.
 */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
