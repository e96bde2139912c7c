// Stand-in for the UMeng share SDK (com.umeng.socialize.media.UMImage): a thumbnail given as a drawable resource.
// The stand-in shares text through Android's chooser, which shows no thumbnail, so nothing is kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
