package com.renrobex.yunmagpie.camera;

import static org.junit.Assert.assertEquals;
import static com.renrobex.yunmagpie.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The accelerometer watch that tells a camera screen when the phone moves and when it is still again. */
@RunWith(RobolectricTestRunner.class)
public class CameraSensorControlTest {

    /** Lets the watch's 50 ms poll run (its thread's looper keeps Robolectric's clock) until done holds. */
    private static void ticksUntil(BooleanSupplier done) {
        waitUntil(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    @Test
    public void reportsMovingOnAJoltAndStillAfterQuietTicks() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(manager).addSensor(accelerometer);
        List<Boolean> reports = new CopyOnWriteArrayList<>();
        CameraSensorControl control = new CameraSensorControl(RuntimeEnvironment.getApplication(), reports::add);
        // The phone lies still, then is jolted sideways, then lies still again.
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 9.8f, 0f}).setTimestamp(1).build());
        // The next poll is queued only once the tick has also recorded its baseline.
        ticksUntil(() -> control.status == CameraSensorControl.Status.Status_Static
                && control.thread.getHandler().hasMessages(CameraSensorControl.MSG_UPDATE));
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{5.5f, 9.8f, 0f}).setTimestamp(2).build());
        ticksUntil(() -> reports.size() == 2);
        control.stopThread();
        assertEquals(List.of(true, false), reports);
    }
}
