package com.soldavel.ysa.custom.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Section-based adapter: the caller gives the section count and the item count of each section.
 * Section indexes run from 0 to getNumHeaders() - 1.
 */
public interface StickyGridHeadersBaseAdapter extends ListAdapter {

	/**
	 * 返回多少个Section（划分section）
	 * @return
	 */
	int getNumHeaders();

	/**
	 * 根据下标返回section名字，比如按照区县划分section，则headerView是区县名字
	 * @param header
	 * @param convertView
	 * @param parent
	 * @return
	 */
	View getHeaderView(int header, View convertView, ViewGroup parent);

	/**
	 * 返回每个section里 条目个数
	 * @param header
	 * @return
	 */
	int getCountForHeader(int header);
}
