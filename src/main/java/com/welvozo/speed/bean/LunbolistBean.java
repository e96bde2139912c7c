package com.welvozo.speed.bean;

/**
 * A banner slide of getLunBoList: image URL and the page it opens ("#" = none).
 */
public class LunbolistBean {
    private String img;
    private String url;

    @Override
    public String toString() {
        return "LunbolistBean{" +
                "img='" + img + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
