/*
 * A read-only holder of profile fields with getters only. Values arrive solely through whatever
 * fills the fields from the reply, and any field the reply leaves out stays null. Age is kept as
 * text, like the rest, so a caller that needs a number must parse it.
 */
package com.welvozo.speed.bean;

/**
 * Data of GetUserInfo. All text, since every value goes to a text field; sex is "男" or "女".
 */
public class InfoBean {
    private String logo;
    private String picname;
    private String city;
    private String age;
    private String name;
    private String sex;

    @Override
    public String toString() {
        return "InfoBean{" +
                "logo='" + logo + '\'' +
                ", picname='" + picname + '\'' +
                ", city='" + city + '\'' +
                ", age='" + age + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                '}';
    }

    public String getLogo() {
        return logo;
    }

    public String getPicname() {
        return picname;
    }

    public String getCity() {
        return city;
    }

    public String getAge() {
        return age;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }
}
