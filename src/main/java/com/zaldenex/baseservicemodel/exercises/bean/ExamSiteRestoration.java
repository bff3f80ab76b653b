/*
 * Holds three strings, page, desc and url, which Gson fills from JSON keys of the same names. The
 * getters and setters only read and write these fields, and toString prints all three quoted.
 */
package com.zaldenex.baseservicemodel.exercises.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 考点还原返回url实体类
 **/
public class ExamSiteRestoration {

    @Expose
    @SerializedName("page")
    private String page;

    @Expose
    @SerializedName("desc")
    private String desc;

    @Expose
    @SerializedName("url")
    private String url;

    public String getDesc() {
        return desc;
    }

    public String getPage() {
        return page;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ExamSiteRestoration{" +
                "page='" + page + '\'' +
                ", desc='" + desc + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
