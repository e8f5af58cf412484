package com.valreza.ringsurvey.capi.components.data;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class FileData {

    /** The user's directory for survey files, created when missing, ending with a separator. */
    public static String getSurveyDir(int userId) {
        File dir = new File(Utils.getApp().getFilesDir(), "survey" + File.separator + userId);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
