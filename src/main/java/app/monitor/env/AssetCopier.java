/*
 * Copies one bundled asset, whose name is resolved once when the class loads, into the app's
 * private files directory and reports the outcome as an int code. The whole asset is first read
 * into memory, so the target file is written only after the read has finished. The codes are 0
 * when a non-empty write left the file in place, 2 when an older copy was found and deleted but
 * the run did not reach 0 or 3, 3 when the asset was empty, and 255 for any other outcome,
 * including a caught exception.
 */
package app.monitor.env;

import android.content.Context;

import com.bytedance.JProtect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 将 assets 中的文件复制到应用 files 目录，返回状态码
 */
@JProtect
public class AssetCopier {

    private static final String assetName = (String) StringTable.get(0x1000001, 0, 0, "", new byte[]{});

    public static int copyAssetToFiles(Context context) {
        int result = 255;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;

        String targetPath = null;

        try {
            // The target path is the files directory, then a separator string taken from
            // StringTable, then the asset name.
            targetPath = context.getFilesDir().getAbsolutePath() + (String) StringTable.get(0x1000001, 0, 0, "", new byte[]{105}) + assetName;
            File f = new File(targetPath);
            // A stale copy is deleted before copying. The value 2 survives only if a later step
            // neither sets 0 or 3 nor completes; an exception after this point leaves 2.
            if (f.exists()) {
                result = 2;
                f.delete();
            }

            inputStream = context.getResources().getAssets().open(assetName);
            outputStream = new ByteArrayOutputStream();
            byte[] buff = new byte[4096];
            int length = 0;
            // The asset is read in 4096-byte chunks until read reports -1. For example, a
            // 10000-byte asset takes three reads of 4096, 4096 and 1808 bytes.
            while ((length = inputStream.read(buff, 0, buff.length)) != -1) {
                outputStream.write(buff, 0, length);
            }
            FileOutputStream fileOutputStream = new FileOutputStream(targetPath);
            fileOutputStream.write(outputStream.toByteArray());
            fileOutputStream.close();

            // An empty asset still produces an empty file, but the method reports 3 instead of 0.
            if (outputStream.size() <= 0) {
                //写出错
                result = 3;
            } else {
                File file = new File(targetPath);
                if (file.exists()) {
                    //写出成功
                    result = 0;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable ignored) {
            }

            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Throwable ignored) {
            }
        }
        return result;
    }
}
