/*
 * Static helper that sends GET and POST requests through one shared AsyncHttpClient, after
 * prefixing each relative path with a fixed base address. Responses go to the caller's handler
 * asynchronously.
 */
package com.nc.NewCityFragmentApp;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class DBConnectClient {
	
	private static final String BASE_URL = "http://www.property.example/";
	
	private static AsyncHttpClient client = new AsyncHttpClient();
	
	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.get(getAbsouteUrl(url), params, responseHandler);
	}
	
	public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		client.post(getAbsouteUrl(url), params, responseHandler);
	}
	
	public static String getAbsouteUrl(String relativeUrl) {
		return BASE_URL + relativeUrl;
	}

}
