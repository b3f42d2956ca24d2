package com.nc.NewCityFragmentApp;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class FragmentLayout extends ListActivity {

	/**
	 * Order matters, because onItemClick maps list positions 0 to 5 to screens in this same order.
	 */
	static final String[] MAINITEMS = new String[] { "Sales Listings",
			"Rentals", "Wish List", "Business", "Contact us", "Disclaimer" };

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setListAdapter(new ArrayAdapter<String>(this, R.layout.list_item,
				MAINITEMS));

		ListView lv = getListView();
		lv.setTextFilterEnabled(true);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast assumes the root view of R.layout.list_item is a TextView, since the
				// tapped row's text is shown here.
				Toast.makeText(getApplicationContext(),
						((TextView) view).getText(), Toast.LENGTH_SHORT).show();

				// A position outside 0 to 5 only shows the toast and opens nothing.
				if (position == 0) {
					// Call the sales listing from here
					Intent i = new Intent(FragmentLayout.this,
							FragmentListing.class);
					startActivity(i);
				} else if (position == 1) {
					// Call the rental list from here
					Intent i = new Intent(FragmentLayout.this,
							RentalListNew.class);
					startActivity(i);
				} else if (position == 2) {
					// Call the wish List from here
					Intent i = new Intent(FragmentLayout.this, WishList.class);
					startActivity(i);
				} else if (position == 3) {
					// Call the business list from here
					Intent i = new Intent(FragmentLayout.this, Business.class);
					startActivity(i);
				} else if (position == 4) {
					// Call the contact list from here
					Intent i = new Intent(FragmentLayout.this, Contact.class);
					startActivity(i);
				} else if (position == 5) {
					// Call the disclaimer from here
					Intent i = new Intent(FragmentLayout.this, Disclaimer.class);
					startActivity(i);
				}
			}
		});
	}
}
