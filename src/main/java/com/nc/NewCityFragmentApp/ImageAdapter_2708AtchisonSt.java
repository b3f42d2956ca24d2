/*
 * Feeds eight fixed drawable images, in array order, to a Gallery through the BaseAdapter
 * contract. The widget reads getCount, then calls getView for each position it shows, and every
 * call wraps the drawable at that index of mThumbIds in a newly built ImageView.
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

public class ImageAdapter_2708AtchisonSt extends BaseAdapter {
	LayoutInflater mInflater;
    private Context mContext;

    /**
     * Position i shows entry i, so getCount is 8 here and valid positions run 0 to 7.
     */
    private Integer[] mThumbIds =
            {R.drawable.atchisonst2708_vu1_2,
        	 R.drawable.atchisonst2708_vu2_2,
        	 R.drawable.atchisonst2708_lvg_2,
        	 R.drawable.atchisonst2708_kit_2,
        	 R.drawable.atchisonst2708_bath_2,
        	 R.drawable.atchisonst2708_bed_2,
        	 R.drawable.atchisonst2708_gym_2,
        	 R.drawable.atchisonst2708_pool_2
            };

    public ImageAdapter_2708AtchisonSt(Context c) {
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
        title.setText("Unit 101 Sample Road Gallery");

        // Positions come from the 0 to getCount()-1 range; any other value would throw
        // ArrayIndexOutOfBoundsException here.
        i.setImageResource(mThumbIds[position]);
        i.setAdjustViewBounds(true);
        i.setLayoutParams(new Gallery.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        i.setBackgroundResource(R.drawable.ic_launcher);
        return i;
    }
}
