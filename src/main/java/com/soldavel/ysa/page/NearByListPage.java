/*
 * Shows a fixed list of nearby shops, handed in by the caller, inside a pull-to-refresh frame, and
 * opens a shop's detail screen when a row is tapped. The constructor stores the list and builds
 * the view. initListener sets up the pull frame, and refreshList attaches an adapter that reads
 * the shared list directly. Pulling down loads no data: the handler shows a toast and completes at
 * once. colseRefresh lets callers close a refresh that is still running.
 */
package com.soldavel.ysa.page;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ShopDetailActivity;
import com.soldavel.ysa.bean.YsaTueijinShopBean;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class NearByListPage extends FrameLayout {
    private Context mContext;
    private int tabPosition;
    /**
     * Not copied: the adapter reads this same list, so getCount and getView follow whatever the
     * caller put in it.
     */
    private List<YsaTueijinShopBean> pageDataList;
    @BindView(R.id.id_tab_nearby_vp_page_listview)
    ListView mListView;
    @BindView(R.id.id_tab_nearby_ptrclassframelayout)
    PtrClassicFrameLayout mPtrFrame;
    private MyListViewAdapter adapter;
    private LayoutInflater inflater;

    public NearByListPage(int position, Context context, List<YsaTueijinShopBean> pageDataList) {
        super(context);
        this.tabPosition = position;
        this.mContext = context;
        this.pageDataList = pageDataList;
        inflater = LayoutInflater.from(context);
        init();
        Log.v("TAG", "当前tab位置：" + tabPosition);
    }

    private void init() {
        initView();
    }


    /**
     * 普通初始化方法
     */
    private void initView() {
        // The layout is added to this FrameLayout before binding so ButterKnife finds the list and
        // the pull frame in this view's tree.
        View view = UIUtils.inflater(R.layout.nearby_list_layout);
        addView(view);
        ButterKnife.bind(this);
        initListener();
        refreshList();
    }

    /**
     * The pull frame shows its header for at least 1000 ms and takes 500 ms to close it. It keeps
     * the header visible while refreshing, and starts the refresh on release, not during the pull.
     */
    private void initListener() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setLoadingMinTime(1000);
        mPtrFrame.setDurationToCloseHeader(500);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            // No data is reloaded here: a toast is shown and refreshComplete is requested right
            // away.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ToasUtils.showToastMessage("刷新完成");
                mPtrFrame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean isRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                return isRefresh;
            }
        });
    }

    /**
     * Creates the adapter and sets the item click. A tap passes the shop id to ShopDetailActivity.
     */
    private void refreshList() {
        mListView.setAdapter(adapter = new MyListViewAdapter());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                YsaTueijinShopBean shop = adapter.getItem(i);
                Intent intent = new Intent(mContext, ShopDetailActivity.class);
                intent.putExtra("id",shop.id);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Only acts while a refresh is running, so calling it at other times does nothing.
     */
    public void colseRefresh(){
        if (mPtrFrame.isRefreshing()){
            mPtrFrame.refreshComplete();
        }
    }

    class MyListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pageDataList.size();
        }

        @Override
        public YsaTueijinShopBean getItem(int i) {
            return pageDataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates the row and caches its views in a tag on first use, and reuses recycled rows
         * after that. types must hold at least two entries: the first is the shop type and the
         * second goes into the credit-level text.
         */
        @Override
        public View getView(int i, View containerView, ViewGroup viewGroup) {
            ViewHolder vh = null;
            if (containerView == null) {
                vh = new ViewHolder();
                containerView = inflater.inflate(R.layout.tab_ysa_tueijin_item, null);
                vh.logoIv = (ImageView) containerView.findViewById(R.id.id_tab_ysa_tueijin_iv);
                vh.shopNameTv = (TextView) containerView.findViewById(R.id.id_tab_ysa_shopname_tv);
                vh.distanceIv = (TextView) containerView.findViewById(R.id.id_tab_ysa_shop_distance_tv);
                vh.zhpfTv = (TextView) containerView.findViewById(R.id.id_tab_ysa_shop_pf_tv);
                vh.moneyTv = (TextView) containerView.findViewById(R.id.id_tab_ysa_money_tv);
                vh.renquTv = (TextView) containerView.findViewById(R.id.id_tab_ysa_shop_renqu_tv);
                vh.typetv1 = (TextView) containerView.findViewById(R.id.id_tab_ysa_shop_type_tv);
                vh.typeTv2 = (TextView) containerView.findViewById(R.id.id_tab_ysa_shop_denji_tv);
                containerView.setTag(vh);
            } else {
                vh = (ViewHolder) containerView.getTag();
            }
            YsaTueijinShopBean data = pageDataList.get(i);
            Glide.with(mContext).load(data.imgUrl).centerCrop().into(vh.logoIv);
            vh.shopNameTv.setText(data.shopName);
            // Prints the distance as "<", the number, then "m".
            vh.distanceIv.setText("<" + data.distance + "m");
            vh.zhpfTv.setText("" + data.zhpf);
            vh.moneyTv.setText("人均" + data.money + "元");
            vh.renquTv.setText(data.renquCount + "人气值");
            vh.typetv1.setText(data.types.get(0).toString());
            vh.typeTv2.setText("企业信用" + data.types.get(1).toString() + "级");
            return containerView;
        }

        class ViewHolder {
            ImageView logoIv;
            TextView shopNameTv;
            TextView distanceIv;
            TextView zhpfTv;
            TextView moneyTv;
            TextView renquTv;
            TextView typetv1;
            TextView typeTv2;
        }
    }
}
