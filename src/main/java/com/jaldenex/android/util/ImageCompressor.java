/*
 * Shrinks an image file to at most 1280 pixels on its longer side, keeping the aspect ratio. It
 * applies the EXIF rotation and returns JPEG bytes at quality 85. A bounds-only decode reads the
 * size first, calculateInSampleSize picks a subsampling factor so the real decode stays small, and
 * the decoded bitmap is then scaled onto a canvas of the exact target size. IOException from
 * reading EXIF is passed to the caller.
 */
package com.jaldenex.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageCompressor {

  /**
   * Calculate bitmap's size for resize in memory.
   *
   * @param opt Android BitmapFactory options.
   * @return sample size.
   */
  public static int calculateInSampleSize(BitmapFactory.Options opt, int desireX, int desireY) {
    int height = opt.outHeight;
    int width = opt.outWidth;
    int inSampe = 1;

    // The factor is the smaller of the rounded height and width ratios. For 4000x3000 into
    // 1280x960 both are round(3.125), which gives 3.
    if (height > desireY || width > desireX) {
      int halfHeight = Math.round((float) height / (float) desireY);
      int halfWidth = Math.round((float) width / (float) desireX);
      inSampe = halfHeight < halfWidth ? halfHeight : halfWidth;
    }

    float totalPixels = width * height;
    float totalReqPixelsCap = desireX * desireY * 2;

    // The factor grows until the decoded pixel count is at most twice the requested area. In the
    // example, 12,000,000 / 9 is about 1,333,333, which is under 2,457,600, so 3 is kept.
    while (totalPixels / (inSampe * inSampe) > totalReqPixelsCap) {
      inSampe = inSampe + 1;
    }

    return inSampe;
  }

  public static byte[] compressImage(String filePath) throws IOException {
    int MAX_IMAGE_DIMENSION = 1280;
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    Bitmap scaledBitmap;
    BitmapFactory.decodeFile(filePath, options);

    int actualHeight = options.outHeight;
    int actualWidth = options.outWidth;
    int desireWidth = actualWidth;
    int desireHeight = actualHeight;

    float imgRatio = (float) actualWidth / (float) actualHeight;

    // Only images over 1280 on some side are resized, and the longer side becomes 1280. For
    // 4000x3000 the ratio is above 1, so the target is 1280 by (int)(1280/4000f*3000), which is
    // 960. Square images become 1280x1280.
    if (actualHeight > MAX_IMAGE_DIMENSION || actualWidth > MAX_IMAGE_DIMENSION) {
      if (imgRatio < 1) {
        desireWidth = (int) (MAX_IMAGE_DIMENSION / (float) actualHeight * actualWidth);
        desireHeight = MAX_IMAGE_DIMENSION;
      } else if (imgRatio > 1) {
        desireWidth = MAX_IMAGE_DIMENSION;
        desireHeight = (int) (MAX_IMAGE_DIMENSION / (float) actualWidth * actualHeight);
      } else {
        desireWidth = MAX_IMAGE_DIMENSION;
        desireHeight = MAX_IMAGE_DIMENSION;
      }
    }

    // options now holds the original bounds, which calculateInSampleSize reads before the real
    // decode is switched on.
    options.inSampleSize = calculateInSampleSize(options, desireWidth, desireHeight);
    options.inJustDecodeBounds = false;
    options.inDither = false;
    options.inPurgeable = true;
    options.inInputShareable = true;
    options.inTempStorage = new byte[16 * 1024];

    Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
    // After the real decode, options.outWidth and outHeight describe the subsampled bitmap, so the
    // ratios below scale it exactly to the target size.
    scaledBitmap = Bitmap.createBitmap(desireWidth, desireHeight, Bitmap.Config.ARGB_8888);

    // Setting the scale.
    float ratioX = desireWidth / (float) options.outWidth;
    // Scaling is pivoted on the target's centre, and the bitmap is drawn centred on that point, so
    // it covers the whole canvas.
    float ratioY = desireHeight / (float) options.outHeight;
    float middleX = desireWidth / 2.0f;
    float middleY = desireHeight / 2.0f;

    Matrix scaleMatrix = new Matrix();
    scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

    Canvas canvas = new Canvas(scaledBitmap);
    canvas.setMatrix(scaleMatrix);
    canvas.drawBitmap(
        bmp,
        middleX - bmp.getWidth() / 2,
        middleY - bmp.getHeight() / 2,
        new Paint(Paint.FILTER_BITMAP_FLAG));

    ExifInterface exif = new ExifInterface(filePath);
    // A missing orientation tag reads as 0 and leaves the matrix as identity.
    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

    Matrix matrix = new Matrix();
    // These are the standard EXIF orientation codes for rotation: 6 is 90 degrees, 3 is 180 and 8
    // is 270. Mirrored orientations are not handled.
    if (orientation == 6) {
      matrix.postRotate(90);
    } else if (orientation == 3) {
      matrix.postRotate(180);
    } else if (orientation == 8) {
      matrix.postRotate(270);
    }
    scaledBitmap =
        Bitmap.createBitmap(
            scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The result is always JPEG at quality 85, whatever the source format was.
    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);

    return out.toByteArray();
  }
}
