/*
 * Reads a text file from the app's assets into one string.
 */
package com.privevex.machine.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetUtil {
    /**
     * @param fileName assets目录下的文件
     * @return 返回文件内容
     */
    public static String readAssetFile(String fileName,Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine drops line terminators, so lines are joined with no separator: a file
            // holding the two lines a and b returns "ab".
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
