/*
 * Shows one tab of the signed-in user's booking orders as a pull-to-refresh list that loads pages
 * from the server. The pull handler sets the refresh or load-more mode and calls requestNet.
 * requestNet posts the tab's status and the next page number. The reply passes through parasJson
 * and updateUi into MyListAdapter, whose rows come from Gson-built OrderBean objects. The page,
 * currentPage and isRefreshStatus fields carry state between these calls, and every failed or
 * empty reply rolls page back so the same page is requested again. Row buttons can cancel an
 * order, which triggers a full refresh, or open related screens.
 */
package com.soldavel.ysa.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.NormalYuyueDetailActivity;
import com.soldavel.ysa.activity.UserCommentActivity;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.MyTextView;
import com.soldavel.ysa.utils.AlertViewUtils;
import com.soldavel.ysa.utils.CallPhoneUtils;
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

/**
 * 订单列表 - 普通用户
 */
public class MyOrderPage extends FrameLayout {
    /**
     * Kept as an Activity, not a plain Context, because item clicks need startActivityForResult
     * and overridePendingTransition.
     */
    private Activity context;

    @BindView(R.id.id_my_order_listview)
    ListView listView;
    @BindView(R.id.id_my_order_ptr)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Sent as the pagesize parameter on every list request.
     */
    private int pageSize = 10;//每页数量
    /**
     * Number of the last page requested: 0 before any load, set back to 0 on each refresh, and
     * raised by one in requestNet before the request is sent.
     */
    private int page;//当前页
    /**
     * Snapshot of page taken just before the increment, copied back whenever a request fails or
     * returns no rows.
     */
    private int currentPage;//请求前的页码，请求失败时恢复
    /**
     * Mapped in requestNet to the server status filter: 0→0, 1→1, 2→-1, 3→2, and any other value
     * falls back to 0.
     */
    private int tabPosition;//当前tab位置，决定请求的status参数
    /**
     * Read when a reply arrives to decide whether rows replace the list or are appended to it.
     */
    private boolean isRefreshStatus;//刷新还是加载更多，为true表示刷新状态
    /**
     * Stays null until the first non-empty reply, which creates it in updateUi.
     */
    private MyListAdapter adapter;

    /**
     * The tab position is fixed for the life of the page, because every request this page makes
     * reads it.
     */
    public MyOrderPage(@NonNull Activity context, int tabPosition) {
        super(context);
        this.context = context;
        this.tabPosition = tabPosition;
        initView();
    }

    /**
     * Inflates the page layout into this FrameLayout before binding, because ButterKnife looks up
     * the list and the pull frame inside this view's own tree.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.page_my_ordering, null);
        addView(view);
        ButterKnife.bind(this);
        initRefresh();
    }

    /**
     * Pull-down triggers a refresh and pull-up triggers load-more. Both set the mode flag before
     * calling requestNet, so the reply is handled in the right mode.
     */
    private void initRefresh() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            //加载更多
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefreshStatus = false;//设置为加载状态
                requestNet();
            }

            //刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefreshStatus = true;//为刷新状态
                // Resetting to 0 makes requestNet ask for page 1.
                page = 0;
                requestNet();

            }
        });
        // Posting the first autoRefresh, even with no delay, runs it after the current UI message
        // finishes, once the view is set up. It opens the page with a refresh.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 0L);
    }

    /**
     * 刷新当前列表
     */
    public void refreshPageListData() {
        // Same deferred autoRefresh as at startup, exposed so callers can reload this tab; it
        // always restarts from page 1.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 0L);
    }

    /**
     * 请求网络数据
     */
    private void requestNet() {
        // Stays 0 for a tab position outside 0–3, so such tabs request the same filter as tab 0.
        int status = 0;
        switch (tabPosition) {
            case 0:
                status = 0;
                break;
            case 1:
                status = 1;
                break;
            case 2:
                status = -1;
                break;
            case 3:
                status = 2;
                break;
            default:
                break;
        }
        // Example: after one refresh page is 1, so load-more stores currentPage=1 and sends
        // page=2. If that reply fails, page goes back to 1, and the next pull-up asks for page 2
        // again.
        currentPage = page;
        page++;
        // Tagged with this page so the request can be grouped and cancelled by tag. The user id
        // and token are read from MySharePreference on every call.
        OkGo.<String>post(Urls.URL_NORMAL_YUYUE_LIST)//
                .tag(this)//
                .params("uid", MySharePreference.getNormalUser().id)
                .params("token", MySharePreference.getNormalUser().token)
                .params("status", status)
                .params("page", page)//第N页
                .params("pagesize", pageSize)//每页N条
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //结果回来后才结束刷新/加载，期间不会再发起请求
                        ptrClassicFrameLayout.refreshComplete();
                        // JsonUtils decides from the response code which callback runs. Only a
                        // true code reaches parasJson.
                        JsonUtils.parasJson(response.body(), context, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                parasJson(jsonStr);
                            }

                            @Override
                            public void resultCodeFalse() {
                                // A false result code keeps the page counter unchanged, as if the
                                // request never happened.
                                page = currentPage;
                            }
                        });
                    }

                    // On a network or HTTP error the pull indicator is still closed, and the page
                    // counter is rolled back.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ptrClassicFrameLayout.refreshComplete();
                        page = currentPage;
                    }
                });
    }

    /**
     * Expects a body shaped like {"data":{"list":[...]}}. A missing object or array throws
     * JSONException, which rolls back the page counter.
     */
    private void parasJson(String json) {
        if (isRefreshStatus) {
            Log.v("TAG", "数据刷新：" + json);
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonDate = jsonObject.getJSONObject("data");
            JSONArray arrayList = jsonDate.getJSONArray("list");
            // Each array element is read back as a JSON string and mapped to an OrderBean by Gson,
            // which fills the fields by name.
            if (arrayList != null && arrayList.length() > 0) {
                Gson gson = new Gson();
                List<OrderBean> list = new ArrayList<>();
                for (int i = 0; i < arrayList.length(); i++) {
                    String item = arrayList.getString(i);
                    OrderBean orderBean = gson.fromJson(item, OrderBean.class);
                    list.add(orderBean);
                }
                updateUi(list);
            } else {
                // An empty list means no new page exists, so the counter is rolled back. Load-more
                // only shows a toast, while refresh empties the rows already shown.
                page = currentPage;
                if (!isRefreshStatus) {//加载状态
                    ToasUtils.showToastMessage("到底啦,没有更多数据啦");
                } else {//刷新状态,更新list适配器
                    // On a refresh before any data has arrived, adapter is still null and nothing
                    // needs clearing.
                    if (adapter != null && adapter.list != null) {
                        adapter.list.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            page = currentPage;
        }
    }

    /**
     * The first non-empty reply creates the adapter, whether it came from a refresh or a
     * load-more. Later replies replace the rows on refresh or append them on load-more.
     */
    private void updateUi(List<OrderBean> list) {
        if (adapter == null) {
            // The adapter keeps this same list object, so later addData and refreshData calls
            // change it in place.
            listView.setAdapter(adapter = new MyListAdapter(context, list));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    OrderBean orderBean = adapter.getItem(i);
                    Intent intent = new Intent(context, NormalYuyueDetailActivity.class);
                    intent.putExtra("orderId", orderBean.id);
                    intent.putExtra("status",orderBean.status);
                    // Opens the order detail with request code 100, passing the order id and
                    // status, then plays the slide-in animation.
                    context.startActivityForResult(intent, 100);
                    context.overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                }
            });
        } else {
            if (isRefreshStatus) {
                adapter.refreshData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    //取消预约
    private void cancelOrder(int orderId) {
        // Sends the order id with the user's id and token. Only a successful result code reloads
        // the list, a false code does nothing, and a network error shows a retry toast.
        OkGo.<String>post(Urls.URL_NORMAL_CANCEL_YY)//
                .tag(this)//
                .params("uid", MySharePreference.getNormalUser().id)
                .params("token", MySharePreference.getNormalUser().token)
                .params("id", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), context, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                // Reloading through autoRefresh restarts from page 1, so the
                                // cancelled order shows its new status.
                                ptrClassicFrameLayout.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ptrClassicFrameLayout.autoRefresh();
                                    }
                                }, 0L);
                            }

                            @Override
                            public void resultCodeFalse() {

                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToasUtils.showToastMessage("取消预约失败,请重试");
                    }
                });
    }

    /**
     * Holds the rows for the ListView. Its list is the one handed in by updateUi and is changed in
     * place.
     */
    class MyListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<OrderBean> list;

        public MyListAdapter(Context context, List<OrderBean> list) {
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Null or empty input adds nothing, but the ListView is still notified.
         */
        public void addData(List<OrderBean> list) {
            if (list != null && list.size() > 0) {
                this.list.addAll(list);
            }
            notifyDataSetChanged();
        }

        /**
         * Clears the rows first and then reuses addData, so a refresh with an empty list leaves
         * the view empty.
         */
        public void refreshData(List<OrderBean> list) {
            this.list.clear();
            addData(list);
        }

        @Override
        public OrderBean getItem(int i) {
            return list.get(i);
        }

        /**
         * Uses the position as the row id, because orders are looked up by position in the click
         * handler.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses a recycled row when one is given, and gets its ViewHolder back from the view tag
         * instead of looking up its views again.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh = null;
            if (view == null) {
                view = inflater.inflate(R.layout.item_my_order_yy, null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            OrderBean bean = list.get(i);
            vh.bindData(bean);
            return view;
        }

        /**
         * Holds a row's views and handles its four buttons. One holder serves many orders as rows
         * are recycled.
         */
        class ViewHolder implements View.OnClickListener {

            TextView numberTv;
            TextView statusTv;
            TextView shopNamTv;
            TextView yyTimeTv;
            TextView yltelTv;
            TextView createTimeTv;
            MyTextView commentTv;
            MyTextView tousuShopTv;
            LinearLayout yuyueOneLL;
            LinearLayout yuyueTwoLL;
            /**
             * Replaced on each bindData, so a button click always acts on the order the row
             * currently shows.
             */
            OrderBean orderBean;

            public ViewHolder(View view) {
                this.numberTv = (TextView) view.findViewById(R.id.id_m_yy_number);
                this.statusTv = (TextView) view.findViewById(R.id.id_m_yy_status);
                this.shopNamTv = (TextView) view.findViewById(R.id.id_m_yy_shopname);
                this.yyTimeTv = (TextView) view.findViewById(R.id.id_m_yy_time);
                this.yltelTv = (TextView) view.findViewById(R.id.id_m_yy_tel);
                this.createTimeTv = (TextView) view.findViewById(R.id.id_m_yy_creat_time);
                this.commentTv = (MyTextView) view.findViewById(R.id.id_m_yy_comment);
                this.tousuShopTv = (MyTextView) view.findViewById(R.id.id_m_yy_tssj);
                this.yuyueOneLL = (LinearLayout) view.findViewById(R.id.id_my_order_yuyue_status_ll_one);
                this.yuyueTwoLL = (LinearLayout) view.findViewById(R.id.id_my_order_yuyue_status_ll_two);

                // Listeners are attached once when the row is created. onClick tells the buttons
                // apart by view id.
                view.findViewById(R.id.id_m_yy_cancel_yy).setOnClickListener(this);
                view.findViewById(R.id.id_m_yy_shop_tel).setOnClickListener(this);
                view.findViewById(R.id.id_m_yy_comment).setOnClickListener(this);
                view.findViewById(R.id.id_m_yy_tssj).setOnClickListener(this);
            }

            public void bindData(OrderBean orderBean) {
                this.orderBean = orderBean;
                numberTv.setText("订单编号:" + orderBean.order_no);
                String status = null;
                // The first layout shows for -5, 0 and 1, and the second only for 2. Every other
                // listed status hides both. A status not listed leaves the text null and keeps the
                // visibility the recycled row last had.
                switch (orderBean.status) {
                    case -5:
                        status = "商家未处理";
                        yuyueOneLL.setVisibility(View.VISIBLE);
                        yuyueTwoLL.setVisibility(View.INVISIBLE);
                        break;
                    case -4:
                        status = "商家取消";
                        yuyueOneLL.setVisibility(View.INVISIBLE);
                        yuyueTwoLL.setVisibility(View.INVISIBLE);
                        break;
                    case -3:
                        status = "用户取消";
                        yuyueOneLL.setVisibility(View.INVISIBLE);
                        yuyueTwoLL.setVisibility(View.INVISIBLE);
                        break;
                    case -2:
                        status = "过期未消费";
                        yuyueOneLL.setVisibility(View.INVISIBLE);
                        yuyueTwoLL.setVisibility(View.INVISIBLE);
                        break;
                    case -1:
                        status = "预约失败";
                        yuyueOneLL.setVisibility(View.INVISIBLE);
                        yuyueTwoLL.setVisibility(View.INVISIBLE);
                        break;
                    case 0:
                        status = "待处理";
                        yuyueOneLL.setVisibility(View.VISIBLE);
                        yuyueTwoLL.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        status = "成功,可使用";
                        yuyueOneLL.setVisibility(View.VISIBLE);
                        yuyueTwoLL.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        status = "已成功核销";
                        yuyueOneLL.setVisibility(View.INVISIBLE);
                        yuyueTwoLL.setVisibility(View.VISIBLE);
                        break;
                }
                statusTv.setText(status);
                shopNamTv.setText(orderBean.name);
                // booking_time is an int and is turned into a string before formatting. The line
                // reads as the booking date plus the number of people.
                String str = "您预订 " + UIUtils.timeYYRDate(String.valueOf(orderBean.booking_time))
                        + " 预约" + orderBean.num + "人";
                yyTimeTv.setText(str);
                yltelTv.setText("预留电话:" + orderBean.mobile);
                createTimeTv.setText(UIUtils.timedate(orderBean.create_time));
            }

            /**
             * Cancel asks for confirmation and calls cancelOrder only on OK. Both phone buttons
             * dial the shop number smobile, and comment opens UserCommentActivity with the shop
             * id.
             */
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.id_m_yy_cancel_yy:
                        AlertViewUtils.show(null, "确定要取消对【" + orderBean.name + "】的订餐预约吗?", null, null, context, new AlertViewUtils.ItemClickListener() {
                            @Override
                            public void okClick() {
                                cancelOrder(orderBean.id);
                            }
                        });
                        break;
                    case R.id.id_m_yy_shop_tel:
                        CallPhoneUtils.callPhone(context, orderBean.smobile);//呼叫商家
                        break;
                    case R.id.id_m_yy_comment:
                        Intent intent = new Intent(context, UserCommentActivity.class);
                        intent.putExtra("shop_id", orderBean.shop_id);
                        context.startActivity(intent);
                        break;
                    case R.id.id_m_yy_tssj:
                        CallPhoneUtils.callPhone(context, orderBean.smobile);//呼叫商家
                        break;
                }
            }
        }

    }

    /**
     * Gson fills these public fields from matching JSON keys. A key absent from the reply leaves
     * its field at 0 or null.
     */
    class OrderBean {
        public int id;
        public int status;
        public int shop_id;
        public int booking_time;
        public int num;
        public String order_no;
        public String name;
        public String mobile;
        public String create_time;
        public String smobile;
    }
}
