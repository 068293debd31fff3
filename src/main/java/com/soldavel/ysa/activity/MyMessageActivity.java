/*
 * Lists the current user's messages page by page, loaded by POST from a URL picked by the "type"
 * extra (normalUser or shopUser). initView must run before initData, because the pull-to-refresh
 * handler set in initData calls requestNetData, which needs url and type. Pulling down resets page
 * to 0 and replaces the list, while pulling up appends the next page. Responses are parsed into
 * Message objects with Gson and handed to update. On the first result update creates
 * MyListAdapter, and afterwards it refreshes or appends according to isRefresh. Tapping a row
 * opens WebViewActivity for that message's id.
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
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.JsonUtils;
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

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.id_msg_ptr)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.id_msg_listview)
    ListView listView;

    private String type; // 普通用户：normalUser，  店铺用户：shopUser
    private String url;
    /**
     * Number of the last page requested; 0 means nothing is loaded yet, so the next request asks
     * for page 1.
     */
    private int page;
    private int pageSize =10;
    private int currentPage;
    private boolean isRefresh; // 下拉刷新，否则为加载更多
    private MyListAdapter adapter;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        if (type.equals("normalUser")){
            url = Urls.URL_MESSAGE_NORMAL;
        }else if (type.equals("shopUser")){
            url = Urls.URL_MESSAGE_SHOP;
        }
    }

    @Override
    protected void initData() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isRefresh = false;
                requestNetData();
                // Called right after starting the asynchronous request, so the pull indicator
                // closes before the response arrives.
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                // Resetting to 0 makes requestNetData send page=1. For example, after pages 1 to 3
                // have loaded, a pull-down restarts at page 1.
                page = 0;
                requestNetData();
                ptrClassicFrameLayout.refreshComplete();
            }
        });

        // Starts the first load by triggering the refresh handler once, 100 ms after initData.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    private void requestNetData() {
        currentPage = page;//保存当前的Page，以便网络请求失败时，Page能够还原
        // Incremented before sending, so the request carries the new page number; onError puts
        // back the value saved above.
        page++;

        PostRequest<String> request = OkGo.<String>post(url).tag(this)
                .params("page",page)
                .params("pagesize",pageSize);

        // Both user kinds send uid and token from the stored login. A shop user also sends its own
        // id as shop_id, while a normal user's id is sent as uid.
        if (type.equals("normalUser")){
            request.params("uid",MySharePreference.getNormalUser().id)
                    .params("token",MySharePreference.getNormalUser().token);
        }else if (type.equals("shopUser")){
            request.params("uid",MySharePreference.getShopUser().uid)
                    .params("token",MySharePreference.getShopUser().token)
                    .params("shop_id",MySharePreference.getShopUser().id);
        }

        request.execute(new StringCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), MyMessageActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String jsonStr) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray arrayList = data.getJSONArray("list");
                            // An empty list still goes through on refresh so that the adapter is
                            // cleared, but it is ignored on load-more; in that case page keeps its
                            // incremented value.
                            if (arrayList != null && (arrayList.length() > 0 || isRefresh)){
                                Gson gson = new Gson();
                                List<Message> list = new ArrayList<Message>();
                                for (int i = 0; i<arrayList.length();i++){
                                    String json = arrayList.getString(i);
                                    // Gson fills the Message fields whose names match the JSON
                                    // keys: id, title, body and create_time.
                                    Message message = gson.fromJson(json, Message.class);
                                    list.add(message);
                                }
                                update(list);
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

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Restores the page saved before the increment, so the next load-more asks for the
                // same page again.
                page = currentPage;
            }
        });
    }

    private void update(List<Message> list) {
        if (adapter == null){
            // The adapter keeps the given list itself, so later addData and refreshData change
            // that same list in place.
            listView.setAdapter(adapter = new MyListAdapter(list,this));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // No header is added to this ListView, so position is the index into the
                    // adapter's list.
                    Message bean = adapter.getItem(position);
                    Intent i = new Intent(MyMessageActivity.this,WebViewActivity.class);
                    i.putExtra("title","消息详情");
                    i.putExtra("id",bean.id);
                    startActivity(i);
                }
            });
        }else {
            // isRefresh still holds the flag set by whichever handler started this request.
            if (isRefresh) {
                adapter.refreshData(list);
            } else {
                adapter.addData(list);
            }
        }



    }


    class MyListAdapter extends BaseAdapter{
        private LayoutInflater inflater;
        private List<Message> list;
        private MyListAdapter(List<Message> list, Context context){
            this.list = list;
            inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return list.size();
        }

        public void addData(List<Message> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
        /**
         * Clears before appending so a refresh shows only the new page; addData then notifies the
         * ListView once.
         */
        public void refreshData(List<Message> list) {
            this.list.clear();
            addData(list);
        }
        public Message getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            // Recycled rows reuse the ViewHolder stored in the tag, so findViewById runs only when
            // a row is first inflated.
            if (view == null){
                view = inflater.inflate(R.layout.item_my_msg,null);
                vh = new ViewHolder();
                vh.titleTv = (TextView)view.findViewById(R.id.id_msg_title_tv);
                vh.descTv = (TextView)view.findViewById(R.id.id_msg_desc_tv);
                vh.timeTv = (TextView)view.findViewById(R.id.id_msg_time_tv);
                view.setTag(vh);
            }else {vh = (ViewHolder)view.getTag();}

            Message bean = list.get(i);
            vh.titleTv.setText(bean.title);
            vh.descTv.setText(bean.body);
            vh.timeTv.setText(UIUtils.timedate2(bean.create_time));
            return view;
        }
        class ViewHolder{
            TextView titleTv,descTv,timeTv;
        }
    }
    /**
     * Holds one message from the server response; Gson sets the fields and the adapter reads them.
     */
    class Message{
        public int id;
        public String title;
        public String body;
        public String create_time;
    }
}
