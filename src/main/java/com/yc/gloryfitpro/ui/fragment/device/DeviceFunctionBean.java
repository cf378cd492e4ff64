/*
 * One row of the device-function list. The public type field is also the MultiItemEntity item
 * type, and value and bgType are plain holders set after construction with no logic of their own.
 */
package com.yc.gloryfitpro.ui.fragment.device;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 设备功能列表的一行：type 选布局（0 标题，1、2 功能），function 为 DeviceFunction 中的 id
 */
public class DeviceFunctionBean implements MultiItemEntity {
    public int type;
    public int function;
    private String value;
    private int bgType;

    public DeviceFunctionBean(int type, int function) {
        this.type = type;
        this.function = function;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getBgType() {
        return bgType;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }
}
