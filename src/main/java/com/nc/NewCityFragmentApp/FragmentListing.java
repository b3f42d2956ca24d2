/*
 * Shows a list of property addresses and the details of one chosen listing, using JSON arrays
 * fetched over HTTP. TitlesFragment downloads the array, turns each element into an address line
 * and lists them. A tap calls showDetails, which either swaps a DetailsFragment into the
 * R.id.details frame when that frame is visible, or starts DetailsActivity with the position as
 * the "index" extra. DetailsFragment downloads an array again, takes the element at that index and
 * builds a scrolling RelativeLayout of address, price, photo, bed, bath and car counts,
 * description, and Slideshow and Voice buttons. Each download runs in an AsyncTask, but the caller
 * blocks on get(), so parsing starts only after the whole body has arrived.
 */
package com.nc.NewCityFragmentApp;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.content.Intent;
import android.content.res.Configuration;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only sets the one-pane layout as content; the listing work is done by the nested fragments and
 * DetailsActivity.
 */
public class FragmentListing extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_layout_onepane);
	}

	
	/**
	 * Detail view for one listing, chosen by the "index" argument that newInstance or
	 * DetailsActivity supplies; the whole view tree is built in code in onCreateView.
	 */
	public static class DetailsFragment extends Fragment {
		
		/**
		 * Static, so every instance shares it and it holds the index from the latest newInstance
		 * call; the layout code reads getShownIndex() instead and only prints this value.
		 */
		static int thisIndex; 
		
		/**
		 * Combined description built in onCreateView; the Voice button speaks whatever it holds
		 * when the engine finishes initialising.
		 */
		String sAllText;
		/**
		 * Engine from the latest Voice click; each click shuts the previous one down before
		 * creating a new one.
		 */
		TextToSpeech tts;
		private String result = null;
		String r = null;

		
		public static DetailsFragment newInstance(int index) {
			DetailsFragment f = new DetailsFragment();

			// Supply index input as an argument.
			Bundle args = new Bundle();
			args.putInt("index", index);
			f.setArguments(args);
			
			thisIndex=index; 
			
			return f;
		}

		public int getShownIndex() {   //This is the index on the clicked item of the main list page
			

			// Requires an arguments bundle, as set by newInstance or DetailsActivity;
			// getArguments() is null otherwise and this call throws.
			return getArguments().getInt("index", 0);     //returns 0 if does not find index
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			if (container == null) {
				// We have different layouts, and in one of them this
				// fragment's containing frame doesn't exist. The fragment
				// may still be created from its saved state, but there is
				// no reason to try to create its view hierarchy because it
				// won't be displayed. Note this is not needed -- we could
				// just run the code below, where we would create and return
				// the view hierarchy; it would just never be used.
				return null;
			}
			
			String r=null;
			
			
				DownloadWebPageTask task = new DownloadWebPageTask();

				task.execute(new String[] { "http://www.listings.example/android/retrieve_sql_data_sales.php" });

				try {
					// get() waits for doInBackground, so r holds the full response body, or an
					// empty string if the request failed; it stays null only if the wait itself
					// throws.
					r = task.get();

					System.out.println("r" + r);

				} catch (ExecutionException e) {
					System.out.println(e);
				} catch (InterruptedException e1) {
					System.out.println(e1);
				}
			
			
			// All stay null until parsed, and the views below are built from them however far
			// parsing gets.
			String sUnit_no=null,sAdd_st=null,sAdd_stno=null,sAdd_suburb=null,sAdd_post=null,sPrice=null,sArea=null,sBed=null,sBath=null,sCar=null, sStrata=null,sCarLvl=null,
					sDesc2=null,sDesc3=null,sDesc4=null,sDesc5=null,sAppImg=null;
			
			try {
				   JSONArray jArray = new JSONArray(r);
				   
				   System.out.println(thisIndex);
				   // The list position picks the array element; an index past the end, like a
				   // missing key in the getString calls, throws JSONException, so every field
				   // after the failing read keeps its null.
				   JSONObject json_data = jArray.getJSONObject(getShownIndex());
				   int iPid=json_data.getInt("p_id");

				   sUnit_no=json_data.getString("add_unitno");
				   sAdd_stno=json_data.getString("add_stno");
				   sAdd_st=json_data.getString("add_st");
				   sAdd_suburb=json_data.getString("add_suburb");
				   sAdd_post=json_data.getString("add_post");
				   sPrice=json_data.getString("r_price");
				   sArea= json_data.getString("area");
				   sBed=	json_data.getString("bed");
				   sBath=json_data.getString("bath");
				   sCar=json_data.getString("car");
				   sCarLvl=json_data.getString("carsp_lvl");
				   sDesc2=json_data.getString("desc2");
				   sDesc3=json_data.getString("desc3");
				   sDesc4=json_data.getString("desc4");
				   sDesc5=json_data.getString("desc5");
				   // These three values are discarded, but getString still throws if a key is
				   // absent, so the keys must exist for app_prop_img and strata to be read.
				   json_data.getString("desc6");
				   json_data.getString("imgsrc_2");
				   json_data.getString("gallery_file");
				   sAppImg=json_data.getString("app_prop_img");
				   sStrata=json_data.getString("strata");
				   
				   System.out.println("strata1:"+sStrata);
				   
				   Log.i("log_tag", "p_id: "+iPid+
				             ", unit_no"+sUnit_no+
				             ", add_st: "+sAdd_st+
				             ", add_stno: "+sAdd_stno+
				             
		                     ", add_suburb: "+sAdd_suburb+
		                     ", add_post: "+sAdd_post+
		                     ", r_price: "+sPrice+
		                     ", bed: "+sBed+
		                     ", bath: "+sBath+
		                     ", car: "+sCar+
		                     ", strata: "+sStrata
				
				       );   //logcat
				   
				  } 

				  catch(JSONException e){
				   Log.e("log_tag", "Error parsing data "+e.toString());
				  }
			
			
			
			ScrollView scroller = new ScrollView(getActivity());

			
			
			TextView text = new TextView(getActivity());
			// Converts 4dp to pixels by multiplying by the screen density, e.g. 4 x 2.0 gives 8
			// px.
			int padding = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 4, getActivity()
							.getResources().getDisplayMetrics());
			text.setPadding(padding, padding, padding, padding);

			

			// Every child is positioned by RelativeLayout rules that name another view's id, so
			// each view must get generateViewId() before a later rule reads its getId(); an unset
			// id reads as View.NO_ID.
			RelativeLayout llay = new RelativeLayout(getActivity());
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(

			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			TextView address = new TextView(getActivity());
			TextView price = new TextView(getActivity());
			TextView no_bedrooms = new TextView(getActivity());
			TextView no_bathrooms = new TextView(getActivity());
			TextView no_carspace = new TextView(getActivity());
			
			TextView desc=new TextView(getActivity());
			
			
			

			RelativeLayout.LayoutParams rlp_addr = new RelativeLayout.LayoutParams(

			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			rlp_addr.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			address.setId(View.generateViewId());
			// Unit and street numbers are joined with no separator, then come the street name, a
			// line break, the suburb and the postcode.
			address.setText(sUnit_no+sAdd_stno+" "+sAdd_st+" \n"+sAdd_suburb+" "+sAdd_post);
			address.setLayoutParams(rlp_addr);
			llay.addView(address, rlp_addr);
			
			

			RelativeLayout.LayoutParams rlp_price = new RelativeLayout.LayoutParams(

			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rlp_price.addRule(RelativeLayout.BELOW, address.getId());
			price.setId(View.generateViewId());
			price.setText(sPrice);
			price.setLayoutParams(rlp_price);			
			
			llay.addView(price,rlp_price);
			

			RelativeLayout.LayoutParams rlp0 = new RelativeLayout.LayoutParams(

			LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);

			ImageView mainImg = new ImageView(getActivity());
			
			String uri = "drawable/" + sAppImg;
			// Looks up a drawable named by app_prop_img in this app's package; getIdentifier
			// returns 0 when no such drawable exists, and the image is then left empty.
			int icon = getResources().getIdentifier(uri, "drawable", "com.nc.NewCityFragmentApp");
			
			mainImg.setImageResource(icon);
			mainImg.setId(View.generateViewId());
			rlp0.addRule(RelativeLayout.BELOW, price.getId());
			mainImg.setLayoutParams(rlp0);
			// Size is set in raw pixels, not dp, so the photo's physical size varies with screen
			// density.
			mainImg.getLayoutParams().height = 500;
			mainImg.getLayoutParams().width = 580;
			llay.addView(mainImg, rlp0);
			
			
			
			
			ImageView image1 = new ImageView(getActivity());
			image1.setImageResource(R.drawable.bed);
			image1.setId(View.generateViewId());
			// Starts one row under the photo: bed icon, bed count, bath icon, bath count, car
			// icon, car count, each RIGHT_OF the one before and BELOW the photo.
			rlp.addRule(RelativeLayout.BELOW, mainImg.getId());
			image1.setLayoutParams(rlp);
			image1.getLayoutParams().height = 60;
			image1.getLayoutParams().width = 60;
			llay.addView(image1, rlp);
			
			
			RelativeLayout.LayoutParams rlpt1 = new RelativeLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
			no_bedrooms.setId(View.generateViewId());
			rlpt1.addRule(RelativeLayout.RIGHT_OF, image1.getId());
			rlpt1.addRule(RelativeLayout.BELOW, mainImg.getId());
			no_bedrooms.setText(sBed);
			no_bedrooms.setLayoutParams(rlpt1);
			llay.addView(no_bedrooms, rlpt1);
			
			
			
			RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(

			LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
			ImageView image2 = new ImageView(getActivity());
			image2.setId(View.generateViewId());
			image2.setImageResource(R.drawable.bath);
			rlp2.addRule(RelativeLayout.RIGHT_OF, no_bedrooms.getId());
			rlp2.addRule(RelativeLayout.BELOW, mainImg.getId());
			image2.setLayoutParams(rlp2);
			image2.getLayoutParams().height = 60;
			image2.getLayoutParams().width = 60;
			llay.addView(image2, rlp2);
			
			
			RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(

			LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
			rlp3.addRule(RelativeLayout.RIGHT_OF, image2.getId());
			rlp3.addRule(RelativeLayout.BELOW, mainImg.getId());
			// Added before its id is set, which still works because the id is assigned before
			// image5's RIGHT_OF rule reads it.
			llay.addView(no_bathrooms, rlp3);
			 no_bathrooms.setId(View.generateViewId());
			 no_bathrooms.setText(sBath);
			 no_bathrooms.setLayoutParams(rlp3);
			 
			 
			 
			 
				RelativeLayout.LayoutParams rlp5 = new RelativeLayout.LayoutParams(

				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
				ImageView image5 = new ImageView(getActivity());
				image5.setImageResource(R.drawable.car);
				image5.setId(View.generateViewId());
				rlp5.addRule(RelativeLayout.RIGHT_OF, no_bathrooms.getId());
				rlp5.addRule(RelativeLayout.BELOW, mainImg.getId());
				image5.setLayoutParams(rlp5);
				image5.getLayoutParams().height = 60;
				image5.getLayoutParams().width = 60;
				llay.addView(image5, rlp5);
				
				
				RelativeLayout.LayoutParams rlp4 = new RelativeLayout.LayoutParams(

				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
				rlp4.addRule(RelativeLayout.RIGHT_OF, image5.getId());
				rlp4.addRule(RelativeLayout.BELOW, mainImg.getId());
				llay.addView(no_carspace, rlp4);
				 no_carspace.setId(View.generateViewId());
				 no_carspace.setText(sCar);
				 no_carspace.setLayoutParams(rlp4);
				 no_bathrooms.setLayoutParams(rlp3);
			
			
				RelativeLayout.LayoutParams rlp6 = new RelativeLayout.LayoutParams(

						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
						rlp6.addRule(RelativeLayout.BELOW, no_carspace.getId());
						// addRule with the same verb replaces the earlier value, so desc is placed
						// below image1 rather than below no_carspace.
						rlp6.addRule(RelativeLayout.BELOW, image1.getId());
				
				
				  padding = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 4, getActivity()
									.getResources().getDisplayMetrics());
					desc.setPadding(padding, padding, padding, padding);
					
				 desc.setId(View.generateViewId());
				 // Description parts are joined with no separator, then strata, area and car space
				 // level each follow a blank line and a label.
				 sAllText=sDesc2+sDesc3+sDesc4+sDesc5+"\n\nStrata:"+sStrata+"\n\nArea:"+sArea+"\n\nCarspace Level:"+sCarLvl;
				 // strip line breaks and image markup so the text can be shown and spoken
				 sAllText=sAllText.replaceAll("<br/>", " ");
				 // Removes closing </img> tags and each <img ...> up to its first '>'; e.g. "Two
				 // rooms<br/><img src='a.jpg'>Views" becomes "Two rooms Views" after the previous
				 // step and this one.
				 sAllText=sAllText.replaceAll("(<(/)img>)|(<img.+?>)", "");
				 // Here [^>] also matches line breaks, which '.' above does not, so this still
				 // removes an img tag with a src attribute spread over several lines.
				 sAllText=sAllText.replaceAll("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>", "");
				
				 
				 desc.setText(sAllText);
				 System.out.println("alltext"+sAllText);
				
				desc.setLayoutParams(rlp6);
				// addView without params uses the ones already set on the view, so rlp6 applies.
				llay.addView(desc);
				
				
				RelativeLayout.LayoutParams rlp7 = new RelativeLayout.LayoutParams(

						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
						rlp7.addRule(RelativeLayout.BELOW, desc.getId());				
				
				// On click, the listing is downloaded again and its gallery_file value names the
				// activity to start.
				Button slideshowB=new Button(getActivity());
				slideshowB.setId(View.generateViewId());
				slideshowB.setText("Slideshow");
				slideshowB.setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View v) {  
						Intent intent = new Intent();
						int bStartIntent = 0;
						String r = null;
						
						
						DownloadWebPageTask0 task = new DownloadWebPageTask0();

						task.execute(new String[] { "http://www.listings.example/android/retrieve_sql_data_sales_copy.php" });

						try {
							r = task.get();

							System.out.println("r" + r);

						} catch (ExecutionException e) {
							System.out.println(e);
						} catch (InterruptedException e1) {
							System.out.println(e1);
						}
				
						try {
							JSONArray jArray = new JSONArray(r);
							// Uses the same shown index as the detail view to pick the element.
							JSONObject json_data = jArray
									.getJSONObject(getShownIndex());

							// gallery_file holds the simple class name of the gallery activity
							String sGalFile = json_data
									.getString("gallery_file");
			
							
							
						// getString gives the text "null" for a JSON null, so that is rejected
						// together with an empty name and leads to the toast.
						if (sGalFile != null && !sGalFile.equals("") && !sGalFile.equals("null")) {
			
							// For gallery_file "Gallery1" this targets
							// com.nc.NewCityFragmentApp.Gallery1; the class must be an activity
							// declared in the manifest, or startActivity throws
							// ActivityNotFoundException.
							intent.setClassName("com.nc.NewCityFragmentApp",
									"com.nc.NewCityFragmentApp" + "." + sGalFile);
			
			
						bStartIntent = 1;
						
						} else { // Toast message summarising error
							Toast.makeText(
									getActivity().getApplicationContext(),
									"Please check later", Toast.LENGTH_SHORT)
									.show();
						}
						
				
						 // The flag keeps startActivity out of the toast branch, where the intent
						 // has no target.
						 if (bStartIntent == 1) {
						startActivity(intent);
				
						 }
								
						}	catch (JSONException j) {
							System.out.println(j);
						}
					}
				
			});
				
				
				slideshowB.setLayoutParams(new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				
				
				slideshowB.setLayoutParams(rlp7);
				// Uses the params last set on the button, rlp7, placing it under desc.
				llay.addView(slideshowB);
				
				

				RelativeLayout.LayoutParams rlp8 = new RelativeLayout.LayoutParams(

						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
						rlp8.addRule(RelativeLayout.RIGHT_OF, slideshowB.getId());
						rlp8.addRule(RelativeLayout.BELOW, desc.getId());				
				
				Button ttsBtn=new Button(getActivity());
				ttsBtn.setId(View.generateViewId());
				ttsBtn.setText("Voice");
				
				ttsBtn.setLayoutParams(new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				
				ttsBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Toast.makeText(getActivity().getApplicationContext(), "Speaking", Toast.LENGTH_SHORT).show();
						// Releases the previous engine so repeated clicks don't leave several
						// engines running.
						if (tts != null) tts.shutdown();
						// The engine initialises asynchronously, and speaking can only start from
						// onInit once it is ready.
						tts= new TextToSpeech(getActivity().getApplicationContext(), new OnInitListener(){

							@Override
							public void onInit(int status) {
						         if(status != TextToSpeech.ERROR){
						             tts.setLanguage(Locale.ENGLISH);
						          }
								 // QUEUE_FLUSH drops anything still queued on this engine, so the
								 // text starts from the beginning.
								 tts.speak(sAllText, TextToSpeech.QUEUE_FLUSH, null);
								
							}
				
						});
							
					}
					
				});

				ttsBtn.setLayoutParams(rlp8);
				llay.addView(ttsBtn);

			// ScrollView accepts only one direct child, so all views go inside llay.
			scroller.addView(llay);

			return scroller;
		
		}
		

		/**
		 * POSTs to each URL in turn and appends every response body to one string; a failure
		 * prints its stack trace and moves on, so the result is empty if every request fails.
		 */
		private class DownloadWebPageTask extends AsyncTask<String, Void, String> {
				@Override
				protected String doInBackground(String... urls) {

					InputStream inputStream = null;
					String resultString = "";

					for (String url : urls) {
						
						// Establishing connection
						DefaultHttpClient httpclient = new DefaultHttpClient();
						HttpPost httpPost = new HttpPost(url);

						try {
							// Download from the URL and return value as a string
							HttpResponse response = httpclient.execute(httpPost);
							HttpEntity entity = response.getEntity();
							inputStream = entity.getContent();

							// converts a byte stream to a buffered character stream to process text files
							BufferedReader reader = new BufferedReader(
									new InputStreamReader(inputStream));

							String line;

							while ((line = reader.readLine()) != null) {
								// readLine strips line terminators, so the body's lines are joined
								// with nothing between them.
								resultString = resultString + line;
							}
							reader.close();
							
							System.out.println(resultString);

						} catch (Exception e) {

							e.printStackTrace();
							
						}
						

					}

					return resultString;
				}

			
				protected void onPostExecute(ArrayList<String> res) {
				
					String res1 = res.get(0);

					System.out.println("res" + res);
					System.out.println("res1" + res1);

					result = res1;
					
				}
			}
		
	
	}
	
	

	/**
	 * Lists one address per listing and, when the details frame is visible, also shows the chosen
	 * listing beside the list.
	 */
	public static class TitlesFragment extends ListFragment {
		ViewPager mViewPager;
		boolean mDualPane = false;
		/**
		 * Position of the last shown listing; saved as "curChoice" and restored on recreation.
		 */
		int mCurCheckPosition = 0;
		private String result = null;

		

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			String r=null;
			// Stays empty, giving an empty list, when no array can be parsed from the response.
			String[] sAddr=new String[0];
			
			super.onActivityCreated(savedInstanceState);

			
			DownloadWebPageTask0 task = new DownloadWebPageTask0();

			task.execute(new String[] { "http://www.listings.example/android/retrieve_sql_data_sales_copy.php" });

			try {
				r = task.get();

				System.out.println("r" + r);

			} catch (ExecutionException e) {
				System.out.println(e);
			} catch (InterruptedException e1) {
				System.out.println(e1);
			}
			
			
			try {
				   JSONArray jArray = new JSONArray(r);
				   
				   sAddr=new String[jArray.length()];
				   
				   
				   for (int v = 0; v<jArray.length(); v++) {
					   
					   JSONObject json_data = jArray.getJSONObject(v);  
					   
					   String sUnit_no=json_data.getString("add_unitno");				   		   
					   String sAdd_stno=json_data.getString("add_stno");
					   String sAdd_st=json_data.getString("add_st");
					   String sAdd_suburb=json_data.getString("add_suburb");
					   json_data.getString("add_post");
					   
					   // E.g. unit "5", number "12", street "Main St", suburb "Northside" give "5
					   // 12 Main St, Northside"; the postcode read above is not shown.
					   sAddr[v]=sUnit_no+" "+sAdd_stno+" "+sAdd_st+", "+sAdd_suburb;
					   
					   System.out.println("Address: "+sAddr[v]);
					   
				   }
				   
				   
				
				  } 
				   catch(JSONException e){
				   System.out.println(e);
				  }
				
			

			setListAdapter(new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_list_item_activated_1, sAddr));
			

			View detailsFrame = getActivity().findViewById(R.id.details);
			// Dual-pane only when the activity's layout contains the details frame and it is
			// visible.
			mDualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;

			if (savedInstanceState != null) {
				// Restore last state for checked position.
				mCurCheckPosition = savedInstanceState.getInt("curChoice", 0);
			}

			if (mDualPane) {
				// In dual-pane mode, the list view highlights the selected item.
				getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				// Shows the restored position, or position 0, straight away so the details pane is
				// not blank.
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

		/**
		 * Helper function to show the details of a selected item, either by
		 * displaying a fragment in-place in the current UI, or starting a whole
		 * new activity in which it is displayed.
		 */
		void showDetails(int index) {
			mCurCheckPosition = index;

			if (mDualPane) {
				// We can display everything in-place with fragments, so update
				// the list to highlight the selected item and show the data.
				
				getListView().setItemChecked(index, true);

				// Check what fragment is currently shown, replace if needed.
				DetailsFragment details = (DetailsFragment) getFragmentManager()
						.findFragmentById(R.id.details);
				// Skips the transaction when the frame already shows this index, so tapping the
				// same item again doesn't rebuild and re-download the detail view.
				if (details == null || details.getShownIndex() != index) {
			
					// Make new fragment to show this selection.
					details = DetailsFragment.newInstance(index);

					// Execute a transaction, replacing any existing fragment
					// with this one inside the frame.
					FragmentTransaction ft = getFragmentManager()
							.beginTransaction();
					ft.replace(R.id.details, details);

					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
					ft.commit();
				}

			} else {
				// Otherwise we need to launch a new activity to display
				// the dialog fragment with selected text.
				Intent intent = new Intent();
				intent.setClass(getActivity(), DetailsActivity.class);
				// DetailsActivity reads this extra to pick the listing.
				intent.putExtra("index", index);

				startActivity(intent);
			}

		}

	}
	

	/**
	 * Single-pane host for DetailsFragment; in landscape it finishes immediately.
	 */
	public static class DetailsActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// If the screen is now in landscape mode, we can show the
				// dialog in-line with the list so we don't need this activity.
				finish();
				return;
			}

			// After a configuration change the fragment manager restores the fragment itself, so
			// adding it again would create a second copy.
			if (savedInstanceState == null) {
				// During initial setup, plug in the details fragment.
				int idx = getIntent().getExtras().getInt("index");
				DetailsFragment details = DetailsFragment.newInstance(idx);
				// The extras also hold "index", so getShownIndex() returns the same value after
				// this replaces the bundle newInstance set.
				details.setArguments(getIntent().getExtras());
				getFragmentManager().beginTransaction()
						.add(android.R.id.content, details).commit();
			}
		}
	}

	/**
	 * Same download as DetailsFragment's task, but static, so TitlesFragment can create it without
	 * a DetailsFragment instance.
	 */
	public static class DownloadWebPageTask0 extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {

			InputStream inputStream = null;
			String resultString = "";

			for (String url : urls) {
				
				// Establishing connection
				DefaultHttpClient httpclient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);

				try {
					// Download from the URL and return value as a string
					HttpResponse response = httpclient.execute(httpPost);
					HttpEntity entity = response.getEntity();
					inputStream = entity.getContent();

					// converts a byte stream to a buffered character stream to process text files
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(inputStream));

					String line;

					while ((line = reader.readLine()) != null) {
						resultString = resultString + line;
					}
					reader.close();

					System.out.println(resultString);

				} catch (Exception e) {

					e.printStackTrace();

				}

			}

			// Returns "" when urls is empty or every request fails.
			return resultString;
		}

	
		protected void onPostExecute(ArrayList<String> res) {
		
			String res1 = res.get(0);

			System.out.println("res" + res);
			System.out.println("res1" + res1);

		}
	}

}
