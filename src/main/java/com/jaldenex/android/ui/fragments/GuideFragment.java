/*
 * Downloads a PDF guide to a local file and shows it in an embedded PDF viewer. loadContent starts
 * a GuideDownloadTask on the address Utility.backendUrl returns for PDF_URL and opens a horizontal
 * progress dialog. The task writes the response to the path given for android-help.pdf and
 * publishes percentages that onProgressUpdate puts on the dialog. onPostExecute closes the dialog
 * and either shows a need-online toast or calls displayPdf, which reads that same path.
 */
package com.jaldenex.android.ui.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.github.barteksc.pdfviewer.PDFView;
import com.jaldenex.android.R;
import com.jaldenex.android.binding.PdfBaseBinding;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.Utility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class GuideFragment extends InjectedFragmentBaseThree {

    private static String PDF_URL = "https://guide.example/andguide.pdf";
    private PdfBaseBinding binding;

    private PDFView pdfView;

    private ProgressDialog progressDialog;

    @Override
    protected void loadContent() {

        pdfView = binding.pdfView;

        new GuideDownloadTask().execute(Utility.backendUrl(PDF_URL));

        // This is what assigns progressDialog, which onProgressUpdate and onPostExecute
        // dereference.
        createProgressDialog(0);
    }

    @Override
    protected void observeViewModel() {

    }

    @Override
    protected void setListeners() {

    }

    protected Dialog createProgressDialog(int id) {
        // Only id 0 builds a dialog; any other id returns null and leaves progressDialog
        // unchanged.
        switch (id) {
            case 0:
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage(getString(R.string.waiting_message));
                progressDialog.setIndeterminate(false);
                // A maximum of 100 matches the percentage strings published by the download task.
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Back can cancel the dialog, but a touch outside it cannot.
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }
    }

    class GuideDownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... url) {
            int count;
            try {
                URL urlName = new URL(url[0]);

                URLConnection connection = urlName.openConnection();
                connection.connect();

                // getContentLength returns -1 when the server sends no length; it comes from this
                // connection, while the bytes below are read from a separate stream opened with
                // openStream.
                int length = connection.getContentLength();

                // try-with-resources closes both streams even when a read or write throws, and the
                // exception then reaches the outer catch.
                try (InputStream input = new BufferedInputStream(urlName.openStream(), 8192);
                     OutputStream output = new FileOutputStream(AppUtils.getProductFilePath("android-help.pdf"))) {

                    byte[] data = new byte[1024];

                    long total = 0;

                    while ((count = input.read(data)) != -1) {
                        total = total + count;
                        if (length > 0) {
                            // The percentage is computed in long before the cast; for a 4096-byte
                            // file after 1024 bytes, 1024 * 100 / 4096 gives 25.
                            publishProgress(String.valueOf((int) (total * 100 / length)));
                        }
                        output.write(data, 0, count);
                    }

                    output.flush();
                }

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // A non-null result marks failure for onPostExecute, while the null returned below
                // means success.
                return e.toString();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // Runs on the main thread after the download returns. result holds the error of a failed
            // download, whose file is not shown.
            progressDialog.dismiss();

            if (result != null) {
                Toast.makeText(pdfView.getContext(), R.string.need_online, Toast.LENGTH_LONG).show();
                return;
            }
            displayPdf();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getActivity().showDialog(0);
        }
    }

    public void displayPdf() {

        // Reads the file the download task wrote, starting at page 0 with vertical scrolling.
        pdfView.fromFile(new File(AppUtils.getProductFilePath("android-help.pdf")))
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .load();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_guide, container, false);

        return binding.getRoot();
    }
}
