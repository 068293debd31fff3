/*
 * Shows a food page whose top is a four-tab drop-down filter menu and whose body is a
 * pull-to-refresh shop list. The page inflates its layout, takes the menu view from it, then
 * builds one popup panel per tab: three single-choice lists and a grid panel with a confirm
 * button. It hands the tab titles, panels and content view to the menu. In each list panel a tap
 * marks the row in its adapter, renames the matching tab and closes the menu. The grid panel only
 * records the tapped index in a field and applies it when confirm is pressed. The content list is
 * filled with fixed in-memory shop entries, and refresh and load-more finish at once.
 */
package com.soldavel.ysa.page;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.ShopListAdapter;
import com.soldavel.ysa.adapter.drop_menu_adapter.ConstellationAdapter;
import com.soldavel.ysa.adapter.drop_menu_adapter.GirdDropDownAdapter;
import com.soldavel.ysa.adapter.drop_menu_adapter.ListDropDownAdapter;
import com.soldavel.ysa.bean.YsaTueijinShopBean;
import com.soldavel.ysa.dropmenu.DropDownMenu;
import com.soldavel.ysa.utils.ToasUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodFoodsPage extends FrameLayout {

    /**
     * Found in init before initView runs, because every panel listener and the final
     * setDropDownMenu call use it.
     */
    public DropDownMenu mDropDownMenu;                    //下拉菜单view！！！！！！！！

    //筛选类别选项字段
    private String headers[] = {"全部美食","附近","排序","筛选"};    //美食四个选项卡标题
    /**
     * Option lists for tabs 0 to 3 in header order. Index 0 of each list is the catch-all choice,
     * and picking it puts the tab's header title back instead of the option text.
     */
    private String allFoodsType[] = {"不限","米线","火锅","炒菜","盖饭","炒饭"};
    private String nearbyType[] = {"不限","50m","50-100m","100-150m","150-200m","200m以上"};
    private String paixuType[] = {"不限","由近及远","由远到近"};
    private String saixingType[] = { "不限","少辣","中辣","大辣味","加饭","打包带走","少盐","加汤"};

    //下拉菜单view列表
    private List<View> popupViews = new ArrayList<>();

    private Context mContext;
    /**
     * Each adapter keeps which row is checked, so reopening a panel shows the last choice.
     */
    private GirdDropDownAdapter allFoodsListAdapter;
    private ListDropDownAdapter ageAdapter;
    private ListDropDownAdapter paixuAdapter;

    /**
     * Holds the checked cell of the grid panel. The confirm button reads the chosen index from
     * constellationPosition, not from this adapter.
     */
    private ConstellationAdapter gridViewAdapter;

    private PtrClassicFrameLayout ptrClassicFrameLayout;

    private ListView contentListView;

    /**
     * Only a Context constructor is declared. It runs init, which builds the whole view tree at
     * once.
     */
    public GoodFoodsPage(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // The layout is inflated without a parent and then attached by addView, so it gets
        // FrameLayout's default match-parent params.
        View view  = LayoutInflater.from(mContext).inflate(R.layout.page_delicious_food, null);
        addView(view);

        mDropDownMenu = (DropDownMenu)view.findViewById(R.id.dropDownMenu);

        initView();
    }

    /**
     * Builds the panels, wires their listeners and then calls setDropDownMenu, which needs
     * popupViews to be complete, so that call stays last.
     */
    protected void initView(){

        //全部美食
        final ListView allFoodsListView = new ListView(mContext);
        allFoodsListAdapter = new GirdDropDownAdapter(mContext, Arrays.asList(allFoodsType));
        allFoodsListView.setDividerHeight(0);
        allFoodsListView.setAdapter(allFoodsListAdapter);
        allFoodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row before the tab is renamed. Example: tapping position 3 shows "炒菜"
                // on tab 0, while tapping position 0 puts "全部美食" back.
                allFoodsListAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[0] : allFoodsType[position]);
                mDropDownMenu.closeMenu();
            }
        });

        //附近类型
        final ListView nearbyListView = new ListView(mContext);
        nearbyListView.setDividerHeight(0);
        ageAdapter = new ListDropDownAdapter(mContext, Arrays.asList(nearbyType));
        nearbyListView.setAdapter(ageAdapter);
        nearbyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ageAdapter.setCheckItem(position);
                // Example: position 1 sets tab 1 to "50m", and position 0 restores "附近".
                mDropDownMenu.setTabText(position == 0 ? headers[1] : nearbyType[position]);
                mDropDownMenu.closeMenu();
            }
        });

        //排序类型列表
        final ListView paixuListView = new ListView(mContext);
        paixuListView.setDividerHeight(0);
        paixuAdapter = new ListDropDownAdapter(mContext, Arrays.asList(paixuType));
        paixuListView.setAdapter(paixuAdapter);
        paixuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                paixuAdapter.setCheckItem(position);
                // Example: position 2 shows "由远到近" on tab 2.
                mDropDownMenu.setTabText(position == 0 ? headers[2] : paixuType[position]);
                mDropDownMenu.closeMenu();
            }
        });

        //自定义布局
        final View saixingListView = LayoutInflater.from(mContext).inflate(R.layout.custom_layout, null);
        // The grid and the confirm button both live in the inflated custom layout, so both are
        // looked up in that view rather than in the page.
        GridView gridView = ButterKnife.findById(saixingListView, R.id.constellation);
        gridViewAdapter = new ConstellationAdapter(mContext, Arrays.asList(saixingType));
        gridView.setAdapter(gridViewAdapter);
        TextView ok = ButterKnife.findById(saixingListView, R.id.ok);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确定后更新menutab标题并关闭下拉菜单
                mDropDownMenu.setTabText(constellationPosition == 0 ? headers[3] : saixingType[constellationPosition]);
                mDropDownMenu.closeMenu();

                // The toast shows the option text even for index 0, so it shows "不限" rather than
                // the header.
                ToasUtils.showToastMessage(saixingType[constellationPosition]);
            }
        });

        //自定义筛选菜单
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A grid tap only marks the cell and stores the index. The menu stays open until
                // confirm is pressed.
                gridViewAdapter.setCheckItem(position);
                constellationPosition = position;
            }
        });

        //init popup views
        popupViews.add(allFoodsListView);
        popupViews.add(nearbyListView);
        popupViews.add(paixuListView);
        popupViews.add(saixingListView);

        //init content view
        View saixuanContentView = getContentView();

        //init dropdownview
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, saixuanContentView);
    }

    /**
     * 设置内容view
     * @return
     */
    private View getContentView(){
        // Side effect: fills ptrClassicFrameLayout and contentListView, which the two init calls
        // below need, so the lookups must come first.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_delicious_view, null);
        ptrClassicFrameLayout = (PtrClassicFrameLayout)rootView.findViewById(R.id.id_view_delicious_ptr);
        contentListView = (ListView)rootView.findViewById(R.id.id_view_delicious_listview);
        initRefreshPtr();
        initContentListView();

        return rootView;
    }

    /**
     * 初始化下拉刷新ptrclassicframelayout
     */
    private void initRefreshPtr(){
        // Ties the header's last-update time to this page instance.
        ptrClassicFrameLayout.setLastUpdateTimeHeaderRelateObject(this);
        // Both pull directions end immediately via refreshComplete, so the indicators close
        // without loading anything.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                ptrClassicFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * 初始化contentlistview
     */
    private void initContentListView(){
        //test data
        List<YsaTueijinShopBean> ysaTueijinShopBeanList = new ArrayList<>();
        // All five entries share this one tag list instance.
        List<String> strList = new ArrayList<>();
        strList.add("川味/重庆火锅");
        strList.add("AAA");
        ysaTueijinShopBeanList.add(new YsaTueijinShopBean(1, "", "商家1", 500, 5, 251, 2513, strList));
        ysaTueijinShopBeanList.add(new YsaTueijinShopBean(1, "", "商家2", 500, 5, 252, 2513, strList));
        ysaTueijinShopBeanList.add(new YsaTueijinShopBean(1, "", "商家3", 500, 5, 253, 2513, strList));
        ysaTueijinShopBeanList.add(new YsaTueijinShopBean(1, "", "商家4", 500, 5, 254, 2513, strList));
        ysaTueijinShopBeanList.add(new YsaTueijinShopBean(1, "", "商家5", 500, 5, 255, 2513, strList));

        // The adapter gets the list once. Nothing later changes it, so the content stays these
        // five rows.
        ShopListAdapter shopListAdapter = new ShopListAdapter(mContext, ysaTueijinShopBeanList);
        contentListView.setAdapter(shopListAdapter);
        contentListView.setDivider(null);
        contentListView.setDividerHeight(0);
    }



    /**
     * Declared at the end but initialized before the constructor body runs, so it is 0 while init
     * builds the panels.
     */
    private int constellationPosition = 0;
}
