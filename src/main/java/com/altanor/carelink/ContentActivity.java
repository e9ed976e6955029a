/*
 * Hosts the main tabbed screen shown after login, swapping home, directory, messages and settings
 * fragments into one container and tracking the visible tab as a string tag in btnClick, which
 * also survives recreation through saved state. It starts CareLinkService and ChatService, binds
 * to the chat service, and relays the chat listener's callbacks onto the UI thread to whichever
 * chat fragment is visible. Local broadcasts carrying codes 501 to 527, and one-shot boolean
 * preferences drained on resume, both lead into the same do* handlers. Those handlers refresh
 * visible fragments, refetch directory lists, or stop the services and log out. Web-service
 * requests report back through IServiceEvents, and isAsync decides whether a blocking progress
 * dialog and error message appear.
 */
package com.altanor.carelink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.altanor.carelink.chat.ChatActivePatientsFragment;
import com.altanor.carelink.chat.ChatMainFragment;
import com.altanor.carelink.dao.PatientListDAO;
import com.altanor.carelink.dao.ProviderListDAO;
import com.altanor.carelink.dao.ProvidersHospitalsDAO;
import com.altanor.carelink.fragments.MessageListFragment;
import com.altanor.carelink.fragments.SettingsFragment;
import com.altanor.carelink.fragments.messages.MessageInboxFragment;
import com.altanor.carelink.fragments.patients.PatientDirectoryFragment;
import com.altanor.carelink.fragments.patients.PatientHomeFragment;
import com.altanor.carelink.fragments.providers.ProviderDirectoryFragment;
import com.altanor.carelink.fragments.providers.ProviderHomeFragment;
import com.altanor.carelink.fragments.providers.ProviderMultipleOnCallFragment;
import com.altanor.carelink.fragments.providers.VoicemailListFragment;
import com.altanor.carelink.model.patients.PatientList;
import com.altanor.carelink.model.providers.ProviderList;
import com.altanor.carelink.service.CareLinkService;
import com.altanor.carelink.service.ChatService;
import com.altanor.carelink.service.OnAlarmReceiver;
import com.altanor.carelink.service.SingleDeviceService;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.GlobalVariables;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkchatservice.XpChatListener;
import com.altanor.carelinkservices.background.request.XpCheckDoseSpotTransmissionErrorCountRequest;
import com.altanor.carelinkservices.background.request.XpGetOnCallProviderDetailsRequest;
import com.altanor.carelinkservices.background.response.XpCheckDoseSpotTransmissionErrorCountResponse;
import com.altanor.carelinkservices.background.response.XpGetOnCallProviderDetailsResponse;
import com.altanor.carelinkservices.directory.patient.request.XpGetPatientListRequest;
import com.altanor.carelinkservices.directory.patient.response.XpGetPatientListResponse;
import com.altanor.carelinkservices.directory.provider.request.XpGetProviderListRequest;
import com.altanor.carelinkservices.directory.provider.response.XpGetProviderListResponse;
import com.altanor.carelinkservices.logout.request.XpLogoutRequest;
import com.altanor.carelinkservices.logout.response.XpLogoutResponse;
import com.altanor.xpcommon.components.XpDialogInterface;
import com.altanor.xpcommon.util.NetworkUtil;
import com.altanor.xpcommon.webservices.IServiceEvents;

import java.util.Locale;

/**
 * Implements IServiceEvents so that every Xp*Request.call(this, ...) in this class reports its
 * start, its JSON result or its exception back to requestStarted, requestFinished and
 * requestFinishedWithException.
 */
public class ContentActivity extends Activity implements IServiceEvents {

	private ImageButton homeTabBtn, logoutBtn;
	private ImageButton providersPatientsTabBtn;
	/**
	 * Drawable ids for the second tab's idle and highlighted states, picked in onCreate from
	 * isProvider: providers get the patients icons, everyone else the providers icons. toggle
	 * reads them, so they must be set before the first toggle call.
	 */
	private int providersPatientsTabBtnRes;
	private int providersPatientsTabBtnActiveRes;
	private ImageButton messagesTabBtn, settingsTabBtn;
	private ProgressDialog progressDialog;
	/**
	 * Cached in onCreate before any fragment transaction; every set*Fragment, clearBackStack and
	 * doFragmentTransaction call goes through it.
	 */
	private FragmentManager fM;
	/**
	 * Set to 1 on a fresh start, otherwise restored from the "ORIENTATION" key, which holds
	 * getRequestedOrientation() at save time. Only the comparison with
	 * SCREEN_ORIENTATION_UNSPECIFIED in onCreate reads it.
	 */
	private int orientationType;
	/**
	 * Becomes true only in initForm when "user_role_name" is exactly "provider". Any other role,
	 * including a missing one, leaves the patient-side behaviour in place.
	 */
	private boolean isProvider = false;
	/**
	 * When true, a tab click only requests portrait orientation and does not swap fragments,
	 * though the tag in btnClick is still updated. It changes only on restore with an unspecified
	 * orientation, where it takes the inverse of the saved "IS_ROTATE" value.
	 */
	private boolean isRotate;
	/**
	 * Tag of the fragment shown in the main container, or "" for none. The set*Fragment methods
	 * skip the transaction when the tag already matches, so callers that must reload the same tab
	 * clear it to "" first and restore it afterwards.
	 */
	private String btnClick = "";
	/**
	 * Mirrors the keyboard detector's last decision, so showNavBar runs only when the state flips
	 * and not on every layout pass.
	 */
	private boolean isNavBarHidden = false;
    /**
     * Remembers whether the unread badge should reappear when the navigation bar is shown again
     * after the keyboard closes.
     */
    private boolean isUnreadMessage = false;
	private LinearLayout mNavBarView;
	private TextView mNavIconView;
	/**
	 * True from onCreate until the first onResume. That first resume skips the rebind and the
	 * delayed flag checks, because onCreate has already bound the chat service and scheduled the
	 * initial fetches.
	 */
	private boolean isFirstRun = false;
	/**
	 * Shared by all requests. The last method to set it decides whether requestStarted shows a
	 * progress dialog and whether a failure shows an error. Background fetches set it true; both
	 * logout dialogs set it false.
	 */
	private boolean isAsync = false;
	/**
	 * Reference obtained in onServiceConnected and kept after disconnection. Every use is guarded
	 * by isChatBound rather than by a null check.
	 */
	private ChatService chatService;
	/**
	 * Becomes true only once onServiceConnected runs, not when bindService is called.
	 * unbindChatService and onServiceDisconnected clear it.
	 */
	private boolean isChatBound = false;
	/**
	 * Built in initChatListener just before binding, and handed to the service in
	 * onServiceConnected.
	 */
	private XpChatListener chatListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set first, because initKeyboardDetect and the tab lookups below call
		// findViewById.
		setContentView(R.layout.activity_content);

        // Consumed by the first onResume, which flips it back to false.
        isFirstRun = true;

        // Also looks up mNavIconView, which updateMessageBubble dereferences, so this call has to
        // come before it.
        initKeyboardDetect();

		fM = getFragmentManager();
        // Runs before initForm, so isProvider is still false here and bindChatService takes the
        // patient path, binding without reading the on-call preference.
        initServices();

		// Sets isProvider. The tab icon choice and the first fragment shown below depend on it, so
		// those steps come after this call.
		initForm();

        updateMessageBubble();
        // Registered from creation onward, so codes broadcast while other fragments are in front
        // are still handled here.
        registerReceiver();
        // Starts the lockout alarm. onUserInteraction and the delayed onResume block reschedule
        // it, and stopAll cancels it.
        setLockoutAlarm();

		// Looked up after updateMessageBubble, which needs only the badge view. They must exist
		// before initTabClickListener and any toggle call.
		homeTabBtn = (ImageButton) findViewById(R.id.navigationTab1);
		providersPatientsTabBtn = (ImageButton) findViewById(R.id.navigationTab2);
		messagesTabBtn = (ImageButton) findViewById(R.id.navigationTab3);
		settingsTabBtn = (ImageButton) findViewById(R.id.navigationTab4);
        logoutBtn = (ImageButton) findViewById(R.id.navigationTab5);

		// Provider accounts browse patients in the second tab and patient accounts browse
		// providers, hence the swapped drawables.
		if (!isProvider) {
			providersPatientsTabBtnRes = R.drawable.tab_providers;
			providersPatientsTabBtnActiveRes = R.drawable.tab_providers_active;
		} else {
			providersPatientsTabBtnRes = R.drawable.tab_patients;
			providersPatientsTabBtnActiveRes = R.drawable.tab_patients_active;
		}

		// Attaches handlers to the five buttons just looked up; they would be null before the
		// lookups above.
		initTabClickListener();

		// On a fresh start btnClick is still "", so setHomeFragment's tag check passes and the
		// role's home fragment is added before the tag is recorded.
		if (savedInstanceState == null) {
			orientationType = 1;
			setHomeFragment();

			if (isProvider) {
				btnClick = "homeProviderFragment";
			} else {
				btnClick = "homePatientFragment";
			}
		} else {
			// Both values come from onSaveInstanceState.
			orientationType = savedInstanceState.getInt("ORIENTATION");
			btnClick = savedInstanceState.getString("BTN_CLICKED");

			// With no fixed orientation saved, no fragment transaction is made here; only the tab
			// highlight is reapplied. A home tag lights tab 1 and every other tag lights tab 3.
			// For example "settingsFragment" lights the messages icon.
			if (orientationType == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {

				if ("homeProviderFragment".equals(btnClick)
						|| "homePatientFragment".equals(btnClick)) {
					toggle(1);
				} else {
					toggle(3);
				}

				// Inverts the saved flag, so a saved false becomes true and the next tab click
				// only requests portrait.
				isRotate = !savedInstanceState.getBoolean("IS_ROTATE");

			} else {

				// Otherwise the fragment for the saved tag is rebuilt. The tag is blanked first so
				// the set* method's "already showing" check does not skip it, then set back for
				// the current role. The messages case only re-highlights tab 3 and does not
				// replace the fragment. A tag matching no case changes nothing.
				switch (btnClick) {

				case "homeProviderFragment":
				case "homePatientFragment":
					btnClick = "";
					setHomeFragment();
					if (isProvider) {
						btnClick = "homeProviderFragment";
					} else {
						btnClick = "homePatientFragment";
					}
					break;

				case "patientDirectoryFragment":
				case "providerDirectoryFragment":
					btnClick = "";
					setDirectoryFragment();
					if (isProvider) {
						btnClick = "providerDirectoryFragment";
					} else {
						btnClick = "patientDirectoryFragment";
					}

					break;

				case "messagesFragment":
					btnClick = "";
					toggle(3);
					btnClick = "messagesFragment";
					break;

				case "settingsFragment":
					btnClick = "";
					setSettingsFragment();
					btnClick = "settingsFragment";
					break;
				}

			}
		}

		// Update session
		CommonUtil.setSessionActive(getApplicationContext());

        // One second after creation the directory cache is refreshed in the background. Patients
        // also re-query their on-call provider, which itself waits a further five seconds before
        // sending.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The branch depends on isProvider, which initForm has already set by the time
                // this runs.
                if (!isProvider) {
                    getOncallProvider();
                    // Fetch provider list
                    fetchProviders();
                } else {
                    // Fetch patient list
                    fetchPatients();
                }
            }
        }, 1000);
	}

    /**
     * Clears the cached on-call provider fields first, so anything read before the reply arrives
     * sees empty values. Shows the connecting state on the patient home fragment if it is visible,
     * then sends the background lookup five seconds later. The reply is handled under
     * "xpGetOnCallProviderDetailsMOV2" in requestFinished.
     */
    private void getOncallProvider(){
        // Reset value
        SharedPreferenceUtil.setStringPref(getApplicationContext(), "oncall_provider_username", "");
        SharedPreferenceUtil.setStringPref(getApplicationContext(), "oncall_provider_userid", "");
        SharedPreferenceUtil.setStringPref(getApplicationContext(), "oncall_provider_firstname", "");
        SharedPreferenceUtil.setStringPref(getApplicationContext(), "oncall_provider_lastname", "");
        SharedPreferenceUtil.setStringPref(getApplicationContext(), "oncall_provider_qualification", "");
        SharedPreferenceUtil.setStringPref(getApplicationContext(), "oncall_provider_image", "");
        
        // Update UI
        PatientHomeFragment fragment = (PatientHomeFragment) getFragmentManager().findFragmentByTag("homePatientFragment");
        // Looked up by tag and checked for visibility, because the home fragment may be replaced
        // or not yet attached.
        if(fragment!=null && fragment.isVisible()){
            fragment.handleConnecting();
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Marked as background so requestStarted shows no dialog and a failure shows no
                // error.
                isAsync = true;
                XpGetOnCallProviderDetailsRequest.call(ContentActivity.this,
                        SharedPreferenceUtil.getStringPref(getApplicationContext(), "user_id_web_services"),
                        SharedPreferenceUtil.getStringPref(getApplicationContext(), "auth_key"),
                        SharedPreferenceUtil.getStringPref(getApplicationContext(), "user_role_id"),
                        SharedPreferenceUtil.getStringPref(getApplicationContext(), "group_id_web_services"));
            }
        }, 5000);


	}

    /**
     * Reads the stored unread count. Any value above zero is shown as text, for example 3 becomes
     * "3", and zero or negative hides the badge. Called from onCreate, broadcast code 501 and
     * doMessageNew.
     */
    public void updateMessageBubble(){
        int unreadCount = SharedPreferenceUtil.getIntPref(getApplicationContext(), "inbox_unread_count");

        if(unreadCount>0){
            // Update unread message count bubble
            isUnreadMessage = true;
            mNavIconView.setText(""+unreadCount);
            // While the keyboard hides the bar, only the flag is recorded; showNavBar reveals the
            // badge once the bar returns.
            if (!isNavBarHidden) {
                mNavIconView.setVisibility(View.VISIBLE);
            }
        }else{
            isUnreadMessage = false;
            mNavIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Lets a fragment record its own tag, so the tab guards compare against it. A tag that matches
     * no tab means the next click on any tab performs a full swap.
     */
    public void setButtonClicked(String tag){
        btnClick = tag;
    }

    /**
     * The services are started before binding, so they keep running as started services after this
     * activity unbinds.
     */
    private void initServices(){
        initMQTTService();
        initChatService();
        bindChatService();
    }

    private void initChatService(){
        Intent service = new Intent(this, ChatService.class);
        startService(service);
    }

    /**
     * When not yet bound, patients always bind, while providers bind only if
     * "provider_inapp_is_on_call" is true. The listener is built first because onServiceConnected
     * passes it to the service. When already bound, patients instead ask the service to refresh
     * its provider, which is how a new on-call provider reply reaches the chat. Called from
     * onCreate, onResume and the on-call provider reply.
     */
    public void bindChatService(){
        Log.i("ContentActivity", "bindChatService");
        if(!isChatBound){
            boolean isPatientLoggedIn = true;

            if(isProvider){
                isPatientLoggedIn = SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "provider_inapp_is_on_call");
            }

            if(isPatientLoggedIn){
                Log.i("ContentActivity", "binding..");
                initChatListener();
                Intent intent = new Intent(this, ChatService.class);
                bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            }
        }else{
            if(!isProvider) chatService.updateProvider();
        }
    }

    /**
     * The flag is cleared before unbindService, and calls with nothing bound do nothing. That
     * makes it harmless to call after stopAll or stopAllAndLogout has already unbound, and again
     * from onDestroy.
     */
    public void unbindChatService(){
        Log.i("ContentActivity", "unbindChatService");
        if(isChatBound){
            Log.i("ContentActivity", "unbinding..");
            isChatBound = false;
            unbindService(mConnection);
        }
    }

    /**
     * Convenience overload that sends with no attachment.
     */
    public void sendMessage(String jabberId, String message) {
        sendMessage(jabberId, message, null);
    }

    /**
     * Does nothing until the service has connected, so a message sent right after a bind call is
     * not queued.
     */
    public void sendMessage(String jabberId, String message, String attachment) {
        if (isChatBound) {
            chatService.sendMessage(jabberId, message, attachment);
        }
    }

    /**
     * Like sendMessage, it has no effect while isChatBound is false.
     */
    public void endChat(String to, String hospitalId){
        if(isChatBound){
            chatService.endChat(to, hospitalId);
        }
    }

    public boolean isChatServiceBound(){
        return isChatBound;
    }

    /**
     * The binder is cast to ChatService.LocalBinder, so this relies on ChatService running in the
     * same process. Connecting stores the service, installs the listener, then marks the service
     * bound, so guarded callers see a ready service.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i("ContentActivity", "onServiceConnected");
            ChatService.LocalBinder binder = (ChatService.LocalBinder)service;
            chatService = binder.getService();
            chatService.setChatListenerForActivity(chatListener);
            isChatBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.i("ContentActivity", "onServiceDisconnected");
            // Only the flag changes here; chatService keeps pointing at the old instance, and the
            // guarded calls stop using it.
            isChatBound = false;
        }
    };

    private void initMQTTService(){
        Intent service = new Intent(this, CareLinkService.class);
        startService(service);
    }

    /**
     * Every callback is reposted with runOnUiThread, because each handler looks up fragments and
     * calls into them, which must happen on the main thread. Two onChatEnd overloads exist: the
     * one with a recipient goes to handleChatEnded2, and the hospital-only one goes to
     * handleChatEnded.
     */
    private void initChatListener(){
        chatListener = new XpChatListener() {
            @Override
            public void onNewMessage(final String from, final long rowId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleNewChatMessage(from, rowId);
                    }
                });
            }

            @Override
            public void onMessageSuccess(final String id, final long rowId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleMessageSuccess(id, rowId);
                    }
                });
            }

            @Override
            public void onMessageFailed(final String id) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleMessageFailed(id);
                    }
                });
            }

            @Override
            public void onChatEnd(final String to, final String hospitalId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	Log.d("TAG", "chat end contentActivity");
                        handleChatEnded2(to,hospitalId);
                    }
                });
            }
            // Only the hospital id reaches handleChatNew; the sender is logged nowhere else.
            @Override
            public void onChatNew(final String from, final String hospitalId) {
            	runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    	Log.d("TAG", "abc new patient login contentActivity");
                        handleChatNew(hospitalId);
                    }
                });
            }

            @Override
            public void onChatEnd(final String hospitalId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleChatEnded(hospitalId);
                    }
                });

            }
        };
    }

	/**
	 * Runs only when a refill details URL is stored. It sends the currently stored transaction
	 * error and refill counts as a background request; the reply under
	 * "xpCheckDoseSpotTransmissionErrorCount" is only logged. Called from the delayed onResume
	 * block for providers.
	 */
	private void checkDosespotDetails() {
		String url = SharedPreferenceUtil.getStringPref(getApplicationContext(), "dose_spot_refill_details_url");
		if(!TextUtils.isEmpty(url)){
			isAsync = true;
			XpCheckDoseSpotTransmissionErrorCountRequest.call(this,
					SharedPreferenceUtil.getStringPref(getApplicationContext(), "user_id_web_services"),
					SharedPreferenceUtil.getStringPref(getApplicationContext(), "auth_key"),
					SharedPreferenceUtil.getStringPref(getApplicationContext(), "group_id_web_services"),
					SharedPreferenceUtil.getStringPref(getApplicationContext(), "transaction_errors_count"),
					SharedPreferenceUtil.getStringPref(getApplicationContext(), "refill_requests_count")
			);
		}
	}

    /**
     * Treats a gap of more than 100 pixels between the root view's height and the main layout's
     * height as an open soft keyboard. For example, a root of 1920 and a layout of 1100 give 820,
     * so the bar is hidden. The flag makes each change act once, although onGlobalLayout fires on
     * every layout pass.
     */
    private void initKeyboardDetect(){
        try {
            mNavBarView = (LinearLayout)findViewById(R.id.tabs);
            mNavIconView = (TextView)findViewById(R.id.notifyIcon);

            final View activityRootView = findViewById(R.id.mainLayout);
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                            if (heightDiff > 100) {
                                Log.i("ContentActivity", "Keyboard up?");
                                if(!isNavBarHidden){
                                    isNavBarHidden = true;
                                    showNavBar(false);
                                }
                            } else {
                                Log.i("ContentActivity", "Keyboard down?");
                                if(isNavBarHidden){
                                    isNavBarHidden = false;
                                    showNavBar(true);
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the bar view was not found. Showing the bar restores the badge only when
     * isUnreadMessage says there are unread messages, while hiding the bar always hides the badge.
     */
    private void showNavBar(boolean show){
        if(mNavBarView !=null){
            if(show){
                mNavBarView.setVisibility(View.VISIBLE);
                if(isUnreadMessage) mNavIconView.setVisibility(View.VISIBLE);
                else mNavIconView.setVisibility(View.GONE);

                Log.i("ContentActivity", "Showing Navigation bar");
            }else{
                mNavBarView.setVisibility(View.GONE);
                mNavIconView.setVisibility(View.GONE);
                Log.i("ContentActivity", "Hiding Navigation bar");
            }
        }
    }

	/**
	 * Saves the three values onCreate reads back: the current tab tag, the requested orientation
	 * and the rotate flag.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("BTN_CLICKED", btnClick);
		outState.putInt("ORIENTATION", getRequestedOrientation());
		outState.putBoolean("IS_ROTATE", isRotate);
	}

	/**
	 * Every tab handler follows the same order. It ignores a click on the tab already shown,
	 * performs the swap (or only a portrait request when isRotate is set), and only then records
	 * the new tag. The set*Fragment methods compare against the old tag, so updating the tag first
	 * would make them skip the transaction.
	 */
	private void initTabClickListener() {

		homeTabBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (btnClick.equals("homeProviderFragment")
						|| btnClick.equals("homePatientFragment")) {
					return;
				}

				// With isRotate set, no fragment is swapped even though btnClick below still
				// changes to the home tag.
				if (isRotate) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					setHomeFragment();
				}

				// The stored tag matches the role, so a later click is recognised as the same tab
				// whichever role is logged in.
				btnClick = (isProvider ? "homeProviderFragment"
						: "homePatientFragment");
			}
		});

		providersPatientsTabBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (btnClick.equals("patientDirectoryFragment")
						|| btnClick.equals("providerDirectoryFragment")) {
					return;
				}

				if (isRotate) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					setDirectoryFragment();
				}

				// Providers record the provider directory tag and patients the patient directory
				// tag, matching what setDirectoryFragment added.
				btnClick = (isProvider ? "providerDirectoryFragment"
						: "patientDirectoryFragment");

			}
		});

		messagesTabBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (btnClick.equals("messagesFragment")) {
					return;
				}

				if (isRotate) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					setMessagesFragment();
				}

				// Recorded even when isRotate meant no messages fragment was added.
				btnClick = "messagesFragment";

			}
		});

		settingsTabBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (btnClick.equals("settingsFragment")) {
					return;
				}

				if (isRotate) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					setSettingsFragment();
				}

				btnClick = "settingsFragment";
			}
		});

		logoutBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Goes through the confirmation dialog and network check in doLogout; nothing is
				// torn down until the server replies.
				doLogout();
			}
		});
	}

	/**
	 * Pops the back stack first, then adds the role's home fragment unless that tag is already
	 * current. For providers, "is_multiple_call" decides the class: "0" (after trimming) gives
	 * ProviderHomeFragment, and anything else, such as "1", gives ProviderMultipleOnCallFragment.
	 * Both use the tag "homeProviderFragment", so handlers re-check the same preference before
	 * casting. Portrait is requested in every case.
	 */
	private void setHomeFragment() {
		clearBackStack();
		if (isProvider && !btnClick.equals("homeProviderFragment")) {
            if (SharedPreferenceUtil.getStringPref(this, "is_multiple_call").trim().equals("0")) {
                doFragmentTransaction(ProviderHomeFragment.newInstance(fM),
                        "homeProviderFragment", 1);
            } else {
                doFragmentTransaction(ProviderMultipleOnCallFragment.newInstance(fM),
                        "homeProviderFragment", 1);
            }

		} else if (!isProvider && !btnClick.equals("homePatientFragment")) {
			doFragmentTransaction(PatientHomeFragment.newInstance(),
					"homePatientFragment", 1);
		}

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Clears the back stack even when the directory is already showing, and only replaces it when
	 * the tag differs. For providers the tagged "providerDirectoryFragment" is the one
	 * doPatientUpdated later refreshes.
	 */
	private void setDirectoryFragment() {
		clearBackStack();
		if (isProvider && !btnClick.equals("providerDirectoryFragment")) {
			doFragmentTransaction(ProviderDirectoryFragment.newInstance(),
					"providerDirectoryFragment", 2);
		} else if (!isProvider && !btnClick.equals("patientDirectoryFragment")) {
			doFragmentTransaction(PatientDirectoryFragment.newInstance(),
					"patientDirectoryFragment", 2);
		}

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Unlike home and directory, the back stack is cleared and portrait requested only when a swap
	 * actually happens.
	 */
	private void setMessagesFragment() {
		if (!btnClick.equals("messagesFragment")) {
			clearBackStack();
			doFragmentTransaction(MessageListFragment.newInstance(),
					"messagesFragment", 3);

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Same guard as setMessagesFragment. Tab 4 is highlighted through doFragmentTransaction.
	 */
	private void setSettingsFragment() {
		if (!btnClick.equals("settingsFragment")) {
			clearBackStack();
			doFragmentTransaction(SettingsFragment.newInstance(),
					"settingsFragment", 4);

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Highlights the tab before replacing the container contents under the given tag. The
	 * transaction is not added to the back stack, so the replaced fragment cannot be returned to.
	 * commit only schedules the change, so a findFragmentByTag right after may not see the new
	 * fragment yet.
	 */
	private void doFragmentTransaction(Fragment fragment, String fragmentTag,
			int navigationBtn) {

		FragmentTransaction fT = fM.beginTransaction();
		toggle(navigationBtn);
		fT.replace(R.id.mainContent, fragment, fragmentTag);
		fT.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		fT.commit();
	}

	/**
	 * Calls popBackStack once per counted entry; for example three entries give three pops. Each
	 * call is queued, not executed at once, so the stack is emptied by the time the queued
	 * transactions run.
	 */
	private void clearBackStack() {

		int count = fM.getBackStackEntryCount();

		while (count != 0) {
			fM.popBackStack();
			count--;
		}
	}

	/**
	 * Clears isAsync so the request shows a blocking progress dialog. Providers who are on call
	 * get a warning wording. After OK, an offline device only gets the no-connection message and
	 * stays logged in; otherwise the logout request is sent and requestFinished decides the
	 * outcome.
	 */
	protected void doLogout() {
        isAsync = false;

        boolean isOnCall = SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "provider_inapp_is_on_call");

        String message = "Are you sure you want to logout?";
        if(isProvider && isOnCall) message = "You are an On-Call provider. Are you sure you want to logout?";

		CommonUtil.showMessageOkCancel(this, message,
                new XpDialogInterface.OnClickListener() {
            @Override
            public void onClick(XpDialogInterface dialog, int whichButton) {
                dialog.dismiss();
                boolean isDisconnected = false;
                // Only the "not connected" status blocks the request; any connection type lets it
                // through.
                if (NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED) {
                    isDisconnected = true;
                }

                // Without a network connection only show a message
                if (isDisconnected) {
                    CommonUtil.showNoConnectionMessage(ContentActivity.this);
                } else {
                    XpLogoutRequest.call(ContentActivity.this,
                            SharedPreferenceUtil.getStringPref(getApplicationContext(), "user_id_web_services"),
                            SharedPreferenceUtil.getStringPref(getApplicationContext(), "auth_key"),
                            SharedPreferenceUtil.getStringPref(getApplicationContext(), "group_id_web_services"));
                }
            }
		});
	}
    /**
     * Follows the same confirm, connectivity check and logout request flow as doLogout, with the
     * same message choice.
     */
    protected void doUserLogout() {
        isAsync = false;

        boolean isOnCall = SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "provider_inapp_is_on_call");

        String message = "Are you sure you want to logout?";
        if(isProvider && isOnCall) message = "You are an On-Call provider. Are you sure you want to logout?";

        CommonUtil.showMessageOkCancel(this, message,
                new XpDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(XpDialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        boolean isDisconnected = false;
                        if (NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_NOT_CONNECTED) {
                            isDisconnected = true;
                        }

                        // Without a network connection only show a message
                        if (isDisconnected) {
                            CommonUtil.showNoConnectionMessage(ContentActivity.this);
                        } else {
                            XpLogoutRequest.call(ContentActivity.this,
                                    SharedPreferenceUtil.getStringPref(getApplicationContext(), "user_id_web_services"),
                                    SharedPreferenceUtil.getStringPref(getApplicationContext(), "auth_key"),
                                    SharedPreferenceUtil.getStringPref(getApplicationContext(), "group_id_web_services"));
                        }
                    }
                });
    }

	/**
	 * Only the exact role "provider" switches to provider mode. A session-switch flag shows that
	 * notice first and chains the e-prescription popup after its OK; without the flag the
	 * e-prescription popup shows directly. The patient-list flag set here stays true until a
	 * non-empty patient list reply clears it, so a later resume's flag check refetches if the
	 * first fetch returned nothing.
	 */
	private void initForm() {

		String xpUserRoleName = SharedPreferenceUtil.getStringPref(getApplicationContext(), "user_role_name");
        if ("provider".equals(xpUserRoleName)) {
			isProvider = true;

            boolean is_session_switch = SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "is_session_switch");
            if(is_session_switch){
                showSessionSwitchPopUp();
            }else{
                showEPrescriptionPopUp();
            }


            SharedPreferenceUtil.setPref(getApplicationContext(), "update_patient_list", true);
		}


	}

    /**
     * GlobalVariables keeps this notice to one showing per process. The flag is set as soon as the
     * dialog is shown, not on dismiss. When it is already set, nothing is shown, including the
     * chained e-prescription popup.
     */
    private void showSessionSwitchPopUp(){
        if(!GlobalVariables.SessionSwitchPopUpShown){
            CommonUtil.showMessage(this,
                    "Your session is being reset or being switched to this device",
                    new XpDialogInterface.OnClickListener() {

                        @Override
                        public void onClick(XpDialogInterface dialog, int which) {
                            dialog.dismiss();
                            showEPrescriptionPopUp();
                        }
                    });
            GlobalVariables.SessionSwitchPopUpShown = true;
        }
    }


    /**
     * Shows a non-cancelable dialog with the stored transaction error and refill counts only when
     * a refill details URL exists and the process-wide flag is false. Broadcast code 504 and the
     * "show_eprescription" preference reset that flag to force it to show again.
     */
    @SuppressLint("InflateParams")
    private void showEPrescriptionPopUp(){
        String url = SharedPreferenceUtil.getStringPref(getApplicationContext(), "dose_spot_refill_details_url");
        if(!TextUtils.isEmpty(url) && !GlobalVariables.EPrescribtionPopUpShown){
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);

            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated without a parent because the dialog supplies its own container, which is
            // why the inflate lint warning is suppressed.
            View dialogView = inflater.inflate(R.layout.custom_alert_eprescription, null);


            TextView txErrorCount = (TextView)dialogView.findViewById(R.id.xp_eprescription_txerror);
            TextView refillCount = (TextView)dialogView.findViewById(R.id.xp_eprescription_refrequest);

            TextView label1 = (TextView)dialogView.findViewById(R.id.xp_eprescription_label_txerror);
            TextView label2 = (TextView)dialogView.findViewById(R.id.xp_eprescription_label_refrequest);
            TextView label3 = (TextView)dialogView.findViewById(R.id.xp_eprescription_label_info);
            TextView label0 = (TextView)dialogView.findViewById(R.id.xp_eprescription_title);

            Button btnOK = (Button)dialogView.findViewById(R.id.xp_eprescription_btn_ok);
            Button btnGo = (Button)dialogView.findViewById(R.id.xp_eprescription_btn_goto_site);

            Typeface tfThin = FontFactory.getInstance().getFont(getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_THIN);
            Typeface tfRegular = FontFactory.getInstance().getFont(getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_REGULAR);
            Typeface tfBold = FontFactory.getInstance().getFont(getApplicationContext(), FontFactory.Fonts.HELVETICANEUE_CONDENSEDBOLD);

            txErrorCount.setTypeface(tfThin);
            refillCount.setTypeface(tfThin);
            label1.setTypeface(tfThin);
            label2.setTypeface(tfThin);
            label3.setTypeface(tfThin);

            btnOK.setTypeface(tfRegular);
            btnGo.setTypeface(tfRegular);

            label0.setTypeface(tfBold);

            String count1 = SharedPreferenceUtil.getStringPref(getApplicationContext(), "transaction_errors_count");
            String count2 = SharedPreferenceUtil.getStringPref(getApplicationContext(), "refill_requests_count");


            // An empty or missing count shows "0", so the dialog never shows a blank number.
            if(!TextUtils.isEmpty(count1)){
                txErrorCount.setText(count1);
            }else{
                txErrorCount.setText("0");
            }

            if(!TextUtils.isEmpty(count2)){
                refillCount.setText(count2);
            }else{
                refillCount.setText("0");
            }


            builder.setView(dialogView);
            // Non-cancelable, so only the two buttons can close it.
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();
            dialog.show();

            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read again at click time. If no app handles ACTION_VIEW for it, the
                    // exception is printed and the dialog still closes.
                    String url = SharedPreferenceUtil.getStringPref(getApplicationContext(), "dose_spot_refill_details_url");

                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dialog.dismiss();
                }
            });
            // Set right after showing, so a second call in the same process is ignored until
            // something resets it.
            GlobalVariables.EPrescribtionPopUpShown = true;
        }

    }


	/**
	 * Swallows the back key without calling super, so neither the activity nor any fragment back
	 * stack entry is popped by it.
	 */
	@Override
	public void onBackPressed() {
		return;
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * The first resume after onCreate only clears isFirstRun. Later resumes rebind chat and, 1.5
	 * seconds on, reschedule the lockout alarm, check DoseSpot for providers, and replay chat and
	 * notification events stored in preferences while the screen was away. On every resume,
	 * including the first, a pending tab request is applied and cleared.
	 */
	@Override
	protected void onResume() {
		super.onResume();

        if(!isFirstRun){
            bindChatService();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("ContentActivity", "onResume");
                    OnAlarmReceiver.scheduleAlarm(getApplicationContext()); // Reset alarm
            
                    if(isProvider) checkDosespotDetails();
                    checkChatFlags();
                    checkNotificationFlags();
                }
            }, 1500);
            
        }else{
            isFirstRun = false;
        }

        // Written elsewhere as a one-shot request. Each value taps the matching tab through
        // toggleFragments, for example "action_open_message" clicks the messages tab, and an empty
        // or unknown value matches no case.
        String action = SharedPreferenceUtil.getStringPref(getApplicationContext(), "inapp_set_fragment_action");
        switch (action){
            case "action_open_home":
                // The provider-flavoured tags work for patients too, because toggleFragments maps
                // both home tags to one button and both directory tags to one button.
                toggleFragments("homeProviderFragment");
                break;

            case "action_open_message":
                toggleFragments("messagesFragment");
                break;

            case "action_open_setting":
                toggleFragments("settingsFragment");
                break;

            case "action_open_directory":
                toggleFragments("providerDirectoryFragment");
                break;
        }
        // Cleared after the switch so the same action is not replayed on the next resume.
        SharedPreferenceUtil.setStringPref(getApplicationContext(), "inapp_set_fragment_action", "");
	}

    /**
     * Every touch or key event reschedules the lockout alarm, so the lock only fires after a
     * stretch without interaction.
     */
    @Override
    public void onUserInteraction() {
        Log.i("ContentActivity", "onUserInteraction");
        OnAlarmReceiver.scheduleAlarm(getApplicationContext()); // Reset alarm
        super.onUserInteraction();
    }

	/**
	 * Only unbinds and unregisters. The started services and the lockout alarm are left running,
	 * so they keep going after this activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		unbindChatService();
		unregisterReceiver();
		super.onDestroy();
	}

	/**
	 * Puts exactly one tab in its active image: 1 home, 2 directory, 3 messages, 4 settings. The
	 * logout button is never changed, and any other number leaves every icon as it was. Exceptions
	 * are printed and ignored.
	 */
	public void toggle(int toggleButton) {

		try {
			switch (toggleButton) {
			case 1:
				homeTabBtn.setImageResource(R.drawable.tab_home_active);
				providersPatientsTabBtn.setImageResource(providersPatientsTabBtnRes);
				messagesTabBtn.setImageResource(R.drawable.tab_photos);
				settingsTabBtn.setImageResource(R.drawable.tab_settings);
				break;
			case 2:
				homeTabBtn.setImageResource(R.drawable.tab_home);
				providersPatientsTabBtn.setImageResource(providersPatientsTabBtnActiveRes);
				messagesTabBtn.setImageResource(R.drawable.tab_photos);
				settingsTabBtn.setImageResource(R.drawable.tab_settings);
				break;
			case 3:
				homeTabBtn.setImageResource(R.drawable.tab_home);
				providersPatientsTabBtn.setImageResource(providersPatientsTabBtnRes);
				messagesTabBtn.setImageResource(R.drawable.tab_photo_active);
				settingsTabBtn.setImageResource(R.drawable.tab_settings);
				break;
			case 4:
				homeTabBtn.setImageResource(R.drawable.tab_home);
				providersPatientsTabBtn.setImageResource(providersPatientsTabBtnRes);
				messagesTabBtn.setImageResource(R.drawable.tab_photos);
				settingsTabBtn.setImageResource(R.drawable.tab_settings_active);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    /**
     * Goes through performClick, so the tab's guard and tag update apply as for a real tap; asking
     * for the tab already shown does nothing. Any other string is ignored.
     */
    public void toggleFragments(String fragment){
        switch(fragment){
            case "homeProviderFragment":
            case "homePatientFragment":
                homeTabBtn.performClick();
                break;

            case "providerDirectoryFragment":
            case "patientDirectoryFragment":
                providersPatientsTabBtn.performClick();
                break;

            case "messagesFragment":
                messagesTabBtn.performClick();
                break;

            case "settingsFragment":
                settingsTabBtn.performClick();
                break;
        }
    }
	
	/**
	 * Runs only after the server confirms logout, or reports a failure without "error occurred".
	 * Chat is unbound before stopService, since a service that still has bound clients is not
	 * destroyed by stopService. The receiver is removed so no further codes arrive during logout.
	 */
	private void stopAllAndLogout(){
        // Stop mqtt service
        Intent mqttService = new Intent(this, CareLinkService.class);
        stopService(mqttService);

        // Unbind chat service
        unbindChatService();

        // Stop chat service
        Intent chatService = new Intent(this, ChatService.class);
        stopService(chatService);

        // Unregister broadcast receiver
        unregisterReceiver();
        
        // Stop lockout alarm
        stopLockoutAlarm();

        CommonUtil.logout(this);
	}

    /**
     * Performs the same teardown as stopAllAndLogout but leaves the session in place. Callers
     * follow it with NotifyActivity or with off-call handling, which decide what happens next.
     */
    private void stopAll(){
        // Stop mqtt service
        Intent mqttService = new Intent(this, CareLinkService.class);
        stopService(mqttService);

        // Unbind chat service
        unbindChatService();

        // Stop chat service
        Intent chatService = new Intent(this, ChatService.class);
        stopService(chatService);

        // Unregister broadcast receiver
        unregisterReceiver();

        // Stop lockout alarm
        stopLockoutAlarm();
    }

	/**
	 * Background request for the patient directory; "0" and "" are passed through as-is. The reply
	 * is handled under "xpGetPatientListMOV2".
	 */
	private void fetchPatients() {
        isAsync = true;
		XpGetPatientListRequest.call(ContentActivity.this,
				SharedPreferenceUtil.getStringPref(getApplicationContext(), "user_id_web_services"),
				SharedPreferenceUtil.getStringPref(getApplicationContext(), "auth_key"),
				SharedPreferenceUtil.getStringPref(getApplicationContext(), "user_role_id"),
                SharedPreferenceUtil.getStringPref(getApplicationContext(), "group_id_web_services"),
				"0", "");
	}

	/**
	 * Background request for the provider directory; the reply is handled under
	 * "xpGetProviderList".
	 */
	private void fetchProviders() {
        isAsync = true;
		XpGetProviderListRequest.call(ContentActivity.this,
				SharedPreferenceUtil.getStringPref(getApplicationContext(), "user_id_web_services"),
				SharedPreferenceUtil.getStringPref(getApplicationContext(), "auth_key"),
				SharedPreferenceUtil.getStringPref(getApplicationContext(), "user_role_id"),
                SharedPreferenceUtil.getStringPref(getApplicationContext(), "group_id_web_services"),
                "");
	}

	/**
	 * Replaces the whole provider table: delete everything, then insert one row per entry. Unlike
	 * savePatients this runs without a transaction, so each insert commits on its own. An empty
	 * list never reaches here, because requestFinished checks the length first.
	 */
	private void saveProviders(XpGetProviderListResponse.XpProviderList[] newList) {
		ProviderListDAO dbHandler = new ProviderListDAO(this);

		// First delete the old entries
		dbHandler.deleteAll();

		// Now add new entries
		for (XpGetProviderListResponse.XpProviderList provider : newList) {
			ProviderList p = new ProviderList();

			p.setXpUserId(provider.getXpUserID());
			p.setXpProviderFName(provider.getXpProviderFName());
            p.setXpProviderLName(provider.getXpProviderLName());
            p.setXpQualificationAbbreviation(provider.getXpQualificationAbbrivation());
            p.setXpGroupName(provider.getXpGroupName());
			p.setXpImagePath(provider.getXpImagePath());

            dbHandler.InsertProviderListRecord(p);
		}
	}

	/**
	 * If an insert throws before setTransactionSuccessful, endTransaction rolls back and the old
	 * rows survive. For example, a failure on the fifth patient leaves the previous list intact,
	 * including the deleted rows.
	 */
	private void savePatients(XpGetPatientListResponse.XpPatientList[] newList) {
		PatientListDAO dbHandler = new PatientListDAO(this);
		// One transaction, so a reader on another thread sees the old rows or the new ones
		dbHandler.getDatabase().beginTransaction();
		try {
		// First delete the old entries
		dbHandler.deleteAll();

		// Now add new entries
		for (XpGetPatientListResponse.XpPatientList p : newList) {
			PatientList patient = new PatientList();

			patient.setXpUserId(p.getXpUserID());
            patient.setXpUserName(p.getXpPatientUserName());
			patient.setXpPatientFName(p.getXpPatientFName());
			patient.setXpPatientLName(p.getXpPatientLName());
			patient.setXpAge(p.getXpAge());
			patient.setXpGender(p.getXpGender());
			patient.setXpImagePath(p.getXpImagePath());
			patient.setXpRecentMessage(p.getXpChatMessage());
            patient.setXpPatientHospital(p.getXpPatientHospital());

            dbHandler.InsertPatientRecord(patient);
		}
		dbHandler.getDatabase().setTransactionSuccessful();
		} finally {
			dbHandler.getDatabase().endTransaction();
		}
	}

	// Interface methods
	@Override
	public void requestStarted() {
        // Creates a fresh non-cancelable dialog for each foreground request and keeps only the
        // latest in the field. Background requests show nothing.
        Log.i("ContentActivity", "requestStarted");
        if(!isAsync){
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Processing..");
            progressDialog.show();
        }
	}

	/**
	 * Dispatches on the web-service method name. Each branch turns callbackData into text and
	 * parses it with Gson into the matching response class.
	 */
	@Override
	public void requestFinished(String methodName, Object callbackData) {

        // requestFinishedWithException checks for null before calling dismiss, like this line.
        if(!isAsync && progressDialog !=null) progressDialog.dismiss();

		// On the logout reply, a failure whose message contains "error occurred" is shown and the
		// user stays logged in. Any other failure, and success, tear down locally and log out. A
		// null result, or any other status, does nothing.
		if (methodName.equals("xpLogoutMOV2")) {
			Gson gson = new Gson();
			XpLogoutResponse result = gson.fromJson("" + callbackData,
					XpLogoutResponse.class);
			// If status is 'failure', then show the reason
			if (result != null && "failure".equals(result.getXpStatus())) {
                if(result.getXpMessage() != null && result.getXpMessage().contains("error occurred")){
                    CommonUtil.showMessage(this, result.getXpMessage());
                }else{
                    stopAllAndLogout();
                }
			}else if (result != null && "success".equals(result.getXpStatus())) {
                stopAllAndLogout();
            }
		} else if(methodName.equals("xpCheckDoseSpotTransmissionErrorCount")) {
            // Only logged on success; no UI or preference changes.
            Gson gson = new Gson();
            XpCheckDoseSpotTransmissionErrorCountResponse result = gson.fromJson("" + callbackData, XpCheckDoseSpotTransmissionErrorCountResponse.class);

            if("success".equals(result.getXpStatus().toLowerCase(Locale.getDefault()))){
                Log.i("ContentActivity", "DoseSpot " + result.getXpMessage() + " " + result.getXpDebug());
            }
        } else if(methodName.equals("xpGetOnCallProviderDetailsMOV2")) {
            // On success the on-call provider's details and the lockout interval are cached, chat
            // is bound or told to refresh its provider, and a visible patient home shows the
            // connected state. Any other status shows the off-call state.
            Gson gson = new Gson();
            XpGetOnCallProviderDetailsResponse result = gson.fromJson("" + callbackData, XpGetOnCallProviderDetailsResponse.class);

			if("success".equals(result.getXpStatus().toLowerCase(Locale.getDefault()))){
                // The username is stored lowercased with the default locale, for example "DrSmith"
                // becomes "drsmith".
                SharedPreferenceUtil.setStringPref(getApplicationContext(), "oncall_provider_username", result.getXpOnCallProviderUserName().toLowerCase(Locale.getDefault()));
                SharedPreferenceUtil.setStringPref(getApplicationContext(), "oncall_provider_userid", result.getXpOnCallProviderUserID());
                SharedPreferenceUtil.setStringPref(getApplicationContext(), "oncall_provider_firstname", result.getXpOnCallProviderFirstName());
                SharedPreferenceUtil.setStringPref(getApplicationContext(), "oncall_provider_lastname", result.getXpOnCallProviderLastName());
                SharedPreferenceUtil.setStringPref(getApplicationContext(), "oncall_provider_qualification", result.getXpOnCallProviderQualAbbr());
                SharedPreferenceUtil.setStringPref(getApplicationContext(), "oncall_provider_image", result.getXpOnCallProviderImage());

                // Stores the lockout interval from the reply under "app_lock_interval".
                SharedPreferenceUtil.setIntPref(getApplicationContext(), "app_lock_interval", result.getXpLockoutTime());
                
                // Connect to chat service
                bindChatService();

				// Update UI
				PatientHomeFragment fragment = (PatientHomeFragment) getFragmentManager().findFragmentByTag("homePatientFragment");
				if(fragment!=null && fragment.isVisible()){
					fragment.handleConnected();
				}
			}else{
				// Update UI
				PatientHomeFragment fragment = (PatientHomeFragment) getFragmentManager().findFragmentByTag("homePatientFragment");
				if(fragment!=null && fragment.isVisible()){
					fragment.handleOffCall();
				}
			}

        }else if(methodName.equals("xpGetProviderList")){
            // A parse failure returns before touching the database.
            Gson gson = new Gson();

            XpGetProviderListResponse result = null;

			try {
				result = gson.fromJson("" + callbackData, XpGetProviderListResponse.class);
			}catch(Exception e){
				e.printStackTrace();
				return;
			}


            // Only a non-empty list replaces the cache and clears the refresh flag. An empty or
            // missing list keeps the old rows and leaves the flag set.
            if (result.getXpProviderList() != null && result.getXpProviderList().length > 0) {
            	saveProviders(result.getXpProviderList());
            	SharedPreferenceUtil.setPref(getApplicationContext(), "update_provider_list", false);
            }
		} else if (methodName.equals("xpGetPatientListMOV2")) {
			// A parse failure returns without touching the database or the flag.
			Gson gson = new Gson();

            XpGetPatientListResponse result = null;

			try {
				result = gson.fromJson("" + callbackData, XpGetPatientListResponse.class);
			}catch(Exception e){
				e.printStackTrace();
				return;
			}

			// Same rule as the provider list: only a non-empty reply replaces rows and clears
			// "update_patient_list".
			if (result.getXpPatientList() != null && result.getXpPatientList().length > 0) {
				savePatients(result.getXpPatientList());
            	SharedPreferenceUtil.setPref(getApplicationContext(), "update_patient_list", false);
            }
		}

	}

	/**
	 * Background failures are silent. Only foreground requests dismiss the dialog and show a
	 * generic error.
	 */
	@Override
	public void requestFinishedWithException(Exception exception) {

        if(!isAsync){
            if(progressDialog != null) progressDialog.dismiss();
            CommonUtil
                    .showMessage(this,
                            "Error while contacting server. Please try again.");
        }

	}

	@Override
	public void requestEnded() {

	}

    /**
     * Registered in onCreate and unregistered in stopAll or onDestroy, so the receiver stays active
     * while the activity is in the background.
     */
    private void registerReceiver(){
        // Setup broadcast receiver
        IntentFilter intentFilter = new IntentFilter("com.altanor.carelink.localcontentreceiver");
        // Beside the app's own action, the single-device logout action is accepted too. Registered
        // with LocalBroadcastManager, so only broadcasts sent inside this app process arrive.
        intentFilter.addAction(SingleDeviceService.ACTION_LOGOUT);
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    private void unregisterReceiver(){
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    /**
     * Maps the integer code in the "localContentReceiverCode" extra to a handler. An intent with
     * no extras at all is treated as a single-device logout. Extras without the key read 0 and
     * match no case. Exceptions from any handler are printed, so one failing code does not
     * propagate out of onReceive.
     */
    private WakefulBroadcastReceiver broadcastReceiver = new WakefulBroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent receivedIntent) {
            Log.i("ContentActivity", "broadcastReceiver");
            Intent intent = receivedIntent;
            int code = 0;

            try {
                Bundle bundle = intent.getExtras();

                if (bundle != null) {
                    code = bundle.getInt("localContentReceiverCode");

                    switch(code){
                        case 501:
                            updateMessageBubble();
                            break;

                        case 502:
                            doSingleDeviceLogout();
                            break;

                        case 503:
                            // Blanks the tag so setMessagesFragment reloads even when messages is
                            // already showing, then restores the tag.
                            btnClick = "";
                            setMessagesFragment();
                            btnClick = "messagesFragment";
                            break;

                        case 504:
                            // Resets the once-per-process flag so the popup appears again with
                            // fresh counts.
                            GlobalVariables.EPrescribtionPopUpShown = false;
                            showEPrescriptionPopUp();
                            break;

                        case 505:
                            doUserUpdatedLogout();
                            break;

                        case 506:
                            doProviderOnCall();
                            break;

                        case 507:
                            doProviderOffCallForAllHospital();
                            break;

                        case 508:
                            doProviderOffCall();
                            break;

                        case 509:
                            doProviderUpdated();
                            break;

                        case 510:
                            // The hospital id arrives in the "selected_hospital_id" extra. Codes
                            // 518 and 519 read the same key.
                            doProviderReplaced(bundle.getString("selected_hospital_id"));
                            break;

                        case 511:
                            doProviderAdded();
                            break;

                        case 512:
                            doProviderLockout();
                            break;

                        case 513:
                            doProviderLockoutSelf();
                            break;

                        case 514:
                            doProviderUnlock();
                            break;

                        case 515:
                            doProviderDeleted();
                            break;

                        case 516:
                            doMessageNew();
                            break;

                        case 517:
                            doVoiceMailUnread();
                            break;

                        case 518:
                            doVoiceMailNew(bundle.getString("selected_hospital_id"));
                            break;

                        case 519:
                            doChatEnded(bundle.getString("selected_hospital_id"));
                            break;

                        case 520:
                        	// Passes "", so in multiple on-call mode handleChatNew does nothing;
                        	// only a visible single on-call home is refreshed.
                        	handleChatNew("");
                        	 break;

                        case 521:
                            doPatientWaiting();
                            break;

                        case 522:
                            doPatientUpdated();
                            break;

                        case 523:
                            doPatientAdded();
                            break;

                        case 524:
                            doPatientDeleted();
                            break;

                        case 525:
                            doProviderReplacedOverNight();
                            break;

                        case 526:
                            doProviderReplacedforOverNight();
                            break;

                        case 527:
                            doProvidertoLogOff();
                            break;

                    }
                }else{
                    // Reached when the broadcast carries no extras, for example a bare logout
                    // action.
                    doSingleDeviceLogout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Thin wrappers so onCreate and the teardown paths name the lockout alarm start and stop
     * directly.
     */
    private void setLockoutAlarm(){
        OnAlarmReceiver.scheduleAlarm(getApplicationContext());
    }
    private void stopLockoutAlarm(){
        OnAlarmReceiver.stopAlarm(getApplicationContext());
    }
    
    
    /**
     * Replays chat events that were stored as preference flags while the screen was away. Each
     * flag is cleared before acting so it runs once. New-message and send-success both use the
     * parameterless refresh, which plays no sound. End and new-chat events read the stored
     * hospital id.
     */
    private void checkChatFlags() {
    	Log.d("TAG","robin flag 1");
    	
    	if (SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "chat_new_message")) {
            SharedPreferenceUtil.setPref(getApplicationContext(), "chat_new_message", false);
            handleNewChatMessage();
    	}
    	
    	if (SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "chat_message_success")) {
            SharedPreferenceUtil.setPref(getApplicationContext(), "chat_message_success", false);
            handleNewChatMessage();
    	}

            
            // Uses the same end-of-chat routine as broadcast code 519.
            if ( SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "chat_end") ) {
    			SharedPreferenceUtil.setPref(getApplicationContext(), "chat_end", false);
    			Log.d("TAG " , "robin onresume Noti");
    			
    			doChatEnded(SharedPreferenceUtil.getStringPref(getApplicationContext(), "hospital_id_to_remember"));
    		}
            
            
            // Uses the background variant, which in multiple on-call mode only refreshes a visible
            // list instead of flagging a specific hospital.
            if ( SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "chat_new") ) {
    			SharedPreferenceUtil.setPref(getApplicationContext(), "chat_new", false);
    			handleChatNewWhenAppInBackground(SharedPreferenceUtil.getStringPref(getApplicationContext(), "hospital_id_to_remember"));
    		}

    }
    
    
    /**
     * Drains one-shot notification flags in a fixed order, clearing each before calling its
     * handler. The logout-type flags come first, but their handlers do not return early, so later
     * flags are still processed. The two overnight keys contain spaces and must match the writer
     * exactly.
     */
    private void checkNotificationFlags() {
		Log.d("TAG","robin flag 2");
    	Log.i("ContentActivity", "checkNotificationFlags");
        if ( SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "show_duplicate_login") ) {
			SharedPreferenceUtil.setPref(getApplicationContext(), "show_duplicate_login", false);
			doSingleDeviceLogout();
		}

        if ( SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "show_user_updated") ) {
			SharedPreferenceUtil.setPref(getApplicationContext(), "show_user_updated", false);
			doUserUpdatedLogout();
		}
        
        // Leads to a new on-call provider lookup, which first closes a visible chat for patients.
        if ( SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "update_oncall_provider") ) {
			Log.i("ContentActivity", "UPDATE_ONCALL_PROVIDER");
			SharedPreferenceUtil.setPref(getApplicationContext(), "update_oncall_provider", false);
			doProviderOnCall();
		}

        if ( SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "update_offcall_self_provider") ) {
			SharedPreferenceUtil.setPref(getApplicationContext(), "update_offcall_self_provider", false);
			doProviderOffCallForAllHospital();
		}

        if ( SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "update_offcall_provider") ) {
			SharedPreferenceUtil.setPref(getApplicationContext(), "update_offcall_provider", false);
			doProviderOffCall();
		}
        
        // doProviderUpdated may set this flag again and refetch. A non-empty provider list reply
        // clears it.
        if ( SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "update_provider_list") ) {
			SharedPreferenceUtil.setPref(getApplicationContext(), "update_provider_list", false);
			doProviderUpdated();
		}
        
        if ( SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "show_provider_replaced") ) {
			SharedPreferenceUtil.setPref(getApplicationContext(), "show_provider_replaced", false);
			doProviderReplaced(SharedPreferenceUtil.getStringPref(getApplicationContext(), "hospital_id_to_remember"));
		}
        
        if ( SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "show_provider_lockout_self") ) {
			SharedPreferenceUtil.setPref(getApplicationContext(), "show_provider_lockout_self", false);
			doProviderLockoutSelf();
		}

        // Resets the process-wide flag so the popup is shown even if it already appeared once.
        if ( SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "show_eprescription") ) {
			SharedPreferenceUtil.setPref(getApplicationContext(), "show_eprescription", false);
			GlobalVariables.EPrescribtionPopUpShown = false;
			showEPrescriptionPopUp();
		}

        if ( SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "update_message_new") ) {
			Log.i("ContentActivity", "UPDATE_MESSAGE_NEW");
			SharedPreferenceUtil.setPref(getApplicationContext(), "update_message_new", false);
			doMessageNew();
		}
        
        if ( SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "show_voicemail_new") ) {
			SharedPreferenceUtil.setPref(getApplicationContext(), "show_voicemail_new", false);
			doVoiceMailNew(SharedPreferenceUtil.getStringPref(getApplicationContext(), "hospital_id_to_remember"));
		}
        
        if ( SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "Overnight Provider on call") ) {
			SharedPreferenceUtil.setPref(getApplicationContext(), "Overnight Provider on call", false);
			doProviderReplacedforOverNight();
		}
        
        if (SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "CRON-Overnight Provider on call") ) {
			SharedPreferenceUtil.setPref(getApplicationContext(), "CRON-Overnight Provider on call", false);
			doProviderReplacedOverNight();
		}

        // Also set by initForm for providers, so an empty first patient fetch is retried here on a
        // later resume.
        if ( SharedPreferenceUtil.getBooleanPref(getApplicationContext(), "update_patient_list") ) {
			SharedPreferenceUtil.setPref(getApplicationContext(), "update_patient_list", false);
			doPatientUpdated();
		}

	}


    /**
     * Refresh without sound. The open chat takes priority. Otherwise providers refresh a visible
     * active-patients list, and patients with no chat open get no update.
     */
    private void handleNewChatMessage(){
        ChatMainFragment chatMainFragment =(ChatMainFragment) getFragmentManager().findFragmentByTag("chatMainFragment");
        if(chatMainFragment!=null && chatMainFragment.isVisible()){
            chatMainFragment.handleNewMessage();
        }else{
            if(isProvider){
                ChatActivePatientsFragment activePatientFragment = (ChatActivePatientsFragment) getFragmentManager().findFragmentByTag("ChatActivePatientsFragment");
                if(activePatientFragment!=null && activePatientFragment.isVisible()){
                    // Loading active patients
                    activePatientFragment.handleNewMessage();
                }
            }
        }
    }

    /**
     * Plays the notification sound before routing, even when no chat screen is visible. Routing
     * then follows the same priority as the parameterless version, passing the sender and row id.
     */
    private void handleNewChatMessage(String from, long rowId){
        playSound();

        ChatMainFragment chatMainFragment =(ChatMainFragment) getFragmentManager().findFragmentByTag("chatMainFragment");
        if(chatMainFragment!=null && chatMainFragment.isVisible()){
            chatMainFragment.handleNewMessage(from, rowId);
        }else{
            if(isProvider){
                ChatActivePatientsFragment activePatientFragment = (ChatActivePatientsFragment) getFragmentManager().findFragmentByTag("ChatActivePatientsFragment");
                if(activePatientFragment!=null && activePatientFragment.isVisible()){
                    // Loading active patients
                    activePatientFragment.handleNewMessage(from, rowId);
                }
            }
        }
    }

    /**
     * Send confirmation goes to the open chat, or for providers to a visible active-patients list;
     * otherwise it is dropped.
     */
    private void handleMessageSuccess(String id, long rowId){
        ChatMainFragment chatMainFragment =(ChatMainFragment) getFragmentManager().findFragmentByTag("chatMainFragment");
        if(chatMainFragment!=null && chatMainFragment.isVisible()){
            chatMainFragment.handleMessageSuccess(id, rowId);
        }else{
            if(isProvider){
                ChatActivePatientsFragment activePatientFragment = (ChatActivePatientsFragment) getFragmentManager().findFragmentByTag("ChatActivePatientsFragment");
                if(activePatientFragment!=null && activePatientFragment.isVisible()){
                    activePatientFragment.handleMessageSuccess(id, rowId);
                }
            }
        }
    }

    /**
     * Only the open chat screen handles failures; elsewhere the failure is not shown.
     */
    protected void handleMessageFailed(String id) {
        ChatMainFragment chatMainFragment =(ChatMainFragment) getFragmentManager().findFragmentByTag("chatMainFragment");
        if(chatMainFragment!=null && chatMainFragment.isVisible()){
            chatMainFragment.handleMessageFailed(id);
        }
    }

    /**
     * The open chat is told first, then provider screens are checked separately, not as an
     * alternative. The order is the active-patients list, then, in multiple mode with a non-empty
     * hospital id, the multi-call home even if hidden, else a visible single home. Patients
     * re-query their on-call provider.
     */
    protected void handleChatEnded2(String to, String hospitalId) {
        ChatMainFragment chatMainFragment =(ChatMainFragment) getFragmentManager().findFragmentByTag("chatMainFragment");
        if(chatMainFragment!=null && chatMainFragment.isVisible()){
            Log.d("TAG","abc handle chat end here");
            chatMainFragment.handleChatEnded(to);
        }
        if(isProvider){
        	ChatActivePatientsFragment activePatientFragment = (ChatActivePatientsFragment) getFragmentManager().findFragmentByTag("ChatActivePatientsFragment");     
        	// Active patients list is showing
        	if(activePatientFragment!=null && activePatientFragment.isVisible()){
        		Log.d("TAG","abc here active patien list here present");
                activePatientFragment.handleChatEnded();
               
            } else if(!SharedPreferenceUtil.getStringPref(this, "is_multiple_call").trim().equals("0")) {
            	Log.d("TAG","chat end handleChatEnded");
            	if(!hospitalId.equals("")){
                    ProviderMultipleOnCallFragment fragment = (ProviderMultipleOnCallFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
                    if(fragment!=null){
                        fragment.handleChatEndByPatient(hospitalId);
                    }
                }
            }
            else{
            	// Single on-call provider home screen
            	ProviderHomeFragment fragment = (ProviderHomeFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
                if(fragment!=null && fragment.isVisible()){
                    fragment.handlePingedPatient();
                }
                
            }
        }
        
        if(!isProvider) {
        	Log.d("TAG","robin get on call provider");
            getOncallProvider();
        }
    }

    /**
     * Makes the same choices as handleChatEnded2 with the single/multiple test written the other
     * way round, and uses the background variant on the open chat. With an empty hospital id in
     * multiple mode, nothing beyond the chat screen is told.
     */
    protected void handleChatEnded(String hospitalId) {
    	Log.d("TAG","robin handleChatEnded");
    	ChatMainFragment chatMainFragment =(ChatMainFragment) getFragmentManager().findFragmentByTag("chatMainFragment");
        if(chatMainFragment!=null && chatMainFragment.isVisible()){
            chatMainFragment.handleChatEndWhenAppInBackground(hospitalId);
        }
        if(isProvider){
        	Log.d("TAG","robin handleChatEnded 1");
        	ChatActivePatientsFragment activePatientFragment = (ChatActivePatientsFragment) getFragmentManager().findFragmentByTag("ChatActivePatientsFragment"); 
        	if(activePatientFragment!=null && activePatientFragment.isVisible()){
                // Active patients list is showing
        		activePatientFragment.handleChatEnded();
               
            }
            else if(SharedPreferenceUtil.getStringPref(this, "is_multiple_call").trim().equals("0")){
            	// Single on-call provider home screen
            	ProviderHomeFragment fragment = (ProviderHomeFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
                if(fragment!=null && fragment.isVisible()){
                    fragment.handlePingedPatient();
                }
                
            }
            else{
            	if(!hospitalId.equals("")){
                    ProviderMultipleOnCallFragment fragment2 = (ProviderMultipleOnCallFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
                    if(fragment2!=null){
                    	fragment2.handleChatEndByPatient(hospitalId);
                    }
                }
            }
        }
        
        if(!isProvider) {
        	
        	Log.d("TAG","robin isProvider false");
            getOncallProvider();
        }
    }

    /**
     * Providers only. Single mode refreshes a visible home. Multiple mode, given a hospital id,
     * only rebuilds the adapter of a visible multi-call home. Patients are ignored.
     */
    protected void handleChatNewWhenAppInBackground(String hospitalId) {
    	if(isProvider){
            if(SharedPreferenceUtil.getStringPref(this, "is_multiple_call").trim().equals("0")){
                ProviderHomeFragment fragment = (ProviderHomeFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
                if(fragment!=null && fragment.isVisible()){
                    fragment.handlePingedPatient();
                }
                
            }
            else{
            	if(!hospitalId.equals("")){
                    ProviderMultipleOnCallFragment fragment2 = (ProviderMultipleOnCallFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
                    if(fragment2!=null && fragment2.isVisible()){
                    	fragment2.setAdapter();
                    }
                }
            	
            }
    	}

    }
    /**
     * Unlike the background variant, multiple mode passes the hospital id to the multi-call home
     * even when it is not visible.
     */
    protected void handleChatNew(String hospitalId) {
    	Log.d("TAG","handle new chat 1");
    	if(isProvider){
            if(SharedPreferenceUtil.getStringPref(this, "is_multiple_call").trim().equals("0")){
                ProviderHomeFragment fragment = (ProviderHomeFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
                if(fragment!=null && fragment.isVisible()){
                    fragment.handlePingedPatient();
                }
                
            }
            else{
            	if(!hospitalId.equals("")){
                    ProviderMultipleOnCallFragment fragment2 = (ProviderMultipleOnCallFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
                    if(fragment2!=null){
                    		Log.d("TAG","abc new patient login handlechatnew");
                    	fragment2.handlePingedPatient(hospitalId);
                    }
                }
            	
            }
    	}
    }

    /**
     * Tears down services, then opens NotifyActivity in a new task with code 502, which carries on
     * from there. This activity is not finished here.
     */
    protected void doSingleDeviceLogout() {
        // Do the auto-logout
        stopAll();
        Intent intent = new Intent(this, NotifyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("localContentReceiverCode", 502);
        startActivity(intent);
    }
    
    /**
     * Same pattern as doSingleDeviceLogout, with code 505 passed on.
     */
    protected void doUserUpdatedLogout() {
        // Do the auto-logout
    	stopAll();
        
        Intent intent = new Intent(this, NotifyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("localContentReceiverCode", 505);
        startActivity(intent);
    }

    /**
     * For patients, a visible chat is popped off the back stack first, so the old conversation
     * closes before the new provider is fetched. The lookup runs for either role.
     */
    protected void doProviderOnCall(){
        // Check if chat is taking place if we are not a provider
        if(!isProvider){
            ChatMainFragment chatMainFragment =(ChatMainFragment) getFragmentManager().findFragmentByTag("chatMainFragment");
            if(chatMainFragment!=null && chatMainFragment.isVisible()){
                Log.d("TAG","chat fragment is visible" );
                // Pops a single entry, queued rather than run at once.
                getFragmentManager().popBackStack();
            }
        }

        getOncallProvider();
    }

    /**
     * Marks the provider off call. In single mode it ends and disconnects chat, tears down
     * everything and shows off-call on a visible home. In multiple mode services keep running, and
     * only a visible multi-call home with a non-empty hospital id is updated for that hospital.
     */
    protected void doProviderOffCallSelf(String hospitalId){
        SharedPreferenceUtil.setPref(getApplicationContext(), "provider_inapp_is_on_call", false);
        if(SharedPreferenceUtil.getStringPref(this, "is_multiple_call").trim().equals("0")){
            if(isChatBound) {
                chatService.endChat();
                chatService.disconnect();
            }
            // stopAll already unbinds, so the following unbindChatService finds the flag cleared
            // and does nothing.
            stopAll();
            unbindChatService();
            ProviderHomeFragment fragment = (ProviderHomeFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
            if(fragment!=null && fragment.isVisible()){
                fragment.handleOffCall();
            }
        }
        else{
        	if(!hospitalId.equals("")){
                ProviderMultipleOnCallFragment fragment2 = (ProviderMultipleOnCallFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
                if(fragment2 !=null && fragment2.isVisible()){
                fragment2.handleChatEndByPatient(hospitalId);
                }
            }
        }



    }
    
    /**
     * Overnight variant: identical single-mode teardown, and no action at all in multiple mode.
     */
    protected void doProviderOffCallSelfforOvernight() {
        SharedPreferenceUtil.setPref(getApplicationContext(), "provider_inapp_is_on_call", false);
        if(SharedPreferenceUtil.getStringPref(this, "is_multiple_call").trim().equals("0")){
            if(isChatBound) {
                chatService.endChat();
                chatService.disconnect();
            }
            stopAll();
            unbindChatService();
            ProviderHomeFragment fragment = (ProviderHomeFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
            if(fragment!=null && fragment.isVisible()){
                fragment.handleOffCall();
            }
        }
        
    }

    
    /**
     * The stored replacement message is read only for the log; the dialog always shows its fixed
     * text. Teardown and logout wait until the user taps OK.
     */
    private void doProvidertoLogOff() {
        String msg = SharedPreferenceUtil.getStringPref(getApplicationContext(), "provider_replaced_msg");
        
        Log.d("TAG","DANA PUSH Msg ::"+msg);
        CommonUtil.showMessage(this,"You are being logged off while the system updates to the new schedule.",new XpDialogInterface.OnClickListener() {
            
            @Override
            public void onClick(XpDialogInterface dialog, int which) {
                dialog.dismiss();
                doProviderLogOff();
            }
        });
    }
    
    /**
     * Ends and disconnects chat only when bound, tears down, and updates the home screen for the
     * current mode. In multiple mode it calls updateTable with
     * ("xpOnCallStatus","0","xpOnCallStatus","1") on the hospitals table and rebuilds the
     * multi-call list if present. Then it logs out and shows the off-call notice.
     */
    private void doProviderLogOff() {
        if(isChatBound) {
            chatService.endChat();
            chatService.disconnect();
        }
        stopAll();
        unbindChatService();
        
        if(SharedPreferenceUtil.getStringPref(this, "is_multiple_call").trim().equals("0")){
            ProviderHomeFragment fragment = (ProviderHomeFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
            if(fragment!=null && fragment.isVisible()){
                fragment.handleOffCall();
            }
        }
        else{
        	ProvidersHospitalsDAO providerHospitalDAO = new ProvidersHospitalsDAO(this);
        	providerHospitalDAO.updateTable("xpOnCallStatus","0","xpOnCallStatus","1");
            ProviderMultipleOnCallFragment fragment2 = (ProviderMultipleOnCallFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
            if(fragment2!=null){
                fragment2.setAdapter();
            }

            
        }
        CommonUtil.logout(this);
        CommonUtil.showMessage(this,"You have become Off-Call");
      

    }

    /**
     * Performs the same teardown and hospital-table update as doProviderLogOff, without a dialog
     * or notice. Reached from code 507 and the "update_offcall_self_provider" flag.
     */
    private void doProviderOffCallForAllHospital(){
        if(isChatBound) {
            chatService.endChat();
            chatService.disconnect();
        }
        stopAll();
        unbindChatService();

        if(SharedPreferenceUtil.getStringPref(this, "is_multiple_call").trim().equals("0")){
            ProviderHomeFragment fragment = (ProviderHomeFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
            if(fragment!=null && fragment.isVisible()){
                fragment.handleOffCall();
            }
        }
        else{
        	ProvidersHospitalsDAO providerHospitalDAO = new ProvidersHospitalsDAO(this);
        	providerHospitalDAO.updateTable("xpOnCallStatus","0","xpOnCallStatus","1");
            ProviderMultipleOnCallFragment fragment2 = (ProviderMultipleOnCallFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
            if(fragment2!=null){
            	fragment2.setAdapter();
            }

        }
        CommonUtil.logout(this);
    
    }
    
    /**
     * Acts only in single mode: ends a bound chat without disconnecting, and shows off-call on a
     * visible patient home. In multiple mode nothing happens.
     */
    protected void doProviderOffCall(){
    	if(SharedPreferenceUtil.getStringPref(this, "is_multiple_call").trim().equals("0")){
            if(isChatBound) {
                chatService.endChat();
            }
            PatientHomeFragment fragment = (PatientHomeFragment) getFragmentManager().findFragmentByTag("homePatientFragment");
            if(fragment!=null && fragment.isVisible()){
                fragment.handleOffCall();
            }
            
        }

    }

    /**
     * A visible patient-side directory refreshes itself. Otherwise the refresh flag is set and the
     * provider list refetched in the background, and the flag is cleared when a non-empty reply
     * arrives. Codes 511, 512, 514 and 515 also end up here.
     */
    protected void doProviderUpdated(){
        PatientDirectoryFragment fragment = (PatientDirectoryFragment) getFragmentManager().findFragmentByTag("patientDirectoryFragment");

        if(fragment!=null && fragment.isVisible()) {
            fragment.handleUpdatePush();
        }else{
            SharedPreferenceUtil.setPref(getApplicationContext(), "update_provider_list", true);
            // Fetch provider list
            fetchProviders();
        }
    }

    /**
     * The first block runs only when the hospital id is non-blank and "is_multiple_call" is
     * exactly "1". It updates that hospital's row and shows a fresh multi-call home. Providers
     * then go off call for that hospital, and a non-empty replacement message is shown. On OK they
     * are logged out only when "is_multiple_call" is "0". Patients re-query off-call and then
     * on-call state.
     */
    protected void doProviderReplaced(String hospitalId){
    	if(!hospitalId.equals("") && SharedPreferenceUtil.getStringPref(this, "is_multiple_call").trim().equals("1") 
    			&& !hospitalId.trim().equals("")){
    		Log.d("TAG","inside update query");
    		ProvidersHospitalsDAO providerHospitalDAO = new ProvidersHospitalsDAO(this);
        	providerHospitalDAO.updateTable("xpOnCallStatus","0","xpGroupHospitalID",hospitalId.trim());
    		doFragmentTransaction(ProviderMultipleOnCallFragment.newInstance(fM), "homeProviderFragment", 1);
    	}
        
        if(isProvider){
        	
        	
            doProviderOffCallSelf(hospitalId);
            String msg = SharedPreferenceUtil.getStringPref(getApplicationContext(), "provider_replaced_msg");

            if(!TextUtils.isEmpty(msg)){
                    CommonUtil.showMessage(this,msg,new XpDialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(XpDialogInterface dialog, int which) {
                            dialog.dismiss();
                            
                            if(SharedPreferenceUtil.getStringPref(ContentActivity.this, "is_multiple_call").trim().equals("0")) {
                                CommonUtil.logout(ContentActivity.this);
                            }
                            
                            else if(SharedPreferenceUtil.getStringPref(ContentActivity.this, "is_multiple_call").trim().equals("0")) {
                                CommonUtil.logout(ContentActivity.this);
                            }
                            
                        }
                    });
            }
        }
        else {
            doProviderOffCall();
            doProviderOnCall();
        }
    }
    /**
     * The hospital-table update and the fresh multi-call home run before any role or mode check.
     * Providers then go off call through the overnight variant before the message is shown, and on
     * OK are logged out only in single mode.
     */
    protected void doProviderReplacedOverNight(){
    	ProvidersHospitalsDAO providerHospitalDAO = new ProvidersHospitalsDAO(this);
    	providerHospitalDAO.updateTable("xpOnCallStatus","0","xpOnCallStatus","1");
    	
    	doFragmentTransaction(ProviderMultipleOnCallFragment.newInstance(fM), "homeProviderFragment", 1);
    	
        if(isProvider){
        	
        	doProviderOffCallSelfforOvernight();
            
            String msg = SharedPreferenceUtil.getStringPref(getApplicationContext(), "provider_replaced_msg");

            if(!TextUtils.isEmpty(msg)){
                    CommonUtil.showMessage(this,msg,new XpDialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(XpDialogInterface dialog, int which) {
                            dialog.dismiss();
                            
                            if(SharedPreferenceUtil.getStringPref(ContentActivity.this, "is_multiple_call").trim().equals("0")) {
                                CommonUtil.logout(ContentActivity.this);
                            }
                            
                            else if(SharedPreferenceUtil.getStringPref(ContentActivity.this, "is_multiple_call").trim().equals("0")) {
                                CommonUtil.logout(ContentActivity.this);
                            }
                            
                        }
                    });
             
        }
        }
        else {
            doProviderOffCall();
            doProviderOnCall();
        }
    }
    
    /**
     * In multiple mode, providers get the reverse update,
     * updateTable("xpOnCallStatus","1","xpOnCallStatus","0"), and a fresh multi-call home. Unlike
     * doProviderReplacedOverNight, the overnight off-call runs only after the user taps OK, so an
     * empty message leaves the provider's on-call state and services untouched.
     */
    protected void doProviderReplacedforOverNight() {
          	
    	
        if(isProvider && !SharedPreferenceUtil.getStringPref(this, "is_multiple_call").trim().equals("0")){
            ProvidersHospitalsDAO providerHospitalDAO = new ProvidersHospitalsDAO(this);
            providerHospitalDAO.updateTable("xpOnCallStatus","1","xpOnCallStatus","0");
            doFragmentTransaction(ProviderMultipleOnCallFragment.newInstance(fM), "homeProviderFragment", 1);
        }
    	
    
         if(isProvider){
            String msg = SharedPreferenceUtil.getStringPref(getApplicationContext(), "provider_replaced_msg");
            Log.d("OVERNIGHT","PUSH OVERNIGHT: "+msg);
            if(!TextUtils.isEmpty(msg)){
                    CommonUtil.showMessage(this,msg,new XpDialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(XpDialogInterface dialog, int which) {
                            dialog.dismiss();
                            doProviderOffCallSelfforOvernight();
                            if(SharedPreferenceUtil.getStringPref(ContentActivity.this, "is_multiple_call").trim().equals("0")) {
                                CommonUtil.logout(ContentActivity.this);
                            }
                            
                            else if(SharedPreferenceUtil.getStringPref(ContentActivity.this, "is_multiple_call").trim().equals("0")) {
                                 CommonUtil.logout(ContentActivity.this);
                            }
                            
                        }
                    });
            
        }

    }
        else {
            doProviderOffCall();
            doProviderOnCall();
        }

    }
    
    /**
     * Only delegates to stopAll.
     */
    private void disconnectXmpp() {
        stopAll();
		
	}
  

    /**
     * Provider additions, lockouts, unlocks and deletions all lead to the same directory refresh.
     */
    protected void doProviderAdded(){
        doProviderUpdated();
    }

    protected void doProviderLockout(){
        doProviderUpdated();
    }

    /**
     * Opens NotifyActivity with code 513 using NEW_TASK and CLEAR_TASK, so the task is cleared
     * before it starts; the 502 and 505 paths only add NEW_TASK. Services are not stopped here.
     */
    protected void doProviderLockoutSelf(){
        Intent intent = new Intent(this, NotifyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("localContentReceiverCode", 513);
        startActivity(intent);
    }

    protected void doProviderUnlock(){
        doProviderUpdated();
    }

    protected void doProviderDeleted(){
        doProviderUpdated();
    }

    /**
     * Updates the badge, then refreshes a visible inbox directly. Otherwise it sets
     * "inapp_update_inbox" so the inbox reloads when opened, and refreshes a visible message list.
     */
    protected void doMessageNew(){
        updateMessageBubble();

        // Update the inbox list if open
        MessageInboxFragment messageInboxFragment = (MessageInboxFragment)getFragmentManager().findFragmentByTag("messagesInboxFragment");
        if(messageInboxFragment!=null && messageInboxFragment.isVisible()){
            messageInboxFragment.handleNewMessagePush();
        }else{
            SharedPreferenceUtil.setPref(getApplicationContext(), "inapp_update_inbox", true);
            
            // Notify the message list, if not in inbox fragment
            MessageListFragment messageListFragment = (MessageListFragment) getFragmentManager().findFragmentByTag("messagesFragment");
            if(messageListFragment!=null && messageListFragment.isVisible()){
                messageListFragment.handleNewMessagePush();
            }
        }
    }

    /**
     * Empty: code 517 has no effect.
     */
    protected void doVoiceMailUnread(){

    }

    /**
     * Providers only. The sound always plays first. A visible voicemail list refreshes itself.
     * Otherwise a visible single home is told, or in multiple mode the multi-call home is told for
     * the hospital even when hidden.
     */
    protected void doVoiceMailNew(String hospitalId){
        if(isProvider){
            playSound();
            VoicemailListFragment fragment = (VoicemailListFragment) getFragmentManager().findFragmentByTag("voicemailListFragment");
            if(fragment!=null && fragment.isVisible()){
                fragment.handleNewVoicemail();
            } else{
                if(SharedPreferenceUtil.getStringPref(this, "is_multiple_call").trim().equals("0")){
                    ProviderHomeFragment fragment1 = (ProviderHomeFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
                    if(fragment1!=null && fragment1.isVisible()){
                        fragment1.handleNewVoicemail();
                    }
                }
                else{
                    ProviderMultipleOnCallFragment fragment2 = (ProviderMultipleOnCallFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
                    if(fragment2!=null){
                        fragment2.handleNewVoicemail(hospitalId);
                    }
                }
            }
        }
    }

    /**
     * The open chat closes with the background variant. Providers then update, in order, a visible
     * active-patients list, a visible single home, or the multi-call home for that hospital.
     * Patients instead let a bound service end its chat and re-query the on-call provider.
     */
    protected void doChatEnded(String hospitalId){
        ChatMainFragment chatMainFragment =(ChatMainFragment) getFragmentManager().findFragmentByTag("chatMainFragment");
        if(chatMainFragment!=null && chatMainFragment.isVisible()){
            Log.d("TAG","chat with patient  is visible");
            chatMainFragment.handleChatEndWhenAppInBackground(hospitalId);
        }

        if(isProvider){
            ChatActivePatientsFragment activePatientFragment = (ChatActivePatientsFragment) getFragmentManager().findFragmentByTag("ChatActivePatientsFragment");
            if(activePatientFragment!=null && activePatientFragment.isVisible()){
                Log.d("TAG","Active patient list is visible");
                activePatientFragment.handleChatEnded();
            }
            else if(SharedPreferenceUtil.getStringPref(this, "is_multiple_call").trim().equals("0")) {
                // Single on-call provider home screen
                ProviderHomeFragment fragment = (ProviderHomeFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
                if(fragment!=null && fragment.isVisible()){
                    fragment.handlePingedPatient();
                }
            }
            else{
                ProviderMultipleOnCallFragment fragment2 = (ProviderMultipleOnCallFragment) getFragmentManager().findFragmentByTag("homeProviderFragment");
                if(fragment2!=null){
                    fragment2.handleChatEndByPatient(hospitalId);
                }
            }
        }
        else
		{
            Log.d("TAG","robin provider not available");			
            if(isChatBound) chatService.handleChatEnded();

            if(!isProvider) {
                Log.d("TAG","robin get on call provider");
                getOncallProvider();
            }
        }
    }

    /**
     * Empty: code 521 has no effect.
     */
    protected void doPatientWaiting(){

    }

    /**
     * A visible "providerDirectoryFragment", which is the provider-side patient directory,
     * refreshes itself. Otherwise "update_patient_list" is set and the patient list refetched; a
     * non-empty reply clears the flag.
     */
    protected void doPatientUpdated(){
        ProviderDirectoryFragment fragment = (ProviderDirectoryFragment) getFragmentManager().findFragmentByTag("providerDirectoryFragment");
        if(fragment!=null && fragment.isVisible()){
            fragment.handleUpdatePush();
        }else{
            SharedPreferenceUtil.setPref(getApplicationContext(), "update_patient_list", true);
            // Fetch patient list
            fetchPatients();
        }
    }

    /**
     * Patient additions and deletions reuse the same refresh as updates.
     */
    protected void doPatientAdded(){
        doPatientUpdated();
    }

    protected void doPatientDeleted(){
        doPatientUpdated();
    }

    // Play sound
    private void playSound() {
        // Plays the device's default notification sound. Any failure, including getRingtone
        // returning null, is printed and ignored, so callers continue with their UI updates.
        try {
            Uri notification = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(),
                    notification);
            r.play();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the clicked view's tag text to the dialer field found in this activity's layout; for
     * example, a tag of "5" turns "12" into "125". The view must carry a non-null tag.
     */
    public void onNumberClick(View view)
    {
        ((TextView) findViewById(R.id.edtTxtDialerNumber)).append(view.getTag().toString());

    }
}
