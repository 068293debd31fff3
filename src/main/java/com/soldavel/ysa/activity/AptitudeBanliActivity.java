/*
 * Serves as a menu screen: it fetches a list of titled items shown in a scrolling marquee, and
 * routes taps on its tiles to other screens. initData calls requestGonggao, which parses each
 * array element into a GongaoBean and hands the titles and beans to updatePmd; tapping a marquee
 * item opens WebViewActivity on that item's detail URL. click dispatches on the view id, sending
 * three tiles to ZhizhiBanliActivity with a document_type after a login check, three others to
 * CommonQuestionActivity with a type, and the last three to a phone call, FileDownloadActivity or
 * MyBanLiActivity. Logged-out users get the dialog from login instead of the gated screens.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.SimpleMF;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AptitudeBanliActivity extends BaseActivity {
    @BindView(R.id.id_banli_marqueeView)
    MarqueeView marqueeView;
    @Override
    protected int setContentViewId() {
        return R.layout.activity_aptitude_banli;
    }

    @Override
    protected void statueBar() {
        // Status bar takes the zzbl_color resource with alpha 0.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.zzbl_color), 0);
    }

    @Override
    protected void initView() {
        // On API 23 and later this clears all system UI visibility flags on the decor view, since
        // SYSTEM_UI_FLAG_VISIBLE is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
    private void requestGonggao() {
        OkGo.<String>post(Urls.URL_ZHIZHIBANLI_GG)//
                .tag(AptitudeBanliActivity.this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == Constant.RESULT_SUCCESS_CODE){
                                JSONArray arrayData = jsonObject.getJSONArray("data");
                                // Only a success code with a non-empty data array updates the
                                // marquee; anything else, or malformed JSON, leaves it as it was.
                                if (arrayData != null&&arrayData.length()>0){
                                    Gson gson = new Gson();
                                    List<String> list = new ArrayList<>();
                                    List<GongaoBean> gongaoBeanList = new ArrayList<>();
                                    // Each element is read back as a string and parsed by Gson;
                                    // titles and beans are added in the same order, so index i in
                                    // one list matches index i in the other.
                                    for (int i = 0; i < arrayData.length(); i++) {
                                        String s = arrayData.getString(i);
                                        GongaoBean gongaoBean = gson.fromJson(s, GongaoBean.class);
                                        list.add(gongaoBean.title);
                                        gongaoBeanList.add(gongaoBean);
                                    }
                                    updatePmd(list,gongaoBeanList);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a string marquee over the titles and starts it flipping; the click listener is
     * attached to the factory after it has been set on the view.
     */
    private void updatePmd(List<String> list,final List<GongaoBean> gongaoBeanList) {
        SimpleMF<String> marqueeFactory = new SimpleMF<>(this);
        marqueeFactory.setData(list);
        marqueeView.setMarqueeFactory(marqueeFactory);
        marqueeView.startFlipping();

        marqueeFactory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<TextView,String>() {
            @Override
            public void onItemClickListener(MarqueeFactory.ViewHolder<TextView, String> viewHolder) {
                // viewHolder.position indexes gongaoBeanList, relying on the matching order built
                // in requestGonggao.
                GongaoBean gongaoBean = gongaoBeanList.get(viewHolder.position);
                Intent intent = new Intent(AptitudeBanliActivity.this,WebViewActivity.class);
                intent.putExtra("title","公告详情");
                // id and type are appended as query text; for example id 5 and type 2 give
                // URL_GG_DETAIL followed by id=5&type=2, so URL_GG_DETAIL has to end where a query
                // parameter can start.
                intent.putExtra("url",Urls.URL_GG_DETAIL+"id="+gongaoBean.id+"&type="+gongaoBean.type);
                startActivity(intent);
            }
        });
    }

    /**
     * Gson target for one array element; only title, id and type are read, and other JSON keys are
     * ignored.
     */
    class GongaoBean{
        public String title;
        public int id;
        public int type;
    }

    @Override
    protected void initData() {
        requestGonggao();
    }

    @OnClick({R.id.zzbl_l1, R.id.zzbl_l2, R.id.zzbl_l3, R.id.id_lxpt_ll, R.id.id_blfw_ll,
            R.id.id_down_ll,R.id.id_question_ll,R.id.id_xgzc_ll,R.id.id_mybl_ll})
    void click(View view){
        // Each case either starts its screen or, for the gated tiles, shows the login dialog
        // instead.
        Intent intent = null;
        switch (view.getId()){
            case R.id.zzbl_l1:
                // The three ZhizhiBanliActivity tiles differ only in title and document_type (1,
                // 2, 3); a logged-out tap shows the login dialog and returns without building an
                // Intent.
                if (MySharePreference.getCurrentLoginState() == Constant.STATE_UN_LOING){
                    login();
                    return;
                }
                intent = new Intent(this, ZhizhiBanliActivity.class);
                intent.putExtra("title", "企业营业执照");
                intent.putExtra("document_type", 1);
                startActivity(intent);
                break;
            case R.id.zzbl_l2:
                if (MySharePreference.getCurrentLoginState() == Constant.STATE_UN_LOING){
                    login();
                    return;
                }
                intent = new Intent(this, ZhizhiBanliActivity.class);
                intent.putExtra("title", "食品经营许可证");
                intent.putExtra("document_type", 2);
                startActivity(intent);
                break;
            case R.id.zzbl_l3:
                if (MySharePreference.getCurrentLoginState() == Constant.STATE_UN_LOING){
                    login();
                    return;
                }
                intent = new Intent(this, ZhizhiBanliActivity.class);
                intent.putExtra("title", "食品生产许可证");
                intent.putExtra("document_type", 3);
                startActivity(intent);
                break;
            // Also login-gated, but opened through startAty with no extras.
            case R.id.id_mybl_ll:
                if (MySharePreference.getCurrentLoginState()==Constant.STATE_UN_LOING){
                    login();
                }else {
                    startAty(MyBanLiActivity.class);
                }
                break;
            case R.id.id_lxpt_ll:
                // Dials Constant.TEL_XLPT through CallPhoneUtils; no login is needed.
                CallPhoneUtils.callPhone(this, Constant.TEL_XLPT);
                break;
            // The three CommonQuestionActivity tiles pass type 2 for this one, 1 for id_blfw_ll
            // and 3 for id_xgzc_ll.
            case R.id.id_question_ll:
                intent = new Intent(this,CommonQuestionActivity.class);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.id_blfw_ll:
                intent = new Intent(this,CommonQuestionActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.id_xgzc_ll:
                intent = new Intent(this,CommonQuestionActivity.class);
                intent.putExtra("type",3);
                startActivity(intent);
                break;
            case R.id.id_down_ll:
                startAty(FileDownloadActivity.class);
                break;
        }
    }

    private void login() {
        // Dialog with a cancel button and one other button; setCancelable(true) lets it be
        // dismissed without choosing either.
        new AlertView("提示", "请先登录", "取消",new String[]{"登录"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onItemClick(Object o,int position) {
                // Position 0 is the only entry of the others array, the login button; any other
                // position does nothing here.
                if (position == 0){
                    Intent intent = new Intent(AptitudeBanliActivity.this,LoginActivity.class);
                    startActivity(intent);
                    // Custom enter and exit animations replace the default transition into
                    // LoginActivity.
                    AptitudeBanliActivity.this.overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                }
            }
        }).setCancelable(true).show();
    }
}
