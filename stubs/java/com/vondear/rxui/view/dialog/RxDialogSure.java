// Stand-in for RxUI 2.x (com.vondear.rxui.view.dialog.RxDialogSure): the app only declares a field of this
// type, so it is a plain Android Dialog.
package com.vondear.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class RxDialogSure extends Dialog {

    public RxDialogSure(Context context) {
        super(context);
    }
}
