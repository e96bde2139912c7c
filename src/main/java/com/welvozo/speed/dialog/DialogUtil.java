/*
 * A process-wide singleton, so its pending-view fields are shared by every screen. Each chooser
 * needs a set order of calls: showPayDialog and then setOnPayClickListener, or showShareDialog and
 * then setOnShareClickListener. A second show before the listener call replaces the pending view,
 * and the earlier chooser never gets wired. The listener call wires the buttons and clears the
 * pending fields. The placement helpers only edit an existing window, and ShareWeb is a stateless
 * static helper.
 */
package com.welvozo.speed.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.welvozo.speed.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Places the app's dialogs and builds the pay and share choosers. Nothing here shows a dialog;
 * the callers do.
 */
public class DialogUtil {

    /**
     * Created lazily; getInstance is synchronized, so two threads cannot each build one.
     */
    private static DialogUtil instance;

    /**
     * The pay / share chooser built last; its buttons are wired by the next
     * setOnPayClickListener / setOnShareClickListener call, so each chooser keeps its own listener.
     */
    private View payView;
    private View shareView;
    /**
     * Kept so each share button can dismiss its own chooser.
     */
    private Dialog shareDialog;

    private DialogUtil() {
    }

    public static synchronized DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /**
     * Places the dialog at gravity, as wide as the screen less margin (px) on each side, on a
     * transparent window so the view's own background shapes it.
     */
    public void setDialog(Context context, AlertDialog dialog, View view, int gravity, int margin) {
        // Delegates to place; the gravity and margin arguments decide the final position and
        // width.
        place(context, dialog, gravity, margin);
    }

    /**
     * Same placement, for the dialogs whose layout starts with a header picture (siv).
     */
    public void setDialog1(Context context, AlertDialog dialog, View view, int gravity, int margin) {
        place(context, dialog, gravity, margin);
    }

    private void place(Context context, Dialog dialog, int gravity, int margin) {
        Window window = dialog.getWindow();
        // A dialog with no window gets no placement.
        if (window == null) {
            return;
        }
        window.setGravity(gravity);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Margin is in pixels, not dp. For example, a screen 1080px wide with margin 60 gives a
        // width of 960.
        lp.width = context.getResources().getDisplayMetrics().widthPixels - 2 * margin;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The edited attributes apply only once they are set back on the window.
        window.setAttributes(lp);
    }

    /**
     * Puts the layout into the dialog, filling the screen; returns the inflated view.
     */
    public View showFullDialog(Context context, Dialog dialog, @LayoutRes int layoutRes) {
        // Inflated with no parent, so the layout's root size attributes are dropped;
        // setContentView supplies MATCH_PARENT instead.
        View view = LayoutInflater.from(context).inflate(layoutRes, null, false);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            // Sets the window itself to full screen, so the dialog's window is not left at its
            // default size.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        return view;
    }

    /**
     * The pay-method chooser (余额 / 支付宝 / 微信) at the bottom of the screen.
     */
    public Dialog showPayDialog(Activity activity) {
        // Replaces any pay view still waiting for its listener.
        payView = LayoutInflater.from(activity).inflate(R.layout.dialog_pay, null, false);
        return bottomDialog(activity, payView);
    }

    public void setOnPayClickListener(final OnPayClickListener listener) {
        // With no pending view, for example on a second call, this returns without wiring
        // anything.
        if (payView == null) {
            return;
        }
        payView.findViewById(R.id.tv_yue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A pay choice does not dismiss the dialog; the caller must close it.
                listener.onYuE(view);
            }
        });
        payView.findViewById(R.id.tv_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAliPay(view);
            }
        });
        payView.findViewById(R.id.tv_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onWeiXinPay(view);
            }
        });
        // Cleared so a later call cannot rewire this chooser with another listener.
        payView = null;
    }

    /**
     * The share chooser (QQ / 朋友圈 / QQ空间 / 微信) at the bottom of the screen; a choice closes it.
     */
    public Dialog showShareDialog(Activity activity) {
        shareView = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null, false);
        shareDialog = bottomDialog(activity, shareView);
        return shareDialog;
    }

    public void setOnShareClickListener(final OnShareClickListener listener) {
        if (shareView == null) {
            return;
        }
        // Copied to a local because the field is cleared at the end; each click handler keeps this
        // copy.
        final Dialog dialog = shareDialog;
        shareView.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the chooser before the callback runs, so the callback starts with it
                // gone.
                dialog.dismiss();
                listener.qqOnClick(view);
            }
        });
        shareView.findViewById(R.id.tv_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.circleOnClick(view);
            }
        });
        shareView.findViewById(R.id.tv_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.qZoneOnClick(view);
            }
        });
        shareView.findViewById(R.id.tv_weixin_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.weixinOnClick(view);
            }
        });
        shareView = null;
        shareDialog = null;
    }

    private Dialog bottomDialog(Activity activity, View view) {
        Dialog dialog = new Dialog(activity, R.style.Theme_Light_Dialog);
        dialog.setContentView(view);
        // A tap outside the sheet closes it, and no button listener runs.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Set after setContentView: full width with height wrapped to the content, at the
            // bottom of the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Shares a web link (title, description, thumbnail) to the given platform through UMeng.
     */
    public static void ShareWeb(int thumbRes, SHARE_MEDIA platform, final Activity activity, String title,
                                String desc, String url) {
        // The thumbnail comes from a drawable resource id in the app.
        UMImage image = new UMImage(activity, thumbRes);
        UMWeb web = new UMWeb(url);
        web.setThumb(image);
        web.setTitle(title);
        web.setDescription(desc);
        // The result comes back through the listener and shows a toast on the given activity.
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // The result follows in onResult / onError / onCancel.
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The exception message is appended directly, so a null message shows as
                        // 分享失败null.
                        Toast.makeText(activity, "分享失败" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toast.makeText(activity, "分享已取消", Toast.LENGTH_SHORT).show();
                    }
                })
                .share();
    }

    /**
     * A pay choice runs one of these methods with the tapped view.
     */
    public interface OnPayClickListener {
        void onYuE(View view);

        void onAliPay(View view);

        void onWeiXinPay(View view);
    }

    /**
     * One method per share target; each runs after the chooser is dismissed.
     */
    public interface OnShareClickListener {
        void qqOnClick(View view);

        void circleOnClick(View view);

        void qZoneOnClick(View view);

        void weixinOnClick(View view);
    }
}
