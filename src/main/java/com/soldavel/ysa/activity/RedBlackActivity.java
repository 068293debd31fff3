/*
 * Shows a paged list for one category and time range, taken from the launching Intent.
 * requestNetData posts those values with a page number, and parasJson turns the "data.list" array
 * into ListBean rows. updateUI either builds the list's adapter or appends to it, depending on
 * whether a load-more is still running. Pull-down refresh is disabled, so later pages come only
 * from the load-more footer. Tapping a row opens WebViewActivity with that row's id.
 */
package com.soldavel.ysa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedBlackActivity extends BaseActivity {

    @BindView(R.id.id_red_black_ptr)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.id_red_black_listview)
    ListView listView;

    /**
     * Holds the last page number requested. requestNetData increments it before posting, so the
     * first request sends page 1.
     */
    private int page = 0;
    /**
     * Holds the value of page from before the latest increment, so onError can roll back to it.
     */
    private int currentPage = 0;
    /**
     * Number of rows asked for per request, sent as "pagesize".
     */
    private int pagesize = 10;
    private LvAdapter lvAdapter;
    private int cate_id;
    private String startTime;
    private String endTime;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_red_black;
    }


    @Override
    protected void statueBar() {
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    @Override
    protected void initData() {
        requestNetData();
    }


    @Override
    protected void initView() {
        // Falls back to category 1 when the extra is absent. The two time strings stay null when
        // their extras are missing.
        cate_id = getIntent().getIntExtra("cate_id", 1);
        startTime = getIntent().getStringExtra("start_time");
        endTime = getIntent().getStringExtra("end_time");
        initRefresh();
    }

    /**
     * Only load-more is live. checkCanDoRefresh returns false, so a pull-down never starts and the
     * empty onRefreshBegin is never reached. checkCanDoLoadMore keeps the library's default check.
     */
    private void initRefresh() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, content, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                requestNetData();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
    }

    /**
     * Each call asks for the page after the last one. For example, with page at 2, currentPage
     * becomes 2 and page 3 is posted. The request is tagged with this activity.
     */
    private void requestNetData() {
        currentPage = page;
        page++;
        OkGo.<String>post(Urls.URL_RED_BLACL_DETAIL)
                .tag(this)
                .params("cate_id", cate_id)
                .params("start_time", startTime)
                .params("end_time", endTime)
                .params("page", page)
                .params("pagesize", pagesize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parsing must run before refreshComplete. updateUI reads isRefreshing to
                        // choose between appending and replacing, so ending the refresh first
                        // would make a load-more page replace the whole list.
                        parasJson(response.body());
                        ptrClassicFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Restores the page counter so the next load-more asks for the same page
                        // again. For example, if page 3 fails, page goes back to 2 and the retry
                        // sends 3.
                        page = currentPage;
                        ptrClassicFrameLayout.refreshComplete();
                    }
                });
    }

    /**
     * Acts only when "code" equals Constant.RESULT_SUCCESS_CODE; any other code leaves the list as
     * it is. A missing key or malformed text raises JSONException, which is only printed. An empty
     * "list" shows a "no more data" toast instead of changing the list.
     */
    private void parasJson(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int code = jsonObject.getInt("code");
            if (code == Constant.RESULT_SUCCESS_CODE) {
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                JSONArray array = dataJsonObject.getJSONArray("list");
                if (array != null && array.length() > 0) {
                    Gson gson = new Gson();
                    List<ListBean> listBeanList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // getString returns each element's JSON text, and Gson maps it onto
                        // ListBean by field name.
                        String strItem = array.getString(i);
                        ListBean bean = gson.fromJson(strItem, ListBean.class);
                        listBeanList.add(bean);
                    }
                    updateUI(listBeanList);
                } else {
                    ToasUtils.showToastMessage("没有更多数据啦");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * While a load-more is in progress, the new rows are appended to the existing adapter.
     * Otherwise, as on the first load, a fresh adapter replaces whatever the list showed.
     */
    private void updateUI(List<ListBean> list) {
        if (ptrClassicFrameLayout.isRefreshing()) {
            if (lvAdapter != null) {
                lvAdapter.addData(list);
            }
        } else {
            // The adapter keeps this very list instance, and later pages are added into it with
            // addAll.
            lvAdapter = new LvAdapter(list, this);
            listView.setAdapter(lvAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The tapped row's id goes to WebViewActivity together with the fixed title
                    // "红黑榜".
                    ListBean item = lvAdapter.getItem(i);
                    Intent intent = new Intent(RedBlackActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "红黑榜");
                    intent.putExtra("id", item.id);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Backs the ListView with a mutable list of ListBean rows. Row views are recycled through a
     * ViewHolder stored in each view's tag.
     */
    class LvAdapter extends BaseAdapter {
        private List<ListBean> list;
        private Context context;

        public LvAdapter(List<ListBean> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Appends in place, then notifies the ListView so the new rows are drawn below the current
         * ones.
         */
        public void addData(List<ListBean> listBeans) {
            list.addAll(listBeans);
            notifyDataSetChanged();
        }

        @Override
        public ListBean getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is simply its position in the list.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            // A new row is inflated and its four child views are looked up once. Recycled rows
            // reuse the holder kept in their tag.
            if (view == null) {
                vh = new ViewHolder();
                view = UIUtils.inflater(R.layout.tab_rights_zzpj);
                vh.logoIv = (CircleImageView) view.findViewById(R.id.id_tab_rights_zzpj_logo);
                vh.titleTv = (TextView) view.findViewById(R.id.id_tab_rights_zzpj_title);
                vh.desTv = (TextView) view.findViewById(R.id.id_tab_rights_zzpj_jinjie);
                vh.timeTv = (TextView) view.findViewById(R.id.id_tab_rights_zzpj_time);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            ListBean bean = list.get(position);
            // Loads the row image as a bitmap into the round view. two_iv is shown both while
            // loading and when the load fails.
            Glide.with(context).load(bean.img).asBitmap().placeholder(R.mipmap.two_iv).error(R.mipmap.two_iv).into(vh.logoIv);
            vh.titleTv.setText(bean.title);
            vh.desTv.setText(bean.description);
            // create_time is passed through UIUtils.timedate before it is shown.
            vh.timeTv.setText(UIUtils.timedate(bean.create_time));
            return view;
        }

        class ViewHolder {
            public TextView timeTv;
            public TextView desTv;
            public TextView titleTv;
            public CircleImageView logoIv;
        }
    }

    /**
     * Gson target for one entry of "list". The field names must match the JSON keys, or those
     * fields stay at their defaults.
     */
    class ListBean {
        public int id;
        public String title;
        public String description;
        public String create_time;
        public String img;

    }
}
