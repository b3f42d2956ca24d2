/*
 * Provides six fixed drawable images to a Gallery through the BaseAdapter contract. getCount gives
 * the array length, getView loads the drawable at the requested index into a newly created
 * ImageView, and getItem and getItemId both return the position unchanged.
 */
package com.nc.NewCityFragmentApp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageAdapter_32Wentworth_z extends BaseAdapter {
	LayoutInflater mInflater;
    private Context mContext;

    /**
     * Display order is array order; positions 0 to 5 map to these six entries.
     */
    private Integer[] mThumbIds =
            {R.drawable.wentworth32_bldg,
        	 R.drawable.wentworth32_lvg,
        	 R.drawable.wentworth32_kit,
        	 R.drawable.wentworth32_din,
        	 R.drawable.wentworth32_bed,
        	 R.drawable.wentworth32_bath
            };

    public ImageAdapter_32Wentworth_z(Context c) {
        mContext = c;
        mInflater = LayoutInflater.from(c);
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView i = new ImageView(mContext);
        View grid = mInflater.inflate(R.layout.galleryvu, null);
        
        TextView title = (TextView) grid.findViewById(R.id.titletxt);
        title.setText("12 Sample St, Exampleton Gallery zoom");

        // A position of 6 or more would throw ArrayIndexOutOfBoundsException; the widget only asks
        // for positions below getCount.
        i.setImageResource(mThumbIds[position]);
        i.setAdjustViewBounds(true);
        // Uses Gallery's layout params type, sized to the image content.
        i.setLayoutParams(new Gallery.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        i.setBackgroundResource(R.drawable.ic_launcher);
        return i;
    }
}
