/*
 * Copies sensor readings into the owning AndroidSensorInput's arrays: accelerometer (type 1),
 * magnetic field (type 2), gyroscope (type 4) and rotation vector (type 11). The accelerometer,
 * gyroscope and rotation vector are remapped unless the owner's rotation is 2. Accuracy changes
 * are ignored.
 */
package app.media;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class SensorListener implements SensorEventListener {

    public final AndroidSensorInput owner;

    public SensorListener(AndroidSensorInput e) {
        owner = e;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Unless rotation is 2, the x and y axes are swapped
        if (sensorEvent.sensor.getType() == 1) {
            AndroidSensorInput e = owner;
            if (e.rotation == 2) {
                // The copy length is the target array's length, so extra event values are dropped
                // instead of overflowing it.
                System.arraycopy(sensorEvent.values, 0, e.accelerometer, 0, e.accelerometer.length);
            } else {
                // For example, a reading (1, 2, 3) is stored as (2, -1, 3).
                e.accelerometer[0] = sensorEvent.values[1];
                e.accelerometer[1] = -sensorEvent.values[0];
                e.accelerometer[2] = sensorEvent.values[2];
            }
        }

        if (sensorEvent.sensor.getType() == 2) {
            // The magnetic field is copied as-is whatever the rotation.
            System.arraycopy(sensorEvent.values, 0, owner.magneticField, 0, owner.magneticField.length);
        }

        if (sensorEvent.sensor.getType() == 4) {
            AndroidSensorInput e2 = owner;
            if (e2.rotation == 2) {
                System.arraycopy(sensorEvent.values, 0, e2.gyroscope, 0, e2.gyroscope.length);
            } else {
                e2.gyroscope[0] = sensorEvent.values[1];
                e2.gyroscope[1] = -sensorEvent.values[0];
                e2.gyroscope[2] = sensorEvent.values[2];
            }
        }

        if (sensorEvent.sensor.getType() == 11) {
            AndroidSensorInput e3 = owner;
            if (e3.rotation == 2) {
                System.arraycopy(sensorEvent.values, 0, e3.rotationVector, 0, e3.rotationVector.length);
            } else {
                // Only the first three rotation vector values are rewritten on this path; any
                // further elements keep their earlier contents.
                e3.rotationVector[0] = sensorEvent.values[1];
                e3.rotationVector[1] = -sensorEvent.values[0];
                e3.rotationVector[2] = sensorEvent.values[2];
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }
}
