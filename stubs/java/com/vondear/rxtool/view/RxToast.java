// Stand-in for RxTool 2.x (com.vondear.rxtool.view.RxToast): a short Android Toast with the context given to
// RxTool.init; a null message shows as empty, and calls off the main thread are moved onto it.
package com.vondear.rxtool.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vondear.rxtool.RxTool;

public final class RxToast {

    private RxToast() {
    }

    public static void normal(String message) {
        final String text = message == null ? "" : message;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(RxTool.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(RxTool.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
