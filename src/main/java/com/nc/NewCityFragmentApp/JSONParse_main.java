/*
 * Fetches a JSON feed on a background thread and collects the "thumb" value of each entry in the
 * feed's "items" array. execute(url) passes the address to doInBackground, which calls
 * getJSONFromUrl. On success, getJSONFromUrl points both myimage_url and myimage_top at one new
 * array and returns the parsed root. onPostExecute then checks that root again and prints the URLs
 * on the UI thread. No view is read or changed.
 */
package com.nc.NewCityFragmentApp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 public class JSONParse_main extends AsyncTask<String, String, JSONObject> {
	
	// variables
	static JSONObject jObj = null;
	/**
	 * jObj and jsonstr are static, so all instances share them; only the fallback in
	 * getJSONFromUrl reads or writes them.
	 */
	static String jsonstr = "";
	private static final String TAG = "JSONParser";
	TextView thumb;
	    	
	// JSON Node names
	private static final String TAG_ITEMS = "items";
	private static final String TAG_THUMB = "thumb";
	private static final String TAG_TITLE = "title";
	
    private ProgressDialog pDialog;
    TextView output=null;
    TextView mytitle = null;
    
    
	String url = null;
	String [] myimage_url = null;
    /**
     * Both constructors start with six null URL slots, and the url stored here is replaced by the
     * execute argument.
     */
    public JSONParse_main(){
    	
    	myimage_url = new String[6];
    }   
    
    public JSONParse_main(String url)
    {
    	myimage_url = new String[6];
    	this.url = url;
    }
    

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }    

    @Override
    protected JSONObject doInBackground(String... args) {
       
		url = args[0];
		
        
        // Getting JSON from URL
       
        json = getJSONFromUrl(url);
        // The root is also kept in the json field declared further down.
        return json;
    }
    
	/**
	 * Returns six null slots until a fetch succeeds. After that it returns the same array that
	 * myimage_top holds.
	 */
	public String[] getMyImg() {
		return myimage_url;
	}	 

    @Override
    protected void onPostExecute(JSONObject json) {
        
        if (json != null){               
            
            // Getting JSON Array
            try {
                    tagitems = json.getJSONArray(TAG_ITEMS);
 
                    // reading the first item
                    for(int i = 0; i < 1; i++){
                        // Only the first item is read, with getString. An empty items array, or a
                        // first item without thumb or title, throws JSONException, and the print
                        // loop is skipped.
                        JSONObject c = tagitems.getJSONObject(i);
 
                        final String thumb = c.getString(TAG_THUMB);
                        final String title = c.getString(TAG_TITLE);
  
                    }
                    
                    for(int j=0; j < myimage_top.length; j++)
                    {
                    	
                    	System.out.println("myimage in jsontest:" + myimage_top[j]);
                    	
                       
                    }
                   
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
          
    }

    JSONObject json = null;
	JSONArray tagitems = null;
    /**
     * getJSONFromUrl replaces this array instead of filling it, so after a fetch its length is the
     * feed's item count.
     */
    public String[] myimage_top = new String[6];
	    
	/**
	 * Fetches url with GET and parses the body as one JSON object. On success, myimage_url and
	 * myimage_top hold the "thumb" values in feed order. On any exception it falls back to parsing
	 * jsonstr.
	 */
	public JSONObject getJSONFromUrl(String url) {
        
        try {
    		URL url1 = new URL(url);
    		HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
    		conn.setReadTimeout(5000);
    		conn.setConnectTimeout(15000);
    		conn.setRequestMethod("GET");
    		conn.setDoInput(true);
    		conn.setDoOutput(false);
    		int responsecode = conn.getResponseCode();
    		System.out.println("Response Code: " + responsecode);
    		// A non-200 status is only logged. For codes of 400 and above, getInputStream throws
    		// IOException and the fallback runs.
    		if (responsecode != HttpURLConnection.HTTP_OK) {
    			Log.e(TAG, "Failure retrieving contents from URL:" + url + " HTTP code:" + responsecode);
    		}
    		String response = IOUtils.toString(new BufferedInputStream(conn.getInputStream()), "UTF-8");
    		conn.disconnect();
    		JSONObject jsonRootObject = new JSONObject(response); // parse the response as a root JSON object
    		JSONArray jsonArray = jsonRootObject.getJSONArray("items");
    		System.out.println("jsonarray length:" + jsonArray.length());
    		System.out.println("response1:" + response);
    		// The array is sized to the feed; a five-item feed leaves both arrays with length 5.
    		myimage_url = new String[jsonArray.length()];
    		for(int i=0; i<jsonArray.length(); i++){
    			JSONObject jsonObject = jsonArray.getJSONObject(i);
    			String thumb = jsonObject.optString("thumb");
    			String title = jsonObject.optString("title");
    			myimage_url[i] = thumb;
    		
    			System.out.println("thumb1:" + myimage_url[i]);
    		}
    		myimage_top = myimage_url;
    		return jsonRootObject;
    		
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Try to parse the string to a JSON object
        try {
            // If jsonstr does not parse, the static jObj is returned as it was, which is null
            // unless an earlier call set it.
            jObj = new JSONObject(jsonstr);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }

        // Return JSON object
        return jObj;
    }       
 
}
