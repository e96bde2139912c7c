package com.welvozo.speed.bean;

/**
 * Data of getShiTiInfo: the article text (its questions come in the envelope's data2).
 */
public class AllChallengeBean {
    private String content;

    @Override
    public String toString() {
        return "AllChallengeBean{" +
                "content='" + content + '\'' +
                '}';
    }

    public String getContent() {
        return content;
    }
}
