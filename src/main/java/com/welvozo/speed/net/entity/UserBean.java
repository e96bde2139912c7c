/*
 * Holds one user's profile and pricing values as plain fields, with a getter and setter for each
 * and a toString that prints all twelve. Nothing here validates or derives a value, so each field
 * holds exactly what was set or parsed into it. Whatever fills it must supply the numbers and
 * prices in the types declared below.
 */
package com.welvozo.speed.net.entity;

public class UserBean {

    private String user_id;
    private String user_img;
    private String user_tel;
    private String credit_name;
    private String credit;
    private String payno;
    /**
     * The four counts and prices from here on are primitive ints, so a value that was never set
     * reads as 0, never null.
     */
    private int daynum;
    private int dayprice;
    private int monnum;
    private int monprice;
    /**
     * Unlike dayprice and monprice, minprice and price are Strings, so callers must parse them
     * before doing arithmetic, and an unset value stays null.
     */
    private String minprice;
    private String price;

    @Override
    public String toString() {
        // String fields print inside quotes except minprice and price, which print bare; for
        // example an unset price shows as price=null and an empty one shows nothing after the
        // equals sign.
        return "UserBean{" +
                "user_id='" + user_id + '\'' +
                ", user_img='" + user_img + '\'' +
                ", user_tel='" + user_tel + '\'' +
                ", credit_name='" + credit_name + '\'' +
                ", credit='" + credit + '\'' +
                ", payno='" + payno + '\'' +
                ", daynum=" + daynum +
                ", dayprice=" + dayprice +
                ", monnum=" + monnum +
                ", monprice=" + monprice +
                ", minprice=" + minprice +
                ", price=" + price +
                '}';
    }

    public String getMinprice() {
        return minprice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }

    public String getCredit_name() {
        return credit_name;
    }

    public void setCredit_name(String credit_name) {
        this.credit_name = credit_name;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getPayno() {
        return payno;
    }

    public void setPayno(String payno) {
        this.payno = payno;
    }

    public int getDaynum() {
        return daynum;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }

    public int getDayprice() {
        return dayprice;
    }

    public void setDayprice(int dayprice) {
        this.dayprice = dayprice;
    }

    public int getMonnum() {
        return monnum;
    }

    public void setMonnum(int monnum) {
        this.monnum = monnum;
    }

    public int getMonprice() {
        return monprice;
    }

    public void setMonprice(int monprice) {
        this.monprice = monprice;
    }
}
