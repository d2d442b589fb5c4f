/*
 * Binds the personal-information fragment's views into its fields and wires its settings button.
 * The constructor looks up each view by id under the given root, assigns it to the fragment, and
 * attaches a debounced click listener that forwards to the fragment's onClick. unbind undoes both.
 * The binding holds the fragment in target between the two calls, so unbind may run only once
 * after construction, and a second call throws.
 */
package com.privevex.machine.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevex.machine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalInformationFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the same fragment's fields; a null value marks the bindings as
     * already cleared.
     */
    private PersonalInformationFragment target;

    /**
     * Holds the settings button so unbind can detach its listener, because the fragment has no
     * field for this view.
     */
    private View clickView;

    /**
     * Each lookup finds the view by id under source and checks its type. It fails with the quoted
     * field description when the id is absent or the type differs, so a layout mismatch shows up
     * here rather than as a null field later. vs_not_data is bound as the stub itself, not as its
     * inflated content.
     */
    public PersonalInformationFragment_ViewBinding(final PersonalInformationFragment target, View source) {
        this.target = target;

        View view;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_license_plate_number = Utils.findRequiredViewAsType(source, R.id.tv_license_plate_number, "field 'tv_license_plate_number'", TextView.class);
        target.tv_machinery_type = Utils.findRequiredViewAsType(source, R.id.tv_machinery_type, "field 'tv_machinery_type'", TextView.class);
        target.tv_models = Utils.findRequiredViewAsType(source, R.id.tv_models, "field 'tv_models'", TextView.class);
        target.tv_machine_identification_number = Utils.findRequiredViewAsType(source, R.id.tv_machine_identification_number, "field 'tv_machine_identification_number'", TextView.class);
        target.vs_not_data = Utils.findRequiredViewAsType(source, R.id.vs_not_data, "field 'vs_not_data'", ViewStub.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.mycar_smrefresh = Utils.findRequiredViewAsType(source, R.id.mycar_smrefresh, "field 'mycar_smrefresh'", SmartRefreshLayout.class);
        target.rl_go_auth = Utils.findRequiredViewAsType(source, R.id.rl_go_auth, "field 'rl_go_auth'", RelativeLayout.class);
        target.rl_work_recode = Utils.findRequiredViewAsType(source, R.id.rl_work_recode, "field 'rl_work_recode'", RelativeLayout.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.iv_auth_red_point = Utils.findRequiredViewAsType(source, R.id.iv_auth_red_point, "field 'iv_auth_red_point'", ImageView.class);
        target.ll_auth_module = Utils.findRequiredViewAsType(source, R.id.ll_auth_module, "field 'll_auth_module'", LinearLayout.class);
        target.ll_all_cooperation = Utils.findRequiredViewAsType(source, R.id.ll_all_cooperation, "field 'll_all_cooperation'", LinearLayout.class);
        // Bound as a RelativeLayout, so the layout element with this id must be a RelativeLayout
        // or a subclass for the type check to pass.
        target.ll_no_car = Utils.findRequiredViewAsType(source, R.id.ll_no_car, "field 'll_no_car'", RelativeLayout.class);
        target.ll_car_content = Utils.findRequiredViewAsType(source, R.id.ll_car_content, "field 'll_car_content'", LinearLayout.class);
        target.rl_subsidy_apply = Utils.findRequiredViewAsType(source, R.id.rl_subsidy_apply, "field 'rl_subsidy_apply'", RelativeLayout.class);
        target.tv_number_car_online = Utils.findRequiredViewAsType(source, R.id.tv_number_car_online, "field 'tv_number_car_online'", TextView.class);
        target.tv_number_car_offline = Utils.findRequiredViewAsType(source, R.id.tv_number_car_offline, "field 'tv_number_car_offline'", TextView.class);
        target.iv_machinery_arrow = Utils.findRequiredViewAsType(source, R.id.iv_machinery_arrow, "field 'iv_machinery_arrow'", ImageView.class);
        target.rl_cooperation_car = Utils.findRequiredViewAsType(source, R.id.rl_cooperation_car, "field 'rl_cooperation_car'", RelativeLayout.class);
        target.rl_work_audit = Utils.findRequiredViewAsType(source, R.id.rl_work_audit, "field 'rl_work_audit'", RelativeLayout.class);
        target.iv_audit_red_point = Utils.findRequiredViewAsType(source, R.id.iv_audit_red_point, "field 'iv_audit_red_point'", ImageView.class);
        target.tv_audit_number = Utils.findRequiredViewAsType(source, R.id.tv_audit_number, "field 'tv_audit_number'", TextView.class);
        // The description names the method rather than a field, so a missing id reports which
        // click handler lost its view.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
        clickView = view;
        // The debouncing listener ignores a click that follows another too quickly, so a double
        // tap reaches onClick once. It passes the clicked view through so onClick can tell which
        // view fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Reads target into a local and clears the field first, so a repeated call fails fast. Nulling
     * every view field lets the fragment outlive its view hierarchy without keeping those views
     * reachable.
     */
    @Override
    public void unbind() {
        PersonalInformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_address = null;
        target.tv_phone = null;
        target.tv_license_plate_number = null;
        target.tv_machinery_type = null;
        target.tv_models = null;
        target.tv_machine_identification_number = null;
        target.vs_not_data = null;
        target.rl_content = null;
        target.mycar_smrefresh = null;
        target.rl_go_auth = null;
        target.rl_work_recode = null;
        target.tv_state = null;
        target.iv_auth_red_point = null;
        target.ll_auth_module = null;
        target.ll_all_cooperation = null;
        target.ll_no_car = null;
        target.ll_car_content = null;
        target.rl_subsidy_apply = null;
        target.tv_number_car_online = null;
        target.tv_number_car_offline = null;
        target.iv_machinery_arrow = null;
        target.rl_cooperation_car = null;
        target.rl_work_audit = null;
        target.iv_audit_red_point = null;
        target.tv_audit_number = null;

        // Detaching the listener drops the anonymous class's reference to the fragment, so the
        // button can no longer call onClick after unbinding.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
