package com.yc.gloryfitpro.utils;

/**
 * 生理周期
 */
public class MenstrualUtil {
    /** 刚设置了经期开始日，首页回来时刷新卡片 */
    public static boolean firstStartMenstrual = false;
}
