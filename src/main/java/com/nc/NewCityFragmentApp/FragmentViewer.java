/*
 * A FragmentActivity whose only work is setting R.layout.view_fragment as its content view on
 * creation.
 */
package com.nc.NewCityFragmentApp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class FragmentViewer extends FragmentActivity {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment);        
       
    }

    
 }
