/*
 * Holds five page address constants that share one host and path prefix. Each ends in an empty uid
 * query parameter, so a user id must be appended to complete the address.
 */
package com.welvozo.speed.Config;

public class URL {
    public static final String ABOUT_ALL_URL="http://app.example/index.php/Mobile/Sudu/aboutAll.html?uid=";
    public static final String RANK_LIST_URL="http://app.example/index.php/Mobile/Sudu/rankList.html?uid=";
    public static final String FS_TRAIN_URL="http://app.example/index.php/Mobile/Sudu/fsTrain.html?uid=";
    public static final String ONLINE_COURSE_URL="http://app.example/index.php/Mobile/Sudu/onlineCourse.html?uid=";
    public static final String JOIN_US_URL="http://app.example/index.php/Mobile/Sudu/joinUs.html?uid=";
}
