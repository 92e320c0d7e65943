package com.mm.medicalman.examsdk.pager;

/**
 * Told once a second while the exam runs: the time left as text (HH:mm:ss) and in seconds.
 */
public interface TimerListener {
    void onTick(String time, long seconds);
}
