/*
 * Adapter for the left-hand column of food categories, kept in step with OrderActivity. Each row
 * shows the category name, a badge with the number of selected items the activity reports for that
 * type, and a red name plus icon when its type id equals selectTypeId. A tap hands the row's type
 * id back to activity.leftListItemClick, which decides what happens next.
 */
package com.soldavel.ysa.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.OrderActivity;
import com.soldavel.ysa.bean.ordering.Food;

import java.util.List;

/**
 * 功能: 左边商品类型列表适配器
 */

public class LetfRecycleAdapter  extends RecyclerView.Adapter<LetfRecycleAdapter.ViewHolder>{

    private OrderActivity activity;
    private List<Food> list;
    private LayoutInflater inflater;

    /**
     * Type id of the highlighted category, compared against rightListItemTypeId in bindData.
     * Setting it does not redraw rows by itself; they pick it up on their next bind.
     */
    public int selectTypeId;


    public LetfRecycleAdapter(OrderActivity activity, List<Food> list) {
        this.activity = activity;
        this.list = list;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public LetfRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_type, parent, false);
        return new LetfRecycleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LetfRecycleAdapter.ViewHolder holder, int position) {
        Food item = this.list.get(position);
        holder.bindData(item);
    }

    @Override
    public int getItemCount() {
        return this.list==null?0:this.list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView iconIv;
        TextView typeNameTv;
        TextView countTv;
        /**
         * Food bound last to this holder, read by onClick so a recycled row reports its current
         * category.
         */
        Food item;


        public ViewHolder(View itemView) {
            super(itemView);
            iconIv = (ImageView) itemView.findViewById(R.id.tvIcon);
            typeNameTv = (TextView) itemView.findViewById(R.id.tvType);
            countTv = (TextView) itemView.findViewById(R.id.tvCount);
            itemView.setOnClickListener(this);
        }



        public void bindData(Food item) {
            this.item = item;
           this.typeNameTv.setText(item.typeName);
            //设置左侧栏的单个的数量
            int groupCount = activity.getSelectedGroupCountByTypeId(item.rightListItemTypeId);
            // A count below 1 hides the badge, so 0 shows nothing while 3 shows "3"; the text is
            // still set in both cases.
            if(groupCount<1){
                countTv.setVisibility(View.GONE);
            }else{
                countTv.setVisibility(View.VISIBLE);
            }
            this.countTv.setText(String.valueOf(groupCount));

            if(item.rightListItemTypeId == selectTypeId){
                iconIv.setVisibility(View.VISIBLE);
                typeNameTv.setTextColor(activity.getResources().getColor(R.color.red_select_color));
            }else{
                iconIv.setVisibility(View.GONE);
                typeNameTv.setTextColor(activity.getResources().getColor(R.color.normal_select_color));
            }
        }

        @Override
        public void onClick(View v) {
            activity.leftListItemClick(item.rightListItemTypeId);
        }
    }
}
