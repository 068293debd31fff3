/*
 * Lists downloadable files for one document type on a refreshable list page. addParams and
 * requestNetURL supply the document_type parameter and the list URL. parasJson turns a response's
 * data.list into FileBean objects, and updateUi shows them. Tapping an item opens its file_url
 * with ACTION_VIEW.
 */
package com.soldavel.ysa.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseRefreshListPage;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.utils.CommonAdapter;
import com.soldavel.ysa.utils.CommonViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附件下载：一种证照（position 0 企业营业执照，1 食品营业许可证，2 食品生产许可证）可下载的资料列表，
 * 点击条目打开（下载）该文件
 */
public class FileDownPage extends BaseRefreshListPage {
    private Context mContext;
    private int documentType;// 证照类型 1/2/3
    private MyListAdapter adapter;

    public FileDownPage(Context context, int position) {
        super(context);
        this.mContext = context;
        // Page position 0, 1, 2 maps to document_type 1, 2, 3.
        this.documentType = position + 1;
    }

    @Override
    protected void addParams(PostRequest<String> stringPostRequest) {
        stringPostRequest.params("document_type", documentType);
    }

    @Override
    protected String requestNetURL() {
        return Urls.URL_FILE_DOWNLOAD_LIST;
    }

    @Override
    protected void parasJson(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Items are read from data.list; a missing key raises JSONException, which is only
            // logged.
            JSONArray arrayList = jsonObject.getJSONObject("data").getJSONArray("list");
            // An empty list is passed on only during a refresh, so a refresh can show no items
            // while an empty load-more page changes nothing.
            if (arrayList != null && (arrayList.length() > 0 || isRefreshStatus)) {
                Gson gson = new Gson();
                List<FileBean> list = new ArrayList<>();
                for (int i = 0; i < arrayList.length(); i++) {
                    // Gson maps each element's JSON text onto FileBean fields by matching names.
                    FileBean fileBean = gson.fromJson(arrayList.getString(i), FileBean.class);
                    list.add(fileBean);
                }
                updateUi(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateUi(List<FileBean> list) {
        // The first data creates the adapter and the click listener once, whether or not it is a
        // refresh; later data goes to refreshData or addData.
        if (adapter == null) {
            listView.setAdapter(adapter = new MyListAdapter(mContext, list, R.layout.item_file_down));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //交给浏览器下载
                    FileBean fileBean = adapter.getItem(position);
                    // The URL is handed to whichever app handles ACTION_VIEW for it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileBean.file_url));
                    mContext.startActivity(intent);
                }
            });
        } else {
            if (isRefreshStatus) {
                adapter.refreshData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    class MyListAdapter extends CommonAdapter<FileBean> {

        public MyListAdapter(Context context, List<FileBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonViewHolder holder, FileBean fileBean) {
            holder.setTvText(R.id.id_file_down_title, fileBean.title);
        }
    }

    class FileBean {
        public int id;
        public String title;
        public String file_url;// 文件的完整地址
    }
}
