/*
 * Shows a shop's booking orders in a pull-to-refresh list that pages through a server endpoint.
 * Pull-down resets page to 0 and marks refresh mode, and pull-up keeps page and marks append mode;
 * both then call requestNetData. That method saves page in currentPage, increments it, and sends
 * the incremented value, so a refresh asks for page 1. Every failure path restores page from
 * currentPage so the same page is requested again: a network error, a non-success code, an empty
 * list or bad JSON. Parsed orders go to updateUi, which creates the adapter on the first batch and
 * afterwards replaces or appends rows according to isRefreshState.
 */
package com.soldavel.ysa.activity;

import android.content.Context;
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
import com.soldavel.ysa.bean.ordering.Order;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderingMessageActivity extends BaseActivity {


    @BindView(R.id.id_order_message_ptr)PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.id_order_listview)ListView listView;
    /**
     * Number of the last page requested; the next request sends page + 1.
     */
    private int page;
    private int pageSize = 10;
    /**
     * Value of page before the current request, restored whenever that request fails.
     */
    private int currentPage;
    /**
     * Set by the pull handler before each request; updateUi reads it to choose between replacing
     * and appending rows.
     */
    private boolean isRefreshState;
    /**
     * Created lazily on the first successful load.
     */
    private MyLisAdapter adapter;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_order_message;
    }

    @Override
    protected void initData() {
        initRefresh();

    }

    private void initRefresh() {
        // PtrDefaultHandler2 supplies both callbacks, pull-down refresh and pull-up load-more.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefreshState = false;
                requestNetData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefreshState = true;
                page = 0;
                requestNetData();
            }
        });
        // Posted rather than called directly, so the first automatic refresh runs after
        // initialisation. It triggers onRefreshBegin, which makes the first request.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        },0);
    }

    private void requestNetData() {

        // Trace: after a refresh page is 0, so currentPage becomes 0 and page 1 is sent; a
        // following load-more saves 1 and sends 2.
        currentPage = page;
        page++;

        PostRequest<String> request = OkGo.<String>post(Urls.URL_ORDER_MESSAGE)
                .tag(this)
                .params("shop_id", MySharePreference.getShopUser().id)
                .params("uid",MySharePreference.getShopUser().uid)
                .params("token",MySharePreference.getShopUser().token)
                .params("page",page)
                .params("pagesize",pageSize);
        // The refresh or load indicator stays active until a callback calls refreshComplete.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                //结果回来后才结束刷新/加载，期间不会再发起请求
                ptrClassicFrameLayout.refreshComplete();
                // A non-success result code comes back through resultCodeFalse, and a successful
                // body through resultCodeTrue.
                JsonUtils.parasJson(response.body(), OrderingMessageActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeFalse() {
                        // Rolls back so the failed page is requested again next time.
                        page = currentPage;
                    }

                    @Override
                    public void resultCodeTrue(String jsonStr) {
                        parasJson(jsonStr);
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ptrClassicFrameLayout.refreshComplete();
                // A network failure also rolls back the page counter, so retrying asks for the
                // same page.
                page = currentPage;
                ToasUtils.showToastMessage("网络异常，请重试");
            }
        });

    }

    private void parasJson(String jsonStr) {
        try {
            JSONObject root = new JSONObject(jsonStr);
            JSONObject objData = root.getJSONObject("data");
            JSONArray arrayList = objData.getJSONArray("list");
            // An empty page shows a toast and rolls back, so the next pull-up asks again for the
            // same page; existing rows are kept even on a refresh.
            if (arrayList==null||arrayList.length()<=0){
                ToasUtils.showToastMessage("没有更多订餐消息啦");
                page = currentPage;
                return;
            }

            List<Order> list = new ArrayList<>();
            Gson gson = new Gson();
            // Each array element is read back as a string and mapped onto an Order by Gson.
            for (int i=0;i<arrayList.length();i++){
                String str = arrayList.getString(i);
                Order ordermessage = gson.fromJson(str, Order.class);
                list.add(ordermessage);
            }
             updateUi(list);

        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure rolls back the page, and the list is left unchanged.
            page = currentPage;
        }
    }

    private void updateUi(List<Order> list) {
        // On the first batch the adapter wraps this list whatever the mode, and the click listener
        // is attached only this once.
        if (adapter==null){
            adapter = new MyLisAdapter(this,list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position is used directly as an index into the adapter's list.
                    Order order = adapter.getItem(position);
                    Intent intent = new Intent(OrderingMessageActivity.this, OrderingMsgDetailActivity.class);
                    intent.putExtra("orderId",order.id);
                    startActivity(intent);
                    // Plays a slide-in animation for the detail screen instead of the default
                    // transition.
                    overridePendingTransition(R.anim.translate_down_to_between,R.anim.translate_none);
                }
            });
        }else if (isRefreshState){
            adapter.refreshData(list);
        }else{
            adapter.addData(list);
        }

    }

    class MyLisAdapter extends BaseAdapter{
        private List<Order> list;
        private LayoutInflater inflater;
        public MyLisAdapter(Context context, List<Order> list) {
            // Keeps the given list object itself, so later addData calls grow that same list.
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public void addData(List<Order> list){
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void refreshData(List<Order> list){
            // Clears first and then reuses addData, so a refresh triggers a single change
            // notification.
            this.list.clear();
            addData(list);
        }

        @Override
        public Order getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh ;
            // Recycled rows reuse the ViewHolder stored in the view's tag, so the findViewById
            // lookups run only once per inflated row.
            if (view==null){
                view = inflater.inflate(R.layout.item_order_message,null);
                vh = new ViewHolder(view);
                view.setTag(vh);
            }else{
                vh = (ViewHolder) view.getTag();
            }

            Order order = list.get(i);
            vh.bindData(order);


            return view;
        }
        class ViewHolder{
            TextView phoneTv;
            TextView nameTv;
            TextView timeTv;
            TextView rensuTv;
            TextView beizuTv;
            TextView readStateTv;
            public ViewHolder(View view) {
                phoneTv = view.findViewById(R.id.id_item_order_phone);
                nameTv = view.findViewById(R.id.id_item_order_name);
                timeTv = view.findViewById(R.id.id_item_order_time);
                rensuTv = view.findViewById(R.id.id_item_order_count);
                beizuTv = view.findViewById(R.id.id_item_order_beizu);
                readStateTv = view.findViewById(R.id.id_item_order_read);
            }

            public void bindData(Order order) {
                phoneTv.setText(order.mobile);
                nameTv.setText(order.contacts);
                // booking_time is turned into a string because UIUtils.timedate takes a string.
                timeTv.setText(UIUtils.timedate(String.valueOf(order.booking_time)));
                rensuTv.setText("人数"+order.num+"位");
                beizuTv.setText(order.remark);
                String msg = null;
                // Maps status codes -5 to 2 onto Chinese labels; any other code leaves msg null,
                // which clears the text.
                switch (order.status) {
                    case -5:
                         msg = "商家未处理";
                        break;
                    case -4:
                         msg = "商家取消";
                        break;
                    case -3:
                         msg = "用户取消";
                        break;
                    case -2:
                         msg = "过期未消费";
                        break;
                    case -1:
                         msg = "预约失败";
                        break;
                    case 0:
                         msg = "待处理";
                        break;
                    case 1:
                         msg = "成功,可使用";
                        break;
                    case 2:
                         msg = "已成功核销";
                        break;
                   
                }
                readStateTv.setText(msg);
            }
        }
    }
}
