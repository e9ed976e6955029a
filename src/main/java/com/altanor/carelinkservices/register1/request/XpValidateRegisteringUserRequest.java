/*
 * Builds and sends the request for the service's xpValidateRegisteringUser operation. getParams
 * turns the form fields into named parameters and normalises some of them: it reformats the birth
 * date, strips dashes from the home and cell numbers, lowercases gender, derives an age in years
 * and turns the two flags into 1 or 0. call builds the SoapService with the caller's handler, gets
 * the list from getParams and sends it with callAsync only when the list is not null.
 */
package com.altanor.carelinkservices.register1.request;

import com.altanor.carelinkservices.util.ServiceConstants;
import com.altanor.xpcommon.webservices.IService;
import com.altanor.xpcommon.webservices.IServiceEvents;
import com.altanor.xpcommon.webservices.ServiceRequestParameter;
import com.altanor.xpcommon.webservices.SoapService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class XpValidateRegisteringUserRequest {

    public static final String METHOD_NAME = "xpValidateRegisteringUser";

    private static List<ServiceRequestParameter> getParams(String email,
            String deviceId, String deviceToken, String DOB, String homeNo, String prefix, String fName, String mName,
            String lName, String suffix, String streetAddr, String addr2, String city, String state, String zipCode,
            String sex, String allergies, String cellNo, String workNo, String extNo, boolean isAgreeTerms,
            boolean isGuardian) {

        List<ServiceRequestParameter> params = new ArrayList<ServiceRequestParameter>();
        params.add(new ServiceRequestParameter("xpUserEmail", email));
        params.add(new ServiceRequestParameter("xpDeviceId", deviceId));
        params.add(new ServiceRequestParameter("xpDeviceToken", deviceToken));

        // If DOB cannot be parsed as MM.dd.yyyy, no parameters are built and the call is not made.
        Date parsedDOB;
        try {
            // SimpleDateFormat is lenient by default, so 03.07.1985 gives 7 March 1985, while a
            // month of 13, as in 13.01.2000, rolls into January 2001 instead of failing.
            parsedDOB = new SimpleDateFormat("MM.dd.yyyy").parse(DOB);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        // The date is re-emitted in year-month-day form, so 03.07.1985 is sent as 1985-03-07.
        params.add(new ServiceRequestParameter("xpDateOfBirth", new SimpleDateFormat("yyyy-MM-dd").format(parsedDOB)));
        // homeNo, sex and cellNo are dereferenced directly, so a null in any of them throws
        // NullPointerException out of call, because getParams runs outside the try block.
        params.add(new ServiceRequestParameter("xpUserContactNumber", homeNo.replace("-", "")));
        params.add(new ServiceRequestParameter("xpPrefix", prefix));
        params.add(new ServiceRequestParameter("xpFirstName", fName));
        params.add(new ServiceRequestParameter("xpMiddleName", mName));
        params.add(new ServiceRequestParameter("xpLastName", lName));
        params.add(new ServiceRequestParameter("xpSuffix", suffix));
        params.add(new ServiceRequestParameter("xpStreetName1", streetAddr));
        params.add(new ServiceRequestParameter("xpStreetName2", addr2));
        params.add(new ServiceRequestParameter("xpCity", city));
        params.add(new ServiceRequestParameter("xpState", state));
        params.add(new ServiceRequestParameter("xpZipCode", zipCode));
        // toLowerCase uses the default locale, so Male becomes male.
        params.add(new ServiceRequestParameter("xpGender", sex.toLowerCase()));

        // Age is the difference in calendar years only, so someone born 12.31.1990 counts as 34
        // anywhere in 2024 even before their birthday.
        Calendar c = Calendar.getInstance();
        Calendar cDob = Calendar.getInstance();
        cDob.setTime(parsedDOB);
        int age = c.get(Calendar.YEAR) - cDob.get(Calendar.YEAR);
        params.add(new ServiceRequestParameter("xpUserAge", age));

        params.add(new ServiceRequestParameter("xpAllergy", allergies));
        params.add(
                new ServiceRequestParameter("xpCellPhoneNumber", cellNo.replace("-", "")));
        // Work number and extension are joined with x and keep any dashes, so 555-0100 and 12 give
        // 555-0100x12; a null part appears as the text null.
        params.add(new ServiceRequestParameter("xpWorkNumber", workNo + "x" + extNo));

        // Both flags go out as integers, 1 for true and 0 for false.
        params.add(new ServiceRequestParameter("xpTermsCondition", isAgreeTerms ? 1 : 0));
        params.add(new ServiceRequestParameter("xpParentGuardian", isGuardian ? 1 : 0));

        return params;

    }

    public static void call(IServiceEvents handler, String email, String deviceId, String deviceToken, String DOB,
            String homeNo, String prefix, String fName, String mName, String lName, String suffix, String streetAddr,
            String addr2, String city, String state, String zipCode, String sex, String allergies, String cellNo,
            String workNo, String extNo, boolean isAgreeTerms, boolean isGuardian) {

        IService webservice = new SoapService(
                ServiceConstants.SERVICE_URL, ServiceConstants.SERVICE_NAMESPACE, handler);
        List<ServiceRequestParameter> params = getParams(email, deviceId, deviceToken, DOB,
                homeNo, prefix, fName, mName, lName, suffix, streetAddr, addr2, city, state,
                zipCode, sex, allergies, cellNo, workNo, extNo, isAgreeTerms, isGuardian);
        // Returning here leaves the handler untouched, so the caller hears nothing when the birth
        // date is rejected.
        if (params == null) {
            return;
        }

        try {
            webservice.callAsync(METHOD_NAME, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
