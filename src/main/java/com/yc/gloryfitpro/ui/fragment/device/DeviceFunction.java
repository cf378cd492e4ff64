/*
 * Integer codes for the functions on the device page. In DeviceFunctionUtils the numeric value
 * sets the display order. It also sets the group: codes below worldClock come first, codes up to
 * unbind go under the other header, and codes above SEPARATE_LINE are stripped.
 */
package com.yc.gloryfitpro.ui.fragment.device;

public interface DeviceFunction {
    int health = 1;
    int contacts = 2;
    int sms = 3;
    int appRemind = 4;
    int callRemind = 5;
    int clock = 6;
    int sit = 7;
    int event = 8;
    int screen = 9;
    int disturb = 10;
    int smsReply = 11;
    @Deprecated
    int camera = 12;
    int card = 13;
    int payment = 14;
    int oneMeasurement = 15;
    int findDevice = 16;
    int worldClock = 17;
    int aiWatch = 18;// AI 手表
    int aiAgent = 19;// AI 智能体
    int offLineVoice = 20;// 离线语音本地化
    int aiTranslation = 21;// AI 实时翻译


    int sos = 29;
    int blePhone = 30;

    int settingDevice = 32;
    int reset = 31;
    int unbind = 33;

    int firmwareUpgrade = 28;

    int SEPARATE_LINE = 100;
    int other = 101;
}
