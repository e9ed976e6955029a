/*
 * Callback contract with one no-argument refreshPage method for implementers to define.
 */
package com.altanor.carelink.interfaces;

public interface RefreshMultiCallHomePage {
    public void refreshPage();
}
