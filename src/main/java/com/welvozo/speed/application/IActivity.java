/*
 * Contract for screens to give a layout id and set up views and data.
 */
package com.welvozo.speed.application;

public interface IActivity {

    int initLayout();

    void initView();

    void initData();
}
