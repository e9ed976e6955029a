/*
 * Collects the app's shared literal values in one class: user-facing messages and button labels,
 * validation errors, tags for screens and fragments, keys for extras and saved selections, file
 * names, and date and phone formats. Nothing is computed and no instance is needed. Every member
 * is a public static final String or int set from a literal or a concatenation of literals, so
 * each is a compile-time constant that the compiler copies into every class that reads it. A
 * changed value therefore reaches a reader only when that reader is recompiled as well.
 */
package com.altanor.carelink.constants;

// All Project Constants
public class CommonConstants {
    public static final String APP_TITLE = "careLINK";

    /**
     * Each value is the screen's name written exactly as it stands, capitals included, and any
     * comparison or lookup on these strings is case-sensitive.
     */
    public static final String LOGIN_ACTIVITY_TAG = "LoginActivity";
    public static final String REGISTRATION_FIRST_ACTIVITY_TAG = "RegistrationFirstActivity";
    public static final String REGISTRATION_SECOND_ACTIVITY_TAG = "RegistrationSecondActivity";
    public static final String REGISTRATION_THIRD_ACTIVITY_TAG = "RegistrationThirdActivity";
    public static final String CONTENT_ACTIVITY_TAG = "ContentActivity";

    /**
     * Action names for opening the four main sections; they are distinct lowercase strings, and
     * code matching on them should use these constants rather than retyped text, because
     * String.equals compares case and every character.
     */
    public static final String ACTION_OPEN_HOME = "action_open_home";
    public static final String ACTION_OPEN_MESSAGE = "action_open_message";
    public static final String ACTION_OPEN_DIRECTORY = "action_open_directory";
    public static final String ACTION_OPEN_SETTING = "action_open_setting";

    /**
     * Every constant in this class whose name ends in _TAG has a value different from all the
     * others, so none can be mistaken for another when used as a lookup key; a new tag has to keep
     * that true.
     */
    public static final String MESSAGES_FRAGMENT_TAG = "messagesFragment";
    public static final String MESSAGES_FRAGMENT_MAIN_TAG = "messagesMainFragment";
    public static final String MESSAGES_FRAGMENT_INBOX_TAG = "messagesInboxFragment";
    public static final String MESSAGES_FRAGMENT_DRAFT_TAG = "messagesDraftFragment";
    public static final String MESSAGES_FRAGMENT_SENT_TAG = "messagesSentFragment";
    public static final String MESSAGES_FRAGMENT_COMPOSE_TAG = "messagesComposeFragment";
    public static final String MESSAGES_FRAGMENT_READ_TAG = "messagesReadFragment";
    public static final String MESSAGES_FRAGMENT_INVITE_TAG = "inviteToSharePhotoFragment";

    public static final String PATIENT_DIRECTORY_FRAGMENT_TAG = "patientDirectoryFragment";
    public static final String PROVIDER_DIRECTORY_FRAGMENT_TAG = "providerDirectoryFragment";

    public static final String HOME_PATIENT_FRAGMENT_TAG = "homePatientFragment";
    public static final String HOME_PROVIDER_FRAGMENT_TAG = "homeProviderFragment";
    public static final String DIALER_SCREEN_FRAGMENT_TAG = "dialerScreenFragment";

    public static final String VOICEMAIL_LIST_FRAGMENT_TAG = "voicemailListFragment";
    public static final String VOICEMAIL_DETAIL_FRAGMENT_TAG = "voicemailDetailFragment";

    public static final String CHAT_FRAGMENT_ACTIVE_PATIENT_TAG = "ChatActivePatientsFragment";
    public static final String CHAT_FRAGMENT_MAIN_TAG = "chatMainFragment";

    public static final String MESSAGES_ACITIVTY_SHARE_PHOTO_TAG = "photoShareActivity";

    public static final String SINGLE_DEVICE_SERVICE_TAG = "SingleDeviceService";

    public static final String REGISTRATION_TERMS_CONDITIONS_TITLE = "Terms & Conditions";
    public static final String CONTENT_EPRESCRIPTION_TITLE = "E-Prescriptions";

    public static final String LOGIN_USERNAME_MISSING = "Username is required";
    public static final String LOGIN_PASSWORD_MISSING = "Password is required";
    public static final String LOGIN_FORGOT_PASSWORD_EMAIL_MISSING = "Email Address is required";
    /**
     * Same text as REGISTRATION_1_EMAIL_INVALID; as equal compile-time constants the two are one
     * interned String, yet editing the literal of one leaves the other unchanged.
     */
    public static final String LOGIN_FORGOT_PASSWORD_EMAIL_INVALID = "Enter a valid email address";
    public static final String LOGIN_INVALID_USERNAME_PASSWORD_MSG = "Invalid Username or Password";
    public static final String LOGIN_INVALID_EMAIL_ADDRESS_MSG = "Email address does not match CareLink records";
    public static final String LOGIN_RESET_PASSWORD_SUCCESS_MSG = "An email has been sent to reset your password. Please check your email";

    public static final String REGISTRATION_1_FNAME_MISSING = "First name is required";
    public static final String REGISTRATION_1_LNAME_MISSING = "Last name is required";
    public static final String REGISTRATION_1_DOB_MISSING = "Date of birth is required";
    public static final String REGISTRATION_1_SEX_MISSING = "Sex is required";
    public static final String REGISTRATION_1_ADDR1_MISSING = "Street address is required";
    public static final String REGISTRATION_1_CITY_MISSING = "City is required";
    public static final String REGISTRATION_1_STATE_MISSING = "State is required";
    public static final String REGISTRATION_1_ZIP_CODE_MISSING = "ZIP code is required";
    public static final String REGISTRATION_1_HOME_NO_MISSING = "Home number is required";
    public static final String REGISTRATION_1_CELLPHONE_NO_MISSING = "Cell Phone number is required";
    public static final String REGISTRATION_1_EMAIL_MISSING = "Email address is required";
    public static final String REGISTRATION_1_EMAIL_INVALID = "Enter a valid email address";
    public static final String REGISTRATION_1_TERMS_CONDITIONS_MISSING = "Agreeing terms and conditions is required";

    /**
     * No constant here holds the PIN length; the 4 exists only inside this text, so it has to be
     * edited by hand if the length ever changes.
     */
    public static final String REGISTRATION_2_PIN_MISSING = "Please enter 4 digit PIN number";
    public static final String REGISTRATION_INVALID_PIN_MSG = "Invalid PIN";

    public static final String REGISTRATION_3_USERNAME_MISSING = "Username is required";
    public static final String REGISTRATION_3_PASSWORD1_MISSING = "Password is required";
    public static final String REGISTRATION_3_PASSWORD1_INVALID = "Password does not match confirm password";
    public static final String REGISTRATION_3_PASSWORD2_MISSING = "Confirm password is required";
    public static final String REGISTRATION_3_PASSWORD2_INVALID = "Confirm password does not match password";
    public static final String REGISTRATION_ALREADY_REGISTERED_MSG = "You are already registered with us, please login";
    public static final String REGISTRATION_NOT_REGISTERED_MSG = "Your information does not match clinic records, please contact the clinic to verify your information.";

    public static final String CONTENT_LOGOUT_MSG = "Are you sure you want to logout?";
    public static final String CONTENT_LOGOUT_ONCALL_MSG = "You are an On-Call provider. Are you sure you want to logout?";
    public static final String CONTENT_SESSION_SWITCH_MSG = "Your session is being reset or being switched to this device";

    public static final String HOME_PATIENT_CONNECTING = "Connecting...";
    public static final String HOME_PATIENT_NOT_AVAILABLE = "Not Available";
    public static final String HOME_PATIENT_NO_ONCALL_MSG = "Currently, there is no on-call provider, please call the office if you need assistance";

    public static final String BTN_LOAD_MORE_MESSAGES = "Load More Messages";

    /**
     * Two int codes telling send from save for a shared photo; SAVE is 1 and SEND is 2, and only
     * their difference matters, so the two must never be set equal.
     */
    public static final int PHOTO_SHARE_TAG_SEND = 2;
    public static final int PHOTO_SHARE_TAG_SAVE = 1;

    public static final String MESSAGES_COMPOSE_ADD_PHOTO_TITLE = "Upload Attachment";
    public static final String REGISTRATION_ADD_PHOTO_TITLE = "Upload Photo";
    public static final String MESSAGES_COMPOSE_ADD_PHOTO_MSG = "How do you want to add the attachment?";
    public static final String REGISTRATION_ADD_PHOTO_MSG = "How do you want to add your photo?";
    public static final String POPUP_TAKE_PHOTO_CAMERA_BTN = "Camera";
    public static final String POPUP_TAKE_PHOTO_GALLERY_BTN = "Gallery";

    public static final String MESSAGES_COMPOSE_PATIENT_MISSING = "Please select a patient";
    public static final String MESSAGES_COMPOSE_PROVIDER_MISSING = "Please select a provider";
    public static final String MESSAGES_COMPOSE_SUBJECT_MISSING = "Subject is required";
    /**
     * The 5 MB stated here and IMAGE_UPLOAD_SIZE_MB are separate values, so changing the limit
     * means editing both; the extensions named match the IMAGE_TYPE_ constants further down.
     */
    public static final String MESSAGES_COMPOSE_ATTACHMENT_INVALID = "Please attach (.jpg, .jpeg, .png) image files upto 5 MB size or use CareLINK to take your photos.";
    public static final String CHAT_MAIN_ATTACHMENT_INVALID = "Please attach (.jpg, .jpeg, .png) image file";
    public static final String MESSAGES_COMPOSE_ADD_CONTACT_MISSING_PATIENT_MSG = "Please select Patient";
    public static final String MESSAGES_COMPOSE_ADD_CONTACT_MISSING_PROVIDER_MSG = "Please select Provider";
    public static final String MESSAGES_COMPOSE_SAVE_DRAFT_MSG = "Do you want to save message in Drafts?";
    public static final String MESSAGES_COMPOSE_DRAFT_SUCCESS_MSG = "Your message has been saved successfully in drafts";
    public static final String MESSAGES_COMPOSE_SEND_SUCCESS_MSG = "Message has been sent successfully";
    public static final String MESSAGES_READ_DELETE_MSG = "Are you sure you want to delete?";
    public static final String MESSAGES_READ_RECORD_SUCCESS_MSG = "Message has been recorded successfully";

    public static final String CHAT_MAIN_MESSAGE_FAILED_MSG = "Message could not be sent. Please try again.";
    public static final String CHAT_MAIN_CLIN_EDU_NO_RECORD_MSG = "There is no clinical education material available";
    public static final String CHAT_MAIN_CLIN_EDU_SEND_NO_RECORD_MSG = "Specified clinical education material is unavailable";

    /**
     * Ends in a colon and a space so a number can be appended directly; concatenating it with
     * 12345 yields text ending in call to: 12345.
     */
    public static final String CHAT_MAIN_CONFIRM_CALL_MSG = "Do you want to make a call to: ";
    public static final String ITEM_REGULAR_CALL_RECORDED = "Make a recorded call";
    public static final String ITEM_REGULAR_CALL_NOT_RECORDED = "Make a regular call";
    public static final String ITEM_REGULAR_CALL_NOT_RECORDED_SUBTITLE = "(not recorded)";
    public static final String WEBSERVICE_NO_CONNECTION_MSG = "Internet connection lost. Please try again later.";

    public static final String PROVIDER_ON_CALL = "Provider on call";
    public static final String PROVIDER_OFF_CALL = "Provider off call";
    public static final String KICK_FACILITY_UNAVAILABLE = "Kick out facility not available";
    public static final String KICK_FACILITY_NOT_AVAILABLE_MSG = "You are not authorized to become On-Call provider for this group.";

    public static final String SETTINGS_FRAGMENT_TAG = "settingsFragment";
    public static final String SETTINGS_FRAGMENT_MAIN_TAG = "settingsMainFragment";
    public static final String SETTINGS_FRAGMENT_CONTACT_TAG = "settingsContactFragment";
    public static final String SETTINGS_FRAGMENT_PASSWORD_TAG = "settingsPasswordFragment";

    public static final String SETTINGS_FRAGMENT_PROFILE_TAG = "ProfileBaseFragment";
    public static final String SETTINGS_FRAGMENT_PROFILE_PROVIDER_TAG = "ProviderProfileFragment";

    public static final String SETTINGS_FRAGMENT_PROFILE_PATIENT_TAG = "PatientProfileFragment";

    public static final String SETTINGS_CONTACT_MESSAGE_MISSING = "Message is required";
    public static final String SETTINGS_CONTACT_SUBJECT_MISSING = "Subject is required";
    public static final String SETTINGS_CONTACT_SUCCESS_MSG = "Email is sent successfully";

    public static final String SETTINGS_PASSWORD_SUCCESS_MSG = "Your password is updated successfully";
    public static final String SETTINGS_PASSWORD_USERNAME_MISSING = "Username is required";
    public static final String SETTINGS_PASSWORD_OLD_PASSWORD_MISSING = "Old Password is required";
    public static final String SETTINGS_PASSWORD_NEW_PASSWORD1_MISSING = "New Password is required";
    public static final String SETTINGS_PASSWORD_NEW_PASSWORD2_MISSING = "Confirm New Password is required";
    public static final String SETTINGS_PASSWORD_NEW_PASSWORD1_INVALID = "New Password does not match Confirm New Password";
    public static final String SETTINGS_PASSWORD_NEW_PASSWORD2_INVALID = "Confirm New Password does not match New Password";

    public static final String URL = "http://www.easyjet.com/en/mobile/mobile-app-terms-and-conditions";

    /**
     * Ends in a space so further text can be appended straight after it without a separator.
     */
    public static final String ALREADY_ON_CALL = "Already on call ";
    /**
     * The two literals are joined at compile time, so this is still a constant; the space at the
     * end of the first piece is what keeps not and sign apart.
     */
    public static final String CANNOT_BE_ONCALL_THIS_TIME_MSG = "The office is currently open and the system is off-call, you can not " +
            "sign in as the on-call provider";
    public static final String CANNOT_ONCALL_THIS_TIME = "You Cannot be On-Call at this time";

    public static final String PROVIDER_CAN_NOT_ON_CALL = "Provider can not on call";

    public static final String APPLOCK_PASSWORD_INVALID = "Incorrect password";
    public static final String APPLOCK_PASSWORD_MISSING = "Please enter password";

    public static final String POPUP_OK_BTN = "OK";
    public static final String POPUP_CANCEL_BTN = "Cancel";
    public static final String POPUP_SUBMIT_BTN = "Submit";
    public static final String POPUP_CALL_BTN = "Call";
    public static final String POPUP_EPRESCRIPTION_GOTO_BTN = "Go to site";

    public static final String WEBSERVICE_PROCESSING_START_MSG = "Processing..";
    public static final String WEBSERVICE_LOADING_START_MSG = "Loading..";
    public static final String WEBSERVICE_VERIFICATION_START_MSG = "Verifying..";
    public static final String WEBSERVICE_FECTCHING_CHAT_HISTORY = "Fetching chat history...";

    public static final String PLEASE_WAIT = "Please Wait...";
    /**
     * Flags held as strings, not booleans: true is "1" and false is "0". COMPOSE_TYPE_DRAFT below
     * is also "1", so by value alone a true flag and a draft type cannot be told apart, and the
     * right constant depends on the field, not the text.
     */
    public static final String REQUEST_TRUE = "1";
    public static final String REQUEST_FALSE = "0";

    /**
     * Draft is "1" and non-draft is "2"; no compose type is "0", so a REQUEST_FALSE value put
     * where a compose type is expected matches neither.
     */
    public static final String COMPOSE_TYPE_DRAFT = "1";
    public static final String COMPOSE_TYPE_NON_DRAFT = "2";

    /**
     * Two key names, one for the chosen hospital's id and one for its name; because they are
     * separate keys, nothing here ties the two values together.
     */
    public static final String SELECTED_HOSPITAL_ID = "selected_hospital_id";
    public static final String SELECTED_HOSPITAL_NAME = "selected_hospital_name";

    /**
     * EXTRAS_BUNDLE uses the very short key data; Bundle keys are matched by exact text, so both
     * sides of a hand-off must go through this constant.
     */
    public static final String EXTRAS_BUNDLE = "data";
    public static final String EXTRAS_IMAGE_PATH = "image_path";
    // End chat
    public static final String CHAT_MAIN_END_CHAT = "XPPLO";
    public static final String CHAT_MAIN_END_CHAT_MSG = "Are you sure you want to end this chat?";
    public static final String CHAT_MAIN_END_CHAT_SUCCESS_MSG = "This chat has ended";
    public static final String CHAT_MAIN_CONFIRM_CALL_MSG_ACCEPT = "You will be connected once the patient accepts the phone call.";
    /**
     * Joined from two literals at compile time; the trailing space after you keeps the words
     * apart.
     */
    public static final String CHAT_MAIN_CONFIRM_CALL_MSG_ACCEPT_REVERSE_CALL = "The system will call you first and then connect you " +
            "to the patient, the office's after hours number will be displayed on the patient's phone.";

    /**
     * Both constants hold identical text; changing only one would let the two error paths show
     * different wording.
     */
    public static final String SOME_ERROR_OCCURED_MSG = "Some error occurred. Please try again.";
    public static final String SOME_ERROR_OCCURED = "Some error occurred. Please try again.";
    public static final String WEBSERVICE_EXCEPTION_MSG = "Error while contacting server. Please try again.";
    /**
     * NO_RECORD_FOUND and NO_RECORD_FOUND_DOT differ only by the final full stop, so an equals
     * comparison between them is false.
     */
    public static final String PASSWORD_NOT_MATCH = "Password does not match";
    public static final String NO_RECORD_FOUND = "No Record Found";
    public static final String NO_RECORD_FOUND_DOT = "No Record Found.";

    public static final String SINGLE_DEVICE_LOGOUT_MSG = "You are logged in another device";

    /**
     * File and folder names carry no path separators; renaming one after files have been written
     * under the old name leaves those files behind.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.dat";

    public static final String APP_FOLDER_NAME = "CareLink";
    public static final String APP_DATABASE_NAME = "carelink.sqlite";

    /**
     * The 10 in these texts is only wording; no constant in the class holds a phone number length.
     */
    public static final String PLEASE_ENTER_10_DIGIT_NUMBER = "Please enter valid 10 digit number";
    public static final String PLEASE_ENTER_VALID_AREACODE = "Please enter valid area code";

    // Extras
    public static final String EXTRAS_IS_SESSION_SWITCH = "is_session_switch";
    /**
     * Keys are compared character for character, so this value must be used through the constant
     * rather than retyped.
     */
    public static final String FREE_FORM_CALLING = "free_form_callling_bundle";

    // Settings profile
    public static final String SETTINGS_PROFILE_PATIENT_LAST_NAME_MISSING = "Last Name is required";
    public static final String SETTINGS_PROFILE_PATIENT_STREET_ADDRESS_MISSING = "Street address is required";
    public static final String SETTINGS_PROFILE_PATIENT_CITY_MISSING = "City is required";
    public static final String SETTINGS_PROFILE_PATIENT_STATE_MISSING = "State is required";
    public static final String SETTINGS_PROFILE_PATIENT_HOME_NO_MISSING = "10 digit Home number is required";
    public static final String SETTINGS_PROFILE_PATIENT_HOSPITAL_NAME_MISSING = "Hospital Name is required";
    public static final String SETTINGS_PROFILE_PATIENT_SUCCESS_MSG = "Your profile has been updated succesfully";
    /**
     * Extensions are lowercase and have no leading dot, so a name such as photo.JPG would match
     * only after its extension is split off and lowercased.
     */
    public static final String IMAGE_TYPE_JPEG = "jpeg";
    public static final String IMAGE_TYPE_JPG = "jpg";
    public static final String IMAGE_TYPE_PNG = "png";
    /**
     * Two JPEG MIME spellings are listed as distinct strings; image/jpeg is the registered type
     * and image/jpg a common variant.
     */
    public static final String MIME_TYPE_JPEG = "image/jpeg";
    public static final String MIME_TYPE_JPG = "image/jpg";
    public static final String MIME_TYPE_PNG = "image/png";
    /**
     * The missing and invalid ZIP cases hold the same text, so a user sees one prompt for both a
     * blank and a malformed ZIP.
     */
    public static final String SETTINGS_PROFILE_PATIENT_ZIP_CODE_MISSING = "5 digit ZIP code is required";
    public static final String SETTINGS_PROFILE_PATIENT_ZIP_CODE_INVALID = "5 digit ZIP code is required";
    public static final String SETTINGS_PROFILE_PATIENT_CELLPHONE_NO_MISSING = "10 digit Cell Phone Number is required";
    public static final String USER_IS_UPDATED = "User is updated";
    public static final String USER_NOT_FOUND = "User not found";

    /**
     * A count of megabytes, not bytes; at 1024 × 1024 bytes per megabyte, 5 is 5,242,880 bytes,
     * well within int range. The 5 written into MESSAGES_COMPOSE_ATTACHMENT_INVALID must be kept
     * in step by hand.
     */
    public static final int IMAGE_UPLOAD_SIZE_MB = 5;

    /**
     * The provider messages mirror the patient ones; the phone missing and invalid cases share one
     * text, as do the two ZIP cases.
     */
    public static final String SETTINGS_PROFILE_PROVIDER_LAST_NAME_MISSING = "Last Name is required";
    public static final String SETTINGS_PROFILE_PROVIDER_STREET_ADDRESS_MISSING = "Street address is required";
    public static final String SETTINGS_PROFILE_PROVIDER_CITY_MISSING = "City is required";
    public static final String SETTINGS_PROFILE_PROVIDER_STATE_MISSING = "State is required";
    public static final String SETTINGS_PROFILE_PROVIDER_PHONE_NO_MISSING = "10 digit Cell Phone Number is required";
    public static final String SETTINGS_PROFILE_PROVIDER_PHONE_NO_INVALID = "10 digit Cell Phone Number is required";
    public static final String SETTINGS_PROFILE_PROVIDER_ZIP_CODE_MISSING = "5 digit ZIP code is required";
    public static final String SETTINGS_PROFILE_PROVIDER_ZIP_CODE_INVALID = "5 digit ZIP code is required";
    public static final String SETTINGS_PROFILE_PROVIDER_SUCCESS_MSG = "Your profile has been updated succesfully";

    /**
     * Each label ends with two spaces, a colon and a space so a count can be appended; appending 3
     * to the refill label gives Refill Count  : 3.
     */
    public static final String SETTINGS_MAIN_EPRESCRIPTION_REFILL = "Refill Count  : ";
    public static final String SETTINGS_MAIN_EPRESCRIPTION_ERROR = "Error Count  : ";

    /**
     * Short labels that pair with the _MSG constants of the same stem. For INVALID_USER_ROLE,
     * INVALID_GROUP, BLANK_PARAMETER_ERROR and LOCAL_DB_CONNECT_FAILURE both texts are identical,
     * while INVALID_AUTH_KEY, USER_IS_UPDATED and USER_NOT_FOUND pair with different wording.
     */
    public static final String INVALID_AUTH_KEY = "Invalid Auth key";
    public static final String INVALID_USER_ROLE = "Invalid User Role";
    public static final String INVALID_GROUP = "Invalid Group";
    public static final String USER_NOT_FOUND_MSG = "Please Register to the Practice.";
    public static final String BLANK_PARAMETER_ERROR = "Blank Parameter Error";
    public static final String LOCAL_DB_CONNECT_FAILURE = "Local DB Connect Failure";
    public static final String USER_IS_UPDATED_MSG = "You have been logged out as some settings have been changed. Please login again.";

    public static final String INVALID_AUTH_KEY_MSG = "You are logged in on another device.";
    public static final String INVALID_USER_ROLE_MSG = "Invalid User Role";
    public static final String INVALID_GROUP_MSG = "Invalid Group";
    public static final String NO_RECORD_FOUND_MSG = "No Record Found";
    public static final String BLANK_PARAMETER_ERROR_MSG = "Blank Parameter Error";
    public static final String LOCAL_DB_CONNECT_FAILURE_MSG = "Local DB Connect Failure";
    public static final String USER_LOCKOUT_MSG = "You have been logged out as your account has been deactivated.";
    public static final String USER_IS_DELETED_MSG = "Your account has been deactivated.";

    public static final String APP_LOG_FILE_NAME = "carelink.log";
    public static final String APP_LOG_FOLDER_NAME = "CARELINK_LOG";
    // Voicemail
    public static final String VOICEMAIL_DATETIME_FORMAT = "yyyy.MM.dd kk:mm";
    /**
     * MM is the month and mm the minute; swapping their case would print minutes where months
     * belong.
     */
    public static final String VOICEMAIL_DATE_FORMAT = "MM/dd/yyyy";
    public static final String VOICEMAIL_TIME_FORMAT = "kk:mm";
    /**
     * Placeholders in java.text.MessageFormat style; filling {0}, {1} and {2} with A, B and C
     * gives A-B-C. Given numbers rather than strings, MessageFormat would group digits by locale,
     * turning 4567 into 4,567.
     */
    public static final String VOICEMAIL_PHONE_NUMBER_FORMAT = "{0}-{1}-{2}";

    /**
     * Uppercase values; String.equals is case-sensitive, so tag or core would not match these.
     */
    public static final String TAG_SPECIAL_OREDERING_TAG = "TAG";
    public static final String TAG_SPECIAL_OREDERING_CORE = "CORE";
    /**
     * Lowercase words; an equals comparison will not match Success or SUCCESS.
     */
    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
}
