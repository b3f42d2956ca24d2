package com.nc.NewCityFragmentApp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Disclaimer extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disclaimer);

		Button b = (Button) findViewById(R.id.btnClick13);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Hands RESULT_OK back to the launching activity before closing this screen.
				Disclaimer.this.setResult(Activity.RESULT_OK);
				Disclaimer.this.finish();

			}
		});
	}
}
