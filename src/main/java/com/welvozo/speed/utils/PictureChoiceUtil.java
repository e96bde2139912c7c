package com.welvozo.speed.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the picture selector. The pick comes back to the activity's onActivityResult with
 * request code 188 (PictureConfig.CHOOSE_REQUEST); each LocalMedia carries a compressed copy.
 */
public class PictureChoiceUtil {

    private static PictureChoiceUtil instance;

    private PictureChoiceUtil() {
    }

    public static synchronized PictureChoiceUtil getInstance() {
        if (instance == null) {
            instance = new PictureChoiceUtil();
        }
        return instance;
    }

    /**
     * One picture for the avatar; selectList is the current choice, shown as selected.
     */
    public void choiceTouPic(Activity activity, List<LocalMedia> selectList) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
