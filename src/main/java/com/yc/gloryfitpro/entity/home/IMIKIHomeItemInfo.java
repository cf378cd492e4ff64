/*
 * id is fixed once constructed, since it has no setter, while setStatus lets a card's status be
 * changed in place.
 */
package com.yc.gloryfitpro.entity.home;

/**
 * 首页功能卡片：id 功能，status 1 显示 0 隐藏
 */
public class IMIKIHomeItemInfo {
    private int id;
    private int status;

    public IMIKIHomeItemInfo(int id, int status) {
        this.id = id;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
