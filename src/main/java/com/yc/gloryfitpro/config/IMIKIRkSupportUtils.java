package com.yc.gloryfitpro.config;

import com.yc.gloryfitpro.dao.SPDao;

/**
 * What the connected watch supports: the function names it reported when it connected, saved in SPDao.
 */
public class IMIKIRkSupportUtils {
    public static final String BODY_FAT_FUN = "BodyFatFun";
    public static final String BP_FUN = "BpFun";
    public static final String CHAT_GPT = "ChatGpt";
    public static final String CS_BP = "CsBp";
    public static final String CYWEE = "Cywee";
    public static final String ECG_FUN = "EcgFun";
    public static final String EL_BP = "ElBp";
    public static final String FATIGUE_FUN = "FatigueFun";
    public static final String HEART_RATE_FUN = "HeartRateFun";
    public static final String JX_BP = "JxBp";
    public static final String MOOD_FUN = "MoodFun";
    public static final String OXYGEN_FUN = "OxygenFun";
    public static final String PHYSIOLOGICAL_FUN = "PhysiologicalFun";
    public static final String PRESSURE_FUN = "PressureFun";
    public static final String SLEEP_FUN = "SleepFun";
    public static final String TEMPERATURE_FUN = "TemperatureFun";

    private static boolean isSup(String function) {
        return SPDao.getInstance().getDeviceFunctions().contains(function);
    }

    public static boolean isSupBodyFatFun() {
        return isSup(BODY_FAT_FUN);
    }

    public static boolean isSupBpFun() {
        return isSup(BP_FUN);
    }

    public static boolean isSupChatGpt() {
        return isSup(CHAT_GPT);
    }

    public static boolean isSupCsBp() {
        return isSup(CS_BP);
    }

    public static boolean isSupCywee() {
        return isSup(CYWEE);
    }

    public static boolean isSupEcgFun() {
        return isSup(ECG_FUN);
    }

    public static boolean isSupElBp() {
        return isSup(EL_BP);
    }

    public static boolean isSupFatigueFun() {
        return isSup(FATIGUE_FUN);
    }

    public static boolean isSupHeartRateFun() {
        return isSup(HEART_RATE_FUN);
    }

    public static boolean isSupJxBp() {
        return isSup(JX_BP);
    }

    public static boolean isSupMoodFun() {
        return isSup(MOOD_FUN);
    }

    public static boolean isSupOxygenFun() {
        return isSup(OXYGEN_FUN);
    }

    public static boolean isSupPhysiologicalFun() {
        return isSup(PHYSIOLOGICAL_FUN);
    }

    public static boolean isSupPressureFun() {
        return isSup(PRESSURE_FUN);
    }

    public static boolean isSupSleepFun() {
        return isSup(SLEEP_FUN);
    }

    public static boolean isSupTemperatureFun() {
        return isSup(TEMPERATURE_FUN);
    }
}
