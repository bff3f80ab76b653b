/*
 * Crop step for the picture selector that does the crop in-process and launches no crop screen. It
 * decodes the source image, cuts the largest centered square and writes it as JPEG to the
 * destination uri. It then reports back by calling the fragment's onActivityResult with the given
 * request code. On success that carries RESULT_OK with the output uri, size, offset and a 1:1
 * ratio; on failure it carries the crop-error result and the exception.
 */
package com.calsalia.baseproject.view.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 图片选择器的裁剪引擎: 从图片中间裁出正方形, 写到选择器给出的输出地址, 再把结果交回选择器
 */
public class ImageCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // requireContext throws if the fragment is not attached.
        Context context = fragment.requireContext();
        Intent data = new Intent();
        try {
            Bitmap source;
            try (InputStream in = context.getContentResolver().openInputStream(srcUri)) {
                // Decodes the whole image at full resolution; the stream is closed before cropping
                // starts.
                source = BitmapFactory.decodeStream(in);
            }
            // decodeStream returns null for data it cannot read, and turning that into an
            // IOException sends it down the same error path as stream failures.
            if (source == null) {
                throw new IOException("decode failed: " + srcUri);
            }
            int size = Math.min(source.getWidth(), source.getHeight());
            // The offsets center the square along the longer side; e.g. 4000x3000 gives size 3000,
            // x 500 and y 0.
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap square = Bitmap.createBitmap(source, x, y, size, size);
            try (OutputStream out = context.getContentResolver().openOutputStream(destinationUri)) {
                // Writes JPEG at maximum quality, which keeps no alpha channel.
                square.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size);
            data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, x);
            data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, y);
            data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
            // Called directly with the request code the selector supplied, as if a crop activity
            // had returned.
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        } catch (IOException e) {
            // Only IOException reaches this branch; other exceptions go to the caller.
            data.putExtra(Crop.EXTRA_ERROR, e);
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, data);
        }
    }
}
