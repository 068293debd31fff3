/*
 * Shows complaint records as a list of expandable items. The "type" extra chooses the source: type
 * 1 decodes one record from the "search_data" extra, and type 2 fetches the current shop's records
 * from the server. Any other type shows nothing. initData(list) builds one row per record, each
 * with a timeline panel that starts at height zero and whose expanded height is measured
 * beforehand. popValueAnimation animates a panel between those heights. The isOpen flag and the
 * lastPopView fields track the panel toggled last, so opening a different row first collapses the
 * previous one.
 */
package com.soldavel.ysa.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.tsjb.ReportResultBean;
import com.soldavel.ysa.bean.tsjb.ResultBean;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.soldavel.ysa.utils.UnderLineLinearLayout;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportResultActivity extends BaseActivity {
    @BindView(R.id.page_reportresult_layout_linearlayout)
    LinearLayout containerLayout;
    /**
     * These fields record the panel, height, params and position of the most recent
     * popValueAnimation call. A click on another row uses them to collapse that panel.
     */
    private LinearLayout.LayoutParams lastPopViewParams;
    private ValueAnimator valueAnimator;
    /**
     * One flag for the whole screen. It is true after a panel has been opened and not yet closed
     * again.
     */
    private boolean isOpen = false;
    private View lastPopView;
    private int lastPopViewHeight;
    private int lastPopViewPosition;

    @Override
    protected void statueBar() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_reportresult_layout;
    }

    @Override
    protected void initData() {
        // Defaults to type 1 when the extra is absent.
        int type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1: {
                String dataStr = getIntent().getStringExtra("search_data");
                Gson gson = new Gson();
                // The single record decoded from the extra is wrapped in a list, so both sources
                // are shown by the same initData.
                ReportResultBean reportResultBean = gson.fromJson(dataStr, ReportResultBean.class);
                List<ReportResultBean> resultDataList = new ArrayList<>();
                resultDataList.add(reportResultBean);
                initData(resultDataList);
                break;
            }
            case 2: {
                getShopToushuData();
                break;
            }
        }

    }

    private void getShopToushuData() {
        // Posts the stored shop user's uid, token and shop id. The response goes through
        // JsonUtils.parasJson, and only its resultCodeTrue branch builds the list.
        OkGo.<String>post(Urls.BASE_URL + "Report/lists")
                .tag(this)
                .params("uid", MySharePreference.getShopUser().uid)
                .params("token", MySharePreference.getShopUser().token)
                .params("shop_id", MySharePreference.getShopUser().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), ReportResultActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonStr);
                                    // optJSONArray gives null when "data" is missing or is not an
                                    // array. Both that case and an empty array lead to the toast
                                    // saying this shop has no complaint records.
                                    JSONArray arrayData = jsonObject.optJSONArray("data");
                                    if (arrayData != null && arrayData.length() > 0) {
                                        List<ReportResultBean> list = new ArrayList<>();
                                        Gson gson = new Gson();
                                        for (int i = 0; i < arrayData.length(); i++) {
                                            String item = arrayData.getString(i);
                                            ReportResultBean reportResultBean = gson.fromJson(item, ReportResultBean.class);
                                            list.add(reportResultBean);
                                        }
                                        initData(list);
                                    } else {
                                        ToasUtils.showToastMessage("本商家暂无投诉记录");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void resultCodeFalse() {
                            }
                        });
                    }
                });
    }

    /**
     * Every call adds another block of rows below whatever containerLayout already holds.
     */
    private void initData(List<ReportResultBean> list) {
        LinearLayout ll = new LinearLayout(UIUtils.getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        for (int m = 0; m < list.size(); m++) {
            ReportResultBean myItemDat = list.get(m);
            View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.tsjb_item, null);
            LinearLayout itemLinearlayout = (LinearLayout) view.findViewById(R.id.tsjb_item_linearlayout);
            itemLinearlayout.setClickable(true);
            TextView shopNameTv = (TextView) view.findViewById(R.id.tsjb_result_shop_name_tv);
            shopNameTv.setText(myItemDat.name);
            TextView xcCodeTv = (TextView) view.findViewById(R.id.tsjb_result_xc_code_tv);
            xcCodeTv.setText(myItemDat.event);
            TextView jbTimeTv = (TextView) view.findViewById(R.id.tsjb_result_time_tv);
            jbTimeTv.setText(UIUtils.timedate(String.valueOf(myItemDat.create_time)));
            final UnderLineLinearLayout underLineLinearLayout = (UnderLineLinearLayout) view.findViewById(R.id.test_list_item_underline_layout);
            int itemHeight = 0;
            //记录显示的宽度：屏幕宽减去时间轴两边的留白（按这个宽度量，长的记录会折行）
            int popWidth = UIUtils.getContext().getResources().getDisplayMetrics().widthPixels
                    - underLineLinearLayout.getPaddingLeft() - underLineLinearLayout.getPaddingRight();
            ArrayList<ResultBean> resultPopList = myItemDat.record;
            for (int mm = 0; mm < resultPopList.size(); mm++) {
                ResultBean resultData = resultPopList.get(mm);
                View popItem = UIUtils.inflater(R.layout.tsjb_pop_item);
                TextView resultTv = (TextView) popItem.findViewById(R.id.tsjb_result_jb_result_tv);
                resultTv.setText(resultData.record);
                TextView resultTimeTv = (TextView) popItem.findViewById(R.id.tsjb_result_jb_result_time_tv);
                resultTimeTv.setText(UIUtils.timedate(String.valueOf(resultData.create_time)));
                // Measures the entry at an exact width with an unspecified height, which yields
                // its natural wrapped height. For example, entries measuring 60, 80 and 60 px give
                // a panel height of 200.
                popItem.measure(View.MeasureSpec.makeMeasureSpec(popWidth, View.MeasureSpec.EXACTLY), 0);
                itemHeight += popItem.getMeasuredHeight();
                underLineLinearLayout.addView(popItem);
            }
            //要改变view的高度的参数
            final LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) underLineLinearLayout.getLayoutParams();
            //设置view的初始高度
            llp.height = 0;
            underLineLinearLayout.setLayoutParams(llp);
            //这只展开的view的高度
            final int underLineHieght = itemHeight;
            final int finalPosition = m;
            itemLinearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: with row A open, tapping B first collapses A (isOpen goes true to
                    // false), then opens B (false to true). Tapping B again skips this branch and
                    // just closes B.
                    if (isOpen && lastPopViewPosition != finalPosition) {
                        popValueAnimation(lastPopView, lastPopViewHeight, lastPopViewParams, finalPosition);
                    }
                    popValueAnimation(underLineLinearLayout, underLineHieght, llp, finalPosition);
                }
            });
            ll.addView(view);
        }

        containerLayout.addView(ll);
    }

    /**
     * Records the arguments as the latest panel, then chooses the direction from isOpen: from
     * viewHeight down to 0 when open, from 0 up to viewHeight when closed. The flag flips right
     * away, before the 300 ms animation has finished.
     */
    private void popValueAnimation(final View popView, int viewHeight, final LinearLayout.LayoutParams params, int lastPopViewPosition) {
        this.lastPopView = popView;
        this.lastPopViewHeight = viewHeight;
        this.lastPopViewParams = params;
        this.lastPopViewPosition = lastPopViewPosition;
        if (isOpen) {
            valueAnimator = ValueAnimator.ofFloat(viewHeight, 0);
        } else {
            valueAnimator = ValueAnimator.ofFloat(0, viewHeight);
        }
        isOpen = !isOpen;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float height = (float) valueAnimator.getAnimatedValue();
                // Each frame writes the animated height into the shared params and sets them
                // again, which makes the panel re-layout at the new height.
                params.height = (int) height;
                popView.setLayoutParams(params);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }
}
