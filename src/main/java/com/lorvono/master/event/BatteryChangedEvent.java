/*
 * Wraps one BatteryChangedBean so battery information travels as a single event, with the bean
 * kept as given in a public field.
 */
package com.lorvono.master.event;

import com.lorvono.base.activity.EmptyHolder;
import com.lorvono.master.bean.BatteryChangedBean;

/**
 * 电池信息
 */
public class BatteryChangedEvent extends EmptyHolder {
    public BatteryChangedBean batteryInfo;

    public BatteryChangedEvent(BatteryChangedBean batteryInfo) {
        this.batteryInfo = batteryInfo;
    }
}
