package com.teldevio.servicekarvendor.camerautils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraUtils {


    /**
     * @param context From which context you are using this method
     * @return The Uri of a new, time-stamped image file in the app's pictures directory.
     */
    public static Uri getOutputMediaFileUri(Context context) {
        File mediaStorageDir = new File(context.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES), "Fynoo");    //get the directory address.
        if (!mediaStorageDir.exists()) {

            if (mediaStorageDir.mkdir()) //create the directory here.
                Log.e("Create Directory", "Main Directory Created : " + mediaStorageDir);

        } // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" +
                timeStamp + ".jpg"); //attach your file with the directory address.

        return Uri.fromFile(mediaFile);
    }

    public static Uri getOutputMediaVideo(Context context){

        File mediaStorageDir = new File(context.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES), "Fynoo");    //get the directory address.

        if (!mediaStorageDir.exists()) {

            if (mediaStorageDir.mkdir())     //create the directory here.
                Log.e("Create Directory", "Main Directory Created : " + mediaStorageDir);

        } // Create a media file name

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "Video_" +
                timeStamp + ".mp4"); //attach your file with the directory address.

        return Uri.fromFile(mediaFile);
    }

    /**
     * @param ImagePath   The path of the Image file
     * @param Compression Should the bitmap be scaled down to 500x500
     * @return The Bitmap, or null when the file is missing or cannot be decoded
     * This method will give you the Bitmap of the path you pass to it.
     */

    public static  Bitmap convertImagePathToBitmap(String ImagePath, boolean Compression) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(ImagePath, options);
        if (Compression && bitmap != null) {

            Bitmap newbitmap = Bitmap.createScaledBitmap(bitmap, 500, 500, true);
            return newbitmap;
        }

        return bitmap;
    }

}
