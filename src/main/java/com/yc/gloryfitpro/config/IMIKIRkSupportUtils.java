/*
 * Tells whether the watch supports a feature by looking up its name in the function set saved in
 * SPDao; each public check passes one fixed name to the same private lookup.
 */
package com.yc.gloryfitpro.config;

import com.yc.gloryfitpro.dao.SPDao;

/**
 * What the connected watch supports: the function names it reported when it connected, saved in SPDao.
 */
public class IMIKIRkSupportUtils {
    /**
     * Exact, case-sensitive membership test on the saved set; with nothing saved SPDao returns an
     * empty set, so every check is false, and each call rereads the preferences, so a newly saved
     * set applies at once.
     */
    private static boolean isSup(String function) {
        return SPDao.getInstance().getDeviceFunctions().contains(function);
    }

    /**
     * The names here must match the saved strings character for character; a changed string makes
     * its check return false.
     */
    public static boolean isSupBodyFatFun() {
        return isSup("BodyFatFun");
    }

    public static boolean isSupBpFun() {
        return isSup("BpFun");
    }

    public static boolean isSupChatGpt() {
        return isSup("ChatGpt");
    }

    public static boolean isSupCsBp() {
        return isSup("CsBp");
    }

    public static boolean isSupCywee() {
        return isSup("Cywee");
    }

    public static boolean isSupEcgFun() {
        return isSup("EcgFun");
    }

    public static boolean isSupElBp() {
        return isSup("ElBp");
    }

    public static boolean isSupFatigueFun() {
        return isSup("FatigueFun");
    }

    public static boolean isSupHeartRateFun() {
        return isSup("HeartRateFun");
    }

    public static boolean isSupJxBp() {
        return isSup("JxBp");
    }

    public static boolean isSupMoodFun() {
        return isSup("MoodFun");
    }

    public static boolean isSupOxygenFun() {
        return isSup("OxygenFun");
    }

    public static boolean isSupPhysiologicalFun() {
        return isSup("PhysiologicalFun");
    }

    public static boolean isSupPressureFun() {
        return isSup("PressureFun");
    }

    public static boolean isSupSleepFun() {
        return isSup("SleepFun");
    }

    public static boolean isSupTemperatureFun() {
        return isSup("TemperatureFun");
    }
}
