/*
 * Holds the single ReturnImg string of an upload response, set and read through its accessors and
 * printed by toString.
 */
package com.welvozo.speed.net.entity;

public class ImgBean {
    private String ReturnImg;

    @Override
    public String toString() {
        return "ImgBean{" +
                "ReturnImg='" + ReturnImg + '\'' +
                '}';
    }

    public String getReturnImg() {
        return ReturnImg;
    }

    public void setReturnImg(String returnImg) {
        ReturnImg = returnImg;
    }
}
