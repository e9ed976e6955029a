/*
 * Supplies the RSA public key string, resolved once when the class loads: the value comes from the
 * carelink.rsa.key system property, or the embedded value is used when that property is unset.
 */
package com.altanor.carelink.security;

public class SecurityConstants {

    public static final String RSA_PUBLIC_KEY = System.getProperty("carelink.rsa.key", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAq6ThkNSxA+lPEDzr7KAVa0Mcrki9TjXD6iT8cH4nI" +
        "L5IVcUd1nxHLArImXgTmMpSsi+DUcG5VvMmdQDHBZWdVIbskit5Hs0P2HiWn1TQrRY3MVjs+0xP0QI1GovP1mNom" +
        "Y//B8AogvGYtrCftjVrLs4XtJFIQg9YtbOSUgr4nx/jv2Nb5PdP3/+ldAp+/qzzdfUlUhiiWUsCmT+xvUgPvGxSEY" +
        "xVcnfddLSgdYypMrAhL5MWuZWAmJYJ462ICMXaKEp/RFhcpnQynaOlrZZ4wBw025gbuWuYTk4JC83SnCF/HwrRPh+" +
        "rl6inMgFIWR18egn4nbKyzDK3CU2wn6SYJQIDAQAB");
}
