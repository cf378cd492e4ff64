/*
 * Immutable holder for three ints fixed at construction and returned unchanged by its getters;
 * nothing here checks or relates the values.
 */
package com.yc.pedometer.sdk.bean;

/**
 * 设备返回的一段睡眠：mode、leftTime、minTime
 */
public class SleepTimeStatusInfo {
    private final int mode;
    private final int leftTime;
    private final int minTime;

    public SleepTimeStatusInfo(int mode, int leftTime, int minTime) {
        this.mode = mode;
        this.leftTime = leftTime;
        this.minTime = minTime;
    }

    public int getMode() {
        return mode;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public int getMinTime() {
        return minTime;
    }
}
