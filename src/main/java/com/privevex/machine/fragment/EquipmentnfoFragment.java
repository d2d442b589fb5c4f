/*
 * Shows the devices installed on a machine in two cards: entries with installType 1 fill the
 * first, and entries with installType 2 fill the second. The data comes from the Serializable
 * argument "machineryDetailsBean" and is read once, when the view is built. A null or empty device
 * list switches both cards to their "no data" layouts. Otherwise only a card with no matching
 * entry is switched, and the fields of the other cards are filled from the matching entries.
 */
package com.privevex.machine.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privevex.machine.R;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.MachineryDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class EquipmentnfoFragment extends BaseFragment {
    @BindView(R.id.ll_tbox_have_data)
    LinearLayout ll_tbox_have_data;
    @BindView(R.id.tv_tbox_id)
    TextView tv_tbox_id;
    @BindView(R.id.tv_tbox_deviceModel)
    TextView tv_tbox_deviceModel;
    @BindView(R.id.tv_tbox_deviceType)
    TextView tv_tbox_deviceType;
    @BindView(R.id.tv_tbox_sim)
    TextView tv_tbox_sim;
    @BindView(R.id.ll_intelligent_terminal_have_data)
    LinearLayout ll_intelligent_terminal_have_data;
    @BindView(R.id.tv_intelligent_terminal_id)
    TextView tv_intelligent_terminal_id;
    @BindView(R.id.tv_intelligent_terminaldevice_Model)
    TextView tv_intelligent_terminaldevice_Model;
    @BindView(R.id.tv_intelligent_terminaldevice_sim)
    TextView tv_intelligent_terminaldevice_sim;
    @BindView(R.id.tv_intelligent_terminaldevice_deviceType)
    TextView tv_intelligent_terminaldevice_deviceType;

    @BindView(R.id.ll_tbox_no_data)
    LinearLayout ll_tbox_no_data;
    @BindView(R.id.ll_intelligent_terminal_no_data)
    LinearLayout ll_intelligent_terminal_no_data;

    private MachineryDetailsBean machineryDetails;
    private List<MachineryDetailsBean.ListBean> listBeans = new ArrayList<>();

    @Override
    public void initView(ViewGroup container) {
        setContentLayout(R.layout.equipmentinfo_fragment, container, false, true, -1, true, R.color.white);
        // Expects arguments to be set. A null bean leaves every card in its layout default state.
        machineryDetails = (MachineryDetailsBean) getArguments().getSerializable("machineryDetailsBean");
        if (machineryDetails != null) {
            listBeans = machineryDetails.getList();
            if (listBeans != null && listBeans.size() > 0) {
                // The checks run before the loop, so a card is switched to "no data" only when the
                // list has no entry of its type at all.
                if (!hasTbox(listBeans)) {
                    ll_tbox_have_data.setVisibility(View.GONE);
                    ll_tbox_no_data.setVisibility(View.VISIBLE);
                }
                if (!hasIntelligentTerminal(listBeans)) {
                    ll_intelligent_terminal_have_data.setVisibility(View.GONE);
                    ll_intelligent_terminal_no_data.setVisibility(View.VISIBLE);
                }
                // Entries of the same type overwrite one another, so the last matching entry in
                // list order is the one shown. Any other installType is ignored.
                for (MachineryDetailsBean.ListBean listBean : listBeans) {
                    switch (listBean.getInstallType()) {
                        case 1://车载CAN
                            tv_tbox_id.setText(listBean.getDeviceNumber());
                            tv_tbox_deviceModel.setText(listBean.getDeviceModel());
                            tv_tbox_sim.setText(listBean.getSimNumber());
                            // An empty or null type leaves this field's text untouched. The four
                            // known codes map to fixed labels, and any other code is shown as
                            // received.
                            if (!TextUtils.isEmpty(listBean.getDeviceType())) {
                                switch (listBean.getDeviceType()) {
                                    case "A001":
                                        tv_tbox_deviceType.setText("有线");
                                        break;
                                    case "A002":
                                        tv_tbox_deviceType.setText("无线");
                                        break;
                                    case "A003":
                                        tv_tbox_deviceType.setText("2G");
                                        break;
                                    case "A004":
                                        tv_tbox_deviceType.setText("4G");
                                        break;
                                    default:
                                        tv_tbox_deviceType.setText(listBean.getDeviceType());
                                        break;
                                }
                            }

                            break;
                        case 2://智能终端
                            tv_intelligent_terminal_id.setText(listBean.getDeviceNumber());
                            tv_intelligent_terminaldevice_Model.setText(listBean.getDeviceModel());
                            tv_intelligent_terminaldevice_sim.setText(listBean.getSimNumber());
                            // Only "A005" maps to a label. Any other value, null or empty
                            // included, is set as the text as it stands.
                            if (!TextUtils.isEmpty(listBean.getDeviceType()) && "A005".equals(listBean.getDeviceType())) {
                                tv_intelligent_terminaldevice_deviceType.setText("智能监测终端");
                            } else {
                                tv_intelligent_terminaldevice_deviceType.setText(listBean.getDeviceType());
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else {
                ll_tbox_have_data.setVisibility(View.GONE);
                ll_intelligent_terminal_have_data.setVisibility(View.GONE);
                ll_tbox_no_data.setVisibility(View.VISIBLE);
                ll_intelligent_terminal_no_data.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Returns true at the first entry with installType 1, and false for an empty list.
     */
    private boolean hasTbox(List<MachineryDetailsBean.ListBean> listBeans) {
        for (MachineryDetailsBean.ListBean listBean : listBeans) {
            if (listBean.getInstallType() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as hasTbox, looking for installType 2.
     */
    private boolean hasIntelligentTerminal(List<MachineryDetailsBean.ListBean> listBeans) {
        for (MachineryDetailsBean.ListBean listBean : listBeans) {
            if (listBean.getInstallType() == 2) {
                return true;
            }
        }
        return false;
    }

}
