/*
 * Endpoint settings read once at class load, each host part overridable through a JVM system
 * property with a built-in default.
 */
package com.altanor.carelinkservices.util;

public class ServiceConstants {
	public static final String MQTT_SERVER_URL = System.getProperty("carelink.mqtt.host", "203.0.113.10"); 
	public static final String MQTT_SERVER_PROTOCOL = "tcp://"; 
	/**
	 * The port value carries its own leading colon so it can follow the host directly; an override
	 * must include the colon too, e.g. ":8883".
	 */
	public static final String MQTT_SERVER_PORT = System.getProperty("carelink.mqtt.port", ":1883");  
	public static final String MQTT_SERVER_TOPIC = "and/careLINK/";
	
	/**
	 * The URLs below are built from this value during static initialisation, so a carelink.server
	 * property set after the class loads does not change them.
	 */
	public static final String SERVER_BASE_URL = System.getProperty("carelink.server", "https://app.provider.example");
	public static final String SERVICE_URL = SERVER_BASE_URL + "/index.php/xome/webservice";
	public static final String SERVICE_NAMESPACE = SERVER_BASE_URL + "/soap/Webservice";
	public static final String UPLOAD_SERVICE_URL = SERVER_BASE_URL +"/index.php/xome/upload_image/upload";
	public static final String UPLOAD_IMAGE_SERVICE_URL = SERVER_BASE_URL +"/index.php/xome/upload_image/upload_photo_share";
	
	/**
	 * Fixed, not derived from SERVER_BASE_URL, so overriding carelink.server leaves it unchanged.
	 */
	public static final String TERMS_AND_COMDITIONS_URL = "https://provider.example/termsConditions.php"; 

	/**
	 * PEM text of an X.509 certificate; each base64 line keeps its trailing newline so the string
	 * keeps the PEM line layout.
	 */
	public static final String SERVER_CERT = "-----BEGIN CERTIFICATE-----\n" +
			"MIIC3jCCAcagAwIBAgIIHJUAjCwb+18wDQYJKoZIhvcNAQEFBQAwGDEWMBQGA1UE\n" +
			"AwwNMTA0LjQ1LjIzMi4zNTAeFw0xNTAyMTAwNTE2MzVaFw0yMDAxMTUwNTE2MzVa\n" +
			"MBgxFjAUBgNVBAMMDTEwNC40NS4yMzIuMzUwggEiMA0GCSqGSIb3DQEBAQUAA4IB\n" +
			"DwAwggEKAoIBAQCgsRwolAqPmOqmJm6qEAPPWhgD9ZPbhN2sZ2OtdxtsjLqICn2N\n" +
			"ZsQ1ium2/gae1c1zL9A3QiZnVJc2KHvTHlQfKrLCxVKONY90/BAKaacEQ90eklly\n" +
			"as5cPrCPpxcZhJGCk2DFj4J02xY/uil8tyZP/z9rKCYoMLRgW5cLczafuD8xSle5\n" +
			"BUkI5ASNiSKdkQOvMuV8mcC7cukrilES2X3Qdz11Xrs2b/uLM+yOypR7DzPfv3DT\n" +
			"b4nUOMxyd9nKaP0sszRNefh/DgHXi14bxFQAuquOsLrwMfRZLAIkMK6TABwEaJ8u\n" +
			"JmZFIfmnVxDSHaFcoWniChW5mB7ipBs8YGDlAgMBAAGjLDAqMCgGA1UdEQQhMB+g\n" +
			"HQYIKwYBBQUHCAWgEQwPKi4xMDQuNDUuMjMyLjM1MA0GCSqGSIb3DQEBBQUAA4IB\n" +
			"AQAc+EoGDoIJoC54tqEmWpydJwRt9JrB4BLVM7gaS30V4Xi6Cd8L+zILopCc4sf2\n" +
			"rxOO4oDanyC3QzcCt265z6LY3QUN/fzUXv+1+u1CvULOb2uINvNy8VNLIGoJnAOP\n" +
			"qbR8ExUUbfHYBfmbqQ7d//3/lreYfwxUNEa56omYNaL5o5eVxQWYmRnX+1gP/tR4\n" +
			"BqygFU9qelb2/TUpY2OiswfEjTj/bS9tLjWUBIO/a9fN0UZjFpBAgeh3NUgR8sPB\n" +
			"dQQrMO4Tf9NsikA3Txv7kOBrzOA9A3bc2DvjWcIXJiXbJoVkkZf/dpHLYoT9ZvMa\n" +
			"hJnoYFdIZDnhW08GcFejCjv6\n" +
			"-----END CERTIFICATE-----";
	
}
