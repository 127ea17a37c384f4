/*
 * Describes an app version check result: the version name and version_code strings, a download
 * URL, an md5 string, content text and the integer flags enforce and is_upgrade. The accessors
 * only copy values in and out and perform no comparison or checking.
 */
package com.renrobex.yunmagpie.entity;

public class CheckVersionEntity {

    public String content;
    public String downloadurl;
    public int enforce;
    public int is_upgrade;
    /**
     * Stored as text only; nothing here computes or compares a digest.
     */
    public String md5;
    public String version;
    /**
     * A String rather than a number, so ordering versions needs parsing, and a plain string
     * comparison would put "10" before "9".
     */
    public String version_code;

    public String getContent() {
        return content;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public int getEnforce() {
        return enforce;
    }

    public int getIs_upgrade() {
        return is_upgrade;
    }

    public String getMd5() {
        return md5;
    }

    public String getVersion() {
        return version;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public void setEnforce(int enforce) {
        this.enforce = enforce;
    }

    public void setIs_upgrade(int is_upgrade) {
        this.is_upgrade = is_upgrade;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
