// Stand-in for the Matisse image picker (com.zhihu.matisse), which the Maven registry does not serve.
// It has only the members this app calls, written from those calls: picking is handed to the
// system's image picker (ACTION_GET_CONTENT), and obtainPathResult turns the returned data into
// file paths.
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    // obtainPathResult is static and gets only the result Intent, so the application context of
    // the last from() is kept to read content Uris.
    private static Context appContext;

    private final WeakReference<Fragment> fragment;

    private Matisse(Fragment fragment) {
        this.fragment = new WeakReference<>(fragment);
        appContext = fragment.requireContext().getApplicationContext();
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    Fragment getFragment() {
        return fragment.get();
    }

    /**
     * Paths of the picked images: a file Uri gives its own path; a content Uri has none, so its
     * bytes are copied into the cache folder and that copy's path is returned.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            String path = toPath(uris.get(i), i);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String toPath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        File copy = new File(appContext.getCacheDir(), "matisse_" + System.currentTimeMillis() + "_" + index);
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            copy.delete();
            return null;
        }
        return copy.getAbsolutePath();
    }
}
