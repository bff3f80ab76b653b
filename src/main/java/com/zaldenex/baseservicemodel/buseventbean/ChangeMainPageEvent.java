/*
 * Carries a main-page index and a second-level page index in one event object: the sender sets
 * both through the setters, and receivers read them back. Both ints stay 0 until set, and toString
 * prints both.
 */
package com.zaldenex.baseservicemodel.buseventbean;

/**
 * 切换主界面显示页面事件
 **/
public class ChangeMainPageEvent {

    /**
     * 页面下标
     */
    private int pageIndex;
    /**
     * 二级页面下标
     */
    private int secondPageIndex;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getSecondPageIndex() {
        return secondPageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setSecondPageIndex(int secondPageIndex) {
        this.secondPageIndex = secondPageIndex;
    }

    @Override
    public String toString() {
        return "ChangeMainPageEvent{" +
                "pageIndex=" + pageIndex +
                ", secondPageIndex=" + secondPageIndex +
                '}';
    }
}
