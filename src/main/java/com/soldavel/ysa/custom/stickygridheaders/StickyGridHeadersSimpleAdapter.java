package com.soldavel.ysa.custom.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Item-based variant: the section is looked up from each item position through getHeaderId.
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

	/**
	 * 返回 section的id
	 * @param position
	 * @return
	 */
	public long getHeaderId(int position);

	/**
	 * section的view
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	public View getHeaderView(int position, View convertView, ViewGroup parent);

}
