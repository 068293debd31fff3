/*
 * Shows suppliers in a list with name, address and a horizontal strip of photos. In edit mode it
 * also shows delete, edit and call actions. getView reuses ViewHolders, and each holder remembers
 * the supplier it last bound, so its one click listener always acts on the row's current supplier.
 * A delete first asks for confirmation in an AlertView, then posts the supplier id with the shop
 * user's uid and token. On a success reported by JsonUtils, the supplier is removed from the list.
 * An edit starts AddSupplierActivity for a result with request code 1 and the supplier attached,
 * so the host Activity receives the outcome.
 */
package com.soldavel.ysa.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.AddSupplierActivity;
import com.soldavel.ysa.bean.suplier.SupplierBean;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.MyTextView;
import com.soldavel.ysa.utils.CallPhoneUtils;
import com.soldavel.ysa.utils.JsonUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class MySupplierListAdapter extends BaseAdapter {
    /**
     * Kept as an Activity rather than a Context, because startActivityForResult is called on it.
     */
    public Activity mContext;
    public List<SupplierBean> list;
    /**
     * Fixed at construction and read only when a holder is created, so it applies to every row
     * alike.
     */
    private boolean isEdit;
    private LayoutInflater inflater;

    public MySupplierListAdapter(Activity context, List<SupplierBean> list,boolean isEdit) {
        this.mContext = context;
        this.list = list;
        this.isEdit = isEdit;
        inflater = LayoutInflater.from(context);
    }

    public void addData(List<SupplierBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The argument must be a different list object from the held one. Clearing comes first, so
     * passing the held list itself would leave it empty.
     */
    public void refreshAllData(List<SupplierBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // There is no null guard here, so the list given to the constructor must be non-null.
        return list.size();
    }

    @Override
    public SupplierBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_supplier, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        SupplierBean data = list.get(i);
        viewHolder.bindData(data);
        return view;
    }

    /**
     * The holder is its own click listener, registered once in the constructor. It reads data when
     * the click happens, not when the row was created.
     */
    class ViewHolder implements View.OnClickListener {

        TextView supplierNameTv, addressTv;
        ImageView closeIv;
        HorizontalScrollView horizontalScrollView;
        MyTextView editTv, callTv;

        /**
         * The supplier most recently bound to this row, replaced on every bindData.
         */
        SupplierBean data;

        public ViewHolder(View v) {
            supplierNameTv = v.findViewById(R.id.id_supplier_name);
            addressTv = v.findViewById(R.id.id_supplier_address);
            closeIv = v.findViewById(R.id.id_item_supplier_close_iv);
            horizontalScrollView = v.findViewById(R.id.id_supplier_horizintalsc);
            editTv = v.findViewById(R.id.id_supplier_edit_tv);
            callTv = v.findViewById(R.id.id_supplier_call_tv);

            closeIv.setOnClickListener(this);
            editTv.setOnClickListener(this);
            callTv.setOnClickListener(this);

            // Outside edit mode all three action views are hidden, so no delete, edit or call can
            // start from the row.
            if (!isEdit){
                closeIv.setVisibility(View.GONE);
                editTv.setVisibility(View.GONE);
                callTv.setVisibility(View.GONE);
            }
        }

        public void bindData(SupplierBean data) {
            this.data = data;
            supplierNameTv.setText(data.name);
            addressTv.setText(data.address);

            // The photo strip is rebuilt on every bind: a new horizontal LinearLayout gets one
            // inflated thumbnail per image name. Each thumbnail loads URL_UPLOAD_IMAGES plus that
            // name, with a left margin of dp2px(3). For example, three names give three
            // thumbnails, each 3dp from its left neighbour.
            List<String> imgs = data.imgs;
            if (imgs != null && imgs.size() > 0) {
                horizontalScrollView.setVisibility(View.VISIBLE);
                LinearLayout linearLayout = new LinearLayout(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = UIUtils.dp2px(3);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < imgs.size(); i++) {

                    View itemView = inflater.inflate(R.layout.item_img, null);
                    ImageView imageView = itemView.findViewById(R.id.id_item_img);
                    Glide.with(mContext).load(Urls.URL_UPLOAD_IMAGES + imgs.get(i)).placeholder(R.mipmap.two_iv).centerCrop().error(R.mipmap.two_iv).into(imageView);
                    linearLayout.addView(itemView, params);
                }

                // A HorizontalScrollView may host only one direct child. The strip left by a
                // recycled row must be removed before the new one is added, or addView throws.
                horizontalScrollView.removeAllViews();
                horizontalScrollView.addView(linearLayout);

            }else {
                // With a null or empty image list the strip is hidden. Any strip from a previous
                // bind stays attached but is not shown.
                horizontalScrollView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.id_item_supplier_close_iv://删除
                    // Deleting goes through a confirmation dialog first; the request is only sent
                    // from the dialog's confirm button.
                    showDeleteAlert(data.id, data);
                    break;
                case R.id.id_supplier_edit_tv://编辑
                    Intent editIntent = new Intent(mContext, AddSupplierActivity.class);
                    editIntent.putExtra("isEdit", true);
                    editIntent.putExtra("SupplierBean", data);
                    // Request code 1 is what the host Activity's onActivityResult receives when
                    // the edit screen returns.
                    mContext.startActivityForResult(editIntent, 1);
                    break;
                case R.id.id_supplier_call_tv://呼叫
                    CallPhoneUtils.callPhone(mContext, data.mobile);
                    break;
            }

        }
    }

    /**
     * Unlike the comment adapter, this sends without a connectivity check. A network failure
     * surfaces through onError instead.
     */
    private void deleteSupplier(int id, SupplierBean data) {
        OkGo.<String>post(Urls.URL_DEL_SUPPLIER)
                .tag(this)
                .params("id", id, true)
                .params("uid", MySharePreference.getShopUser().uid, true)
                .params("token", MySharePreference.getShopUser().token, true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // body() already returns a String, so toString yields the same text.
                        JsonUtils.parasJson(response.body().toString(), mContext, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String jsonStr) {
                                // Removing by object keeps the right supplier gone even if the
                                // list changed while the request was in flight.
                                list.remove(data);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void resultCodeFalse() {

                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only an error toast is shown; the supplier stays in the list.
                        Toasty.error(mContext, "删除失败，请检查您的网络连接").show();
                    }
                });
    }

    private void showDeleteAlert(int id, final SupplierBean data) {
        // The "others" array holds a single button, so position 0 is that confirm button. Cancel
        // and outside taps never reach the delete call.
        AlertView mAlertView = new AlertView("提示", "确定要删除" + data.name + "吗?", "取消", new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {//确定
                    deleteSupplier(id, data);
                }
            }
        }).setCancelable(true);

        mAlertView.show();
    }

}
