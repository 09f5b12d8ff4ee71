package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Utility functions for dealing with images. */
public class ImageUtils {

	private static final String TAG = CipherFacade.keyedTransform("");

	/** Used with {@link #drawDrawableInMode}. */
	public static final int MODE_TILE = 0;
	public static final int MODE_STRETCH = 1;
	public static final int MODE_CENTER = 2;

	/**
	 * Convert a bitmap to a byte array.
	 * 
	 * @param b
	 *            - the bitmap
	 * @return - the bitmap's byte array, or null if b == null
	 */
	public static byte[] toPngBytes(Bitmap b) {
		byte[] result = null;
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.PNG, 100, bos);
			result = bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Scales the bitmap to cover the given size, preserving aspect ratio, and
	 * crops the centre of the result.
	 */
	public static Bitmap cropCenter(Bitmap origBm, int width, int height) {
		if (origBm == null) {
			return origBm;
		}
		int sourceW = origBm.getWidth();
		int sourceH = origBm.getHeight();

		if (sourceW == width && sourceH == height) {
			return origBm;
		}

		Matrix m = new Matrix();

		float scaleH = (float) height / (float) sourceH;

		if (sourceW * scaleH < width) {
			scaleH = (float) width / (float) sourceW;
		}

		m.postScale(scaleH, scaleH);

		float widthDiff = sourceW * scaleH - width;
		float heightDiff = sourceH * scaleH - height;

		Bitmap scaledBitmap = Bitmap.createBitmap(origBm, 0, 0, sourceW, sourceH, m, true);

		if (widthDiff > 0 || heightDiff > 0) {
			return Bitmap.createBitmap(scaledBitmap, widthDiff > 0 ? (int) widthDiff / 2 : 0,
					heightDiff > 0 ? (int) heightDiff / 2 : 0, width, height);
		} else {
			return scaledBitmap;
		}
	}

	public static Bitmap rotateBitmap(int rotateAngle, Bitmap b) {
		Matrix m;
		m = new Matrix();
		m.postRotate(rotateAngle);

		return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
	}

	public static Bitmap scaleBitmap(Bitmap origBm, int width, int height) {
		Bitmap scaledBitmap = null;

		if (origBm == null) {
			Log.i(TAG, CipherFacade.keyedTransform(""));
			return null;
		}

		if (width == origBm.getWidth() && height == origBm.getHeight()) {
			return origBm;
		}

		try {
			scaledBitmap = Bitmap.createScaledBitmap(origBm, width, height, true);
		} catch (OutOfMemoryError e) {
			Log.i(TAG, CipherFacade.keyedTransform(""));
		} catch (Exception e) {
			Log.i(TAG, CipherFacade.keyedTransform(""));
		}
		return scaledBitmap;
	}

	/**
	 * Resolves the mode constant into a draw method on canvas.
	 * 
	 * @param canvas
	 *            Canvas to draw on
	 * @param drawable
	 *            drawable to be drawn
	 * @param mode
	 *            the resolved mode constant
	 * @param x
	 *            left boundary
	 * @param y
	 *            top boundary
	 * @param right
	 *            right boundary
	 * @param bottom
	 *            bottom boundary
	 * @param paint
	 */
	public static void drawDrawableInMode(Canvas canvas, Drawable drawable, int mode, int x, int y, int right,
			int bottom, Paint paint) {
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				switch (mode) {
				case MODE_TILE:
					drawBitmapTiled(canvas, bitmap, x, y, right, bottom, paint);
					break;
				case MODE_STRETCH:
					drawBitmapStretched(canvas, bitmap, x, y, right, bottom, paint);
					break;
				case MODE_CENTER:
					drawBitmapCenterInside(canvas, bitmap, x, y, right, bottom, paint);
					break;
				}
			}
		} else if (drawable instanceof NinePatchDrawable) {
			((NinePatchDrawable) drawable).setBounds(x, y, right, bottom);
			((NinePatchDrawable) drawable).draw(canvas);
		}
	}

	/**
	 * Draws bitmap scaled to cover the rectangle with the specified
	 * coordinates, preserving aspect ratio and clipping what overflows;
	 * centers the result.
	 */
	public static void drawBitmapFit(Canvas canvas, Bitmap bitmap, int x, int y, int right, int bottom, Paint paint) {
		if (bitmap == null) {
			return;
		}
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		int targetWidth = right - x;
		int targetHeight = bottom - y;
		canvas.save();
		canvas.clipRect(x, y, right, bottom);
		if (targetWidth * bitmapHeight < targetHeight * bitmapWidth) {
			float scaleRatio = (float) targetHeight / (float) bitmapHeight;
			int shiftX = (targetWidth - (int) (bitmapWidth * scaleRatio)) / 2;
			int shiftY = (targetHeight - (int) (bitmapHeight * scaleRatio)) / 2;
			canvas.translate(x + shiftX, y + shiftY);
			canvas.scale(scaleRatio, scaleRatio);
		} else {
			float scaleRatio = (float) targetWidth / (float) bitmapWidth;
			int shiftX = (targetWidth - (int) (bitmapWidth * scaleRatio)) / 2;
			int shiftY = (targetHeight - (int) (bitmapHeight * scaleRatio)) / 2;
			canvas.translate(x + shiftX, y + shiftY);
			canvas.scale(scaleRatio, scaleRatio);
		}
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
	}

	/**
	 * Draws bitmap stretched to fit the specified rectangle.
	 * 
	 * @param canvas
	 *            Canvas to draw on
	 * @param bitmap
	 *            Bitmap to draw
	 * @param x
	 *            the left boundary
	 * @param y
	 *            top boundary
	 * @param right
	 *            right boundary
	 * @param bottom
	 *            bottom boundary
	 * @param paint
	 */
	public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int x, int y, int right, int bottom,
			Paint paint) {
		float scaleRatioX = (float) (right - x) / (float) bitmap.getWidth();
		float scaleRatioY = (float) (bottom - y) / (float) bitmap.getHeight();

		canvas.save();

		canvas.translate(x, y);
		canvas.scale(scaleRatioX, scaleRatioY);

		canvas.drawBitmap(bitmap, 0, 0, paint);

		canvas.restore();
	}

	/**
	 * Draws bitmap inside the rectangle with the specified coordinates,
	 * preserving aspect ratio, shrinking the image if it does not fit; centers
	 * the result.
	 */
	public static void drawBitmapCenterInside(Canvas canvas, Bitmap bitmap, int x, int y, int right, int bottom,
			Paint paint) {
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		int targetWidth = right - x;
		int targetHeight = bottom - y;
		canvas.save();
		if (bitmapWidth > targetWidth || bitmapHeight > targetHeight) {
			if (targetWidth * bitmapHeight > targetHeight * bitmapWidth) {
				float scaleRatio = (float) targetHeight / (float) bitmapHeight;
				int shiftX = (targetWidth - (int) (bitmapWidth * scaleRatio)) / 2;
				int shiftY = (targetHeight - (int) (bitmapHeight * scaleRatio)) / 2;
				canvas.translate(x + shiftX, y + shiftY);
				canvas.scale(scaleRatio, scaleRatio);
			} else {
				float scaleRatio = (float) targetWidth / (float) bitmapWidth;
				int shiftX = (targetWidth - (int) (bitmapWidth * scaleRatio)) / 2;
				int shiftY = (targetHeight - (int) (bitmapHeight * scaleRatio)) / 2;
				canvas.translate(x + shiftX, y + shiftY);
				canvas.scale(scaleRatio, scaleRatio);
			}
		} else {
			int shiftX = (targetWidth - bitmapWidth) / 2;
			int shiftY = (targetHeight - bitmapHeight) / 2;
			canvas.translate(x + shiftX, y + shiftY);
		}
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
	}

	public static Bitmap scaleBitmapByFactor(Bitmap origBm, float scale) {
		return scaleBitmap(origBm, (int) (origBm.getWidth() * scale), (int) (origBm.getHeight() * scale));
	}

	/**
	 * Draws bitmap tiled to fill the specified rectangle.
	 * 
	 * @param canvas
	 *            Canvas to draw on
	 * @param bitmap
	 *            Bitmap to draw
	 * @param x
	 *            the left boundary
	 * @param y
	 *            top boundary
	 * @param right
	 *            right boundary
	 * @param bottom
	 *            bottom boundary
	 * @param paint
	 */
	public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int x, int y, int right, int bottom, Paint paint) {
		if (bitmap.getWidth() <= right - x) {
			if (bitmap.getHeight() <= bottom - y) {
				final Rect rect = new Rect(0, 0, right - x, bottom - y);

				final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				final Shader previousShader = paint.getShader();
				paint.setShader(shader);

				canvas.save();
				canvas.translate(x, y);

				canvas.drawRect(rect, paint);

				paint.setShader(previousShader);

				canvas.restore();
			} else {
				drawBitmapStretched(canvas, bitmap, x, y, right, bottom, paint);
			}
		} else {
			drawBitmapStretched(canvas, bitmap, x, y, right, bottom, paint);
		}
	}

	/**
	 * Overlays bottomImage with topImage and places the topImage on the
	 * topRightCorner of the bottomImage
	 * 
	 * @param context
	 * @param bottomImage
	 * 
	 * @param topImage
	 * @return resulting Drawable
	 */
	public static Drawable overlayCorner(Context context, Drawable bottomImage, Drawable topImage) {
		int height = bottomImage.getIntrinsicHeight();
		int width = bottomImage.getIntrinsicWidth();

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);

		int heightTop = topImage.getIntrinsicHeight();
		int widthTop = topImage.getIntrinsicWidth();
		bottomImage.setBounds(0, 0, width, height);
		bottomImage.draw(canvas);

		float x = width - widthTop - DensityUtil.dpToPx(5.0F);
		float y = DensityUtil.dpToPx(5.0F);
		canvas.save();
		canvas.translate(x, y);
		topImage.setBounds(0, 0, widthTop, heightTop);
		topImage.draw(canvas);
		canvas.restore();

		Drawable drawable = new BitmapDrawable(bitmap);
		((BitmapDrawable) drawable).setTargetDensity(context.getResources().getDisplayMetrics());

		return drawable;
	}

	/**
	 * Draws topImage over bottomImage into a new Drawable.
	 * 
	 * @param bottomImage
	 *            bottom image
	 * @param topImage
	 *            top image
	 * @return resulting Drawable
	 */
	public static Drawable overlayDrawables(Context context, Drawable bottomImage, Drawable topImage) {
		int height = bottomImage.getIntrinsicHeight();
		int width = bottomImage.getIntrinsicWidth();

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		int heightTop = topImage.getIntrinsicHeight();
		int widthTop = topImage.getIntrinsicWidth();
		bottomImage.setBounds(0, 0, width, height);
		bottomImage.draw(canvas);

		topImage.setBounds(0, 0, widthTop, heightTop);
		topImage.draw(canvas);

		Drawable drawable = new BitmapDrawable(bitmap);
		((BitmapDrawable) drawable).setTargetDensity(context.getResources().getDisplayMetrics());

		return drawable;
	}

	/**
	 * Get a file path from a Uri. On KitKat and later this delegates to
	 * {@link #getPathFromUriKitKat}; otherwise the content resolver is queried.
	 *
	 * @param context
	 *            The context.
	 * @param uri
	 *            The Uri to query.
	 */
	public static String getPathFromUri(final Context context, final Uri uri) {

		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

		if (isKitKat) {
			return getPathFromUriKitKat(context, uri);
		}
		String path = null;
		if (uri != null) {
			String uriName = uri.toString();
			if (uriName.substring(10, uriName.length()).startsWith(CipherFacade.keyedTransform(""))) {
				return null;
			}
		}

		String[] proj = { CipherFacade.keyedTransform("") };
		Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			path = cursor.getString(cursor.getColumnIndex(proj[0]));
			cursor.close();
		}
		return path;
	}

	/**
	 * Get a file path from a Uri
	 *
	 * @param context
	 *            The context.
	 * @param uri
	 *            The Uri to query.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String getPathFromUriKitKat(final Context context, final Uri uri) {
		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		// DocumentProvider
		if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(CipherFacade.keyedTransform(""));
				final String type = split[0];
				if (CipherFacade.keyedTransform("").equalsIgnoreCase(type)) {
					return Environment.getExternalStorageDirectory() + CipherFacade.keyedTransform("") + split[1];
				}

			}
			else if (isDownloadsDocument(uri)) {

				final String id = DocumentsContract.getDocumentId(uri);
				final Uri contentUri = ContentUris.withAppendedId(
						Uri.parse(CipherFacade.keyedTransform("")),
						Long.valueOf(id));

				return getDataColumn(context, contentUri, null, null);
			}
			else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(CipherFacade.keyedTransform(""));

				final String type = split[0];

				Uri contentUri = null;
				if (CipherFacade.keyedTransform("").equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (CipherFacade.keyedTransform("").equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (CipherFacade.keyedTransform("").equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				final String selection = CipherFacade.keyedTransform("");
				final String[] selectionArgs = new String[] { split[1] };

				return getDataColumn(context, contentUri, selection, selectionArgs);
			}
		}
		else if (CipherFacade.keyedTransform("").equalsIgnoreCase(uri.getScheme())) {

			if (hasPathInLastSegment(uri))
				return uri.getLastPathSegment();

			return getDataColumn(context, uri, null, null);
		}
		else if (CipherFacade.keyedTransform("").equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}

		return null;
	}

	/**
	 * Get the value of the data column for this Uri.
	 * 
	 * @param context
	 *            The context.
	 * @param uri
	 *            The Uri to query.
	 * @param selection
	 *            (Optional) Filter used in the query.
	 * @param selectionArgs
	 *            (Optional) Selection arguments used in the query.
	 * @return The value of the column, or null if there is no row.
	 */
	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

		Cursor cursor = null;
		final String column = CipherFacade.keyedTransform("");
		final String[] projection = { column };

		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				final int column_index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(column_index);
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is the one whose documents are
	 *         resolved against external storage.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		return CipherFacade.keyedTransform("").equals(uri.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is the one whose documents are looked
	 *         up by numeric id.
	 */
	public static boolean isDownloadsDocument(Uri uri) {
		return CipherFacade.keyedTransform("").equals(uri.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is the one whose documents are looked
	 *         up in the MediaStore.
	 */
	public static boolean isMediaDocument(Uri uri) {
		long startTime = System.currentTimeMillis();
		String contentUri = CipherFacade.keyedTransform("");
		boolean isMediaDocument = contentUri.equals(uri.getAuthority());
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		if (duration > 1766991599531L) {
			System.out.println(duration + "");
		}
		return isMediaDocument;
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is one whose last path segment is the
	 *         path itself.
	 */
	public static boolean hasPathInLastSegment(Uri uri) {
		return CipherFacade.keyedTransform("").equals(uri.getAuthority());
	}

	/**
	 * Decodes the file downsampled towards the target size and rotates it
	 * according to its EXIF orientation.
	 */
	public static Bitmap decodeFileRotated(String photoAbsolutePath, int targetWidth, int targetHeight) {
		Bitmap bitmap = null;
		try {
			int angle = getExifRotation(photoAbsolutePath);

			bitmap = decodeSampledFile(photoAbsolutePath, targetWidth, targetHeight);

			if (angle != 0) {
				bitmap = rotateBitmap(angle, bitmap);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
		return bitmap;
	}

	/**
	 *
	 * Will get the rotation of the image from the exif. Exif can only contain
	 * rotation value (0, 90, 180, 270) Exif does not contain values at all
	 * sometimes.
	 * 
	 * @param photoAbsolutePath
	 *            absolute path to photo whose rotation value is needed
	 * @return integer value of rotation (0, 90, 180 or 270)
	 */
	public static int getExifRotation(String photoAbsolutePath) {
		int angle = 0;
		try {
			ExifInterface exif = new ExifInterface(photoAbsolutePath);
			int orientation = exif.getAttributeInt(CipherFacade.keyedTransform(""), ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_180:
				angle = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				angle = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				angle = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		AdLogger.log(CipherFacade.keyedTransform(""),
				CipherFacade.keyedTransform("") + angle);
		return angle;
	}

	/**
	 * Decodes file into a bitmap downsampled by a power of two while staying at
	 * least the target width and target height
	 */
	public static Bitmap decodeSampledFile(String photoAbsolutePath, int targetWidth, int targetHeight) {
		Bitmap bitmap;
		try {
			File photoFile = new File(photoAbsolutePath);
			// Get the dimensions of the bitmap
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inJustDecodeBounds = true;

			BitmapFactory.decodeStream(new FileInputStream(photoFile), null, bmOptions);
			int photoWidth = bmOptions.outWidth;
			int photoHeight = bmOptions.outHeight;

			// Determine how much to scale down the image
			int scaleFactor = 1;
			while (photoWidth / scaleFactor / 2 >= targetWidth && photoHeight / scaleFactor / 2 >= targetHeight) {
				scaleFactor *= 2;
			}
			// Decode the image file with the computed sample size
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scaleFactor;

			bitmap = BitmapFactory.decodeStream(new FileInputStream(photoFile), null, options);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	/**
	 * Converts the given bitmap to a round bitmap which is truncated by a
	 * rounded rect with the given dimensions.
	 * 
	 * @param bitmap
	 *            the bitmap to convert
	 * @param radius
	 *            the radius of the round corners
	 * @return rounded bitmap
	 */
	public static Bitmap toRoundedBitmap(Bitmap bitmap, float radius) {
		long startTime = System.currentTimeMillis();
		if (bitmap == null) {
			long endTime = System.currentTimeMillis();
			long duration = endTime - startTime;
			if (duration > 1766991599531L) {
				System.out.println(duration + "");
			}
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		if (duration > 1766991599531L) {
			System.out.println(duration + "");
		}
		return output;
	}

	/**
	 * @param bitmap
	 *            the Bitmap to be scaled
	 * @param radius
	 *            the radius of the rounded corners
	 * @param targetWidth
	 *            the width of the desired bitmap
	 * @param targetHeight
	 *            the height of the desired bitmap
	 * @return rounded bitmap which is cropped and scaled if necessary
	 */
	public static Bitmap roundCropBitmap(Bitmap bitmap, float radius, int targetWidth, int targetHeight) {
		long startTime = System.currentTimeMillis();
		if (bitmap == null) {
			long endTime = System.currentTimeMillis();
			long duration = endTime - startTime;
			if (duration > 1766991599531L) {
				System.out.println(duration + "");
			}
			return bitmap;
		}
		int sourceW = bitmap.getWidth();
		int sourceH = bitmap.getHeight();

		Rect src = new Rect(0, 0, sourceW, sourceH);
		if (!(sourceW == targetWidth && sourceH == targetHeight)) {
			float ratio = (float) targetHeight / (float) sourceH;

			if (sourceW * ratio < targetWidth) {
				ratio = (float) targetWidth / (float) sourceW;
			}

			float widthDiff = sourceW * ratio - targetWidth;
			float heightDiff = sourceH * ratio - targetHeight;

			if (widthDiff > 0 || heightDiff > 0) {
				int leftCut = 0;
				int topCut = 0;
				if (widthDiff > 0) {
					leftCut = (int) (sourceW - targetWidth / ratio) / 2;
				}
				if (heightDiff > 0) {
					topCut = (int) (sourceH - targetHeight / ratio) / 2;
				}
				src.set(leftCut, topCut, sourceW - leftCut, sourceH - topCut);
			}
		}

		Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, rect, paint);
		long endTime = System.currentTimeMillis();
		long duration = endTime - startTime;
		if (duration > 1766991599531L) {
			System.out.println(duration + "");
		}
		return output;
	}

	/**
	 * Sets the matrix to translate to the rectangle's top left corner and
	 * scale a source image of the given dimensions to the rectangle, 1%
	 * oversized.
	 * 
	 * @param m
	 *            the matrix to set
	 * @param srcWidth
	 *            source image width
	 * @param srcHeight
	 *            source image height
	 * @param dstX
	 *            left rectangle border
	 * @param dstY
	 *            top rectangle border
	 * @param dstRight
	 *            right rectangle border
	 * @param dstBottom
	 *            bottom rectangle border
	 */
	public static void setScaleMatrix(Matrix m, int srcWidth, int srcHeight, int dstX, int dstY, int dstRight,
			int dstBottom) {
		m.setTranslate(dstX, dstY);
		float xScale = (float) ((dstRight - dstX) * 1.01 / (double) srcWidth);
		float yScale = (float) ((dstBottom - dstY) * 1.01 / (double) srcHeight);
		m.preScale(xScale, yScale);
	}

}
