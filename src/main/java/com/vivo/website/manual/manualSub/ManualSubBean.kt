/*
 * Holds one subcategory row: a display name, the page id opened when it has no third-level
 * entries, and those optional entries. Parcelable lets it travel in Intent extras and Intent
 * lists.
 */
package com.vivo.website.manual.manualSub

import android.os.Parcel
import android.os.Parcelable
import com.vivo.website.manual.manualthird.ManualThirdBean

class ManualSubBean(
    var mName : String = "",
    var mPageId: Int = -1,
    var mManualThirdBeans: ArrayList<ManualThirdBean>? = ArrayList()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManualSubBean> = object : Parcelable.Creator<ManualSubBean> {
            // Reads fields in the same order writeToParcel writes them (name, page id, list);
            // changing one side without the other breaks decoding. A null name reads back as an
            // empty string, and a list written as null comes back null.
            override fun createFromParcel(source: Parcel): ManualSubBean {
                val manualSubBean =  ManualSubBean()
                manualSubBean.mName = source.readString() ?: ""
                manualSubBean.mPageId = source.readInt()
                manualSubBean.mManualThirdBeans = source.createTypedArrayList(ManualThirdBean.CREATOR)
                return manualSubBean
            }
            override fun newArray(size: Int): Array<ManualSubBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Value equality over all three fields, including element-wise comparison of the third-level
     * lists, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManualSubBean) return false

        if (mName != other.mName) return false
        if (mPageId != other.mPageId) return false
        if (mManualThirdBeans != other.mManualThirdBeans) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mName.hashCode()
        result = 31 * result + mPageId.hashCode()
        result = 31 * result + (mManualThirdBeans?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ManualSubBean(mName=${mName}, mPageId=${mPageId}, mManualThirdBeans=${mManualThirdBeans})"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mName)
        dest.writeInt(mPageId)
        dest.writeTypedList(mManualThirdBeans)
    }
}
