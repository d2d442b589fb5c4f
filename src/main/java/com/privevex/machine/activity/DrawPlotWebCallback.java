/*
 * Ignores the string it receives and only tells the activity's handler to act, by sending it an
 * empty message whose what is 1.
 */
package com.privevex.machine.activity;

import android.webkit.ValueCallback;

class DrawPlotWebCallback implements ValueCallback<String> {
    final DrawPlotActivity activity;

    DrawPlotWebCallback(DrawPlotActivity drawPlotActivity) {
        activity = drawPlotActivity;
    }

    @Override
    public void onReceiveValue(String value) {
        activity.handler.sendEmptyMessage(1);
    }
}
