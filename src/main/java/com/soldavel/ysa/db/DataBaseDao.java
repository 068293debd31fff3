/*
 * Serves province, city and district lookups from a comma-separated raw resource, parsed once into
 * static memory. The first constructor call loads every row, and after that all instances share
 * the rows list and the set of province codes. A row's level is read from its parent code: 0 marks
 * a province, a parent found in provinceCodes marks a city, and any other parent marks a district.
 * Lookups scan rows in file order, so duplicate names resolve to the first match and an unknown
 * name gives 0.
 */
package com.soldavel.ysa.db;

import android.content.Context;

import com.soldavel.ysa.R;
import com.soldavel.ysa.db.bean.AreaBean;
import com.soldavel.ysa.db.bean.CityBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 省市区数据，来自 res/raw/regions.txt（每行：代码,名称,上级代码；代码为 GB/T 2260 行政区划代码）
 */

public class DataBaseDao {

    //文件里的所有行，按文件顺序；只读一次
    private static List<CityBean> rows;
    //省级代码
    private static Set<Integer> provinceCodes;

    public DataBaseDao(Context context) {
        load(context);
    }

    /**
     * Static and synchronized so concurrent constructors read the file only once; later calls
     * return at the null check.
     */
    private static synchronized void load(Context context) {
        if (rows != null) {
            return;
        }
        List<CityBean> list = new ArrayList<>();
        Set<Integer> provinces = new HashSet<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.regions), "UTF-8"));
            String line;
            // Row ids are assigned 1, 2, 3 and so on over non-comment lines, in file order.
            int id = 0;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // Example: the line "5,A,0" becomes CityBean(id, 5, "A", 0) and 5 joins
                // provinceCodes; the name is the second field and the parent code the third.
                String[] items = line.split(",");
                int code = Integer.parseInt(items[0].trim());
                int parentCode = Integer.parseInt(items[2].trim());
                list.add(new CityBean(++id, code, items[1].trim(), parentCode));
                if (parentCode == 0) {
                    provinces.add(code);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Both fields are assigned only after the read loop ends, so a non-null rows means loading
        // is over.
        provinceCodes = provinces;
        rows = list;
    }

    /**
     * 所有省
     */
    List<CityBean> getAllProvinces() {
        // Provinces are the rows whose parent code is 0.
        return getChildren(0);
    }

    /**
     * 省下的所有市
     */
    public List<CityBean> getAllCitysByProviceCode(int provinceCode) {
        return getChildren(provinceCode);
    }

    /**
     * 市下的所有区县
     */
    public List<AreaBean> getAllAreasByCityCode(int cityCode) {
        List<AreaBean> areas = new ArrayList<>();
        for (CityBean row : getChildren(cityCode)) {
            // Copies each child into an AreaBean with the same id, code, name and parent code.
            areas.add(new AreaBean(row.id, row.code, row.name, row.parent_code));
        }
        return areas;
    }

    public int getProvinceCodeByName(String name) {
        for (CityBean row : rows) {
            if (row.parent_code == 0 && row.name.equals(name)) {
                return row.code;
            }
        }
        return 0;
    }

    public int getCityCodeByName(String name) {
        for (CityBean row : rows) {
            if (provinceCodes.contains(row.parent_code) && row.name.equals(name)) {
                return row.code;
            }
        }
        return 0;
    }

    public int getAreaCodeByName(String name) {
        for (CityBean row : rows) {
            // Excludes provinces and cities, which leaves district-level rows.
            if (row.parent_code != 0 && !provinceCodes.contains(row.parent_code) && row.name.equals(name)) {
                return row.code;
            }
        }
        return 0;
    }

    private List<CityBean> getChildren(int parentCode) {
        List<CityBean> children = new ArrayList<>();
        for (CityBean row : rows) {
            if (row.parent_code == parentCode) {
                children.add(row);
            }
        }
        return children;
    }
}
