/*
 * Uploads an image file with a provider id as a multipart HTTP POST to UPLOAD_IMAGE_SERVICE_URL.
 * call builds the parts in getParams, then hands them to the nested UploadService. Its AsyncTask
 * posts them off the main thread and reports the body text or a failure to the IServiceEvents
 * handler: requestStarted, then requestFinished or requestFinishedWithException, then
 * requestEnded.
 */
package com.altanor.carelinkservices.util;

import android.os.AsyncTask;
import android.util.Log;

import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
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

public class UploadImageRequest {
	
	public static final String METHOD_NAME = "uploadFile";
	
	/**
	 * Returns at once; the outcome arrives only through eventHandler callbacks.
	 */
	public static void call(IServiceEvents eventHandler, String providerId, File file, String fileType, 
			String fileName) {
		
		IService webservice = new UploadService(eventHandler, ServiceConstants.UPLOAD_IMAGE_SERVICE_URL);
		List<ServiceRequestParameter> params = getParams(providerId, file, fileType, fileName);
		
		try {
			webservice.callAsync(METHOD_NAME, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every parameter value must be a ContentBody, since callAsync casts each one when building
	 * the multipart entity.
	 */
	static class UploadService implements IService {
		final IServiceEvents eventHandler;
		final String serviceUrl;
		
		public UploadService(IServiceEvents eventHandler, String url) {
			this.eventHandler = eventHandler;
			serviceUrl = url;
		}

		@Override
		public void callAsync(final String methodName, final List<ServiceRequestParameter> requestParamList) throws Exception {
			new AsyncTask<Void, Void, String>() {

				@Override
				protected void onPreExecute() {
					// Runs on the main thread before doInBackground starts.
					eventHandler.requestStarted();
				}

				@Override
				protected String doInBackground(Void... params) {
					// The result starts empty; any failure sets it to null so it reaches
					// requestFinishedWithException.
					String result = "";

					try {
						HttpClient httpclient = new DefaultHttpClient();
						HttpPost httppost = new HttpPost(serviceUrl);
						MultipartEntity mpEntity = new MultipartEntity();

						for (ServiceRequestParameter requestParam : requestParamList) {
							// A value that is not a ContentBody throws ClassCastException here,
							// which the catch turns into a null result and a failure callback.
							mpEntity.addPart(requestParam.getParamName(),
									(ContentBody)requestParam.getParamValue());
						}

						httppost.setEntity(mpEntity);
						HttpResponse response = httpclient.execute(httppost);
						HttpEntity resEntity = response.getEntity();
						// The whole response body becomes the result; an empty body gives "" and
						// still counts as success.
						result = EntityUtils.toString(resEntity);

						Log.d("UploadService", "Response: " + result);
						httpclient.getConnectionManager().shutdown();

					} catch (Exception ex) {
						ex.printStackTrace();
						result = null;
					}

					return result;
				}

				@Override
				protected void onPostExecute(final String result) {
					// doInBackground returns null only when the request failed.
					if(result != null)
						eventHandler.requestFinished(methodName, result); 
					else
						eventHandler.requestFinishedWithException(null);

					eventHandler.requestEnded();
				}
			}.execute();
		}

		/**
		 * Always returns null; only callAsync does work.
		 */
		@Override
		public String callRestAsync(final String methodName, final JSONObject requestParamList) throws Exception {
			return null;
		}
	}

	/**
	 * Builds three parts in order: provider_id and imagename as UTF-8 text, and image as the file
	 * with fileType as its MIME type.
	 */
	private static List<ServiceRequestParameter> getParams(
			String providerId,
			File file,
			String fileType,
			String fileName) {

		List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();

		try {
			params.add(new ServiceRequestParameter("provider_id", new StringBody(providerId, Charset.forName("UTF-8"))));
			ContentBody uploadFile = new FileBody(file, fileType);
			params.add(new ServiceRequestParameter("image", uploadFile));
			params.add(new ServiceRequestParameter("imagename", new StringBody(fileName, Charset.forName("UTF-8"))));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return params;
	}
}
