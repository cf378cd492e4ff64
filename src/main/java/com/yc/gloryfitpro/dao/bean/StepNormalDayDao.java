package com.yc.gloryfitpro.dao.bean;

/**
 * Steps of one period of a day: offset is its duration in minutes, endTime its last minute;
 * distance in metres, calories in kcal; type is the record kind (migrated rows are 1).
 */
public class StepNormalDayDao extends BaseDataDao {
    private int offset;
    private int endTime;
    private int step;
    private float calories;
    private int distance;
    private int type;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
