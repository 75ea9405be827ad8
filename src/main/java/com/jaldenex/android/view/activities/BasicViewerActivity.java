/*
 * Base for activities that show a protected product file. onCreate reads reviewTime, file,
 * fileRecord and product from the intent extras, sets FLAG_SECURE and, when reviewTime is
 * positive, schedules the file's deletion. Subclasses read the file with readFileText and decrypt
 * it with decryptString, which uses AES/CBC with key and IV strings from the native "keys"
 * library. It also stores a per-file position in SharedPreferences and formats millisecond
 * durations.
 */
package com.jaldenex.android.view.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.App;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.ByteCodec;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BasicViewerActivity extends BaseActivity {
    protected int reviewTime;
    protected File file;
    protected com.jaldenex.android.model.api.File fileRecord;
    protected Product product;

    static {
        System.loadLibrary("keys");
    }

    //decrypt String
    public static String decryptString(String encryptedText) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, getKey(), getIvSpec());
            byte[] encryptedBytes = ByteCodec.decode(encryptedText);
            byte[] original = cipher.doFinal(encryptedBytes);
            return new String(original);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    //get IV Spec
    static AlgorithmParameterSpec getIvSpec() {
        try {
            AlgorithmParameterSpec iv = new IvParameterSpec(getNativeIV().getBytes());
            return iv;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //get Key
    static Key getKey() {
        try {
            SecretKeySpec skeySpec;
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            skeySpec = new SecretKeySpec(getNativeKey().getBytes(), "AES");

            return skeySpec;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //native key
    public native static String getNativeKey();

    //native IV
    public native static String getNativeIV();


    //get position
    public int getSavedPosition() {
        SharedPreferences prefUpdateExpiry = App
                .appContext
                .getSharedPreferences(file.getName(), 0);
        return prefUpdateExpiry.getInt(file.getName(), 0);
    }

    /**
     * Hours appear only when non-zero, and minutes get a leading zero only when hours are shown.
     * Example: 3725000 ms → 1 h, 2 min, 5 s → "1:02:05"; 65000 ms → "1:05".
     */
    public String formatTime(long timeMs) {
        int hours = (int) (timeMs / (1000 * 60 * 60));
        timeMs %= (1000 * 60 * 60);
        int minutes = (int) (timeMs / (1000 * 60));
        timeMs %= (1000 * 60);
        int seconds = (int) (timeMs / 1000);
        String value = "";
        if (hours > 0) {
            value += hours + ":";
            if (minutes < 10) {
                value += "0";
            }
        }
        value += minutes + ":";
        if (seconds < 10) {
            value += "0" + seconds;
        } else {
            value += seconds;
        }
        return value;

    }

    /**
     * Reads through the content resolver and joins lines without separators. A missing file raises
     * FileNotFoundException, which is an IOException, so it is logged and whatever was read so far
     * is returned; for a missing file that is the empty string, which callers treat as the cue to
     * delete.
     */
    protected String readFileText(String path) {
        String encryptedText = "";
        StringBuilder buf = new StringBuilder();
        Uri uri = Uri.fromFile(new File(path));

        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(uri)));
            String line;
            while ((line = br.readLine()) != null) {
                buf.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            encryptedText = buf.toString();
        }
        return encryptedText;
    }

    //save position
    public void savePosition(int position) {
        SharedPreferences prefUpdateExpiry = App
                .appContext
                .getSharedPreferences(file.getName(), 0);
        SharedPreferences.Editor editor = prefUpdateExpiry.edit();
        editor.putInt(file.getName(), position);
        editor.commit();
    }

    //Start Review Service
    protected void startReviewService() {
        if (reviewTime > 0) {
            AppUtils.scheduleFileDeletion(this, file, product, reviewTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            reviewTime = (int) intent.getExtras().get("reviewTime");
            file = (File) intent.getExtras().get("file");
            fileRecord = (com.jaldenex.android.model.api.File) intent.getExtras().get("filep");
            product = (Product) intent.getExtras().get("product");
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        startReviewService();
    }
}
