/*
 * Binds the real-time location fragment's views into its fields by id and clears them again on
 * unbind. The constructor fails immediately if any listed view is missing from source or has
 * another type. unbind nulls target first, so a second call throws.
 */
package com.privevex.machine.fragment;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class RealTimeLocationFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private RealTimeLocationFragment target;

    /**
     * Only field assignment happens here; the WebView gets no settings or listeners, so the
     * fragment configures it afterwards.
     */
    public RealTimeLocationFragment_ViewBinding(RealTimeLocationFragment target, View source) {
        this.target = target;

        target.tv_device_number = Utils.findRequiredViewAsType(source, R.id.tv_device_number, "field 'tv_device_number'", TextView.class);
        target.tv_whole_machine_model = Utils.findRequiredViewAsType(source, R.id.tv_whole_machine_model, "field 'tv_whole_machine_model'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.iv_location_again = Utils.findRequiredViewAsType(source, R.id.iv_location_again, "field 'iv_location_again'", ImageView.class);
        target.tv_is_online = Utils.findRequiredViewAsType(source, R.id.tv_is_online, "field 'tv_is_online'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_license_plate_number = Utils.findRequiredViewAsType(source, R.id.tv_license_plate_number, "field 'tv_license_plate_number'", TextView.class);
        target.vs_not_data = Utils.findRequiredViewAsType(source, R.id.vs_not_data, "field 'vs_not_data'", ViewStub.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RealTimeLocationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from keeping this view hierarchy reachable after
        // its view is destroyed. No listeners were attached, so nothing else needs detaching.
        target.tv_device_number = null;
        target.tv_whole_machine_model = null;
        target.webView = null;
        target.iv_location_again = null;
        target.tv_is_online = null;
        target.tv_address = null;
        target.tv_license_plate_number = null;
        target.vs_not_data = null;
        target.rl_content = null;
    }
}
