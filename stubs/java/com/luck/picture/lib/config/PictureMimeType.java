// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the kind of media to pick; only pictures are offered.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
