/*
 * Process-wide static flags recording whether two popups were already shown.
 */
package com.altanor.carelink.util;

public class GlobalVariables {
	
	public static boolean EPrescribtionPopUpShown = false;
	public static boolean SessionSwitchPopUpShown = false;
}
