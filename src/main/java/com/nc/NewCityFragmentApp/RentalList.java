/*
 * Shows the rental list layout. Its button returns RESULT_OK to the calling activity and closes
 * the screen.
 */
package com.nc.NewCityFragmentApp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class RentalList extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.rentallist);		
		
		Button b = (Button) findViewById(R.id.btnClick14);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// setResult has to run before finish for the result to reach the caller.
				RentalList.this.setResult(RESULT_OK);
				RentalList.this.finish();
			}
		});				

	}

}
