// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib, not served): one picked file.
package com.luck.picture.lib.entity;

/**
 * Unlike the library's class, this stub is not Parcelable and so can't travel in an Intent or
 * Bundle extra.
 */
public class LocalMedia {
    private String path;
    private String androidQToPath;
    private String compressPath;
    private String cutPath;
    private String mimeType;
    private boolean compressed;
    private boolean cut;

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getAndroidQToPath() { return androidQToPath; }

    public void setAndroidQToPath(String androidQToPath) { this.androidQToPath = androidQToPath; }

    public String getCompressPath() { return compressPath; }

    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }

    public String getCutPath() { return cutPath; }

    public void setCutPath(String cutPath) { this.cutPath = cutPath; }

    public String getMimeType() { return mimeType; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public boolean isCompressed() { return compressed; }

    public void setCompressed(boolean compressed) { this.compressed = compressed; }

    public boolean isCut() { return cut; }

    public void setCut(boolean cut) { this.cut = cut; }
}
