/*
 * Reports shakes from the accelerometer while its lifecycle owner is started, by invoking onShake
 * when a smoothed change in acceleration magnitude exceeds 8. The listener is registered in
 * onStart and removed in onStop. A null SensorManager leaves detection off.
 */
package com.bp.bpme.global.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.sqrt

class ShakeDetector(private val sensorManager: SensorManager?) : DefaultLifecycleObserver, SensorEventListener {
    private var acceleration = 0f
    /**
     * Starting at standard gravity makes the first reading of a device at rest give a delta near
     * zero.
     */
    private var currentAcceleration = SensorManager.GRAVITY_EARTH
    private var lastAcceleration = 0f
    var onShake: (() -> Unit)? = null

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        sensorManager?.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_UI
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // A null event reads as zero on every axis, so the magnitude becomes 0.
        val x = event?.values?.get(0) ?: 0f
        val y = event?.values?.get(1) ?: 0f
        val z = event?.values?.get(2) ?: 0f

        lastAcceleration = currentAcceleration

        currentAcceleration = sqrt((x * x + y * y + z * z).toDouble()).toFloat()
        val delta: Float = currentAcceleration - lastAcceleration
        // Low-pass filtered change in acceleration magnitude
        acceleration = acceleration * 0.9f + delta

        // Example: from rest (9.81), a reading of 18 gives delta 8.19 and acceleration 8.19, so
        // onShake fires; another reading of 18 decays it to about 7.37.
        if (acceleration > 8) {
            onShake?.invoke()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
