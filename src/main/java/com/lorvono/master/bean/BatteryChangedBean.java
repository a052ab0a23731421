package com.lorvono.master.bean;

import com.lorvono.base.activity.SerializableMarker;

/**
 * Public-field battery snapshot; the three *Name strings sit beside the numeric status, health and
 * plugged codes.
 */
public class BatteryChangedBean extends SerializableMarker {
    public boolean isBatteryLow;
    public int level;
    public int scale;
    public int status;
    public int health;
    public int plugged;
    public int voltage;
    public int temperature;
    public String technology;
    public String statusName;
    public String healthName;
    public String pluggedName;

}
