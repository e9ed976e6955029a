/*
 * Shows the user's voicemails: building the view, a pull-to-refresh or handleNewVoicemail asks the
 * voicemail list web service for the list, passing this fragment as its IServiceEvents callback. A
 * success reply replaces every row in the local voicemail store, and the list is rebuilt from that
 * store rather than from the reply itself. A failure reply is turned into a user message, and two
 * of those messages end in logout. When the "is_multiple_call" preference is "1", the request, the
 * title and the detail screen are scoped to the hospital named in the fragment arguments. Tapping
 * a row opens the detail fragment through parentFM.
 */
package com.altanor.carelink.fragments.providers;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.R;
import com.altanor.carelink.adapters.VoicemailListAdapter;
import com.altanor.carelink.dao.VoiceMailListDAO;
import com.altanor.carelink.fragments.SettingsFragment;
import com.altanor.carelink.model.VoicemailList;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.voicemail.request.XpVoiceMailListRequest;
import com.altanor.carelinkservices.voicemail.response.XpVoiceMailListResponse;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.components.XpFragment;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.util.ArrayList;
import java.util.Arrays;

public class VoicemailListFragment extends XpFragment implements SwipeRefreshLayout.OnRefreshListener, IServiceEvents {
	

	public VoicemailListFragment(){}
	
	/**
	 * parentFM is set here, and doFragmentTransaction needs it. A fragment built with the empty
	 * constructor, as the system re-creates it, takes its own fragment manager in onCreate.
	 */
	public static VoicemailListFragment newInstance(FragmentManager parentFM) {
		VoicemailListFragment fragment = new VoicemailListFragment();
		fragment.parentFM = parentFM;
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// fM is the manager that goBack pops, so the back button returns through whichever manager
		// holds this fragment.
		fM = getFragmentManager();
		if (parentFM == null) {
			parentFM = getFragmentManager();
		}
	}
	
	ListView vmListview;
	SwipeRefreshLayout swipeLayout;
	FragmentManager parentFM;
	/**
	 * Only updateListView fills this list. The row click indexes it by position, so it must stay
	 * the same list the adapter was built from.
	 */
	ArrayList<VoicemailList> voicemails;
	VoiceMailListDAO voicemailDAO;
	TextView fragment_voicemail_list_title, emptyView;
	ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_voicemail_list, container, false);
	    initContext(view.getContext());
	    initFragmentManager();
	    initProgressDialog("Please Wait...");
	    
		voicemailDAO = new VoiceMailListDAO(context);
		
		Typeface font = FontFactory.getInstance().getFont(this.context, 
				FontFactory.Fonts.HELVETICANEUE_MEDIUM);
		
		final String HOSPITAL_NAME_SEPARATOR = " - ";
		
		fragment_voicemail_list_title = (TextView) view.findViewById(R.id.fragment_voicemail_list_title);
		emptyView = (TextView) view.findViewById(R.id.fragment_voicemail_list_empty);
		fragment_voicemail_list_title.setTypeface(font);
		// Only in multi-call mode is the title changed: it becomes the voice_mails string, then "
		// - ", then the hospital name. That mode therefore needs arguments that carry
		// selected_hospital_name.
		boolean isMultiCallEnabled = SharedPreferenceUtil.getStringPref(getActivity(), "is_multiple_call").trim().equals("1");
		if(isMultiCallEnabled){
			fragment_voicemail_list_title.setText(getResources().getString(R.string.voice_mails) + HOSPITAL_NAME_SEPARATOR + getArguments().getString("selected_hospital_name"));
		}
		vmListview = (ListView) view.findViewById(R.id.lvVoicemailList);
		swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.vm_list_swipe_container);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, 
                android.R.color.holo_green_light, 
                android.R.color.holo_orange_light, 
                android.R.color.holo_red_light);
		
		ImageView backBtn = (ImageView) view.findViewById(R.id.fragment_voicemail_list_btn_back);
		// With no rows in the adapter, the list view shows this text view in place of rows.
		vmListview.setEmptyView(emptyView);
		
		// The request is made only after swipeLayout is assigned, because requestStarted reads it
		// to choose between the spinner and a dialog.
		initiateVoiceMailListUpdate();
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				goBack();
			}
		});
		
		vmListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VoicemailDetailFragment voicemailDetail = new VoicemailDetailFragment();
			    Bundle args = new Bundle();
			    // The position given by the list view is used directly as an index into
			    // voicemails.
			    args.putString("arg_voicemail_id", voicemails.get(position).getXpVoiceMailID());
			    boolean isMultiCallEnabled = SharedPreferenceUtil.getStringPref(context, "is_multiple_call").trim().equals("1");
			    if(isMultiCallEnabled){
			    	args.putString("selected_hospital_id", getArguments().getString("selected_hospital_id"));
			    }
			    voicemailDetail.setArguments(args);
			    doFragmentTransaction(voicemailDetail,"voicemailDetailFragment");
			}
		});
		
		return view;
	}
	
	@Override
	public void onRefresh() {
		// Offline, no request is sent and any spinner is stopped. Online, the spinner is set first
		// so that requestStarted skips the blocking dialog.
		boolean noConnectivity = (NetworkUtil.getConnectivityStatus(context) == NetworkUtil.TYPE_NOT_CONNECTED);
		if (noConnectivity) {
			CommonUtil.showNoConnectionMessage(getActivity());
			if(swipeLayout.isRefreshing())
				swipeLayout.setRefreshing(false);
		} else {
			swipeLayout.setRefreshing(true);
			initiateVoiceMailListUpdate();
		}
		
	}
	
	/**
	 * Goes through the same path as a swipe, including the connectivity check. A new voicemail
	 * therefore reloads the list with the spinner and not a dialog.
	 */
	public void handleNewVoicemail(){
		onRefresh();
	}
	
	private void updateListView(){
		// The list is read back from the store that requestFinished has just refilled, so the
		// screen shows what the store holds.
		voicemails = voicemailDAO.GetAllVoicemailsList("DESC", -1, 0);
		final VoicemailListAdapter voicemailAdapter = new VoicemailListAdapter(context, voicemails);
	
		// The adapter is set even without rows, so the list never shows rows that voicemails no
		// longer holds, and the empty view takes its place.
		vmListview.setAdapter(voicemailAdapter);
	}
	
	private void initiateVoiceMailListUpdate(){
		// "0" is sent when multi-call is off. When it is on, the id comes from the arguments.
		String hospitalId = "0";
		boolean isMultiCallEnabled = SharedPreferenceUtil.getStringPref(getActivity(), "is_multiple_call").trim().equals("1");
	    if(isMultiCallEnabled){
	    	hospitalId = getArguments().getString("selected_hospital_id");
	    }
		XpVoiceMailListRequest.call(this, 
									SharedPreferenceUtil.getStringPref(context, "user_id_web_services"), 
									SharedPreferenceUtil.getStringPref(context, "auth_key"), 
									SharedPreferenceUtil.getStringPref(context, "group_id_web_services"),
									hospitalId);
	}

	@Override
	public void requestStarted() {
		// A dialog is shown only when no swipe spinner is running, so just one loading indicator
		// is visible at a time.
		if(!swipeLayout.isRefreshing()){
		    progressDialog = new ProgressDialog(context);
	        progressDialog.setCancelable(false);
	        progressDialog.setMessage("Loading..");
	        progressDialog.show();
		}
	}

	@Override
	public void requestFinished(String methodName, Object data) {
		String dataStr = data + "";
		Gson gson = new Gson();
		// Replies for any other method name are ignored, and the indicators are not cleared for
		// them.
		if(methodName.equalsIgnoreCase("xpVoiceMailListMOV2"))
		{
			XpVoiceMailListResponse result = gson.fromJson(dataStr, XpVoiceMailListResponse.class);
			Log.d("EXTRA NOTE","ExtraNote :: in Lis fragment dataStr :::"+dataStr);

			String xpLockoutTime = result.getXpLockoutTime();
			// The lock interval is overwritten only when the reply carries a non-empty value.
			if(xpLockoutTime != null && !xpLockoutTime.isEmpty()){
				SharedPreferenceUtil.setIntPref(context, "app_lock_interval", xpLockoutTime);
			}
			
			String statusStr = result.getXpStatus();
			// The status is matched without regard to case. A status that is neither failure nor
			// success changes nothing beyond clearing the indicators.
			if(statusStr.equalsIgnoreCase("failure")){
				String messageStr = result.getXpMessage();
				checkFailureStatus(messageStr);
			}else if(statusStr.equalsIgnoreCase("success")){
				String unreadCount = result.getXpUnreadCount();
				SharedPreferenceUtil.setIntPref(context, "voicemail_unread_count", unreadCount);
				// The store is emptied before the reply's rows are inserted, so rows the server no
				// longer returns disappear instead of lingering next to the new ones.
				voicemailDAO.deleteAll();
				voicemailDAO.quickCreate(Arrays.asList(result.getXpVoiceMailList()));
				updateListView();
			}
			
			// Both indicators are cleared after every status on this method, whichever of them was
			// started.
			if(progressDialog.isShowing())
				progressDialog.dismiss();
			if(swipeLayout.isRefreshing())
				swipeLayout.setRefreshing(false);
		}
	}

	@Override
	public void requestFinishedWithException(Exception ex) {
		if(progressDialog.isShowing())
			progressDialog.dismiss();
		if(swipeLayout.isRefreshing())
			swipeLayout.setRefreshing(false);

		CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
	}
	
	@Override
	public void requestEnded() {
		
	}
	
	private void goBack(){
		fM.popBackStackImmediate();
	}
	
	private void hideKeyboard(){
		InputMethodManager inputManager = (InputMethodManager)
		getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 

		inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null : getActivity().getCurrentFocus().getWindowToken(),
		InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Hides this fragment, puts the target in R.id.mainContent and records the change on the back
	 * stack. A later back press therefore restores this list.
	 */
	private void doFragmentTransaction(Fragment targetFragment,String tagName) {
		FragmentTransaction t = parentFM.beginTransaction();
		t.hide(this);
		t.replace(R.id.mainContent, targetFragment,tagName);	
		t.addToBackStack(SettingsFragment.class.getName());
    	t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		t.commit();
	}
	
	/**
	 * Maps the server's failure text to a user message. "No Record Found", with or without a
	 * period, maps to an empty message, and any unlisted text falls to default, so neither shows a
	 * dialog.
	 */
	private void checkFailureStatus(String xpMessage){
		String showMessage = "";
		Boolean forceLogout = false;
		switch (xpMessage){
		case "No Record Found.":showMessage = ""; break;
		case "Blank Parameter Error":showMessage = "Blank Parameter Error";break;
		case "User not found":showMessage = "Please Register to the Practice.";break;
		case "Invalid Auth key":showMessage = "You are logged in on another device."; forceLogout = true; break;
		case "User is updated":showMessage = "You have been logged out as some settings have been changed. Please login again."; forceLogout = true; break;
		case "Local DB Connect Failure":showMessage = "Local DB Connect Failure";break;
		case "No Record Found":showMessage = "";break;
		default:break;
		}
		
		if(!showMessage.isEmpty()){
			XpDialogInterface.OnClickListener btnListener = null;
			// Only "Invalid Auth key" and "User is updated" set forceLogout. For those, closing
			// the dialog logs the user out, while the other messages get a null listener.
			if(forceLogout){
				btnListener = new XpDialogInterface.OnClickListener() {
					@Override
					public void onClick(XpDialogInterface dialog, int which) {
						CommonUtil.logout(getActivity());
					}
				};
			}
			CommonUtil.showMessage(getActivity(), showMessage, btnListener);
		}	
	}
}
