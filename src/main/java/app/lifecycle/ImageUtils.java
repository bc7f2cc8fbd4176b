/*
 * Static image helpers. One reads pixel dimensions from the file header without decoding the
 * image, one reads the EXIF rotation in degrees, and one fits a width and height into bounds for
 * the short and long sides.
 */
package app.lifecycle;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils {
    public static int[] getImageSize(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
            // allocates no bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            return new int[]{options.outWidth, options.outHeight};
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This line is reached only when the file cannot be opened.
        return new int[]{0, 0};
    }

    public static int getExifRotation(String path) {
        ExifInterface exif = null;
        try {
            // If the EXIF data can't be read, exif stays null and the method returns 0.
            exif = new ExifInterface(path);
        } catch (IOException e) {
        }

        int exifRotation = 0;

        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

            if (orientation != -1) {
                // Only the three plain rotations are mapped. Any other orientation value,
                // including mirrored ones, gives 0.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        exifRotation = 90;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        exifRotation = 180;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        exifRotation = 270;
                        break;

                    default:
                        break;
                }
            }
        }

        return exifRotation;
    }

    /**
     * standardHeight bounds the short side and standardWidth bounds the long side, whatever the
     * image's orientation. Non-positive input returns the two standards unchanged, without
     * swapping them.
     */
    public static int[] calculateScaledSize(float width, float height, int standardWidth, int standardHeight) {
        if (width <= 0 || height <= 0) {
            return new int[]{standardWidth, standardHeight};
        }
        boolean isWidth = true;
        float temp = 0;
        // work with the shorter side in width, swapping back at the end
        if (height < width) {
            temp = width;
            width = height;
            height = temp;
            isWidth = false;
        } else {
            isWidth = true;
        }
        // If the short side is below its bound, it is raised to the bound, scaling the long side,
        // which is then capped at its own bound. Otherwise an oversized long side is scaled down,
        // and the short side is floored at its bound. For example, 100x400 with bounds 600 and 200
        // gives 200x800, capped to 200x600. The same input as 400x100 returns 600x200.
        if (width < standardHeight) {
            height *= standardHeight / (float) width;
            width = standardHeight;
            if (height > standardWidth) {
                height = standardWidth;
            }
        } else if (height > standardWidth) {
            width *= standardWidth / (float) height;
            if (width < standardHeight) {
                width = standardHeight;
                height = standardWidth;
            } else {
                height = standardWidth;
            }
        }
        if (!isWidth) {
            temp = height;
            height = width;
            width = temp;
        }
        // The casts truncate toward zero.
        return new int[]{(int) width, (int) height};
    }

}
