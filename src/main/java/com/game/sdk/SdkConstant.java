package com.game.sdk;

import com.game.sdk.domain.DeviceBean;

/**
 * Settings of the app's own SDK layer: server address, app and client ids, and the public half
 * of the key that signs the server's replies.
 */
public class SdkConstant {
    /**
     * Server address, read from the system property "gameapp.base_url". No trailing slash:
     * AppApi.getUrl appends BASE_SUFFIX_URL, and image paths are appended to it as they come.
     */
    public static final String BASE_URL = System.getProperty("gameapp.base_url", "https://api.example");
    public static final String BASE_SUFFIX_URL = "/api/v7/";

    /**
     * X.509 (SubjectPublicKeyInfo) RSA public key, Base64. It encrypts the per-request auth key
     * and verifies the signature of every decoded reply.
     */
    public static final String RSA_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAm8+r877r937FSjIOMUKr" +
            "Azadm49mZNjoRHPl+5Gx2F+glGiDYfykxHR8flU/Xml6Ir0faIxKtV96Tol5oyQX" +
            "+4dhGAgdpywjomU4HMmqty6QUOv/D35o/5yRvGlZNyAc2R5GK7Vl7eEgNKN9ef4p" +
            "0/vJPY3fkCh+Q6ioKN/cOrbSr+pBrbehycgbVLvx7Rt7HNA8n0PytAY/J6WnRdzQ" +
            "f6ijJAVqOqH7x4q9s9WfFG8GlOa1kgZOgvfEYV6iwZYn7jWB3mlAbKYiW96mmBXl" +
            "L2lE+C60UwwLPZk0tywQmrdxLulwfk3uXIcL+8b/gpjvBqEL7zLipizintrj+jWF" +
            "SQIDAQAB";

    public static final String HS_APPID = "1000";
    public static final String HS_CLIENTID = "7";
    public static final String HS_CLIENTKEY = "5f2a9c7e41d84b6c";
    public static final String HS_AGENT = "default";
    public static final String FROM = "3";

    /**
     * Ad slot numbers sent as "resNum".
     */
    public static final String PARAM03 = "A003";
    public static final String PARAM04 = "A004";
    public static final String PARAM05 = "A005";

    /**
     * Device registered with the server; null until set.
     */
    public static DeviceBean deviceBean;
}
