package com.belletia.aawork.manage;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The countdown shared by the screens that send a verification code: after a code is sent,
 * startTimer() counts 60 seconds down, once a second, and tells every registered observer the
 * seconds left (0 when it ends). Observers are called on the timer thread.
 */
public class ValidNumTimerManager {

    public static final int VALID_SECONDS = 60;

    public interface TimerObserver {
        void timeChanged(int timeCount);
    }

    private static ValidNumTimerManager mInstance;

    private final List<TimerObserver> mObservers = new ArrayList<>();
    private Timer mTimer;
    private int mTimeCount;

    private ValidNumTimerManager() {
    }

    /**
     * synchronized so that two threads calling this for the first time cannot create two
     * instances.
     */
    public static synchronized ValidNumTimerManager getInstance() {
        if (mInstance == null) {
            mInstance = new ValidNumTimerManager();
        }
        return mInstance;
    }

    public synchronized void registObserver(TimerObserver observer) {
        // Null observers and duplicates are ignored, so each observer gets one callback per tick.
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public synchronized void cancelObserver(TimerObserver observer) {
        mObservers.remove(observer);
    }

    /**
     * Starts a new 60 s countdown; a countdown already running is replaced.
     */
    public synchronized void startTimer() {
        // Cancelling first stops the old Timer thread, so two countdowns never run at once.
        clearTimer();
        mTimeCount = VALID_SECONDS;
        // The first value, 60, is delivered on the caller's thread. All later ticks arrive on the
        // timer thread.
        notifyObservers(mTimeCount);
        mTimer = new Timer("ValidNumTimer");
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, 1000, 1000);
    }

    /**
     * Stops the countdown without telling the observers.
     */
    public synchronized void clearTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimeCount = 0;
    }

    private synchronized void tick() {
        // Drops a tick that arrives after clearTimer has already stopped the countdown.
        if (mTimer == null) {
            return;
        }
        // Counts 60, 59, and so on down to 0 at about 60 seconds. At 0 the timer is stopped and 0
        // is reported as the last value.
        mTimeCount--;
        if (mTimeCount <= 0) {
            mTimeCount = 0;
            mTimer.cancel();
            mTimer = null;
        }
        notifyObservers(mTimeCount);
    }

    private void notifyObservers(int timeCount) {
        // The list is iterated as a copy, so an observer may register or cancel during its
        // callback without a ConcurrentModificationException.
        for (TimerObserver observer : new ArrayList<>(mObservers)) {
            observer.timeChanged(timeCount);
        }
    }
}
