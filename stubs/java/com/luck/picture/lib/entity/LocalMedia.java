// Stand-in for PictureSelector 2.x (com.luck.picture.lib): one picked picture, its path and its compressed copy.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
