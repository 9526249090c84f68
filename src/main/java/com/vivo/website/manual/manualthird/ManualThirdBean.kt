/*
 * Carries one manual entry's name and page id between activities as a Parcelable.
 */
package com.vivo.website.manual.manualthird

import android.os.Parcel
import android.os.Parcelable

data class ManualThirdBean(var mName: String = "", var mPageId: Int = -1) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written as name then id, and createFromParcel must read them in this same order.
     * A null string read back becomes "".
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mName)
        dest.writeInt(mPageId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManualThirdBean> = object : Parcelable.Creator<ManualThirdBean> {
            override fun createFromParcel(source: Parcel): ManualThirdBean = ManualThirdBean().apply {
                mName = source.readString() ?: ""
                mPageId = source.readInt()
            }

            // Array slots start as null.
            override fun newArray(size: Int): Array<ManualThirdBean?> = arrayOfNulls(size)
        }
    }
}
