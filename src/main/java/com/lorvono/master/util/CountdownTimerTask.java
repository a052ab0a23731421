/*
 * A CountDownTimer that posts a PathSizeEvent to the default EventBus on each tick, carrying its
 * tag and the remaining whole seconds, then a final event with 0 when it ends.
 */
package com.lorvono.master.util;

import android.os.CountDownTimer;

import com.lorvono.base.log.Logger;
import com.lorvono.master.event.PathSizeEvent;

import org.greenrobot.eventbus.EventBus;

public class CountdownTimerTask extends CountDownTimer {

    /**
     * Starts true, so a task that has never ticked reads as finished; onTick sets it false and
     * onFinish sets it back.
     */
    boolean finished = true;
    String timerTag;

    public CountdownTimerTask(long millisInFuture, long countDownInterval, String timerTag) {
        super(millisInFuture, countDownInterval);
        this.timerTag = timerTag;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, e.g. 4500 ms left gives 4.
        long seconds = millisUntilFinished / 1000;
        Logger.debug("倒计时开始" + seconds);
        EventBus.getDefault().post(new PathSizeEvent(timerTag, seconds));
        finished = false;
    }

    @Override
    public void onFinish() {
        Logger.debug("倒计时结束");
        EventBus.getDefault().post(new PathSizeEvent(timerTag, 0L));
        finished = true;
    }
}
