/*
 * Shows the logged-in user's processing records inside the list-and-refresh framework of
 * BaseRefreshListActivity, which calls back for the title, URL, request parameters and JSON
 * parsing. addParams picks uid and token from whichever account type is logged in. parasJson turns
 * each list element into a BanliStatue with Gson, and updateUi creates or updates MyListAdapter.
 * Each row shows a coloured label for the business type, the document, and the shop and real
 * names.
 */
package com.soldavel.ysa.activity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseRefreshListActivity;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.DrawableUtils;
import com.soldavel.ysa.utils.CommonAdapter;
import com.soldavel.ysa.utils.CommonViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的办理
 */
public class MyBanLiActivity extends BaseRefreshListActivity {

    @Override
    protected String getListTitle() {
        return "我的办理";
    }

    @Override
    protected String requestNetURL() {
        return Urls.URL_MY_BANLI;
    }

    /**
     * Only the normal and business login states supply credentials: normal users give their id,
     * business users their uid. Any other state sends uid 0 and a null token.
     */
    @Override
    protected void addParams(PostRequest<String> request) {
        long uid = 0;
        String token = null;
        switch (MySharePreference.getCurrentLoginState()) {
            case Constant.STATE_NORMAL_LOGIN_SUC:
                uid = MySharePreference.getNormalUser().id;
                token = MySharePreference.getNormalUser().token;
                break;
            case Constant.STATE_BUSINESS_LOGIN_SUC:
                uid = MySharePreference.getShopUser().uid;
                token = MySharePreference.getShopUser().token;
                break;
        }
        request.params("uid", uid)
                .params("token", token);
    }

    @Override
    protected void parasJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The response code is not checked here. A missing data or list key throws
            // JSONException, which is only printed, and an empty list leaves the UI unchanged.
            JSONArray arrayList = jsonObject.getJSONObject("data").getJSONArray("list");
            if (arrayList != null && arrayList.length() > 0) {
                Gson gson = new Gson();
                List<BanliStatue> list = new ArrayList<>();
                for (int i = 0; i < arrayList.length(); i++) {
                    // Each element is read back as a JSON string and parsed by Gson into a
                    // BanliStatue, so the field names must match the JSON keys.
                    String item = arrayList.getString(i);
                    BanliStatue banliStatue = gson.fromJson(item, BanliStatue.class);
                    list.add(banliStatue);
                }
                updateUi(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateUi(List<BanliStatue> list) {
        // The first non-empty result creates the adapter and sets a divider height of 2. After
        // that, isRefreshStatus from the base class decides between replacing and appending.
        if (adapter == null) {
            listView.setDividerHeight(2);
            listView.setAdapter(adapter = new MyListAdapter(this, list, R.layout.item_list_banli));
        } else {
            if (isRefreshStatus) {
                adapter.refreshData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    private MyListAdapter adapter;

    class MyListAdapter extends CommonAdapter<BanliStatue> {
        private Context context;

        public MyListAdapter(Context context, List<BanliStatue> datas, int layoutId) {
            super(context, datas, layoutId);
            this.context = context;
        }

        @Override
        public void convert(CommonViewHolder holder, BanliStatue banliStatue) {
            // 设置背景和状态
            // ----	 1 - 新办, 2 - 换发, 3 - 注销,
            TextView statueTv = (TextView) holder.getView(R.id.id_banli_type);
            String option = null;
            // Types 1, 2 and 3 each get a label and a background that DrawableUtils builds from a
            // different colour and the value 8. Any other value sets null text and leaves the
            // background unchanged.
            switch (banliStatue.business_type) {
                case 1:
                    option = "新办";
                    // 声明一个颜色
                    GradientDrawable redDrawable = DrawableUtils.getGadientDrawabe(context.getResources().getColor(R.color.color_red), 8);
                    statueTv.setBackgroundDrawable(redDrawable);
                    break;
                case 2:
                    option = "换发";
                    GradientDrawable greenDrawable = DrawableUtils.getGadientDrawabe(context.getResources().getColor(R.color.color_green), 8);
                    statueTv.setBackgroundDrawable(greenDrawable);
                    break;
                case 3:
                    option = "注销";
                    GradientDrawable blueDrawable = DrawableUtils.getGadientDrawabe(context.getResources().getColor(R.color.color_blue), 8);
                    statueTv.setBackgroundDrawable(blueDrawable);
                    break;
            }
            statueTv.setText(option);
            // The shop name and real name are joined with four spaces in a single text view.
            holder.setTvText(R.id.id_banli_zjname, banliStatue.document)
                    .setTvText(R.id.id_banli_shopanme, banliStatue.merch_name + "    " + banliStatue.real_name);
        }
    }

    /**
     * Gson model for one list element; its public fields are filled from JSON keys with matching
     * names.
     */
    class BanliStatue {
        /**
         * business_type : 1 - 新办, 2 - 换发, 3 - 注销
         */

        public int id;
        public String document;
        public int business_type;
        public int status;
        public String merch_name;
        public String real_name;

    }
}
