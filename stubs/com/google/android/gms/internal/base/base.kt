// Stand-in for Play services' parcel helpers: nullable binders and parcelables.
package com.google.android.gms.internal.base

import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

object zac {
    /** A parcelable behind a presence flag. */
    @JvmStatic
    fun zac(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    @JvmStatic
    fun zad(parcel: Parcel, callback: IInterface?) = parcel.writeStrongBinder(callback?.asBinder())
}
