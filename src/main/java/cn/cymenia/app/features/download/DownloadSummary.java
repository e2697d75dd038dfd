/*
 * Parcelable carrier for a download URL and a FileProvider authority, passed to DownloadService
 * through an Intent extra; its getters return "" for null fields.
 */
package cn.cymenia.app.features.download;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import cn.rensatix.app.SummaryCreator;

/**
 * 下载摘要(简单描述)
 * <p>
 */
public class DownloadSummary implements Parcelable {
    public String url;
    public String authority;

    public DownloadSummary() {
    }

    public String getAuthority() {
        // Never returns null, so callers can call isEmpty directly.
        return authority == null ? "" : authority;
    }

    public void setAuthority(@NonNull String authority) {
        this.authority = authority;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, URL then authority, must match the read order in the Parcel
        // constructor.
        dest.writeString(this.url);
        dest.writeString(this.authority);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; either may come back null.
     */
    public DownloadSummary(Parcel in) {
        this.url = in.readString();
        this.authority = in.readString();
    }

    public static final Creator<DownloadSummary> CREATOR = new SummaryCreator();
}
