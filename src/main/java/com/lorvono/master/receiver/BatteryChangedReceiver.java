/*
 * Turns each battery broadcast into a BatteryChangedBean and posts it, wrapped in a
 * BatteryChangedEvent, on the default EventBus. For a full battery-status broadcast it copies
 * voltage, health, level, scale, plug source, charging status, technology and temperature from the
 * intent extras, and maps the health, plug and status codes to readable labels. For the low and
 * okay broadcasts it only sets isBatteryLow. An event is posted for every broadcast, so an action
 * matching none of the three branches still delivers a bean with default fields.
 */
package com.lorvono.master.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.lorvono.base.log.Logger;
import com.lorvono.master.bean.BatteryChangedBean;
import com.lorvono.master.event.BatteryChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 电池信息广播接收器
 * </p>
 */

public class BatteryChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A fresh bean per broadcast, so a low or okay event carries no level, voltage or health
        // from an earlier status broadcast.
        BatteryChangedBean batteryChangedBean = new BatteryChangedBean();
        String action = intent.getAction();
        // Every integer extra below reads as -1 when the broadcast lacks it, so subscribers should
        // treat -1 as not reported.
        if (action.equalsIgnoreCase("android.intent.action.BATTERY_CHANGED")) {
            //电池信息
            //当前电压
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            batteryChangedBean.voltage = voltage;

            //电池健康
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
            batteryChangedBean.health = health;
            String healthName = "";
            // A health code not listed here leaves healthName as the empty string;
            // UNSPECIFIED_FAILURE shares the unknown label but, unlike the other cases, is not
            // logged.
            switch (health) {
                case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                    Logger.debug("未知错误");
                    healthName = "未知错误";
                    break;
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    Logger.debug("很好");
                    healthName = "很好";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    Logger.debug("电池过热");
                    healthName = "电池过热";
                    break;
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    Logger.debug("电池没有电");
                    healthName = "电池没有电";
                    break;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    Logger.debug("电池电压过高");
                    healthName = "电池电压过高";
                    break;
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    healthName = "未知错误";
                    break;
                case BatteryManager.BATTERY_HEALTH_COLD:
                    Logger.debug("过冷");
                    healthName = "过冷";
                    break;
            }
            batteryChangedBean.healthName = healthName;
            //获得当前电量
            int level = intent.getIntExtra("level", -1);
            Logger.debug("当前电量：" + level);
            batteryChangedBean.level = level;
            //最大电量
            int scale = intent.getIntExtra("scale", -1);
            Logger.debug("最大电量：" + scale);
            batteryChangedBean.scale = scale;
            //电源类型 AC或者USB
            int plugged = intent.getIntExtra("plugged", -1);

            batteryChangedBean.plugged = plugged;
            String pluggedName = "";
            // Only AC and USB get a name; a wireless source, an unplugged battery (0) or a missing
            // extra (-1) leave pluggedName empty.
            switch (plugged) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    pluggedName = "AC charger";
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    pluggedName = "USB port";
                    break;
            }
            batteryChangedBean.pluggedName = pluggedName;
            //当前状态
            int status = intent.getIntExtra("status", -1);
            batteryChangedBean.status = status;

            String statusName = "";
            // Codes not listed here, such as BATTERY_STATUS_DISCHARGING or a missing extra, leave
            // statusName empty.
            switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    statusName = "正在充电";
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    statusName = "充满";
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    statusName = "没有充电";
                    break;
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                    statusName = "未知状态";
                    break;
            }
            batteryChangedBean.statusName = statusName;
            //电池的型号
            String technology = intent.getStringExtra("technology");
            batteryChangedBean.technology = technology;

            //电池的温度
            int temperature = intent.getIntExtra("temperature", -1);
            batteryChangedBean.temperature = temperature;


        } else if (action.equalsIgnoreCase("android.intent.action.BATTERY_LOW")) {
            //电量低
            batteryChangedBean.isBatteryLow = true;
        } else if (action.equalsIgnoreCase("android.intent.action.BATTERY_OKAY")) {
            //电量恢复正常
            batteryChangedBean.isBatteryLow = false;
        }
        // Posted for every broadcast, including low/okay ones that reach subscribers with only
        // isBatteryLow meaningful.
        EventBus.getDefault().post(new BatteryChangedEvent(batteryChangedBean));
    }
}
