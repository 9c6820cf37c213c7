/*
 * A parcelable pair of nullable strings, so lists of items can travel in intent extras.
 */
package com.fennevia.main.model

import android.os.Parcel
import android.os.Parcelable

/** A menu entry's image; _id is its favourite key and lgImgURL the large image's URL. */
class MenuItem(var _id: String?, var lgImgURL: String?) : Parcelable {

    /**
     * Fields are written in the order createFromParcel reads them; reordering one side swaps the
     * values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_id)
        dest.writeString(lgImgURL)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuItem> {
            override fun createFromParcel(source: Parcel) = MenuItem(source.readString(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<MenuItem>(size)
        }
    }
}
