/*
 * Shows a completed work record: its settlement areas, order details, photos, note and history
 * timeline, plus a button that opens the site screen. initView sets the layout, reads applyId from
 * the intent, gives the photo list a horizontal layout manager, wires the site click and then
 * starts loadDetailsData. A non-empty details response is parsed with Gson and fills the views. If
 * the order has photos, loadPictures turns each stored JSON string into an ossName, posts the
 * names to the file-URL service and shows the returned fileUrl values. applyInfo is filled from
 * that same response and is later passed, together with applyId, to CheckSiteActivity.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.adapter.ImageListAdapter;
import com.privevex.machine.adapter.WorkHistoryAdapter;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.HomeJobDetails;
import com.privevex.machine.beans.WorkRecordCompletedDetailsResonse;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业记录 - 已完成页面 - 作业详情页面
 */
public class WorkRecordCompletedDetailsActivity extends BaseActivity {
  /**
   * Prefixes log lines and the labels given to each HttpRequest.
   */
  private static final String TAG = WorkRecordCompletedDetailsActivity.class.getSimpleName();

  /**
   * These fields are package-private so the binding class in the same package can assign them.
   * Each one must match an id in activity_work_record_completed_details.
   */
  @BindView(R.id.lv_timeline)
  ListViewForScrollView lv_timeline;

  @BindView(R.id.tv_check_site)
  TextView tv_check_site;
  @BindView(R.id.tv_required_operating_area)
  TextView tv_required_operating_area;
  @BindView(R.id.tv_platform_confirmation_area)
  TextView tv_platform_confirmation_area;
  @BindView(R.id.tv_work_area)
  TextView tv_work_area;
  @BindView(R.id.tv_repeat_area)
  TextView tv_repeat_area;
  @BindView(R.id.tv_not_up_standard_area)
  TextView tv_not_up_standard_area;
  @BindView(R.id.tv_up_standard_area)
  TextView tv_up_standard_area;
  @BindView(R.id.tv_operating_range)
  TextView tv_operating_range;
  @BindView(R.id.tv_work_number_no)
  TextView tv_work_number_no;
  @BindView(R.id.tv_work_type)
  TextView tv_work_type;
  @BindView(R.id.tv_work_institutions)
  TextView tv_work_institutions;
  @BindView(R.id.tv_crop_species)
  TextView tv_crop_species;
  @BindView(R.id.tv_work_address)
  TextView tv_work_address;
  @BindView(R.id.tv_work_area_value)
  TextView tv_work_area_value;
  @BindView(R.id.tv_depth)
  TextView tv_depth;
  @BindView(R.id.tv_plan_work_time)
  TextView tv_plan_work_time;

  @BindView(R.id.tv_show_no_pic)
  TextView tv_show_no_pic;
  @BindView(R.id.tv_note)
  TextView tv_note;
  @BindView(R.id.rv_show_pic)
  RecyclerView rv_show_pic;

  /**
   * Set only by a non-empty details response. It is null before that, so a site click made before
   * loading finishes passes null.
   */
  private HomeJobDetails.ApplyInfoBean applyInfo;


  /**
   * Created only when the response has at least one history entry.
   */
  private WorkHistoryAdapter historyAdapter;
  /**
   * Read from the "applyId" intent extra. It is appended to the details URL and forwarded to
   * CheckSiteActivity.
   */
  private String applyId;

  @Override
  protected void initView() {
    setContentLayout(R.layout.activity_work_record_completed_details, true, -1, false, R.color.status_bar_default);
    applyId = getIntent().getStringExtra("applyId");
    setTitleText("作业详情");
    // Horizontal, so the photos scroll in one row. It is set before loadDetailsData so the adapter
    // attached later in loadPictures already has a layout manager.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
    rv_show_pic.setLayoutManager(layoutManager);
    setupCheckSiteClick();
    loadDetailsData();
  }

  private void loadDetailsData() {
    final String url = "http://gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyaudit/index/apply-detail-info?applyId=" + applyId;
    // Sent with a null body. The callback dismisses the loading indicator on start, on failure and
    // on finish.
    HttpRequest.request(url, null, TAG + " 首页-作业详情-结算信息", this, new HttpCallback() {
      @Override
      public void onStart(int requestCode) {
        dismissLoading();
      }

      @Override
      public void onSuccess(String response, int requestCode) {
        AppHelper.log(TAG, "getDetailsData: " + response);

        // The response can arrive after the activity is gone; returning here keeps it from writing
        // to views that no longer exist.
        if (isDestroyed()) {
          return;
        }
        // An empty response leaves every view at its layout default and applyInfo at null.
        if (!TextUtils.isEmpty(response)) {
          Gson mGson = new Gson();
          WorkRecordCompletedDetailsResonse workRecordApplyDetailsResonse = mGson.fromJson(response, WorkRecordCompletedDetailsResonse.class);

          applyInfo = workRecordApplyDetailsResonse.getApplyInfo();
          // 结算信息
          tv_required_operating_area.setText(workRecordApplyDetailsResonse.getMachineAudit().getAreaSpace() + "亩");
          // Each area is the returned value followed by the mu unit, so a confirmSpace of 12.5
          // shows as "12.5亩". The range below uses 公里 instead.
          tv_platform_confirmation_area.setText(workRecordApplyDetailsResonse.getMachineAudit().getConfirmSpace() + "亩");
          tv_work_area.setText(workRecordApplyDetailsResonse.getMachineAudit().getTotalSpace() + "亩");
          tv_repeat_area.setText(workRecordApplyDetailsResonse.getMachineAudit().getRepeatSpace() + "亩");
          tv_not_up_standard_area.setText(workRecordApplyDetailsResonse.getMachineAudit().getUnQualifiedSpace() + "亩");
          tv_up_standard_area.setText(workRecordApplyDetailsResonse.getMachineAudit().getQualifiedSpace() + "亩");
          tv_operating_range.setText(workRecordApplyDetailsResonse.getMachineAudit().getMile() + "公里");
          // 作业详情
          tv_work_number_no.setText(workRecordApplyDetailsResonse.getApplyInfo().getApplyNumber());
          // Joins the parent and child operation names with a hyphen, so names A and B show as
          // "A-B".
          tv_work_type.setText(workRecordApplyDetailsResonse.getApplyInfo().getPtLandOperName() + "-" + workRecordApplyDetailsResonse.getApplyInfo().getLandOperName());
          tv_work_institutions.setText(workRecordApplyDetailsResonse.getApplyInfo().getCustName());
          tv_crop_species.setText(workRecordApplyDetailsResonse.getApplyInfo().getCropsTypeName());
          tv_work_address.setText(workRecordApplyDetailsResonse.getApplyInfo().getAreaDetail());
          tv_work_area_value.setText(workRecordApplyDetailsResonse.getApplyInfo().getAreaSpace() + "亩");
          // Depth gets a "cm" suffix, so 25 shows as "25cm".
          tv_depth.setText(workRecordApplyDetailsResonse.getApplyInfo().getDemandDepth() + "cm");
          // Begin and end times are shown exactly as returned, joined by a hyphen, with no date
          // formatting.
          tv_plan_work_time.setText(workRecordApplyDetailsResonse.getApplyInfo().getBeginTime() + "-" + workRecordApplyDetailsResonse.getApplyInfo().getEndTime());
          List<String> pics = new ArrayList<>();
          pics = workRecordApplyDetailsResonse.getApplyInfo().getPics();
          // With photos, the placeholder is hidden before the URLs arrive. With none, the recycler
          // is hidden and the "no picture" text is shown.
          if (pics != null && pics.size() > 0) {
            tv_show_no_pic.setVisibility(View.GONE);
            loadPictures(pics);
          } else {
            rv_show_pic.setVisibility(View.GONE);
            tv_show_no_pic.setVisibility(View.VISIBLE);
          }
          String applyRemark = workRecordApplyDetailsResonse.getApplyInfo().getApplyRemark();
          // TextUtils.isEmpty treats null and "" alike, so both show the "暂无备注" placeholder.
          if (TextUtils.isEmpty(applyRemark)) {
            tv_note.setText("暂无备注");
          } else {
            tv_note.setText(applyRemark);
          }
          List<HomeJobDetails.HistoriesBean> histories = workRecordApplyDetailsResonse.getHistories();
          // With no history entries the timeline keeps no adapter and shows nothing.
          if (histories != null && histories.size() > 0) {
            historyAdapter = new WorkHistoryAdapter(WorkRecordCompletedDetailsActivity.this, histories);
            lv_timeline.setAdapter(historyAdapter);
          }
        }
      }

      @Override
      public void onFailure(String msg, int requestCode) {
        super.onFailure(msg, requestCode);
        dismissLoading();
      }

      @Override
      public void onFinish(int requestCode) {
        dismissLoading();
      }
    });
  }

  /**
   * Each entry in pics is a JSON object string, possibly with escaped quotes. For example
   * {\"ossName\":\"a.jpg\"} becomes {"ossName":"a.jpg"} and yields "a.jpg". The collected names
   * are posted as a JSON array, such as ["a.jpg"]. The service's fileUrl values, in response
   * order, become the adapter's images.
   */
  private void loadPictures(List<String> pics) {
    List<String> ossName = new ArrayList<>();
    if (pics != null) {
      // One bad entry throws out of the loop. Names collected before it are kept and still sent.
      try {
        if (pics.size() > 0) {
          for (int i = 0; i < pics.size(); i++) {
            String url = pics.get(i);
            // Every backslash is removed, including any inside the values, before the string is
            // parsed.
            JSONObject jsonUrl = new JSONObject(url.replace("\\", ""));
            String ossUrl = jsonUrl.getString("ossName");
            ossName.add(ossUrl);
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    Gson gson = new Gson();
    // Gson serialises the list into a JSON array string, which becomes the request body.
    String json = gson.toJson(ossName);
    HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/system/file/url", json, TAG + " 获取图片地址", this, new HttpCallback() {
      @Override
      public void onStart(int requestCode) {
        super.onStart(requestCode);
        dismissLoading();
      }

      @Override
      public void onSuccess(String response, int requestCode) {
        AppHelper.log(TAG, response);
        if (!TextUtils.isEmpty(response)) {
          List<String> imageUrl = new ArrayList<>();
          try {
            // The response must be a top-level array of objects that each have fileUrl. Anything
            // else throws JSONException, which is caught, and no adapter is set.
            JSONArray array = new JSONArray(response);
            for (int j = 0; j < array.length(); j++) {
              JSONObject jsonObject = array.getJSONObject(j);
              imageUrl.add(jsonObject.getString("fileUrl"));
            }
            // A fresh adapter replaces any earlier one on rv_show_pic each time a response is
            // handled.
            ImageListAdapter mImageListAdapter = new ImageListAdapter(WorkRecordCompletedDetailsActivity.this);
            mImageListAdapter.setImages(imageUrl);
            rv_show_pic.setAdapter(mImageListAdapter);
            mImageListAdapter.notifyDataSetChanged();
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onFailure(String msg, int requestCode) {
        dismissLoading();
      }

      @Override
      public void onFinish(int requestCode) {
        super.onFinish(requestCode);
      }
    });
  }
  // 查看定位点击事件
  private void setupCheckSiteClick() {
    // applyInfo is read when the click happens, not when the listener is set, so the latest loaded
    // value is the one sent.
    ViewUtils.setThrottledClickListener(tv_check_site, v -> {
      // A completed order's site is its track, which CheckSiteActivity loads by applyId.
      Intent intent = new Intent(WorkRecordCompletedDetailsActivity.this, CheckSiteActivity.class);
      intent.putExtra("applyInfo", applyInfo);
      intent.putExtra("applyId", applyId);
      startActivity(intent);
      return null;
    });
  }
}
