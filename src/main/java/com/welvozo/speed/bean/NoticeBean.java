/*
 * A read-only message holder. If a reply leaves check out, the int stays at its default 0 and the
 * message reads as unread.
 */
package com.welvozo.speed.bean;

/**
 * A message of GetMessageList; check 0 = unread, 1 = read.
 */
public class NoticeBean {
    private String info;
    private String dateline;
    private int check;

    @Override
    public String toString() {
        return "NoticeBean{" +
                "info='" + info + '\'' +
                ", dateline='" + dateline + '\'' +
                ", check=" + check +
                '}';
    }

    public String getInfo() {
        return info;
    }

    public String getDateline() {
        return dateline;
    }

    public int getCheck() {
        return check;
    }
}
