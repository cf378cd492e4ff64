/*
 * Stand-in for the watch SDK's bean (com.yc.utesdk, the maker's own SDK, never fetched): which of mood, pressure and fatigue the watch's sensor measures.
 */
package com.yc.utesdk.bean;

public class MoodSensorInterfaceInfo {
    private boolean mood;
    private boolean pressure;
    private boolean fatigue;

    public MoodSensorInterfaceInfo(boolean mood, boolean pressure, boolean fatigue) {
        this.mood = mood;
        this.pressure = pressure;
        this.fatigue = fatigue;
    }
}
