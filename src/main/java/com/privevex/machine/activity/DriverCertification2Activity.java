/*
 * Collects the second step of a machine-operator certification: VIN, plate number, a three-level
 * machine category, machine details and two photos, then passes them as JSON to
 * DriverCertification3Activity. The VIN must pass a remote check, which can fill in and lock
 * fields for a known machine. A chosen photo is compressed, then goes through a token request, a
 * bucket-info request and a direct multipart upload, and its storage key is resolved to a viewable
 * URL. Category picks arrive as EventBus events from three pager pages in a popup. Drafts are
 * saved to preferences and restored on the next open.
 */
package com.privevex.machine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.google.gson.GsonBuilder;
import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.BucketsInfoResponse;
import com.privevex.machine.beans.CarTypeBean;
import com.privevex.machine.beans.CarTypeEvent;
import com.privevex.machine.beans.CheckVinBean;
import com.privevex.machine.beans.DriverInfoBean;
import com.privevex.machine.beans.MachineBean;
import com.privevex.machine.beans.MachineChangeEvent;
import com.privevex.machine.fragment.CarTypeFragment;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.ImageUtil;
import com.privevex.machine.utils.JsonUtil;
import com.privevex.machine.utils.PictureUtil;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.RegexUtils;
import com.privevex.machine.utils.SoftKeyboardFixer;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ConfirmDialog3;
import com.privevex.machine.widget.CustomViewPager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写机手信息
 */
public class DriverCertification2Activity extends BaseActivity {
    private static final String TAG = DriverCertification2Activity.class.getSimpleName();
    @BindView(R.id.content)
    LinearLayout content;
    /**
     * Root view of the category popup, inflated again on each showCarTypePopup; findViewById sends
     * the pager and tab ids here once a popup exists.
     */
    private View v;
    private PopupWindow popupWindow;

    @BindView(R.id.iv_front)
    ImageView iv_front;                   //农机正面照
    @BindView(R.id.iv_card_pic)
    ImageView iv_card_pic;                    //农机铭牌照


    @BindView(R.id.tv_before)
    TextView tv_before;                  //上一步

    /**
     * Copied from the widgets by verifyVin and submitForm; checkVinRemote reads vin to build its
     * query.
     */
    private String vin, plateNumber, carTypeText, carInfoText;

    @BindView(R.id.iv_car_type_right)
    ImageView iv_car_type_right;

    @BindView(R.id.iv_car_info_right)
    ImageView iv_car_info_right;

    @BindView(R.id.tv_car_type)
    TextView tv_car_type;               //农机品目

    @BindView(R.id.tv_car_info)
    TextView tv_car_info;               //农机信息

    @BindView(R.id.tv_submit)
    TextView tv_submit;                 //下一步

    @BindView(R.id.tv_check)
    TextView tv_check;                 //校验


    @BindView(R.id.ll_device_info)
    LinearLayout ll_device_info;

    @BindView(R.id.et_car_num)
    EditText et_car_num;                //车牌


    @BindView(R.id.ll_car_info)
    LinearLayout ll_car_info;                //农机信息


    @BindView(R.id.et_vin)
    EditText et_vin;                   //VIN号


    @BindView(R.id.rl_car_type)
    RelativeLayout rl_car_type;                //农机品目


    @BindView(R.id.rl_car_info)
    RelativeLayout rl_car_info;                //农机信息

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.ll_refuse)
    LinearLayout llRefuse;                  //驳回原因

    @BindView(R.id.tv_refuse)
    TextView tvRefuse;                    //驳回原因文本

    //输入框下方提示
    @BindView(R.id.tv_car_num_hint)
    TextView tv_car_num_hint;               //车牌
    @BindView(R.id.tv_car_type_hint)
    TextView tv_car_type_hint;                 //农机品目
    @BindView(R.id.tv_car_info_hint)
    TextView tv_car_info_hint;                 //农机信息
    @BindView(R.id.tv_vin_hint)
    TextView tv_vin_hint;               //验证Vin
    private ArrayList<String> selectedPaths = new ArrayList<>();//照片选择器返回的图片地址,里面为原图地址
    private ArrayList<String> compressedPaths = new ArrayList<>(); //地址集合,存储压缩后图片,

    //上传的地址和 服务端返回的图片路径
    String nameplatePicPath, frontPicPath;
    /**
     * Display URLs for the two photos, set from the file-url lookups or from host plus key after
     * an upload; the PicPath fields hold the storage keys that are submitted and saved.
     */
    String cardPicUrl, frontPicUrl;


    private CustomViewPager viewPager;
    /**
     * Pager pages for the category popup, filled in level order in setupListeners, so positions 0,
     * 1 and 2 hold levels 1, 2 and 3.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Read by getPageTitle; initView adds one title per page before any popup can open.
     */
    List<String> tabTitles = new ArrayList<String>() {
    };
    private FragmentManager mFragmentManager;
    private FragmentPagerAdapter mAdapter;
    private XTabLayout mTabLayout;


    /**
     * Stays true until page 1 is shown in the open popup, and secondTabVisited likewise for page
     * 2; onPageSelected uses them to reset label colours, and each new popup sets both back to
     * true.
     */
    private boolean firstTabVisited = true;
    private boolean secondTabVisited = true;

    //农机品目Id
    private String machineTypeId;

    //临时父级
    private String firstClassName = "";
    private String secondClassName = "";
    private String machineClassName = "";

    //VIN机验证是否通过
    private boolean vinChecked = false;

    /**
     * Rebuilt with timeouts in initView; used only for the direct multipart upload in uploadToOss.
     */
    private OkHttpClient httpClient = new OkHttpClient();
    /**
     * Created once and reused by every popup; the dismiss listener removes them from the fragment
     * manager so the next popup can add them again.
     */
    private CarTypeFragment firstTypeFragment;
    private CarTypeFragment secondTypeFragment;
    private CarTypeFragment thirdTypeFragment;
    /**
     * False when the intent carries ispassed=false, a rejected certification being resubmitted;
     * then driverInfo is read and forwarded to the next step.
     */
    private boolean isPassed = true;
    private DriverInfoBean driverInfo;

    /**
     * Selected machine: null until picked, returned by the VIN check, prefilled or restored, and
     * cleared whenever a new category is confirmed; submitForm reads most of its fields.
     */
    private MachineBean machineBean;
    /**
     * Committed category levels, read by the machine-info click, submitForm and saveState.
     */
    private CarTypeBean firstClassBean, secondClassBean, machineClassBean;

    /**
     * Because these start non-null, a confirmation before any pick still commits non-null beans,
     * though with empty content.
     */
    CarTypeBean pendingFirstClass = new CarTypeBean(); // 避免先选择,但是未确定时候 赋值
    CarTypeBean pendingSecondClass = new CarTypeBean();
    CarTypeBean pendingMachineClass = new CarTypeBean();
    /**
     * verifyVin sets -1 for no value; submitForm sends it only when it is not -1 and a device is
     * known.
     */
    private int isSync;  // 设备是否同步
    // 校验VIN后返回的设备信息
    private CheckVinBean.TboxTerDeviceBean tboxDevice;


    /**
     * 监听文本变动、控制显示/隐藏提示
     */
    private void addTextWatchers() {
        // Any change to the VIN, including setText from code, clears vinChecked, so code that
        // fills the field must set the flag afterwards, and the user must check again after
        // typing.
        et_vin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!RegexUtils.isEmpty(et_vin.getText().toString())) {
                    tv_vin_hint.setVisibility(View.GONE);
                }
                vinChecked = false;
            }
        });
        // Only hides the plate hint once text is present; validation happens in submitForm.
        et_car_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!RegexUtils.isEmpty(et_car_num.getText().toString())) {
                    tv_car_num_hint.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 给所有控件添加监听事件
     */
    private void setupListeners() {
        addTextWatchers();
        // On the exit dialog the first callback only dismisses, while the second also opens
        // InformationAuthenticationActivity; no draft is saved on this path, unlike the
        // previous-step button and the back key.
        setClickListener(iv_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog3 dialog = new ConfirmDialog3(getActivity());
                dialog.show("", "身份认证未完成，退出后当前填写的信息将不会被保存", "退出", "继续认证", new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dialog.dismiss();
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dialog.dismiss();
                        openActivity(InformationAuthenticationActivity.class);
                        return null;
                    }
                });
            }
        });
        // 农机正面照
        ViewUtils.setThrottledClickListener(iv_front, v -> {
            // Type 1 is the front photo and 2 the nameplate; the same number is the picker request
            // code and travels through PathCompressTask and the upload chain.
            requestPermissions(1);
            return null;
        });

        // 农机铭牌照
        ViewUtils.setThrottledClickListener(iv_card_pic, v -> {
            requestPermissions(2);
            return null;
        });

        // 校验
        ViewUtils.setThrottledClickListener(tv_check, v -> {
            verifyVin(false);
            return null;
        });
        // 农机品目 大小类
        ViewUtils.setThrottledClickListener(rl_car_type, v -> {
            showCarTypePopup();
            return null;
        });

        // 农机信息
        ViewUtils.setThrottledClickListener(rl_car_info, v -> {
            // Needs all three committed category beans to be non-null, as they are once a category
            // is confirmed, prefilled or restored.
            Intent intent = new Intent(getActivity(), CarInfoActivity.class);
            // 农机品目ID
            intent.putExtra("pinmuid", machineTypeId);
            // 大类
            intent.putExtra("beanbig", firstClassBean.getName());
            // 小类
            intent.putExtra("beansmall", secondClassBean.getName());
            // 品目
            intent.putExtra("beanpinmu", machineClassBean.getName());
            startActivity(intent);
            return null;
        });

        // 长按校验
        tv_check.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                verifyVin(true);
                return false;
            }
        });

        // 上一步
        ViewUtils.setThrottledClickListener(tv_before, v -> {
            // Saves the draft before closing so restoreState can rebuild this page next time.
            saveState();
            finish();
            return null;
        });
        // 下一步
        ViewUtils.setThrottledClickListener(tv_submit, v -> {
            submitForm();
            return null;
        });

        // Each page is built with its level, 1 to 3, and added in that order, so pager position n
        // holds level n+1.
        firstTypeFragment = new CarTypeFragment(1);
        secondTypeFragment = new CarTypeFragment(2);
        thirdTypeFragment = new CarTypeFragment(3);
        fragments.add(firstTypeFragment);
        fragments.add(secondTypeFragment);
        fragments.add(thirdTypeFragment);
    }

    private void fillFromDriverInfo() {
        // Prefill for a rejected resubmission. The VIN counts as already checked, and vinChecked
        // is set after setText because the VIN watcher clears it.
        if (driverInfo != null) {
            et_vin.setText(driverInfo.getVinNumber());
            ll_device_info.setVisibility(View.VISIBLE);
            vinChecked = true;
            et_car_num.setText(driverInfo.getPlateNumber());
            ll_car_info.setVisibility(View.VISIBLE);
            // 拼装农机品目
            firstClassBean = new CarTypeBean(driverInfo.getFirstClassId(), driverInfo.getFirstClassName(), null, null);
            secondClassBean = new CarTypeBean(driverInfo.getSecondClassId(), driverInfo.getSecondClassName(), null, null);
            machineClassBean = new CarTypeBean(driverInfo.getMachineClassId(), driverInfo.getMachineClassName(), null, null);
            // Sent to CarInfoActivity as pinmuid when the machine-info row is tapped.
            machineTypeId = machineClassBean.getId();
            firstClassName = driverInfo.getFirstClassName();
            secondClassName = driverInfo.getSecondClassName();
            machineClassName = driverInfo.getMachineClassName();
            // The three level names joined by slashes, e.g. A, B and C show as A/B/C; submitForm
            // only checks that this text is not empty.
            tv_car_type.setText(firstClassName + "/" + secondClassName + "/" + machineClassName);
            // 农机信息
            machineBean = new MachineBean(driverInfo.getMachineId(), null, driverInfo.getMachineName(), driverInfo.getProduceModel(), driverInfo.getBrand(), driverInfo.getManufacturer(), driverInfo.getGuidancePrice(), "id", driverInfo.getAirIntakeMode(), driverInfo.getModel(), null, driverInfo.getEmissionStandard(), driverInfo.getMachineTypeId(), driverInfo.getMachineTypeName(), null, driverInfo.getDrivingMode(), null, driverInfo.getPowerType(), driverInfo.getWorkWidth());
            tv_car_info.setText(machineBean.getBrand() + "/" + machineBean.getModel());

            isSync = driverInfo.getIsSync();

            // These are storage keys, not URLs; the load methods resolve them to URLs before
            // showing the images.
            frontPicPath = driverInfo.getMachineFrontPic();
            nameplatePicPath = driverInfo.getMachineNameplatePic();
            loadFrontPic(frontPicPath);
            loadNameplatePic(nameplatePicPath);
        }
    }

    /**
     * 弹出所属农机品目选项
     */
    private void showCarTypePopup() {
        // Each call inflates a new popup view and adapter but reuses the same three fragment
        // instances.
        v = LayoutInflater.from(getActivity()).inflate(R.layout.popup_car_type, content, false);
        viewPager = (CustomViewPager) v.findViewById(R.id.viewpager);
        mTabLayout = (XTabLayout) v.findViewById(R.id.xtablayout);
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        mFragmentManager = getSupportFragmentManager();
        // Uses the activity's fragment manager, so the pages stay registered there until the
        // dismiss listener removes them.
        mAdapter = new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            /**
             * 创建指定位置的页面视图
             * @param container ViewPager
             * @param position    指定页面位置
             * @return 页面视图
             */
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The superclass first looks for a fragment already added under this position's
                // tag and calls getItem only if none exists.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                String fragmentTag = fragment.getTag();

                // If the manager returned an instance other than the one the list holds, such as a
                // leftover one, it is removed and the list's instance is added under the same tag.
                // This keeps the dismiss removals working on the instances held in fields.
                if (fragment != getItem(position)) {
                    // 如果fragment为刚创建/或者需要被重新创建
                    // 获取fragment管理类，并提交一个fragment移除任务
                    FragmentTransaction ft = mFragmentManager.beginTransaction();
                    ft.remove(fragment);
                    // Drops the stale instance from the list if it is there; usually it is not, so
                    // the list is unchanged.
                    fragments.remove(fragment);
                    // 获取上次保存的该fragment对应位置的实体
                    fragment = getItem(position);
                    // 提交重新添加fragment的任务
                    ft.add(container.getId(), fragment, fragmentTag);
                    ft.attach(fragment);
                    if (fragment instanceof CarTypeFragment) {
                        fragments.set(position, (CarTypeFragment) fragment);
                    }
                    ft.commit();
                }
                return fragment;
            }

            /**
             * 获取页标题
             * @param position 位置索引
             * @return 页面名字
             */
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        };
        // Keeps all three pages alive, so moving between levels does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Walks XTabLayout's views: child 0 is the tab strip, and in each tab LinearLayout
                // child 1 is the label. All colouring here depends on that structure.
                LinearLayout layout;
                // Page 1 unlocks and highlights the second tab and greys the third if it was
                // reached before; page 2 unlocks and highlights the third tab.
                if (position == 1) {
                    layout = (LinearLayout) mTabLayout.getChildAt(0);
                    layout.getChildAt(1).setClickable(true);
                    ((TextView) ((LinearLayout) layout.getChildAt(1)).getChildAt(1)).setTextColor(getResources().getColor(R.color.text_tab_selected));
                    if (!secondTabVisited) {
                        ((TextView) ((LinearLayout) layout.getChildAt(2)).getChildAt(1)).setTextColor(getResources().getColor(R.color.text_normal));
                    }
                    firstTabVisited = false;
                } else if (position == 2) {
                    layout = (LinearLayout) mTabLayout.getChildAt(0);
                    layout.getChildAt(2).setClickable(true);
                    ((TextView) ((LinearLayout) layout.getChildAt(1)).getChildAt(1)).setTextColor(getResources().getColor(R.color.text_normal));
                    ((TextView) ((LinearLayout) layout.getChildAt(2)).getChildAt(1)).setTextColor(getResources().getColor(R.color.text_tab_selected));
                    secondTabVisited = false;
                } else {
                    // Back on page 0, labels of tabs already visited return to the normal colour,
                    // while unvisited ones keep the disabled colour.
                    if (!firstTabVisited) { // 是否选择过第二选项卡
                        ((TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(1)).getChildAt(1)).setTextColor(getResources().getColor(R.color.text_normal));
                    }
                    if (!secondTabVisited) { // 是否选择过第三选项卡
                        ((TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(2)).getChildAt(1)).setTextColor(getResources().getColor(R.color.text_normal));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab views are created from the adapter here, so this must come before the strip is
        // styled at the end of the method.
        mTabLayout.setupWithViewPager(viewPager);

        // Full width at the bottom and focusable, so the back key can dismiss it; the transparent
        // background lets outside touches dismiss it as well.
        popupWindow = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.popup_bottom_anim);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(content, Gravity.BOTTOM, 0, 0);
        // Dims the activity to 70% while the popup is open; the dismiss listener sets it back to
        // 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
                // Removing the three pages frees them so the next popup's adapter can add the same
                // instances again; commitAllowingStateLoss lets this run after the activity state
                // has been saved.
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.remove(firstTypeFragment);
                ft.commitAllowingStateLoss();
                FragmentTransaction ft1 = mFragmentManager.beginTransaction();
                ft1.remove(secondTypeFragment);
                ft1.commitAllowingStateLoss();
                FragmentTransaction ft2 = mFragmentManager.beginTransaction();
                ft2.remove(thirdTypeFragment);
                ft2.commitAllowingStateLoss();
            }
        });

        // 初始时锁定第二、三个页签
        LinearLayout layout = (LinearLayout) mTabLayout.getChildAt(0);
        ((TextView) ((LinearLayout) layout.getChildAt(1)).getChildAt(1)).setTextColor(getResources().getColor(R.color.text_tab_disabled));
        ((TextView) ((LinearLayout) layout.getChildAt(2)).getChildAt(1)).setTextColor(getResources().getColor(R.color.text_tab_disabled));
        layout.getChildAt(1).setClickable(false);
        layout.getChildAt(2).setClickable(false);
        // Resets the visit flags for this popup.
        firstTabVisited = true;
        secondTabVisited = true;

    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Once a popup exists, the pager and tab ids are looked up in the popup view, not the
        // activity layout; popupWindow is never set back to null, so later lookups use the latest
        // popup view.
        if (id == R.id.viewpager) {
            if (popupWindow != null) {
                return v.findViewById(id);
            }
        }
        if (id == R.id.xtablayout) {
            if (popupWindow != null) {
                return v.findViewById(id);
            }
        }

        return super.findViewById(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 come from openImagePicker; the picker returns the chosen file
        // paths under select_result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //获取选择器返回的数据
                    selectedPaths = data.getStringArrayListExtra("select_result");
                    AppHelper.log(TAG, "path--->" + selectedPaths);
                    //异步压缩图片,避免ANR
                    new PathCompressTask(1).execute();
                    break;
                case 2:
                    //获取选择器返回的数据
                    selectedPaths = data.getStringArrayListExtra("select_result");
                    AppHelper.log(TAG, "path--->" + selectedPaths);
                    //异步压缩图片,避免ANR
                    new PathCompressTask(2).execute();
                    break;
            }
        }

        // Checked apart from RESULT_OK: result code 100 shows a no-photo toast.
        switch (resultCode) {
            case 100:
                CustomToast.show("没有获取到照片");
                break;
        }
    }

    //压缩图片
    class PathCompressTask extends AsyncTask<Integer, Integer, String> {
        /**
         * Picks the photo slot that the compressed file is uploaded for.
         */
        private int requestType; // 1为农机正面照  2为铭牌照

        public PathCompressTask(int type) {
            requestType = type;
        }

        @Override
        protected String doInBackground(Integer... tag) {
            AppHelper.log(TAG, "返回的地址是----->" + String.valueOf(selectedPaths));
            compressedPaths = PictureUtil.compressPictures(context, selectedPaths);
            AppHelper.log(TAG, "返回的地址是mNewSelectPath1----->" + String.valueOf(compressedPaths));
            if (compressedPaths == null) {
                return null;
            }
            return compressedPaths.get(0);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            AppHelper.log(TAG, "mResult：" + result + "----->" + requestType);
            // A null result stops silently and leaves the photo slot unchanged.
            if (result == null) {
                return;
            }
            // The two branches differ only in the slot handed to uploadImage, which carries it
            // through the token, bucket and upload calls.
            if (requestType == 1) {
                File f = new File(result);
                AppHelper.log(TAG, "压缩后大小：" + f.length());
                ArrayList paths = compressedPaths;
                // 获取Token后上传
                uploadImage(f, 1);
            }
            if (requestType == 2) {
                File f = new File(result);
                AppHelper.log(TAG, "压缩后大小：" + f.length());
                ArrayList paths = compressedPaths;
                // 获取Token后上传
                uploadImage(f, 2);
            }
        }
    }

    /**
     * Writes every draft key and stores empty strings for missing values, so nothing from an
     * earlier save survives; isfirst2=1 tells restoreState that a draft exists.
     */
    private void saveState() {
        PreferenceUtil.putInt2(getActivity(), "isfirst2", 1);
        PreferenceUtil.putBoolean2(getActivity(), "isCheck", vinChecked);
        if (!RegexUtils.isEmpty(et_vin.getText().toString())) {
            PreferenceUtil.putString2(getActivity(), "et_vin", et_vin.getText().toString());
        } else {
            PreferenceUtil.putString2(getActivity(), "et_vin", "");
        }
        if (!RegexUtils.isEmpty(et_car_num.getText().toString())) {
            PreferenceUtil.putString2(getActivity(), "et_car_num", et_car_num.getText().toString());
        } else {
            PreferenceUtil.putString2(getActivity(), "et_car_num", "");
        }

        // Records whether the VIN check locked the category, so restoreState can lock the category
        // and info rows again.
        PreferenceUtil.putBoolean2(getActivity(), "rl_car_type", rl_car_type.isEnabled());
        // Category beans are stored only with a non-empty category text, and restoreState reads
        // them only in that case.
        if (!RegexUtils.isEmpty(tv_car_type.getText().toString())) {
            PreferenceUtil.putString2(getActivity(), "tv_car_type", tv_car_type.getText().toString());
            // 大小类品目存储
            PreferenceUtil.putString2(getActivity(), "beanbig", JsonUtil.toJson(firstClassBean));
            PreferenceUtil.putString2(getActivity(), "beansmall", JsonUtil.toJson(secondClassBean));
            PreferenceUtil.putString2(getActivity(), "beanpinmu", JsonUtil.toJson(machineClassBean));
        } else {
            PreferenceUtil.putString2(getActivity(), "tv_car_type", "");
        }
        // When tboxDevice is null this key is cleared.
        if (tboxDevice != null) {
            PreferenceUtil.putString2(getActivity(), "tboxTerDevice", JsonUtil.toJson(tboxDevice));
        } else {
            PreferenceUtil.putString2(getActivity(), "tboxTerDevice", "");
        }
        PreferenceUtil.putInt2(getActivity(), "IsSync", isSync);
        if (!RegexUtils.isEmpty(tv_car_info.getText().toString())) {
            PreferenceUtil.putString2(getActivity(), "tv_car_info", tv_car_info.getText().toString());
            PreferenceUtil.putString2(getActivity(), "machineBean", JsonUtil.toJson(machineBean));
        } else {
            PreferenceUtil.putString2(getActivity(), "tv_car_info", "");
        }

        // Stores storage keys; restoreState resolves them again through the load methods.
        if (!RegexUtils.isEmpty(nameplatePicPath)) {
            PreferenceUtil.putString2(getActivity(), "path_image2", nameplatePicPath);
        } else {
            PreferenceUtil.putString2(getActivity(), "path_image2", "");
        }
        if (!RegexUtils.isEmpty(frontPicPath)) {
            PreferenceUtil.putString2(getActivity(), "path_image1", frontPicPath);
        } else {
            PreferenceUtil.putString2(getActivity(), "path_image1", "");
        }
    }

    @Override
    public void onBackPressed() {
        // Saves the draft before the default back handling finishes the activity.
        saveState();
        super.onBackPressed();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarTypeEvent event) {
        // Index 1 to 3 means a level was picked; 10 means the final choice was confirmed.
        int index = event.getIndex();
        CarTypeBean bean = event.getBean();
        // Confirming closes the popup, commits the pending levels and clears the machine info
        // chosen for the old category; the confirming bean's id, when present, becomes
        // machineTypeId.
        if (index == 10) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (bean != null) {
                machineTypeId = bean.getId();
            }
            // 确认选择的大类、小类、品目
            firstClassBean = pendingFirstClass;
            machineClassBean = pendingMachineClass;
            secondClassBean = pendingSecondClass;

            // 赋值
            tv_car_type.setText(firstClassName + "/" + secondClassName + "/" + machineClassName);
            tv_car_info.setText("");
            tv_car_info.setHint("请选择");

            machineBean = null;
            tv_car_type_hint.setVisibility(View.GONE);
            ll_car_info.setVisibility(View.VISIBLE);
        } else {
            // Picks are ignored if no popup has been shown yet.
            if (viewPager != null) {
                // Moves to the next level: a level-1 pick (index 1) shows page 1 and a level-2
                // pick shows page 2; index 3 is on the last page and does not move the pager.
                if (index < 3) {
                    viewPager.setCurrentItem(index, true);
                }
                // Names change as soon as a level is picked, while the beans wait in the pending
                // fields; the names reach the screen only when index 10 arrives. bean must be
                // non-null here.
                if (index == 1) {
                    firstClassName = bean.getName();
                    pendingFirstClass = bean;
                } else if (index == 2) {
                    secondClassName = bean.getName();
                    pendingSecondClass = bean;
                } else if (index == 3) {
                    machineClassName = bean.getName();
                    pendingMachineClass = bean;
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initView restores the draft only while this flag reads false.
        PreferenceUtil.putBoolean2(getActivity(), "first2page", false);
    }

    private void submitForm() {
        // Stops at the first failure, in this order: VIN present, VIN checked, plate, category,
        // machine info, nameplate photo, front photo; each failure shows its own hint or toast.
        tv_car_num_hint.setVisibility(View.GONE);
        tv_car_type_hint.setVisibility(View.GONE);
        tv_car_info_hint.setVisibility(View.GONE);

        vin = et_vin.getText().toString();
        if (RegexUtils.isEmpty(vin)) {
            tv_vin_hint.setVisibility(View.VISIBLE);
            tv_vin_hint.setText("*农机VIN号不能为空");
            // Clearing and requesting focus moves the cursor to the field with the error.
            et_vin.clearFocus();
            et_vin.requestFocus();
            et_vin.findFocus();
            return;
        }

        // vinChecked is set only by a successful remote check, the rejection prefill or a restored
        // draft, and any VIN edit clears it.
        if (!vinChecked) {
            tv_vin_hint.setVisibility(View.VISIBLE);
            tv_vin_hint.setText("*请点击校验");
            et_vin.clearFocus();
            et_vin.requestFocus();
            et_vin.findFocus();
            return;
        }
        tv_vin_hint.setVisibility(View.GONE);
        plateNumber = et_car_num.getText().toString();
        if (RegexUtils.isEmpty(plateNumber)) {
            tv_car_num_hint.setVisibility(View.VISIBLE);
            tv_car_num_hint.setText("*农机车牌不能为空");
            et_car_num.clearFocus();
            et_car_num.requestFocus();
            et_car_num.findFocus();
            return;
        }
        tv_car_num_hint.setVisibility(View.GONE);

        carTypeText = tv_car_type.getText().toString();
        if (RegexUtils.isEmpty(carTypeText)) {
            tv_car_type_hint.setVisibility(View.VISIBLE);
            tv_car_type_hint.setText("*农机品目不能为空");
            return;
        }
        tv_car_type_hint.setVisibility(View.GONE);


        // 农机信息
        carInfoText = tv_car_info.getText().toString();
        if (RegexUtils.isEmpty(carInfoText)) {
            tv_car_info_hint.setVisibility(View.VISIBLE);
            tv_car_info_hint.setText("*农机信息不能为空");
            return;
        }
        tv_car_info_hint.setVisibility(View.GONE);


        // 照片校验
        if (RegexUtils.isEmpty(nameplatePicPath)) {//铭牌照
            CustomToast.show("未上传农机铭牌照");
            return;
        }
        if (RegexUtils.isEmpty(frontPicPath)) {//正面照
            CustomToast.show("未上传农机正面照");
            return;
        }

        // machineBean and the three category beans must be non-null here; otherwise the catch
        // below shows the data-error toast.
        JSONObject param = new JSONObject();
        try {
            param.put("airIntakeMode", machineBean.getIntakeTypeName());
            param.put("brand", machineBean.getBrand());
            param.put("drivingMode", machineBean.getDriveName());
            param.put("emissionStandard", machineBean.getEmissionName());
            param.put("firstClassId", firstClassBean.getId());
            param.put("firstClassName", firstClassBean.getName());
            param.put("guidancePrice", machineBean.getPrice() + "");
            param.put("machineClassId", machineClassBean.getId());
            param.put("machineClassName", machineClassBean.getName());
            param.put("machineFrontPic", frontPicPath);
            // machineId is sent only on a rejected resubmission.
            if (driverInfo != null) {
                param.put("machineId", machineBean.getId());
            }
            param.put("machineName", machineBean.getName());

            param.put("machineNameplatePic", nameplatePicPath);
            param.put("machineTypeId", machineBean.getMachineTypeId());
            param.put("machineTypeName", machineBean.getMachineTypeName());
            param.put("manufacturer", machineBean.getManufacturer());
            param.put("model", machineBean.getModel());
            param.put("plateNumber", plateNumber);
            param.put("powerType", machineBean.getPowerTypeName());
            param.put("produceModel", machineBean.getMachineModel());
            param.put("secondClassId", secondClassBean.getId());
            param.put("secondClassName", secondClassBean.getName());
            param.put("vinNumber", vin);
            param.put("workWidth", machineBean.getPloughWidth());
            // isSync is sent only when a device is known from the VIN check or a restored draft;
            // verifyVin resets both first.
            if (tboxDevice != null && isSync != -1) {
                param.put("isSync", isSync);
            }
            Intent intent = new Intent(this, DriverCertification3Activity.class);
            // param1 from the previous step passes through unchanged, and this page's data goes as
            // JSON text in param2.
            intent.putExtra("param1", getIntent().getStringExtra("param1"));
            // A rejected resubmission also forwards the flag and driverInfo to the next step.
            if (!isPassed) {  // 驳回
                intent.putExtra("ispassed", false);
                intent.putExtra("infoBean", driverInfo);
            }
            intent.putExtra("param2", param.toString());
            if (tboxDevice != null) {
                intent.putExtra("currTboxTerDevice", tboxDevice);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.show("数据异常");
        }
    }

    // vin校验
    private void checkVinRemote() {
        // Looks up the typed VIN on the server; success fills in or unlocks the form, and failure
        // hides both sections.
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-peasant-validvin?vinNumber=" + vin, null, TAG + " 我——的-农户-机手信息认证（校验Vin号）", getActivity(), new HttpCallback() {
            @Override
            public void onStart(int requestNo) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String response, int requestNo) {
                AppHelper.log(TAG, "===getFarmersCertificationDetailsData: " + response);
                // Skips all UI work when the response arrives after the activity is gone.
                if (getActivity().isDestroyed()) {
                    return;
                }
                CheckVinBean farmersCertificationBean = new Gson().fromJson(response, CheckVinBean.class);
                // machineBean is rebuilt from every successful response, even when no machine
                // exists for this VIN.
                machineBean = new MachineBean(farmersCertificationBean.getMachineId(),
                        null,
                        farmersCertificationBean.getMachineName(),
                        farmersCertificationBean.getProduceModel(),
                        farmersCertificationBean.getBrand(),
                        farmersCertificationBean.getManufacturer(),
                        farmersCertificationBean.getGuidancePrice(),
                        "id",
                        farmersCertificationBean.getAirIntakeMode(),
                        farmersCertificationBean.getModel(),
                        null,
                        farmersCertificationBean.getEmissionStandard(),
                        farmersCertificationBean.getMachineTypeId(),
                        farmersCertificationBean.getMachineTypeName(),
                        null,
                        farmersCertificationBean.getDrivingMode(),
                        null,
                        farmersCertificationBean.getPowerType(),
                        farmersCertificationBean.getWorkWidth());

                // A non-empty VIN in the response means a machine record exists. Category and info
                // are filled in and locked, and the plate and photos are filled in and locked
                // where present.
                if (!RegexUtils.isEmpty(farmersCertificationBean.getVinNumber())) {  // 该VIN已有农机信息
                    ll_device_info.setVisibility(View.VISIBLE);
                    ll_car_info.setVisibility(View.VISIBLE);
                    if (!RegexUtils.isEmpty(farmersCertificationBean.getPlateNumber())) {  // 已有车牌
                        et_car_num.setText(farmersCertificationBean.getPlateNumber());
                        et_car_num.setEnabled(false);
                    }
                    // Device and sync state are taken only in this branch; verifyVin cleared them
                    // before the call.
                    tboxDevice = farmersCertificationBean.getTboxTerDevice();
                    isSync = farmersCertificationBean.getIsSync();
                    // 拼装农机品目
                    firstClassBean = new CarTypeBean(farmersCertificationBean.getFirstClassId(), farmersCertificationBean.getFirstClassName(), null, null);
                    secondClassBean = new CarTypeBean(farmersCertificationBean.getSecondClassId(), farmersCertificationBean.getSecondClassName(), null, null);
                    machineClassBean = new CarTypeBean(farmersCertificationBean.getMachineClassId(), farmersCertificationBean.getMachineClassName(), null, null);
                    firstClassName = farmersCertificationBean.getFirstClassName();
                    secondClassName = farmersCertificationBean.getSecondClassName();
                    machineClassName = farmersCertificationBean.getMachineClassName();

                    tv_car_type.setText(firstClassName + "/" + secondClassName + "/" + machineClassName);
                    iv_car_type_right.setVisibility(View.GONE);
                    rl_car_type.setEnabled(false);
                    tv_car_info.setText(farmersCertificationBean.getBrand() + "/" + farmersCertificationBean.getModel());
                    iv_car_info_right.setVisibility(View.GONE);
                    rl_car_info.setEnabled(false);
                    String machineNameplatePic = farmersCertificationBean.getMachineNameplatePic();
                    if (!RegexUtils.isEmpty(machineNameplatePic)) {//铭牌照
                        iv_card_pic.setEnabled(false);
                        loadNameplatePic(machineNameplatePic);
                        nameplatePicPath = machineNameplatePic;
                    }

                    String machineFrontPic = farmersCertificationBean.getMachineFrontPic();
                    if (!RegexUtils.isEmpty(machineFrontPic)) {//正面照
                        iv_front.setEnabled(false);
                        loadFrontPic(machineFrontPic);
                        frontPicPath = machineFrontPic;
                    }

                } else {
                    // No machine exists yet: the device section shows, and the machine section
                    // stays hidden until a category is confirmed.
                    ll_device_info.setVisibility(View.VISIBLE);
                    ll_car_info.setVisibility(View.GONE);
                }
                // Both outcomes of a successful response count as checked.
                vinChecked = true;
            }

            @Override
            public void onFailure(String result, int responseCode) {
                super.onFailure(result, responseCode);
                // A failed check hides both sections and does not set vinChecked.
                ll_device_info.setVisibility(View.GONE);
                ll_car_info.setVisibility(View.GONE);
                dismissLoading();
            }

            @Override
            public void onFinish(int requestNo) {
                showLoading();
            }
        });
    }

    private void restoreState() {
        // isfirst2 stays 0 until saveState has run once, so with no draft nothing is touched.
        if (PreferenceUtil.getInt(this, "isfirst2", 0) == 0) {
            return;
        }
        String text = PreferenceUtil.getStringOrNull(getActivity(), "et_vin");
        // Without a saved VIN only the VIN field is reset, and the rest of the draft is ignored.
        if (!RegexUtils.isEmpty(text)) {  // vin码 和车型
            et_vin.setText(text);
            // Applied after setText, because the VIN watcher clears vinChecked on every change.
            if (PreferenceUtil.getBoolean(getActivity(), "isCheck")) {
                vinChecked = true;
                ll_device_info.setVisibility(View.VISIBLE);
            } else {
                vinChecked = false;
                ll_device_info.setVisibility(View.GONE);
            }
            isSync = PreferenceUtil.getIntOrDefault(getActivity(), "IsSync");
            // A saved false means the VIN check had locked category and info, so both rows and
            // their arrows are disabled again; the default true leaves them editable.
            if (!PreferenceUtil.getBoolean(getActivity(), "rl_car_type", true)) {
                rl_car_type.setEnabled(false);
                rl_car_info.setEnabled(false);
                iv_car_info_right.setVisibility(View.GONE);
                iv_car_type_right.setVisibility(View.GONE);
            } else {
                rl_car_type.setEnabled(true);
                rl_car_info.setEnabled(true);
                iv_car_info_right.setVisibility(View.VISIBLE);
                iv_car_type_right.setVisibility(View.VISIBLE);
            }
            // tboxDevice keeps its current value when the saved device is empty.
            if (!RegexUtils.isEmpty(PreferenceUtil.getStringOrNull(getActivity(), "tboxTerDevice"))) {
                tboxDevice = (CheckVinBean.TboxTerDeviceBean) JsonUtil.parseObject(PreferenceUtil.getStringOrNull(getActivity(), "tboxTerDevice"), CheckVinBean.TboxTerDeviceBean.class);
            }
            if (!RegexUtils.isEmpty(PreferenceUtil.getStringOrNull(getActivity(), "et_car_num"))) { // 车牌
                et_car_num.setText(PreferenceUtil.getStringOrNull(getActivity(), "et_car_num"));
            } else {
                et_car_num.setText("");
            }
            // Category beans are parsed only with a non-empty category text, matching how
            // saveState writes them; machineTypeId comes from the third-level bean.
            if (!RegexUtils.isEmpty(PreferenceUtil.getStringOrNull(getActivity(), "tv_car_type"))) {// 车类型
                tv_car_type.setText(PreferenceUtil.getStringOrNull(getActivity(), "tv_car_type"));
                ll_car_info.setVisibility(View.VISIBLE);
                // 拼装农机品目
                firstClassBean = (CarTypeBean) JsonUtil.parseObject(PreferenceUtil.getStringOrNull(getActivity(), "beanbig"), CarTypeBean.class);
                secondClassBean = (CarTypeBean) JsonUtil.parseObject(PreferenceUtil.getStringOrNull(getActivity(), "beansmall"), CarTypeBean.class);
                machineClassBean = (CarTypeBean) JsonUtil.parseObject(PreferenceUtil.getStringOrNull(getActivity(), "beanpinmu"), CarTypeBean.class);
                machineTypeId = machineClassBean.getId();
            } else {
                tv_car_type.setText("");
                tv_car_type.setHint("请选择");
                ll_car_info.setVisibility(View.GONE);
                firstClassBean = null;
                secondClassBean = null;
                machineClassBean = null;
            }
            if (!RegexUtils.isEmpty(PreferenceUtil.getStringOrNull(getActivity(), "tv_car_info"))) { //车品牌信息
                tv_car_info.setText(PreferenceUtil.getStringOrNull(getActivity(), "tv_car_info"));
                // Saved under the same condition, so it is parsed back only when the info text is
                // present.
                machineBean = (MachineBean) JsonUtil.parseObject(PreferenceUtil.getStringOrNull(getActivity(), "machineBean"), MachineBean.class);
            } else {
                tv_car_info.setText("");
                tv_car_info.setHint("请选择");
                machineBean = null;
            }

            // An empty key becomes "" and shows the add-photo image; a non-empty key is resolved
            // to a URL and loaded.
            nameplatePicPath = PreferenceUtil.getStringOrNull(getActivity(), "path_image2");
            if (!RegexUtils.isEmpty(nameplatePicPath)) {  // 铭牌照
                loadNameplatePic(nameplatePicPath);
            } else {
                nameplatePicPath = "";
                iv_card_pic.setImageDrawable(getResources().getDrawable(R.mipmap.ic_add_machine_photo));
            }
            frontPicPath = PreferenceUtil.getStringOrNull(getActivity(), "path_image1");
            if (!RegexUtils.isEmpty(frontPicPath)) {  // 正面照
                loadFrontPic(frontPicPath);
            } else {
                frontPicPath = "";
                iv_front.setImageDrawable(getResources().getDrawable(R.mipmap.ic_add_machine_photo));
            }
        } else {
            et_vin.setText("");
            ll_device_info.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initView() {
        // The layout and bound views must exist before listeners and restore code touch them.
        setContentLayout(R.layout.activity_driver_certification2, true, -1, true, R.color.status_bar_default);
        setTitleText("机手认证");
        // Registered before any popup opens, so CarTypeEvent and MachineChangeEvent reach the
        // onEvent handlers on the main thread.
        EventBus.getDefault().register(this);
        SoftKeyboardFixer.assist(this);
        PictureUtil.createDirs();

        // 品目弹窗页签标题
        tabTitles.add("大类");
        tabTitles.add("小类");
        tabTitles.add("品目");
        setupListeners();

        // 网络框架初始化
        OkHttpClient.Builder b = httpClient.newBuilder();
        // 15000 ms, or 15 s, each for connect, read and write.
        b.connectTimeout(15000L, TimeUnit.MILLISECONDS);
        b.readTimeout(15000L, TimeUnit.MILLISECONDS);
        b.writeTimeout(15000L, TimeUnit.MILLISECONDS);
        httpClient = b.build();

        // Defaults to true, so a normal launch skips the rejection prefill.
        isPassed = getIntent().getBooleanExtra("ispassed", true);
        if (!isPassed) {
            driverInfo = (DriverInfoBean) getIntent().getSerializableExtra("infoBean");
            llRefuse.setVisibility(View.VISIBLE);
            // Shows the server's remark, or fallback text when it is empty.
            tvRefuse.setText(RegexUtils.isEmpty(driverInfo.getRemark()) ? "暂无驳回原因" : driverInfo.getRemark());
            fillFromDriverInfo();
        }

        // 恢复上次保存的填写内容
        if (!PreferenceUtil.getBoolean(this, "first2page")) {
            restoreState();
        }
    }

    // 获取农机正面照地址
    final void loadFrontPic(String photoUrl) {
        // Sends a one-element JSON array of storage keys, e.g. ["k.jpg"], and expects an array of
        // objects with a fileUrl.
        ArrayList<String> photoPaths = new ArrayList<>();
        photoPaths.add(photoUrl);
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/system/file/url", new Gson().toJson(photoPaths), TAG + " 获取图片pic1地址", this, new HttpCallback() {
            @Override
            public void onStart(int requestNo) {
                super.onStart(requestNo);
                dismissLoading();
            }

            @Override
            public void onSuccess(String response, int requestNo) {
                AppHelper.log(TAG, response);
                // An empty frontPicPath means the photo was cleared, e.g. by verifyVin, while the
                // request was running, so the late URL is not drawn.
                if (TextUtils.isEmpty(response) || RegexUtils.isEmpty(frontPicPath)) {
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // One key gives one element; if more came back, the last fileUrl would win.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        frontPicUrl = jsonObject.getString("fileUrl");
                    }
                    // 加载农机正面照
                    ImageUtil.loadImage(DriverCertification2Activity.this, iv_front, frontPicUrl, R.mipmap.ic_default, R.mipmap.ic_default);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result, int responseCode) {
                dismissLoading();
            }

            @Override
            public void onFinish(int requestNo) {
                super.onFinish(requestNo);
                showLoading();
            }
        });
    }

    // 获取农机铭牌照地址
    final void loadNameplatePic(String photoUrl) {
        // Same flow as loadFrontPic, for the nameplate photo and cardPicUrl.
        ArrayList<String> photoPaths = new ArrayList<>();
        photoPaths.add(photoUrl);
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/system/file/url", new Gson().toJson(photoPaths), TAG + " 获取图片地址", this, new HttpCallback() {
            @Override
            public void onStart(int requestNo) {
                super.onStart(requestNo);
                dismissLoading();
            }

            @Override
            public void onSuccess(String response, int requestNo) {
                AppHelper.log(TAG, response);
                // Skips drawing when nameplatePicPath was cleared while the request was running.
                if (TextUtils.isEmpty(response) || RegexUtils.isEmpty(nameplatePicPath)) {
                    return;
                }
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        cardPicUrl = jsonObject.getString("fileUrl");
                    }
                    // 加载农机铭牌照
                    ImageUtil.loadImage(DriverCertification2Activity.this, iv_card_pic, cardPicUrl, R.mipmap.ic_default, R.mipmap.ic_default);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result, int responseCode) {
                dismissLoading();
            }

            @Override
            public void onFinish(int requestNo) {
                super.onFinish(requestNo);
                showLoading();
            }
        });
    }

    /**
     * 申请拍照权限
     */
    private void requestPermissions(int type) {
        // Camera and storage read are requested together; the picker opens only when the callback
        // reports that all were granted.
        XXPermissions permission = XXPermissions.with(getActivity());
        permission.constantRequest();
        permission.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        permission.request(new OnPermission() {
            @Override
            public void noPermission(List<String> list, boolean b) {
                // b is true when the denial is permanent, so only the system settings can grant
                // it.
                if (b) {
                    CustomToast.show("被永久拒绝授权，请手动授予权限");
                } else {
                    CustomToast.show("获取权限失败");
                }
            }

            @Override
            public void hasPermission(List<String> list, boolean b) {
                // b true means every requested permission was granted; a partial grant only shows
                // a toast.
                if (b) {
                    if (type == 1) {
                        openImagePicker(1);
                    } else {
                        openImagePicker(2);
                    }
                } else {
                    CustomToast.show("获取权限成功，部分权限未正常授予");
                }
            }
        });
    }

    // 打开图片选择器
    private void openImagePicker(int requestCode) {
        AppHelper.log(TAG, "图片返回值=" + requestCode);
        // Single selection with a camera option; requestCode returns in onActivityResult and picks
        // the photo slot.
        MultiImageSelector selector = MultiImageSelector.create();
        //显示相机
        selector.showCamera(true);
        selector.single();
        selector.start(this, requestCode);
    }


    /**
     * Validates the VIN locally, clears every field that depends on it, then starts the remote
     * check.
     */
    private void verifyVin(boolean ignoreVerify) {
        vin = et_vin.getText().toString();
        if (RegexUtils.isEmpty(vin)) {
            tv_vin_hint.setVisibility(View.VISIBLE);
            tv_vin_hint.setText("*vin不能为空");
            et_vin.clearFocus();
            et_vin.requestFocus();
            et_vin.findFocus();
            return;
        }
        // A VIN under 8 characters, e.g. 7, shows the format hint and sends no request.
        if (vin.length() < 8) {
            tv_vin_hint.setVisibility(View.VISIBLE);
            tv_vin_hint.setText("*8-20字符内,纯数字/字母+数字");
            et_vin.clearFocus();
            et_vin.requestFocus();
            et_vin.findFocus();
            return;
        }
        tv_vin_hint.setVisibility(View.GONE);
        tv_car_num_hint.setVisibility(View.GONE);
        tv_car_type_hint.setVisibility(View.GONE);
        tv_car_info_hint.setVisibility(View.GONE);
        // Resets everything the previous check may have filled or locked, so a failed check leaves
        // a blank, editable form.
        et_car_num.setText("");
        et_car_num.setEnabled(true);
        tv_car_type.setText("");
        iv_car_type_right.setVisibility(View.VISIBLE);
        rl_car_type.setEnabled(true);
        tv_car_info.setText("");
        iv_car_info_right.setVisibility(View.VISIBLE);
        rl_car_info.setEnabled(true);
        iv_card_pic.setImageDrawable(getResources().getDrawable(R.mipmap.ic_add_machine_photo));
        iv_front.setImageDrawable(getResources().getDrawable(R.mipmap.ic_add_machine_photo));
        iv_card_pic.setEnabled(true);
        iv_front.setEnabled(true);
        frontPicPath = "";
        nameplatePicPath = "";
        // -1 and null mean no device until checkVinRemote returns one.
        isSync = -1;
        tboxDevice = null;
        checkVinRemote();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MachineChangeEvent event) {
        event.getIndex();
        // The picked machine replaces the current one; on a rejected resubmission its id is
        // replaced by the machine id from driverInfo. The bean must be non-null.
        machineBean = event.getBean();
        if (driverInfo != null) {
            machineBean.setId(driverInfo.getMachineId());
        }
        tv_car_info_hint.setVisibility(View.GONE);
        tv_car_info.setText(machineBean.getBrand() + "/" + machineBean.getModel());
    }

    /**
     * 获取老用户中心Token后上传照片
     */
    private void uploadImage(File file, final int requestType) {
        // Client-credentials token request; the token only feeds uploadToBucket, and requestType
        // passes through unchanged.
        JSONObject param = new JSONObject();
        try {
            param.put("client_id", "YOUR_CLIENT_ID");
            param.put("client_secret", "YOUR_CLIENT_SECRET");
            param.put("grant_type", "client_credentials");
            param.put("scope", "dc-basics-outside-api sre-service-api dc-vehicles-outside-api");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.postForm("https://identity.example/connect/token", param, TAG + " 获取老用户中心Token", getActivity(), new HttpCallback() {
            @Override
            public void onStart(int requestNo) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String response, int requestNo) {
                // Ends the chain if the activity is gone when the token arrives.
                if (getActivity().isDestroyed()) {
                    return;
                }
                try {
                    // A response without access_token throws JSONException, which is only printed,
                    // so no upload starts.
                    JSONObject jsonObject = new JSONObject(response);
                    String token = jsonObject.getString("access_token");
                    uploadToBucket(file, token, requestType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result, int responseCode) {
                super.onFailure(result, responseCode);
                dismissLoading();
            }

            @Override
            public void onFinish(int requestNo) {
                showLoading();
            }
        });
    }

    // 获取老用户中心图片存储信息
    private void uploadToBucket(File file, String token, int requestType) {
        JSONObject param = new JSONObject();
        try {
            param.put("bucketName", "YOUR_BUCKET_NAME");
            param.put("appCode", "YOUR_APP_CODE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the bucket and app codes with the token; the response carries the host, access id,
        // policy and signature for a direct upload.
        HttpRequest.requestWithToken("https://storage-api.example/api/v1/buckets", param, token, 1, TAG + " 获取图片存储buckets信息", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String result, int responseCode) {
                super.onFailure(result, responseCode);
                dismissLoading();
            }

            @Override
            public void onSuccess(String response, int requestNo) throws JSONException {
                // Drops the response if the activity is already destroyed.
                if (isDestroyed()) {
                    return;
                }
                // 响应中含上传签名，不写入日志
                AppHelper.log(TAG, "=====BucketsInfo==");
                BucketsInfoResponse bucketsInfo = new GsonBuilder().create().fromJson(response, BucketsInfoResponse.class);

                // Gson returns null for an empty body, which leads to the error toast instead of
                // an upload.
                if (null != bucketsInfo) {
                    uploadToOss(bucketsInfo, file, requestType);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            showToast("上传服务出错，请稍候恢复再修改");
                        }
                    });
                }
            }
        });
    }

    private void uploadToOss(BucketsInfoResponse bucketsInfo, File file, int requestType) {
        //第三步:上传文件到文件服务器
        String url = bucketsInfo.getData().getHost();
        bucketsInfo.getData().getExpire();
        String accessId = bucketsInfo.getData().getAccessId();
        String policy = bucketsInfo.getData().getPolicy();
        String signature = bucketsInfo.getData().getSignature();

        // A value from 0 to 99, appended to the timestamp so two uploads in the same millisecond
        // are unlikely to share a key.
        int ran = (int) (Math.random() * 100);//随机数
        //用SimpleDateFormat获取时间
        SimpleDateFormat sdf;
        // The pattern keeps milliseconds, so formatting and parsing back gives the same instant as
        // new Date().
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String systime = sdf.format(new Date());//现在时间
        Date date = null;
        try {
            date = sdf.parse(systime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //定义objectKey
        String objectKey1 = "zam" + date.getTime() + ran + "." + file.getName().substring(file.getName().lastIndexOf(".") + 1);
        // The key is zam, then epoch milliseconds, the random number and the file extension: time
        // 123456, random 42 and photo.jpg give zam12345642.jpg; a name with no dot keeps the whole
        // name as its extension.
        AppHelper.log("======", objectKey1);

        // Sent as image/jpg whatever the file's extension.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);//创建RequestBody，把上传的文件放入RequestBody
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        //设置类型
        requestBody.setType(MultipartBody.FORM);

        // The signed fields come first and the file part last, as POST policy uploads expect; the
        // object key is sent both as key and as the file part's name.
        requestBody.addFormDataPart("OSSAccessKeyId", accessId);
        requestBody.addFormDataPart("key", objectKey1);
        requestBody.addFormDataPart("policy", policy);
        requestBody.addFormDataPart("signature", signature);
        requestBody.addFormDataPart("callback", "");
        //添加图片信息的参数
        requestBody.addFormDataPart("file", objectKey1, fileBody);
        MultipartBody requestBody1 = requestBody.build();
        Request.Builder requestBuilder = new Request.Builder();

        requestBuilder.url(url); //添加URL地址
        requestBuilder.post(requestBody1);
        Request request = requestBuilder.build();
        Call call = httpClient.newCall(request);
        // The call runs on OkHttp's thread; UploadCallback carries the slot, key and host needed
        // to update the activity afterwards.
        call.enqueue(new UploadCallback(this, requestType, objectKey1, url));
    }


}
