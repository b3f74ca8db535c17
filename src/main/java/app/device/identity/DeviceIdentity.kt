/*
 * Holds a random UUID as the device id and lets an event send be scheduled only once. getDeviceId
 * makes the id on its first call and returns that same string afterwards, while logEvent submits a
 * PaperInfoListener to r_2.e() at most once.
 */
package app.device.identity

import android.hardware.SensorManager
import i4.a_2
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import l3.r_2

object DeviceIdentity {
  private var sensorManager: SensorManager? = null
  private var sensorListener: SensorTrigger? = null

  private val listener = TriggerListener()

  val firstRun = AtomicBoolean(true)

  val isCollecting = AtomicBoolean(false)

  @JvmStatic
  fun getDeviceId(): String? {
    if(a_2.b(DeviceIdentity::class.java)) return null
    return try {
      // The id is kept only in this object's memory, so each new process gets a new UUID.
      if (deviceId == null) {
        deviceId = UUID.randomUUID().toString()
      }
      deviceId
    } catch (t: Throwable) {
      a_2.a(t, DeviceIdentity::class.java)
      null
    }
  }

  private var deviceId: String? = null

  @Volatile
  private var isSending: Boolean = false

  // Schedules the task only once
  fun logEvent(name: String):Unit {
    if(a_2.b(this)) return
    try {
      // isSending is never reset here, so every call after the first returns early.
      synchronized(this) {
        if (isSending) return
        isSending = true
      }
      r_2.e().execute(PaperInfoListener(name, 0))
    } catch (t: Throwable) {
      a_2.a(t, this)
    }
  }
}
