package com.welvozo.speed.bean;

/**
 * Row type of AccountAdapter, whose rows bind nothing, so it holds no field.
 */
public class AccountBean {
}
