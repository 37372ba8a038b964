/*
 * Static defaults for server endpoints, language and country lists, company and department ids,
 * and payment settings. All fields are public and mutable, and the key fields are null here.
 */
package ru.aldera.hivetaxidriverapp;

public class AppConfig {

    public static String[] wsServers = {"127.0.0.1:8443"};
    public static String[] centralUrls = {"http://127.0.0.1:8080"};
    public static String httpUrl = "https://127.0.0.1:8443";
    public static String[] languages = {"ru"};
    public static String[] countries = {"ru"};
    public static String[] countryCodes = {"ru"};
    public static Long depId = 1L;
    public static Long COMPANY_ID = 1L;
    /**
     * Declared as Object, so readers must check its type before treating it as a Boolean.
     */
    public static Object cardPayment = Boolean.TRUE;
    public static String terminalKey = null;
    public static String password = null;
    public static String publicKey = null;
}
