/*
 * Holds a shop account returned at login: profile, address, hours, rating, coordinates and tokens.
 * Unlike ShopBean, lat and lng here are doubles. uid is a long while id and cate_id are ints.
 */
package com.soldavel.ysa.bean.user;

public class ShopLoginScuuessUser {

    public int id;
    public int cate_id;
    public long uid;
    public String name;
    public String title;
    public String logo;
    public String mobile;
    public String address;
    public String province;
    public String city;
    public String district;
    public String tel;
    public String start_time;
    public String end_time;
    public int score;
    public int status;
    public int hot;
    public double lat;
    public double lng;
    public String token;
    public String license;
    public String rongcloudtoken;
    public String rongcloudid;

    /**
     * Prints twenty of the twenty-three fields; status, rongcloudtoken and rongcloudid are left
     * out, while token and license are printed.
     */
    @Override
    public String toString() {
        return "ShopLoginScuuessUser{" +
                "id=" + id +
                ", cate_id=" + cate_id +
                ", uid=" + uid +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", tel='" + tel + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", score=" + score +
                ", hot=" + hot +
                ", lat=" + lat +
                ", lng=" + lng +
                ", token='" + token + '\'' +
                ", license='" + license + '\'' +
                '}';
    }
}
