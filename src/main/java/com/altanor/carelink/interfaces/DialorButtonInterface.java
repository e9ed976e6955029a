/*
 * Single-method callback contract; implementers decide what manageDialogButton does when called.
 */
package com.altanor.carelink.interfaces;

public interface DialorButtonInterface {

    void manageDialogButton();
}
