/*
 * Posts a JSONObject as a JSON request body to a fixed URL and hands the reply text to an
 * IServiceEvents listener. callRestAsync runs callRest in an AsyncTask, firing requestStarted,
 * then requestFinished with the text or requestFinishedWithException(null), then requestEnded.
 * callRest maps protocol and I/O errors to null, which is the only failure signal the listener
 * receives. The method name is not sent; it only labels the result.
 */
package com.altanor.xpcommon.webservices;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class RestHttpService implements IService {
	private String url;
	private String namespace;
	private IServiceEvents eventHandler;
	private int timeout = 20000; // 20 sec

	public RestHttpService(String url,IServiceEvents eventHandler) {
		this.url = url;
		this.eventHandler = eventHandler;
	}

	public String callRest(String methodName,JSONObject requestParamList) {
		HttpClient httpclient = new DefaultHttpClient();

		// Prepare a request object
		HttpPost httppost = new HttpPost(url);

		String responseString = "";

		HttpResponse response;
		try {
			// The JSON is serialized with JSONObject.toString; a null object throws a
			// NullPointerException, which neither catch below handles.
			httppost.setEntity(new StringEntity(requestParamList.toString()));
			// Both headers are set on the request itself, so the server reads the body as JSON and
			// is asked to answer in JSON.
			httppost.setHeader("Accept", "application/json");
			httppost.setHeader("Content-type", "application/json");
			response = httpclient.execute(httppost);

			// Get hold of the response body
			ResponseHandler<String> handler = new BasicResponseHandler();
			// BasicResponseHandler throws on status 300 or above; that exception is caught below,
			// leaving null.
			responseString = handler.handleResponse(response);

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			responseString = null;
		} catch (IOException e) {
			e.printStackTrace();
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
            	// A failed request arrives as requestFinishedWithException, since callRest returns
            	// null on failure.
            	String data = "";
				// If callRest throws an unchecked exception, data keeps its empty value and the
				// listener receives requestFinished with an empty string.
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
            		// queryName is the caller's method name, passed back so one listener can tell
            		// its calls apart.
            		eventHandler.requestFinished(queryName,result);
            	}else{
            		eventHandler.requestFinishedWithException(null);
            	}
                eventHandler.requestEnded();
            }
        };
        task.execute();

		// The return value carries no result; callers must wait for the listener.
		return "";

	}

	@Override
	public void callAsync(String methodName,
			List<ServiceRequestParameter> requestParamList) throws Exception {
		
	}

}
