/*
 * Lists every comment of one article and lets a signed-in user post a new one. initView reads the
 * article id and hooks up load-more and the send key; initData calls requestNetData, which shows
 * the loading or error view and calls load. load asks the server for the next page, and parasJson
 * either builds the adapter from the first page or appends to it while a load-more is running,
 * switching among the success, loading, error and empty views. commitComment posts the typed text
 * and, on success, appends a locally built Comment to the same adapter, creating it first if no
 * page has been listed.
 */
package com.soldavel.ysa.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.article_comment.ArticleComment;
import com.soldavel.ysa.bean.article_comment.CommentData;
import com.soldavel.ysa.bean.article_detail.Comment;
import com.soldavel.ysa.bean.user.NormalUser;
import com.soldavel.ysa.bean.user.ShopLoginScuuessUser;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.utils.NetworkUtil;
import com.soldavel.ysa.utils.ToasUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：显示整篇文章的所有评论
 */

public class AllCommentActivity extends BaseActivity {
    @BindView(R.id.id_all_comment_ptr)
    PtrClassicFrameLayout mPtrFrame;
    /**
     * One of four page states together with loadingView, errorView and emptyView; requestNetData
     * and parasJson show one of them and hide the other three.
     */
    @BindView(R.id.id_all_comment_success_view)
    View successView;
    @BindView(R.id.id_all_comment_loading_view)
    View loadingView;
    @BindView(R.id.id_all_comment_error_view)
    View errorView;
    @BindView(R.id.id_all_comment_empty_view)
    View emptyView;
    @BindView(R.id.id_all_comment_lv)
    ListView listView;
    /**
     * Stays null until the first non-empty page arrives or the first comment is posted;
     * commitComment checks for null before appending.
     */
    private MyLvAdapter lvAdapter;
    /**
     * Article whose comments are listed and commented on; sent as art_id in both the list request
     * and the post request.
     */
    private long art_id;
    @BindView(R.id.id_all_comment_edit)
    EditText commentEdit;
    
    /**
     * Number of the last page requested. load saves it in currentLoadPage and increments it before
     * sending, so the first request asks for page 1, and onError puts the saved value back.
     * Example: after pages 1 and 2, page is 2; the next load sends 3, and if that fails page
     * returns to 2, so a retry sends 3 again.
     */
    private int page = 0;
    /**
     * Rows asked for per page, sent unchanged with every list request.
     */
    private int pagesize = 10;
    private int currentLoadPage = 0;
    

    @Override
    protected int setContentViewId() {
        return R.layout.activity_all_comment;
    }

    @Override
    protected void statueBar() {
        // Paints the status bar white; the last argument is the alpha, 0 here.
        StatusBarUtil.setColor(this, Color.WHITE, 0);
    }

    @Override
    protected void initView() {
        // Falls back to article 1 when the starting Intent carries no art_id.
        art_id = getIntent().getLongExtra("art_id",1);

        initRefresh();
        
        initEdit();
        
    }

    private void initEdit() {
        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME send action posts; returning false leaves the key event to the
                // editor's default handling as well.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    comment();
                }
                return false;
            }
        });
    }

    private void comment() {
        //关闭软键盘
        closeSoftware();
        // The keyboard closes even for blank input; text that trims to empty is neither sent nor
        // cleared from the box.
        final String content = commentEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(content)){
            // The box is emptied before the request goes out; onError writes the text back if the
            // post fails, but a server-side rejection leaves it cleared.
            commentEdit.setText(null);
            commitComment(content);
        }
    }

    private void commitComment(final String content) {
        // Posting needs a logged-in user and a live connection; if either is missing a toast is
        // shown and nothing is sent.
        if (MySharePreference.getCurrentLoginState() == Constant.STATE_UN_LOING){
            ToasUtils.showToastMessage("登录后方可评论");
            return;
        }
        if (!NetworkUtil.checkedNetWork(this)){
            ToasUtils.showToastMessage("网络连接异常,请连接成功后重试");
            return;
        }
        long uid;
        String token;
        String avatar;
        String nickname;
        // Any login state other than a normal-user login is read as a shop login, so the shop's
        // uid, token, logo and name stand in for the commenter's id, token, avatar and nickname.
        if (MySharePreference.getCurrentLoginState() == Constant.STATE_NORMAL_LOGIN_SUC){
            NormalUser normalUser = MySharePreference.getNormalUser();
            uid = normalUser.id;
            token = normalUser.token;
            avatar = normalUser.avatar;
            nickname = normalUser.nickname;
        }else {
            ShopLoginScuuessUser shopLoginScuuessUser = MySharePreference.getShopUser();
            uid = shopLoginScuuessUser.uid;
            token = shopLoginScuuessUser.token;
            avatar = shopLoginScuuessUser.logo;
            nickname = shopLoginScuuessUser.name;
        }
        // Final copies so the anonymous callback can show the new row with the poster's avatar and
        // nickname.
        final String finalNickname = nickname;
        final String finalAvatar = avatar;
        // Tagged with this activity so OkGo can find or cancel the request by that tag.
        OkGo.<String>post(Urls.URL_ARTILCE_COMMENT)//
                .tag(this)//
                .params("uid", uid)
                .params("art_id", art_id)
                .params("body", content)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == Constant.RESULT_SUCCESS_CODE){
                                // The new row is built locally rather than re-fetched; its
                                // create_time is null, which getView renders as the current time.
                                Comment comment = new Comment(content,null,
                                        finalAvatar,
                                        finalNickname);
                                // Null when no page has been listed yet, so the success view must
                                // be swapped in before the first comment can be seen.
                                if (lvAdapter == null) {
                                    //还没有评论（显示的是空视图）：建列表
                                    lvAdapter = new MyLvAdapter(AllCommentActivity.this, new ArrayList<Comment>());
                                    listView.setAdapter(lvAdapter);
                                    successView.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                }
                                lvAdapter.addItemData(comment);
                                ToasUtils.showToastMessage("评论成功");
                            }else {
                                // Any other code shows the server's msg; malformed JSON is only
                                // printed.
                                ToasUtils.showToastMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        //没发出去：把评论放回输入框
                        commentEdit.setText(content);
                        ToasUtils.showToastMessage("评论失败,请检查你的网络连接");
                    }
                });
    }

    @Override
    protected void initData() {
        requestNetData();
    }

    private void requestNetData() {
        // Without a connection the error view is shown and nothing is requested; the
        // id_common_loading_tv click calls this method again.
        if (!NetworkUtil.checkedNetWork(this)){
            successView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }else {
            successView.setVisibility(View.GONE);
            // The loading view stays up until parasJson or onError replaces it.
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            load();
        }
    }

    private void load() {
        currentLoadPage = page;
        page++;
        OkGo.<String>post(Urls.URL_ART_COMM_LIST)//
                .tag(this)//
                .params("art_id", art_id)
                .params("page", page)
                .params("pagesize", pagesize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // refreshComplete runs only after parsing so that parasJson still sees
                        // isRefreshing as true during a load-more and appends instead of
                        // rebuilding the list.
                        parasJson(response.body().toString());
                        mPtrFrame.refreshComplete();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Undo the increment so the failed page is requested again next time.
                        page = currentLoadPage;
                        // Not refreshing means this was the initial load started by requestNetData
                        // rather than a load-more; a failed load-more only ends the frame's
                        // loading state.
                        if (!mPtrFrame.isRefreshing()) {
                            //首次加载失败：显示出错和重试
                            loadingView.setVisibility(View.GONE);
                            errorView.setVisibility(View.VISIBLE);
                        }
                        mPtrFrame.refreshComplete();
                    }
                });
    }

    private void parasJson(String s) {
        Gson gson = new Gson();
        // Gson maps the whole body onto ArticleComment; a code other than RESULT_SUCCESS_CODE
        // leaves every view as it is.
        ArticleComment articleComment = gson.fromJson(s, ArticleComment.class);
        if (articleComment.code == Constant.RESULT_SUCCESS_CODE){
            CommentData commentData = articleComment.data;
            List<Comment> list = commentData.list;
            if (list!=null&&list.size()>0){
                // During a load-more the page is appended to the existing adapter; otherwise this
                // is the first page, which replaces any adapter and shows the success view.
                if (mPtrFrame.isRefreshing()){
                    lvAdapter.addData(list);
                }else {
                    successView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    // The adapter keeps this list object itself, so later addData and addItemData
                    // calls grow the parsed list.
                    lvAdapter = new MyLvAdapter(this, list);
                    listView.setAdapter(lvAdapter);
                }
            }else {
                // An empty page during a load-more only shows a toast; on the first load it shows
                // the empty view.
                if (mPtrFrame.isRefreshing()){
                    ToasUtils.showToastMessage("没有更多数据啦");
                }else {
                    successView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void initRefresh() {
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                load();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false disables pull-down refresh, so onRefreshBegin never runs and the
                // frame drives load only through load-more.
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
    }

    @OnClick(R.id.id_common_loading_tv)
    void click(View view){
        switch (view.getId()){
            case R.id.id_common_loading_tv:
                requestNetData();
                break;
        }
    }

    /**
     * Backs the ListView with a mutable list of Comment; being an inner class lets addItemData
     * scroll the activity's listView.
     */
    class MyLvAdapter extends BaseAdapter {
        private Context context;
        private List<Comment> list;

        public MyLvAdapter(Context context, List<Comment> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public void addData(List<Comment> list){
            // Appends in place and redraws; rows are not checked for duplicates.
            this.list.addAll(list);
            notifyDataSetChanged();
        }
        public void addItemData(Comment comment){
            list.add(comment);
            notifyDataSetChanged();
            // Scrolls to the last row so a newly posted comment is in view.
            listView.setSelection(list.size()-1);
        }

        @Override
        public Comment getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder vh;
            // Rows are inflated once and reused; the ViewHolder kept in the tag saves the four
            // findViewById lookups when a recycled row comes back.
            if (view == null){
                vh = new ViewHolder();
                view = UIUtils.inflater(R.layout.item_comment);
                vh.logoIv = view.findViewById(R.id.item_comment_user_logo);
                vh.nicknameTv = view.findViewById(R.id.item_comment_user_name_tv);
                vh.bodyTv = view.findViewById(R.id.item_comment_comment_content_tv);
                vh.timeTv = view.findViewById(R.id.item_comment_commtent_time_tv);
                view.setTag(vh);
            }else {
                vh = (ViewHolder) view.getTag();
            }
            Comment comment = getItem(position);

            // The same image serves as placeholder while loading and as fallback when the avatar
            // fails to load.
            Glide.with(context)//
                    .load(comment.avatar)//
                    .asBitmap()//
                    .placeholder(R.mipmap.two_iv)//
                    .error(R.mipmap.two_iv)//
                    .into(vh.logoIv);
            vh.nicknameTv.setText(comment.nickname);
            vh.bodyTv.setText(comment.body);
            // A null create_time marks a comment posted from this screen; it shows the device's
            // current time, formatted each time the row is bound.
            if (comment.create_time == null){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                vh.timeTv.setText(sdf.format(new Date()));
            }else {
                vh.timeTv.setText(UIUtils.timedate(comment.create_time));
            }
            return view;
        }

        class ViewHolder{
            CircleImageView logoIv;
            TextView bodyTv,timeTv,nicknameTv;
        }
    }
}
