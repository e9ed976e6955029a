/*
 * Fetches a fixed URL with an HTTP GET and passes the body to an IServiceEvents listener.
 * callRestAsync runs callRest inside an AsyncTask. requestStarted fires first and callRest then
 * runs on a background thread. The listener next gets requestFinished with the body or
 * requestFinishedWithException(null), and requestEnded fires last in both cases. The url and
 * listener are set once in the constructor and shared by every call, and the method name and JSON
 * passed in are not put into the request.
 */
package com.altanor.xpcommon.webservices;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class RestHttpGet implements IService {
	private String url;
	private String namespace;
	private IServiceEvents eventHandler;
	private int timeout = 20000; // 20 sec

	public RestHttpGet(String url,IServiceEvents eventHandler) {
		this.url = url;
		this.eventHandler = eventHandler;
	}

	/**
	 * Returns the body on HTTP 200, otherwise null; network errors and non-200 replies
	 * are reported as null, never thrown.
	 */
	public String callRest(String methodName,JSONObject requestParamList) {
		String responseString = "";
		// A fresh client is made for each call, so no connection state carries over between
		// requests.
		HttpClient httpclient = new DefaultHttpClient();

		// Prepare a request object
		HttpGet httpget = new HttpGet(url);

		// Execute the request
		HttpResponse response;
		try {
			response = httpclient.execute(httpget);

			StatusLine statusLine = response.getStatusLine();
			if(statusLine.getStatusCode() == HttpStatus.SC_OK){
			    ByteArrayOutputStream out = new ByteArrayOutputStream();
			    response.getEntity().writeTo(out);
			    // ByteArrayOutputStream.toString decodes the bytes with the platform default
			    // charset.
			    responseString = out.toString();
			    out.close();
			} else{
			    //Closes the connection.
			    response.getEntity().getContent().close();
			    // Caught just below, so a non-200 status also yields null.
			    throw new IOException(statusLine.getReasonPhrase());
			}

		} catch (ClientProtocolException e) {
			responseString = null;
		} catch (IOException e) {
			responseString = null;
		}

		return responseString;
	}

	@Override
	public  String callRestAsync(final String methodName,final JSONObject requestParamList) throws Exception {
        final String queryName = methodName;
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                eventHandler.requestStarted();
            }

            @Override
            protected String doInBackground(Void... params) {
            	// callRest returns null on any failure, so onPostExecute then takes the
            	// exception branch.
            	String data = "";
				try {
					data = callRest(methodName,requestParamList);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return data;

            }

            @Override
            protected void onPostExecute(String result) {
            	//if exception occurs
            	if(result != null){
            		eventHandler.requestFinished(queryName,result);
            	}else{
            		eventHandler.requestFinishedWithException(null);
            	}
                // Fires after either branch, so a listener sees one requestEnded for every
                // requestStarted.
                eventHandler.requestEnded();
            }
        };
        task.execute();

		// Returns at once with an empty string; the reply reaches the caller only through
		// eventHandler.
		return "";

	}

	@Override
	public void callAsync(String methodName,
			List<ServiceRequestParameter> requestParamList) throws Exception {
	}
}
