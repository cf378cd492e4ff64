/*
 * Holds one day's Cywee sleep as read from the earlier store. The outer object is built from a
 * calendar string and an already parsed section list. The two nested beans have no constructors or
 * setters, so Gson fills their fields by name when UTESQLOperate parses the sections column. After
 * that, values are only read through getters.
 */
package com.yc.pedometer.sdk.bean;

import java.util.List;

/**
 * One day's Cywee sleep in the earlier store: its sections, each with its start, total length
 * (minutes) and segments. Sections and segments are kept there as JSON with these field names.
 */
public class KosSleepInfo {
    private final String calendar;
    private final List<CyweeSleepSectionInfosBean> cyweeSleepSectionInfos;

    public KosSleepInfo(String calendar, List<CyweeSleepSectionInfosBean> cyweeSleepSectionInfos) {
        this.calendar = calendar;
        this.cyweeSleepSectionInfos = cyweeSleepSectionInfos;
    }

    public String getCalendar() {
        return calendar;
    }

    public List<CyweeSleepSectionInfosBean> getCyweeSleepSectionInfos() {
        return cyweeSleepSectionInfos;
    }

    public static class CyweeSleepSectionInfosBean {
        /**
         * This is the section start that convertCyweeToSave receives as the section time for every
         * segment row it builds.
         */
        private int startTime;
        private int sleepTotalTime;
        private List<SleepInfoListBean> sleepInfoList;

        public int getStartTime() {
            return startTime;
        }

        public int getSleepTotalTime() {
            return sleepTotalTime;
        }

        public List<SleepInfoListBean> getSleepInfoList() {
            return sleepInfoList;
        }

        /**
         * One segment of a section; convertCyweeToSave copies its start, end, duration and
         * sleepType into a row to save.
         */
        public static class SleepInfoListBean {
            private int startTime;
            private int endTime;
            private int duration;
            private int sleepType;

            public int getStartTime() {
                return startTime;
            }

            public int getEndTime() {
                return endTime;
            }

            public int getDuration() {
                return duration;
            }

            public int getSleepType() {
                return sleepType;
            }
        }
    }
}
