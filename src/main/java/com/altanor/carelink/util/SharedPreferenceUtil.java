/*
 * Wraps the app's default SharedPreferences store with typed getters and setters, plus bulk
 * writers that copy server response objects into it. Every method fetches the same default store
 * from the given Context, so all keys below share one namespace and one file. Single-value setters
 * open an editor and commit at once. The Editor overloads only stage a value, which lets the bulk
 * writers batch many keys into one commit. The bulk writers parse numeric and 0/1 flag strings,
 * capitalise names and split colon-joined doctor and hospital fields. They also hand patient,
 * provider and hospital data to DAO classes before committing.
 */
package com.altanor.carelink.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.altanor.carelink.dao.PatientGroupHospitalsDAO;
import com.altanor.carelink.dao.PatientListDAO;
import com.altanor.carelink.dao.ProviderListDAO;
import com.altanor.carelink.model.patients.PatientList;
import com.altanor.carelink.model.providers.ProviderList;
import com.altanor.carelinkservices.login.response.XpDoseSpotTransErrorAndRefillDetails;
import com.altanor.carelinkservices.login.response.XpPatientList;
import com.altanor.carelinkservices.login.response.XpProviderList;
import com.altanor.carelinkservices.login.response.XpValidateUserCredentialsResponse;
import com.altanor.carelinkservices.messages.response.XpDeleteMessageResponse;
import com.altanor.carelinkservices.messages.response.XpGetMessagesResponse;
import com.altanor.carelinkservices.register3.response.XpActivateRegisteringUserResponse;
import com.altanor.carelinkservices.settings.response.XpChangeProfileResponse;
import com.altanor.carelinkservices.settings.response.XpChangeProviderProfileResponse;

/**
 * Holds only static members. The string value of each key constant is what gets persisted, so
 * changing a value orphans any data already saved under the old text.
 */
public class SharedPreferenceUtil
{
    /**
     * Keys for Boolean preferences
     */
    public static final String IS_SMS_ENABLE = "is_sms_enable";
    /**
     * The SMS, email, OR mode and extra note flags are written by the credentials overload of
     * setInitialPreferences through setBooleanPref. That call stores true only when the server
     * sends the string "1".
     */
    public static final String IS_EMAIL_ENABLE = "is_email_enable";
    public static final String IS_OR_MODE_ENABLE = "is_or_mode_enable";
    public static final String IS_EXTRA_NOTE_ENABLE = "is_extra_note_enable";
    /**
     * Set true in the provider branch of the credentials overload, and false in its other branch
     * and in the activation overload. A false from getBooleanPref therefore can also mean the key
     * was never written.
     */
    public static final String IS_PROVIDER = "is_provider";
    public static final String USERNAME_OPENFIRE = "xp_username_openfire";


    /**
     * The stored key text uses a different style from its neighbours, so readers and writers
     * should use this constant rather than retype the string.
     */
    public static final String IS_PEDIATRIC_GROUP = "xpIsPediatricGroup";;


    public static final String HOSPITAL_ID_TO_REMEMBER ="hospital_id_to_remember";
    public static final String PATIENT_ALLERGY ="patient_allergy";
    /**
     * START_TIME and END_TIME are written with putString, so they must be read with getStringPref.
     * The typed getters throw ClassCastException when the stored type differs from the one
     * requested.
     */
    public static final String START_TIME ="start_time";
    public static final String END_TIME = "end_time" ;
    public static final String END_SHIFT_DATE_TIME = "end_shift_date_time";
    public static final String NEXT_SHIFT_DATE_TIME = "next_shift_date_time";

    /**
     * saveDoseSpotDetails saves these three as strings, including the two counts. Read them with
     * getStringPref and parse them at the point of use.
     */
    public static final String DOSE_SPOT_REFILL_DETAILS_URL ="dose_spot_refill_details_url";
    public static final String REFILL_REQUESTS_COUNT ="refill_requests_count";
    public static final String TRANSACTION_ERRORS_COUNT ="transaction_errors_count";

    /**
     * Keys for Integer preferences
     */
    public static final String INBOX_COUNT = "inbox_count";
    /**
     * Written from a lockout-time string by setInitialPreferences and both saveProfileChanges
     * overloads. If that string is not an integer, the previous value stays. getIntPref returns -1
     * when nothing was ever stored.
     */
    public static final String APP_LOCK_INTERVAL = "app_lock_interval";
    /**
     * INBOX_UNREAD_COUNT, DRAFT_COUNT and SENT_COUNT are refreshed by the credentials overload and
     * by both saveMessageCount overloads. INBOX_COUNT is written only by saveMessageCount.
     */
    public static final String INBOX_UNREAD_COUNT = "inbox_unread_count";
    /**
     * Only the provider branch of the credentials overload writes this count.
     */
    public static final String VOICEMAIL_UNREAD_COUNT = "voicemail_unread_count";
    public static final String ACTIVE_PATIENT_COUNT = "active_patient_count";
    /**
     * Written only by the credentials overload, never by saveMessageCount.
     */
    public static final String UNREAD_COUNT = "unread_count";
    public static final String DRAFT_COUNT = "draft_count";
    public static final String SENT_COUNT = "sent_count";

    /**
     * Keys for String preferences
     */
    public static final String CLINIC_ID = "clinic_id";
    public static final String CLINIC_NAME = "clinic_name";
    /**
     * GROUP_ID and GROUP_ID_WEB_SERVICES are separate values taken from the response and stored
     * side by side; neither is derived from the other here. USER_ID and USER_ID_WEB_SERVICES work
     * the same way.
     */
    public static final String GROUP_ID = "group_id";
    public static final String GROUP_ID_WEB_SERVICES = "group_id_web_services";
    public static final String GROUP_NAME = "group_name";
    /**
     * Written by the credentials overload and the provider profile overload. The activation
     * overload writes only USER_ID_WEB_SERVICES and leaves this key as it was.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_ID_WEB_SERVICES = "user_id_web_services";
    public static final String USER_NAME = "user_name";
    public static final String USER_PASSWORD = "user_password";
    /**
     * Stored with the first character upper-cased when possible. On a null or empty name the value
     * is stored exactly as received.
     */
    public static final String USER_FIRST_NAME = "user_first_name";
    public static final String USER_LAST_NAME = "user_last_name";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_ROLE_ID = "user_role_id";
    /**
     * Replaced only by the credentials overload and by saveProfileChanges for
     * XpChangeProviderProfileResponse. DEVICE_ID follows the same rule.
     */
    public static final String AUTH_KEY = "auth_key";
    public static final String DEVICE_ID = "device_id";
    public static final String QUALIFICATION = "qualification";
    public static final String MESSAGES_LAST_SYNC_TIME = "messages_last_sync_time";
    public static final String USER_ROLE_NAME = "user_role_name";
    /**
     * Both setInitialPreferences overloads overwrite this unconditionally. Both saveProfileChanges
     * overloads skip a null or empty path, so an existing value survives a profile save.
     */
    public static final String USER_IMAGE_PATH = "user_image_path";
    public static final String LOCAL_USER_IMAGE_PATH = "local_user_image_path";
    public static final String USER_CONTACT_NO = "user_contact_no";
    public static final String USER_CITY = "user_city";
    public static final String USER_STATE = "user_state";
    public static final String USER_ZIP = "user_zip";

    /**
     * License, DEA, NPI and address keys are written only by the provider branch of the
     * credentials overload and by the provider profile overload.
     */
    public static final String PROVIDER_LICENSE_NO = "provider_license_no";
    public static final String PROVIDER_DEA_NO = "provider_dea_no";
    public static final String PROVIDER_NPI_NO = "provider_npi_no";
    public static final String PROVIDER_ADDRESS = "provider_address";
    /**
     * Despite its prefix, this key is written by the non-provider branch of the credentials
     * overload, by the activation overload and by the XpChangeProfileResponse overload.
     */
    public static final String PROVIDER_OFFICE_NO = "provider_office_no";


    /**
     * The patient keys are written by the non-provider credentials branch, the activation overload
     * and the XpChangeProfileResponse overload, never by the provider paths.
     */
    public static final String PATIENT_PREFIX = "patient_prefix";
    public static final String PATIENT_SUFFIX = "patient_suffix";
    public static final String PATIENT_MIDDLE_NAME = "patient_middle_name";
    public static final String PATIENT_STREET_NAME_1 = "patient_street_name_1";
    public static final String PATIENT_STREET_NAME_2  = "patient_street_name_2";
    public static final String PATIENT_DATE_OF_BIRTH = "patient_date_of_birth";
    public static final String PATIENT_GENDER = "patient_gender";
    public static final String PATIENT_CELLPHONE_NO = "patient_cellphone_no";
    public static final String PATIENT_WORK_NO = "patient_work_no";
    public static final String PATIENT_WORK_NO_EXT = "patient_work_no_ext";
    /**
     * Filled from a colon-joined name:id hospital field. Depending on that field, these two keys
     * are set, cleared to empty or left untouched.
     */
    public static final String PATIENT_HOSPITAL_NAME = "patient_hospital_name";
    public static final String PATIENT_HOSPITAL_ID = "patient_hospital_id";
    /**
     * Filled from a colon-joined name:id doctor field. Unlike the hospital keys these are never
     * cleared, so an empty or malformed field keeps the previously stored doctor.
     */
    public static final String PATIENT_PRIMARY_DOCTOR_ID = "patient_primary_doctor_id";
    public static final String PATIENT_PRIMARY_DOCTOR_NAME = "patient_primary_doctor_name";
    public static final String PATIENT_PRIMARY_PHARMACY = "patient_primary_pharmacy";



    public static final String PROVIDER_REPLACED_MSG = "provider_replaced_msg";

    /**
     * Keys for Boolean preferences related to the provider's on-call state
     */
    public static final String PROVIDER_IS_ON_CALL = "provider_is_on_call";
    public static final String PROVIDER_INAPP_IS_ON_CALL = "provider_inapp_is_on_call";

    public static final String PROVIDER_TO_LOGOFF = "provider_to_logoff";

    /**
     * Stored as the raw response string rather than converted like the other flags, so it must be
     * read with getStringPref.
     */
    public static final String IS_MULTIPLE_CALL = "is_multiple_call";
    public static final String FREE_FORM_CALLING = "freeFormCalling";
    /**
     * Stored as a boolean parsed from a 0/1 string by the credentials overload.
     */
    public static final String IS_SESSION_SWITCH = "is_session_switch";
    public static final String IS_SESSION_ACTIVE = "is_session_active";


    public static final String ONCALL_PROVIDER_FIRSTNAME = "oncall_provider_firstname";
    public static final String ONCALL_PROVIDER_USERNAME = "oncall_provider_username";
    public static final String ONCALL_PROVIDER_LASTNAME = "oncall_provider_lastname";
    public static final String ONCALL_PROVIDER_QUALIFICATION = "oncall_provider_qualification";
    public static final String SPECIAL_OREDERING = "special_ordering";
    public static final String ONCALL_PROVIDER_IMAGE = "oncall_provider_image";
    public static final String ONCALL_PROVIDER_USERID = "oncall_provider_userid";

    public static final String IS_APP_LOCKED = "is_app_locked";

    public static final String SHOW_DUPLICATE_LOGIN = "show_duplicate_login";

    public static final String UPDATE_MESSAGE_NEW= "update_message_new";
    public static final String UPDATE_PROVIDER_LIST= "update_provider_list";
    public static final String UPDATE_PATIENT_LIST="update_patient_list";
    public static final String UPDATE_ONCALL_PROVIDER="update_oncall_provider";
    public static final String UPDATE_OFFCALL_PROVIDER="update_offcall_provider";
    public static final String UPDATE_OFFCALL_SELF_PROVIDER="update_offcall_self_provider";

    /**
     * Unlike the other key values, these two contain spaces and capitals. Preference keys are
     * matched case-sensitively, so they must be used verbatim through these constants.
     */
    public static final String SHOW_OVERRIDE_PROVIDER_REPLACE_ON_CALL = "Overnight Provider on call";
    public static final String SHOW_OVERRIDE_PROVIDER_REPLACE_ON_CALL_CRON = "CRON-Overnight Provider on call";
    public static final String SHOW_PROVIDER_LOCKOUT_SELF = "show_provider_lockout_self";
    public static final String SHOW_PROVIDER_REPLACED="show_provider_replaced";
    public static final String SHOW_VOICEMAIL_NEW="show_voicemail_new";
    public static final String SHOW_VOICEMAIL_UNREAD="show_voicemail_unread";
    public static final String SHOW_EPRESCRIPTION="show_eprescription";
    public static final String SHOW_USER_UPDATED="show_user_updated";


    public static final String INAPP_UPDATE_DRAFT = "inapp_update_draft";
    public static final String INAPP_UPDATE_INBOX = "inapp_update_inbox";
    public static final String INAPP_SET_FRAGMENT_ACTION = "inapp_set_fragment_action";



    public static final String CHAT_NEW = "chat_new";
    public static final String CHAT_END = "chat_end";
    public static final String CHAT_NEW_MESSAGE = "chat_new_message";
    public static final String CHAT_MESSAGE_SUCCESS = "chat_message_success";
    public static final String CHAT_MESSAGE_FAILED = "chat_message_failed";


    /**
     * Every accessor goes through here, so all keys live in the default preferences file of the
     * Context's application. Any Context from the same app reaches the same data.
     */
    private static SharedPreferences getSharedPreferences(Context ctx)
    {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static String getStringPref(Context ctx, String key)
    {
        // A missing key returns an empty string, not null, so callers cannot tell an unset value
        // from an empty one.
        return getSharedPreferences(ctx).getString(key, "");
    }

    public static void setStringPref(Context ctx, String key, String value)
    {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(key,value);
        // commit writes to disk synchronously on the calling thread before returning. Its boolean
        // success result is discarded here, as in every other commit in this class.
        editor.commit();
    }

    public static int getIntPref(Context ctx, String key)
    {
        // The missing-key default is -1, so a stored -1 is indistinguishable from no value.
        return getSharedPreferences(ctx).getInt(key, -1);
    }

    /**
     * The setPref overloads choose the storage type from the argument's static type. An int
     * argument lands here, while a long needs an L suffix to reach the long overload; each
     * overload commits immediately.
     */
    public static void setPref(Context ctx, String key, int value)
    {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Parses the string first. "15" stores 15, while "15.0", "" or null makes parseInt throw
     * NumberFormatException, which is caught and printed. In that case nothing is written and the
     * old value stays.
     */
    public static void setIntPref(Context ctx, String key, String value)
    {
        try
        {
            int intVal = Integer.parseInt(value);
            SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
            editor.putInt(key,intVal);
            editor.commit();
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stages the parsed value on the caller's editor without committing, so a bulk writer can
     * collect many keys and commit once. On a bad string nothing is staged for this key, and the
     * old value survives that later commit.
     */
    public static void setIntPref(SharedPreferences.Editor editor, String key, String value)
    {
        try
        {
            int intVal = Integer.parseInt(value);
            editor.putInt(key,intVal);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Takes an already-parsed int and commits at once, with the same effect as setPref with an
     * int.
     */
    public static void setIntPref(Context ctx, String key, int value)
    {
        try
        {
            SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
            editor.putInt(key, value);
            editor.commit();
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    public static float getFloatPref(Context ctx, String key)
    {
        // Returns -1f when the key is absent.
        return getSharedPreferences(ctx).getFloat(key, -1);
    }

    public static void setPref(Context ctx, String key, float value)
    {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static void setFloatPref(Context ctx, String key, String value)
    {
        // The null check is needed because Float.parseFloat throws NullPointerException on null,
        // which the NumberFormatException handler would not catch. With it, null returns quietly
        // without touching the key.
        if (value == null) return;
        try
        {
            // "2.5" stores 2.5f. Text such as "abc" is caught and printed, and the key is left
            // unchanged.
            float floatVal = Float.parseFloat(value);
            SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
            editor.putFloat(key,floatVal);
            editor.commit();
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    public static void setFloatPref(SharedPreferences.Editor editor, String key, String value)
    {
        // Same null guard as the Context overload. Here a bad or null string simply stages nothing
        // on the shared editor.
        if (value == null) return;
        try
        {
            float floatVal = Float.parseFloat(value);
            editor.putFloat(key,floatVal);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    public static long getLongPref(Context ctx, String key)
    {
        // Returns -1L when the key is absent.
        return getSharedPreferences(ctx).getLong(key, -1);
    }

    public static void setPref(Context ctx, String key, long value)
    {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void setLongPref(Context ctx, String key, String value)
    {
        try
        {
            // "42" stores 42L. Null, blank or decimal text throws NumberFormatException inside
            // parseLong, and the key keeps its previous value.
            long longVal = Long.parseLong(value);
            SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
            editor.putLong(key,longVal);
            editor.commit();
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    public static void setLongPref(SharedPreferences.Editor editor, String key, String value)
    {
        try
        {
            // Stages only; the caller's later commit persists it, and a parse failure leaves this
            // key out of that batch.
            long longVal = Long.parseLong(value);
            editor.putLong(key,longVal);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    public static boolean getBooleanPref(Context ctx, String key)
    {
        // The missing-key default is false, so an absent flag reads the same as a stored false.
        return getSharedPreferences(ctx).getBoolean(key, false);
    }

    public static void setPref(Context ctx, String key, boolean value)
    {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setBooleanPref(Context ctx, String key, String value)
    {
        try
        {
            // Server flags arrive as numeric strings. "1" becomes true, while "0" or any other
            // integer such as "2" becomes false. "true", "" and null fail to parse and leave the
            // key as it was.
            int intVal = Integer.parseInt(value);
            boolean booleanVal = intVal == 1;
            SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
            editor.putBoolean(key,booleanVal);
            editor.commit();
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    public static void setBooleanPref(SharedPreferences.Editor editor, String key, String value)
    {
        try
        {
            // Same 0/1 rule as the Context overload, staged on the caller's editor without
            // committing.
            int intVal = Integer.parseInt(value);
            boolean booleanVal = intVal == 1;
            editor.putBoolean(key,booleanVal);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    public static void setInitialPreferences(Context ctx, XpValidateUserCredentialsResponse result)
    {
        // One editor collects every value, so all keys from this response become visible together
        // at the final commit.
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        // The lockout time goes through the string parser; a non-integer value keeps the earlier
        // interval.
        setIntPref(editor, APP_LOCK_INTERVAL, result.getXpLockoutTime());
        setBooleanPref(editor, IS_SMS_ENABLE, result.getXpIsSMSEnable());
        setBooleanPref(editor, IS_EMAIL_ENABLE, result.getXpIsEmailEnable());
        setBooleanPref(editor, IS_OR_MODE_ENABLE, result.getXpIsORModeEnable());
        setBooleanPref(editor, IS_EXTRA_NOTE_ENABLE, result.getXpIsExtraNoteOn());
        setBooleanPref(editor, IS_SESSION_SWITCH, result.getXpIsSessionSwitch());
        // Passing null to putString is equivalent to removing the key. Any string field that comes
        // back null therefore clears the earlier value rather than keeping it.
        editor.putString(CLINIC_ID, result.getXpClinicID());
        editor.putString(CLINIC_NAME, result.getXpClinicName());
        setIntPref(editor, UNREAD_COUNT, result.getXpUnreadCount());
        setIntPref(editor, INBOX_UNREAD_COUNT, result.getXpInboxUnreadCount());
        setIntPref(editor, DRAFT_COUNT, result.getXpDraftCount());
        setIntPref(editor, SENT_COUNT, result.getXpSentCount());
        editor.putString(GROUP_ID, result.getXpGroupID());
        editor.putString(GROUP_ID_WEB_SERVICES, result.getXpGroupIDForWebServices());
        editor.putString(GROUP_NAME, result.getXpGroupName());
        editor.putString(USER_ID, result.getXpUserID());
        editor.putString(USER_ID_WEB_SERVICES, result.getXpUserIDForWebServices());
        try 
        {
        	// Upper-cases only the first character and keeps the rest as sent. For example "jane"
        	// becomes "Jane" and "mcKay" becomes "McKay".
        	StringBuilder str = new StringBuilder(result.getXpUserFirstName());
        	str.setCharAt(0, Character.toUpperCase(str.charAt(0)));
            editor.putString(USER_FIRST_NAME, str.toString());
      
            str = new StringBuilder(result.getXpUserLastName());
        	str.setCharAt(0, Character.toUpperCase(str.charAt(0)));
            editor.putString(USER_LAST_NAME, str.toString());
        }
        catch (Exception e) 
        {
        	// A null name makes the StringBuilder constructor throw NullPointerException, and an
        	// empty name makes charAt(0) throw StringIndexOutOfBoundsException. Either way both
        	// names are rewritten raw, so an already-capitalised first name reverts when only the
        	// last name fails.
        	editor.putString(USER_FIRST_NAME, result.getXpUserFirstName());
            editor.putString(USER_LAST_NAME, result.getXpUserLastName());
		}
        
        editor.putString(USER_EMAIL, result.getXpUserEmail());
        editor.putString(USER_ROLE_ID, result.getXpUserRoleID());
        editor.putString(USER_ROLE_NAME, result.getXpUserRoleName());
        editor.putString(AUTH_KEY, result.getXpAuthKey());
        editor.putString(DEVICE_ID, result.getXpDeviceID());
        editor.putString(QUALIFICATION,result.getXpQualification());
        editor.putString(MESSAGES_LAST_SYNC_TIME, result.getXpMessaagesLastSyncTime());
        editor.putString(USER_IMAGE_PATH, result.getXpUserImagePath());
        editor.putString(START_TIME, result.getXpStartTime());
        editor.putString(END_TIME,result.getXpEndTime());
        editor.putString(USER_CONTACT_NO,result.getXpUserContactNumber());
        editor.putString(USER_CITY,result.getXpCity());
        editor.putString(USER_STATE,result.getXpState());
        editor.putString(USER_ZIP,result.getXpZip());

        // Copied as a raw string with no 0/1 conversion.
        editor.putString(IS_MULTIPLE_CALL,result.getXpIsMultiOnCall());
        //For provider and Patient
        if ("provider".equals(result.getXpUserRoleName()))
        {
            // Reached only when the role name equals "provider" exactly, case included. Any other
            // value, null or "Provider" among them, goes to the else branch.
            setBooleanPref(editor, PROVIDER_IS_ON_CALL, result.getXpOnCallStatus());
            editor.putString(PROVIDER_LICENSE_NO, result.getXpMedicalLicenseNo());
            editor.putString(PROVIDER_DEA_NO, result.getXpDEANo());
            editor.putString(PROVIDER_NPI_NO,result.getXpNPINo());
            editor.putString(PROVIDER_ADDRESS,result.getXpUserAddress());
            setIntPref(editor, VOICEMAIL_UNREAD_COUNT, result.getXpVoiceMailUnreadCount());

            //Saved patient to DB
            PatientListDAO patientListDAO = new PatientListDAO(ctx);
            // Each patient in the response becomes one PatientList record, inserted one at a time.
            // A null or empty array inserts nothing. These database writes happen before the
            // preferences are committed.
            XpPatientList[] patientsList = result.getXpPatientList();

            if(patientsList != null && patientsList.length > 0)
            {
                for (XpPatientList currentPatient:patientsList) 
                {
                    PatientList patientList= new PatientList();
                    patientList.setXpUserId(currentPatient.getXpUserID());
                    patientList.setXpUserName(currentPatient.getXpPatientUserName());
                    patientList.setXpPatientFName(currentPatient.getXpPatientFName());
                    patientList.setXpPatientLName(currentPatient.getXpPatientLName());
                    patientList.setXpAge(currentPatient.getXpAge());
                    patientList.setXpGender(currentPatient.getXpGender());
                    patientList.setXpImagePath(currentPatient.getXpImagePath());
                    // The response's chat message is saved as the record's recent message. Only
                    // these eight fields are copied from each entry.
                    patientList.setXpRecentMessage(currentPatient.getXpChatMessage());
                    
                    // inserting patient record
                    patientListDAO.InsertPatientRecord (patientList);
				}
            }
            // Marks the stored user as a provider; the else branch stores false instead.
            editor.putBoolean(IS_PROVIDER, true);
        }
        else  
        {
        	// This branch fills the patient profile keys and loads the hospital and provider lists
        	// instead of a patient list.
        	editor.putString(PROVIDER_OFFICE_NO, result.getXpProviderOfficeNumber());
            editor.putString(PATIENT_PREFIX,result.getXpPrefix());
            editor.putString(PATIENT_SUFFIX,result.getXpSuffix());
            editor.putString(PATIENT_MIDDLE_NAME,result.getXpMiddleName());
            editor.putString(PATIENT_STREET_NAME_1,result.getXpStreetName1());
            editor.putString(PATIENT_STREET_NAME_2,result.getXpStreetName2());
            editor.putString(PATIENT_GENDER,result.getXpGender());
            editor.putString(PATIENT_ALLERGY,result.getXpAllergy());
            editor.putString(PATIENT_DATE_OF_BIRTH,result.getXpDateOfBirth());
            editor.putString(PATIENT_CELLPHONE_NO,result.getXpCellPhoneNumber());
            editor.putString(PATIENT_WORK_NO,result.getXpWorkNumber());
            editor.putString(PATIENT_WORK_NO_EXT,result.getXpWorkNumberExtention());
            editor.putString(PATIENT_PRIMARY_PHARMACY,result.getXpPrimaryPharmacy());

            String primaryDoctor=result.getXpPrimaryDoctor();
            if(!TextUtils.isEmpty(primaryDoctor)){
                // The doctor field is name and id joined by a colon, so "Smith:42" splits into
                // ["Smith", "42"], storing name Smith and id 42. Text after a second colon is
                // ignored. "Smith:" splits to a single element because split drops trailing
                // empties, so nothing is written and the previous doctor stays.
                String[] xpPrimaryDoctor =primaryDoctor.split(":");
                if(xpPrimaryDoctor.length>=2 && (!xpPrimaryDoctor[0].isEmpty()) && !xpPrimaryDoctor[1].isEmpty())
                {
                    editor.putString(PATIENT_PRIMARY_DOCTOR_ID,xpPrimaryDoctor[1]);
                    editor.putString(PATIENT_PRIMARY_DOCTOR_NAME,xpPrimaryDoctor[0]);
                }
            }

            // The hospital field uses the same name:id layout, with three outcomes. Null or empty
            // clears both keys to "". A well-formed pair whose first part is not "0" is stored. A
            // malformed pair, or a first part of "0", writes nothing and leaves the earlier values
            // in place.
            String patientHospital=result.getXpPatientHospital();
            if(patientHospital != null && !patientHospital.isEmpty())
            {
                String[] xpPatientHospitals =patientHospital.split(":");
                if(xpPatientHospitals.length>=2 && (!xpPatientHospitals[0].isEmpty()) && !xpPatientHospitals[1].isEmpty())
                {
                    if(!xpPatientHospitals[0].equalsIgnoreCase("0"))
                    {
                        editor.putString(PATIENT_HOSPITAL_ID,xpPatientHospitals[1]);
                        editor.putString(PATIENT_HOSPITAL_NAME,xpPatientHospitals[0]);
                    }
                }
            }
            else
            {
                editor.putString(PATIENT_HOSPITAL_ID,"");
                editor.putString(PATIENT_HOSPITAL_NAME,"");
            }

            //Save Patient Group Hospitals
            PatientGroupHospitalsDAO patientGroupHospitalsDAO=new PatientGroupHospitalsDAO(ctx);
            // The group-hospitals value is handed to the DAO as received; no parsing happens in
            // this class.
            patientGroupHospitalsDAO.ProcessAndInsertHospitalRecord(result.getXpGroupHospitals());


            //Saved provider to DB
            ProviderListDAO providerListDAO = new ProviderListDAO(ctx);
            // Each provider in the response becomes one ProviderList record with six copied
            // fields. A null or empty array inserts nothing.
            XpProviderList[] providerList = result.getXpProviderList();

            if(providerList != null && providerList.length > 0)
            {
                for (XpProviderList currentProvider:providerList) 
                {
                    ProviderList provider= new ProviderList();
                    provider.setXpUserId(currentProvider.getXpUserID());
                    provider.setXpProviderFName(currentProvider.getXpProviderFName());
                    provider.setXpProviderLName(currentProvider.getXpProviderLName());
                    provider.setXpGroupName(currentProvider.getXpGroupName());
                    provider.setXpQualificationAbbreviation(currentProvider.getXpQualificationAbbrivation());
                    provider.setXpImagePath(currentProvider.getXpImagePath());

                   
                    providerListDAO.InsertProviderListRecord(provider);
				}
            }
            editor.putBoolean(IS_PROVIDER, false);
        }
        // Only here do the staged preference values reach disk. An exception thrown earlier, for
        // example from a DAO, can leave database rows written while every preference keeps its old
        // value.
        editor.commit();
    }

    /**
     * Stores the activating user as a non-provider and writes the patient profile keys. Unlike the
     * credentials overload, it does not set USER_ID, CLINIC_NAME, the message counts, the feature
     * flags, AUTH_KEY or DEVICE_ID.
     */
    public static void setInitialPreferences(Context ctx, XpActivateRegisteringUserResponse result)
    {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        setIntPref(editor, APP_LOCK_INTERVAL, result.getXpLockoutTime());
        editor.putString(CLINIC_ID, result.getXpClinicID());
        editor.putString(GROUP_ID, result.getXpGroupID());
        editor.putString(GROUP_ID_WEB_SERVICES, result.getXpGroupIDForWebServices());
        editor.putString(GROUP_NAME, result.getXpGroupName());

        editor.putString(USER_ID_WEB_SERVICES, result.getXpUserIDForWebServices());
        
        try 
        {
        	// Same first-letter capitalisation and raw fallback as the credentials overload.
        	StringBuilder str = new StringBuilder(result.getXpUserFirstName());
        	str.setCharAt(0, Character.toUpperCase(str.charAt(0)));
            editor.putString(USER_FIRST_NAME, str.toString());
      
            str = new StringBuilder(result.getXpUserLastName());
        	str.setCharAt(0, Character.toUpperCase(str.charAt(0)));
            editor.putString(USER_LAST_NAME, str.toString());
        }
        catch (Exception e) 
        {
        	editor.putString(USER_FIRST_NAME, result.getXpUserFirstName());
            editor.putString(USER_LAST_NAME, result.getXpUserLastName());
		}
        
        
        editor.putString(USER_EMAIL, result.getXpUserEmail());
        editor.putString(USER_ROLE_ID, result.getXpUserRoleID());
        editor.putString(USER_ROLE_NAME, result.getXpUserRoleName());
        editor.putString(USER_IMAGE_PATH, result.getXpUserImagePath());
        editor.putString(USER_CONTACT_NO,result.getXpUserContactNumber());
        editor.putString(USER_CITY,result.getXpCity());
        editor.putString(USER_STATE,result.getXpState());
        editor.putString(USER_ZIP,result.getXpZip());
        //For provider and Patient
        editor.putString(PROVIDER_OFFICE_NO, result.getXpProviderOfficeNumber());
        editor.putString(PATIENT_PREFIX,result.getXpPrefix());
        editor.putString(PATIENT_SUFFIX,result.getXpSuffix());
        editor.putString(PATIENT_MIDDLE_NAME,result.getXpMiddleName());
        editor.putString(PATIENT_STREET_NAME_1,result.getXpStreetName1());
        editor.putString(PATIENT_STREET_NAME_2,result.getXpStreetName2());
        editor.putString(PATIENT_GENDER,result.getXpGender());
        editor.putString(PATIENT_ALLERGY,result.getXpAllergy());
        editor.putString(PATIENT_DATE_OF_BIRTH,result.getXpDateOfBirth());
        editor.putString(PATIENT_CELLPHONE_NO,result.getXpCellPhoneNumber());
        editor.putString(PATIENT_WORK_NO,result.getXpWorkNumber());
        editor.putString(PATIENT_WORK_NO_EXT,result.getXpWorkNumberExtention());
        editor.putString(PATIENT_PRIMARY_PHARMACY,result.getXpPrimaryPharmacy());

        // Doctor and hospital fields are parsed exactly as in the non-provider credentials branch,
        // with the same set, clear and keep outcomes.
        String primaryDoctor=result.getXpPrimaryDoctor();
        if(!TextUtils.isEmpty(primaryDoctor)){
            String[] xpPrimaryDoctor =primaryDoctor.split(":");
            if(xpPrimaryDoctor.length>=2 && (!xpPrimaryDoctor[0].isEmpty()) && !xpPrimaryDoctor[1].isEmpty())
            {
                editor.putString(PATIENT_PRIMARY_DOCTOR_ID,xpPrimaryDoctor[1]);
                editor.putString(PATIENT_PRIMARY_DOCTOR_NAME,xpPrimaryDoctor[0]);
            }
        }

        String patientHospital=result.getXpPatientHospital();
        if(patientHospital != null && !patientHospital.isEmpty())
        {
            String[] xpPatientHospitals =patientHospital.split(":");
            if(xpPatientHospitals.length>=2 && (!xpPatientHospitals[0].isEmpty()) && !xpPatientHospitals[1].isEmpty())
            {
                if(!xpPatientHospitals[0].equalsIgnoreCase("0"))
                {
                    editor.putString(PATIENT_HOSPITAL_ID,xpPatientHospitals[1]);
                    editor.putString(PATIENT_HOSPITAL_NAME,xpPatientHospitals[0]);
                }
            }
        }
        else
        {
            editor.putString(PATIENT_HOSPITAL_ID,"");
            editor.putString(PATIENT_HOSPITAL_NAME,"");
        }

        PatientGroupHospitalsDAO patientGroupHospitalsDAO=new PatientGroupHospitalsDAO(ctx);
        // The group hospitals are passed to the DAO before the commit below, as in the credentials
        // overload.
        patientGroupHospitalsDAO.ProcessAndInsertHospitalRecord(result.getXpGroupHospitals());

        // Always false here, whatever role name the response carries.
        editor.putBoolean(IS_PROVIDER, false);
        editor.commit();
    }


    public static void saveDoseSpotDetails(Context ctx, XpDoseSpotTransErrorAndRefillDetails result)
    {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        // A null result still commits an empty edit, which changes nothing. Otherwise the URL and
        // both counts are stored as the exact strings sent.
        if(result !=null)
        {
            editor.putString(DOSE_SPOT_REFILL_DETAILS_URL, result.getXpDoseSpotRefillDetailsUrl());
            editor.putString(REFILL_REQUESTS_COUNT,result.getXpRefillRequestsCount());
            editor.putString(TRANSACTION_ERRORS_COUNT,result.getXpTransactionErrorsCount());
        }
        editor.commit();
    }
    /**
     * This function is used for updating only changable variables (as app lock interval can be changable time to time) from changeUserProfile API response in SharedPrefrence.
     * @param ctx context of Activity or Fragment
     * @param result object of XpChangeProviderProfileResponse
     */
    public static void saveProfileChanges(Context ctx, XpChangeProviderProfileResponse result)
    {
        // Besides the shared profile fields, this overload also rewrites USER_ID, AUTH_KEY,
        // DEVICE_ID and the provider license, DEA, NPI and address keys. It never touches
        // IS_PROVIDER or the patient keys.
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        setIntPref(editor, APP_LOCK_INTERVAL, result.getXpLockoutTime());
        editor.putString(GROUP_ID, result.getXpGroupID());
        editor.putString(USER_ID, result.getXpUserID());
        try
        {
            // Same capitalisation with raw fallback: a null or empty first or last name stores
            // both names unmodified.
            StringBuilder str = new StringBuilder(result.getXpUserFirstName());
            str.setCharAt(0, Character.toUpperCase(str.charAt(0)));
            editor.putString(USER_FIRST_NAME, str.toString());

            str = new StringBuilder(result.getXpUserLastName());
            str.setCharAt(0, Character.toUpperCase(str.charAt(0)));
            editor.putString(USER_LAST_NAME, str.toString());
        }
        catch (Exception e)
        {
            editor.putString(USER_FIRST_NAME, result.getXpUserFirstName());
            editor.putString(USER_LAST_NAME, result.getXpUserLastName());
        }

        editor.putString(USER_ROLE_ID, result.getXpUserRoleID());
        editor.putString(AUTH_KEY, result.getXpAuthKey());
        editor.putString(DEVICE_ID, result.getXpDeviceId());
        // Skips an empty or null path so a profile save without an image keeps the stored one.
        if (!TextUtils.isEmpty(result.getXpUserImagePath()))
        {
            editor.putString(USER_IMAGE_PATH, result.getXpUserImagePath());
        }
        editor.putString(USER_CONTACT_NO,result.getXpUserContactNumber());
        editor.putString(USER_CITY,result.getXpCity());
        editor.putString(USER_STATE,result.getXpState());
        editor.putString(USER_ZIP,result.getXpZip());
        editor.putString(PROVIDER_LICENSE_NO, result.getXpMedicalLicenseNo());
        editor.putString(PROVIDER_DEA_NO, result.getXpDEANo());
        editor.putString(PROVIDER_NPI_NO,result.getXpNPINo());
        editor.putString(PROVIDER_ADDRESS,result.getXpUserAddress());
        editor.commit();
    }

    /**
     * This function is used for updating only changable variables (as app lock interval can be changable time to time) from changeUserProfile API response in SharedPrefrence.
     * @param ctx context of Activity or Fragment
     * @param result object of XpChangeProfileResponse
     */
    public static void saveProfileChanges(Context ctx, XpChangeProfileResponse result)
    {
        // Mirrors the non-provider branch of the credentials overload, minus the provider list and
        // the IS_PROVIDER flag. It leaves USER_ID, AUTH_KEY and DEVICE_ID as they were.
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        setIntPref(editor, APP_LOCK_INTERVAL, result.getXpLockoutTime());
        editor.putString(GROUP_ID, result.getXpGroupID());
        try
        {
            StringBuilder str = new StringBuilder(result.getXpUserFirstName());
            str.setCharAt(0, Character.toUpperCase(str.charAt(0)));
            editor.putString(USER_FIRST_NAME, str.toString());

            str = new StringBuilder(result.getXpUserLastName());
            str.setCharAt(0, Character.toUpperCase(str.charAt(0)));
            editor.putString(USER_LAST_NAME, str.toString());
        }
        catch (Exception e)
        {
            editor.putString(USER_FIRST_NAME, result.getXpUserFirstName());
            editor.putString(USER_LAST_NAME, result.getXpUserLastName());
        }

        editor.putString(USER_ROLE_ID, result.getXpUserRoleID());
        // Same empty-path guard as the provider overload.
        if (!TextUtils.isEmpty(result.getXpUserImagePath()))
        {
            editor.putString(USER_IMAGE_PATH, result.getXpUserImagePath());
        }
        editor.putString(USER_CONTACT_NO,result.getXpUserContactNumber());
        editor.putString(USER_CITY,result.getXpCity());
        editor.putString(USER_STATE,result.getXpState());
        editor.putString(USER_ZIP,result.getXpZip());
        //For provider and Patient
        editor.putString(PROVIDER_OFFICE_NO, result.getXpProviderOfficeNumber());
        editor.putString(PATIENT_PREFIX,result.getXpPrefix());
        editor.putString(PATIENT_SUFFIX,result.getXpSuffix());
        editor.putString(PATIENT_MIDDLE_NAME,result.getXpMiddleName());
        editor.putString(PATIENT_STREET_NAME_1,result.getXpStreetName1());
        editor.putString(PATIENT_STREET_NAME_2,result.getXpStreetName2());
        editor.putString(PATIENT_GENDER,result.getXpGender());
        editor.putString(PATIENT_ALLERGY,result.getXpAllergy());
        editor.putString(PATIENT_DATE_OF_BIRTH,result.getXpDateOfBirth());
        editor.putString(PATIENT_CELLPHONE_NO,result.getXpCellPhoneNumber());
        editor.putString(PATIENT_WORK_NO,result.getXpWorkNumber());
        editor.putString(PATIENT_WORK_NO_EXT,result.getXpWorkNumberExtention());
        editor.putString(PATIENT_PRIMARY_PHARMACY,result.getXpPrimaryPharmacy());

        // Same name:id doctor split: "Smith:42" stores Smith and 42, and a malformed or empty
        // value keeps the old doctor.
        String primaryDoctor=result.getXpPrimaryDoctor();
        if(!TextUtils.isEmpty(primaryDoctor)){
            String[] xpPrimaryDoctor =primaryDoctor.split(":");
            if(xpPrimaryDoctor.length>=2 && (!xpPrimaryDoctor[0].isEmpty()) && !xpPrimaryDoctor[1].isEmpty())
            {
                editor.putString(PATIENT_PRIMARY_DOCTOR_ID,xpPrimaryDoctor[1]);
                editor.putString(PATIENT_PRIMARY_DOCTOR_NAME,xpPrimaryDoctor[0]);
            }
        }

        String patientHospital=result.getXpPatientHospital();
        // An empty or null hospital field clears both keys, while a malformed pair or a first part
        // of "0" leaves them unchanged.
        if(patientHospital != null && !patientHospital.isEmpty())
        {
            String[] xpPatientHospitals =patientHospital.split(":");
            if(xpPatientHospitals.length>=2 && (!xpPatientHospitals[0].isEmpty()) && !xpPatientHospitals[1].isEmpty())
            {
                if(!xpPatientHospitals[0].equalsIgnoreCase("0"))
                {
                    editor.putString(PATIENT_HOSPITAL_ID,xpPatientHospitals[1]);
                    editor.putString(PATIENT_HOSPITAL_NAME,xpPatientHospitals[0]);
                }
            }
        }
        else
        {
            editor.putString(PATIENT_HOSPITAL_ID,"");
            editor.putString(PATIENT_HOSPITAL_NAME,"");
        }

        PatientGroupHospitalsDAO patientGroupHospitalsDAO=new PatientGroupHospitalsDAO(ctx);
        // The group hospitals are handed to the DAO again on every profile save, before this
        // method's commit.
        patientGroupHospitalsDAO.ProcessAndInsertHospitalRecord(result.getXpGroupHospitals());

        editor.commit();
    }

    /**
     * This function is used for update message counts from getMessage API Response in SharedPrefrence.
     * @param ctx context of Activity or Fragment
     * @param result object of XpGetMessagesResponse
     */
    public static void saveMessageCount(Context ctx, XpGetMessagesResponse result)
    {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        // Each count is parsed separately. A non-numeric count leaves only that key unchanged,
        // while the others still update in the same commit.
        setIntPref(editor, INBOX_COUNT,result.getXpInboxCount());
        setIntPref(editor, INBOX_UNREAD_COUNT,result.getXpInboxUnreadCount());
        setIntPref(editor, DRAFT_COUNT,result.getXpDraftCount());
        setIntPref(editor, SENT_COUNT,result.getXpSentCount());
        editor.commit();
    }

    /**
     * This function is used for update message counts from deleteMessage API Response in SharedPrefrence.
     * @param ctx context of Activity or Fragment
     * @param result object of XpDeleteMessageResponse
     */
    public static void saveMessageCount(Context ctx, XpDeleteMessageResponse result)
    {
        //messages available in sharedpreferenece related to messages
       //INBOX_COUNT , INBOX_UNREAD_COUNT , DRAFT_COUNT , SENT_COUNT
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        // Same four counts and the same per-key parse fallback as the XpGetMessagesResponse
        // overload.
        setIntPref(editor,INBOX_COUNT,result.getXpInboxCount());
        setIntPref(editor, INBOX_UNREAD_COUNT,result.getXpInboxUnreadCount());
        setIntPref(editor, DRAFT_COUNT,result.getXpDraftCount());
        setIntPref(editor, SENT_COUNT,result.getXpSentCount());
        editor.commit();
    }

    public static void remove(Context cxt, String removingVariable)
    {
        SharedPreferences.Editor editor = getSharedPreferences(cxt).edit();
        // Removes the key whatever type it holds, so later getters return their defaults: "", -1
        // or false. Removing an absent key changes nothing.
        editor.remove(removingVariable);
        editor.commit();
    }
}
