package com.pelvivan.saas.e_account.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {

    /**
     * Writes src as a JPEG of the given quality to out, making its folders, and returns out.
     */
    public static String compressImage(String src, String out, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        File file = new File(out);
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }
}
