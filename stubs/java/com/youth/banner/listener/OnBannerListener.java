// Stand-in for youth Banner 1.4 (com.youth.banner): tap on a banner page, with the 0-based index into the images.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
