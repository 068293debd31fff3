/*
 * Shows one of three informational lists, chosen by the "type" extra. initView picks the title and
 * the endpoint, then initData posts to that endpoint and turns each element of the reply's "data"
 * array into a Question. The list goes to MyListAdapter, which fills each row's title and content.
 * url is the only state the two steps share, so initView must run before initData. A network error
 * shows a no-network toast, while a false result code or malformed JSON leaves the list as it was.
 */
package com.soldavel.ysa.activity;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.CommonAdapter;
import com.soldavel.ysa.utils.CommonViewHolder;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.ToasUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 证照办理说明：type 1 办理范围，2 常见问题，3 相关政策
 */
public class CommonQuestionActivity extends BaseActivity {

    @BindView(R.id.id_top_view_title)
    TextView mTitleTv;
    @BindView(R.id.id_cq_listview)
    ListView listView;

    /**
     * Endpoint chosen in initView; it stays null if type is outside 1 to 3.
     */
    private String url;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_common_question;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 2, the common-questions list; a value outside 1 to 3 matches
        // no case and leaves both the title and url untouched.
        switch (getIntent().getIntExtra("type", 2)) {
            case 1:
                mTitleTv.setText("办理范围");
                url = Urls.URL_BANLI_FANWEI;
                break;
            case 2:
                mTitleTv.setText("常见问题");
                url = Urls.URL_COMMON_QUESTION;
                break;
            case 3:
                mTitleTv.setText("相关政策");
                url = Urls.URL_XGZX;
                break;
        }
    }

    @Override
    protected void initData() {
        // The request is tagged with the activity. The reply body is handed to JsonUtils, which
        // calls back resultCodeTrue or resultCodeFalse.
        OkGo.<String>post(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), CommonQuestionActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                try {
                                    // Expects an object whose "data" is an array; a missing key
                                    // throws JSONException, and then nothing is shown.
                                    JSONArray arrayData = new JSONObject(jsonStr).getJSONArray("data");
                                    Gson gson = new Gson();
                                    List<Question> list = new ArrayList<>();
                                    for (int i = 0; i < arrayData.length(); i++) {
                                        // getString returns each element as JSON text, which Gson
                                        // maps by field name onto Question; for example
                                        // {"id":3,"title":"A","content":"B"} gives id 3, title A
                                        // and content B.
                                        list.add(gson.fromJson(arrayData.getString(i), Question.class));
                                    }
                                    // Each successful load builds a new adapter that replaces the
                                    // previous one.
                                    listView.setAdapter(new MyListAdapter(CommonQuestionActivity.this, list, R.layout.item_common_question));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void resultCodeFalse() {
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToasUtils.showToastMessage(getResources().getString(R.string.string_no_network));
                    }
                });
    }

    class MyListAdapter extends CommonAdapter<Question> {

        public MyListAdapter(Context context, List<Question> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonViewHolder holder, Question question) {
            // setTvText returns the holder, so both texts of one row are set in a single chain.
            holder.setTvText(R.id.id_cq_item_title, question.title)
                    .setTvText(R.id.id_cq_item_content, question.content);
        }
    }

    /**
     * Gson fills these fields by name from each array element; keys absent from the reply leave 0
     * or null.
     */
    class Question {
        public int id;
        public String title;
        public String content;
    }
}
