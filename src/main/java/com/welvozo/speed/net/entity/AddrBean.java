package com.welvozo.speed.net.entity;

/**
 * Data type of the AddAddr replies. Nothing calls those endpoints or reads an address, so it binds
 * no field.
 */
public class AddrBean {
}
