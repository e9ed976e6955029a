/*
 * Lists the patients who have chat activity, read from the local pinged-users store and ordered
 * newest first by timestamp. When the "is_multiple_call" preference is "1", the list is filtered
 * by the hospital id passed in the arguments, and the title shows that hospital's name. Tapping a
 * row opens the chat screen for that patient. The public handle methods reload the same list on
 * the UI thread so the rows stay current while the screen is open.
 */
package com.altanor.carelink.chat;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.altanor.carelink.R;
import com.altanor.carelink.adapters.ChatActivePatientsAdapter;
import com.altanor.carelink.fragments.SettingsFragment;
import com.altanor.carelink.util.SharedPreferenceUtil;
import com.altanor.carelinkchatservice.dao.PingedUsersDAO;
import com.altanor.carelinkchatservice.models.PingedUser;
import com.altanor.xpcommon.components.XpFragment;

import java.util.ArrayList;
import java.util.List;

public class ChatActivePatientsFragment extends XpFragment {

    ChatActivePatientsAdapter adapter;
    ListView patientsView;
    /**
     * This list is shared by the adapter and the row click listener, and it is refilled in place
     * on reload. Row positions therefore index into the data currently shown.
     */
    List<PingedUser> patients;
    TextView emptyView;
    private String TAG = ChatActivePatientsFragment.class.getSimpleName();
    private TextView fragment_active_patient_title;

    public static ChatActivePatientsFragment newInstance() {
        ChatActivePatientsFragment chatActivePatientsFragment = new ChatActivePatientsFragment();
        return chatActivePatientsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // goBack and doFragmentTransaction use this manager, so both need onCreate to have run
        // first.
        fM = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_patient, container, false);
        // Releases any fixed orientation and lets the system choose one while this screen is
        // visible.
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        ImageView backBtn = (ImageView) view.findViewById(R.id.fragment_active_patient_btn_back);
        patientsView = (ListView) view.findViewById(R.id.fragment_active_patient_list);
        emptyView = (TextView) view.findViewById(R.id.fragment_active_patient_empty);

        // Only the multi-hospital mode needs "selected_hospital_name" in the arguments. In other
        // modes the layout's default title stays.
        if (SharedPreferenceUtil.getStringPref(getActivity(), "is_multiple_call").trim().equals("1")) {
            fragment_active_patient_title = (TextView) view.findViewById(R.id.fragment_active_patient_title);
            fragment_active_patient_title.setText(getResources().getString(R.string.activePatients) + " - " + getArguments().getString("selected_hospital_name"));
        }
        // Once the adapter reports zero rows, the list shows this text view instead.
        patientsView.setEmptyView(emptyView);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        PingedUsersDAO pingedUsersDAO = new PingedUsersDAO(getActivity());

        // Multi-hospital mode matches xpPatientHospital against "selected_hospital_id". Otherwise
        // every stored user is read. Both results are sorted by xpTimestamp descending.
        try {
            if (SharedPreferenceUtil.getStringPref(getActivity(), "is_multiple_call").trim().equals("1")) {
                patients = pingedUsersDAO.readAllWhereWithOrder("xpPatientHospital", getArguments().getString("selected_hospital_id"), "xpTimestamp", "DESC");
            } else {
                patients = pingedUsersDAO.readAllWithOrder("xpTimestamp", "DESC");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the read fails, an empty list is used, so the screen shows the empty view and
            // later reloads still have a list to fill.
            patients = new ArrayList<>();
        }
        adapter = new ChatActivePatientsAdapter(getActivity(), patients);
        patientsView.setAdapter(adapter);
        patientsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the shared list. It matches the adapter's rows as long as
                // reloads refill that list in place.
                PingedUser patient = patients.get(position);
                ChatMainFragment newFragment = ChatMainFragment.newInstance();
                Bundle args = new Bundle();
                args.putString("arg_jabber_id", patient.getXpJabberId());
                args.putString("arg_sender_photo_url", patient.getXpImagePath());
                args.putString("arg_sender_name", patient.getXpPatientName());
                // The hospital id is passed on so the chat screen keeps the same hospital context.
                args.putString("selected_hospital_id", getArguments().getString("selected_hospital_id"));
                newFragment.setArguments(args);
                doFragmentTransaction(newFragment, "chatMainFragment");
            }
        });
        return view;
    }

    private void goBack() {
        fM.popBackStackImmediate();
    }

    private void doFragmentTransaction(Fragment fragment, String fragmentTag) {
        FragmentTransaction t = fM.beginTransaction();
        // This fragment is hidden and the chat fragment is placed in mainContent. Because the
        // transaction goes on the back stack, the chat screen's back action can return here.
        t.hide(this);
        t.replace(R.id.mainContent, fragment, fragmentTag);
        t.addToBackStack(SettingsFragment.class.getName());
        t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        t.commit();
    }

    /**
     * Each of the four handlers triggers the same full reload. The jid and row id they receive do
     * not narrow what gets reloaded.
     */
    public void handleNewMessage(String extraJid, long rowId) {
        reinitialisePingedList(rowId);
    }

    public void handleMessageSuccess(String extraJid, long rowId) {
        reinitialisePingedList(rowId);
    }

    public void handleNewMessage() {
        reinitialisePingedList(0);
    }

    public void handleChatEnded() {
        reinitialisePingedList(0);
    }

    /**
     * Reloads the list of active patients and refreshes the adapter
     */
    private void reinitialisePingedList(final long rowId) {
        // Callers may run on a background thread. The database read and the adapter notification
        // both happen inside this UI-thread runnable.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<PingedUser> newPatients;
                PingedUsersDAO pingedUsersDAO = new PingedUsersDAO(getActivity().getApplicationContext());
                if (SharedPreferenceUtil.getStringPref(getActivity(), "is_multiple_call").trim().equals("1")) {
                    newPatients = pingedUsersDAO.readAllWhereWithOrder("xpPatientHospital", getArguments().getString("selected_hospital_id"), "xpTimestamp", "DESC");
                } else {
                    newPatients = pingedUsersDAO.readAllWithOrder("xpTimestamp", "DESC");
                }
                // The list is cleared and refilled rather than the field being reassigned. This
                // keeps the instance given to the adapter and read by the click listener, and
                // notifyDataSetChanged then redraws the rows.
                patients.clear();
                patients.addAll(newPatients);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
