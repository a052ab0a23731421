// Stands in for the Tencent ad SDK's GlobalSetting: 0 allows personalised ads, 1 turns them off.
// The stand-in shows no ads, so the choice changes nothing.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    public static void setPersonalizedState(int state) {
    }
}
