/*
 * Shows a grid of items of one kind for a given shop, loaded once when the screen opens. The shop
 * id and the kind come from the launching Intent; the kind picks the title and is sent with the
 * request. A successful reply becomes a list of ZhizhiBean objects plus a parallel list of their
 * img strings, both handed to a new grid adapter.
 */
package com.soldavel.ysa.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.ZzGridAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.ZhizhiBean;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.MyGridView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopXgZhizhiActivity extends BaseActivity {
    @BindView(R.id.id_xg_zz_gridview)
    MyGridView myGridView;
    @BindView(R.id.id_activity_zz_title)
    TextView titleTv;
    private int shopId;
    private int type;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_shop_xgzz_layout;
    }


    @Override
    protected void initData() {
        // Both extras default to 0 when absent; a type outside 1 to 3 leaves the title text from
        // the layout as it is.
        shopId = getIntent().getIntExtra("shop_id", 0);
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                titleTv.setText("商家资质");
                break;
            case 2:
                titleTv.setText("量化等级");
                break;
            case 3:
                titleTv.setText("人员健康证");
                break;
        }
        requestNetData();
    }

    private void requestNetData() {
        OkGo.<String>post(Urls.URL_GET_ZZ_LIST).tag(this)
                .params("shop_id", shopId)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            // Only a code equal to Constant.RESULT_SUCCESS_CODE is parsed; any
                            // other code, or an empty data array, leaves the grid unchanged.
                            if (code == Constant.RESULT_SUCCESS_CODE) {
                                JSONArray arrayObj = jsonObject.getJSONArray("data");
                                if (arrayObj != null && arrayObj.length() > 0) {
                                    Gson gson = new Gson();
                                    List<ZhizhiBean> list = new ArrayList<>();
                                    ArrayList<String> imgs = new ArrayList<>();
                                    for (int i = 0; i < arrayObj.length(); i++) {
                                        String item = arrayObj.getString(i);
                                        ZhizhiBean zhizhiBean = gson.fromJson(item, ZhizhiBean.class);
                                        // imgs is filled in the same order as list, so index i in
                                        // both refers to the same item.
                                        imgs.add(zhizhiBean.img);
                                        list.add(zhizhiBean);
                                    }
                                    updateUi(list, imgs);
                                }

                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, and the grid stays as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * A new adapter is built for each result rather than an existing one being updated.
     */
    private void updateUi(List<ZhizhiBean> list, ArrayList<String> imgs) {
        ZzGridAdapter adapter = new ZzGridAdapter(this, list, imgs);
        myGridView.setAdapter(adapter);
    }

}
