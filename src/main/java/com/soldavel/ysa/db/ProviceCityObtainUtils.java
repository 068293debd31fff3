/*
 * Reads every province, its cities and each city's districts from the local database into three
 * index-aligned name lists. Entry i of the city list holds the cities of province i, and entry
 * [i][j] of the district list holds the districts of city j in that province. The static fields
 * start out null until this loader runs.
 */
package com.soldavel.ysa.db;

import com.soldavel.ysa.db.bean.AreaBean;
import com.soldavel.ysa.db.bean.CityBean;
import com.soldavel.ysa.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级联动选择器的数据（名字列表）
 */

public class ProviceCityObtainUtils {

    //省
    public static ArrayList<String> provinces_names;
    //省 -> 市
    public static ArrayList<ArrayList<String>> provin_citys_names;
    //省 -> 市 -> 区县
    public static ArrayList<ArrayList<ArrayList<String>>> provin_citys_areas_names;

    /**
     * 加载省市区数据
     */
    public static void loadProvinceCityAreaData() {
        // One query runs for the provinces, then one per province and one per city. For example, 2
        // provinces with 3 cities each cost 1 + 2 + 6 = 9 queries.
        DataBaseDao dao = new DataBaseDao(UIUtils.getContext());
        ArrayList<String> provinces = new ArrayList<>();
        ArrayList<ArrayList<String>> citys = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
        for (CityBean province : dao.getAllProvinces()) {
            provinces.add(province.name);
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> cityAreaNames = new ArrayList<>();
            for (CityBean city : dao.getAllCitysByProviceCode(province.code)) {
                cityNames.add(city.name);
                ArrayList<String> areaNames = new ArrayList<>();
                List<AreaBean> areaList = dao.getAllAreasByCityCode(city.code);
                for (AreaBean area : areaList) {
                    areaNames.add(area.name);
                }
                // Added even when it is empty, so every city keeps a matching district slot and
                // the indexes stay aligned.
                cityAreaNames.add(areaNames);
            }
            citys.add(cityNames);
            areas.add(cityAreaNames);
        }
        // Assigned only after all loops finish, so a query that throws leaves the previous lists
        // in place.
        provinces_names = provinces;
        provin_citys_names = citys;
        provin_citys_areas_names = areas;
    }
}
