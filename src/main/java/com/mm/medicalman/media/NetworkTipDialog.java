package com.mm.medicalman.media;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mm.medicalman.R;

/**
 * Asks before a video plays over a mobile network: "continue" runs the listener set with
 * {@link #setListener}, "stop" the one set with {@link #setStopListener}. Either button closes the
 * dialog first.
 */
public class NetworkTipDialog extends Dialog {

    private View.OnClickListener listener;
    private View.OnClickListener stopListener;

    public NetworkTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_network_tip);
        findViewById(R.id.tvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        findViewById(R.id.tvStop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (stopListener != null) {
                    stopListener.onClick(v);
                }
            }
        });
    }

    /**
     * Run when the user chooses to go on playing.
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Run when the user chooses to stop playing.
     */
    public void setStopListener(View.OnClickListener listener) {
        this.stopListener = listener;
    }
}
