/*
 * Backs a sticky-header list of upload groups, where each BanliData is one row with a header and a
 * grid of that group's images. The header shows the group name and an upload button. Tapping
 * upload stores the row index in BanliTwoPage.currentSelectListPosition and shows the shared
 * AlertView. addData later appends images to a chosen row and refreshes the list. Each row's grid
 * gets its own MyGridAdapter holding that row's index; its close buttons delete images from the
 * shared BanliData, and its images open ImageDetailActivity over every path in the group. The
 * Context must be a ZhizhiBanliActivity, since the image click casts it to run the transition.
 */
package com.soldavel.ysa.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ImageDetailActivity;
import com.soldavel.ysa.activity.ZhizhiBanliActivity;
import com.soldavel.ysa.bean.BanliData;
import com.soldavel.ysa.bean.BanliImg;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.MyGridView;
import com.soldavel.ysa.page.BanliTwoPage;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * StickListHeader
 */
public class StickListUploadAdapter extends BaseAdapter implements
        StickyListHeadersAdapter{
    private LayoutInflater inflater;
    /**
     * Public and changed in place by addData and the grid delete handlers, so any holder of this
     * list sees those changes.
     */
    public List<BanliData> banliDataList;
    private AlertView alertView;
    private Context context;

    /**
     *
     * @param banliDataList
     * @param alertView 上传图片的弹窗
     */
    public StickListUploadAdapter(Context context, List<BanliData> banliDataList, AlertView alertView) {
        this.alertView = alertView;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.banliDataList = banliDataList;
    }
    @Override
    public int getCount() {
        // Requires a non-null list; there is no empty fallback here.
        return banliDataList.size();
    }

    @Override
    public BanliData getItem(int i) {
        return banliDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index serves as the item id.
        return i;
    }

    @Override
    public View getHeaderView(final  int position, View convertView, ViewGroup parent) {
        HeaderHolder hh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_stick_grid_heade,null);
            hh = new HeaderHolder();
            hh.headerTitleTv = (TextView) convertView.findViewById(R.id.id_stick_header_title);
            hh.uploadTv = (TextView) convertView.findViewById(R.id.id_stick_header_upload);
            convertView.setTag(hh);
        } else {
            hh = (HeaderHolder) convertView.getTag();
        }
        // Both the title and the upload target come from the row at position.
        hh.headerTitleTv.setText(banliDataList.get(position).headerName);

        // The listener is replaced on every call, so a recycled header's upload button targets the
        // current row rather than the row it was first built for.
        hh.uploadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上传图片
                BanliTwoPage.currentSelectListPosition = position;
                alertView.show();
            }
        });
        return convertView;
    }

    /**
     * 修改数据
     * @param position 当前选择的位置
     * @param banliImgList 修改数据
     */
    public void addData(int position, List<BanliImg> banliImgList) {
        // position must be a valid row index and that row's imgList non-null; addAll appends, so
        // images already present are kept and duplicates are not filtered.
        BanliData bean = banliDataList.get(position);
        bean.imgList.addAll(banliImgList);
        // The refresh re-runs getView, which wraps the grown list in a fresh grid adapter.
        notifyDataSetChanged();
        // Logs every group's header id and image count at verbose level after each change.
        for (BanliData bena : banliDataList) {
            Log.v("TAG","数据："+bena.headerId+"---"+bena.imgList.size());
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Rows returning the same headerId are grouped under one sticky header.
        return banliDataList.get(position).headerId;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        ViewHolder vh;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.item_stick_gridr, null);
            vh = new ViewHolder();
            vh.gridView = (MyGridView) contentView.findViewById(R.id.id_item_gridr);
            contentView.setTag(vh);
        } else {
            vh = (ViewHolder) contentView.getTag();
        }

        // The grid adapter is handed the row's own imgList reference, so deletions inside the grid
        // write straight into banliDataList.
        final List<BanliImg> banliImgList = getItem(position).imgList;
        if(banliImgList !=null){
            MyGridAdapter myGridAdapter = new MyGridAdapter(position, banliImgList);
            vh.gridView.setAdapter(myGridAdapter);
        }
        return contentView;
    }

    class HeaderHolder {
        TextView headerTitleTv;
        TextView uploadTv;
    }
    class ViewHolder {
        MyGridView gridView;
    }

    /**
     * 条目内图片墙的适配器
     */
    class MyGridAdapter extends BaseAdapter{
        /**
         * Ties this grid to its list row so the click handlers can reach that row's BanliData.
         */
        public int mPosition;//所属listView 内容的位置 地步区分gridview 是属于哪个headView 的
        public List<BanliImg> banliImgList;

        public MyGridAdapter(int position, List<BanliImg> urls) {
            mPosition = position;
            banliImgList = urls;
        }

        @Override
        public int getCount() {
            // The count is read live from the shared list, so removals show after
            // notifyDataSetChanged.
            return banliImgList.size();
        }

        @Override
        public BanliImg getItem(int position) {
            return banliImgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View contentView, ViewGroup viewGroup) {
            ViewHolder vh;
            if (contentView == null) {
                contentView = inflater.inflate(R.layout.item_food_setting_upload, null);
                vh = new ViewHolder();
                vh.itemIv = (ImageView) contentView.findViewById(R.id.id_item_f_s_upload_iv);
                vh.closeIv = (ImageView) contentView.findViewById(R.id.id_item_f_s_colse_iv);
                contentView.setTag(vh);
            } else {
                vh = (ViewHolder) contentView.getTag();
            }
            final BanliImg bean = getItem(position);
            // bean.path is joined onto Urls.BASE to form the URL to load; the detail view builds
            // its URLs the same way.
            Glide.with(context)
                    .load(Urls.BASE+bean.path)
                    .placeholder(R.mipmap.two_iv)
                    .error(R.mipmap.two_iv)
                    .into(vh.itemIv);
            // Rebound on every call so a recycled cell deletes the image it currently shows.
            vh.closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove(Object) drops the first element equal to deleteBean from the row's
                    // list, which is the same list this adapter holds, so the grid's count shrinks
                    // by one.
                    BanliImg deleteBean = banliImgList.get(position);
                    BanliData banliData = banliDataList.get(mPosition);
                    banliData.imgList.remove(deleteBean);
                    //移除gridView内容
                    notifyDataSetChanged();
                }
            });
            //查看大图
            vh.itemIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   BanliData banliData = banliDataList.get(mPosition);
                    List<BanliImg> imgs = banliData.imgList;
                    // Builds full URLs for every image in the group so the detail screen can page
                    // through them, starting at the tapped index.
                    ArrayList<String> paths = new ArrayList<>();
                    for (BanliImg banliImg : imgs) {
                        paths.add(Urls.BASE+banliImg.path);
                    }
                    Intent intent = new Intent(context,ImageDetailActivity.class);
                    intent.putExtra("title",banliData.headerName);
                    intent.putExtra("imgs",paths);
                    intent.putExtra("position",position);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run even from a Context that is
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    ((ZhizhiBanliActivity)context).overridePendingTransition(R.anim.translate_down_to_between,R.anim.translate_none);
                }
            });
            return contentView;
        }
        class ViewHolder {
            ImageView itemIv;
            ImageView closeIv;
        }
    }
}
