package com.welvozo.speed.bean;

/**
 * Data of appindexinfolist (article): the text and its word count (integer text).
 */
public class TextBean {
    private String content;
    private String num;

    @Override
    public String toString() {
        return "TextBean{" +
                "content='" + content + '\'' +
                ", num='" + num + '\'' +
                '}';
    }

    public String getContent() {
        return content;
    }

    public String getNum() {
        return num;
    }
}
