/*
 * Unchecked exception that carries the server's message from a rejected response, thrown so that
 * RxJava hands it to the subscriber's onError.
 */
package com.welvozo.speed.net.rxjava;

import com.welvozo.speed.net.entity.BaseBean;

public class ApiException extends RuntimeException {

    public static final int USER_NOT_EXIST = 100;
    public static final int WRONG_PASSWORD = 101;

    public ApiException(BaseBean response) {
        this(getApiExceptionMessage(response));
    }

    /**
     * 取服务器返回的message
     */
    private static String getApiExceptionMessage(BaseBean baseBean) {
        // A null response throws NullPointerException here, and a null msg gives an exception with
        // a null message.
        return baseBean.getMsg();
    }


    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
