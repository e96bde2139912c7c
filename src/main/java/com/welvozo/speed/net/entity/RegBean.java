package com.welvozo.speed.net.entity;

/**
 * Item type of the Register / FindPwd / SavePwd replies. No caller reads an item (only status
 * and msg), so it binds no field.
 */
public class RegBean {
}
