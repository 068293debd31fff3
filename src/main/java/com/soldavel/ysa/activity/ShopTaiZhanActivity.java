/*
 * Shows a paged list of entries for the stored shop user, filtered by a time stamp, with pull-down
 * to reload and pull-up to append. initData installs the pull handler and starts an automatic
 * refresh. Each pull calls requestNetData, whose body goes through JsonUtils to paraJson and then
 * to updateUi. page is advanced before each request and restored from currentPage on an error, a
 * failure code or an empty page. Picking a date stores a new stamp and reloads from page 1.
 */
package com.soldavel.ysa.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopTaiZhanActivity extends BaseActivity {

    @BindView(R.id.id_shop_ttaizan_ptr)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.id_shop_ttaizan_listview)
    ListView listView;
    private int pageSize = 10;
    /**
     * Null until a date is picked; while it is null, every request sends a stamp for the current
     * moment.
     */
    private String stamp;
    private MyListAdapter adapter;
    @BindView(R.id.id_select_time_tv)
    TextView selectTiemTv;
    private int page;
    private int currentPage;
    private boolean isRefresh;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_shop_taizhan;
    }

    @Override
    protected void initData() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = false;
                requestNetData();
                // The indicator is closed as soon as the request is queued, not when its response
                // arrives.
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Resetting page to 0 restarts from page 1, and isRefresh makes the result replace
                // the current rows.
                page = 0;
                requestNetData();
                ptrClassicFrameLayout.refreshComplete();
            }
        });
        // Posted to the view's queue rather than run directly in initData; it triggers the refresh
        // branch of the handler above.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 0);

    }


    /**
     * Formats the current local time as year-month-day hour:minute:second and passes that string
     * to UIUtils.dateStrToStamp, so the result depends on how that helper parses it.
     */
    private String getCurrentStamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String tiem = sdf.format(new Date());
        return UIUtils.dateStrToStamp(tiem);
    }


    private void requestNetData() {
        // Example: after a refresh page is 0, so currentPage becomes 0 and page 1 is sent. A
        // load-more then sends 2, and on any failure page drops back to 1, so the same page is
        // asked for next time.
        currentPage = page;
        page++;
        // The uid, token and shop id are read again from the stored shop user on every call.
        OkGo.<String>post(Urls.URL_TAIZAN_LIST)
                .tag(this)
                .params("uid", MySharePreference.getShopUser().uid)
                .params("token", MySharePreference.getShopUser().token)
                .params("shop_id", MySharePreference.getShopUser().id)
                .params("page", page)
                .params("pagesize", pageSize)
                .params("time",stamp != null ? stamp : getCurrentStamp())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // paraJson is reached only through the resultCodeTrue callback that
                        // JsonUtils invokes with the body.
                        JsonUtils.parasJson(response.body(), ShopTaiZhanActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                paraJson(jsonStr);
                            }

                            @Override
                            public void resultCodeFalse() {
                                //Json返回的code判断为失败时，在此回滚页码
                                page = currentPage;

                            }
                        });

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error restores the page, so the next load-more retries the
                        // same page number.
                        page = currentPage;
                    }
                });
    }

    private void paraJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject dataObj = jsonObject.getJSONObject("data");
            if (dataObj != null) {
                // Each element of data.list is turned back into a string and parsed by Gson on its
                // own.
                JSONArray arrayList = dataObj.getJSONArray("list");
                if (arrayList != null && arrayList.length() > 0) {
                    Gson gson = new Gson();
                    List<TaiZangBean> taiZangBeanList = new ArrayList<>();
                    for (int i = 0; i < arrayList.length(); i++) {
                        String item = arrayList.getString(i);
                        TaiZangBean taiZangBean = gson.fromJson(item, TaiZangBean.class);
                        taiZangBeanList.add(taiZangBean);
                    }
                    updateUi(taiZangBeanList);
                }else{
                    // An empty page always rolls the counter back. On a refresh it also empties an
                    // existing adapter, and on a load-more it tells the user that everything is
                    // loaded.
                    page = currentPage;
                    if (isRefresh && adapter != null) {
                        adapter.refreshList(new ArrayList<TaiZangBean>());//所选日期没有台账时清掉上一天的
                    }
                    if (!isRefresh){
                        ToasUtils.showToastMessage("已全部加载完毕");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateUi(List<TaiZangBean> list) {
        // The first non-empty result creates the adapter around that same list object, which
        // addData and refreshList later change in place.
        if (adapter == null) {
            listView.setAdapter(adapter = new MyListAdapter(list,this));
        }else{
            if (isRefresh){
                adapter.refreshList(list);
            }else{
                adapter.addData(list);
            }
        }
    }

    /**
     * The adapter never copies its list. addData appends and notifies, refreshList clears and then
     * appends through addData, and getItemId is simply the position.
     */
    class MyListAdapter extends BaseAdapter {
        private List<TaiZangBean> list;
        private LayoutInflater inflater;
        public MyListAdapter(List<TaiZangBean> list, Context context) {
            this.list = list;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public void addData(List<TaiZangBean> list){
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void refreshList(List<TaiZangBean> list){
            this.list.clear();
            addData(list);
        }

        @Override
        public TaiZangBean getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            if (view == null) {
                // Inflating with a null parent means the row root's layout parameters from XML are
                // not applied.
                view = this.inflater.inflate(R.layout.item_taizan_list, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                // A recycled row already carries its ViewHolder as its tag, so findViewById runs
                // only once per row view.
                vh = (ViewHolder) view.getTag();
            }
            TaiZangBean bean = list.get(i);
            vh.bindData(bean);
            return view;
        }

        class ViewHolder {
            TextView nameTv;
            TextView jinTv;
            TextView timeTv;
            TextView dayTv;

            public ViewHolder(View view) {
                nameTv = (TextView) view.findViewById(R.id.id_tz_name_tv);
                jinTv = (TextView) view.findViewById(R.id.id_tz_jin_tv);
                timeTv = (TextView) view.findViewById(R.id.id_tz_time_tv);
                dayTv = (TextView) view.findViewById(R.id.id_tz_day_tv);
            }

            /**
             * Name and spec fill the first two fields, and the start and end times are both
             * formatted by UIUtils.timedate2.
             */
            public void bindData(TaiZangBean bean) {
                nameTv.setText(bean.name);
                jinTv.setText(bean.spec);
                timeTv.setText(UIUtils.timedate2(bean.start_time));
                dayTv.setText(UIUtils.timedate2(bean.ent_time));
            }
        }
    }

    /**
     * Gson fills these fields by matching JSON keys exactly to the field names, so a key with a
     * different name leaves its field null or zero.
     */
    class TaiZangBean {
        public int num;
        public String price;
        public String name;
        public String spec;
        public String ent_time;
        public String start_time;
        public String agent_name;

    }

    @OnClick(R.id.id_select_time_tv)
    void click(View view) {
        showDayDialog();
    }

    private void showDayDialog() {
        Calendar cal = Calendar.getInstance();
        DatePickerDialog datePicDailog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months count from 0, so 1 is added. The parts are not
                        // zero-padded, so month index 2 and day 5 give "-3-5".
                        String day = year + "-"
                                + (monthOfYear + 1)
                                + "-" + dayOfMonth;
                        selectTiemTv.setText(day);
                        //利用传入的参数来构造日期
                        String tiem = year + "-"
                                + (monthOfYear + 1)
                                + "-" + dayOfMonth + " " + "00:00:00";
                        // The chosen day at midnight becomes the stamp for all later requests,
                        // including load-more pages.
                        stamp = UIUtils.dateStrToStamp(tiem);
                        // The posted automatic refresh resets page to 0 and replaces the rows with
                        // entries for the chosen day.
                        ptrClassicFrameLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ptrClassicFrameLayout.autoRefresh();
                            }
                        }, 0);
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        datePicDailog.show();
    }
}
