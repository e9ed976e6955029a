/*
 * Shows a searchable, pull-to-refresh list of patients read from a local database table, and opens
 * a message compose screen for the patient the user taps. The visible list is always rebuilt from
 * the database by reinitiatePatients. A refresh calls the patient-list web service. Its
 * IServiceEvents callbacks parse the JSON reply, and savePatients replaces every stored row and
 * then rebuilds the list. At view creation, a stored preference flag decides whether to fetch from
 * the server or just read the database.
 */
package com.altanor.carelink.fragments.providers;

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
import com.altanor.carelink.adapters.providers.ProviderDirectoryAdapter;
import com.altanor.carelink.dao.PatientListDAO;
import com.altanor.carelink.fragments.messages.MessageComposeFragment;
import com.altanor.carelink.model.patients.PatientList;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.DownloadProfilePicTask;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkservices.directory.patient.request.XpGetPatientListRequest;
import com.altanor.carelinkservices.directory.patient.response.XpGetPatientListResponse;
import com.altanor.xpcommon.components.XpFragment;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.util.ArrayList;
import java.util.List;

public class ProviderDirectoryFragment extends XpFragment implements IServiceEvents {
    /**
     * Sent with every list request; onCreateView resets lastUserId to "" and isActive to "0", and
     * nothing else in this class changes either value.
     */
    private String lastUserId;
    private String isActive;
    /**
     * The same list object is given to the adapter, so reinitiatePatients clears and refills it in
     * place rather than assigning a new list.
     */
    private List<PatientList> patients;
    private ListView listView;
    private TextView emptyView;
    private SwipeRefreshLayout swipeView;
    private ProviderDirectoryAdapter adapter;
    private EditText searchView;
    private ImageView clearView;
    /**
     * Lets the TextWatcher change the clear icon's visibility only when the query moves between
     * empty and non-empty, not on every keystroke.
     */
    private boolean isClearBtnShown;

    public static ProviderDirectoryFragment newInstance() {
        ProviderDirectoryFragment providerDirectoryFragment = new ProviderDirectoryFragment();
        return providerDirectoryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fM is the inherited field that doFragmentTransaction later uses to begin transactions,
        // so it must be set before any list item is clicked.
        fM = getFragmentManager();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_patient_directory, container, false);

        // Set the activity orientation to portrait
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Reset on every view creation, so each new view starts with these request parameters and
        // with the clear icon treated as hidden.
        lastUserId = "";
        isActive = "0";
        isClearBtnShown = false;

        searchView = (EditText) view.findViewById(R.id.fragment_directory_patient_search);
        listView = (ListView) view.findViewById(R.id.fragment_directory_patient_list);
        emptyView = (TextView) view.findViewById(R.id.fragment_directory_patient_empty);
        swipeView = (SwipeRefreshLayout) view.findViewById(R.id.fragment_directory_patient_swipe);
        clearView = (ImageView) view.findViewById(R.id.fragment_directory_patient_ic_clear);

        TextView titleView = (TextView) view.findViewById(R.id.fragment_directory_patient_title);

        // Set typefaces
        Typeface regular = FontFactory.getInstance().getFont(getActivity(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
        Typeface light = FontFactory.getInstance().getFont(getActivity(), FontFactory.Fonts.HELVETICANEUE_LIGHT);
        Typeface thin = FontFactory.getInstance().getFont(getActivity(), FontFactory.Fonts.HELVETICANEUE_THIN);

        titleView.setTypeface(regular);
        searchView.setTypeface(light);
        emptyView.setTypeface(thin);

        // Setup the pullable list
        swipeView.setColorSchemeResources(R.color.carelink_darkblue, R.color.carelink_lightblue);
        // A pull gesture runs the same path as a push update: clear the search, cancel picture
        // downloads and fetch from the server.
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Setting empty text fires the TextWatcher below, which removes the filter and
                // hides this icon.
                searchView.setText("");
            }
        });

        listView.setEmptyView(emptyView);

        patients = new ArrayList<>();

        adapter = new ProviderDirectoryAdapter(getActivity(), patients);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("providerDirectoryFragment", "clicked");
                hideKeyboard();
                MessageComposeFragment newFragment = MessageComposeFragment.newInstance();
                Bundle args = new Bundle();
                // The clicked row's position indexes the patients list, and that patient's
                // XpUserId is passed to the compose screen as its recipient.
                args.putString("arg_recipient_id", patients.get(position).getXpUserId());
                newFragment.setArguments(args);
                doFragmentTransaction(newFragment, "messagesComposeFragment");
                // Clearing the query after the transaction means the directory shows unfiltered
                // when the user comes back through the back stack.
                searchView.setText("");
            }
        });

        emptyView.setText(R.string.no_patients_in_directory);

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "a" into an empty field gives length 1 with the flag false, so
                // the icon is shown and the flag set. Deleting back to "" gives length 0 with the
                // flag true, so the icon is hidden again.
                String query = searchView.getText().toString();
                adapter.filter(query);

                if (query.length() > 0 && !isClearBtnShown) {
                    isClearBtnShown = true;
                    clearView.setVisibility(View.VISIBLE);
                } else if (query.length() <= 0 && isClearBtnShown) {
                    isClearBtnShown = false;
                    clearView.setVisibility(View.GONE);
                }
            }
        });

        // These setup calls come before the fetch below, because a fetch can reach requestStarted,
        // which may show the progress dialog.
        initContext(view.getContext());
        initFragmentManager();
        initProgressDialog("Please Wait...");

        // If Patient list is out of sync then update the list in background
        if (SharedPreferenceUtil.getBooleanPref(getActivity().getApplicationContext(), "update_patient_list")) {
            refreshList();
            SharedPreferenceUtil.setPref(getActivity().getApplicationContext(), "update_patient_list", false);
        } else {
            reinitiatePatients();
        }

        return view;
    }

    /**
     * Entry point for an incoming update notification; it follows the same refresh path as a
     * swipe.
     */
    public void handleUpdatePush() {
        refreshList();
    }

    protected void refreshList() {
        swipeView.setRefreshing(true);
        // Pending profile picture downloads are cancelled before the list they were started for is
        // replaced.
        DownloadProfilePicTask.cancelAll();

        // The search is cleared only when the clear icon is visible, meaning the query is
        // non-empty, so the refreshed data appears unfiltered.
        if (isClearBtnShown) {
            searchView.setText("");
        }

        fetchList();
    }

    private void fetchList() {
        swipeView.setRefreshing(true);
        // Credentials and ids are read from shared preferences on each call. The service reports
        // back through requestStarted, requestFinished or requestFinishedWithException and
        // requestEnded on this fragment.
        XpGetPatientListRequest.call(
                this,
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_id_web_services"),
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "auth_key"),
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "user_role_id"),
                SharedPreferenceUtil.getStringPref(getActivity().getApplicationContext(), "group_id_web_services"),
                isActive,
                lastUserId
        );
    }

    private void savePatients(XpGetPatientListResponse.XpPatientList[] newPatients) {
        PatientListDAO patientListDAO = new PatientListDAO(getActivity());
        // Every stored row is deleted before inserting, so the table holds exactly the latest
        // response. An empty array leaves the table empty and shows the no-patients message.
        patientListDAO.deleteAll();

        PatientList patient;

        for (XpGetPatientListResponse.XpPatientList responsePatient : newPatients) {
            patient = new PatientList();
            patient.setXpUserId(responsePatient.getXpUserID());
            patient.setXpUserName(responsePatient.getXpPatientUserName());
            patient.setXpPatientFName(responsePatient.getXpPatientFName());
            patient.setXpPatientLName(responsePatient.getXpPatientLName());
            patient.setXpAge(responsePatient.getXpAge());
            patient.setXpGender(responsePatient.getXpGender());
            patient.setXpImagePath(responsePatient.getXpImagePath());
            patient.setXpRecentMessage(responsePatient.getXpChatMessage());
            patient.setXpPatientHospital(responsePatient.getXpPatientHospital());

            patientListDAO.InsertPatientRecord(patient);
        }

        reinitiatePatients();
    }

    private void reinitiatePatients() {
        PatientListDAO patientListDAO = new PatientListDAO(getActivity());
        patients.clear();

        // Rows are ordered by first name, case-insensitively, so "alice" sorts before "Bob".
        List<PatientList> newPatients = patientListDAO.readAllWithOrder("xpPatientFName", "COLLATE NOCASE ASC");
        // When rows exist, the empty view can only appear because a search matched nothing, so it
        // gets the no-records text. With no rows at all, it says the directory is empty.
        if (newPatients != null && newPatients.size() > 0) {
            patients.addAll(newPatients);
            emptyView.setText(R.string.no_records_to_display);
        } else {
            emptyView.setText(R.string.no_patients_in_directory);
        }

        // Both adapter calls come after the list is refilled, and the refresh spinner is stopped
        // last, whichever source triggered the rebuild.
        adapter.notifyDataSetChanged();
        adapter.updateDataSet();
        swipeView.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        DownloadProfilePicTask.cancelAll();
        super.onDestroy();
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If no view has focus, a null token is passed instead of calling getWindowToken on null.
        inputManager.hideSoftInputFromWindow((null == getActivity().getCurrentFocus()) ? null :
                getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void doFragmentTransaction(Fragment fragment, String fragmentTag) {
        FragmentTransaction transaction = fM.beginTransaction();
        // This fragment is hidden and the compose screen replaces mainContent. The back stack
        // entry is named after this class, so pressing back returns to the directory.
        transaction.hide(this);
        transaction.replace(R.id.mainContent, fragment, fragmentTag);
        transaction.addToBackStack(ProviderDirectoryFragment.class.getName());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    @Override
    public void requestStarted() {
        Log.i("providerDirectoryFragment", "requestStarted");
        // The blocking progress dialog appears only while the list is empty. With cached rows on
        // screen, only the swipe indicator shows.
        if (patients != null && patients.size() == 0) {
            showProgressDialog();
        }
    }

    @Override
    public void requestFinished(String methodName, Object data) {
        Log.i("providerDirectoryFragment", "requestFinished");
        // Callbacks can arrive after the fragment is detached, when getActivity is null. In that
        // case the reply is ignored.
        if (getActivity() != null) {
            // This uses the same empty-list test as requestStarted, so the dialog is hidden in the
            // case where it was shown.
            if (patients != null && patients.size() == 0) {
                hideProgressDialog();
            }

            if (methodName.equals("xpGetPatientListMOV2")) {
                Gson gson = new Gson();
                XpGetPatientListResponse result;

                try {
                    // Appending "" turns the response object into a string for Gson. A parse
                    // exception logs the user out instead of showing the list.
                    result = gson.fromJson(data + "", XpGetPatientListResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.logout(getActivity());
                    return;
                }

                // The lockout interval is stored in its own try block, so a problem reading it
                // does not stop the list from being handled.
                try {
                    SharedPreferenceUtil.setIntPref(getActivity().getApplicationContext(), "app_lock_interval",
                            result.getXpLockoutTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // On a failure status, a message containing "error occurred" is shown to the user.
                // Any other failure, including a missing message, logs the user out.
                if (result.getXpStatus() != null && "failure".equals(result.getXpStatus())) {
                    swipeView.setRefreshing(false);

                    if (result.getXpMessage() != null && result.getXpMessage().contains("error occurred")) {
                        CommonUtil.showMessage(getActivity(), result.getXpMessage());
                    } else {
                        CommonUtil.logout(getActivity());
                    }
                } else if (result.getXpPatientList() != null) {
                    savePatients(result.getXpPatientList());
                } else {
                    swipeView.setRefreshing(false);
                }
            }
        }
    }

    @Override
    public void requestFinishedWithException(Exception ex) {
        // Network errors keep the cached list on screen and show a generic retry message.
        Log.i("providerDirectoryFragment", "requestFinishedWithException");
        if (getActivity() != null) {
            if (patients != null && patients.size() == 0) {
                hideProgressDialog();
            }
            swipeView.setRefreshing(false);
            CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
        }
    }

    @Override
    public void requestEnded() {
        // Only logs the call. The spinner and dialog are already handled by the finished
        // callbacks.
        Log.i("providerDirectoryFragment", "requestEnded");
    }
}
