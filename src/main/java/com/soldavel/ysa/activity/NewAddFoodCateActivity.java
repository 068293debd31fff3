/*
 * Shows a shop's dish categories in a list and lets the user add, rename and delete them through
 * POST requests made with OkGo. requestNetData loads the categories for the stored shop id and
 * hands them to updateUi, which builds the adapter, the row listeners and an add footer once. A
 * tap on a row opens the edit dialog, a long press asks to delete, and the footer opens the add
 * dialog. Each successful server reply updates the adapter's list in place instead of reloading
 * it. The row that was tapped is kept in two fields, which editFoodCate reads later.
 */
package com.soldavel.ysa.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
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
import com.soldavel.ysa.utils.AlertViewUtils;
import com.soldavel.ysa.utils.JsonUtils;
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

public class NewAddFoodCateActivity extends BaseActivity {


    @BindView(R.id.id_add_food_cate_lv)
    ListView listView;
    private AlertView mAddAlertViewExt;
    private AlertView mEditAlertViewExt;
    private EditText addEdit;
    private EditText editEdit;
    private MyListAdapter adapter;

    /**
     * Set when a row is tapped and read by editFoodCate after the edit dialog is confirmed, so
     * they always refer to the most recently tapped row.
     */
    private int selectItem_cateId;
    private int selectItemPosition;

    private InputMethodManager imm;
    /**
     * A long press that returns false still lets the normal click fire afterwards; this flag makes
     * that follow-up click skip the edit dialog and is then reset.
     */
    private boolean isItemLongClick;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_new_add_food_cate;
    }

    @Override
    protected void initData() {
        // The dialogs and their EditTexts are built before the list loads, so they exist before
        // any row or footer listener can open them.
        initAlert();
        requestNetData();

    }


    private void initAlert() {
        // Kept as a field because the focus listeners of both dialog inputs query it.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mAddAlertViewExt = new AlertView("", "添加分类", "取消", null, new String[]{"添加"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                closeSoftware();
                // Only the confirm button sends a request; a name that is empty after trimming
                // shows a toast and nothing is sent.
                if (position != AlertView.CANCELPOSITION) {
                    String name = addEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToasUtils.showToastMessage("输入不能为空");
                    } else {
                        addFoodCate(name);
                    }
                }
            }


        });

        ViewGroup addView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        addEdit = (EditText) addView.findViewById(R.id.etName);
        addEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();
                // The dialog is raised by a 120 bottom margin only while the input method is
                // active and this field has focus; otherwise the margin goes back to 0.
                mAddAlertViewExt.setMarginBottom(isOpen && hasFocus ? 120 : 0);
            }
        });
        mAddAlertViewExt.addExtView(addView);
        mAddAlertViewExt.setCancelable(true);

//编辑框AlertView
        mEditAlertViewExt = new AlertView("", "编辑分类", "取消", null, new String[]{"保存"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                closeSoftware();
                if (position != AlertView.CANCELPOSITION) {
                    String name = editEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToasUtils.showToastMessage("输入不能为空");
                    } else {
                        editFoodCate(name);
                    }
                }
            }


        });

        // The same form layout is inflated a second time, so the edit dialog gets its own
        // EditText, separate from addEdit.
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        editEdit = (EditText) extView.findViewById(R.id.etName);
        editEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();
                mEditAlertViewExt.setMarginBottom(isOpen && hasFocus ? 120 : 0);
            }
        });
        mEditAlertViewExt.addExtView(extView);
        mEditAlertViewExt.setCancelable(true);
    }

    /**
     * 获取菜品类型
     */
    private void requestNetData() {

        // The request is tagged with the activity, so OkGo can look it up by that tag.
        PostRequest request = OkGo.post(Urls.URL_EDIT_FOOD_CATE_LIST).tag(this);
        request.params("shop_id", MySharePreference.getShopUser().id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    // Any other code shows the server's msg text as a toast.
                    if (code == Constant.RESULT_SUCCESS_CODE) {
                        JSONArray arrayData = jsonObject.getJSONArray("data");
                        if (arrayData != null) {
                            List<Cate> list = new ArrayList<>();
                            // Each array entry must have id, name and num, or getInt/getString
                            // throws and the whole list is dropped.
                            for (int i = 0; i < arrayData.length(); i++) {
                                JSONObject cateObj = arrayData.getJSONObject(i);
                                int id = cateObj.getInt("id");
                                String name = cateObj.getString("name");
                                int num = cateObj.getInt("num");
                                Cate cate = new Cate(id, name, num);
                                list.add(cate);
                            }
                            updateUi(list);

                        }
                    } else {
                        ToasUtils.showToastMessage(jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    // A parse error is only logged; the list on screen stays as it was.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToasUtils.showToastMessage("网络请求失败,请重试");
            }
        });

    }


    private void updateUi(List<Cate> list) {
        // Only the first call does anything: it wraps the given list in the adapter and wires the
        // listeners, and later calls ignore their argument.
        if (adapter == null) {

            adapter = new MyListAdapter(NewAddFoodCateActivity.this, list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!isItemLongClick) {
                        //弹出窗口编辑框
                        Cate cate = adapter.getItem(position);
                        selectItem_cateId = cate.id;
                        // The position is stored together with the id, so that after a successful
                        // rename the same list entry can be changed without searching.
                        selectItemPosition = position;
                        editEdit.setText(cate.name);
                        mEditAlertViewExt.show();
                    }
                    isItemLongClick = false;

                }
            });

            //长按
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    final Cate cate = adapter.getItem(position);
                    isItemLongClick = true;
                    // Deleting waits for the confirmation callback; cate and position are captured
                    // at the time of the long press.
                    AlertViewUtils.show(null, "确定要删除【" + cate.name + "】分类吗?", null, null, NewAddFoodCateActivity.this, new AlertViewUtils.ItemClickListener() {
                        @Override
                        public void okClick() {
                            deleteFoodCate(cate.id, position);
                        }
                    });
                    // Returning false leaves the event unconsumed, which is why the click listener
                    // also fires and needs the flag.
                    return false;
                }
            });
            //添加布局
            View footView = LayoutInflater.from(this).inflate(R.layout.add_food_cate_item, null);
            // The footer is added with isSelectable false, so tapping it does not reach the row
            // click listener; its inner layout has its own click handler instead.
            listView.addFooterView(footView, null, false);
            View addLinearlayout = footView.findViewById(R.id.id_add_food_cate_ll);
            addLinearlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //弹出窗口编辑框
                    addEdit.setText(null);
                    // The input was cleared just before showing the dialog, so a name typed
                    // earlier does not appear again.
                    mAddAlertViewExt.show();
                }
            });

        }


    }

    /**
     * The position is the row index at the time of the long press and is used to remove the entry
     * once the server confirms.
     */
    private void deleteFoodCate(int foodCateId, final int position) {
        PostRequest request = OkGo.post(Urls.URL_FOOD_CATE_DEL).tag(this);
        request.params("id", foodCateId);
        request.params("uid", MySharePreference.getShopUser().uid);
        request.params("token", MySharePreference.getShopUser().token);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), NewAddFoodCateActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String jsonStr) {
                        // Only on the success callback is the local row removed, by index,
                        // followed by a redraw.
                        adapter.list.remove(position);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void resultCodeFalse() {

                    }
                });


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToasUtils.showToastMessage("删除失败,请重试");
            }
        });
    }


    private void addFoodCate(final String cateName) {
        PostRequest request = OkGo.post(Urls.URL_ADD_FOOD_CATE).tag(this);
        request.params("shop_id", MySharePreference.getShopUser().id);
        request.params("name", cateName);
        request.params("uid", MySharePreference.getShopUser().uid);
        request.params("token", MySharePreference.getShopUser().token);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), NewAddFoodCateActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String jsonStr) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            JSONObject data = jsonObject.getJSONObject("data");
                            Gson gson = new Gson();

                            // Gson fills the id, name and num fields of Cate from the matching
                            // keys of the returned data object.
                            Cate addReturnCate = gson.fromJson(data.toString(), Cate.class);
                            // The new category is appended to the adapter's list, so it shows just
                            // above the add footer.
                            adapter.addItem(addReturnCate);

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
                ToasUtils.showToastMessage("添加失败,请重试");
            }
        });
    }
    private void editFoodCate(final String cateName) {
        PostRequest request = OkGo.post(Urls.URL_EDIT_FOOD_CATE).tag(this);
        // The id comes from the last tapped row, not from a parameter, so a row must be tapped
        // before this method is called.
        request.params("id", selectItem_cateId);
        request.params("name", cateName);
        request.params("uid", MySharePreference.getShopUser().uid);
        request.params("token", MySharePreference.getShopUser().token);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), NewAddFoodCateActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String jsonStr) {
                        // Rename is done in place: the cached Cate object gets the new name and
                        // the row is redrawn, with no reload.
                        Cate cate=adapter.list.get(selectItemPosition);
                        cate.name=cateName;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void resultCodeFalse() {

                    }
                });


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToasUtils.showToastMessage("编辑失败,请重试");
            }
        });
    }

    /**
     * Holds one category as the server sends it; num is the number of dishes in it, shown in the
     * row.
     */
    class Cate {
        public int id;
        public String name;
        public int num;

        public Cate(int id, String name, int num) {
            this.id = id;
            this.name = name;
            this.num = num;
        }
    }

    class MyListAdapter extends BaseAdapter {

        LayoutInflater inflater;
        /**
         * This list is the same List object that was handed to the constructor, and the activity's
         * callbacks change it directly before calling notifyDataSetChanged.
         */
        private List<Cate> list;


        public MyListAdapter(Context context, List<Cate> list) {
            this.list = list;
            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return list.size();
        }

        public void addItem(Cate cate) {
            list.add(cate);
            notifyDataSetChanged();
        }

        @Override
        public Cate getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // A row view is inflated only when there is none to recycle; the holder stored in its
            // tag avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_cate_list, null);
                vh = new ViewHolder();
                vh.cateNameTv = (TextView) convertView.findViewById(R.id.id_item_list_cate_name_iv);
                vh.foodSizeTv = (TextView) convertView.findViewById(R.id.id_item_list_cate_count_iv);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            Cate cate = list.get(position);
            vh.cateNameTv.setText(cate.name);
            // The count is shown with a fixed suffix, e.g. num 3 gives "3份菜品".
            vh.foodSizeTv.setText(cate.num + "份菜品");

            return convertView;
        }

        class ViewHolder {
            TextView cateNameTv;
            TextView foodSizeTv;
        }
    }


    @OnClick(R.id.back_colse_ll)
    void clicl(View view) {
        // Result code 300 is set before finishing, both here and for the hardware back key.
        setResult(300);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity with the same result code, and the event is then
        // still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(300);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
