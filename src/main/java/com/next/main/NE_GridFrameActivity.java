package com.next.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.next.bean.NE_Photo;
import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.data.NE_Mana_Sticker;
import com.next.dialog.Dialog_NE_Caption;
import com.next.dialog.Dialog_NE_StickerGrid;
import com.next.funstion.NE_Fun_ItemActivity;
import com.next.funstion.NE_Fun_ResuitActivity;
import com.next.funstion.NE_Fun_Setting;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

/**
 * Photo grid: up to four picked photos, two to a row (an odd last photo takes its whole row), with
 * a caption and stickers on top.
 */
public class NE_GridFrameActivity extends Activity {
	static final int NUMBER_PHOTO = 4;
	static final int REQUEST_PICK = 100;
	static final int MAX_SIZE_CELL = 512;

	private FrameLayout panelGrid;
	private LinearLayout lineGrid;
	private TextView tvwCaption;
	private Dialog_NE_Caption dialogCaption;
	private int size;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NE_Fun_Setting.setFullScreen(this);
		setContentView(R.layout.activity_gridframe);
		panelGrid = (FrameLayout) findViewById(R.id.panelGrid);
		lineGrid = (LinearLayout) findViewById(R.id.lineGrid);
		tvwCaption = (TextView) findViewById(R.id.tvwCaption);

		size = getResources().getDisplayMetrics().widthPixels;
		panelGrid.getLayoutParams().width = size;
		panelGrid.getLayoutParams().height = size;

		Intent i = new Intent(this, MultiPickActivity.class);
		i.setAction("at.ACTION_PICK");
		i.putExtra("KEY_NUMBER_PHOTO", NUMBER_PHOTO);
		startActivityForResult(i, REQUEST_PICK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_PICK)
			return;
		String[] all_path = null;
		if (resultCode == RESULT_OK && data != null)
			all_path = data.getStringArrayExtra("all_path");
		if (all_path == null || all_path.length == 0) {
			finish();
			return;
		}
		setPhotos(all_path);
	}

	private void setPhotos(String[] all_path) {
		lineGrid.removeAllViews();
		int count = Math.min(all_path.length, NUMBER_PHOTO);
		int margin = getResources().getDimensionPixelOffset(R.dimen.grid_spacing);
		LinearLayout row = null;
		for (int i = 0; i < count; i++) {
			if (i % 2 == 0) {
				row = new LinearLayout(this);
				row.setOrientation(LinearLayout.HORIZONTAL);
				lineGrid.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			}
			ImageView img = new ImageView(this);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			img.setImageBitmap(NE_BlurActivity.decodeFile(this, all_path[i], MAX_SIZE_CELL));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			params.setMargins(margin, margin, margin, margin);
			row.addView(img, params);
		}
	}

	public void onCaptionClick(View view) {
		if (dialogCaption == null)
			dialogCaption = new Dialog_NE_Caption(this, new Dialog_NE_Caption.ReadyListener() {

				@Override
				public void onOk(EditText edtView, boolean isShadow) {
					showCaption(edtView, isShadow);
				}
			});
		dialogCaption.show();
		dialogCaption.setCaption(tvwCaption, Color.DKGRAY);
	}

	private void showCaption(EditText edtView, boolean isShadow) {
		String text = edtView.getText().toString();
		tvwCaption.setText(text);
		tvwCaption.setTextColor(edtView.getTextColors());
		tvwCaption.setTypeface(edtView.getTypeface());
		tvwCaption.setGravity(edtView.getGravity());
		tvwCaption.setTextSize(TypedValue.COMPLEX_UNIT_PX, edtView.getTextSize());
		if (isShadow)
			tvwCaption.setShadowLayer(2, 1, 1, Color.BLACK);
		else
			tvwCaption.setShadowLayer(0, 0, 0, Color.BLACK);
		NE_Fun_ItemActivity.setVisiableView(tvwCaption, text.trim().length() > 0 ? View.VISIBLE : View.GONE);
	}

	public void onStickerClick(View view) {
		new Dialog_NE_StickerGrid(this, NE_Mana_Sticker.listStickyFlower(), new Dialog_NE_StickerGrid.ReadyListener() {

			@Override
			public void onItemClick(NE_Photo photo) {
				addSticker(photo);
			}
		}).show();
	}

	private void addSticker(final NE_Photo photo) {
		final ImageView img = new ImageView(this);
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		panelGrid.addView(img, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.CENTER));
		Picasso.with(this).load(photo.getUrlFull()).into(img, new Callback() {

			@Override
			public void onSuccess() {
			}

			@Override
			public void onError() {
				Picasso.with(NE_GridFrameActivity.this).load(photo.getUrlFullAT()).into(img);
			}
		});
	}

	public void onSaveClick(View view) {
		Bitmap bitmap = Bitmap.createBitmap(panelGrid.getWidth(), panelGrid.getHeight(), Bitmap.Config.ARGB_8888);
		panelGrid.draw(new Canvas(bitmap));
		Uri uri = new NE_Fun_ItemActivity().saveToSdCard(this, NE_Common.getPathToSave(this), NE_Common.getPathShort(this),
				NE_Fun_ItemActivity.getfileName(), bitmap, null);
		if (uri != null)
			NE_Fun_ResuitActivity.start(this, uri.getPath());
		else
			Toast.makeText(getBaseContext(), R.string.Savefail, Toast.LENGTH_LONG).show();
	}

	public void onBackClick(View view) {
		finish();
	}
}
