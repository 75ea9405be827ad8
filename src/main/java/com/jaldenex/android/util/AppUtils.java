package com.jaldenex.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.github.jasminb.jsonapi.models.errors.Error;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.jaldenex.android.R;
import com.jaldenex.android.binding.ContactBinding;
import com.jaldenex.android.model.api.Product;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Shared helpers: price texts, product file paths, the common dialogs and snackbars, and the
 * timed removal of trial files.
 */
public class AppUtils {

    private static final String FREE = "رایگان";

    private static final String TOMAN = " تومان";

    /**
     * A product price in toman with thousands separators, e.g. 12000 gives "12,000 تومان".
     */
    private static String toman(double value) {
        return ThousandsTextWatcher.formatThousands(String.valueOf((long) value)) + TOMAN;
    }

    /**
     * A dollar price with at most two decimals, e.g. 2.5 gives "$2.5".
     */
    private static String dollar(double value) {
        return "$" + new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * toman chooses the toman price (price) or the dollar price (priced). A zero amount gives
     * null, so the layouts fall back to their default price text.
     */
    public static String formatPrice(float price, float priced, boolean toman) {
        float amount = toman ? price : priced;
        if (amount == 0f) {
            return null;
        }
        return toman ? toman(price) : dollar(priced);
    }

    /**
     * Credit amount with thousands separators and no unit.
     */
    public static String formatPrice(double value) {
        return ThousandsTextWatcher.formatThousands(String.valueOf((long) value));
    }

    /**
     * Like formatPrice, but a zero price in the chosen currency reads as free.
     */
    public static String formatPriceOrFree(float price, float priced, boolean toman) {
        float amount = toman ? price : priced;
        if (amount == 0f) {
            return FREE;
        }
        return toman ? toman(price) : dollar(priced);
    }

    /**
     * Order amounts in the order's currency; zero is shown as an amount, not as free.
     */
    public static String formatPriceWithCurrency(float price, float priced, boolean toman) {
        return toman ? toman(price) : dollar(priced);
    }

    /**
     * An order discount: the amount in the order's currency with a minus sign when non-zero.
     */
    public static String formatDiscountWithCurrency(float price, float priced, boolean toman) {
        float amount = toman ? price : priced;
        String text = formatPriceWithCurrency(price, priced, toman);
        return amount == 0f ? text : "- " + text;
    }

    public static String formatToman(double value) {
        return toman(value);
    }

    /**
     * Store list price: free for zero, else the toman amount. ProductAdapter compares the result
     * with the free text.
     */
    public static String formatTomanStore(float price) {
        if (price == 0f) {
            return FREE;
        }
        return toman(price);
    }

    /**
     * Replaces Persian and Arabic-Indic digits with ASCII digits; other characters stay.
     */
    public static String toEnglishDigits(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= '\u06F0' && c <= '\u06F9') {
                c = (char) ('0' + (c - '\u06F0'));
            } else if (c >= '\u0660' && c <= '\u0669') {
                c = (char) ('0' + (c - '\u0660'));
            }
            builder.append(c);
        }
        return builder.toString();
    }

    /**
     * Path of a downloaded product file in the app's private files folder; "" gives the folder
     * itself (with a trailing separator).
     */
    public static String getProductFilePath(String fileName) {
        return App.getAppContext().getFilesDir().getAbsolutePath() + File.separator + fileName;
    }

    /**
     * Extracts every entry of zipFile into targetDirectory.
     */
    public static void unzip(File zipFile, String targetDirectory) throws IOException {
        File target = new File(targetDirectory);
        String targetPath = target.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipFile)) {
            java.util.Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(target, entry.getName());
                // An entry may not point outside the target folder.
                if (!out.getCanonicalPath().startsWith(targetPath)) {
                    throw new IOException("Bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Ends a trial: after reviewTime minutes the trial file is deleted and the viewer closed.
     */
    public static void scheduleFileDeletion(Activity activity, File file, Product product, int reviewTime) {
        scheduleFileDeletionAndStop(activity, file, product, reviewTime, null);
    }

    /**
     * Same as scheduleFileDeletion; the given player, if any, is stopped as well.
     */
    public static void scheduleFileDeletionAndStop(Activity activity, File file, Product product, int reviewTime,
                                                   MediaPlayer mediaPlayer) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            file.delete();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }, reviewTime * 60L * 1000L);
    }

    private static void call(Callable<Void> action) {
        try {
            action.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the title and detail of a JSON:API error.
     */
    public static void showApiError(Context context, Error error) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(error.getTitle())
                .setMessage(error.getDetail())
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Request failed (not for lack of network): the retry button runs onRetry.
     */
    public static void showRetryDialog(Context context, Callable<Void> onRetry) {
        showRetryDialog(context, "ارتباط با سرور برقرار نشد", onRetry);
    }

    /**
     * No network: the retry button runs onRetry.
     */
    public static void showNoInternetDialog(Context context, Callable<Void> onRetry) {
        showRetryDialog(context, "اتصال به اینترنت برقرار نیست", onRetry);
    }

    private static void showRetryDialog(Context context, String message, Callable<Void> onRetry) {
        new MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("تلاش مجدد", (dialog, which) -> {
                    dialog.dismiss();
                    call(onRetry);
                })
                .show();
    }

    /**
     * Tells the user the action is not available offline.
     */
    public static void showNotConnectedDialog(Context context) {
        new MaterialAlertDialogBuilder(context)
                .setMessage(R.string.offline_can_not_access)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showSnackbar(Activity activity, String text, int duration) {
        Snackbar.make(activity.findViewById(android.R.id.content), text, duration).show();
    }

    /**
     * Support dialog: the email row opens a mail app, the phone row the dialer.
     */
    public static void showContactDialog(FragmentActivity activity) {
        ContactBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_contact_us, null, false);
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                .setView(binding.getRoot())
                .show();
        binding.leftPanel.setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("mailto:" + activity.getString(R.string.contact_email))));
        });
        binding.rightPanel.setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + activity.getString(R.string.contact_phone))));
        });
    }
}
