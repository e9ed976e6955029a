/*
 * Single-method callback interface; implementers supply the action run by onLoad.
 */
package com.altanor.xpcommon.listeners;

public interface OnLoadListener {
    void onLoad();
}
