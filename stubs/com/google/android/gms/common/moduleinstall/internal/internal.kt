// Stand-in for Play services' module-install request: the features to install.
package com.google.android.gms.common.moduleinstall.internal

import android.os.Parcel
import android.os.Parcelable

class ApiFeatureRequest(@JvmField val features: List<String>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeStringList(features)
}
