/*
 * A plain holder whose fields are filled from the reply by name. There are no setters except
 * setCheck, so the server fields are read-only once parsed. The int check and the boolean isCheck
 * are separate: getCheck reads the server value, while isCheck and setCheck only touch the local
 * selection.
 */
package com.welvozo.speed.bean;

/**
 * A friend, friend request, team or team member of mygoodslist. check is the server's flag (0 =
 * request open, 1 = accepted); isCheck is the local selection in the chooser, never read from the
 * reply.
 */
public class FriendsBean {
    private String id;
    private String ids;
    private String name;
    private String mobile;
    private String dateline;
    private String logo;
    private String img;
    private String info;
    private String num;
    private int check;
    /**
     * Transient, so it is left out of any serialization that honours that modifier. It starts
     * false on every new object.
     */
    private transient boolean isCheck;

    @Override
    public String toString() {
        return "FriendsBean{" +
                "id='" + id + '\'' +
                ", ids='" + ids + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", dateline='" + dateline + '\'' +
                ", logo='" + logo + '\'' +
                ", img='" + img + '\'' +
                ", info='" + info + '\'' +
                ", num='" + num + '\'' +
                ", check=" + check +
                ", isCheck=" + isCheck +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getIds() {
        return ids;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDateline() {
        return dateline;
    }

    public String getLogo() {
        return logo;
    }

    public String getImg() {
        return img;
    }

    public String getInfo() {
        return info;
    }

    public String getNum() {
        return num;
    }

    public int getCheck() {
        return check;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Changes only the local selection; the server's check value is untouched.
     */
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
