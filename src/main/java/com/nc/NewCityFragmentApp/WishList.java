package com.nc.NewCityFragmentApp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class WishList extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wishlist);

		Button b = (Button) findViewById(R.id.btnClick12);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Hands RESULT_OK back to the launching activity before closing this screen.
				WishList.this.setResult(Activity.RESULT_OK);
				WishList.this.finish();

			}
		});
	}
}
