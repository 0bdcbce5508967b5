/*
 * Checks that ShakeDetector listens to the accelerometer only while its lifecycle is started, and
 * calls onShake for strong movement but not at rest. The activity is only created when the
 * detector is added as an observer, so nothing registers until start(), and stop() removes the
 * listener.
 */
package lib

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.activity.ComponentActivity
import com.bp.bpme.global.util.ShakeDetector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

@RunWith(RobolectricTestRunner::class)
class ShakeDetectorTest {
    @Test
    fun registersWhileStartedAndShakesOnlyWhenMoved() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val sensorManager = controller.get().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val shadowManager = shadowOf(sensorManager)
        // Robolectric has no sensors by default, so an accelerometer is added before the detector
        // is built.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowManager.addSensor(accelerometer)
        val detector = ShakeDetector(sensorManager)
        var shakes = 0
        detector.onShake = { shakes++ }
        controller.get().lifecycle.addObserver(detector)
        assertFalse(shadowManager.hasListener(detector))

        controller.start()
        assertTrue(shadowManager.hasListener(detector))
        fun reading(x: Float, y: Float, z: Float) = shadowManager.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(x, y, z)).build()
        )
        // Resting readings carry only gravity on z, a magnitude of about 9.81.
        repeat(5) { reading(0f, 0f, SensorManager.GRAVITY_EARTH) }
        assertEquals(0, shakes)
        // This reading has magnitude sqrt(400 + 225 + 96.2), about 26.9, nearly 2.7 times the
        // resting value.
        reading(20f, 15f, SensorManager.GRAVITY_EARTH)
        assertTrue(shakes > 0)

        controller.stop()
        assertFalse(shadowManager.hasListener(detector))
    }
}
