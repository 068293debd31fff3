/*
 * Shows a paged list of items fetched from a server, with pull-down refresh and pull-up load-more.
 * Each pull sets isPullRefresh and calls requestNetData, which advances the page counter and posts
 * the request. The response is parsed into QualityItem objects and handed to updateUI, which
 * creates the adapter on the first data and otherwise lets it replace or append according to
 * isPullRefresh. Tapping a row opens WebViewActivity with that item's id.
 */
package com.soldavel.ysa.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.rights.QualityItem;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExposureActivity extends BaseActivity {

    @BindView(R.id.id_exposure_ptr)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.id_exposure_listview)
    ListView listView;
    private MyListAdapter adapter;

    /**
     * Last page number sent; 0 means nothing has been requested yet, so the first request asks for
     * page 1.
     */
    private int page = 0;
    /**
     * Set by the pull handler before each request and read later by the adapter's addData to
     * choose between replacing and appending; the initial request leaves it false.
     */
    private boolean isPullRefresh;
    private int currentPage = 0;
    private int pageSize = 10;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_exposure;
    }

    @Override
    protected void initData() {
        requestNetData();
    }


    @Override
    protected void initView() {
        ptrClassicFrameLayout.setLastUpdateTimeHeaderRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                isPullRefresh = false;
                requestNetData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isPullRefresh = true;
                // Reset so the increment in requestNetData sends page 1 again.
                page = 0;
                requestNetData();
            }
        });
    }

    private void requestNetData() {
        // remember the previous page so a failed request can roll back
        currentPage = page;
        // Example: after two successful loads page is 2; a load-more sends 3, and if that fails
        // onError puts page back to 2 so the next pull retries 3.
        page += 1;

        OkGo.<String>post(Urls.URL_EXPOSURE)
                .tag(this)
                .params("page", page)
                .params("pagesize", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        parasJson(response.body().toString());
                        // Runs after parsing whether or not items arrived, so the header or footer
                        // always stops spinning on success.
                        ptrClassicFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        page = currentPage;
                        ptrClassicFrameLayout.refreshComplete();
                    }
                });

    }

    private void parasJson(String jsonStr) {

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            int code = jsonObject.getInt("code");
            // Any other code shows the server's msg text and leaves the list untouched.
            if (code == Constant.RESULT_SUCCESS_CODE) {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                if (dataObj != null) {
                    JSONArray arrayList = dataObj.getJSONArray("list");
                    // An empty list adds nothing; the toast check sees the layout still refreshing
                    // because refreshComplete only runs after this parsing returns.
                    if (arrayList != null && arrayList.length() > 0) {
                        List<QualityItem> list = new ArrayList<>();
                        Gson gson = new Gson();
                        for (int i = 0; i < arrayList.length(); i++) {
                            String beanJsonStr = arrayList.getString(i);
                            // Each array element is turned back into a JSON string and mapped by
                            // Gson onto QualityItem's fields.
                            QualityItem qualityItem = gson.fromJson(beanJsonStr, QualityItem.class);
                            list.add(qualityItem);
                        }
                        updateUI(list);

                    } else {
                        if (ptrClassicFrameLayout.isRefreshing()) {
                            ToasUtils.showToastMessage("没有更多数据啦");
                        }
                    }
                }
            } else {
                ToasUtils.showToastMessage(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateUI(List<QualityItem> list) {
        // The first non-empty page creates the adapter and the row click listener; every later
        // page goes through addData.
        if (adapter == null) {
            adapter = new MyListAdapter(this, list);
            listView.setAdapter(adapter);
            listView.setDivider(null);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    QualityItem bean = adapter.getItem(position);
                    startAty(bean.id);
                }
            });
        } else {
            adapter.addData(list);
        }
    }

    private void startAty(int id) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "维权曝光");
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * The first list passed in becomes the backing list, so load-more appends modify that same
     * list object.
     */
    class MyListAdapter extends BaseAdapter {

        private List<QualityItem> list;
        private LayoutInflater inflater;
        private Context context;

        public MyListAdapter(Context context, List<QualityItem> list) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.list = list;
        }

        @Override
        public int getCount() {

            return list == null ? 0 : list.size();
        }

        /**
         * Replaces the backing list on a pull-down refresh and appends on load-more, then redraws.
         * Example: with 10 rows shown, a load-more returning 10 gives 20 rows, and a refresh
         * returning 10 gives 10 rows again.
         */
        public void addData(List<QualityItem> list) {
            if (isPullRefresh) {
                this.list = list;
            } else {
                this.list.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public QualityItem getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated and given a ViewHolder tag only when convertView is null; recycled
            // rows reuse the cached holder and skip the findViewById calls.
            ViewHolder vh = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_rights_zzpj, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            QualityItem data = list.get(position);

            // Glide shows the placeholder while loading and the same image if loading fails.
            Glide.with(context)
                    .load(data.img)
                    .placeholder(R.mipmap.two_iv)
                    .error(R.mipmap.two_iv).into(vh.logo);
            vh.nameTv.setText(data.title);
            vh.timeTv.setText(UIUtils.timedate(String.valueOf(data.create_time)));
            vh.descTv.setText(data.description);

            return convertView;
        }

        class ViewHolder {
            CircleImageView logo;
            TextView nameTv;
            TextView timeTv;
            TextView descTv;

            public ViewHolder(View view) {
                logo = ((CircleImageView) view.findViewById(R.id.id_tab_rights_zzpj_logo));
                nameTv = ((TextView) view.findViewById(R.id.id_tab_rights_zzpj_title));
                timeTv = ((TextView) view.findViewById(R.id.id_tab_rights_zzpj_time));
                descTv = ((TextView) view.findViewById(R.id.id_tab_rights_zzpj_jinjie));
            }
        }
    }


}
