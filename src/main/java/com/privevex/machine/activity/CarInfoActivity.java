/*
 * Shows a paged list of machines for one category item, lets the user search it by a chosen field,
 * and returns the picked machine. On start it reads the category id and path from the intent,
 * fetches an access token, and then loads the first page; later pages are fetched on load-more.
 * The token is kept in a field and reused by every list and search request. Typing switches the
 * screen from the paged list to a separate search list, and clearing the text switches back. The
 * confirm button posts the selection from whichever list is showing over EventBus and closes the
 * screen.
 */
package com.privevex.machine.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privevex.machine.R;
import com.privevex.machine.adapter.CarInfoListAdapter;
import com.privevex.machine.adapter.CarTypeAdapter;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.MachineBean;
import com.privevex.machine.beans.MachineChangeEvent;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.utils.ClickUtils;
import com.privevex.machine.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CarInfoActivity extends BaseActivity {

    @BindView(R.id.tv_header_right)
    TextView tv_header_right;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv_car_info)
    RecyclerView rv_car_info;//下拉列表
    @BindView(R.id.rv_car_info_search)
    RecyclerView rv_car_info_search;//搜索列表
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_no_search_data)
    LinearLayout ll_no_search_data;

    /**
     * Category item id read from the "pinmuid" extra; it is put into the request URL path for both
     * listing and searching.
     */
    private String itemId;//品目id
    private int totalCount;//农机总数
    private String accessToken;
    /**
     * Rows of the paged list. Each successful page is appended here, and the shown code never
     * clears it.
     */
    private List<MachineBean> machines = new ArrayList<>();
    /**
     * Rows of the search list. They are replaced on each search, so they never mix with the paged
     * rows.
     */
    private List<MachineBean> searchMachines = new ArrayList<>();//搜索列表数据
    private CarInfoListAdapter listAdapter;
    private CarInfoListAdapter searchAdapter;
    /**
     * The two selections are kept apart so that searching and then clearing the text leaves the
     * paged-list choice unchanged.
     */
    private MachineBean selectedMachine;//选中的农机bean类
    private MachineBean searchSelectedMachine;//搜索列表选中的农机bean类
    /**
     * 1-based page number sent with each list request. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Total row count reported by the server on the last page response.
     */
    private int recordCount = 0;
    private static final String TAG = CarInfoActivity.class.getSimpleName();

    @Override
    protected void initView() {
        // The view fields must already be bound when this runs, because the title, header and list
        // setup below write to them.
        setContentLayout(R.layout.activity_recyclerview, true, Color.WHITE, true, R.color.black);
        setTitleText("农机信息");
        tv_header_right.setText("确定");
        itemId = getIntent().getStringExtra("pinmuid");
        // Hint shows the three category levels from the intent joined by "/", e.g. "A/B/C". A
        // missing extra appears as "null".
        tv_hint.setText(getIntent().getStringExtra("beanbig") + "/" + getIntent().getStringExtra("beansmall") + "/"
                + getIntent().getStringExtra("beanpinmu"));
        // The adapters and listeners are set up before the token request starts, so the request
        // callbacks always find the adapters in place.
        initRecyclerViews();
        bindListeners();
        requestCenterToken();
    }


    /**
     * Posts a client-credentials form to the identity endpoint and reads "access_token" from the
     * JSON reply. It stores the token and then loads the first page with it. Until this succeeds,
     * accessToken is null.
     */
    private void requestCenterToken() {
        JSONObject jsonParameters = new JSONObject();
        try {
            jsonParameters.put("client_id", "<IDENTITY_CLIENT_ID>");
            jsonParameters.put("client_secret", "<IDENTITY_CLIENT_SECRET>");
            jsonParameters.put("grant_type", "client_credentials");
            jsonParameters.put("scope", "dc-vehicles-outside-api");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequest.postForm("https://identity.company.example/connect/token", jsonParameters, TAG + " 获取老用户中心Token", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String error, int flag) {
                super.onFailure(error, flag);
                dismissLoading();
            }

            @Override
            public void onSuccess(String response, int flag) {
                // Once the activity is destroyed its views must not be touched, so a late reply is
                // dropped.
                if (getActivity().isDestroyed()) {
                    return;
                }
                try {
                    JSONObject tokenJson = new JSONObject(response);
                    accessToken = tokenJson.getString("access_token");
                    // The first page load is chained here because it needs the token that was just
                    // read.
                    loadMachines(accessToken, itemId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(int flag) {
                dismissLoading();
            }

            @Override
            public void onFinish(int flag) {
                showLoading();
            }
        });
    }

    private void initRecyclerViews() {
        // Finishes load-more with "no more data" when the loaded row count equals totalCount, and
        // otherwise calls loadMore.
        srl.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            if (machines.size() == totalCount) {
                srl.finishLoadMoreWithNoMoreData();
            } else {
                loadMore();
            }
        });

        rv_car_info.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new CarInfoListAdapter(this, machines);
        // A tap on a row records that machine and shows the confirm button. The position indexes
        // the same list the adapter was built with.
        listAdapter.setOnItemClickListener(new CarTypeAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                selectedMachine = machines.get(position);
                tv_header_right.setVisibility(View.VISIBLE);
            }
        });
        rv_car_info.setAdapter(listAdapter);

        rv_car_info_search.setLayoutManager(new LinearLayoutManager(context));

        searchAdapter = new CarInfoListAdapter(this, searchMachines);
        searchAdapter.setOnItemClickListener(new CarTypeAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                searchSelectedMachine = searchMachines.get(position);
                tv_header_right.setVisibility(View.VISIBLE);
            }
        });
        rv_car_info_search.setAdapter(searchAdapter);
    }

    private void bindListeners() {
        // Pull-to-refresh is turned off, so the list only grows through load-more.
        srl.setEnableRefresh(false);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request, so the request asks for the next
                // page. onFailure lowers it again so that a retry fetches the same page.
                pageIndex++;
                loadMachines(accessToken, itemId);
            }
        });

        ViewUtils.setThrottledClickListener(tv_header_right, v -> {
            // When the paged list is hidden, the search list is the one on screen, so its
            // selection is sent. Either selection may still be null.
            if (srl.getVisibility() == View.GONE) {
                EventBus.getDefault().post(new MachineChangeEvent(20, searchSelectedMachine));
            } else {
                EventBus.getDefault().post(new MachineChangeEvent(20, selectedMachine));
            }
            finish();
            return null;
        });

        ViewUtils.setThrottledClickListener(tv_type, v -> {
            showTypePopup();
            return null;
        });

        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text hides the paged list and shows the search list. Every
                // keystroke starts a new search.
                if (!TextUtils.isEmpty(s)) {//有输入
                    rv_car_info_search.setVisibility(View.VISIBLE);
                    ll_no_search_data.setVisibility(View.GONE);
                    srl.setVisibility(View.GONE);
                    if (searchAdapter.selectedPosition != -1) {
                        tv_header_right.setVisibility(View.GONE);
                    }
                    tv_header_right.setVisibility(View.GONE);
                    // A new search brings in new rows, so the old search selection is cleared and
                    // the confirm button stays hidden until the user taps a row.
                    searchAdapter.selectedPosition = -1;

                    // The label on tv_type picks the server field to filter on. A label that
                    // matches none of these five starts no request, and the search list stays
                    // empty.
                    String type = tv_type.getText().toString();
                    if ("品牌".equals(type)) {
                        searchMachineList(accessToken, itemId, s.toString(), "brand");
                    } else if ("型号".equals(type)) {
                        searchMachineList(accessToken, itemId, s.toString(), "model");
                    } else if ("厂商".equals(type)) {
                        searchMachineList(accessToken, itemId, s.toString(), "manufacturer");
                    } else if ("整机类型".equals(type)) {
                        searchMachineList(accessToken, itemId, s.toString(), "machinetypename");
                    } else if ("机型型号".equals(type)) {
                        searchMachineList(accessToken, itemId, s.toString(), "machinemodel");
                    }

                } else {//搜索内容为空
                    rv_car_info_search.setVisibility(View.GONE);
                    ll_no_search_data.setVisibility(View.GONE);
                    srl.setVisibility(View.VISIBLE);
                    // On return to the paged list, the confirm button shows again only if a row
                    // there is still selected.
                    if (listAdapter.selectedPosition != -1) {
                        tv_header_right.setVisibility(View.VISIBLE);
                    } else {
                        tv_header_right.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows a dropdown of the five search fields under tv_type, with the current field in orange
     * and the others in the input colour. Picking a field clears the search text first, so
     * onTextChanged takes the empty-text branch and brings back the paged list. Only after that
     * does the label change. Because of this order, no search runs with the new field until the
     * user types again.
     */
    private void showTypePopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_select_car_type, null, false);
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // The popup is shifted 10 px left and 10 px up from the bottom-left of tv_type.
        popupWindow.showAsDropDown(tv_type, -10, -10);

        LinearLayout ll_popup = contentView.findViewById(R.id.ll_popup);

        // Any exception from hiding the keyboard is only logged, so the popup stays open.
        try {
            ClickUtils.hideKeyboard(CarInfoActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tv_brand = contentView.findViewById(R.id.tv_brand);
        TextView tv_pinxing = contentView.findViewById(R.id.tv_pinxing);
        TextView tv_factory = contentView.findViewById(R.id.tv_factory);
        TextView tv_car_type = contentView.findViewById(R.id.tv_car_type);
        TextView tv_type_num = contentView.findViewById(R.id.tv_type_num);
        final String type = tv_type.getText().toString();
        tv_brand.setTextColor(getResources().getColor(R.color.bg_for_input));
        tv_pinxing.setTextColor(getResources().getColor(R.color.bg_for_input));
        tv_factory.setTextColor(getResources().getColor(R.color.bg_for_input));
        tv_car_type.setTextColor(getResources().getColor(R.color.bg_for_input));
        tv_type_num.setTextColor(getResources().getColor(R.color.bg_for_input));

        if ("品牌".equals(type)) {
            tv_brand.setTextColor(getResources().getColor(R.color.orange));
        } else if ("型号".equals(type)) {
            tv_pinxing.setTextColor(getResources().getColor(R.color.orange));
        } else if ("厂商".equals(type)) {
            tv_factory.setTextColor(getResources().getColor(R.color.orange));
        } else if ("整机类型".equals(type)) {
            tv_car_type.setTextColor(getResources().getColor(R.color.orange));
        } else if ("机型型号".equals(type)) {
            tv_type_num.setTextColor(getResources().getColor(R.color.orange));
        }

        ViewUtils.setThrottledClickListener(tv_brand, v -> {
            et_search.setText("");
            tv_type.setText("品牌");
            popupWindow.dismiss();
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_pinxing, v -> {
            et_search.setText("");
            tv_type.setText("型号");
            popupWindow.dismiss();
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_factory, v -> {
            et_search.setText("");
            tv_type.setText("厂商");
            popupWindow.dismiss();
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_car_type, v -> {
            et_search.setText("");
            tv_type.setText("整机类型");
            popupWindow.dismiss();
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_type_num, v -> {
            et_search.setText("");
            tv_type.setText("机型型号");
            popupWindow.dismiss();
            return null;
        });
    }

    /**
     * Requests one page of machines for the item, with a fixed page size of 10 and the current
     * pageIndex. The reply is a JSON object whose "data" string holds another object with a "data"
     * array string and a "count". Rows are parsed with Gson and appended to machines.
     */
    private void loadMachines(String accessToken, String pinmuId) {
        JSONObject jsonParameters = new JSONObject();
        try {
            jsonParameters.put("client_id", "<VEHICLES_CLIENT_ID>");
            jsonParameters.put("client_secret", "<VEHICLES_CLIENT_SECRET>");
            jsonParameters.put("grant_type", "client_credentials");
            jsonParameters.put("scope", "dc-vehicles-outside-api sre-api");
            jsonParameters.put("pageIndex", pageIndex);
            jsonParameters.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String MACHINES = "https://dc-vehicles-api.company.example/api/v1/machineCategory/item/" + pinmuId + "/machines";
        HttpRequest.requestWithToken(MACHINES, jsonParameters, accessToken, TAG + " /获取相应品目的农机列表(分页)", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String error, int flag) {
                super.onFailure(error, flag);
                dismissLoading();
                // Lowering pageIndex undoes the raise made by the load-more listener. Page 1 is
                // never lowered below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                srl.finishLoadMore(false);
            }

            @Override
            public void onSuccess(String response, int flag) {
                if (getActivity().isDestroyed()) {
                    return;
                }
                srl.finishLoadMore(true);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");

                    JSONObject json = new JSONObject(data);
                    String dataStr = json.getString("data");
                    recordCount = json.getInt("count");
                    // This compares the server count with the rows that the pages up to now could
                    // hold. For example, with a count of 25, page 2 gives 25 <= 20, which is
                    // false, so load-more stays on. Page 3 gives 25 <= 30, which is true, so
                    // load-more is finished with no more data.
                    if (recordCount <= pageIndex * 10) {
                        srl.finishLoadMoreWithNoMoreData();
                    }
                    ArrayList<MachineBean> list = new Gson().fromJson(dataStr, new TypeToken<ArrayList<MachineBean>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        machines.addAll(list);
                        listAdapter.notifyDataSetChanged();
                    }
                    // This check runs after the append, so the empty view appears only when no
                    // page has returned any rows.
                    if (machines != null && machines.size() == 0) {
                        rv_car_info.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(int flag) {
                dismissLoading();
            }

            @Override
            public void onFinish(int flag) {
                showLoading();
            }
        });
    }

    private void loadMore() {

    }

    /**
     * Runs one filtered query: page 1, 10 rows, with one rule that the chosen field contains
     * searchKey. The search list is emptied right away, so rows from the previous search are not
     * shown while this one is pending.
     */
    private void searchMachineList(String accessToken, String pinmuId, String searchKey, String type) {
        JSONObject jsonParameters = new JSONObject();
        try {
            jsonParameters.put("client_id", "<VEHICLES_CLIENT_ID>");
            jsonParameters.put("client_secret", "<VEHICLES_CLIENT_SECRET>");
            jsonParameters.put("grant_type", "client_credentials");
            jsonParameters.put("scope", "dc-vehicles-outside-api sre-api");
            jsonParameters.put("pageIndex", "1");
            jsonParameters.put("pageSize", "10");
            // The filter is sent as flat form keys that index the rules; here rule 0 is the only
            // one.
            jsonParameters.put("filter.op", "and");
            jsonParameters.put("id", pinmuId);
            jsonParameters.put("filter.rules[0].field", type);
            jsonParameters.put("filter.rules[0].op", "cn");//查询包含有此字段内容的
            jsonParameters.put("filter.rules[0].data", searchKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //每次搜索时，都清空搜索列表
        searchMachines.clear();
        searchAdapter.notifyDataSetChanged();

        String MACHINES = "https://dc-vehicles-api.company.example/api/v1/machineCategory/item/" + pinmuId + "/machines";
        HttpRequest.requestWithToken(MACHINES, jsonParameters, accessToken, TAG + " /获取相应品目的农机列表(分页)", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String error, int flag) {
                super.onFailure(error, flag);
                srl.finishLoadMore(false);
            }

            @Override
            public void onSuccess(String response, int flag) {
                // Each keystroke starts its own request, and replies can arrive out of order. A
                // reply is used only if its key still matches the text in the box. For example,
                // after typing "a" and then "ab", a late reply for "a" is dropped.
                if (getActivity().isDestroyed() || !searchKey.equals(et_search.getText().toString())) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");

                    JSONObject json = new JSONObject(data);
                    String dataStr = json.getString("data");
                    ArrayList<MachineBean> list = new Gson().fromJson(dataStr, new TypeToken<ArrayList<MachineBean>>() {
                    }.getType());
                    // The list is cleared again before it is filled, so this reply replaces the
                    // rows instead of adding to them.
                    searchMachines.clear();
                    if (list != null && list.size() > 0) {
                        searchMachines.addAll(list);
                    }
                    searchAdapter.notifyDataSetChanged();
                    if (searchMachines != null && searchMachines.size() == 0) {
                        // The search list is hidden here, and the next non-empty keystroke makes
                        // it visible again.
                        rv_car_info_search.setVisibility(View.GONE);
                        ll_no_search_data.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(int flag) {
            }

            @Override
            public void onFinish(int flag) {
            }
        });
    }
}
