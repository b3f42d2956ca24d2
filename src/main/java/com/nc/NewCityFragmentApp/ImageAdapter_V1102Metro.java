/*
 * Provides seven fixed drawables to a Gallery via the BaseAdapter contract. getCount reports the
 * array length; getView builds a new ImageView for the requested position and loads the drawable
 * at that index of mThumbIds; getItem and getItemId both echo the position.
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

public class ImageAdapter_V1102Metro extends BaseAdapter {
	LayoutInflater mInflater;
    private Context mContext;

    /**
     * Seven entries give positions 0 to 6, shown in array order.
     */
    private Integer[] mThumbIds =
            {R.drawable.metro_bldg_sml,
        	 R.drawable.v1102metro_lvg,
        	 R.drawable.v1102metro_kit,
        	 R.drawable.v1102metro_bed,
        	 R.drawable.v1102metro_bath,
        	 R.drawable.metro_pool,
        	 R.drawable.metro_gym
            };

    public ImageAdapter_V1102Metro(Context c) {
        mContext = c;
        mInflater = LayoutInflater.from(c);
    }

    public int getCount() {
        return mThumbIds.length;
    }

    /**
     * Returns the boxed position rather than the drawable ID.
     */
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
        title.setText("V1102 Metro Chatswood Gallery");

        // A position of 7 or more would throw ArrayIndexOutOfBoundsException.
        i.setImageResource(mThumbIds[position]);
        i.setAdjustViewBounds(true);
        // Uses Gallery's layout params type, wrapping the image.
        i.setLayoutParams(new Gallery.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        i.setBackgroundResource(R.drawable.ic_launcher);
        return i;
    }
}
