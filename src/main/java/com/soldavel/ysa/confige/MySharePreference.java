/*
 * Persists app settings and logged-in user records in one private SharedPreferences file named
 * "sp", through static methods that share a single preferences object and one Editor. init must
 * run first, since every other method dereferences those fields and throws NullPointerException
 * before then. Each setter puts its values and commits at once. Each getter reads back with a
 * fixed default when the key was never written, so callers get null, 0 or a stated fallback rather
 * than a failure.
 */
package com.soldavel.ysa.confige;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldavel.ysa.bean.user.NormalUser;
import com.soldavel.ysa.bean.user.ShopLoginScuuessUser;

public class MySharePreference {
    /**
     * Set only by init; every getter reads through it.
     */
    private static SharedPreferences sp;
    /**
     * Public and shared by every setter; whatever is put through it, here or by any caller, goes
     * out with the next commit.
     */
    public static SharedPreferences.Editor editor;


    /**
     * 初始化方法获得
     */
    public static void init(Context context) {
        // MODE_PRIVATE keeps the file to this app; calling init again replaces both fields with a
        // fresh preferences object and editor.
        sp = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * 设置否有版本更新
     */
    public static void setUpdateAppStatus(boolean isUpdate) {

        editor.putBoolean("update", isUpdate);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    public static boolean isUpdateApp() {
        // Reads false until setUpdateAppStatus has stored a value.
        return sp.getBoolean("update", false);
    }

    /**
     * @param searchKeywords
     * @描述：保存商品搜索历史
     */
    public static void saveShopSearchHistory(String searchKeywords) {

        // The whole history is one string, and each save replaces the previous value, so any list
        // format or merging is up to the caller.
        editor.putString("shop_search_history", searchKeywords);
        editor.commit();
    }

    public static String getShopSearchHistory() {
        // Returns null when no history has been saved.
        return sp.getString("shop_search_history", null);
    }

    /**
     * 储存资讯的搜索历史
     * @param searchKeywords
     */
    public static void saveArticleSearchHistory(String searchKeywords) {
        // Uses key shop_article_history, separate from the shop and rights history keys, so the
        // three never overwrite each other.
        editor.putString("shop_article_history", searchKeywords);
        editor.commit();
    }

    public static String getArticleSearchHistory() {
        return sp.getString("shop_article_history", null);
    }

    /**
     * @param searchKeywords
     * @描述：保存权益搜索历史
     */
    public static void saveRightsSearchHistory(String searchKeywords) {
        editor.putString("shop_rights_history", searchKeywords);
        editor.commit();
    }

    public static String getRightsSearchHistory() {
        return sp.getString("shop_rights_history", null);
    }

    /**
     * @param NvrList
     * @描述：保存设备列表
     */
    public static void setNvrList(String NvrList) {

        // The device list is one string under key nvr, replaced whole on each call.
        editor.putString("nvr", NvrList);
        editor.commit();
    }

    public static String getNvrList() {
        return sp.getString("nvr", null);
    }

    //获取当前的纬度
    public static String getCurrentLat(){
        // Coordinates are kept as text, and null means none has been saved, so callers must
        // null-check before parsing.
        return sp.getString("currentLat", null);
    }

    //保存当前纬度
    public static void setCurrentLat(String currentLat){
        editor.putString("currentLat", currentLat);
        editor.commit();
    }
    //获取当前经度
    public static String getCurrentLng(){
        return sp.getString("currentLng", null);
    }

    //保存当前经度
    public static void setCurrentLng(String currentLng){
        editor.putString("currentLng", currentLng);
        editor.commit();
    }

    public static int getCurrentLoginState() {
        // With nothing saved this returns STATE_UN_LOING (0), so a fresh install reads as logged
        // out.
        return sp.getInt("currentLoginType", Constant.STATE_UN_LOING);
    }

    public static void setCurrentLoginState(int loginState) {
        editor.putInt("currentLoginType", loginState);
        editor.commit();
    }

    /**
     *  保存极光标识
     */
    public static String  getRegistrationID(){
        // The key is the literal value of Constant.REGISTRATIONID; returns null until set.
        return sp.getString(Constant.REGISTRATIONID, null);
    }

    public static void  setRegistrationID(String registrationID){
        editor.putString(Constant.REGISTRATIONID, registrationID);
        editor.commit();
    }
    /**
     * 保存主界面底部导航栏的高度
     * @param bottomRGHeight
     */
    public static void setBottomRadioGroupHeight(int bottomRGHeight){
        // putInt returns the same shared editor, so this chained commit works like the separate
        // commit calls elsewhere.
        editor.putInt("bottom_rg_height",bottomRGHeight).commit();
    }

    public static int getBottomRadioGroupHeight(){
       // Returns 0 until a height has been saved.
       return sp.getInt("bottom_rg_height",0);
    }






    //普通用户
    public static void saveNormalUser(NormalUser normalUser) {
        // Normal-user fields use unprefixed keys while shop fields use an s_ prefix, so both
        // records coexist in the file. A null normalUser throws NullPointerException before
        // anything is put.
        editor.putLong("id", normalUser.id);
        editor.putString("avatar", normalUser.avatar);
        editor.putString("nickname", normalUser.nickname);
        editor.putString("province", normalUser.province);
        editor.putString("city", normalUser.city);
        editor.putString("district", normalUser.district);
        editor.putString("address", normalUser.address);
        editor.putInt("indexes", normalUser.indexes);
        editor.putInt("public_validated", normalUser.public_validated);
        editor.putInt("account_validated", normalUser.account_validated);
        editor.putString("mobile", normalUser.mobile);
        editor.putInt("status", normalUser.status);
        editor.putString("token", normalUser.token);
        // All thirteen values go out in this single commit.
        editor.commit();
    }

    /**
     * 普通用户
     */
    public static NormalUser getNormalUser() {

        // Always returns a new object, even when nothing was saved; then id is 0, every string is
        // null and every int is 0.
        NormalUser normalUser = new NormalUser();
        normalUser.id = sp.getLong("id", 0);
        normalUser.avatar = sp.getString("avatar", null);
        normalUser.nickname = sp.getString("nickname", null);
        normalUser.province = sp.getString("province", null);
        normalUser.city = sp.getString("city", null);
        normalUser.district = sp.getString("district", null);
        normalUser.address = sp.getString("address", null);
        normalUser.indexes = sp.getInt("indexes", 0);
        normalUser.public_validated = sp.getInt("public_validated", 0);
        normalUser.account_validated = sp.getInt("account_validated", 0);
        normalUser.mobile = sp.getString("mobile", null);
        normalUser.status = sp.getInt("status", 0);
        normalUser.token = sp.getString("token", null);
        return normalUser;
    }

    //商铺用户
    public static void saveShopUser(ShopLoginScuuessUser shopLoginScuuessUser) {
        editor.putInt("s_id", shopLoginScuuessUser.id);
        editor.putInt("s_cate_id", shopLoginScuuessUser.cate_id);
        editor.putLong("s_uid", shopLoginScuuessUser.uid);
        editor.putString("s_name", shopLoginScuuessUser.name);
        editor.putString("s_title", shopLoginScuuessUser.title);
        editor.putString("s_logo", shopLoginScuuessUser.logo);
        editor.putString("s_mobile", shopLoginScuuessUser.mobile);
        editor.putString("s_address", shopLoginScuuessUser.address);
        editor.putString("s_province", shopLoginScuuessUser.province);
        editor.putString("s_city", shopLoginScuuessUser.city);
        editor.putString("s_district", shopLoginScuuessUser.district);
        editor.putString("s_tel", shopLoginScuuessUser.tel);
        editor.putString("s_start_time", shopLoginScuuessUser.start_time);
        editor.putString("s_end_time", shopLoginScuuessUser.end_time);
        editor.putInt("s_score", shopLoginScuuessUser.score);
        editor.putInt("s_hot", shopLoginScuuessUser.hot);
        editor.putString("s_token", shopLoginScuuessUser.token);
        // Coordinates pass through text: for example, 31.23 is stored as "31.23" and getShopUser
        // parses it back with Double.valueOf.
        editor.putString("s_lat", String.valueOf(shopLoginScuuessUser.lat));
        editor.putString("s_lng", String.valueOf(shopLoginScuuessUser.lng));
        editor.putString("s_license", shopLoginScuuessUser.license);
        editor.putInt("s_status", shopLoginScuuessUser.status);

        // These two keys carry no s_ prefix, unlike the other shop fields.
        editor.putString("rongcloudid", shopLoginScuuessUser.rongcloudid);
        editor.putString("rongcloudtoken", shopLoginScuuessUser.rongcloudtoken);

        editor.commit();


    }

    /**
     * 商铺用户
     */
    public static ShopLoginScuuessUser getShopUser() {

        // Always returns a new object; unsaved fields take the defaults below, some of which
        // differ from null and 0.
        ShopLoginScuuessUser shopLoginScuuessUser = new ShopLoginScuuessUser();
        shopLoginScuuessUser.id = sp.getInt("s_id", 0);
        shopLoginScuuessUser.cate_id = sp.getInt("s_cate_id", 0);
        shopLoginScuuessUser.uid = sp.getLong("s_uid",0);
        shopLoginScuuessUser.name = sp.getString("s_name", null);
        shopLoginScuuessUser.title = sp.getString("s_title", null);
        shopLoginScuuessUser.logo = sp.getString("s_logo", null);
        shopLoginScuuessUser.mobile = sp.getString("s_mobile", null);
        shopLoginScuuessUser.address = sp.getString("s_address", null);
        shopLoginScuuessUser.province = sp.getString("s_province", null);
        shopLoginScuuessUser.city = sp.getString("s_city", null);
        shopLoginScuuessUser.district = sp.getString("s_district", null);
        shopLoginScuuessUser.tel = sp.getString("s_tel", null);
        // Missing opening hours fall back to "9:00" and "22:00" rather than null.
        shopLoginScuuessUser.start_time = sp.getString("s_start_time", "9:00");
        shopLoginScuuessUser.end_time = sp.getString("s_end_time", "22:00");
        shopLoginScuuessUser.score = sp.getInt("s_score", 0);
        shopLoginScuuessUser.hot = sp.getInt("s_hot", 0);
        shopLoginScuuessUser.token = sp.getString("s_token", null);
        // The default "0.0" parses to 0.0 when no shop location was saved. A stored string that is
        // not a number makes Double.valueOf throw NumberFormatException.
        shopLoginScuuessUser.lat = Double.valueOf(sp.getString("s_lat", "0.0"));
        shopLoginScuuessUser.lng = Double.valueOf(sp.getString("s_lng", "0.0"));
        shopLoginScuuessUser.license = sp.getString("s_license", null);
        // Status defaults to 2, not 0 like the other shop ints.
        shopLoginScuuessUser.status = sp.getInt("s_status", 2);

        // Both values default to an empty string rather than null.
        shopLoginScuuessUser.rongcloudid= sp.getString("rongcloudid", "");
        shopLoginScuuessUser.rongcloudtoken= sp.getString("rongcloudtoken", "");


        return shopLoginScuuessUser;
    }

}
