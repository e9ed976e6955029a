/*
 * Callback pair for a drop-down list opening and closing.
 */
package com.altanor.xpcommon.components;

public interface OnSpinnerEventsListener {

	void onSpinnerOpened() ;
	
	void onSpinnerClosed() ;
	
}
