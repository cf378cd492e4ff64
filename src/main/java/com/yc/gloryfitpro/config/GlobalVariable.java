package com.yc.gloryfitpro.config;

/**
 * 全局变量
 */
public class GlobalVariable {
    /** 设备连接状态：0 未连接，1 正在连接，2 已连接 */
    public static int CONNECTION_STATUS = 0;
}
