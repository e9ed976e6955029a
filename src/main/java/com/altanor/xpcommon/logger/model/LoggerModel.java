package com.altanor.xpcommon.logger.model;

import android.content.Context;

import com.google.gson.Gson;
import com.altanor.xpcommon.logger.ILoggerModel;
import com.altanor.xpcommon.util.XpCommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Top-level model turned into JSON by Gson through getJson: device identification plus lists of
 * event and error entries. The three-argument constructor fills in the device fields and seeds the
 * error list with one entry; the no-argument constructor leaves everything null or 0.
 */
public class LoggerModel implements ILoggerModel {

    private long DeviceImei;
    private String DeviceType;

    private List<EventLogging> EventLogging;
    private List<ErrorLogging> ErrorLogging;

    public LoggerModel() {
    }

    public LoggerModel(Context context, String username, String stacktrace) {

        // The IMEI field itself is set to 0; the value from XpCommonUtil goes into the device type
        // string, as android- followed by that value.
        DeviceImei = 0;
        DeviceType = "android-" + XpCommonUtil.getDeviceImei(context);

        EventLogging = new ArrayList<com.altanor.xpcommon.logger.model.EventLogging>();
        ErrorLogging = new ArrayList<com.altanor.xpcommon.logger.model.ErrorLogging>();
        // For username user1 the single entry gets activity name activityname-user1, the given
        // stack trace, a fresh Methodparameters, the current Date, and id and userid 0; the event
        // list stays empty and serializes as [].
        ErrorLogging errorLogging = new ErrorLogging("activityname-" + username, stacktrace, "Test", "Test Package", "Test Methodname", new Methodparameters(), new Date(), 0, 0);
        ErrorLogging.add(errorLogging);
    }

    public long getDeviceImei() {
        return DeviceImei;
    }

    public void setDeviceImei(long deviceImei) {
        this.DeviceImei = deviceImei;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        this.DeviceType = deviceType;
    }

    public List<com.altanor.xpcommon.logger.model.EventLogging> getEventLogging() {
        return EventLogging;
    }

    public void setEventLogging(List<com.altanor.xpcommon.logger.model.EventLogging> eventLogging) {
        this.EventLogging = eventLogging;
    }

    public List<com.altanor.xpcommon.logger.model.ErrorLogging> getErrorLogging() {
        return ErrorLogging;
    }

    public void setErrorLogging(List<com.altanor.xpcommon.logger.model.ErrorLogging> errorLogging) {
        this.ErrorLogging = errorLogging;
    }

    @Override
    public String getJson() {
        // A new Gson per call; with its default settings null fields are omitted, so a model built
        // with the no-argument constructor yields only DeviceImei.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public void fromJson() {

    }

}
