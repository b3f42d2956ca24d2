/*
 * Shows a list of rental addresses downloaded as a JSON array and, for the chosen row, a detail
 * screen built entirely in code. TitlesFragment_Rent runs DownloadWebPageTask0, waits for its
 * string and turns each record into one list row. A tap goes through showDetails: if the hosting
 * layout has R.id.details, it swaps in a DetailsFragment_Rent there; otherwise it starts
 * DetailsActivity_Rent, which hosts the same fragment. DetailsFragment_Rent downloads the same
 * array again, takes the record at its "index" argument and adds Slideshow and Voice buttons. The
 * selected position travels as the "index" extra or argument and is saved under "curChoice".
 */
package com.nc.NewCityFragmentApp;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity only inflates fragment_layout_rent, and its selection and ViewFactory methods have
 * empty bodies, so the list and detail behaviour is implemented in the nested classes below.
 */
public class RentalListNew extends Activity implements OnItemSelectedListener, ViewSwitcher.ViewFactory{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_layout_rent);
	}
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public View makeView() {
		return null;
	}	
	
	
	public static class TitlesFragment_Rent extends ListFragment {	
		/**
		 * True when the hosting activity's layout contains R.id.details; showDetails uses it to
		 * choose between replacing a fragment in that pane and starting DetailsActivity_Rent.
		 */
		boolean mDualPane=false;
		/**
		 * Last index passed to showDetails; it is saved under "curChoice", so the same row comes
		 * back after recreation, and it defaults to 0, so the first record opens in dual-pane
		 * mode.
		 */
		int mCurCheckPosition = 0;
		private String result = null;
		
		ViewPager mViewPager;

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			  	
			String r = null;
			String sUnit_no, sAdd_st, sAdd_stno, sAdd_suburb, sAdd_post; 
			// Starts empty, so if the response is not a JSON array the catch below leaves it empty
			// and the list shows no rows.
			String[] sAddr = new String[0];
					
			super.onActivityCreated(savedInstanceState);
			
			DownloadWebPageTask0 task = new DownloadWebPageTask0();
			task.execute(new String[] { "http://www.listings.example/android/retrieve_sql_data_rent.php" });
			
			try {
				// get() waits for the background download to finish, so the rows can be built from
				// its result in this same call.
				r=task.get();
				System.out.println("r"+r);
			} catch (ExecutionException e) {
				System.out.println(e);
			} catch (InterruptedException e) {
				System.out.println(e);
			}

			try{
				JSONArray jArray = new JSONArray(r);
				// Sized to the record count, so that list position i always matches array record
				// i; showDetails relies on this when it passes a row position on as the record
				// index.
				sAddr=new String[jArray.length()];
				for(int i=0;i<jArray.length();i++){
					JSONObject json_data = jArray.getJSONObject(i);
					sUnit_no	= json_data.getString("add_unitno");
					sAdd_stno= json_data.getString("add_stno");
					sAdd_st	= json_data.getString("add_st");
					sAdd_suburb= json_data.getString("add_suburb");
					sAdd_post	= json_data.getString("add_post");
					
					// For example, unit "5", number "12", street "Elm St" and suburb "Northvale"
					// give "5 12 Elm St, Northvale"; the postcode is read but not shown.
					sAddr[i]=sUnit_no+" "+sAdd_stno+" "+sAdd_st+", "+sAdd_suburb+"";
					System.out.println("Address: "+sAddr[i]);
				}
			}catch(JSONException e){
				System.out.println(e);
			}

			setListAdapter(new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_activated_1, sAddr));
			
			mDualPane = getActivity().findViewById(R.id.details) != null;
			
			if (savedInstanceState != null) {
				mCurCheckPosition =
				savedInstanceState.getInt("curChoice", 0);
			}
			
			// Single choice mode keeps the current row highlighted, and showDetails fills the pane
			// right away with the restored position, or with record 0.
			if (mDualPane) {
				getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				showDetails(mCurCheckPosition);
			}
			
			
		}
		
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putInt("curChoice", mCurCheckPosition);
		}
		
		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			showDetails(position);
		}
		void showDetails(int index) {
			// The index is stored before the branch, so onSaveInstanceState keeps it in both
			// modes.
			mCurCheckPosition = index;
			
			if (mDualPane) {
				getListView().setItemChecked(index, true);
				DetailsFragment_Rent details =
				(DetailsFragment_Rent)
				getFragmentManager().findFragmentById(R.id.details);
				// A new fragment is built only when the pane is empty or shows another record, so
				// tapping the row already shown does not rebuild the fragment or download the data
				// again.
				if (details == null || details.getShownIndex() != index) {
					details = new DetailsFragment_Rent().newInstance(index);
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					ft.replace(R.id.details, details);
					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
					ft.commit();
					}
				} 
				
			else {
				// Single-pane mode: the position goes out as the "index" extra, which
				// DetailsActivity_Rent copies into the fragment's arguments.
				Intent intent = new Intent();
				intent.setClass(getActivity(), DetailsActivity_Rent.class);
				intent.putExtra("index", index);
				startActivity(intent);
				}	
			}
		}
		
		
		public static class DetailsFragment_Rent extends Fragment	{
			TextToSpeech tts;
			/**
			 * Static, so every instance shares it; it holds the index from the most recent
			 * newInstance call and is only printed, while the record actually shown comes from
			 * getShownIndex.
			 */
			static int thisIndex;
			Drawable mainImgD;
			
			/**
			 * Kept as a field because the Voice button's TextToSpeech callback reads it long after
			 * onCreateView has returned.
			 */
			String sAllText;
			private String result = null;
			
			String r=null;

		/**
		 * Stores the index in the arguments bundle, which the framework keeps across fragment
		 * recreation, unlike a plain field.
		 */
		public DetailsFragment_Rent newInstance(int index) 
		{
		 	DetailsFragment_Rent f = new DetailsFragment_Rent();
		 
		 // Supply index input as an argument.
		 
		 	Bundle args = new Bundle();
			 args.putInt("index", index);
			 f.setArguments(args);
			 thisIndex=index;
		 
		 		return f;
		 } 
			/**
			 * Reads "index" from the arguments, or 0 when the key is absent, so setArguments must
			 * have been called before this runs.
			 */
			public int getShownIndex() {
				return getArguments().getInt("index", 0);
				}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
		 Bundle savedInstanceState) {
			// With no parent container there is no place to attach a view, so no data is fetched.
			if (container == null) 
				{
					 // No containing frame, so there is no view hierarchy to create.
					return null;
				}
			// Fetch all rental records
			int iPid; 
			// All start as null, so the views below are still built after a parse failure; string
			// concatenation then shows "null", as in "$null /week".
			String sUnit_no = null, sAdd_st = null, sAdd_stno = null, sAdd_suburb = null, sAdd_post = null, sPrice = null, sBed = null, sBath = null, sCar = null,	sDesc = null, sAppImg = null; 
			
			String result1=null;
						
			// Downloads the whole list again and picks one record from it by position.
			DownloadWebPageTask0 task = new DownloadWebPageTask0();
			task.execute(new String[] { "http://www.listings.example/android/retrieve_sql_data_rent.php" });
			String r=null;
			try {
				r=task.get();
				System.out.println("r"+r);
			} catch (ExecutionException e) {
				System.out.println(e);
			} catch (InterruptedException e) {
				System.out.println(e);
			}
			
			System.out.println("result1:"+result1);
			
			try{
				JSONArray jArray = new JSONArray(r);
				System.out.println(thisIndex);
				

				// An index beyond the array's length makes getJSONObject throw a JSONException,
				// which the catch below logs.
				JSONObject json_data = jArray.getJSONObject(getShownIndex());

				// Get all data in current record into fields for display
					iPid=json_data.getInt("p_id");
					sUnit_no	= json_data.getString("add_unitno");
					sAdd_stno= json_data.getString("add_stno");
					sAdd_st	= json_data.getString("add_st");
					sAdd_suburb= json_data.getString("add_suburb");
					sAdd_post	= json_data.getString("add_post");
					sPrice	= json_data.getString("price");
					sBed	= json_data.getString("bed");
					sBath	= json_data.getString("bath");
					sCar	= json_data.getString("car");
					sDesc	= json_data.getString("des");
										

					String sImgSrc=json_data.getString("imgsrc_1");
					sAppImg=json_data.getString("app_prop_img");
					
					String myimage_urlstr="http://listings.example/"+sImgSrc;
					BackgroundConnect2 bgc=new BackgroundConnect2();
				try 
				{
					 // setPos chooses which entry of the task's myimage_url array is fetched;
					 // execute returns at once, without waiting for the download.
					 bgc.setPos(0);
					 bgc.execute(new URL(myimage_urlstr));
					
				}	catch (IOException e) 
				{
					e.printStackTrace();
				}
					
					Log.i("log_tag", "p_id: "+iPid+", unit_no"+
							sUnit_no+", add_st: "+sAdd_st+
							", add_stno: "+sAdd_stno+", add_suburb: "+sAdd_suburb+
							", add_post: "+sAdd_post+", price: "+sPrice+
							", bed: "+sBed+", bath: "+sBath+", car: "+sCar
							);  
			
			}catch(JSONException e){
				Log.e("log_tag", "Error parsing data "+e.toString());
			}
		
			ScrollView scroller = new ScrollView(getActivity());
			TextView text = new TextView(getActivity());
			// Converts 4dp into pixels for this screen, for example 4dp at density 2.0 gives 8px.
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getActivity().getResources().getDisplayMetrics());
			text.setPadding(padding, padding, padding, padding);
			
			RelativeLayout llay = new RelativeLayout(getActivity());
			RelativeLayout.LayoutParams rlp= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			TextView address = new TextView(getActivity());
			TextView price= new TextView(getActivity());
			
			TextView no_bedrooms= new TextView(getActivity());
			TextView no_bathrooms= new TextView(getActivity());
			TextView no_carspace= new TextView(getActivity());
			TextView desc= new TextView(getActivity());
			
			//***ADDRESS***	
			// Place address in TextView, set its position and add it to the RelativeLayout
			RelativeLayout.LayoutParams rlp_addr = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			rlp_addr.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			// RelativeLayout rules refer to siblings by id, so each view gets a unique generated
			// id before a later rule reads getId().
			address.setId(View.generateViewId());
			address.setText(sUnit_no+sAdd_stno+" "+sAdd_st+" \n"+sAdd_suburb+" "+sAdd_post );
			address.setLayoutParams(rlp_addr);
			llay.addView(address,rlp_addr);
			
			//***PRICE***
			RelativeLayout.LayoutParams rlp_price = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rlp_price.addRule(RelativeLayout.BELOW,address.getId());
			price.setId(View.generateViewId());
			price.setText("$" +sPrice+ " /week" );
			price.setLayoutParams(rlp_price);
			llay.addView(price,rlp_price);
			
			//***MAIN PROPERTY IMAGE***
			// Place main image in ImageView 
			RelativeLayout.LayoutParams rlp0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			ImageView mainImg = new ImageView(getActivity());
			String uri = "drawable/" + sAppImg;
			// Looks up the drawable named by app_prop_img while the app runs; getIdentifier
			// returns 0 when no drawable has that name.
			int icon = getResources().getIdentifier(uri, "drawable", "com.nc.NewCityFragmentApp");
			mainImg.setImageResource(icon);
			mainImg.setId(View.generateViewId());
	
			rlp0.addRule(RelativeLayout.BELOW,price.getId());
			mainImg.setLayoutParams(rlp0);
			// Fixed pixel sizes replace the WRAP_CONTENT values given to rlp0.
			mainImg.getLayoutParams().height = 500;
			mainImg.getLayoutParams().width = 580;
						
			llay.addView(mainImg, rlp0);
			
			//***BEDROOMS***
			//image bed
			
			ImageView image1 = new ImageView(getActivity());
			image1.setImageResource(R.drawable.bed);
			image1.setId(View.generateViewId());
			
			rlp.addRule(RelativeLayout.BELOW,mainImg.getId());
			image1.setLayoutParams(rlp);
			image1.getLayoutParams().height = 60;
			image1.getLayoutParams().width = 60;
			llay.addView(image1,rlp);
		
			RelativeLayout.LayoutParams rlpt1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			no_bedrooms.setId(View.generateViewId());
				
			// The icons and counts form one row under the main image: bed icon, bed count, bath
			// icon, bath count, car icon and car count, each placed RIGHT_OF the one before it.
			rlpt1.addRule(RelativeLayout.RIGHT_OF,image1.getId());
			rlpt1.addRule(RelativeLayout.BELOW,mainImg.getId());
				
			no_bedrooms.setText(sBed);
			no_bedrooms.setLayoutParams(rlpt1);
			llay.addView(no_bedrooms,rlpt1);
		
			//***BATHROOMS***
			//image bath
			RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			ImageView image2 = new ImageView(getActivity());
			image2.setId(View.generateViewId());
			image2.setImageResource(R.drawable.bath);
					
			rlp2.addRule(RelativeLayout.RIGHT_OF,no_bedrooms.getId());
			rlp2.addRule(RelativeLayout.BELOW,mainImg.getId());
			image2.setLayoutParams(rlp2);
			image2.getLayoutParams().height = 60;
			image2.getLayoutParams().width = 60;
			llay.addView(image2,rlp2);

			RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			rlp3.addRule(RelativeLayout.RIGHT_OF,image2.getId());
			rlp3.addRule(RelativeLayout.BELOW,mainImg.getId());
			llay.addView(no_bathrooms,rlp3);
			
			// The id is set here, before rlp5 reads no_bathrooms.getId(); moving this line after
			// that read would give the car icon the anchor View.NO_ID.
			no_bathrooms.setId(View.generateViewId());
			no_bathrooms.setText(sBath);
			no_bathrooms.setLayoutParams(rlp3);	
		
			//***CAR SPACES***
			//image car
			RelativeLayout.LayoutParams rlp5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			ImageView image5 = new ImageView(getActivity());
			image5.setImageResource(R.drawable.car);
			image5.setId(View.generateViewId());
			
			rlp5.addRule(RelativeLayout.RIGHT_OF,no_bathrooms.getId());			
			rlp5.addRule(RelativeLayout.BELOW,mainImg.getId());
			image5.setLayoutParams(rlp5);
			image5.getLayoutParams().height = 60;
			image5.getLayoutParams().width = 60;
			llay.addView(image5,rlp5);
			
			RelativeLayout.LayoutParams rlp4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			rlp4.addRule(RelativeLayout.RIGHT_OF,image5.getId());		
			rlp4.addRule(RelativeLayout.BELOW,mainImg.getId());
			
			llay.addView(no_carspace,rlp4);
			
			// Set before rlp6 reads this id below, for the same reason as no_bathrooms.
			no_carspace.setId(View.generateViewId());
			no_carspace.setText(sCar);
			no_carspace.setLayoutParams(rlp4);	
			
			no_bathrooms.setLayoutParams(rlp3);
			
			//Property Description
			RelativeLayout.LayoutParams rlp6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			rlp6.addRule(RelativeLayout.BELOW,no_carspace.getId());
			// addRule keeps one anchor per rule type, so this BELOW replaces the one on the line
			// before, and the description ends up anchored below image1.
			rlp6.addRule(RelativeLayout.BELOW,image1.getId());
			
			int padding2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getActivity().getResources().getDisplayMetrics());
			desc.setPadding(padding2, padding2, padding2, padding2);
			
			desc.setId(View.generateViewId());
			// String.valueOf on a null reference returns the text "null", so the replaceAll calls
			// below never run on a null string.
			sAllText=String.valueOf(sDesc);
			
			
			sAllText=sAllText.replaceAll("<br/>"," ");
			// Removes closing img tags and whole opening img tags, for example
			// "Bright<br/>room<img src=a.jpg>" becomes "Bright room".
			sAllText=sAllText.replaceAll("(<(/)img>)|(<img.+?>)", "");
	
			desc.setText(sAllText);
		
			desc.setLayoutParams(rlp6);
			llay.addView(desc);
			
				RelativeLayout.LayoutParams rlp7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				rlp7.addRule(RelativeLayout.BELOW,desc.getId());

				//Button for slideshow. Starts the gallery activity named in the record
				Button slideshowB= new Button(getActivity());
				slideshowB.setId(View.generateViewId());
				slideshowB.setText("Slideshow");
	
				// Each tap downloads the list again and reads gallery_file for this record; a
				// usable value starts that activity, and any other value shows a toast.
				slideshowB.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// Get record into fields for display
						String sGalFile2 = null;
						Intent intent = new Intent();
							
						DownloadWebPageTask0 task = new DownloadWebPageTask0();
						task.execute(new String[] { "http://www.listings.example/android/retrieve_sql_data_rent.php" });
						String r=null;
						try {
							r=task.get();
							System.out.println("r"+r);
						} catch (ExecutionException e) {
							System.out.println(e);
						} catch (InterruptedException e) {
							System.out.println(e);
						}
						
						try{
							JSONArray jArray = new JSONArray(r);
							JSONObject json_data = jArray.getJSONObject(getShownIndex());
						
							sGalFile2=json_data.getString("gallery_file");
							
							// Android's getString turns a JSON null into the text "null", which is
							// why that string is rejected along with the empty string.
							if(sGalFile2!=null &&!sGalFile2.equals("") && !sGalFile2.equals("null")) {
								// For example, gallery_file "GalleryA" gives the class
								// com.nc.NewCityFragmentApp.GalleryA; Android can only start it if
								// the manifest declares it.
								intent.setClassName("com.nc.NewCityFragmentApp","com.nc.NewCityFragmentApp."+sGalFile2);
								startActivity(intent);
							}
						
							else {
								Context context = getActivity().getApplicationContext();
								CharSequence text = "Please check later";
								int duration = Toast.LENGTH_SHORT;
								Toast toast = Toast.makeText(context, text, duration);
								toast.show();
								
							}
								} 
						catch(JSONException j) {
							System.out.println(j);
						}
						
						// sGalFile2 is still null here only when the JSON step threw before
						// assigning it; record 0 gets no toast in that case.
						if(getShownIndex()!=0 && sGalFile2==null){
								Context context = getActivity().getApplicationContext();
								CharSequence text = "Please check later";
								int duration = Toast.LENGTH_SHORT;
								Toast toast = Toast.makeText(context, text, duration);
								toast.show();
								
						}
							
								intent.putExtra("index", getShownIndex());		
								
								getFragmentManager().beginTransaction();
							}
						 
						});
						RelativeLayout.LayoutParams rlpSlide=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						slideshowB.setLayoutParams(rlpSlide);
						slideshowB.setLayoutParams(rlp7);
						llay.addView(slideshowB);
				
						// TEXT TO SPEECH
						Button ttsBtn =new Button(getActivity());
						ttsBtn.setId(View.generateViewId());
						
						ttsBtn.setText("Voice");
						RelativeLayout.LayoutParams rlpVoice=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						ttsBtn.setLayoutParams(rlpVoice);
						ttsBtn.setOnClickListener(new OnClickListener(){

							@Override
							public void onClick(View arg0) {
								Context context = getActivity().getApplicationContext();
								CharSequence text = "Speaking";
								int duration = Toast.LENGTH_SHORT;
								
								Toast toast = Toast.makeText(context, text, duration);
								toast.show();
							
								//TextToSpeech
								if (tts != null) tts.shutdown();
								// Speaking waits for onInit because the engine cannot speak until
								// it has finished starting.
								tts=new TextToSpeech(getActivity().getApplicationContext(),new OnInitListener() {
									
									@Override
									public void onInit(int status) {
										
										
										// English is set only when start-up succeeded; speak is
										// called whatever the status is.
										if(status != TextToSpeech.ERROR)
										{
											tts.setLanguage(Locale.ENGLISH);
										}
										// QUEUE_FLUSH drops anything still queued, so a new tap
										// starts the text from the beginning.
										tts.speak(sAllText,TextToSpeech.QUEUE_FLUSH,null);
									}
								});
								/** 
							
								Speak the String sAllText
								**/
							
							}
					});
				RelativeLayout.LayoutParams rlp8 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				rlp8.addRule(RelativeLayout.RIGHT_OF,slideshowB.getId());
				rlp8.addRule(RelativeLayout.BELOW,desc.getId());
				ttsBtn.setLayoutParams(rlp8);
				llay.addView(ttsBtn);
					// A ScrollView takes a single child, so the whole RelativeLayout goes inside
					// it and long descriptions can scroll.
					scroller.addView(llay);
				return scroller;
				}
		
		/**
		 * An inner, non-static class, so the background thread can write the enclosing fragment's
		 * mainImgD field.
		 */
		public class BackgroundConnect2 extends AsyncTask<URL, Integer, Drawable>
		{
			public Drawable drawable;
			int pos;
			public Bitmap bmp=null;
			public String myimage_urlstr;
			public String[] myimage_url = {
					"http://www.listings.example/image/Floorplans/2908epica_flp.jpg",
					"http://listings.example/image/HighPark/161highpark_vu.jpg",
					"http://listings.example/image/Era/era_bldg.jpeg",
					"http://listings.example/image/Era/era_bldg.jpeg"};
			
			/**
			 * Must be called before execute, since doInBackground uses pos as the index into
			 * myimage_url.
			 */
			public void setPos(int i)
			{
				pos=i;
			}
			
			@Override
			protected Drawable doInBackground(URL...urls)
			{
				try 
				{
						URL url = new URL(myimage_url[pos]);
						URLConnection conn = url.openConnection();
						conn.connect();
						InputStream is = conn.getInputStream();
						BufferedInputStream bis = new BufferedInputStream(is);
						
						// decodeStream returns null when the bytes do not form an image it can
						// decode.
						bmp=BitmapFactory.decodeStream(bis);
						mainImgD= new BitmapDrawable(bmp);
						
				} catch (IOException e) {
						e.printStackTrace();
					}
				return drawable;
			}
			
			@Override
			protected void onProgressUpdate(Integer...progress)
			{
			
			}	
			@Override
			protected void onPostExecute(Drawable result)
			{
			}
		}

}
		
	/**
	 * Sends a POST with no body to each URL and returns the accumulated response text. Read errors
	 * are printed, and whatever was read up to then is returned.
	 */
	public static class DownloadWebPageTask0 extends AsyncTask <String, Void, String> {
				
		/**
		 * Starts as "", so a failed request returns an empty string; new JSONArray("") then throws
		 * a JSONException, which the callers catch.
		 */
		String response = "";
				
		@Override
		protected String doInBackground(String... urls) {
		
			for (String url : urls) {
				DefaultHttpClient client = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				try 
					{
						HttpResponse execute = client.execute(httpPost);
						InputStream content = execute.getEntity().getContent();
						BufferedReader buffer = new BufferedReader(new InputStreamReader(content));
							
						String s;
						while ((s = buffer.readLine()) != null) {
						// readLine strips line breaks, so lines are joined with no separator; JSON
						// still parses, because line breaks carry no meaning in it.
						response += s;
						}
						buffer.close();
						System.out.println(response);
						} 
					catch (Exception e) {
							e.printStackTrace();
						}
					}
					return response;
				}
				
			 protected void onPostExecute(ArrayList<String>result) {
				  String res1 = result.get(0);
				  System.out.println("res" + result);
				  System.out.println("res1" + res1);
				 }
			}
		
		/**
		 * Hosts DetailsFragment_Rent full-screen in single-pane mode, using the "index" extra sent
		 * by showDetails.
		 */
		public static class DetailsActivity_Rent extends Activity{

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					// Nothing is shown by this activity in landscape orientation.
					finish();
					return;
				}
				if (savedInstanceState == null) {
					// During initial setup, plug in the details fragment.
					int idx = getIntent().getExtras().getInt("index");
					DetailsFragment_Rent details = new DetailsFragment_Rent();
					details.newInstance(idx);
					// Giving the whole extras bundle as arguments is what supplies the fragment's
					// "index"; the fragment built by newInstance on the line above is discarded,
					// and its only lasting effect is to set the static thisIndex.
					details.setArguments(getIntent().getExtras());
					// Adding happens only on first creation, because after recreation the
					// FragmentManager restores the fragment itself and adding it again would make
					// a duplicate.
					getFragmentManager().beginTransaction().add(android.R.id.content, details).commit();
					}
				}	
			}
}
