/*
 * Shows one level of a three-level machine category picker: roots (1), subcategories (2) or items
 * (3), each level in its own instance. Every list load first obtains a client-credentials token
 * through loadCenterToken, then fetches the roots or the children of selectedId with that token.
 * Instances coordinate through CarTypeEvent on the EventBus. A pick at level 1 or 2 posts its
 * level number, the lower levels clear themselves and reload, and a pick at level 3 is stored in
 * selectedBean. tv_btn posts event 10 carrying that stored item.
 */
package com.privevex.machine.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privevex.machine.R;
import com.privevex.machine.adapter.CarTypeAdapter;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.CarTypeBean;
import com.privevex.machine.beans.CarTypeEvent;
import com.privevex.machine.beans.MonitoringDataResponse;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CarTypeFragment extends BaseFragment {


    @BindView(R.id.rlv_content)
    RecyclerView rlv_content;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    private CarTypeAdapter adapter;
    /**
     * Shared with the adapter by reference. The load methods change this list and then notify the
     * adapter, so it never holds a copy of its own.
     */
    private ArrayList<CarTypeBean> dataList = new ArrayList<>();

    private static final String logTag = CarTypeFragment.class.getSimpleName();
    private String selectedId; // 子目录请求接口携带的类目id
    private int fragmentType;    //   1: 大类  2: 小类  3: 品目
    /**
     * Set on the first item pick and never reset for the instance. It only decides whether a
     * level-3 instance hides tv_btn when it becomes visible.
     */
    private boolean hasSelected = false;
    /**
     * Item picked at level 3, sent with event 10. It is null after any reset of the level-3 list,
     * so a click at that point posts a null bean.
     */
    private CarTypeBean selectedBean;


    /**
     * fragmentType is fixed for the instance and kept in its arguments, so a fragment the system
     * recreates through the no-argument constructor gets it back. Any value other than 1 or 2
     * behaves as level 3.
     */
    public CarTypeFragment(int fragmentType) {
        this.fragmentType = fragmentType;
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentType", fragmentType);
        setArguments(bundle);
    }

    /**
     * Used when the system recreates the fragment. fragmentType is then taken from the arguments
     * in onCreate.
     */
    public CarTypeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments written by the one-argument constructor. Without them getInt
        // returns 0, which the level branches treat as level 3.
        fragmentType = getArguments().getInt("fragmentType");
    }


    /**
     * The token is requested on every load and not cached. On success the level decides what
     * follows: level 1 loads the roots, and any other level loads the children of selectedId. A
     * response without access_token throws JSONException, which is caught, so nothing is loaded.
     */
    private void loadCenterToken() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client_id", "YOUR_CLIENT_ID");
            jsonObject.put("client_secret", "YOUR_CLIENT_SECRET");
            jsonObject.put("grant_type", "client_credentials");
            jsonObject.put("scope", "dc-vehicles-outside-api");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.postForm("https://identity.example/connect/token", jsonObject, logTag + " 获取老用户中心Token", getActivity(), new HttpCallback() {
            @Override
            public void onStart(int requestCode) {
                dismissLoading();
            }

            @Override
            public void onFinish(int requestCode) {
                showLoading();
            }

            @Override
            public void onSuccess(String result, int requestCode) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String token = jsonObject.getString("access_token");
                    if (fragmentType == 1) {
                        loadRootCategories(token);
                    } else if (fragmentType == 2) {
                        loadChildCategories(token, selectedId);
                    } else {
                        loadChildCategories(token, selectedId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg, int requestCode) {
                super.onFailure(errorMsg, requestCode);
                dismissLoading();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Clears the adapter's highlighted row when the fragment is destroyed.
            adapter.selectedPosition = -1;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every instance receives every CarTypeEvent, and the branches pick the ones relevant to this
     * level. For example, a pick at level 1 posts (1, bean). Level 1 matches no branch, level 2
     * reloads the children of the bean, and level 3 only clears its list. A pick at level 2 posts
     * (2, bean), which only level 3 acts on. Event 10 matches no branch here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarTypeEvent carTypeEvent) {
        int type = carTypeEvent.getIndex();
        CarTypeBean carTypeBean = carTypeEvent.getBean();
        // A new subcategory gives level 3 a new parent. The old items, the highlight, the stored
        // pick and the button are all cleared before the reload, so a stale item cannot be
        // confirmed.
        if (type == 2 && fragmentType == 3) {
            selectedId = carTypeBean.getId();
            dataList.clear();
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
            selectedBean = null;
            tv_btn.setVisibility(View.GONE);
            loadCenterToken();

        } else if (fragmentType == 2 && type == 1) {
            selectedId = carTypeBean.getId();
            dataList.clear();
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
            loadCenterToken();
        } else if (fragmentType == 3 && type == 1) {
            // A new root drops the items and the pick of the old subcategory until one is picked.
            dataList.clear();
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
            selectedBean = null;
            tv_btn.setVisibility(View.GONE);
        } else if (type == 3) {
            selectedBean = carTypeEvent.getBean();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Redraws rows from the current dataList, for example so a highlight reset elsewhere
            // is shown.
            adapter.notifyDataSetChanged();
        }
        // Only the root level loads by itself. Levels 2 and 3 wait for an event that gives them a
        // parent id.
        if (fragmentType == 1) {
            loadCenterToken();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment returns to the foreground. The check avoids a
        // duplicate registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The hint can arrive before the views are bound, so tv_btn is checked for null first.
            if (fragmentType == 3 && tv_btn != null) {
                if (!hasSelected) {
                    tv_btn.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Receives MonitoringDataResponse posts and has no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MonitoringDataResponse monitoringDataResponse) {
    }

    @Override
    public void initView(ViewGroup container) {
        setContentLayout(R.layout.car_type_fragment, container, false, true, -1, false, R.color.white);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rlv_content.setLayoutManager(manager);
        // Posts the stored level-3 pick as event 10, whatever selectedBean holds at the moment of
        // the click.
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new CarTypeEvent(10, selectedBean));
            }
        });
        adapter = new CarTypeAdapter(getActivity(), fragmentType, dataList);
        rlv_content.setAdapter(adapter);
        adapter.setOnItemSelectListener(new CarTypeAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The button is hidden for every pick and shown again only at level 3, where a
                // pick is a final item that can be confirmed.
                hasSelected = true;
                tv_btn.setVisibility(View.GONE);
                if (fragmentType == 1) {
                    EventBus.getDefault().post(new CarTypeEvent(1, dataList.get(position)));
                } else if (fragmentType == 2) {
                    EventBus.getDefault().post(new CarTypeEvent(2, dataList.get(position)));
                } else {
                    tv_btn.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new CarTypeEvent(3, dataList.get(position)));
                }
            }
        });
    }

    private void loadRootCategories(String token) {
        JSONObject object = new JSONObject();
        try {
            object.put("client_id", "YOUR_CLIENT_ID");
            object.put("client_secret", "YOUR_CLIENT_SECRET");
            object.put("grant_type", "client_credentials");
            object.put("scope", "dc-vehicles-outside-api sre-api");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.requestWithToken("https://vehicles-api.example/api/v1/machineCategory/root", object, token, logTag + " 获取农机机械/机具分类大类列表", getActivity(), new HttpCallback() {
            @Override
            public void onStart(int requestCode) {
                dismissLoading();
            }

            @Override
            public void onFinish(int requestCode) {
                showLoading();
            }

            @Override
            public void onSuccess(String result, int requestCode) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<CarTypeBean>>() {
                }.getType();
                ArrayList<CarTypeBean> carTypeBeans = gson.fromJson(result, type);
                // A null or empty result leaves the list as it is. Non-empty results replace it, as
                // every resume loads the roots again.
                if (carTypeBeans != null && carTypeBeans.size() != 0) {
                    // Clearing before adding keeps repeated resumes from duplicating the roots.
                    dataList.clear();
                    dataList.addAll(carTypeBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMsg, int requestCode) {
                super.onFailure(errorMsg, requestCode);
                dismissLoading();
            }
        });
    }

    /**
     * Requests the children of the given id, for example ".../machineCategory/42/children" for id
     * 42. Results are appended without clearing, which relies on onEvent having emptied dataList
     * before it started the load. A null or empty result leaves the list empty.
     */
    private void loadChildCategories(String token, String id) {
        JSONObject object = new JSONObject();
        try {
            object.put("client_id", "YOUR_CLIENT_ID");
            object.put("client_secret", "YOUR_CLIENT_SECRET");
            object.put("grant_type", "client_credentials");
            object.put("scope", "dc-vehicles-outside-api sre-api");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://vehicles-api.example/api/v1/machineCategory/" + id + "/children";
        HttpRequest.requestWithToken(url, object, token, logTag + " 获取农机机械/机具分类小类或品目列表", getActivity(), new HttpCallback() {
            @Override
            public void onStart(int requestCode) {
                dismissLoading();
            }

            @Override
            public void onFinish(int requestCode) {
                showLoading();
            }

            @Override
            public void onSuccess(String result, int requestCode) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<CarTypeBean>>() {
                }.getType();
                ArrayList<CarTypeBean> carTypeBeans = gson.fromJson(result, type);
                if (carTypeBeans != null && carTypeBeans.size() != 0) {
                    dataList.addAll(carTypeBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMsg, int requestCode) {
                super.onFailure(errorMsg, requestCode);
                dismissLoading();
            }
        });
    }

}
