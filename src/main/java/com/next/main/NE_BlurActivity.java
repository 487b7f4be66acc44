/*
 * Decodes the first path of the LISTPHOTO extra to about MAX_SIZE on its longer side and keeps a
 * BG_SIZE thumbnail of its centre. Each seek bar move redraws one square bitmap: the thumbnail is
 * box-blurred with the progress as radius, stretched over the square, and the photo drawn centred
 * on top. Save writes that square as a JPEG and opens the result screen.
 */
package com.next.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.funstion.NE_Fun_ItemActivity;
import com.next.funstion.NE_Fun_ResuitActivity;
import com.next.funstion.NE_Fun_Setting;

import java.io.File;

/**
 * Square blur: the photo fitted whole into a square over a blurred, enlarged copy of itself.
 */
public class NE_BlurActivity extends Activity {
	static final int MAX_SIZE = 1024;
	// the background is blurred at this size, then stretched over the square
	static final int BG_SIZE = 256;

	private ImageView imgBlur;
	private SeekBar sbBlur;
	private Bitmap photo, bgSmall, square;
	private Paint paintFilter = new Paint(Paint.FILTER_BITMAP_FLAG);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NE_Fun_Setting.setFullScreen(this);
		setContentView(R.layout.activity_blur);
		imgBlur = (ImageView) findViewById(R.id.imgBlur);
		sbBlur = (SeekBar) findViewById(R.id.sbBlur);

		String[] listPhoto = getIntent().getStringArrayExtra("LISTPHOTO");
		// An empty array or an undecodable file both end in the toast and finish.
		photo = listPhoto.length == 0 ? null : decodeFile(this, listPhoto[0], MAX_SIZE);
		if (photo == null) {
			Toast.makeText(getBaseContext(), R.string.getphotofail, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		int w = photo.getWidth();
		int h = photo.getHeight();
		int side = Math.min(w, h);
		// Centre square crop: for a 1000x750 photo, side is 750 and the crop starts at x 125, y 0.
		Bitmap crop = Bitmap.createBitmap(photo, (w - side) / 2, (h - side) / 2, side, side);
		bgSmall = Bitmap.createScaledBitmap(crop, BG_SIZE, BG_SIZE, true);
		// Side of the longer edge so the whole photo fits; a 1000x750 photo is drawn at (0, 125),
		// leaving blurred bands above and below.
		square = Bitmap.createBitmap(Math.max(w, h), Math.max(w, h), Bitmap.Config.ARGB_8888);
		imgBlur.setImageBitmap(square);
		drawSquare();

		sbBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				drawSquare();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	private void drawSquare() {
		// Starts again from the unblurred thumbnail each time, so blurs never add up across seek
		// bar moves.
		int[] pixels = new int[BG_SIZE * BG_SIZE];
		bgSmall.getPixels(pixels, 0, BG_SIZE, 0, 0, BG_SIZE, BG_SIZE);
		blur(pixels, BG_SIZE, BG_SIZE, sbBlur.getProgress());
		Bitmap bgBlur = Bitmap.createBitmap(pixels, BG_SIZE, BG_SIZE, Bitmap.Config.ARGB_8888);

		int size = square.getWidth();
		Canvas canvas = new Canvas(square);
		canvas.drawBitmap(bgBlur, null, new Rect(0, 0, size, size), paintFilter);
		canvas.drawBitmap(photo, (size - photo.getWidth()) / 2, (size - photo.getHeight()) / 2, paintFilter);
		imgBlur.invalidate();
	}

	/**
	 * Box blur in place, three passes of a horizontal then a vertical running mean; the edges
	 * repeat the border pixel.
	 */
	public static void blur(int[] pixels, int w, int h, int radius) {
		if (radius < 1)
			return;
		int[] tmp = new int[pixels.length];
		// Each pass blurs rows from pixels into tmp, then columns from tmp back into pixels, so
		// the result always ends in pixels.
		for (int pass = 0; pass < 3; pass++) {
			for (int y = 0; y < h; y++)
				blurLine(pixels, tmp, y * w, 1, w, radius);
			for (int x = 0; x < w; x++)
				blurLine(tmp, pixels, x, w, h, radius);
		}
	}

	private static void blurLine(int[] in, int[] out, int start, int step, int count, int radius) {
		int div = radius * 2 + 1;
		int a = 0, r = 0, g = 0, b = 0;
		// Fills the window for the first output: with radius 2 it sums p0, p0, p0, p1, p2,
		// negative offsets clamped to index 0.
		for (int i = -radius; i <= radius; i++) {
			int p = in[start + Math.min(Math.max(i, 0), count - 1) * step];
			a += p >>> 24;
			r += (p >> 16) & 0xff;
			g += (p >> 8) & 0xff;
			b += p & 0xff;
		}
		for (int i = 0; i < count; i++) {
			// Integer division truncates, keeping each channel in 0..255; the window then slides
			// one step by dropping the pixel at i - radius and adding the one at i + radius + 1,
			// both clamped to the line.
			out[start + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
			int pOut = in[start + Math.max(i - radius, 0) * step];
			int pIn = in[start + Math.min(i + radius + 1, count - 1) * step];
			a += (pIn >>> 24) - (pOut >>> 24);
			r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
			g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
			b += (pIn & 0xff) - (pOut & 0xff);
		}
	}

	/**
	 * Decodes the file subsampled so that its longer side is at most about maxSize, turned upright
	 * by its EXIF orientation; null when it is not an image.
	 */
	public static Bitmap decodeFile(Activity activity, String path, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample until the longer side fits: 4000x3000 needs 4, giving about 1000x750.
		// A file that is not an image leaves outWidth at -1, so sample stays 1.
		while (Math.max(options.outWidth, options.outHeight) / sample > maxSize)
			sample *= 2;
		return new NE_Fun_ItemActivity().getPhotoFromURI2(activity, Uri.fromFile(new File(path)), true, sample);
	}

	public void onSaveClick(View view) {
		Uri uri = new NE_Fun_ItemActivity().saveToSdCard(this, NE_Common.getPathToSave(this), NE_Common.getPathShort(this),
				NE_Fun_ItemActivity.getfileName(), square, null);
		if (uri != null)
			NE_Fun_ResuitActivity.start(this, uri.getPath());
		else
			Toast.makeText(getBaseContext(), R.string.Savefail, Toast.LENGTH_LONG).show();
	}

	public void onBackClick(View view) {
		finish();
	}
}
