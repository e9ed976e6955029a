/*
 * Shows a searchable, pull-to-refresh list of providers held in a local store, and opens a message
 * compose screen for the tapped provider. When the view is built, a stored flag decides between
 * fetching from the server (then clearing the flag) or loading straight from the store. A fetch
 * reply comes back through the IServiceEvents callbacks, is parsed with Gson, replaces every
 * stored row, and is read back sorted by first name into the one providers list the adapter wraps.
 * The refresh spinner is switched off on the failure, empty-list, success and exception paths of a
 * fetch.
 */
package com.altanor.carelink.fragments.patients;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.R;
import com.altanor.carelink.adapters.patients.PatientDirectoryAdapter;
import com.altanor.carelink.dao.ProviderListDAO;
import com.altanor.carelink.fragments.messages.MessageComposeFragment;
import com.altanor.carelink.model.providers.ProviderList;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.DownloadProfilePicTask;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.directory.provider.request.XpGetProviderListRequest;
import com.altanor.carelinkservices.directory.provider.response.XpGetProviderListResponse;
import com.altanor.xpcommon.components.XpFragment;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.util.ArrayList;
import java.util.List;

public class PatientDirectoryFragment extends XpFragment implements
		IServiceEvents {
	private EditText searchView;
	private ListView listView;
	private SwipeRefreshLayout swipeView;
	private TextView emptyView;
	/**
	 * Tracks whether the clear icon is visible, so its visibility only changes when the search
	 * text moves between empty and non-empty.
	 */
	private boolean isClearBtnShown;
	private ImageView clearView;
	/**
	 * Sent as the last argument of every fetch; it is set to an empty string in onCreateView and
	 * not assigned anywhere else in this class.
	 */
	private String lastUserId;

	private PatientDirectoryAdapter adapter;
	/**
	 * The same list instance is given to the adapter, so it is cleared and refilled in place
	 * rather than replaced, or the adapter would keep showing stale data.
	 */
	private List<ProviderList> providers;

	public static PatientDirectoryFragment newInstance() {
		PatientDirectoryFragment patientDirectoryFragment = new PatientDirectoryFragment();
		return patientDirectoryFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fM = getFragmentManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_provider_directory,
				container, false);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		lastUserId = "";
		isClearBtnShown = false;
		searchView = (EditText) view
				.findViewById(R.id.fragment_directory_provider_search);
		listView = (ListView) view
				.findViewById(R.id.fragment_directory_provider_list);
		emptyView = (TextView) view
				.findViewById(R.id.fragment_directory_provider_empty);
		swipeView = (SwipeRefreshLayout) view
				.findViewById(R.id.fragment_directory_provider_swipe);
		clearView = (ImageView) view
				.findViewById(R.id.fragment_directory_provider_ic_clear);
		TextView titleView = (TextView) view
				.findViewById(R.id.fragment_directory_provider_title);

		Typeface regular = FontFactory.getInstance().getFont(getActivity(),
				FontFactory.Fonts.HELVETICANEUE_REGULAR);
		Typeface light = FontFactory.getInstance().getFont(getActivity(),
				FontFactory.Fonts.HELVETICANEUE_LIGHT);
		Typeface thin = FontFactory.getInstance().getFont(getActivity(),
				FontFactory.Fonts.HELVETICANEUE_THIN);

		titleView.setTypeface(regular);
		searchView.setTypeface(light);
		emptyView.setTypeface(thin);

		swipeView.setColorSchemeResources(R.color.carelink_darkblue,
				R.color.carelink_lightblue);
		swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshList();
			}
		});

		// Button clearListener
		clearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				// Setting empty text fires afterTextChanged, which resets the filter and hides
				// this icon.
				searchView.setText("");
			}
		});
		// The list shows this view whenever the adapter is empty; reinitialiseProviders chooses
		// its text.
		listView.setEmptyView(emptyView);

		new ProviderListDAO(getActivity());
		providers = new ArrayList<ProviderList>();

		adapter = new PatientDirectoryAdapter(getActivity(), providers);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i("patientDirectoryFragment", "clicked");
				hideKeyboard();
				MessageComposeFragment newFragment = MessageComposeFragment.newInstance();
				Bundle args = new Bundle();				
				// The tapped row's position is used as an index into providers, and that
				// provider's user id goes to the compose screen under "arg_recipient_id".
				args.putString("arg_recipient_id", providers.get(position).getXpUserId());
				newFragment.setArguments(args);
				doFragmentTransaction(newFragment,"messagesComposeFragment");
				// Clears the search after navigating, which also re-runs the filter with empty
				// text.
				searchView.setText("");
				
			}
		});

		searchView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = searchView.getText().toString();
				// Runs on every edit, including when the text becomes empty, so the adapter is
				// always filtered by the current text.
				adapter.filter(text);
				if (text.length() > 0 && !isClearBtnShown) {
					isClearBtnShown = true;
					clearView.setVisibility(View.VISIBLE);
				} else if (text.length() <= 0 && isClearBtnShown) {
					isClearBtnShown = false;
					clearView.setVisibility(View.GONE);
				}
			}
		});

		// The flag requests a fresh download; it is reset to false right after so that later view
		// creations use the stored list.
		if (SharedPreferenceUtil.getBooleanPref(getActivity()
				.getApplicationContext(), "update_provider_list")) {
			refreshList();
			SharedPreferenceUtil.setPref(getActivity().getApplicationContext(),
					"update_provider_list", false);
		} else {
			reinitialiseProviders();
		}

		return view;
	}

	public void handleUpdatePush() {
		refreshList();
	}

	/**
	 * Turns the spinner on, cancels pending profile picture downloads, and clears any search text
	 * (re-filtering through the text watcher) before fetching. The reply arrives later through
	 * requestFinished or requestFinishedWithException.
	 */
	protected void refreshList() {
		swipeView.setRefreshing(true);
		DownloadProfilePicTask.cancelAll();
		
		if (isClearBtnShown)
			searchView.setText("");
		fetchList();
	}

	private void fetchList() {
		// The user id, auth key, role id and group id all come from shared preferences.
		XpGetProviderListRequest.call(this, SharedPreferenceUtil
				.getStringPref(getActivity().getApplicationContext(),
						"user_id_web_services"),
				SharedPreferenceUtil.getStringPref(getActivity()
						.getApplicationContext(), "auth_key"),
				SharedPreferenceUtil.getStringPref(getActivity()
						.getApplicationContext(), "user_role_id"),
				SharedPreferenceUtil.getStringPref(getActivity()
						.getApplicationContext(), "group_id_web_services"), lastUserId);

	}

	/**
	 * Deletes all stored providers before inserting the new ones, so the store matches the latest
	 * response exactly; an empty array empties the store and leads to the "no providers" message.
	 */
	private void saveProviders(XpGetProviderListResponse.XpProviderList[] newProviders) {
		ProviderListDAO providerListDAO = new ProviderListDAO(getActivity());
		providerListDAO.deleteAll();
		for (XpGetProviderListResponse.XpProviderList provider : newProviders) {
			ProviderList p = new ProviderList();
			p.setXpUserId(provider.getXpUserID());
			p.setXpProviderFName(provider.getXpProviderFName());
			p.setXpProviderLName(provider.getXpProviderLName());
			p.setXpQualificationAbbreviation(provider
					.getXpQualificationAbbrivation());
			p.setXpGroupName(provider.getXpGroupName());
			p.setXpImagePath(provider.getXpImagePath());
			providerListDAO.InsertProviderListRecord(p);
		}
		reinitialiseProviders();
	}

	/**
	 * Rebuilds the shown list from the store. If the store has rows, the empty view text is set
	 * for the case where a search matches nothing; if it has none, it says the directory has no
	 * providers.
	 */
	private void reinitialiseProviders() {
		ProviderListDAO providerListDAO = new ProviderListDAO(getActivity());
		providers.clear();
		List<ProviderList> newProviders = providerListDAO.readAllWithOrder(
				"xpProviderFName", "COLLATE NOCASE ASC");
		if (newProviders != null && newProviders.size() > 0) {
			providers.addAll(newProviders);
			emptyView.setText(R.string.no_records_to_display);
		} else {
			emptyView.setText(R.string.no_providers_in_directory);
		}
		// The adapter is notified and its data set is updated before the spinner stops, on both
		// the filled and the empty path.
		adapter.notifyDataSetChanged();
		adapter.updateDataSet();
		swipeView.setRefreshing(false);
	}
	
	@Override
	public void onDestroy() {
		// Stops picture downloads that would otherwise keep running after the fragment is gone.
		DownloadProfilePicTask.cancelAll();
		super.onDestroy();
	}

	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no focused view, null is passed as the window token instead of dereferencing a
		// missing view.
		inputManager.hideSoftInputFromWindow(
				(getActivity().getCurrentFocus() == null) ? null : getActivity()
						.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	// fragment managing method
	private void doFragmentTransaction(Fragment fragment, String fragmentTag) {
		// Hides this fragment and puts the new one in mainContent; the back stack entry lets Back
		// return here.
		FragmentTransaction t = fM.beginTransaction();
		t.hide(this);
		t.replace(R.id.mainContent, fragment, fragmentTag);
		t.addToBackStack(PatientDirectoryFragment.class.getName());
		t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		t.commit();
	}

	@Override
	public void requestStarted() {
		Log.i("patientDirectoryFragment", "requestStarted");
	}

	@Override
	public void requestFinished(String methodName, Object data) {
		Log.i("patientDirectoryFragment", "requestFinished");
		// The reply can arrive after the fragment has left its activity; without this check, the
		// getActivity() calls below would fail.
		if (getActivity() == null)
			return;
		if (methodName.equals("xpGetProviderList")) {
			Gson gson = new Gson();
			XpGetProviderListResponse result;
			try {
				// A reply that cannot be parsed logs the user out.
				result = gson.fromJson(String.valueOf(data),
						XpGetProviderListResponse.class);
			} catch (Exception e) {
				e.printStackTrace();
				CommonUtil.logout(getActivity());
				return;
			}

			// LOCK INTERVAL
			try {
				// Stores the lockout time sent with the reply; any exception here is only logged
				// and the list is still handled.
				SharedPreferenceUtil.setIntPref(getActivity()
						.getApplicationContext(), "app_lock_interval",
						result.getXpLockoutTime());
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Status "failure" with a message containing "error occurred" shows that message; any
			// other failure logs out. Without a failure status, a non-null list is saved and
			// shown; otherwise only the spinner stops.
			if (result.getXpStatus() != null
					&& "failure".equals(result.getXpStatus())) {
				swipeView.setRefreshing(false);
				if (result.getXpMessage() != null
						&& result.getXpMessage().contains(
								"error occurred"))
					CommonUtil.showMessage(getActivity(), result.getXpMessage());
				else
					CommonUtil.logout(getActivity());
			} else if (result.getXpProviderList() != null) {
				saveProviders(result.getXpProviderList());
			} else {
				swipeView.setRefreshing(false);
			}
		}
	}

	@Override
	public void requestFinishedWithException(Exception ex) {
		Log.i("patientDirectoryFragment", "requestFinishedWithException");
		if (getActivity() == null)
			return;
		// Stops the spinner and shows a generic server error message; the list keeps its current
		// contents.
		swipeView.setRefreshing(false);
		CommonUtil.showMessage(getActivity(),
				"Error while contacting server. Please try again.");
	}

	@Override
	public void requestEnded() {
		Log.i("patientDirectoryFragment", "requestEnded");
	}
}
