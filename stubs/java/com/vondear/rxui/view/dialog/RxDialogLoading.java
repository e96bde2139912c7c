// Stand-in for RxUI 2.x (com.vondear.rxui.view.dialog.RxDialogLoading): a small Android Dialog with a spinning
// ProgressBar and a "loading" caption; shown and dismissed by the caller.
package com.vondear.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class RxDialogLoading extends Dialog {

    public RxDialogLoading(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        TextView caption = new TextView(context);
        caption.setText("加载中...");
        box.addView(caption);
        setContentView(box);
        setCanceledOnTouchOutside(false);
    }
}
