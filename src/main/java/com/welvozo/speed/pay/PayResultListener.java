package com.welvozo.speed.pay;

/**
 * Told the outcome of the payment started through PayUtils.
 */
public interface PayResultListener {
    void onPaySuccess();

    void onPayCancel();

    void onPayError();
}
