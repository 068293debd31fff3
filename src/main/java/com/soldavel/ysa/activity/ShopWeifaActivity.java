/*
 * Shows a paged list of records for the signed-in shop, loaded from the server with
 * pull-to-refresh and pull-to-load-more. Both gestures go through requestNetData, which advances
 * the page counter before posting. parasJson turns the returned list into WeiFaBean objects, and
 * updateUi either creates the adapter, replaces its rows on refresh or appends them on load-more.
 * The page, currentPage and isRefresh fields are shared between the gesture handler and the
 * asynchronous callbacks, and each failure path restores page from currentPage so the same page is
 * asked for again. Tapping a row opens WeiFaDetailActivity with that row's id.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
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

public class ShopWeifaActivity extends BaseActivity {
    /**
     * Rows asked for per request, sent as the pagesize parameter.
     */
    private int pageSize = 10;
    /**
     * Last page number sent to the server; 0 means nothing has been fetched yet, so the first
     * request sends page 1.
     */
    private int page;
    /**
     * Value of page before the request in flight, used to roll back when a request fails or
     * returns no rows.
     */
    private int currentPage;
    /**
     * True for a pull-down refresh and false for load-more; it decides whether new rows replace or
     * extend the list, and whether an empty result shows a toast or clears the list.
     */
    private boolean isRefresh;
    @BindView(R.id.id_shop_weifa_ptr)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.id_shop_weifa_listview)
    ListView listView;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_shop_weifa;
    }


    @Override
    protected void initData() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more leaves page where it is, so requestNetData asks for the page after the
                // last one fetched.
                isRefresh = false;
                requestNetData();
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Resetting to 0 makes the request send page 1.
                page = 0;
                requestNetData();
                ptrClassicFrameLayout.refreshComplete();
            }
        });
        // Posting the auto refresh lets it run after the current layout pass, so the first page
        // loads through onRefreshBegin as if the user had pulled down.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 0);
    }

    private void requestNetData() {
        // Save, then advance: with page at 2 this keeps 2 in currentPage and sends 3, so any
        // failure sets page back to 2 and the next load-more asks for 3 again.
        currentPage = page;
        page++;
        // Credentials and the shop id are read from the stored shop user on every call, and the
        // request is tagged with this activity.
        OkGo.<String>post(Urls.URL_MINE_WFJL).tag(this)
                .params("uid", MySharePreference.getShopUser().uid)
                .params("token", MySharePreference.getShopUser().token)
                .params("shop_id", MySharePreference.getShopUser().id)
                .params("page", page)
                .params("pagesize", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // JsonUtils decides from the response whether the result code is a
                        // success; the body is only parsed in that case.
                        JsonUtils.parasJson(response.body(), ShopWeifaActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                parasJson(jsonStr);
                            }

                            @Override
                            public void resultCodeFalse() {
                                // A non-success result code rolls the page counter back.
                                page = currentPage;
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network and server errors also roll back, so the next pull retries the
                        // same page.
                        page = currentPage;
                    }
                });
    }

    /**
     * Expects an object whose data field holds a list array; each element is mapped to a WeiFaBean
     * with Gson.
     */
    private void parasJson(String json) {
        try {
            // A missing data or list key throws JSONException, which is handled below by rolling
            // the page back.
            JSONArray arrayList = new JSONObject(json).getJSONObject("data").getJSONArray("list");
            if (arrayList != null && arrayList.length() > 0) {
                Gson gson = new Gson();
                List<WeiFaBean> list = new ArrayList<>();
                for (int i = 0; i < arrayList.length(); i++) {
                    String item = arrayList.getString(i);
                    WeiFaBean weiFaBean = gson.fromJson(item, WeiFaBean.class);
                    list.add(weiFaBean);
                }
                updateUi(list);
            } else {
                // An empty list means this page has no rows: the counter rolls back, load-more
                // tells the user everything is loaded, and a refresh clears any rows already
                // shown.
                page = currentPage;
                if (!isRefresh) {
                    ToasUtils.showToastMessage("数据已全部加载完成");
                } else if (adapter != null) {
                    adapter.refreshData(new ArrayList<WeiFaBean>());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            page = currentPage;
        }
    }

    private MyListAdapter adapter;

    /**
     * The first successful result always builds the adapter from its list, whichever gesture
     * caused it; later results replace the rows on refresh or append them on load-more.
     */
    private void updateUi(List<WeiFaBean> list) {
        if (adapter == null) {
            adapter = new MyListAdapter(list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The position indexes the adapter's own list, which holds exactly the rows
                    // currently shown.
                    WeiFaBean bean = adapter.getItem(i);
                    Intent intent = new Intent(ShopWeifaActivity.this, WeiFaDetailActivity.class);
                    intent.putExtra("id", bean.id);
                    startActivity(intent);
                }
            });
        } else if (isRefresh) {
            if (adapter != null)
                adapter.refreshData(list);
        } else {
            adapter.addData(list);
        }
    }

    /**
     * Gson fills these fields by matching JSON keys to field names; create_time is an integer that
     * is formatted through UIUtils.timedate2.
     */
    class WeiFaBean {
        public int id;
        public int create_time;
        public String logno;
        public String realname;
        public String title;
        public int status;
    }

    class MyListAdapter extends BaseAdapter {
        /**
         * Held by reference and changed in place by addData and refreshData.
         */
        private List<WeiFaBean> list;

        public MyListAdapter(List<WeiFaBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public void addData(List<WeiFaBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Clears first and then reuses addData, so one notifyDataSetChanged covers both steps.
         */
        public void refreshData(List<WeiFaBean> list) {
            this.list.clear();
            addData(list);
        }

        @Override
        public WeiFaBean getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            // Rows are recycled: a view is inflated and its TextViews cached in a ViewHolder tag
            // only when no old view is passed in.
            if (view == null) {
                view = LayoutInflater.from(ShopWeifaActivity.this).inflate(R.layout.item_list_weifa, null);
                vh = new ViewHolder();
                vh.statusTv = view.findViewById(R.id.id_wf_status_tv);
                vh.numberTv = view.findViewById(R.id.id_wf_unmber_tv);
                vh.faliTv = view.findViewById(R.id.id_wf_fa_tv);
                vh.peopleTv = view.findViewById(R.id.id_wf_people_tv);
                vh.timeTv = view.findViewById(R.id.id_wf_time_tv);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            WeiFaBean bean = list.get(i);
            // Only status values 0 and 1 set a label.
            switch (bean.status) {
                case 0:
                    vh.statusTv.setText("状态：执法文书转接中");
                    break;
                case 1:
                    vh.statusTv.setText("状态：项目完成");
                    break;
            }
            vh.numberTv.setText("编号:" + bean.logno);
            vh.faliTv.setText(bean.title);
            vh.peopleTv.setText("监管人员:" + bean.realname);
            vh.timeTv.setText(UIUtils.timedate2(String.valueOf(bean.create_time)));
            return view;
        }

        class ViewHolder {
            TextView statusTv;
            TextView numberTv;
            TextView faliTv;
            TextView peopleTv;
            TextView timeTv;
        }
    }
}
