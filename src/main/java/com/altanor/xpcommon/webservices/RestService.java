/*
 * Uploads one image file to a fixed URL as a multipart POST, alongside form fields for xpAuthKey,
 * xpProviderID, xpHospitalID and a generated image name, and reports the outcome to an
 * IServiceEvents listener. callAsync runs SaveImage in an AsyncTask, firing requestStarted, then
 * requestFinished("uploadImage", generated name) or requestFinishedWithException(null), then
 * requestEnded. The URL, file path, field values and listener are all fixed in the constructor, so
 * each callAsync uploads the same file again under a new name. The method name and parameter list
 * passed to callAsync are not read.
 */
package com.altanor.xpcommon.webservices;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class RestService implements IService {
	int serverResponseCode = 0;
	private String url;
	private IServiceEvents eventHandler;
	private String path;
	private String xpAuthKey;
	private String xpProviderId;
	private String xpHospitalId;
	private Context context;

	public RestService(String url,IServiceEvents eventHandler,String path,String xpAuthKey,String xpProviderId,String xpHospitalId,Context context) {
		this.url = url;
		this.eventHandler = eventHandler;
		this.path = path;
		this.xpAuthKey=xpAuthKey;
		this.xpProviderId=xpProviderId;
		this.xpHospitalId=xpHospitalId;
		this.context=context;
	}

	@Override
	public void callAsync(String methodName,
			List<ServiceRequestParameter> requestParamList) throws Exception {
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {	
				eventHandler.requestStarted();
			}

			@Override
			protected String doInBackground(Void... params) {

				// Runs on the worker thread; a null result means SaveImage caught an exception.
				String  callback=SaveImage(url,path);



				return callback;
			}

			@Override
			protected void onPostExecute(String result) {
				// if exception occurs
				if (result != null) {

					// The result label is fixed rather than taken from methodName.
					eventHandler.requestFinished("uploadImage", result);
				} else {
					eventHandler.requestFinishedWithException(null);
				}
				eventHandler.requestEnded();
			}
		};
		task.execute();
	}
	/**
	 * Returns the generated file name, or null when the upload fails so callers see the
	 * exception.
	 */
	private String SaveImage(String url,String path){
		
		String fileName="";

		
		File file=new File(path);
		// The name embeds the current time in milliseconds, so a clock value of 1234 gives
		// Image1234.jpg; two uploads in the same millisecond get the same name.
		fileName="Image"+System.currentTimeMillis()+".jpg";
		
		
		
		File f = new File(path);

		try {
			HttpClient httpclient = new DefaultHttpClient();

			HttpPost httppost = new HttpPost(url);
			MultipartEntity mpEntity = new MultipartEntity();

			// The file is labelled image/jpeg whatever its contents and is read only when the
			// request executes, so a missing file fails inside execute and ends in the catch.
			ContentBody cbFile = new FileBody(f, "image/jpeg");
			mpEntity.addPart("image", cbFile);
			mpEntity.addPart("xpAuthKey",new StringBody(xpAuthKey,Charset.forName("UTF-8")));
			mpEntity.addPart("xpProviderID", new StringBody(xpProviderId,Charset.forName("UTF-8")));
			mpEntity.addPart("xpHospitalID", new StringBody(xpHospitalId,Charset.forName("UTF-8")));
			mpEntity.addPart("imagename", new StringBody(fileName,Charset.forName("UTF-8")));

			httppost.setEntity(mpEntity);

			HttpResponse response = httpclient.execute(httppost);

			HttpEntity resEntity = response.getEntity();
			String Response;
			// The body is read fully and only logged; success is decided by reaching the end of
			// the try, not by the status code.
			Response = EntityUtils.toString(resEntity);
			Log.d("Response:",Response);


			httpclient.getConnectionManager().shutdown();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("logCatch block***", "Error in http connection " + e.toString());
			Log.d("log_catch block ******", "Error in http connection "+e.toString());
			return null;

		}
		// Reached only when the upload succeeds; failures return null above.
		return fileName;
	}
	@Override
	public String callRestAsync(String methodName, JSONObject requestParamList)
			throws Exception {
		return null;
		
	}

}
