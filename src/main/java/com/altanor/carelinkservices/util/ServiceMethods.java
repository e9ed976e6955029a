/*
 * Remote method names passed as the methodName of a service call.
 */
package com.altanor.carelinkservices.util;

public class ServiceMethods {

	public static final String VALIDATE_REGISTERING_USER = "xpValidateRegisteringUser";
	public static final String VALIDATE_OTP = "xpValidateOTP";
	public static final String MANAGE_EMPLOYEE = "manageEmployee";
}
