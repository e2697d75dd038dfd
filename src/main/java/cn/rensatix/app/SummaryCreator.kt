package cn.rensatix.app

import android.os.Parcel
import android.os.Parcelable
import cn.cymenia.app.features.download.DownloadSummary

/** Reads a DownloadSummary back from a parcel, through its parcel constructor. */
class SummaryCreator : Parcelable.Creator<DownloadSummary> {
    override fun createFromParcel(source: Parcel): DownloadSummary = DownloadSummary(source)

    override fun newArray(size: Int): Array<DownloadSummary?> = arrayOfNulls(size)
}
