/*
 * Downloads one file of a product into app storage as an AsyncTask and shows a horizontal progress
 * dialog meanwhile. On the UI thread, onPreExecute picks the file by position, derives the target
 * path and a ".tmp" path, and calls the callback directly if the target is already on disk.
 * Otherwise doInBackground streams the URL into the temp file and publishes percentages.
 * onPostExecute then unzips it or renames it to the target. Any exception is stored in error and
 * handled on the UI thread.
 */
package com.jaldenex.android.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.jaldenex.android.model.api.File;
import com.jaldenex.android.model.api.Product;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends AsyncTask<File, Integer, Void> {

  /**
   * Chooses which callback receives the result. It stays true for the first constructor, so
   * primaryCallback is used there. The second constructor lets the caller pick, but only
   * secondaryCallback is set there and autoOpen stays false.
   */
  private boolean useFirstCallback = true;
  private DownloadCallback primaryCallback;
  private DownloadCallback secondaryCallback;
  Activity activity;
  Product product;
  int position;
  /**
   * selectedFile, url, targetFile and tempFile are filled in onPreExecute, so doInBackground and
   * onPostExecute depend on that having run first.
   */
  File selectedFile;
  ProgressDialog progressDialog;
  java.io.File tempFile;
  boolean autoOpen;
  java.io.File targetFile;
  String url;
  /**
   * Written on the background thread and read in onPostExecute to choose the failure path.
   */
  private Exception error;

  public FileDownloadTask(Activity activity, Product product, int position, boolean autoOpen, DownloadCallback primaryCallback) {
    this.activity = activity;
    this.product = product;
    this.position = position;
    this.autoOpen = autoOpen;
    this.primaryCallback = primaryCallback;
  }

  public FileDownloadTask(
      Activity activity, boolean useFirstCallback, Product product, int position, DownloadCallback secondaryCallback) {
    this.activity = activity;
    this.product = product;
    this.position = position;
    this.useFirstCallback = useFirstCallback;
    this.secondaryCallback = secondaryCallback;
  }

  /**
   * Negative-button handler: cancel(true) interrupts the worker, then both the finished file and
   * the partial temp file are deleted if they exist.
   */
  private void cancelDownload(FileDownloadTask task, DialogInterface dialog, int which) {
    dialog.dismiss();
    task.cancel(true);
    if (targetFile.exists()) targetFile.delete();
    if (tempFile.exists()) tempFile.delete();
  }

  @Override
  protected Void doInBackground(File... params) {
    try {
      tempFile.createNewFile();
      // For epub files an extra query parameter is appended to the URL, which assumes the URL
      // already has a query string.
      if (selectedFile.getExtension().equals("epub")) {
        url += "&new_epub=1";
      }

      HttpURLConnection open = (HttpURLConnection) new URL(url).openConnection();
      open.setRequestProperty("Authorization", SessionStore.authorizationHeader);
      // Asking for identity encoding keeps getContentLength equal to the bytes actually read,
      // which the percentage relies on.
      open.setRequestProperty("Accept-Encoding", "identity");
      open.connect();
      open.getReadTimeout();

      try (InputStream inputStream = open.getInputStream();
          FileOutputStream outputStream = new FileOutputStream(tempFile)) {
        int decompressedLen = open.getContentLength();
        long readTotal = 0L;
        byte[] decompressed = new byte[2000];
        int read;
        // Copies in 2000-byte chunks until read returns 0 or -1, and publishes a percentage after
        // every chunk.
        while ((read = inputStream.read(decompressed)) > 0) {
          readTotal += read;
          outputStream.write(decompressed, 0, read);
          Integer progress = computeProgress(readTotal, decompressedLen);
          publishProgress(progress);
        }
      } finally {
        open.disconnect();
      }
      return null;
    } catch (Exception e) {
      e.printStackTrace();
      error = e;
      return null;
    }
  }

  /**
   * Converts bytes read into a whole percentage with float division and truncation. For example,
   * 1000 of 4000 gives 0.25 and then 25.
   */
  protected int computeProgress(long length, long decompressedLen) {
    float v = ((float) length) / decompressedLen;
    return (int) (v * 100);
  }

  @SuppressLint("ResourceAsColor")
  @Override
  protected void onPostExecute(final Void result) {
    // On failure the partial temp file is removed and the dialog closed, and no callback is made.
    if (error != null) {
      if (tempFile.exists()) tempFile.delete();
      progressDialog.dismiss();
      super.onPostExecute(result);
      return;
    }
    try {
      // Zip downloads are extracted into the product directory. The target then becomes id.pdf
      // when the original extension is zip, otherwise id plus the original extension, matching the
      // name computed in onPreExecute.
      if (selectedFile.getExtension().equals("zip")) {
        AppUtils.unzip(tempFile, AppUtils.getProductFilePath(""));
        tempFile.delete();
        targetFile =
            new java.io.File(
                AppUtils.getProductFilePath(
                    selectedFile.getId()
                        + "."
                        + (selectedFile.getOriginal_extension().equals("zip")
                            ? "pdf"
                            : selectedFile.getOriginal_extension())));
      } else {
        // For other files the completed temp file is renamed onto the target path.
        targetFile.createNewFile();
        tempFile.renameTo(targetFile);
      }
      // The callback only fires when the result is larger than 200 bytes, and the dialog is
      // dismissed either way.
      if (targetFile.length() > 200L) {
        if (useFirstCallback) {
          primaryCallback.onDownloaded(product, position, targetFile, autoOpen);
        } else {
          secondaryCallback.onDownloaded(product, position, targetFile, autoOpen);
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    progressDialog.dismiss();
    super.onPostExecute(result);
  }

  @Override
  protected void onProgressUpdate(Integer... progress) {
    int mProgress = progress[0];
    progressDialog.setProgress(mProgress);
    super.onProgressUpdate(progress);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();

    progressDialog = new ProgressDialog(activity);
    progressDialog.setMessage("درحال دانلود فایل...");
    progressDialog.setIndeterminate(false);
    progressDialog.setMax(100);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    progressDialog.setCancelable(false);
    // Captured so the button lambda cancels this task instance.
    final FileDownloadTask task = FileDownloadTask.this;
    progressDialog.setButton(
        DialogInterface.BUTTON_NEGATIVE,
        "لغو",
        (dialog, which) -> cancelDownload(task, dialog, which));
    progressDialog.show();
    // Throws if position is outside product.visibleFiles(). A zip whose original extension is zip
    // is stored under the id with a .pdf extension.
    selectedFile = product.visibleFiles().get(position);
    url = selectedFile.getUrl();

    String fileName = selectedFile.getId() + "." + selectedFile.getOriginal_extension();
    if (selectedFile.getOriginal_extension().equals("zip")) {
      fileName = selectedFile.getId() + ".pdf";
    }
    targetFile = new java.io.File(AppUtils.getProductFilePath(fileName));
    tempFile = new java.io.File(AppUtils.getProductFilePath(fileName) + ".tmp");

    // An existing file over 200 bytes skips the download. Calling cancel(true) here means
    // AsyncTask will not call onPostExecute, so the callback is invoked directly instead.
    if (targetFile.exists() && targetFile.length() > 200L) {
      progressDialog.dismiss();
      cancel(true);
      if (useFirstCallback) {
        primaryCallback.onDownloaded(product, position, targetFile, autoOpen);
      } else {
        secondaryCallback.onDownloaded(product, position, targetFile, autoOpen);
      }
    }
  }

 public interface DownloadCallback {
    void onDownloaded(Product product, int position, java.io.File targetFile, boolean autoOpen);
  }
}
