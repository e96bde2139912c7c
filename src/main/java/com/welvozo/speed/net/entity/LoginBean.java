package com.welvozo.speed.net.entity;

/**
 * Data of the login reply: the user id that every later request sends as uid.
 */
public class LoginBean {
    private String uid;

    @Override
    public String toString() {
        return "LoginBean{" +
                "uid='" + uid + '\'' +
                '}';
    }

    public String getUid() {
        return uid;
    }
}
