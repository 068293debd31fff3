/*
 * Shows one category of a shop's uploaded qualification images as a grid, with pull-to-refresh and
 * per-item delete. Loading starts from the constructor: `init` binds the views, then `initRefresh`
 * sets up the handler and queues the first `requestNetData`. A successful response flows through
 * `paraJson`, which builds a bean list and a matching image-URL list, and then `updateUi` installs
 * a new `MyGridAdapter`. The adapter's delete path changes both lists and refreshes through the
 * page's `adapter` field, so that field must point at the adapter in use.
 */
package com.soldavel.ysa.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ImageDetailActivity;
import com.soldavel.ysa.bean.ZhizhiBean;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.MyGridView;
import com.soldavel.ysa.utils.AlertViewUtils;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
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

public class ShopzzUploadPage extends FrameLayout{
    private Activity mContext;
    private LayoutInflater inflater;
    @BindView(R.id.id_page_zzsc_upload_gridview)
    MyGridView mGridView;
    /**
     * Tab index, expected to be 0 to 3; it selects both the request type and the category label in
     * the pending-audit message.
     */
    private int position;
    /**
     * Replaced by a fresh adapter on every successful load; `deleteZhizhi` notifies through this
     * field, not through its own instance.
     */
    private MyGridAdapter adapter;
    @BindView(R.id.id_sjzz_count_tv)
    TextView countTv;
    @BindView(R.id.id_zz_upload_ptr)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Views are bound before `initRefresh` runs, so the refresh handler and the queued first load
     * can use the bound fields.
     */
    public ShopzzUploadPage(Activity context, int position) {
        super(context);
        this.mContext = context;
        this.position = position;
        inflater = LayoutInflater.from(context);
        init();
    }

    private void init() {
        // The layout is inflated without a parent and then added as this `FrameLayout`'s only
        // child.
        View rootView = inflater.inflate(R.layout.shop_zz_upload_page, null);
        addView(rootView);
        // Binding targets the inflated root, because the annotated ids live there; the bound
        // fields stay null until this call returns.
        ButterKnife.bind(this, rootView);
        initRefresh();
    }

    private void initRefresh() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh repeats the full list request rather than paging, since the response
                // always rebuilds the whole adapter.
                requestNetData();
                // The refresh indicator is dismissed as soon as the request is queued, without
                // waiting for the response.
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is turned off here, so `onLoadMoreBegin` is never reached.
                return false;
            }
        });

        // A zero delay still defers the first load to the view's message queue, so it runs after
        // construction finishes rather than inside the constructor.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestNetData();
            }
        }, 0);
    }

    private void requestNetData() {
        // Each tab position maps to a server type one higher; for example, position 2 sends type
        // 3. Any position outside 0 to 3 falls back to type 1.
        int type = 1;
        switch (position){
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
            case 3:
                type = 4;
                break;
        }
        // The page itself is the request tag, so OkGo can cancel by that tag. The uid, token and
        // shop id are read from the stored shop user on each call.
        OkGo.<String>post(Urls.URL_SHOP_ZZ_LIST)
                .tag(this)
                .params("uid", MySharePreference.getShopUser().uid)
                .params("token", MySharePreference.getShopUser().token)
                .params("shop_id", MySharePreference.getShopUser().id)
                .params("type",type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed further only when `JsonUtils` reports a success code.
                        // A false result code leaves the grid as it was.
                        JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                paraJson(response.body());
                            }

                            @Override
                            public void resultCodeFalse() {

                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A toast appears only when no network is available; other request errors
                        // show nothing.
                        if(!NetworkUtil.checkedNetWork(mContext)){
                            ToasUtils.showToastMessage("网络异常,请连接后重试");
                        }
                    }
                });

    }

    /**
     * Reads `data.audit` to decide whether the pending-count message is shown, then turns
     * `data.list` into beans and image URLs. A missing key throws a `JSONException`, which is
     * caught below.
     */
    private void paraJson(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            JSONObject dataObj = jsonObject.getJSONObject("data");
            int audit = dataObj.getInt("audit");
            // With an audit of 3 on tab 1, the text combines 3 with that tab's label. Zero or a
            // negative value hides the message.
            if(audit >0){
                String typeStr = null;
                switch (position){
                    case 0:
                        typeStr = "商家资质";
                        break;
                    case 1:
                        typeStr = "量化等级";
                        break;
                    case 2:
                        typeStr = "人员健康证";
                        break;
                    case 3:
                        typeStr = "资质证明";
                        break;
                }
                countTv.setVisibility(VISIBLE);
                countTv.setText("你已上传"+audit+"张"+typeStr+"正在审核中");
            }else{
                countTv.setVisibility(GONE);
            }
            JSONArray listArray = dataObj.getJSONArray("list");
            if(listArray != null){
                Gson gson = new Gson();
                String itemj;
                List<ZhizhiBean> list = new ArrayList<>();
                ZhizhiBean zhizhiBean;
                ArrayList<String> imgs = new ArrayList<>();
                // Each element is parsed from its string form into a bean, and its URL is appended
                // to `imgs` in the same order. As a result, grid index i and image index i always
                // refer to the same upload.
                for (int i = 0;i<listArray.length();i++){
                    itemj = listArray.getString(i);
                    zhizhiBean = gson.fromJson(itemj,ZhizhiBean.class);
                    list.add(zhizhiBean);
                    imgs.add(zhizhiBean.img);
                }
                updateUi(list,imgs);
            }
        } catch (JSONException e) {
            // On a parse failure, the previous grid and count text remain shown.
            e.printStackTrace();
        }
    }

    private void updateUi(List<ZhizhiBean> list,ArrayList<String> imgs) {
        adapter = new MyGridAdapter(mContext, list,imgs);
        mGridView.setAdapter(adapter);
    }

    /**
     * Holds the beans and the parallel URL list handed over by `paraJson`. It renders one cell per
     * bean and handles delete and full-image viewing.
     */
    public class MyGridAdapter extends BaseAdapter {

        public List<ZhizhiBean> zhizhiBeanList;
        private Activity activity;
        private ArrayList<String> imgs;

        public MyGridAdapter(Activity context, List<ZhizhiBean> zhizhiBeanList,ArrayList<String> imgs) {
            this.activity = context;
            this.zhizhiBeanList = zhizhiBeanList;
            this.imgs = imgs;
        }

        @Override
        public int getCount() {
            return zhizhiBeanList.size();
        }

        @Override
        public ZhizhiBean getItem(int position) {
            return zhizhiBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles cells through a `ViewHolder` stored in the view tag, so lookups by id happen
         * only when a cell is first inflated.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            if(convertView == null){
                vh = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.upload_grid_item,null);
                vh.uploadIv = (ImageView) convertView.findViewById(R.id.id_upload_iv);
                vh.colseIv = (ImageView) convertView.findViewById(R.id.id_upload_colse_iv);
                vh.picNameTv = (TextView) convertView.findViewById(R.id.id_upload_pic_name_tv);
                vh.shStatusTv = (TextView) convertView.findViewById(R.id.id_upload_pic_status_tv);
                convertView.setTag(vh);
            }else{
                vh = (ViewHolder) convertView.getTag();
            }

            final ZhizhiBean zhizhiBean = zhizhiBeanList.get(position);
            // The same placeholder image is shown while loading and if the load fails.
            Glide.with(activity).load(zhizhiBean.img)
                    .placeholder(R.mipmap.two_iv)
                    .error(R.mipmap.two_iv)
                    .into(vh.uploadIv);
            vh.positionI = position;

            // Status -1 and 1 show the close icon with a delete prompt, and 0 hides it. The label
            // text and colour follow the status.
            switch (zhizhiBean.status){
                case -1:
                    vh.shStatusTv.setText("审核失败");
                    vh.shStatusTv.setTextColor(Color.parseColor("#ff3b30"));
                    vh.colseIv.setVisibility(View.VISIBLE);
                    //点击"X"弹窗提示“确定要删除【名称】吗?”,点击确定删除图片
                    vh.colseIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertViewUtils.show(null, "确定要删除【" + zhizhiBean.name + "】吗?", null, null, MyGridAdapter.this.activity, new AlertViewUtils.ItemClickListener() {
                                @Override
                                public void okClick() {
                                    deleteZhizhi(zhizhiBean);
                                }
                            });
                        }
                    });
                    break;
                case 0:
                    vh.shStatusTv.setText("审核中");
                    vh.shStatusTv.setTextColor(Color.GRAY);
                    //隐藏关闭图标
                    vh.colseIv.setVisibility(View.GONE);
                    break;
                case 1:
                    vh.shStatusTv.setText("审核通过");
                    //文字显示蓝色
                    vh.shStatusTv.setTextColor(Color.BLUE);
                    //显示关闭图标
                    vh.colseIv.setVisibility(View.VISIBLE);
                    //点击"X"弹窗提示“确定要删除【名称】吗?”,点击确定删除图片
                    vh.colseIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertViewUtils.show(null, "确定要删除【" + zhizhiBean.name + "】吗?", null, null, MyGridAdapter.this.activity, new AlertViewUtils.ItemClickListener() {
                                @Override
                                public void okClick() {
                                    deleteZhizhi(zhizhiBean);
                                }
                            });
                        }
                    });
                    break;
            }

            //点击ImageView查看大图
            vh.uploadIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyGridAdapter.this.activity,ImageDetailActivity.class);
                    intent.putExtra("position",position);
                    intent.putStringArrayListExtra("imgs",imgs);
                    MyGridAdapter.this.activity.startActivity(intent);
                    MyGridAdapter.this.activity.overridePendingTransition(R.anim.translate_down_to_between,R.anim.translate_none);
                }
            });
            vh.picNameTv.setText(zhizhiBean.name);
            return convertView;
        }

        //删除网络图片请求
        private void deleteZhizhi(final ZhizhiBean zhizhiBean) {
            OkGo.<String>post(Urls.URL_ZHIZHI_DEL)
                    .tag(activity)
                    .params("uid", MySharePreference.getShopUser().uid)
                    .params("token", MySharePreference.getShopUser().token)
                    .params("id",zhizhiBean.id)
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), MyGridAdapter.this.activity, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String jsonStr) {
                                    zhizhiBeanList.remove(zhizhiBean);
                                    // keep the big-image list in step with the grid
                                    imgs.remove(zhizhiBean.img);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void resultCodeFalse() {

                                }
                            });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToasUtils.showToastMessage("删除失败,请重试");
                        }
                    });
        }

        /**
         * Caches a cell's child views; `positionI` records the position last bound to the cell.
         */
        class ViewHolder{
            ImageView uploadIv,colseIv;
            TextView picNameTv,shStatusTv;
            int positionI;
        }
    }

}
