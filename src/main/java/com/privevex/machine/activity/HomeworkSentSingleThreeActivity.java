/*
 * Runs the third and last step of creating a work dispatch order: the user picks a machine
 * operator, writes a remark and attaches up to five photos, then submits. Form state is read from
 * and written back to a JSON cache in preferences under "CREATE_TASK_CACHE", and saving only
 * updates an entry that already exists there. The next step does nothing until hasMachinist is
 * set. On submit, the photo list minus its trailing "addd" tile is compressed on an AsyncTask, and
 * each file then runs its own chain: token request, bucket-info request, multipart upload. Each
 * finished upload adds its generated name to uploadedImageNames, and submitApply runs once that
 * count reaches pendingUploadCount.
 */
package com.privevex.machine.activity;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.privevex.machine.R;
import com.privevex.machine.adapter.PhotoAdapter;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.BucketsInfoResponse;
import com.privevex.machine.beans.CreateTaskcompleteEvent;
import com.privevex.machine.beans.ImageBean;
import com.privevex.machine.beans.MachineApplyInfoCacheDto;
import com.privevex.machine.beans.MachineApplyInfoDto;
import com.privevex.machine.beans.MachinistBean;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.PictureUtil;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ConfirmDialog3;
import com.privevex.machine.widget.NoScroolGridView;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增作业派单信息第三步
 */
public class HomeworkSentSingleThreeActivity extends BaseActivity {

    /**
     * Used as the log tag and as the prefix of every request label passed to HttpRequest.
     */
    private final static String TAG = HomeworkSentSingleThreeActivity.class.getSimpleName();
    /**
     * Set to true when the cache holds a non-empty macUserId or the operator chooser returns OK;
     * the next-step click checks it.
     */
    private boolean hasMachinist = false;//是否有机手
    /**
     * Read from the launching intent; submitApply fills it and sends it, and saveCache writes
     * nothing while it is null.
     */
    private MachineApplyInfoDto machineApplyInfo;
    /**
     * Holds the most recent picker result before it is merged into imagePaths.
     */
    private ArrayList<String> selectResult;
    @BindView(R.id.tv_step2)
    TextView tv_step2;
    @BindView(R.id.tv_step2_title)
    TextView tv_step2_title;
    @BindView(R.id.tv_step3)
    TextView tv_step3;
    @BindView(R.id.tv_step3_title)
    TextView tv_step3_title;
    @BindView(R.id.rl_choose_machinist)
    RelativeLayout rl_choose_machinist;
    @BindView(R.id.tv_last_step)
    TextView tv_last_step;
    @BindView(R.id.gv_addImg)
    NoScroolGridView gv_addImg;
    //选中的机手信息
    private String macUserName, macUserId, macUserTel, plateNumber;
    @BindView(R.id.tv_machinist)
    TextView tv_machinist;
    @BindView(R.id.tv_next_step)
    TextView tv_next_step;
    @BindView(R.id.tv_note_text_number)
    TextView tv_note_text_number;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_add_number)
    TextView tv_add_number;

    /**
     * Shows imagePaths in the grid; it also gets tv_add_number.
     */
    private PhotoAdapter imageAdapter;
    /**
     * Set on the AsyncTask's background thread and read again in onPostExecute.
     */
    private ArrayList<String> mNewSelectPath;//压缩后的图片路径
    /**
     * Grid contents, with the "addd" add tile kept as the last element; the visible photo count is
     * therefore size - 1.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Rebuilt on each submit as a copy of imagePaths without its last element, so the shown list
     * is never changed by an upload attempt.
     */
    private ArrayList<String> uploadPaths = new ArrayList<>();//要上传的图片（不含addd）
    /**
     * Generated names of uploads that have finished; it is cleared when a submit starts and again
     * when the submit request succeeds or fails.
     */
    private ArrayList<String> uploadedImageNames=new ArrayList<>();
    @BindView(R.id.iv_back_head)
    ImageView iv_back_head;
    /**
     * initView replaces this with a client that has 15-second timeouts; only uploadToOss uses it.
     */
    private OkHttpClient httpClient=new OkHttpClient();
    /**
     * Target count for uploadedImageNames: with three photos it is 3, and the third successful
     * upload triggers submitApply.
     */
    private int pendingUploadCount=0;//需要上传图片总数
    /**
     * 返回按钮的对话框
     */
    private void showExitDialog() {
        // On confirm it posts CreateTaskcompleteEvent and then finishes; the cancel action is
        // null, so cancelling only closes the dialog.
        ConfirmDialog3 dialog = new ConfirmDialog3(context);
        dialog.show("确认退出吗？", "退出后已填写内容不会被保存",
                "取消", "确定", () -> {
                    EventBus.getDefault().post(new CreateTaskcompleteEvent());
                    finish();
                    return null;
                },
                null);
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_homework_sent_single_3, true, -1, true, R.color.white);
        // The derived client gets connect, read and write timeouts of 15000 ms each and replaces
        // the field.
        OkHttpClient.Builder b = httpClient.newBuilder();
        b.connectTimeout(15000L, TimeUnit.MILLISECONDS);
        b.readTimeout(15000L, TimeUnit.MILLISECONDS);
        b.writeTimeout(15000L, TimeUnit.MILLISECONDS);
        httpClient=b.build();
        //接收传过来的参数
        machineApplyInfo = (MachineApplyInfoDto) getIntent().getSerializableExtra("machineApplyInfoDto");
        // Sets the step 2 and step 3 indicators to the history_wait drawable and the
        // common_font_color_g text color.
        tv_step2.setBackground(ContextCompat.getDrawable(this, R.drawable.history_wait));
        tv_step2_title.setTextColor(ContextCompat.getColor(this, R.color.common_font_color_g));
        tv_step3.setBackground(ContextCompat.getDrawable(this, R.drawable.history_wait));
        tv_step3_title.setTextColor(ContextCompat.getColor(this, R.color.common_font_color_g));
        // the folder the photos are compressed into
        PictureUtil.createDirs();
        //加载缓存的数据
        loadCache();
        imageAdapter = new PhotoAdapter(this, tv_add_number);
        // The cache can set imagePaths to null when its DTO carries no picture list.
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        // An empty list gets the "addd" tile so the grid still offers a cell that opens the
        // picker.
        if (imagePaths.size() == 0) {
            imagePaths.add("addd");
        }
        imageAdapter.setPaths(imagePaths);
        gv_addImg.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
        bindListeners();
    }

    /**
     * 从缓存中加载数据
     */
    private void loadCache() {
        // A null or empty value means nothing is cached, and every field keeps its default.
        String machCache = PreferenceUtil.getStringOrNull(HomeworkSentSingleThreeActivity.this, "CREATE_TASK_CACHE");
        AppHelper.log("==----====", machCache);
        if (!TextUtils.isEmpty(machCache)) {
            Gson gson = new Gson();
            MachineApplyInfoCacheDto dto = gson.fromJson(machCache, MachineApplyInfoCacheDto.class);
            macUserName = dto.getMacUserName();
            tv_machinist.setText(macUserName);
            macUserId = dto.getMacUserId();
            macUserTel = dto.getMacUserTel();
            plateNumber = dto.getPlateNumber();
            String applyRemark = dto.getApplyRemark();
            if (!TextUtils.isEmpty(applyRemark)) {
                // The count is set here because bindListeners, which attaches the remark watcher,
                // runs after loadCache, so setText below does not update it.
                tv_note_text_number.setText(String.valueOf(applyRemark.length()));
                et_remark.setText(applyRemark);
            }
            imagePaths = dto.getShowChoosePicList();
            // The cached list includes the "addd" tile, so [a, b, addd] shows 2.
            if (imagePaths != null && imagePaths.size() > 0) {
                tv_add_number.setText(String.valueOf(imagePaths.size() - 1));
            }
            // Only a non-empty cached operator id enables the next step and turns its button blue.
            if (!TextUtils.isEmpty(macUserId)) {
                hasMachinist = true;
                tv_next_step.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_rect_blue_press));
            }
        }
    }

    private void bindListeners() {
        // Back arrow and hardware back both go through the same exit dialog.
        ViewUtils.setThrottledClickListener(iv_back_head, view -> {
            showExitDialog();
            return null;
        });
        gv_addImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last cell, the "addd" tile, reacts; taps on photo cells do nothing.
                if (imagePaths != null && imagePaths.size() > 0) {
                    AppHelper.log("======", "position=" + position + ",size-1=" + (imagePaths.size() - 1));
                    if (position == (imagePaths.size() - 1)) {
                        // The tile sitting at position 5 means five photos precede it (size 6), so
                        // the picker is refused.
                        if (position == 5) {
                            showToast("图片上传不能超过5张");
                            return;
                        }
                        checkPermissionsAndPick();
                    }
                }
            }
        });
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // The counter updates only while the length is 250 or less; past that it keeps its
                // last value.
                if (length <= 250) {
                    tv_note_text_number.setText(String.valueOf(length));
                }
            }
        });
        ViewUtils.setThrottledClickListener(rl_choose_machinist, view -> {
            // Request code 1002 is handled in onActivityResult, which reads the chosen
            // MachinistBean.
            startActivityForResult(new Intent(this, ChooseMachinistActivity.class), 1002);
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_last_step, view -> {
            //保存缓存
            saveCache();
            finish();
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_next_step, view -> {
            // Without a chosen operator the tap is ignored.
            if (hasMachinist) {
                startUploadOrSubmit();
            }
            return null;
        });

    }

    private void startUploadOrSubmit() {
        if(imagePaths!=null){
            AppHelper.log("======",imagePaths.size());
            //把addd踢出（从副本中踢出，上传或提交失败时图片列表保持不变）
            uploadPaths = new ArrayList<>(imagePaths);
            int size = uploadPaths.size();
            // This drops the last element, which relies on the "addd" tile being last: [a, b,
            // addd] becomes [a, b] and pendingUploadCount becomes 2.
            if(size>0){
                uploadPaths.remove(size-1);
                AppHelper.log("--------remove ----",uploadPaths);
            }
            //有图片时先压缩上传，全部上传成功后再提交
            uploadedImageNames.clear();
            pendingUploadCount = uploadPaths.size();
            // The loading view is dismissed when the submit request starts or when any step of the
            // chain fails.
            showLoading();
            // With no photos, compression and upload are skipped and the record is sent directly.
            if(pendingUploadCount>0){
                new CompressImagesTask().execute();
            }else {
                submitApply();
            }
        }

    }

    private void checkPermissionsAndPick() {
        XXPermissions request = XXPermissions.with(getActivity());
        // The request asks for camera and storage read access together.
        request.constantRequest();
        request.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        request.request(new OnPermission() {
            @Override
            public void noPermission(List<String> deniedList, boolean isAll) {
                // When isAll is true in the denial callback, the user is told to grant the
                // permissions manually; otherwise a generic failure toast is shown.
                if (isAll) {
                    CustomToast.show("被永久拒绝授权，请手动授予权限");
                } else {
                    CustomToast.show("获取权限失败");
                }
            }

            @Override
            public void hasPermission(List<String> grantedList, boolean isAll) {
                if (isAll) {
                    // Request code 1 matches the case in onActivityResult that merges picked
                    // paths; a partial grant only shows a toast and opens no picker.
                    openImageSelector(1);
                } else {
                    CustomToast.show("获取权限成功，部分权限未正常授予");
                }
            }
        });
    }

    /**
     * Compresses uploadPaths off the main thread, then onPostExecute starts one token-and-upload
     * chain per compressed file on the main thread.
     */
    class CompressImagesTask extends AsyncTask<Integer, Integer, ArrayList<String>> {
        private int position;

        @Override
        protected ArrayList<String> doInBackground(Integer... params) {
            //第一个参数：上下文对象
            //第二个参数：需要被压缩的图片集合
            mNewSelectPath = PictureUtil.compressPictures(context, uploadPaths);
            AppHelper.log(TAG, "返回的地址是mNewSelectPath1----->" + String.valueOf(mNewSelectPath));
            if (mNewSelectPath == null) {
                return null;
            }
            return mNewSelectPath;
        }

        @Override
        protected void onPostExecute(ArrayList<String> mNewSelectPath) {
            super.onPostExecute(mNewSelectPath);
            AppHelper.log(TAG, "mResult：" + mNewSelectPath + "----->" + position);
            if (mNewSelectPath == null) {
                return;
            }
            // Each file's chain runs concurrently, so names are appended to uploadedImageNames in
            // the order uploads finish, not in selection order.
            for (String s : mNewSelectPath) {
                File file = new File(s);
                fetchTokenAndUpload(file);
                AppHelper.log(TAG, "压缩后大小：" + file.length());
            }
        }
    }
    /**
     * Merges the current state into the existing cached DTO; when no cache entry exists, nothing
     * is written.
     */
    private void saveCache() {
        String machCache = PreferenceUtil.getStringOrNull(HomeworkSentSingleThreeActivity.this, "CREATE_TASK_CACHE");
        if (!TextUtils.isEmpty(machCache) && machineApplyInfo != null) {
            Gson gson = new Gson();
            MachineApplyInfoCacheDto dto = gson.fromJson(machCache, MachineApplyInfoCacheDto.class);
            dto.setMacUserName(macUserName);
            dto.setMacUserId(macUserId);
            dto.setMacUserTel(macUserTel);
            String remark = et_remark.getText().toString().trim();
            dto.setApplyRemark(remark);
            dto.setPlateNumber(plateNumber);
            // The stored list keeps the "addd" tile, which is why loadCache subtracts one for the
            // count.
            dto.setShowChoosePicList(imagePaths);
            PreferenceUtil.putString2(HomeworkSentSingleThreeActivity.this, "CREATE_TASK_CACHE", gson.toJson(dto));
        }
    }
    /**
     * Copies the chosen operator, trimmed remark and plate number into machineApplyInfo and
     * attaches the uploaded file names before sending.
     */
    private void submitApply() {
        machineApplyInfo.setMacUserName(macUserName);
        machineApplyInfo.setMacUserId(macUserId);
        machineApplyInfo.setMacUserTel(macUserTel);
        String remark = et_remark.getText().toString().trim();
        machineApplyInfo.setApplyRemark(remark);
        machineApplyInfo.setPlateNumber(plateNumber);
        ArrayList<String> fileList = new ArrayList<>();
        // Each uploaded name becomes an ImageBean whose name and ossName are both the generated
        // name, added to fileList as its own JSON string.
        if (uploadedImageNames != null&&uploadedImageNames.size()>0) {
            Iterator<String> iterator = uploadedImageNames.iterator();
            while (iterator.hasNext()) {
                ImageBean imageFile = new ImageBean();
                String next = iterator.next();
                imageFile.setName(next);
                imageFile.setOssName(next);
                Gson gson = new Gson();
                fileList.add(gson.toJson(imageFile));
            }
        }
        machineApplyInfo.setFileInfoList(fileList);
        Gson gson = new Gson();
        // The DTO is serialized with Gson and parsed back into a JSONObject because
        // HttpRequest.request takes a JSONObject; if parsing fails, jsObject stays null.
        String submitSendSingleData = gson.toJson(machineApplyInfo);
        AppHelper.log("=====submitSendSingleData===", submitSendSingleData);
        JSONObject jsObject = null;
        try {
            jsObject = new JSONObject(submitSendSingleData);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        HttpRequest.request("https://app-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyinfo/add-machineapply",
                jsObject, (TAG + " 新增作业派单"), getActivity(), new HttpCallback() {
                    @Override
                    public void onStart(int token) {
                        // The loading view is dismissed as soon as the submit request starts.
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String s, int token) {
                        // Clearing first means a later submit starts from an empty name list,
                        // whatever the outcome.
                        uploadedImageNames.clear();
                        if (getActivity().isDestroyed()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(s)) {
                            JSONObject object;
                            try {
                                object = new JSONObject(s);
                                int code = object.getInt("code");
                                String msg = object.getString("msg");
                                // Success is decided by the body's "code" being 200: the activity
                                // posts the completion event and closes; any other code shows the
                                // server's "msg".
                                if (200 == code) {
                                    showToast("派单成功");
                                    EventBus.getDefault().post(new CreateTaskcompleteEvent());
                                    finish();
                                } else {
                                    showToast(msg);
                                }
                            } catch (JSONException e) {
                                dismissLoading();
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int token) {
                        super.onFailure(msg, token);
                        // After a failure, the next submit re-uploads every photo, since
                        // startUploadOrSubmit rebuilds the whole chain.
                        uploadedImageNames.clear();
                        dismissLoading();
                    }

                    @Override
                    public void onFinish(int statusCode) {
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    selectResult = data.getStringArrayListExtra("select_result");
                    // The picker runs in single mode, so the new path lands after the tile and the
                    // last two entries are swapped: [a, addd] + [b] becomes [a, addd, b], then [a,
                    // b, addd], and the count shows 2.
                    imagePaths.addAll(selectResult);
                    int size = imagePaths.size();
                    tv_add_number.setText(String.valueOf(size - 1));
                    String add = imagePaths.get(size - 1);
                    imagePaths.set(size - 1, imagePaths.get(size - 2));
                    imagePaths.set(size - 2, add);
                    imageAdapter.setPaths(imagePaths);
                    // The adapter is set again so the grid rebinds to the updated list.
                    gv_addImg.setAdapter(imageAdapter);
                    imageAdapter.notifyDataSetChanged();
                    break;
                case 1002:
                    //判断机手的信息
                    MachinistBean beans = (MachinistBean) data.getSerializableExtra("machinistBeans");
                    macUserName = beans.getMacUserName();
                    macUserId = beans.getMacUserId();
                    macUserTel = beans.getMacUserTel();
                    plateNumber = beans.getPlateNumber();
                    tv_machinist.setText(macUserName);
                    tv_next_step.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_rect_blue_press));
                    hasMachinist = true;
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit dialog instead of closing the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
        return true;
    }

    /**
     * First link of the upload chain: posts a client-credentials form to the token endpoint and
     * passes access_token to requestBucketInfo.
     */
    private void fetchTokenAndUpload( File file) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("client_id","YOUR_CLIENT_ID");
            jsonObject.put("client_secret","YOUR_CLIENT_SECRET");
            jsonObject.put("grant_type","client_credentials");
            jsonObject.put("scope","dc-basics-outside-api sre-service-api dc-vehicles-outside-api");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.postForm("https://auth-server.example/connect/token", jsonObject, (TAG + " 获取老用户中心Token"),
                getActivity(), new HttpCallback() {

            @Override
            public void onStart(int statusCode) {
            }

            @Override
            public void onFinish(int statusCode) {
                // Shows the loading view again when the token call finishes, so it is up while the
                // later steps of the chain run.
                showLoading();
            }

            @Override
            public void onSuccess(String s, int statusCode) {
                // A destroyed activity stops the chain here, so no upload starts after the screen
                // has closed.
                if (getActivity().isDestroyed()) {
                    return;
                }
                JSONObject object;
                try {
                    object = new JSONObject(s);
                    //access_token
                    String access_token = object.getString("access_token");
                    requestBucketInfo(file,access_token);
                } catch (JSONException e) {
                    dismissLoading();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int statusCode) {
                super.onFailure(msg, statusCode);
                dismissLoading();
            }
        });
    }

    /**
     * Opens the picker in single-selection mode with a camera option; the result returns to
     * onActivityResult under requestCode.
     */
    private void  openImageSelector(int requestCode){
        AppHelper.log(TAG,"图片返回值="+requestCode);
        // 启动多图选择
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);
        selector.single();
        selector.start(this, requestCode);
    }

    /**
     * Second link: uses the token to ask for upload credentials for the named bucket, then hands
     * the parsed BucketsInfoResponse and the file to uploadToOss.
     */
    private void requestBucketInfo( File file,String token) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("bucketName","e-sarhz");
            jsonObject.put("appCode","YOUR_APP_CODE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.requestWithToken("https://open-api.example/api/v1/buckets", jsonObject, token, 1,
                (TAG + " 获取图片存储buckets信息"), getActivity(), new HttpCallback() {

            @Override
            public void onFailure(String msg, int statusCode) {
                super.onFailure(msg, statusCode);
                dismissLoading();
            }

            @Override
            public void onSuccess(String s, int statusCode) throws JSONException {
                if (isDestroyed()) {
                    return;
                }
                //解析获得的JSON
                AppHelper.log(TAG,"=====BucketsInfo=="+s);
                Gson gson = new GsonBuilder().create();
                BucketsInfoResponse response = gson.fromJson(s, BucketsInfoResponse.class);
                // Gson returns null for an empty body; that case dismisses the loading view and
                // shows an error on the UI thread.
                if(response!=null){
                    uploadToOss(response,file);
                }else {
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

    /**
     * Last link: builds a policy-signed multipart form POST to the bucket host using the access
     * id, policy and signature from the bucket info.
     */
    private void uploadToOss(BucketsInfoResponse response,File file) {
         String host = response.getData().getHost();
         response.getData().getExpire();
         String accessId = response.getData().getAccessId();

         String policy = response.getData().getPolicy();
         String signature = response.getData().getSignature();
         //用时间戳加随机数生成上传文件名
         int random = (int) (Math.random() * 100);
         // Formatting the current time and parsing it back gives a Date to the millisecond, whose
         // getTime() becomes part of the name.
         SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
         String sd = sf.format(new Date());
         Date date;
         try {
             date = sf.parse(sd);
         } catch (ParseException e) {
             e.printStackTrace();
             date = null;
         }
        // The suffix is the text after the last dot; a name with no dot is used whole, because
        // lastIndexOf returns -1 and the substring starts at 0.
        String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        // Name = "zam" + epoch millis + random + "." + suffix: millis 123456, random 7 and
        // photo.jpg give zam1234567.jpg.
        String simpleName="zam"+date.getTime()+random+"."+suffix;
        AppHelper.log("======",simpleName);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Builder aBuilder = new MultipartBody.Builder();
        aBuilder.setType(MultipartBody.FORM);
        aBuilder.addFormDataPart("OSSAccessKeyId", accessId);
        // The same generated name is used as the object key and as the file part's filename, and
        // it is what submitApply reports.
        aBuilder.addFormDataPart("key", simpleName);
        aBuilder.addFormDataPart("policy", policy);
        aBuilder.addFormDataPart("signature", signature);
        aBuilder.addFormDataPart("callback", "");
        aBuilder.addFormDataPart("file", simpleName, fileBody);
        MultipartBody requestBody = aBuilder.build();
        Request.Builder request = new Request.Builder();
        request.url(host);
        request.post(requestBody);
        Request uploadRequest = request.build();
        // enqueue runs the callbacks on an OkHttp thread, so UI work and list changes are posted
        // with runOnUiThread.
        httpClient.newCall(uploadRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                AppHelper.log("======upload onFailure =====","");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        Toast.makeText(HomeworkSentSingleThreeActivity.this,exception.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread before anything is posted to the UI
                // thread.
                AppHelper.log("======upload result =====",response.body().string());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isSuccessful is false outside HTTP 200–299; this upload's name is then
                        // never added, so the count can't reach pendingUploadCount and submitApply
                        // does not run for this attempt.
                        if (!response.isSuccessful()) {
                            dismissLoading();
                            showToast("上传服务出错，请稍候恢复再修改");
                            return;
                        }
                        // The add and the count check run on the UI thread, so exactly one upload,
                        // the one that brings the size to pendingUploadCount, triggers
                        // submitApply.
                        uploadedImageNames.add(simpleName);
                        if(uploadedImageNames.size()==pendingUploadCount){
                            submitApply();
                        }
                    }
                });

            }
        });
    }

}
