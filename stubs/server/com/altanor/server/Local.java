/*
 * Part of the stand-in for CareLink's back end: the one instance a run on this machine uses, and the
 * settings that point the app at it.
 */
package com.altanor.server;

import java.nio.file.Files;

public final class Local {

    private static BackEnd backEnd;

    public static synchronized BackEnd backEnd() {
        if (backEnd == null) {
            try {
                backEnd = BackEnd.start(0, 0, Files.createTempDirectory("carelink-backend").toFile());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("carelink.server", backEnd.baseUrl());
            System.setProperty("carelink.mqtt.host", "127.0.0.1");
            System.setProperty("carelink.mqtt.port", ":" + backEnd.mqttPort());
            System.setProperty("carelink.chat.host", "127.0.0.1");
            System.setProperty("carelink.rsa.key", backEnd.publicKeyBase64());
        }
        return backEnd;
    }
}
