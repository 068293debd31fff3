/*
 * Gathers shared constants: three login state codes, small request and result codes, a help-center
 * phone number, and a long set of string keys. For the keys, the literal value is what any code
 * using them reads or writes, not the constant's name. Only the login states and the key strings
 * are final. The request codes and the phone number are plain static fields, so they can be
 * reassigned at runtime and are not compile-time constants.
 */
package com.soldavel.ysa.confige;

/**
 * 常量
 */

public class Constant {


    /*用户初始*/
    public static final int STATE_UN_LOING = 0;//未登陆
    /**
     * The three login states 0, 1 and 2 must stay distinct; MySharePreference.getCurrentLoginState
     * falls back to STATE_UN_LOING when nothing is saved.
     */
    public static final int STATE_NORMAL_LOGIN_SUC = 1;//普通用户登陆
    public static final int STATE_BUSINESS_LOGIN_SUC = 2;//商铺登陆

    /**
     * Request codes run from 1 to 5, one per kind; because they are not final, they cannot be used
     * as switch case labels.
     */
    public static int REQUEST_CODE = 1;
    public static int REQUEST_IMAGE = 2;
    public static int REQUEST_OPEN_CAMERA_CODE = 3;
    public static int REQUEST_READ_SD_CODE = 4;
    public static int TYPE_XC_RETURN_CODE = 5;
    /**
     * Shares the value 1 with REQUEST_CODE, so the two can only be told apart by the context they
     * are checked in.
     */
    public static int RESULT_SUCCESS_CODE = 1;

    //帮助中心
    public static String TEL_XLPT = "0000-00000000";//心理平台：

    //处理键值的
    public static final String DATA = "data";
    public static final String MSG = "msg";
    public static final String STATUS = "status";
    public static final String DIFF = "diff";
    public static final String LIST = "list";
    public static final String DEV_USERNAME = "dev_username";
    public static final String DEV_REGISTERCODE = "dev_registercode";
    public static final String TYPE = "type";
    public static final String ID = "id";
    public static final String ART_ID= "art_id";
    public static final String TITLE = "title";
    public static final String CATE = "cate";
    public static final String TIME = "time";
    public static final String KEYWORDS = "keywords";
    public static final String BODY = "body";
    public static final String IMG = "img";
    public static final String URL = "url";
    public static final String REPORTER = "reporter";
    public static final String LOGO = "logo";
    public static final String NAME = "name";
    public static final String TOKEN = "token";
    public static final String GOODS_CATE = "goods_cate";
    public static final String REMARK = "remark";
    public static final String GOODS_NAME = "goods_name";
    public static final String ACCOUNT_LABEL= "account_label";
    public static final String BOOKING_TIME = "booking_time";
    public static final String PRICE = "price";
    public static final String IMGS = "imgs";
    public static final String COLLECT = "collect";
    public static final String GOODS_ID= "goods_id";
    public static final String CATE_NAME= "cate_name";
    public static final String CATE_ID= "cate_id";
    public static final String GOODS_CATEGORY= "goods_category";



    public static final String SHOP_ID= "shop_id";
    public static final String UID = "uid";
    /**
     * MySharePreference uses this value as its preference key, so changing the spelling orphans
     * any registration ID already saved.
     */
    public static final String REGISTRATIONID = "registrationID";

    public static final String OPS = "ops";
    public static final String TYPE_NAME = "type_name";
    public static final String SCORE = "score";
    public static final String HOT= "hot";
    public static final String PROVINCE= "province";
    public static final String CITY= "city";
    public static final String DISTRICT= "district";
    public static final String DISTRICT_CODE = "district_code";
    public static final String ADDRESS = "address";
    public static final String MOBILE = "mobile";
    public static final String ACCOUT = "accout";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String MERCH_NAME = "merch_name";
    public static final String MERCH_IDCARD = "merch_idcard";
    public static final String MERCH_SIGN = "merch_sign";

    public static final String CAPTCHA = "captcha";

    //分页相关
    public static final String PAGE = "page";
    public static final String PAGESIZE = "pagesize";
    public static final String DISTANCE = "distance";

    public static final String LEVEL = "level";

    public static final String TOTAL = "total";

    public static final String KEYWORD = "keyword";
    /**
     * ISEDIT and REGISTRATIONID are the only key values here in mixed case; every other value is
     * lower case.
     */
    public static final String ISEDIT = "isEdit";
    public static final String POSITION = "position";


    public static final String OLD_MOBILE = "old_mobile";
    //购物车相关
    public static final String NUM = "num";
    public static final String CODE = "code";
    //支付订单相关
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String TOTAL_PRICE = "total_price";


    //增加图片
    public static final String TACHE = "tache";
    public static final String PICFILE="picflie";//云衢  病历图片
    public static final String NVR_NAME="nvr_name";

}
