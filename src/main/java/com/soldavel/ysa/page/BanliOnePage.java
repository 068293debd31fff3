/*
 * Serves as the first step of a multi-page application form shown inside a NoSrcollViewPage. On
 * construction it inflates its layout, builds the province-city-area picker from
 * ProviceCityObtainUtils data, and requests the business type and certificate type lists, building
 * a picker for each list that is non-empty. Picker callbacks put the chosen ids and names into
 * public fields and set the isChoose flags. next() checks those flags and the text inputs in a
 * fixed order, copies the values into public fields, then moves the pager to page 1 and has the
 * second page load its data.
 */
package com.soldavel.ysa.page;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ZhizhiBanliActivity;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.NoSrcollViewPage;
import com.soldavel.ysa.db.ProviceCityObtainUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  BanliOnePage extends FrameLayout {

    /**
     * The host activity supplies the context for the pickers, and next() uses it to close the
     * keyboard and to reach the second page.
     */
    private ZhizhiBanliActivity zhizhiBanliActivity;

    private OptionsPickerView yewuOptions;
    private OptionsPickerView zjOptions;
    private OptionsPickerView cityOptions;

    /**
     * These ids come from the Bean chosen in each type picker, and they stay 0 until a choice is
     * made.
     */
    public int yewuTypeId;
    public int zjTypeId;
    /**
     * The three region names are set by the region picker; the shop and applicant values are set
     * only by next(), after every check has passed.
     */
    public String provinceName;
    public String cityName;
    public String areaName;
    public String shopName;
    public String shopAddress;
    public String sqrName;
    public String number;

    // 业务类型
    @BindView(R.id.id_one_page_yw_type_tv)
    TextView ywTypeTv;

    // 证件类型
    @BindView(R.id.id_one_page_zj_type_tv)
    TextView zjTypeTv;

    // 城市
    @BindView(R.id.id_one_page_area_tv)
    TextView areaTv;

    // 商家名称
    @BindView(R.id.id_one_page_shopname_edit)
    EditText shopNameEdit;

    // 商家地址
    @BindView(R.id.id_one_page_shopaddress_edit)
    EditText shopAddressEdit;

    // 申请人名称
    @BindView(R.id.id_one_page_name_edit)
    EditText nameEdit;

    // 证件号码
    @BindView(R.id.id_one_page_number_edit)
    EditText numberEdit;

    // 本人办理或委托
    @BindView(R.id.id_radio_group)
    RadioGroup radioGroup;

    // 是否选择了业务类型
    private boolean isChooseYewu;

    // 是否选择了证件类型
    private boolean isChooseZj;

    // 是否选择了城市区域
    private boolean isChooseCity;

    // 是否本人办理
    public boolean isBenrenBanli;

    /**
     * This group holds the three filing checkboxes and is shown only while the chosen business
     * type is named "新办".
     */
    @BindView(R.id.id_check_parent_ll)
    LinearLayout checkParentLinear;

    // 是否需要备案-设备
    @BindView(R.id.id_check_divece)
    CheckBox checkBoxDevice;
    // 是否需要备案-食品
    @BindView(R.id.id_check_food)
    CheckBox checkBoxFood;
    // 是否需要备案-葡萄酒
    @BindView(R.id.id_check_wine)
    CheckBox checkBoxWine;

    /**
     * next() sets these from the checkboxes and forces all three to false when the business type
     * text is not "新办".
     */
    public boolean isAutoDevice = false;
    public boolean isAutoFood = false;
    public boolean isAutoWine = false;


    private NoSrcollViewPage viewPage;

    /**
     * The constructor takes ZhizhiBanliActivity rather than a plain Context because next() needs
     * its closeSoftware() and adapter.pages.
     */
    public BanliOnePage(@NonNull ZhizhiBanliActivity context, NoSrcollViewPage viewPage) {
        super(context);
        zhizhiBanliActivity = context;
        this.viewPage = viewPage;
        init(context);
    }

    /**
     * The layout is inflated with a null parent, so its root's layout_ attributes are dropped and
     * addView gives it default FrameLayout params. Binding happens before the pickers and the
     * request, because their callbacks write into the bound views.
     */
    private void init(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.page_banli_one, null);
        addView(view);
        ButterKnife.bind(this, view);

        initShenShiView();

        requestNetData();
    }

    /**
     * Tapping a type field does nothing while its picker is null, which is the case until the
     * server reply delivers a non-empty list for it.
     */
    @OnClick({R.id.id_one_page_yw_type_tv, R.id.id_one_next_tv, R.id.id_one_page_zj_type_tv, R.id.id_one_page_area_tv})
    void click(View view){
        switch (view.getId()){
            case R.id.id_one_page_yw_type_tv:
                if(yewuOptions != null){
                    yewuOptions.show();
                }
                break;
            case R.id.id_one_page_zj_type_tv:
                if(zjOptions != null){
                    zjOptions.show();
                }
                break;
            case R.id.id_one_next_tv:
                next();
                break;
            case R.id.id_one_page_area_tv:
                if(cityOptions != null){
                    cityOptions.show();
                }
                break;
            default:break;
        }
    }

    /**
     * The reply must hold a "data" object with "bussiness_types" and "credentials_types" arrays,
     * and a missing key ends in the catch block and a toast. Each element is parsed by Gson into a
     * Bean, and the name list and bean list are filled at the same index. That shared index is
     * what lets a picker position map back to its Bean. An empty array leaves its picker unbuilt.
     */
    private void requestNetData() {
        PostRequest request = OkGo.post(Urls.URL_YW_ZJ_TYPE).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
               try{
                   JSONObject obj = new JSONObject(response.body());
                   JSONObject objData = obj.getJSONObject("data");
                   JSONArray ywtypeArray = objData.getJSONArray("bussiness_types");
                   JSONArray zjtypeArray = objData.getJSONArray("credentials_types");

                   List<Bean> ywTypeList = new ArrayList<>();
                   List<String> ywNames = new ArrayList<>();
                   List<Bean> zjTypeList = new ArrayList<>();
                   List<String> zjNames = new ArrayList<>();
                   Gson gson = new Gson();
                   if(ywtypeArray != null && ywtypeArray.length() > 0){
                       for(int i=0;i<ywtypeArray.length();i++){
                           String item = ywtypeArray.getString(i);
                           Bean bean = gson.fromJson(item, Bean.class);
                           ywTypeList.add(bean);
                           ywNames.add(bean.name);
                       }
                       initYwTypeView(ywNames, ywTypeList);

                   }
                   if(zjtypeArray != null && zjtypeArray.length() > 0){
                       for(int i=0;i<zjtypeArray.length();i++){
                           String item = zjtypeArray.getString(i);
                           Bean bean = gson.fromJson(item, Bean.class);
                           zjTypeList.add(bean);
                           zjNames.add(bean.name);
                       }
                       initZjTypeView(zjNames, zjTypeList);
                   }
               }catch(JSONException e){
                   e.printStackTrace();
                   ToasUtils.showToastMessage("网络异常,退出重试");
               }
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure shows the same toast as a malformed reply.
                super.onError(response);
                ToasUtils.showToastMessage("网络异常,退出重试");
            }
        });
    }

    /**
     *  业务类型
     * */
    private void initYwTypeView(final List<String> types, final List<Bean> list) {
        //条件选择器
        yewuOptions = new OptionsPickerView.Builder(zhizhiBanliActivity, new OptionsPickerView.OnOptionsSelectListener() {
            // options1 indexes both the picker names and list, because both came from the same
            // loop. Choosing "新办" reveals the filing checkboxes and any other type hides them.
            // Their checked state is kept either way, and next() ignores it for other types.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                ywTypeTv.setText(list.get(options1).name);
                yewuTypeId = list.get(options1).id;
                isChooseYewu = true;

                if(list.get(options1).name.equals("新办")){
                    checkParentLinear.setVisibility(VISIBLE);
                }else{
                    checkParentLinear.setVisibility(GONE);
                }
            }
        }).setTitleText("业务类型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(15)
                .build();
        // A single list makes a one-level picker, so only options1 carries meaning.
        yewuOptions.setPicker(types);

    }

    /**
     * 证件类型
     * */
    private void initZjTypeView(final List<String> types, final List<Bean> list) {
        //条件选择器
        zjOptions = new OptionsPickerView.Builder(zhizhiBanliActivity, new OptionsPickerView.OnOptionsSelectListener() {
            // Works like the business type picker: the chosen position gives the Bean's name for
            // display and its id for zjTypeId.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                zjTypeTv.setText(list.get(options1).name);
                zjTypeId = list.get(options1).id;
                isChooseZj = true;
            }
        }).setTitleText("证件类型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(15)
                .build();
        zjOptions.setPicker(types);

    }


    /**
     *  省市区选择
     * */
    private void initShenShiView(){
        //条件选择器
        cityOptions = new OptionsPickerView.Builder(zhizhiBanliActivity, new OptionsPickerView.OnOptionsSelectListener() {
            // The three indexes walk the nested province, city and area name lists in step. A
            // province name containing "市" is shown as province-area with the city level skipped.
            // An empty city name shows the province alone, and all other cases show
            // province-city-area.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                provinceName = ProviceCityObtainUtils.provinces_names.get(options1);
                cityName = ProviceCityObtainUtils.provin_citys_names.get(options1).get(options2);
                areaName = ProviceCityObtainUtils.provin_citys_areas_names.get(options1).get(options2).get(options3);

                // 城市  包含‘市’这个字
                if(provinceName.contains("市")){
                    areaTv.setText(provinceName + "-" + areaName);
                } else {
                    if(TextUtils.isEmpty(cityName)){
                        areaTv.setText(provinceName);
                    } else {
                        areaTv.setText(provinceName + "-" + cityName + "-" + areaName);
                    }
                }
                isChooseCity = true;
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(15)
                .build();
        // The region lists are loaded on demand, only if any of them is still null, so that they
        // exist before setPicker reads them.
        if(ProviceCityObtainUtils.provinces_names == null ||ProviceCityObtainUtils.provin_citys_names == null || ProviceCityObtainUtils.provin_citys_areas_names == null){
            ProviceCityObtainUtils.loadProvinceCityAreaData();
        }
        cityOptions.setPicker(ProviceCityObtainUtils.provinces_names, ProviceCityObtainUtils.provin_citys_names, ProviceCityObtainUtils.provin_citys_areas_names);
    }

    /**
     * The keyboard is closed first. Checks then run in order: business type, region, certificate
     * type, then shop name, shop address, applicant name and number. The first failure shows a
     * toast and returns, leaving the page in place. Text is trimmed first, so input made only of
     * spaces counts as empty.
     */
    private void next() {
        zhizhiBanliActivity.closeSoftware();
        if(!isChooseYewu){
            ToasUtils.showToastMessage("请选择业务类型");
            return;
        }
        if(!isChooseCity){
            ToasUtils.showToastMessage("请选择区域");
            return;
        }
        if(!isChooseZj){
            ToasUtils.showToastMessage("请选择证件类型");
            return;
        }
        shopName = shopNameEdit.getText().toString().trim();
        shopAddress = shopAddressEdit.getText().toString().trim();
        sqrName = nameEdit.getText().toString().trim();
        number = numberEdit.getText().toString().trim();
        if(TextUtils.isEmpty(shopName)){
            ToasUtils.showToastMessage("请输入商家姓名");
            return;
        }
        if(TextUtils.isEmpty(shopAddress)){
            ToasUtils.showToastMessage("请输入商家地址");
            return;
        }
        if(TextUtils.isEmpty(sqrName)){
            ToasUtils.showToastMessage("请输入申请人姓名");
            return;
        }
        if(TextUtils.isEmpty(number)){
            ToasUtils.showToastMessage("请输入证件号码");
            return;
        }
        // Applying in person means the group's first child is checked, so this relies on that
        // child being a RadioButton.
        RadioButton radio0 = (RadioButton) radioGroup.getChildAt(0);
        RadioButton childAt = (RadioButton) radioGroup.getChildAt(1);
        if(radio0.isChecked()){
            isBenrenBanli = true;
        }else{
            isBenrenBanli = false;
        }

        if(checkBoxDevice.isChecked()){
            isAutoDevice = true;
        }else{
            isAutoDevice = false;
        }
        if(checkBoxFood.isChecked()){
            isAutoFood = true;
        }else{
            isAutoFood = false;
        }
        if(checkBoxWine.isChecked()){
            isAutoWine = true;
        }else{
            isAutoWine = false;
        }
        /**  如果业务类型不是新办的话，则不需要判断备案 */
        if(!ywTypeTv.getText().toString().equals("新办")){
            isAutoDevice = false;
            isAutoFood = false;
            isAutoWine = false;
        }
        // pages[1] is cast to BanliTwoPage, so the activity's adapter must hold that page type at
        // index 1, matching the item the pager moves to.
        viewPage.setCurrentItem(1);
        BanliTwoPage twoPage = (BanliTwoPage) zhizhiBanliActivity.adapter.pages[1];
        twoPage.requestNetData();
    }



    /**
     * Gson fills id and name from the matching keys of each server item, and keys that match no
     * field are ignored.
     */
    class Bean{
        public int id;
        public String name;
    }
}
