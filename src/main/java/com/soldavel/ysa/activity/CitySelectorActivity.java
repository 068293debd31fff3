/*
 * Two-level place picker: the left list shows the cities of one province read from the local
 * database, and the right list shows the areas of the highlighted city. Tapping a city updates the
 * label and refills the area list in place; tapping an area returns province, city, district and
 * area code to the caller under result code 456 and closes with a slide-down animation.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.PopListAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.db.DataBaseDao;
import com.soldavel.ysa.db.bean.AreaBean;
import com.soldavel.ysa.db.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：城市选择类
 */

public class CitySelectorActivity extends BaseActivity {
    @BindView(R.id.city_listview)
    ListView cityListView;
    @BindView(R.id.city_xin_listview)
    ListView xinListView;
    @BindView(R.id.activity_chooes_cityname_tv)
    TextView chooesCityNameTv;

    private DataBaseDao dataBaseDao;

    /**
     * City name put into the result; it changes only when a city is tapped, so an area picked
     * first is returned with this starting value.
     */
    private String chooseCityNames = "昆明市";
    /**
     * Areas of the highlighted city, replaced on every city tap; area taps index into it by
     * position.
     */
    private List<AreaBean> areaBeanList;


    @Override
    protected int setContentViewId() {
        return R.layout.activity_city;
    }

    @Override
    protected void initData() {
        loadDbCityList();

    }

    /**
     * 加载数据库数据  包装listView
     */
    private void loadDbCityList() {
        dataBaseDao = new DataBaseDao(this);
        // The province code is fixed; the list must hold at least one city, since cityList.get(0)
        // is read below.
        final List<CityBean> cityList = dataBaseDao.getAllCitysByProviceCode(530000);
        final List<String> cityNames = new ArrayList<>();
        for (CityBean cityBean : cityList) {
            cityNames.add(cityBean.name);
        }
        final PopListAdapter cityListAdapter = new PopListAdapter(this, cityNames, R.drawable.city_item_left_normal_selector, R.drawable.city_item_left_press_selector, 0, 0);
        cityListView.setAdapter(cityListAdapter);
        // Highlights the first city so it matches the area list loaded from cityList.get(0).
        cityListAdapter.setClickItemPosition(0);

        areaBeanList = dataBaseDao.getAllAreasByCityCode(cityList.get(0).code);
        final List<String> areaNames = new ArrayList<>();
        for (AreaBean areaBean : areaBeanList) {
            areaNames.add(areaBean.name);
        }
        final PopListAdapter areaListAdapter = new PopListAdapter(this, areaNames, R.drawable.city_item_right_normal_selector, R.drawable.city_item_right_press_selector, 0, 0);
        xinListView.setAdapter(areaListAdapter);

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                chooseCityNames = cityNames.get(i);
                chooesCityNameTv.setText(chooseCityNames);
                cityListAdapter.setClickItemPosition(i);
                cityListAdapter.notifyDataSetChanged();
                // The area list object handed to the area adapter is cleared and refilled rather
                // than replaced, then notifyDataSetChanged redraws it.
                areaBeanList = dataBaseDao.getAllAreasByCityCode(cityList.get(i).code);
                areaNames.clear();
                for (AreaBean areaBean : areaBeanList) {
                    areaNames.add(areaBean.name);
                }
                // -1 clears the area highlight, since the areas shown now belong to another city.
                areaListAdapter.setClickItemPosition(-1);
                xinListView.setSelection(0);
                areaListAdapter.notifyDataSetChanged();
            }
        });

        //处理点击事件
        xinListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i matches areaBeanList because areaNames was filled in the same order.
                AreaBean areaBean = areaBeanList.get(i);
                Intent intent = new Intent();
                // The province name is a fixed literal, consistent with the fixed province code
                // used for loading.
                intent.putExtra("province", "云南省");
                intent.putExtra("city", chooseCityNames);
                intent.putExtra("district", areaBean.name);
                intent.putExtra("code", areaBean.code);
                setResult(456, intent);
                finish();

            }
        });

    }

    @Override
    public void finish() {
        // Overridden so every way of closing, including after a pick, uses the slide-down exit
        // animation.
        super.finish();
        overridePendingTransition(R.anim.translate_none, R.anim.translate_between_to_down);
    }
}
