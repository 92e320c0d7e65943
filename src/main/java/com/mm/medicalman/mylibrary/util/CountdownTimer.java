/*
 * Counts down once per second on a TextView, disabling it while running and restoring its text
 * when done. start resets the counter and posts tick, tick redraws and reposts itself every 1000
 * ms, and finish removes pending ticks and re-enables the view.
 */
package com.mm.medicalman.mylibrary.util;

import android.os.Handler;
import android.widget.TextView;

public class CountdownTimer {

    private TextView textView;

    private String originalText;

    private int duration = 60;
    private int remainingSeconds;

    private String format;
    private String finishedText;

    /**
     * Created with no looper argument, so ticks run on the thread that built the timer, which must
     * have a looper.
     */
    private Handler handler = new Handler();

    public CountdownTimer(TextView textView) {
        this.textView = textView;
        this.originalText = textView.getText().toString();
    }

    private Runnable tick = new Runnable() {

        @Override
        public void run() {
            // With the default of 60 the view shows 60 down to 1, and the 61st run, about a minute
            // after start, calls finish.
            if (remainingSeconds <= 0) {
                finish();
                return;
            }

            if (format == null) {
                textView.setText(remainingSeconds + "");
            } else {
                // The format gets the seconds as its only argument, so "%ds" shows "60s".
                textView.setText(String.format(format, remainingSeconds));
            }

            remainingSeconds--;
            handler.postDelayed(tick, 1000);
        }
    };

    public void setFormat(String format) {
        this.format = format;
    }

    public void start() {
        remainingSeconds = duration;
        handler.post(tick);
        textView.setEnabled(false);
    }

    public void finish() {
        handler.removeCallbacks(tick);
        textView.setEnabled(true);
        if (finishedText != null) {
            textView.setText(finishedText);
        } else if (originalText != null) {
            textView.setText(originalText);
        }
    }
}
