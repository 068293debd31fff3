/*
 * Holds the server addresses the app calls as public static strings, all built once when the class
 * is first loaded. BASE comes from the system property ysa.base, or a built-in host if the
 * property is absent. BASE_URL adds the "public/api/" prefix, and each endpoint is BASE or
 * BASE_URL plus a relative path. Because the strings are joined during class initialization, the
 * property must be set before any field is first read, and changing BASE later leaves the derived
 * fields as they were. Values ending in "=" or "?" need a query value appended before use.
 */
package com.soldavel.ysa.confige;

/**
 * Parts are joined with no separator, so an ysa.base value must end in "/". With "host/", BASE_URL
 * becomes "host/public/api/" and URL_LOGIN_NORMAL becomes "host/public/api/Login/index", while
 * "host" alone would give "hostpublic/api/...". Some constants share a path: URL_FILTER and
 * URL_GOOD_FOOD_NEARBY both resolve to BASE_URL plus "Shop/index".
 */
public class Urls {

    //服务器地址，可用系统属性 ysa.base 指向别处（如本机的替身服务器）
    public static String BASE  = System.getProperty("ysa.base", "http://www.service.example/");
    /**
     * Holds exactly the BASE string with no path added. It is a different address from
     * URL_UPLOAD_IMG, which is BASE_URL plus "Common/upload".
     */
    public static String URL_UPLOAD_IMAGES = BASE;
    /**
     * Lives under BASE rather than the API prefix. The value ends in "sid=", so a usable address
     * needs an id appended: id 42 gives BASE followed by "public/h5.html?sid=42".
     */
    public static String URL_JPUSH_DETAIL = BASE+"public/h5.html?sid=";

    /**
     * Prefix for every endpoint under the API path. It must stay declared after BASE and before
     * the fields that use it, because static fields are initialized top to bottom; a field that
     * reads it by simple name above this line is rejected as a forward reference. Reassigning
     * BASE_URL at run time does not rebuild the constants already derived from it.
     */
    public static String BASE_URL = BASE + "public/api/";
    /**
     * The only final field in this class, so it cannot be reassigned after loading, unlike the
     * other public statics. BASE is not final, so this is not a compile-time constant: it is still
     * computed at class load, directly from BASE and outside the "public/api/" prefix.
     */
    public final static String URL_CHAT_INFO = BASE + "public/common/Rongcloud/getUserInfo";

    //检查APK更新
    public static String URL_APK_UPDATE = BASE_URL + "index/version";
    //专封委官网
    public static String URL_ZFWS_WEB = BASE+"public/common/Webview/document_article?id=";

    //无证据进行认证
    public static String URL_SING_COMMIT = BASE_URL+"shop/illegal_sign";
    //驳回
    public static String URL_BOHUEI = BASE_URL+"shop/illegal_reject";

    //小兔菌协议
    public static String URL_NORMAL_XY =BASE+"public/clause.html?type=0";
    //小兔店助协议
    public static String URL_SHOP_XY =BASE+"public/clause.html?type=1";


    //展示文章地址
    public static String ARTICLE_DETAIL = BASE +"public/common/webview.html?id=";

    //系统消息验证码详情
    public static String URL_SYS_MEG_DETAIL = BASE + "public/common/webview.html?sid=";
    //首页获取轮播图，连接，标题等信息
    public static String HOME_URL = BASE_URL + "index/index";
    //请求验证码地址
    public static String GET_CODE_URL = BASE+"public/common/common/send_sms_captcha";
    //获取文章栏目
    public static String TT_TAB_TITLES_URL = BASE_URL+"Article/cate";
    //获取最近餐饮
    public static String URL_ZBCY = BASE_URL+"Shop/map";

    /**
     * First of the article endpoints, all of which share the "Article/" path under BASE_URL; this
     * one ends in "index".
     */
    public static String URL_TT_HOME = BASE_URL+"Article/index";

    /**
     * Resolves to BASE_URL plus "Article/up".
     */
    public static String URL_UP = BASE_URL+"Article/up";

    /**
     * Resolves to "Article/content", not to a path containing "down". Match it to the server by
     * its path rather than by its name.
     */
    public static String URL_DOWN = BASE_URL+"Article/content";
    //文章详情
    public static String URL_ARTICLE_DETAIL = BASE_URL+"Article/detail";
    //登录
    public static String URL_LOGIN_NORMAL = BASE_URL+"Login/index";
    //收藏和取消
    public static String URL_ART_COLLECT_VS_CANCEL = BASE_URL+"Article/collect";
    //退出登录
    public static String URL_LOGIN_OUT = BASE_URL+"Login/logout";
    //文章评论
    public static String URL_ARTILCE_COMMENT = BASE_URL+"Article/msg";
    //文章评论列表
    public static String URL_ART_COMM_LIST = BASE_URL+"Article/lst";

    //餐饮商家信息详情
    public static String URL_SHOP_DETAIL = BASE_URL+"Shop/detail";
    //服务类--确认退款
    public static String URL_WEIQING = BASE_URL+"refund";
    //质量问题
    public static String URL_ZLPJ  =BASE_URL+"refund/quality";
    //黑红榜查询
    public static String URL_RED_BLACL_DETAIL =BASE_URL+"refund/redBlack";
    //小兔菌点餐界面
    public static String URL_ORDERING = BASE_URL+"Goods/lst";
    //菜品详情
    public static String URL_FOOD_DETAIL = BASE_URL+"Goods/detail";
    //商家评论
    public static String URL_SHOP_COMMEN_LIST = BASE_URL+"Shop/lst";
    //收藏列表
    public static String URL_MY_COLLECTION = BASE_URL+"User/collect";
    //商家收藏和取消
    public static String URL_SHOP_COLLECT = BASE_URL+"Shop/collect";

    //我的评论
    public static String URL_MY_COMMENT = BASE_URL+"User/msg";
    //我的评论--删除评论
    public static String URL_DELETE_COMMENT = BASE_URL+"User/del_msg";


    //注册/小兔店助
    public static String URL_SHOP_RUZHU =BASE_URL +"Login/register";
    //小兔店助登录
    public static String URL_SHOP_LOGIN = BASE_URL+"Login/seller";
    //用户曝光
    public static String URL_EXPOSURE = BASE_URL+"refund/exposure";

    //用户信息编辑修改
    public static String URL_NORMAL_MODIFY = BASE_URL+"User/basic";
    //修改手机号码
    public static String URL_CHANGE_PHONE = BASE_URL+"User/update_mobile";
    //基础信息管理
    public static String URL_SHOP_INFO_EDIT =BASE_URL+"Shop/basic";

    //供应商列表
    public static String URL_GET_SPUULIER =BASE_URL + "Agent/index";

    //文件上传
    public static String URL_UPLOAD_IMG =BASE_URL+"Common/upload";
    //添加供应商
    public static String URL_ADD_SUPPLIER = BASE_URL+"Agent/add";
    //编辑供应商
    public static String URL_EDIT_SUPPLIER =BASE_URL+"Agent/edit";
    //删除供应商
    public static String URL_DEL_SUPPLIER = BASE_URL + "Agent/del";

    //小兔店助添加菜品菜品标签
    public static String URL_FOOD_CATE_LABLE = BASE_URL+"Goods/cate";
    //小兔点助添加菜品
    public static  String URL_ADD_FOOD = BASE_URL+"Goods/add";
    //小兔店助菜品分类列表接口/小兔点助添加菜品分类列表
    public static String URL_FOOD_CATE_LIST = BASE_URL+"Goodscate/index";
    //菜品列表
    public static String URL_SHOP_FOOD_LIST = BASE_URL+"Goods/index";
    //删除菜品
    public static String URL_DEL_FOOD = BASE_URL+"Goods/del";
    //编辑菜品
    public static String URL_EDIT_FOOD = BASE_URL+"Goods/edit";

    //小兔菌首页商家列表
    public static String  URL_GOOD_FOOD_NEARBY =BASE_URL+"Shop/index";

    //小兔菌 点餐  添加菜品  意向订餐
    public static String URL_ADD_OREDR_FOOD =BASE_URL +"booking/inc";

    //编辑订餐信息
    //小兔菌点餐 -- 编辑订餐
    public static String URL_EDIT_OREDR_FOOD =BASE_URL+"booking/modify";

    //清除所有的购物车
    public static String URL_CLEAR_ALL_CART = BASE_URL +"booking/clear";
    //购物车列表
    public static String URL_CART_LIST = BASE_URL + "booking/cart";

    //小兔菌点餐 --提交订单
    public static String URL_COMMIT_ORDER = BASE_URL+"booking/submit";

    //点餐下 分类栏展示
    public static String URL_EDIT_FOOD_CATE_LIST = BASE_URL +"Goodscate/lst";

    //菜品分类删除
    public static String URL_FOOD_CATE_DEL = BASE_URL+"Goodscate/del";
    //添加菜品分类
    public static String URL_ADD_FOOD_CATE = BASE_URL+"Goodscate/add";
    //修改商品分类
    public static String URL_EDIT_FOOD_CATE = BASE_URL +"Goodscate/edit";

    //订单消息列表
    public static String URL_ORDER_MESSAGE = BASE_URL +"bookingmerch/index";


    //订单消息详情
    public static String URL_ORDER_MSG_DETAIL = BASE_URL +"bookingmerch/detail";

    //订单消息  状态操作
    public static  String URL_OPOTION_ORDER_STATE = BASE_URL +"bookingmerch/op";

    //小兔菌订单列表
    public static String URL_NORMAL_YUYUE_LIST = BASE_URL +"booking/lst";
    //小兔菌订餐详情
    public static String URL_YY_DETAIL_NORMAL = BASE_URL + "booking/detail";
    //订餐reture  更多版单
    public static String URL_MORE_BANDAN = BASE_URL+"index/recomand";
    //预约订单详情  取消预约
    public static String URL_NORMAL_CANCEL_YY =BASE_URL + "booking/cancel";
    //订单列表  --删除订单
    public static String URL_NORMAL_DELETE_ORDER = BASE_URL +"booking/del";
    //我要举报 列表
    public static String URL_WO_JUBAO = BASE_URL+"Report/index";
    //投诉举报  --添加
    public static String URL_COMMIT_TSJB = BASE_URL + "Report/add";
    //投诉举报
    public static String URL_JUBAO_SEARCH = BASE_URL+"Report/query";

    //系统消息列表
    public static String URL_SYS_MSG =BASE_URL +"Message/sys_msg";

    //小兔店助 修改状态店铺状态 休息营业 未处理 已处理
    public static String URL_SHOP_STATUS =BASE_URL + "Shop/update_status";

    //小兔店助---我的台账
    public static String URL_TAIZAN_LIST = BASE_URL+"Account/index";

    //小兔店助商家评论
    public static String URL_SHOP_COMMENT = BASE_URL + "Shop/msg";

    //餐饮店搜索推荐
    public static String URL_TUEIJIN = BASE_URL+"Search/recom";

    //证照上传
    public static String URL_ZZ_UPLOAD = BASE_URL +"Shop/upload";

    //证照上传  证照列表
    public static String URL_SHOP_ZZ_LIST = BASE_URL+"Shop/cert_list";

    //证照删除
    public static String URL_ZHIZHI_DEL = BASE_URL+"Shop/cert_del";

    //我的违法记录
    public static String URL_MINE_WFJL = BASE_URL+"Shop/illegal_record";
    //nearby  cate  filter
    public static String URL_NEARBY_CATE_FILTERE = BASE_URL+"Shop/filter";

    //深度过滤
    public static String URL_FILTER = BASE_URL+"Shop/index";

    //绑定NVR
    public static String URL_BIND_NVR = BASE_URL+"Shop/bind_nvr";

    //小兔菌点餐成功页面
    public static String URL_COMMIT_SUCC = BASE_URL+"booking/succeed";

    //小兔菌点餐消息列表
    public static String URL_MESSAGE_SHOP = BASE_URL+"Message/shop_index";

    //消息系统通用
    public static  String URL_MESSAGE_NORMAL = BASE_URL + "Message/public_index";

    //查询视频,验证是否绑定了
    public static String URL_GET_SHOP_NVR = BASE_URL+"Shop/get_nvr";

    //证照的名字
    public static String URL_GET_ZZ_LIST = BASE_URL+"Shop/shop_cert_list";

    //违法记录详情
    public static String URL_WF_DETAIL = BASE_URL+"Shop/illegal_detail";

    //关于我们协议
    public static String URL_ABOUT_ME =BASE+"public/common/Webview/clause?type=4";
    //logo地址
    public static String URL_LOGO = BASE+"public/static/images/logo.png";

    //小兔店助我的办理 列表
    public static String URL_MY_BANLI = BASE_URL+"qualification/record";

    //资料下载列表
    public static String URL_FILE_DOWNLOAD_LIST= BASE_URL+"qualification/attachment";

    //办理范围
    public static String URL_BANLI_FANWEI = BASE_URL +"qualification/explain";

    //常见问题
    public static String URL_COMMON_QUESTION = BASE_URL+"qualification/problem";

    //行业资讯列表
    public static String URL_XGZX = BASE_URL+"qualification/policy";

    //附近需求列表
    public static String URL_FUJIN_CATE_LIST = BASE_URL+"qualification/whatneed";

    //业务种类
    public static String URL_YW_ZJ_TYPE = BASE_URL+"qualification/bussiness_types";

    //证照办理
    public static String URL_ZHIZHI_BANLI = BASE_URL+"qualification/submit";

    //证照办理服务协议
    public static String URL_SHOP_ZHIZHI_BANLI_XIEYI = BASE+"public/common/Webview/clause?type=6";

    //证照办理-公告
    public static String URL_ZHIZHIBANLI_GG = BASE_URL+"qualification/notice";

    //公告详情
    public static String URL_GG_DETAIL =BASE+"public/common/webview/notice?";
}
