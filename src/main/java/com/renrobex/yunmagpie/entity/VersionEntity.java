/*
 * Carries upgrade and enforce flags as ints, plus version, content, download address and md5
 * digest as strings. Unset ints read 0 and unset strings read null.
 */
package com.renrobex.yunmagpie.entity;

public class VersionEntity {

    public int is_upgrade;
    /**
     * version is text, so String.compareTo goes character by character and sorts 1.10 before 1.9.
     * Numeric parts must be parsed to compare versions.
     */
    public String version;
    public String content;
    public int enforce;
    public String downloadurl;
    public String md5;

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
}
