/*
 * Holds two title strings and a flag saying which of them is shown larger. An instance is either
 * built empty and filled through the setters, or filled in one step by the three-argument
 * constructor.
 */
package com.calsalia.baseproject.view.tablayout;

public class TabBean {
    private  String firstLineTitle;//左边描述
    private  String secondLineTitle;//右边描述

    private boolean firstBig;//字体大小 true:第一个描述大，false:表是第二个描述大

    public  TabBean() {

    }

    public  String getFirstLineTitle(){
        return firstLineTitle;
    }

    public boolean isFirstBig() {
        return firstBig;
    }

    public String getSecondLineTitle(){
        return secondLineTitle;
    }

    public void setFirstLineTitle(String firstLineTitle) {
        this.firstLineTitle = firstLineTitle;
    }

    public void setFirstBig(boolean firstBig) {
        this.firstBig = firstBig;
    }

    public void setSecondLineTitle(String secondLineTitle) {
        this.secondLineTitle = secondLineTitle;
    }

    @Override
    public String toString() {
        // The flag is printed as quoted text, so a filled bean reads like
        // TabBean{firstLineTitle='A', secondLineTitle='B', isFirstBig='true'}.
        return "TabBean{" +
                "firstLineTitle='" + firstLineTitle + '\'' +
                ", secondLineTitle='" + secondLineTitle + '\'' +
                ", isFirstBig='" + firstBig + '\'' +
                '}';
    }

    /**
     * The left title goes to the first line and the right title to the second; neither is checked,
     * so either may stay null.
     */
    public TabBean(String leftTitle, String rightTitle, boolean isFirstBig){
        firstLineTitle = leftTitle;
        secondLineTitle = rightTitle;
        firstBig = isFirstBig;
    }
}
