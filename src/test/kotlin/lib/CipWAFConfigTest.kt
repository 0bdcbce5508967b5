/*
 * Checks that each of three CipWAFConstants configurations has an https URL and equals itself
 * after being written to and read back from a Parcel.
 */
package lib

import android.os.Parcel
import com.bp.cip.sdk.internal.waf.CipWAFConfig
import com.bp.cip.sdk.internal.waf.CipWAFConstants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class CipWAFConfigTest {
    @Test
    fun environmentConfigsHoldHttpsUrlsAndSurviveAParcelRoundTrip() {
        listOf(CipWAFConstants.DEV, CipWAFConstants.UAT, CipWAFConstants.PROD_B2B_ARAL).forEach { config ->
            assertEquals("https", URI(config.url).scheme)
            val parcel = Parcel.obtain()
            config.writeToParcel(parcel, 0)
            // Rewinds so CREATOR reads from the start of what was written; recycle then returns
            // the parcel to the pool.
            parcel.setDataPosition(0)
            assertEquals(config, CipWAFConfig.CREATOR.createFromParcel(parcel))
            parcel.recycle()
        }
    }
}
