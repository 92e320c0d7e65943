/*
 * Dialog that owns a camera controller for as long as it is on screen. show creates the controller
 * if needed and starts it, passing the dialog itself as the callback. dismiss cancels the
 * countdown timer, releases the controller and cancels any animation on the border view. The
 * camera callbacks only log.
 */
package com.mm.medicalman.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.animation.Animation;

import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.ui.view.camera.CameraCallback;
import com.mm.medicalman.ui.view.camera.CameraController;
import com.mm.medicalman.widget.RoundBorderView;

public class CameraDialog extends Dialog implements CameraCallback{

    private RoundBorderView borderView;
    private CameraController cameraController;
    private CountDownTimer countDownTimer;
    private Animation animation;
    private static final String logTag = CameraDialog.class.getName();

    @Override
    public void show() {
         super.show();
         // The camera starts every time the dialog is shown; dismiss releases it.
         if (cameraController == null) {
             // The dialog itself is the callback, so camera close and error events land in the
             // methods below.
             cameraController = new CameraController(this);
         }
         cameraController.start();
    }
    @Override
    public void dismiss() {
         super.dismiss();
         if (countDownTimer != null){
             countDownTimer.cancel();
             countDownTimer = null ;
         }
         if (cameraController != null){
             cameraController.release();
             // Nulling the field makes the next show build a fresh controller instead of
             // restarting one that was released.
             cameraController = null ;
         }
         if (animation!=null) {
             animation.cancel();
         }
         if (borderView!=null){
             borderView.clearAnimation();
         }
    }
    @Override
    public void onCameraClosed() {
        Logger.debug(logTag,"onCameraClosed: ");
    }
    @Override
    public void onCameraError(Exception exception) {
        Logger.error(logTag,"onCameraError: " + exception.getMessage());
    }

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected CameraDialog(Context context) {
        super(context);
    }
}
