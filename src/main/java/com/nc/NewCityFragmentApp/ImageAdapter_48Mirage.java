/*
 * Supplies five fixed drawable images, in listed order, to a Gallery through BaseAdapter. The
 * widget reads getCount and calls getView per position; each call builds a fresh ImageView holding
 * the drawable at that index, while getItem and getItemId return the position.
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

public class ImageAdapter_48Mirage extends BaseAdapter {
	LayoutInflater mInflater;
    private Context mContext;

    /**
     * Positions 0 to 4 map to these five entries in order.
     */
    private Integer[] mThumbIds =
            {R.drawable.mirage_bldg,
        	 R.drawable.mirage48_vu,
        	 R.drawable.mirage48_kit,
        	 R.drawable.mirage48_lvg,
        	 R.drawable.mirage48_balc
            };

    public ImageAdapter_48Mirage(Context c) {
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
        title.setText("10 Sample Street Testville Gallery");

        // Indexes mThumbIds directly, so a position of 5 or more would throw
        // ArrayIndexOutOfBoundsException.
        i.setImageResource(mThumbIds[position]);
        i.setAdjustViewBounds(true);
        // Uses Gallery's layout params type, wrapping the image; adjustViewBounds keeps its aspect
        // ratio.
        i.setLayoutParams(new Gallery.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        i.setBackgroundResource(R.drawable.ic_launcher);
        return i;
    }
}
