package com.welvozo.speed.net.subscribers;

/**
 * Receives the parsed reply of one request. Errors never reach it: ProgressSubscriber shows them.
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
