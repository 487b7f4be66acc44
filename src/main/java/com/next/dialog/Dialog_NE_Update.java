/*
 * Shows an update dialog. Its button loads the store's app-center data on a worker thread, then,
 * on the UI thread, opens a store detail page for this app's update package, or the default page
 * when there is none.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.next.bean.NE_App;
import com.next.collagelib.R;
import com.next.funstion.NE_Fun_DialogManager;
import com.next.store.NE_Store_Common;

import java.util.Locale;

public class Dialog_NE_Update extends Dialog
{
	public Dialog_NE_Update(Activity _act)
	{
		super(_act, R.style.DialogTheme);
		mActivity = _act;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogne_update);
		NE_Fun_DialogManager.screenBrightness(this);
		setCanceledOnTouchOutside(true);
		init();
	}

	private Activity mActivity;

	private void init()
	{
		final Button btnUpdate = (Button) findViewById(R.id.button1);
		// Upper-casing with Locale.US gives the same text whatever the device locale is.
		btnUpdate.setText(btnUpdate.getText().toString().toUpperCase(Locale.US));
		btnUpdate.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				btnUpdate.setText(R.string.Loading);
				// The button stays disabled until the UI-thread step below runs, so repeated taps
				// cannot start more fetches in the meantime.
				btnUpdate.setEnabled(false);
				new Thread(new Runnable()
				{

					@Override
					public void run()
					{
						// Its result is not kept; the UI-thread code calls getMenuAppCenter again
						// to read this app's entry.
						new NE_Store_Common().getMenuAppCenter(mActivity);

						mActivity.runOnUiThread(new Runnable()
						{

							@Override
							public void run()
							{
								btnUpdate.setText(R.string.Update);
								btnUpdate.setEnabled(true);
								NE_App thisApp = new NE_Store_Common().getMenuAppCenter(mActivity).getThisApp(mActivity);
								
								if (thisApp != null)
								{
									// A null or "no" update package falls back to the one-argument
									// gotoDetailApp, as does a missing app entry.
									if (thisApp.getPackageNameUpdate() != null && !thisApp.getPackageNameUpdate().equals("no"))
										NE_Store_Common.gotoDetailApp(mActivity, thisApp.getPackageNameUpdate());
									else
										NE_Store_Common.gotoDetailApp(mActivity);
								}
								else
									NE_Store_Common.gotoDetailApp(mActivity);
							}
						});

					}
				}).start();

			}
		});
	}
}
