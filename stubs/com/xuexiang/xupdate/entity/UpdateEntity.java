// Stand-in for XUpdate's UpdateEntity (library not served): the version record the parser reads from the
// update JSON and the update manager shows.
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
    public boolean hasUpdate;
    public boolean force;
    public int versionCode;
    public String versionName;
    public String updateContent;
    public String downloadUrl;
}
