/*
 * Shows a search screen with two rows of tags: past searches kept in shared preferences for the
 * current search type, and suggested keywords fetched from the server. A typed or tapped keyword
 * is forwarded to SearchDetailActivity. The search type read from the intent chooses which stored
 * history is read, appended to and cleared. Typed searches are added to that history before
 * leaving, while a tapped tag reuses its text without saving it. Shop searches are started for a
 * result, so a 200 result coming back closes this screen too.
 */
package com.soldavel.ysa.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.DrawableUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.id_search_flowlayout)
    TagFlowLayout mHistoryFlowLayout;
    @BindView(R.id.id_tueijin_flowlayout)
    TagFlowLayout mTueijinFlowLayout;
    @BindView(R.id.id_search_top_search_edit)
    EditText mSerachEdit;
    /**
     * Holds one TextView per tag, written by each adapter's getView at its position, so the click
     * handlers can recolour every tag. Each array is sized from its list before its adapter is
     * set.
     */
    private TextView[] mHistoryTabs;
    private TextView[] mTueijingTabs;
    /**
     * Read from the intent with a default of 0. Values 0 to 2 choose the history store; the value
     * is also sent as the type of the suggestion request and forwarded to the detail screen.
     */
    private int searchType;
    /**
     * Background colours for unselected and selected tags, loaded from resources in initView and
     * used when the tag views are built or tapped.
     */
    private int normalColor;
    private int pressColor;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        searchType = getIntent().getIntExtra("searchType", 0);
        getHistoryData();
        getTueiJingData();
    }

    @Override
    protected void initView() {
        normalColor = getResources().getColor(R.color.color1);
        pressColor = getResources().getColor(R.color.color2);
        mSerachEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search. Returning false leaves the
                // event to the default handling as well.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent();
                }
                return false;
            }
        });
    }

    /**
     * 开始搜索
     */
    private void searchContent() {
        // Hides the keyboard first. A blank or whitespace-only entry then does nothing else.
        closeSoftware();
        String keywords = mSerachEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(keywords)) {
            // History is one comma-joined string per type. An existing value gets a comma and the
            // keyword appended; otherwise the keyword becomes the value. For example, "tea" then
            // "cake" gives "tea,cake". A repeated keyword is appended again, and a type outside 0
            // to 2 saves nothing but still opens the detail screen.
            switch (searchType) {
                case 0:
                    String history = MySharePreference.getShopSearchHistory();
                    if (history != null) {
                        MySharePreference.saveShopSearchHistory(history + "," + keywords);
                    } else {
                        MySharePreference.saveShopSearchHistory(keywords);
                    }
                    break;
                case 1:
                    history = MySharePreference.getArticleSearchHistory();
                    if (history != null) {
                        MySharePreference.saveArticleSearchHistory(history + "," + keywords);
                    } else {
                        MySharePreference.saveArticleSearchHistory(keywords);
                    }
                    break;
                case 2:
                    history = MySharePreference.getRightsSearchHistory();
                    if (history != null) {
                        MySharePreference.saveRightsSearchHistory(history + "," + keywords);
                    } else {
                        MySharePreference.saveRightsSearchHistory(keywords);
                    }
                    break;
            }
            enterSearchDetailAty(keywords);
        }
    }

    /**
     * 处理历史搜索
     */
    private void getHistoryData() {
        // Stays null for a type outside 0 to 2, and in that case no history tags are built.
        String history = null;
        switch (searchType) {
            case 0:
//                商铺
                history = MySharePreference.getShopSearchHistory();
                break;
            case 1:
//                文章
                history = MySharePreference.getArticleSearchHistory();
                break;
            case 2:
//                权益
                history = MySharePreference.getRightsSearchHistory();
                break;
        }
        if (history != null) {
            // Splits the stored string back into tags in saved order, oldest first; for example,
            // "tea,cake" gives two tags. A keyword that itself contains a comma comes back as
            // separate tags.
            String[] his = history.split(",");
            List<String> list = Arrays.asList(his);
            // The array needs one slot per tag before the adapter is set, because getView writes
            // into it by position.
            mHistoryTabs = new TextView[list.size()];
            initHistoryList(list);
        }
    }

    /**
     * 获取推荐数据
     */
    private void getTueiJingData() {
        // The switch has only a default branch, so the request is sent for every type, with the
        // type as a parameter. Tagging with this activity groups the request under it in OkGo.
        switch (searchType) {
            default:
                PostRequest request = OkGo.<String>post(Urls.URL_TUEIJIN)
                        .tag(this)
                        .params("type", searchType);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            // Suggestion tags are built only for a success code with a non-empty
                            // "data" array of strings. Any other reply, a JSON failure or a
                            // network error leaves the row empty.
                            if (code == Constant.RESULT_SUCCESS_CODE) {
                                JSONArray arrayData = jsonObject.getJSONArray("data");
                                if (arrayData != null && arrayData.length() > 0) {
                                    List<String> list = new ArrayList<>();
                                    for (int i = 0; i < arrayData.length(); i++) {
                                        list.add(arrayData.getString(i));
                                    }
                                    mTueijingTabs = new TextView[list.size()];
                                    initTueijinList(list);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
        }
    }

    /**
     * Every history tag starts grey on a normalColor rounded background. A tap turns only that tag
     * white on pressColor, resets all the others, and searches its text directly without adding it
     * to the history.
     */
    private void initHistoryList(List<String> categoryList) {
        mHistoryFlowLayout.setAdapter(new TagAdapter<String>(categoryList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(SearchActivity.this);
                tv.setClickable(true);
                tv.setGravity(Gravity.CENTER);
                tv.setText(s);
                tv.setTextSize(11);
                // Sets padding of 8dp by 3dp and a 10dp corner radius, all converted to pixels by
                // UIUtils.dp2px.
                tv.setPadding(UIUtils.dp2px(8), UIUtils.dp2px(3), UIUtils.dp2px(8), UIUtils.dp2px(3));
                tv.setTextColor(Color.GRAY);
                GradientDrawable normalShape = DrawableUtils.getGadientDrawabe(normalColor, UIUtils.dp2px(10));
                tv.setBackgroundDrawable(normalShape);
                mHistoryTabs[position] = tv;
                return tv;
            }
        });
        mHistoryFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                for (int i = 0; i < mHistoryTabs.length; i++) {
                    TextView tv = mHistoryTabs[i];
                    if (position == i) {
                        tv.setTextColor(Color.WHITE);
                        GradientDrawable pressShape = DrawableUtils.getGadientDrawabe(pressColor, UIUtils.dp2px(10));
                        tv.setBackgroundDrawable(pressShape);
                    } else {
                        tv.setTextColor(Color.GRAY);
                        GradientDrawable normalShape = DrawableUtils.getGadientDrawabe(normalColor, UIUtils.dp2px(10));
                        tv.setBackgroundDrawable(normalShape);
                    }
                }
                TextView tv = mHistoryTabs[position];
                String keywords = tv.getText().toString();
                enterSearchDetailAty(keywords);
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
    }

    /**
     * Uses the same tag look and tap behaviour as the history row, but over the server suggestions
     * and mTueijingTabs.
     */
    private void initTueijinList(List<String> list) {
        mTueijinFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(SearchActivity.this);
                tv.setClickable(true);
                tv.setGravity(Gravity.CENTER);
                tv.setText(s);
                tv.setTextSize(11);
                tv.setPadding(UIUtils.dp2px(8), UIUtils.dp2px(3), UIUtils.dp2px(8), UIUtils.dp2px(3));
                tv.setTextColor(Color.GRAY);
                GradientDrawable normalShape = DrawableUtils.getGadientDrawabe(normalColor, UIUtils.dp2px(10));
                tv.setBackgroundDrawable(normalShape);
                mTueijingTabs[position] = tv;
                return tv;
            }
        });
        mTueijinFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                for (int i = 0; i < mTueijingTabs.length; i++) {
                    TextView tv = mTueijingTabs[i];
                    if (position == i) {
                        tv.setTextColor(Color.WHITE);
                        GradientDrawable pressShape = DrawableUtils.getGadientDrawabe(pressColor, UIUtils.dp2px(10));
                        tv.setBackgroundDrawable(pressShape);
                    } else {
                        tv.setTextColor(Color.GRAY);
                        GradientDrawable normalShape = DrawableUtils.getGadientDrawabe(normalColor, UIUtils.dp2px(10));
                        tv.setBackgroundDrawable(normalShape);
                    }
                }
                TextView tv = mTueijingTabs[position];
                String keywords = tv.getText().toString();
                enterSearchDetailAty(keywords);
                return true;
            }
        });
    }

    /**
     * Clears the history row on screen and stores null for the current type's history. For a type
     * outside 0 to 2, only the screen is cleared.
     */
    @OnClick(R.id.id_search_delete)
    void click(View view) {
//        删除历史纪录
        if (mHistoryFlowLayout != null) {
            mHistoryFlowLayout.removeAllViews();
            switch (searchType) {
                case 0:
//                商铺
                    MySharePreference.saveShopSearchHistory(null);
                    break;
                case 1:
//                文章
                    MySharePreference.saveArticleSearchHistory(null);
                    break;
                case 2:
//                权益
                    MySharePreference.saveRightsSearchHistory(null);
                    break;
            }
        }
    }

    /**
     * 返回
     */
    @Override
    public void finish() {
        // Every call to finish plays the slide-down exit animation, including the one in
        // onActivityResult.
        super.finish();
        overridePendingTransition(R.anim.translate_none, R.anim.translate_between_to_down);
    }

    /**
     * 搜索详情界面
     */
    private void enterSearchDetailAty(String keywords) {
        // Passes the search type and keyword under the extra names that SearchDetailActivity
        // reads.
        Intent intent = new Intent(this, SearchDetailActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("keywords", keywords);
        // Only shop searches expect a result, using request code 100, which onActivityResult
        // checks.
        if (searchType == 0) {
            startActivityForResult(intent, 100);
        } else {
            startActivity(intent);
        }
        // Slides the detail screen up from below while this screen stays still.
        overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns result 200 on request 100 after a shop detail screen has
        // returned 200 to it. This screen then closes too, so the whole chain unwinds.
        if (requestCode == 100 && resultCode == 200) {
            finish();
        }
    }
}
