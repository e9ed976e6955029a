/*
 * Posts an image file as multipart form data to UPLOAD_SERVICE_URL together with the user id, auth
 * key and group id. call assembles the parts through getParams and starts the nested
 * UploadService. Its AsyncTask sends the request on a background thread and then reports to the
 * IServiceEvents handler in order: requestStarted, then requestFinished with the response text or
 * requestFinishedWithException with null, then requestEnded.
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

public class UploadRequest {
	
	public static final String METHOD_NAME = "uploadFile";
	
	
	/**
	 * Non-blocking: the upload result comes back only through eventHandler, and an exception from
	 * starting the task is printed, not rethrown.
	 */
	public static void call(IServiceEvents eventHandler, String userID, String authKey, 
			String groupID, File file, String fileType, String fileName) {
		
		IService webservice = new UploadService(eventHandler, ServiceConstants.UPLOAD_SERVICE_URL);
		List<ServiceRequestParameter> params = getParams(userID, authKey, groupID, file, fileType, fileName);
		
		try {
			webservice.callAsync(METHOD_NAME, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds only the handler and URL set in the constructor, so each callAsync builds a fresh HTTP
	 * client.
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
					eventHandler.requestStarted();
				}

				@Override
				protected String doInBackground(Void... params) {
					// The result starts empty and is set to null when the upload fails.
					String result = "";

					try {
						HttpClient httpclient = new DefaultHttpClient();
						HttpPost httppost = new HttpPost(serviceUrl);
						MultipartEntity mpEntity = new MultipartEntity();

						// Each parameter becomes one multipart part under its name; the cast
						// requires a ContentBody value, and anything else fails the whole upload.
						for (ServiceRequestParameter requestParam : requestParamList) {
							mpEntity.addPart(requestParam.getParamName(),
									(ContentBody)requestParam.getParamValue());
						}

						httppost.setEntity(mpEntity);
						// Network errors land in the catch; any HTTP response, whatever its
						// status, yields its body as the result.
						HttpResponse response = httpclient.execute(httppost);
						HttpEntity resEntity = response.getEntity();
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
					// False when doInBackground failed and returned null.
					if(result != null)
						eventHandler.requestFinished(methodName, result); 
					else
						eventHandler.requestFinishedWithException(null);

					// Called after either outcome, so the handler gets one requestEnded per
					// upload.
					eventHandler.requestEnded();
				}
			}.execute();
		}

		/**
		 * Returns null without sending anything.
		 */
		@Override
		public String callRestAsync(final String methodName, final JSONObject requestParamList) throws Exception {
			return null;
		}
	}

	/**
	 * Produces five parts in this order: xpUserID, xpAuthKey and xpGroupID as UTF-8 text, image as
	 * the file typed by fileType, then imagename.
	 */
	private static List<ServiceRequestParameter> getParams(
			String userID, 
			String authKey, 
			String groupID,
			File file,
			String fileType,
			String fileName) {

		List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();

		try {
			params.add(new ServiceRequestParameter("xpUserID", new StringBody(userID, Charset.forName("UTF-8"))));
			params.add(new ServiceRequestParameter("xpAuthKey", new StringBody(authKey, Charset.forName("UTF-8"))));
			params.add(new ServiceRequestParameter("xpGroupID", new StringBody(groupID, Charset.forName("UTF-8"))));
			ContentBody uploadFile = new FileBody(file, fileType);
			params.add(new ServiceRequestParameter("image", uploadFile));
			params.add(new ServiceRequestParameter("imagename", new StringBody(fileName, Charset.forName("UTF-8"))));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return params;
	}
}
