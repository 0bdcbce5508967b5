/*
 * Carries a WAF integration URL and domain name through a Parcel or Java serialization.
 * writeToParcel and createFromParcel must keep the same field order, url first.
 */
package com.bp.cip.sdk.internal.waf

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CipWAFConfig(
    val url: String,
    val domainName: String
): Parcelable, Serializable {
    companion object {
        /**
         * Exposes CREATOR as a static Java field, where the Parcelable mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CipWAFConfig> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(domainName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator: Parcelable.Creator<CipWAFConfig> {
        override fun createFromParcel(parcel: Parcel): CipWAFConfig {
            // A null string in the parcel throws NullPointerException at the !! assertions.
            return CipWAFConfig(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CipWAFConfig?> {
            return  arrayOfNulls(size)
        }
    }
}
