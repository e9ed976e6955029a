/*
 * Builds the patient home screen, with profile, hospital and on-call provider, and wires three
 * buttons: chat with the on-call provider, open the provider directory, and dial the office. Every
 * value shown comes from shared preferences, and an empty on-call first name means no provider is
 * on call, both for the label set at build time and for the chat button. The chat path needs the
 * host ContentActivity's chat service to be bound and, if it is not, asks the activity to bind it.
 * The handle methods at the end only overwrite the on-call label.
 */
package com.altanor.carelink.fragments.patients;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.altanor.carelink.ContentActivity;
import com.altanor.carelink.R;
import com.altanor.carelink.chat.ChatMainFragment;
import com.altanor.carelink.fragments.HomeBaseFragment;
import com.altanor.carelink.fragments.SettingsFragment;
import com.altanor.carelink.util.CommonUtil;
import com.altanor.carelink.util.FontFactory;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkchatservice.util.ChatServiceConstants;

public class PatientHomeFragment extends HomeBaseFragment {
	private ImageButton btnConnectOnCall, btnSendOfflineMessage,
			btnCallProvOffice;
	private TextView onCallProviderView;

	public static PatientHomeFragment newInstance() {
		PatientHomeFragment homePatientFragment = new PatientHomeFragment();
		return homePatientFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fM = getFragmentManager();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_patient_home, container,
				false);
		getActivity().setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// These base class setups run before anything below that reads context, such as the call
		// button and font lookups.
		initContext(view.getContext());
		initFragmentManager();
		initProgressDialog("Please Wait...");

		/* ========== Initializing & Setting ONCLICK Listener of ImageButtons ========== */

		btnConnectOnCall = (ImageButton) view
				.findViewById(R.id.btnConnectOnCall);
		btnConnectOnCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the first name each time the button is tapped, so changes made after the
				// view was built are seen.
				if (TextUtils
						.isEmpty(SharedPreferenceUtil.getStringPref(
								getActivity().getApplicationContext(),
								"oncall_provider_firstname"))) {
					CommonUtil
							.showMessage(
									getActivity(),
									"Currently, there is no on-call provider, please call the office if you need assistance");
				} else {
					// Opens the chat only while the activity reports the chat service as bound.
					if (((ContentActivity) getActivity()).isChatServiceBound()) {
						ChatMainFragment newFragment = ChatMainFragment
								.newInstance();
						// Builds the chat address as username@domain from the stored username and
						// the chat server domain.
						String jabberId = SharedPreferenceUtil.getStringPref(
								getActivity().getApplicationContext(),
								"oncall_provider_username")
								+ "@"
								+ ChatServiceConstants.SERVER_DOMAIN_ADDR;
						String imageUrl = SharedPreferenceUtil.getStringPref(
								getActivity().getApplicationContext(),
								"oncall_provider_image");
						Bundle args = new Bundle();
						args.putString("arg_jabber_id", jabberId);
						args.putString("arg_sender_photo_url",
								imageUrl);
						// First and last name joined with a space, shown as the other party's name
						// in the chat.
						args.putString("arg_sender_name",
								SharedPreferenceUtil.getStringPref(
										getActivity().getApplicationContext(),
										"oncall_provider_firstname")
										+ " "
										+ SharedPreferenceUtil.getStringPref(
												getActivity()
														.getApplicationContext(),
												"oncall_provider_lastname"));
						newFragment.setArguments(args);
						doFragmentTransaction(newFragment, "chatMainFragment");
					} else {
						((ContentActivity) getActivity())
								.bindChatService();
						CommonUtil
								.showMessage(
										getActivity(),
										"Error while contacting server. Please try again.");
					}
				}
			}
		});

		btnSendOfflineMessage = (ImageButton) view
				.findViewById(R.id.btnSendOfflineMessage);
		btnSendOfflineMessage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((ContentActivity) getActivity())
						.toggleFragments("providerDirectoryFragment");

			}
		});

		btnCallProvOffice = (ImageButton) view
				.findViewById(R.id.btnCallProvOffice);
		btnCallProvOffice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Hands the stored office number to whatever app handles tel URIs. If no app
					// handles it, the exception is only printed and the user sees nothing.
					Intent callIntent = new Intent(Intent.ACTION_VIEW);
					callIntent
							.setData(Uri.parse("tel://"
									+ SharedPreferenceUtil.getStringPref(
											context, "provider_office_no")));
					startActivity(callIntent);
				} catch (ActivityNotFoundException activityException) {
					activityException.printStackTrace();
				}
			}
		});

		Typeface regular = FontFactory.getInstance().getFont(context,
				FontFactory.Fonts.HELVETICANEUE_REGULAR);
		Typeface light = FontFactory.getInstance().getFont(context,
				FontFactory.Fonts.HELVETICANEUE_LIGHT);

		ImageView imgProficPic = (ImageView) view
				.findViewById(R.id.imgProficPic);
		TextView tvPatientName = (TextView) view
				.findViewById(R.id.tvPatientName);
		TextView tvPatLoggedIn = (TextView) view
				.findViewById(R.id.tvPatLoggedIn);
		TextView tvGroupName = (TextView) view.findViewById(R.id.tvGroupName);
		TextView tvHospitalName = (TextView) view
				.findViewById(R.id.tvHospitalName);
		onCallProviderView = (TextView) view
				.findViewById(R.id.tvOnCallProviderName);

		onCallProviderView.setTypeface(light);
		tvPatLoggedIn.setTypeface(regular);
		tvPatientName.setTypeface(regular);
		tvGroupName.setTypeface(light);
		tvHospitalName.setTypeface(regular);

		// Fills the name, group and picture from the profile data that the base class keeps.
		setProfileData(tvPatientName, tvGroupName, imgProficPic);
		String hospitalName = SharedPreferenceUtil.getStringPref(context,
				"patient_hospital_name");
		tvHospitalName.setText(hospitalName);

		// Chooses the on-call label at build time with the same empty-first-name test the chat
		// button uses.
		if (TextUtils
				.isEmpty(SharedPreferenceUtil.getStringPref(getActivity()
						.getApplicationContext(),"oncall_provider_firstname"))) {
			handleOffCall();
		} else {
			handleConnected();
		}

		return view;
	}

	/* For fragment management */
	private void doFragmentTransaction(Fragment fragment, String fragmentTag) {
		// Same hide-and-replace pattern as elsewhere, but the back stack entry is named after
		// SettingsFragment.
		FragmentTransaction t = fM.beginTransaction();
		t.hide(this);
		t.replace(R.id.mainContent, fragment, fragmentTag);
		t.addToBackStack(SettingsFragment.class.getName());
		t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		t.commit();
	}

	public void handleConnecting() {
		onCallProviderView.setText("Connecting...");
	}

	public void handleConnected() {
		// Formats as "first last, qualification", for example "Ann Lee, MD"; an empty stored part
		// leaves only its separator.
		String providerName = SharedPreferenceUtil.getStringPref(
				getActivity().getApplicationContext(),
				"oncall_provider_firstname")
				+ " "
				+ SharedPreferenceUtil.getStringPref(getActivity()
						.getApplicationContext(),
						"oncall_provider_lastname")
				+ ", "
				+ SharedPreferenceUtil.getStringPref(getActivity()
						.getApplicationContext(),
						"oncall_provider_qualification");
		onCallProviderView.setText(providerName);
	}

	public void handleOffCall() {
		// Shown when no on-call first name is stored.
		onCallProviderView.setText("Not Available");
	}

}
