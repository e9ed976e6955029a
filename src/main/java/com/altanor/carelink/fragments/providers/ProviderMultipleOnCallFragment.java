/*
 * Shows the signed-in provider's profile header and a list of hospitals, each with its on-call
 * state. It also keeps locally stored chat data in step with the server. On resume it rebuilds the
 * hospital list, and after a restored on-call session it requests chat history for each on-call
 * hospital. Responses come back through the request callbacks and are written to the pinged-user,
 * chat-entity and hospital stores. New pinged patients raise their hospital's live chat count
 * before the list is rebuilt. The dialer icon is shown only while some hospital is on call or
 * free-form calling is enabled in preferences.
 */
package com.altanor.carelink.fragments.providers;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.altanor.carelink.ContentActivity;
import com.altanor.carelink.R;
import com.altanor.carelink.adapters.providers.ProviderMultiCallAdapter;
import com.altanor.carelink.chat.ChatMainFragment;
import com.altanor.carelink.dao.PatientListDAO;
import com.altanor.carelink.dao.ProvidersHospitalsDAO;
import com.altanor.carelink.fragments.DialerScreenFragment;
import com.altanor.carelink.fragments.HomeBaseFragment;
import com.altanor.carelink.fragments.SettingsFragment;
import com.altanor.carelink.interfaces.DialorButtonInterface;
import com.altanor.carelink.interfaces.RefreshMultiCallHomePage;
import com.altanor.carelink.model.patients.PatientList;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkchatservice.XpSmackUtil;
import com.altanor.carelinkchatservice.util.ChatServiceConstants;
import com.altanor.carelinkchatservice.dao.ChatEntitiesDAO;
import com.altanor.carelinkchatservice.dao.PingedUsersDAO;
import com.altanor.carelinkchatservice.models.ChatEntity;
import com.altanor.carelinkchatservice.models.PingedUser;
import com.altanor.carelinkservices.chat.request.XpGetMyChatHistoryRequest;
import com.altanor.carelinkservices.chat.response.XpGetMyChatHistoryResponse;
import com.altanor.carelinkservices.login.response.XpHospitalList;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The adapter and the chat screen receive this fragment on every resume, as the button-visibility
 * and page-refresh callbacks. Network results reach it through the request-event methods.
 */
public class ProviderMultipleOnCallFragment extends HomeBaseFragment implements IServiceEvents, DialorButtonInterface,RefreshMultiCallHomePage {

    /**
     * Used for every transaction this fragment commits. It is set by newInstance, or taken from
     * getFragmentManager in onCreate when it is still null.
     */
    private FragmentManager parentFM;
    private ListView listviewHospitals;

    private ImageView imgOncallDialerScreenIcon;
    private Button btnOldVoiceMails;
    private String TAG="ProviderMultipleOnCallFragment";

    /**
     * The manager is kept in a plain field, not in the arguments bundle. A copy that the framework
     * recreates through the no-argument constructor starts with it null, which onCreate handles.
     */
    public static ProviderMultipleOnCallFragment newInstance(FragmentManager pfm) {

        ProviderMultipleOnCallFragment homeProviderFragment = new ProviderMultipleOnCallFragment();
        homeProviderFragment.parentFM = pfm;
        return homeProviderFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fM = getFragmentManager();
        if (parentFM == null) {
            parentFM = getFragmentManager();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The in-app flag marks an on-call session already running in the app. The restore flag
        // marks a session that must be resumed. Both false, or only the in-app flag set, just
        // rebuild the list.
        boolean isInAppOnCall=SharedPreferenceUtil.getBooleanPref(context,"provider_inapp_is_on_call");
        boolean isSessionRestore=SharedPreferenceUtil.getBooleanPref(context.getApplicationContext(),"provider_is_on_call");

        if(!isInAppOnCall && !isSessionRestore) {
            setAdapter();
        }else if(isSessionRestore){

            ProvidersHospitalsDAO providersHospitalsDAO=new ProvidersHospitalsDAO(context);
            // The restore flag is cleared and the in-app flag set, so the history reload runs once
            // per restored session. Later resumes take the plain rebuild branch.
            SharedPreferenceUtil.setPref(context.getApplicationContext(),"provider_is_on_call", false);
            SharedPreferenceUtil.setPref(context.getApplicationContext(),"provider_inapp_is_on_call", true);

            // After a restored session, reload chat history for every hospital still on call
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run() {

                    // The Handler is created on the thread running onResume, so this runs there
                    // about three seconds later. Each hospital whose trimmed status is "1" starts
                    // its own request, and each response is handled separately in requestFinished.
                    ProvidersHospitalsDAO providersHospitalsDAO = new ProvidersHospitalsDAO(context);
                    ArrayList<XpHospitalList> hospitalList = providersHospitalsDAO.GetAllProvidersHospitalsList();
                    for (int i = 0; i < hospitalList.size(); i++) {
                        if (hospitalList.get(i).getXpOnCallStatus().trim().equals("1")) {
                            getChatHistory(hospitalList.get(i).getXpGroupHospitalID());
                        }
                    }

                }
            }, 3000);

            // The list is built at once with the current counts. It is built again later for each
            // new pinged patient that saveChatHistory stores.
            setAdapter();
        }else{
            setAdapter();
        }

        // Both registrations are repeated on each resume, so the adapter and chat screen call back
        // into the fragment instance now showing.
        ProviderMultiCallAdapter.getDialorButtonVisible(this);
        ChatMainFragment.getPageRefresh(this);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ImageView imgProviderProficPic;

        TextView tvProvLoggedIn, tvProviderName, tvProviderGroupName;

        View view = inflater.inflate(R.layout.fragment_provider_multiple_on_call, container, false);
        // Portrait is requested for the host activity, so the setting outlives this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initContext(view.getContext());
        initFragmentManager();
        initProgressDialog("Fetching chat history...");

        Typeface regular = FontFactory.getInstance().getFont(context, FontFactory.Fonts.HELVETICANEUE_REGULAR);
        Typeface light = FontFactory.getInstance().getFont(context, FontFactory.Fonts.HELVETICANEUE_LIGHT);


        imgProviderProficPic = (ImageView) view.findViewById(R.id.imgProviderProficPic);
        tvProvLoggedIn = (TextView) view.findViewById(R.id.tvProvLoggedIn);
        tvProviderName = (TextView) view.findViewById(R.id.tvProviderName);
        tvProviderGroupName = (TextView) view.findViewById(R.id.tvProviderGroupName);

        tvProvLoggedIn.setTypeface(regular);
        tvProviderName.setTypeface(regular);
        tvProviderGroupName.setTypeface(light);

        listviewHospitals = (ListView) view.findViewById(R.id.listviewHospitals);

        setProfileData(tvProviderName, tvProviderGroupName, imgProviderProficPic);

        String qualification = SharedPreferenceUtil.getStringPref(context, "qualification");
        // The qualification is appended after setProfileData has filled the name. For example,
        // "Name" becomes "Name, MD". Null or empty values leave the name unchanged.
        if (qualification != null && !qualification.isEmpty())
            tvProviderName.setText(tvProviderName.getText() + ", " + qualification);

        SharedPreferenceUtil.getIntPref(context, "voicemail_unread_count");


        imgOncallDialerScreenIcon = (ImageView) view.findViewById(R.id.imgOncallDialerScreenIcon);


        btnOldVoiceMails = (Button) view.findViewById(R.id.buttonOldVoiceCalls);

        imgOncallDialerScreenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the two-argument overload, which passes the free-form calling flag and
                // hides this fragment.
                doFragmentTransaction(DialerScreenFragment.newInstance(), "dialerScreenFragment");
            }
        });

        btnOldVoiceMails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The remembered hospital id is cleared so the voicemail list is not tied to a
                // single hospital.
                SharedPreferenceUtil.setStringPref(context, "hospital_id_to_remember", "");

                VoicemailListFragment voicemailFM = VoicemailListFragment.newInstance(parentFM);
                // The three-argument overload gives the voicemail list hospital id "0" and the
                // old-voicemails title. The position value is not read.
                doFragmentTransaction(voicemailFM, "voicemailListFragment", 0);
            }
        });
        ((ContentActivity) context).bindChatService();
        return view;
    }


    /**
     * The participant is the user's chat id, built as user name, "@", then the server domain, the
     * same form saveChatHistory compares against. Passing this routes the result to
     * requestStarted, requestFinished or requestFinishedWithException.
     */
    private void getChatHistory(String hospitalId) {

        String participantId = SharedPreferenceUtil.getStringPref(context, "user_name") + "@" + ChatServiceConstants.SERVER_DOMAIN_ADDR;

        XpGetMyChatHistoryRequest.call(this, SharedPreferenceUtil.getStringPref(context, "user_id_web_services"), SharedPreferenceUtil.getStringPref(context, "auth_key"), SharedPreferenceUtil.getStringPref(context, "group_id_web_services"), participantId, hospitalId);
    }

    private void doFragmentTransaction(Fragment fragment, String tag, int position) {
        // The arguments are fixed here and must be set before commit. The back-stack entry is
        // named after SettingsFragment, so popping by that name also removes this transaction.
        Bundle args = new Bundle();
        args.putString("selected_hospital_id", "0");
        args.putString("selected_hospital_name", getString(R.string.title_old_voicemails));
        fragment.setArguments(args);
        FragmentTransaction t = parentFM.beginTransaction();
        t.replace(R.id.mainContent, fragment, tag);
        t.addToBackStack(SettingsFragment.class.getName());
        t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        t.commit();
    }

    /**
     * Each chat is sorted as sent or received by comparing its sender with the user's own chat id.
     * The pinged user for the other party is then updated or created, and a chat entity is
     * appended. A chat from someone with no stored pinged user and no matching patient is skipped
     * entirely.
     */
    private void saveChatHistory(XpGetMyChatHistoryResponse.Chat[] chats){

        ChatEntitiesDAO chatDAO = new ChatEntitiesDAO(getActivity());
        PingedUsersDAO usersDAO = new PingedUsersDAO(getActivity());
        PatientListDAO allPatientsDAO = new PatientListDAO(getActivity());

        final String myJID = SharedPreferenceUtil.getStringPref(context, "user_name") + "@" + ChatServiceConstants.SERVER_DOMAIN_ADDR;
        // "kk" is the 1–24 hour field, so 00:05 is formatted as "24:05".
        SimpleDateFormat sdfDateTime = new SimpleDateFormat("MMM dd, yyyy kk:mm", Locale.US);
        SimpleDateFormat sdfTime = new SimpleDateFormat("kk:mm", Locale.US);

        for (XpGetMyChatHistoryResponse.Chat c : chats
                ) {

            Log.d(TAG, "chat on history :"+c.getFromJID());

            long timestamp;
            try{
                // The sent date is read as epoch milliseconds and formatted directly by both
                // formats. An unparsable value is stored with the current time.
                timestamp = Long.parseLong(c.getSentDate());
            }catch (NumberFormatException e){
                e.printStackTrace();
                timestamp = Calendar.getInstance().getTimeInMillis();
            }

            String pingedUserJID;
            String action;
            // The match ignores case: with own id "a@d" and sender "A@d", the chat counts as sent
            // and the recipient becomes the participant.
            if(c.getFromJID().equalsIgnoreCase(myJID)){
                pingedUserJID = c.getToJID();
                action = "sent";
            }else{
                pingedUserJID = c.getFromJID();
                action = "received";
            }

            PingedUser user = null;

            try {
                // A lookup failure is logged and treated as no user, so the chat falls through to
                // the create path.
                user = usersDAO.readWhere("xpJabberId", pingedUserJID);
            }catch (Exception e) {
                Log.d(TAG, "exceptione :"+e.getMessage());
                e.printStackTrace();
            }

            // For a known user only the latest message, timestamp and time are replaced; patient
            // details stay as first stored.
            if(user != null) {
                user.setXpRecentMessage(c.getBody());
                user.setXpTimestamp(String.valueOf(timestamp));
                user.setXpTime(sdfTime.format(timestamp));
                usersDAO.update(user.getId(), user);
            }else {

                PingedUser newUser = new PingedUser();
                String pingedUsername = XpSmackUtil.getUserName(pingedUserJID);
                // A new pinged user must match a patient already stored locally by user name; if
                // none is found this chat is skipped and later chats are still saved.
                PatientList pingedPatient = allPatientsDAO.readWhere("xpUserName", pingedUsername);
                if (pingedPatient == null) {
                    continue;
                }

                newUser.setXpUserId(pingedPatient.getXpUserId());
                newUser.setXpAge(pingedPatient.getXpAge());
                newUser.setXpGender(pingedPatient.getXpGender());
                newUser.setXpImagePath(pingedPatient.getXpImagePath());
                newUser.setXpPatientName(pingedPatient.getXpPatientFName() + " " + pingedPatient.getXpPatientLName());
                newUser.setXpJabberId(pingedUserJID);
                newUser.setXpRecentMessage(c.getBody());
                newUser.setXpTimestamp(String.valueOf(timestamp));
                newUser.setXpTime(sdfTime.format(timestamp));
                newUser.setXpIsAttachment("0");
                newUser.setXpPatientHospital(pingedPatient.getXpPatientHospital());
                usersDAO.create(newUser);

                // The patient is read again by user id to get its hospital. Only this create path
                // raises a hospital's live chat count, so repeated chats from a known user do not
                // raise it again.
                PatientListDAO patientDAO = new PatientListDAO(getActivity());
                PatientList pingedPatient1 = patientDAO.readWhere("xpUserId", pingedPatient.getXpUserId());
                handlePingedPatient(pingedPatient1.getXpPatientHospital());
            }

            // Stored for every chat that reaches here, whether its user was updated or newly
            // created.
            ChatEntity chatEntity = new ChatEntity();
            chatEntity.setXpAction(action);
            chatEntity.setXpParticipantId(pingedUserJID);
            chatEntity.setXpTimestamp(String.valueOf(timestamp));
            chatEntity.setXpFormattedTimestamp(sdfDateTime.format(timestamp));
            chatEntity.setXpMessage(c.getBody());
            chatDAO.create(chatEntity);
        }
    }


    @Override
    public void requestStarted() {
        showProgressDialog();
    }

    @Override
    public void requestFinished(String methodName, Object data) {

        Log.d("TAG", "jordan data for the on call :"+methodName);
        hideProgressDialog();

        // The payload is stringified so placeholders can be patched before parsing.
        String dataStr = data + "";
        // Gson cannot bind a boolean or an array where the response class expects an object. So
        // false and empty-array placeholders are rewritten to {}, e.g. "xpGroupAdminID":[] becomes
        // "xpGroupAdminID":{}.
        if (dataStr.contains("\"xpUserRecordRow\":false")) {
            dataStr =  dataStr.replace("\"xpUserRecordRow\":false", "\"xpUserRecordRow\":{}");
        }

        if (dataStr.contains("\"xpGroupAdminID\":[]")) {
            dataStr = dataStr.replace("\"xpGroupAdminID\":[]", "\"xpGroupAdminID\":{}");
        }

        // Only the chat history method is parsed. Any other method name just ends with the
        // progress dialog hidden.
        if(methodName.equals("xpGetMyChatHistoryMOV2")) {
                Gson gson = new Gson();
            XpGetMyChatHistoryResponse result = gson.fromJson(dataStr, XpGetMyChatHistoryResponse.class);

            // A failure whose message contains "error occurred" is shown to the user, and "No
            // records found" is ignored. Any other failure, including one with a null message,
            // logs the user out.
            if (result.getXpStatus() != null && "failure".equals(result.getXpStatus())) {
                if(result.getXpMessage() != null && result.getXpMessage().contains("error occurred")){
                    CommonUtil.showMessage(getActivity(), result.getXpMessage());
                }else if(result.getXpMessage() != null && result.getXpMessage().equalsIgnoreCase("No records found")){
                    // do nothing here.
                }else{
                    CommonUtil.logout(getActivity());
                }
            } else if (result.getXpStatus() != null && "success".equals(result.getXpStatus())) {

                if(result.getXpLockoutTime() != null){
                    // The server's lockout time replaces the stored app lock interval before the
                    // chats are saved.
                    SharedPreferenceUtil.setIntPref(getActivity().getApplicationContext(), "app_lock_interval", result.getXpLockoutTime());
                }
                saveChatHistory(result.getChat());
            }
        }
    }

    @Override
    public void requestFinishedWithException(Exception ex) {

        hideProgressDialog();
        // Chat history that failed to load is not retried here; a later restored session or call
        // must request it again.
        CommonUtil.showMessage(getActivity(), "Error while contacting server. Please try again.");
    }

    @Override
    public void requestEnded() {

    }

    /**
     * Maps known server messages to user text. A null message throws NullPointerException at the
     * switch. An unknown message leaves the text empty but still shows the dialog. Three messages
     * set forceLogout, and then logout happens only when the dialog button is pressed.
     */
    private void checkFailureStatus(String xpMessage) {
        String showMessage = "";
        Boolean forceLogout = false;
        switch (xpMessage) {
            case "Invalid Group":
                showMessage = "Invalid Group";
                break;
            case "You Cannot be On-Call at this time":
                showMessage = "The office is currently open and the system is off-call, you can not sign in as the on-call provider";
                break;
            case "Kick out facility not available":
                showMessage = "You are not authorized to become On-Call provider for this group.";
                break;
            case "Blank Parameter Error":
                showMessage = "Blank Parameter Error";
                break;
            case "Invalid User Role":
                showMessage = "Invalid User Role";
                break;
            case "User not found":
                showMessage = "Please Register to the Practice.";
                break;
            case "Password does not match":
                forceLogout = true;
                showMessage = "You have been logged out as some settings have been changed. Please login again.";
                break;
            case "Invalid Auth key":
                forceLogout = true;
                showMessage = "You are logged in on another device.";
                break;
            case "User is updated":
                forceLogout = true;
                showMessage = "You have been logged out as some settings have been changed. Please login again.";
                break;
            case "Some error occurred. Please try again.":
                showMessage = "Some error occurred. Please try again.";
                break;
        }

        XpDialogInterface.OnClickListener btnListener = null;
        if (forceLogout) {
            btnListener = new XpDialogInterface.OnClickListener() {

                @Override
                public void onClick(XpDialogInterface dialog, int which) {

                    CommonUtil.logout(getActivity());
                }
            };
        }

        CommonUtil.showMessage(getActivity(), showMessage, btnListener);
        return;
    }

    /**
     * The hospital id is not used; the whole list is rebuilt from the local store.
     */
    public void handleNewVoicemail(String hospitalId) {
        Log.d("TAG","jordan voica mail provider multicall");
        try {
            setAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the hospital's stored live chat count, adds one and writes it back. For example, "2"
     * is stored as "3". A missing or non-numeric count throws before the update, and the exception
     * is printed. The count and the list then stay as they were.
     */
    public void handlePingedPatient(String hospitalId){

        try {

            ProvidersHospitalsDAO providerHospitalDAO;
            String oldActivePatientCount;
            int increaseActivePatientCount;

            providerHospitalDAO = new ProvidersHospitalsDAO(context);
            oldActivePatientCount =  providerHospitalDAO.selectValue("XpHospitalList", "xpLiveChatCount" ,"xpGroupHospitalID",hospitalId);
            increaseActivePatientCount= Integer.parseInt(oldActivePatientCount)+1;

            providerHospitalDAO.updateTable("xpLiveChatCount", String.valueOf(increaseActivePatientCount),"xpGroupHospitalID",hospitalId);
            Log.d("TAG","abc new patient provider");

            setAdapter();

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * The hospital id is ignored; rebuilding the list picks up whatever the store now holds.
     */
    public void handleChatEndByPatient(String hospitalId){

        setAdapter();
    }


    /**
     * A new adapter is built on each call. When the special ordering preference is "TAG" or
     * "CORE", the hospitals are loaded without ordering. Any exception leaves the previous adapter
     * in place. Dialer visibility is still recomputed, because that call sits outside the try.
     */
    public void setAdapter(){
        Log.d(TAG, "jordan setadapter");
        ProviderMultiCallAdapter adapter=null;

        try {

            ProvidersHospitalsDAO providersHospitalsDAO = new ProvidersHospitalsDAO(context);
            Log.d(TAG,"Special ordering list :"+SharedPreferenceUtil.getStringPref(getActivity(),"special_ordering"));

            if(SharedPreferenceUtil.getStringPref(getActivity(),"special_ordering").equals("TAG")  ||
                    SharedPreferenceUtil.getStringPref(getActivity(),"special_ordering").equals("CORE")){
                 adapter = new ProviderMultiCallAdapter(getActivity(), providersHospitalsDAO.GetAllProvidersHospitalsListWithoutOrder(), listviewHospitals, parentFM);

            }else{
                 adapter = new ProviderMultiCallAdapter(getActivity(), providersHospitalsDAO.GetAllProvidersHospitalsList(), listviewHospitals, parentFM);

            }

            listviewHospitals.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        handleDialorButtonVisibility();

    }

    /**
     * This fragment is hidden in the same transaction that replaces the main content. The target
     * receives only the free-form calling flag.
     */
    private void doFragmentTransaction(Fragment fragment, String tag) {
        FragmentTransaction t = parentFM.beginTransaction();

        Bundle args = new Bundle();

        args.putInt("free_form_callling_bundle" , freeFormCalling());
        fragment.setArguments(args);

        t.hide(this);
        t.replace(R.id.mainContent, fragment, tag);
        t.addToBackStack(SettingsFragment.class.getName());
        t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        t.commit();
    }
    /**
     * Returns 1 when no hospital has on-call status "1", and 0 otherwise. For example, zero
     * on-call hospitals give 1 and two give 0.
     */
    private int freeFormCalling(){

        ProvidersHospitalsDAO providersHospitalsDAO;
        providersHospitalsDAO = new ProvidersHospitalsDAO(context);
        int freeformCalling = 0;
        int count=providersHospitalsDAO.getCursorCount("XpHospitalList","xpOnCallStatus","1");

        if(count==0)
            freeformCalling = 1;

       return freeformCalling;
    }

    /**
     * The icon is visible when at least one hospital is on call, or when the stored
     * freeFormCalling preference equals 1. Otherwise it is removed from layout with GONE.
     */
    private void handleDialorButtonVisibility(){
        ProvidersHospitalsDAO providersHospitalsDAO;
        providersHospitalsDAO = new ProvidersHospitalsDAO(context);
        int count=providersHospitalsDAO.getCursorCount("XpHospitalList","xpOnCallStatus","1");

        if(count>0)
            imgOncallDialerScreenIcon.setVisibility(View.VISIBLE);
        else if(SharedPreferenceUtil.getIntPref(getActivity() , "freeFormCalling")  == 1)
            imgOncallDialerScreenIcon.setVisibility(View.VISIBLE);
        else
        imgOncallDialerScreenIcon.setVisibility(View.GONE);
    }

    /**
     * Lets holders of the dialer-button interface recompute icon visibility after on-call states
     * change.
     */
    @Override
    public void manageDialogButton() {
        handleDialorButtonVisibility();
    }

    /**
     * Lets holders of the refresh interface rebuild the hospital list from the local store.
     */
    @Override
    public void refreshPage() {
       setAdapter();
    }
}
