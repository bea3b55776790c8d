/*
 * Backs a grid of icons from the caller's list of drawable resource ids. getView reuses a recycled
 * ImageView or builds one 56 dp high and centred, sets the icon and attaches a click handler that
 * reports the cell's position.
 */
package com.fw.gps.aikashenghuo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The icon dialog's grid: one image per resource id in the list, which the caller changes and then
 * calls notifyDataSetChanged. A tap on a cell calls IconListener.setIcon with its position.
 */
public class IconAdapter extends BaseAdapter {
	public interface IconListener {
		void setIcon(int position);
	}

	private final Context context;
	/**
	 * Kept by reference, not copied, so the caller's edits appear at the next getCount and
	 * getView.
	 */
	private final List<Integer> icons;
	private IconListener iconListener;

	public IconAdapter(Context context, List<Integer> icons) {
		this.context = context;
		this.icons = icons;
	}

	public void setIconListener(IconListener iconListener) {
		this.iconListener = iconListener;
	}

	@Override
	public int getCount() {
		return icons.size();
	}

	@Override
	public Object getItem(int position) {
		return icons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view is always one built below, so the cast holds; only new views get their
		// size and scale type.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			// 56 dp in pixels, truncated: at density 2.0 this is 112 px, at 1.5 it is 84.
			int size = (int) (56 * context.getResources().getDisplayMetrics().density);
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		}
		imageView.setImageResource(icons.get(position));
		// A new handler is attached on every bind, so a recycled view reports its current position
		// rather than the one it was built for.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checked at tap time, so a listener set after the views exist still gets taps;
				// with none, taps are ignored.
				if (iconListener != null)
					iconListener.setIcon(position);
			}
		});
		return imageView;
	}
}
