/*
 * Watches the accelerometer and tells a MovementListener when the device starts or stops moving.
 * Sensor callbacks only store the latest readings, truncated to ints. A dedicated looper thread
 * polls those readings every 50 ms through ControlHandler, and updateStatus compares each sample
 * with the previous one. The constructor registers the sensor listener and starts polling.
 * stopThread unregisters it, ends the loop and joins the thread.
 */
package com.renrobex.yunmagpie.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.scan.MovementListener;

import java.util.concurrent.CountDownLatch;

public class CameraSensorControl implements SensorEventListener {
    public static final String TAG = "CameraSensorControl";

    public static final int MSG_UPDATE = 1;
    public static final int MSG_QUIT = 2;

    public SensorManager sensorManager = null;
    public Sensor accelerometer = null;

    /**
     * Latest integer sample, written by onSensorChanged and read by updateStatus on the sensor
     * thread; the last fields hold the sample from the previous poll.
     */
    public int currentX = 0;
    public int currentY = 9;
    public int currentZ = 0;

    public int lastX = 0;
    public int lastY = 9;
    public int lastZ = 0;

    /**
     * Consecutive quiet polls while in Status_Move; any large delta resets it.
     */
    public int stillCount = 0;

    public MovementListener listener = null;

    public Status status = Status.Status_None;

    enum Status {
        Status_None,
        Status_Move,
        Status_Static,
    }

    public SensorThread thread;

    public CameraSensorControl(Context context, MovementListener movementListener) {
        listener = movementListener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            Log.d(TAG, "deveice not support SensorManager");
            return;
        }
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);

        thread = new SensorThread(this);
        thread.start();
        // getHandler blocks until run has created the handler, so this first MSG_UPDATE never
        // targets null; it starts the self-repeating poll.
        thread.getHandler().obtainMessage(MSG_UPDATE).sendToTarget();
    }

    public void stopThread() {
        sensorManager.unregisterListener(this);
        // Quitting the looper discards the pending delayed MSG_UPDATE, so run returns and join can
        // complete.
        Message.obtain(thread.getHandler(), MSG_QUIT).sendToTarget();
        try {
            thread.join();
        } catch (InterruptedException ie) {
        }
    }


    public void updateStatus() {
        // The first poll only sets a baseline: it moves to Status_Static without notifying the
        // listener.
        if (status == Status.Status_None) {
            status = Status.Status_Static;
        } else {
            // Example: last (0,9,0) and current (3,9,1) give deltas 3, 0 and 1, so 3 is dominant
            // and counts as movement. Deltas (2,2,0) have no strict maximum, yield 0 and count as
            // quiet.
            int delta = dominantDelta(Math.abs(lastX - currentX), Math.abs(lastY - currentY),
                    Math.abs(lastZ - currentZ));
            if (delta >= 2) {
                if (status != Status.Status_Move) {
                    status = Status.Status_Move;
                    if (listener != null) {
                        listener.onMovementChanged(true);
                    }
                }
                stillCount = 0;
            } else if (status == Status.Status_Move) {
                // Five quiet polls in a row, about 250 ms at the 50 ms poll rate, switch back to
                // static and notify once.
                ++stillCount;
                if (stillCount >= 5) {
                    stillCount = 0;
                    status = Status.Status_Static;
                    if (listener != null) {
                        listener.onMovementChanged(false);
                    }
                }
            }
        }
        // Each poll compares against the previous one, so a change below 2 per 50 ms never counts
        // as movement.
        lastX = currentX;
        lastY = currentY;
        lastZ = currentZ;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (null != event.sensor
                && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The cast truncates toward zero, so 9.7 becomes 9 and -0.6 becomes 0; changes inside
            // one unit are not seen.
            currentX = (int) event.values[SensorManager.DATA_X];
            currentY = (int) event.values[SensorManager.DATA_Y];
            currentZ = (int) event.values[SensorManager.DATA_Z];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // Returns the delta that is strictly larger than both others, or 0 if there is none.
    private int dominantDelta(int deltaX, int deltaY, int deltaZ) {
        if (deltaX > deltaY && deltaX > deltaZ) {
            return deltaX;
        }
        if (deltaY > deltaX && deltaY > deltaZ) {
            return deltaY;
        }
        if (deltaZ > deltaX && deltaZ > deltaY) {
            return deltaZ;
        }
        return 0;
    }

    public class SensorThread extends Thread {

        /**
         * Counted down once run has created the handler.
         */
        public final CountDownLatch readyLatch = new CountDownLatch(1);
        public ControlHandler handler;
        public CameraSensorControl owner;

        public SensorThread(CameraSensorControl cameraSensorControl) {
            owner = cameraSensorControl;
        }

        public Handler getHandler() {
            try {
                readyLatch.await();
            } catch (InterruptedException ie) {
            }
            return handler;
        }

        @Override
        public void run() {
            super.run();
            Looper.prepare();
            // The handler is created after Looper.prepare on this thread, so the no-arg Handler
            // constructor binds it to this thread's looper and every updateStatus call runs here.
            handler = new ControlHandler();
            readyLatch.countDown();
            Looper.loop();
        }
    }

    final class ControlHandler extends Handler {

        public ControlHandler() {

        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE:
                    updateStatus();
                    // Reposting itself keeps polling every 50 ms until MSG_QUIT stops the looper.
                    sendMessageDelayed(obtainMessage(MSG_UPDATE), 50);
                    break;
                case MSG_QUIT:
                    Looper.myLooper().quit();
                    break;
            }
        }
    }
}
