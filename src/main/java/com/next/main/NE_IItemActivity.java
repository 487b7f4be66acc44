/*
 * Runs a photo-collage editor: a base photo, an optional frame picture and any number of sticker
 * or painted layers are child views of one panel and are kept in listItem, whose order is both the
 * drag-sortable layer list and the drawing order. Photos come from share intents, gallery or
 * multi-pick screens or the camera, pass through onActivityResult and ImageFileAsync, and end in
 * addThisIMG or addImageBitmap. Touches feed three gesture detectors that change the selected
 * layer's scale, rotation and focus, and onTouch rebuilds its matrix from them. Saving renders the
 * panel to one bitmap in SaveFileAsync and writes it out.
 */
package com.next.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.mobeta.android.dslv.DragSortListView;
import com.next.ads.BannerNE;
import com.next.ads.MCNE;
import com.next.bean.NE_App;
import com.next.bean.NE_HL;
import com.next.bean.NE_Photo;
import com.next.bean.NE_Sms;
import com.next.collagelib.R;
import com.next.data.NE_Common;
import com.next.data.NE_Mana_Overlay;
import com.next.dialog.Dialog_NE_Confirm;
import com.next.dialog.Dialog_NE_Loading;
import com.next.dialog.Dialog_NE_Paint;
import com.next.dialog.Dialog_NE_PickImage;
import com.next.dialog.Dialog_NE_SMS;
import com.next.dialog.Dialog_NE_Setup_Rewand;
import com.next.dialog.Dialog_NE_Sticker;
import com.next.funstion.NE_Fun_File;
import com.next.funstion.NE_Fun_ItemActivity;
import com.next.funstion.NE_Fun_Pref;
import com.next.funstion.NE_Fun_ResuitActivity;
import com.next.funstion.NE_Fun_Setting;
import com.next.funstion.NE_Fun_VF;
import com.next.quick.NE_ActionItem;
import com.next.quick.NE_QuickAction;
import com.next.store.NE_Store_Common;
import com.next.touch.NE_Gesture_Move;
import com.next.touch.NE_Gesture_Rotate;
import com.next.view.ButtonIcon;
import com.next.view.ProgressBarNumber;
import com.next.view.ScaleImageView;
import com.next.view.SuperPhoto;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;
import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NE_IItemActivity extends Activity implements View.OnTouchListener ,View.OnClickListener{
	/**
	 * Recent photos, restored from the app-data file in loadListRecent and written back whole in
	 * onPause; if reading fails, the list keeps its empty initial value.
	 */
	public List<NE_Photo> listRecent=new ArrayList<NE_Photo>() ;
	public NE_Gesture_Rotate mRotateDetector;
	public NE_Gesture_Move mMoveDetector;
	public ScaleGestureDetector mScaleDetector ;
	/**
	 * Every layer view in stacking order, with index 0 drawn first at the bottom. LayerAdapter
	 * shows one row per entry, and the drop listener reorders the panel's children to match this
	 * list, so any view added to panel as a layer must also be added here.
	 */
	public  List<View> listItem=new ArrayList<View>();
	
	/**
	 * Becomes false on any edit through setIsSave(false). It turns true again only after a save
	 * succeeds or when setFrames passes true. onBackClick asks before leaving while it is false.
	 */
	public boolean isSave=true;
	/**
	 * Output file name, set in init from NE_Fun_ItemActivity.getfileName(). It is replaced by a
	 * fresh name when the user chooses to save as a new photo.
	 */
	public String fileName="";

	/**
	 * Request code for the camera capture started in haveGrand_Camera; onActivityResult decodes
	 * its result in ImageFileAsync mode 1.
	 */
	public static final int PICK_FROM_CAMERA = 1000;
	public static final int PICK_FROM_FILE = 2000 ;
	public NE_Fun_Pref preManager;
	public FrameLayout mainpanel;
	public ImageView overlay,borderpanel;
	public FrameLayout panel;
	private ButtonIcon btnSave ;
	private Button btnPickFile ;
	public ScaleImageView frame;
	public Uri mImageCaptureUri=null;
	public DragSortListView lvLayers;
	public LayerAdapter adapterLayer;
	public List<NE_HL> listFuntions=new ArrayList<NE_HL>();
	public ViewFlipper vfBottom;
	public NE_Adapter_HL2 adapterObject;
	private NE_Fun_VF vfeManager ;

	
	String tabSelected="";
	
	/**
	 * Display size in pixels. The 500 defaults hold only until onCreate reads the real metrics,
	 * and the photo sizing in addThisIMG and addThisIMGFillFrames depends on these values.
	 */
	public int screen_w=500,screen_h=500;
	public HListView hlFuntion,hlObject;
	/**
	 * Set by getExtraFillFrame. When true, base-photo results from the 170, 180 and 190 pickers
	 * load into the frame view through addThisIMGFillFrames instead of going to ImageFileAsync
	 * mode 0.
	 */
	boolean isFillFrames=false;
	boolean isFirstObj=true;
	
	public final int timeFirst=600;
	/**
	 * Guards the one-time matrix reset of thisIMG for non-camera loads in addThisIMG. After the
	 * first such load, later loads keep the transform the user set.
	 */
	boolean isFirstLoadThisIMG=false;
/**
 * Counts how many times addThisIMG has restarted itself because thisIMG was still unmeasured after
 * a load; the retries stop once it passes 3.
 */
int countReload=0;	
	/**
	 * Horizontal offset in pixels that centres a wide base photo. addThisIMG sets it to half the
	 * width that overflows screen_w, the delayed runnables shift thisIMG left by it, and the
	 * second runnable resets it to 0.
	 */
	int x=0;
	/**
	 * When true, addThisIMG skips the delayed recentring of thisIMG. It is set for portrait images
	 * and for 90 or 270 degree EXIF orientations. Nothing in this class sets it back to false, so
	 * once set it stays set for the activity's life.
	 */
	boolean isX=false;
	public NE_Photo thisPhoto;
	/**
	 * Side in pixels of the square box Picasso resizes URL stickers into; centerInside keeps the
	 * aspect ratio within that box.
	 */
	public int  widthSticker=350;
	private ToggleButton tbHideLayer;

	/**
	 * Base photo layer, created in init and placed in panel there. It joins listItem only after
	 * its first successful load in addThisIMG. Deleting it from the layer menu sets this field to
	 * null, and addThisIMG then creates a new one.
	 */
	public SuperPhoto thisIMG;
	/**
	 * Selected layer that onTouch and the move, rotate and scale listeners act on. While it is
	 * null their calls throw and are swallowed, so gestures do nothing.
	 */
	public SuperPhoto currentImg;
	/**
	 * Position in listItem of a ScaleImageView picked in the layer list, or -1. LayerAdapter
	 * highlights that row's drag handle, and selecting a photo layer or dropping a row resets it
	 * to -1.
	 */
	int indexFrameSelected=-1;
	boolean isReplace=false;
	/**
	 * Position of the overlay effect now shown, or -1 for none. Picking the same position again
	 * hides the overlay, so the effect list works as a toggle.
	 */
	int overlayThis=-1;
	public Dialog_NE_Loading mProgressDialog;
	BannerNE banner;
	public Dialog_NE_Setup_Rewand dialog_Setup;
	/**
	 * Method initOnCreate();
	 * You is Override this Extra action and initial here.
	 */
	public void initOnCreate(){};
	/**
	 * Method initView();
	 * You is Override this Extra action and initial here.
	 * This method call in init().
	 */
	public void initView(){};
	/**
	 * Method initExtra();
	 * You is Override this Extra action and initial here.
	 */
	public void initExtra(){};
	/**
	 * Method initLoadingPhotoChoiceDone();
	 * You is Override this Extra action and initial here.
	 */
	public void initLoadingPhotoChoiceDone(){};

	/**
	 * Reads an image from an ACTION_SEND intent. With an image/ MIME type it takes the
	 * EXTRA_STREAM URI; with no type it takes the intent data. Any other action or type leaves
	 * mImageCaptureUri unchanged. A non-null URI starts ImageFileAsync mode 0, which shows the
	 * progress dialog and then loads the image as the base photo.
	 */
	public void getExtra(){
		Intent src=getIntent();
		String action = src.getAction();
		String type = src.getType();
		if (Intent.ACTION_SEND.equals(action) && type != null) {
		    if (type.startsWith("image/")) {
		        mImageCaptureUri = src.getParcelableExtra(Intent.EXTRA_STREAM);
		    }
		}else if (Intent.ACTION_SEND.equals(action) && type == null) {
			mImageCaptureUri=src.getData();
		}
		if(mImageCaptureUri!=null){
			 new ImageFileAsync(0).execute(0);
		}
	}
	/**
	 * Reads the intent the same way as getExtra, but first switches the screen into fill-frames
	 * mode. This photo and later base-photo picks are then drawn into the frame view by
	 * addThisIMGFillFrames.
	 */
	public void getExtraFillFrame(){
		isFillFrames=true;
		Intent src=getIntent();
		String action = src.getAction();
		String type = src.getType();
		if (Intent.ACTION_SEND.equals(action) && type != null) {
		    if (type.startsWith("image/")) {
		        mImageCaptureUri = src.getParcelableExtra(Intent.EXTRA_STREAM);
		    }
		}else if (Intent.ACTION_SEND.equals(action) && type == null) {
			mImageCaptureUri=src.getData();
		}
		if(mImageCaptureUri!=null){
				addThisIMGFillFrames(mImageCaptureUri);
		}
		
	}
	/**
	 * Order matters. The layout must be set before init looks up views, and the image loader must
	 * be initialised before setFrames can use it. initLayoutView creates adapterLayer only after
	 * init, so nothing in init may add a layer through the add methods that call adapterLayer
	 * directly.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preManager=new NE_Fun_Pref(NE_IItemActivity.this);
		DisplayMetrics displayMetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	    screen_w = displayMetrics.widthPixels;
	    screen_h = displayMetrics.heightPixels;
	    MCNE.init(this, true);
	    NE_Fun_Setting.setFullScreenAllway(this);
		setContentView(R.layout.activity_item);
		NE_Fun_File.createDefaultFolder();
	    initImageloader();
	    initOnCreate();
		loadListRecent();
		init();
		initLayoutView();
		initExtra();
		initAds();
		
	}
	/**
	 * Restores listRecent from a file under external-storage Android/data/, named by
	 * NE_Common.getRecentFileName. A missing file leaves the list empty, and any read or class
	 * error is printed and swallowed, leaving the list unchanged. mkdirs also prepares the folder
	 * that onPause writes to.
	 */
	private void loadListRecent() {
           String FOLDERSDCARD=Environment.getExternalStorageDirectory().toString()+"/Android/data/";
   		File autoFolderFile = new File(FOLDERSDCARD);
   		autoFolderFile.mkdirs();
           File file = new File(autoFolderFile, NE_Common.getRecentFileName(getBaseContext()));
           if(file.exists()){
        	   ObjectInputStream ois = null;
        	   try {
        		   ois = new ObjectInputStream(new FileInputStream(file)) {
        			   // Every class named in the stream passes through isRecentListClass before
        			   // it is resolved. A rejected name throws InvalidClassException, which
        			   // aborts readObject and lands in the catch below.
        			   @Override
        			   protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        				   if (!isRecentListClass(desc.getName())) {
        					   throw new InvalidClassException(desc.getName(), "Unexpected class in recent list");
        				   }
        				   return super.resolveClass(desc);
        			   }
        		   };
        		   listRecent = (List<NE_Photo>) ois.readObject();
        	   } catch (Exception e) {
        		   e.printStackTrace();
        	   } finally {
        		   // Closing the outer stream also closes the FileInputStream it wraps; a failing
        		   // close is ignored.
        		   if (ois != null) {
        			   try {
        				   ois.close();
        			   } catch (IOException e) {
        			   }
        		   }
        	   }
           }
	}
	/**
	 * Decides from the serialized class name alone. Leading '[' array markers are stripped, and a
	 * one-letter remainder is a primitive element code that passes. An 'L...;' wrapper is then
	 * removed, and only java.lang., java.util. and com.next.bean. names pass. Example:
	 * '[Lcom.next.bean.NE_Photo;' becomes 'Lcom.next.bean.NE_Photo;' and then
	 * 'com.next.bean.NE_Photo', which is accepted. '[I' becomes 'I' and is accepted.
	 */
	private static boolean isRecentListClass(String name) {
		String n = name;
		while (n.startsWith("[")) {
			n = n.substring(1);
		}
		if (n.length() == 1) {
			return true;
		}
		if (n.startsWith("L") && n.endsWith(";")) {
			n = n.substring(1, n.length() - 1);
		}
		return n.startsWith("java.lang.") || n.startsWith("java.util.") || n.startsWith("com.next.bean.");
	}
	/**
	 * Display options shared by frame downloads in setFrames: power-of-two subsampling, memory and
	 * disk caching, EXIF-aware decoding, and an error drawable for empty or failed URIs.
	 */
	DisplayImageOptions options;
    private void initImageloader() {
            // IMAGE LOADER
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
            // ImageLoader is a process-wide singleton, and init must run before setFrames calls
            // displayImage.
            ImageLoader.getInstance().init(config);
            options = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .showImageForEmptyUri(R.drawable.img_loading_eror)
                    .showImageOnFail(R.drawable.img_loading_eror).cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }
	/**
	 * Shows the banner if the layout has one. Once the banner reports it has been shown,
	 * refreshFrame recomputes the frame layout, posted to the frame's message queue. The other
	 * banner callbacks do nothing.
	 */
	private void initAds() {
		 banner=(BannerNE)findViewById(R.id.bannerView);
		 if(banner!=null){
			 banner.setReadyListener(new BannerNE.ReadyListener() {
						
						@Override
						public void onShowComplete() {
							if(frame!=null){
								frame.post(new Runnable() {
									@Override
									public void run() {
										new NE_Fun_ItemActivity().refreshFrame(mainpanel, panel, frame, listItem, overlay,borderpanel);
									}
								});
							}
						}
						
						@Override
						public void onNEComplete() {
						}

				@Override
				public void onFail() {
					
				}
					});
				
			 
			 banner.show();
		 }
		
	}
	/**
	 * Wires the editing screen. It creates the three gesture detectors and finds the views. It
	 * calls initView, so entries added to listFuntions there exist before the function-list
	 * adapter is attached. It then installs both horizontal-list click handlers, places the
	 * initial base-photo view and sets up the hide-layer toggle.
	 */
	public void init(){
		mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
    	mRotateDetector = new NE_Gesture_Rotate(getApplicationContext(), new RotateListener());
    	mMoveDetector = new NE_Gesture_Move(getApplicationContext(), new MoveListener());
        prbLoader=(ProgressBarNumber)findViewById(R.id.prbLoader);
		btnSave =(ButtonIcon) findViewById(R.id.btnSave);
		btnPickFile =(Button) findViewById(R.id.btnPickFile);
		mainpanel=(FrameLayout)findViewById(R.id.mainpanelc);
		panel=(FrameLayout)findViewById(R.id.panelc);
		vfBottom=(ViewFlipper)findViewById(R.id.vflBottom);
		 vfeManager = new NE_Fun_VF(this,
				 vfBottom,0);
		hlFuntion=(HListView)findViewById(R.id.listFuntion);
		hlObject=(HListView)findViewById(R.id.listObject);
		overlay=(ImageView)findViewById(R.id.overlaypanel);
		borderpanel=(ImageView)findViewById(R.id.borderpanel);
		initView();
		hlFuntion.setAdapter(new NE_Adapter_HL1(this, listFuntions));
		hlFuntion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(
									it.sephiroth.android.library.widget.AdapterView<?> parent,
									final View view, int position, long id) {
								// The entry's type picks the action. Type 9 does nothing, 3 opens
								// an app detail page, 4 opens the store screen, 5 starts a photo
								// pick for a new layer, and 6 hands the click to the entry's own
								// listener. Any other type opens the sticker dialog, or the reward
								// dialog first when the entry is not yet active.
								final NE_HL objHL=listFuntions.get(position);
								hlObject.setEnabled(true);
								if(objHL.getType()==9){
									
								}else if(objHL.getType()==3){
									NE_Store_Common.gotoDetailApp(NE_IItemActivity.this);
								}else if(objHL.getType()==4){
									Intent myIntent = new Intent(NE_IItemActivity.this,
											NE_StoreActivity.class);
									startActivity(myIntent);
								}else if(objHL.getType()==5){
									showQaPickImage(view);
								}else if(objHL.getType()==6){
									objHL.getReadyListener().onClick(view, objHL);
								}else{
									if(objHL.isActive())
										onItemStickerClick( objHL, view);
									else{
										// The reward dialog is created once and reused. Its
										// listener is replaced on each click, so it refers to the
										// entry just clicked. onRewand marks the entry active, and
										// onDialogClose then opens that entry's stickers and
										// refreshes the list so it shows as unlocked.
										if(dialog_Setup==null)
											dialog_Setup=new Dialog_NE_Setup_Rewand(NE_IItemActivity.this);
										dialog_Setup.setReadyListener(new Dialog_NE_Setup_Rewand.ReadyListener() {
											
											@Override
											public void onRewand() {
												objHL.setActive(getBaseContext(), true);
											}

											@Override
											public void onDialogClose() {
												if(objHL.isActive()){
													onItemStickerClick( objHL, view);
													((NE_Adapter_HL1)hlFuntion.getAdapter()).notifyDataSetChanged();
												}
											}

											@Override
											public void onAdClose() {
												
											}
										});
										dialog_Setup.show();
										dialog_Setup.setList(objHL.getListPhoto(), null);
										}
								}
								
							}

							
						});
		hlObject.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(
					it.sephiroth.android.library.widget.AdapterView<?> parent,
					View view, int position, long id) {
				
			
			// Behaviour depends on the object adapter's current type. Type 0 sets a frame. Type 10
			// opens a store page or adds a photo sticker. Type 1 adds a sticker from a URL string.
			// Types 7, 8 and 12 pass the click to the owning function entry. Type 2 opens the
			// message dialog, whose bitmap becomes a new layer.
			if(adapterObject.getType()==0){
				NE_Photo p=adapterObject
						.getItemPhoto(position);
				thisPhoto=p;
				setFrames(p,false);
				
				
			}else if (adapterObject.getType()==10) {
				String url=adapterObject
						.getItemPhoto(position).getUrl();
				
			
				
					// URLs containing either app constant lead to a store page instead of a
					// sticker. Without a loaded app center, the detail page opens by URL and the
					// app center loads on a background thread, so a later click can resolve the
					// app's package name.
					if(url.contains(NE_Common.APP_TATTOOC)||url.contains(NE_Common.APP_MEMEC)){
						if(NE_Store_Common.appCenter==null){
							NE_Store_Common.gotoDetailApp(NE_IItemActivity.this,url);
							new Thread(new Runnable() {
								
								@Override
								public void run() {
									synchronized (this) {
										new NE_Store_Common().getMenuAppCenter(NE_IItemActivity.this);
									}
								}
							}).start();
						}else{
							// With the app center loaded, the matching app's package name is used;
							// when no app matches, the URL is used as before.
							NE_App app=null;
							if (url.contains(NE_Common.APP_TATTOOC))
								app=NE_Store_Common.appCenter.getTattooApp(NE_IItemActivity.this);
							else if (url.contains(NE_Common.APP_MEMEC))
								app=NE_Store_Common.appCenter.getMemeApp(NE_IItemActivity.this);
							if(app!=null){
								NE_Store_Common.gotoDetailApp(NE_IItemActivity.this,app.getPackageName());
							}else{
								NE_Store_Common.gotoDetailApp(NE_IItemActivity.this,url);
							}
							
						}
					}else{
						addImageURLPHOTO(adapterObject
								.getItemPhoto(position));
					}
			}
			else if (adapterObject.getType()==1){
				String s=adapterObject
						.getItemStr(position);
				
					addImageURL(s);
			}else if (adapterObject.getType()==7) {
				adapterObject
						.getObjHLFuns().getReadyListener().onItemClick(view,position,adapterObject
								.getObjHLFuns());
			}else if (adapterObject.getType()==12) {
				adapterObject
						.getObjHLFuns().getReadyListener().onItemClick(view,position,adapterObject
								.getObjHLFuns());
			}else if (adapterObject.getType()==8) {
				adapterObject
						.getObjHLFuns().getReadyListener().onItemClick(view,position,adapterObject
								.getObjHLFuns());
			}else if (adapterObject.getType()==2) {
				if(dialogMess==null)
					dialogMess=new Dialog_NE_SMS(NE_IItemActivity.this,
						new Dialog_NE_SMS.ReadyListener() {
				
							
							@Override
						public void onOk(Bitmap bitmap) {
								addImageBitmap(bitmap);
							}
							
							@Override
							public void onCancel() {
							}
						});
				dialogMess.show();
				dialogMess.setItem(adapterObject.getItemSms(position));
			}
				
			}
		});
		// The base-photo view sits in panel from the start, below every later layer. It is not in
		// listItem until addThisIMG loads a photo into it.
		if(thisIMG==null){
			thisIMG=new SuperPhoto(this);
			thisIMG.setOnTouchListener(this);
			panel.addView(thisIMG);
		}
		
		btnSave.setOnClickListener(this);
		
		fileName=  NE_Fun_ItemActivity.getfileName();
		
		tbHideLayer=(ToggleButton)findViewById(R.id.btnhidelayer);
		// While the toggle is checked the layer list stays hidden. onTouch and the paint dialog
		// check the same toggle before showing the list again.
		tbHideLayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					NE_Fun_ItemActivity.setVisiableView(lvLayers, View.GONE);
				}else{
					NE_Fun_ItemActivity.setVisiableView(lvLayers, View.VISIBLE);
				}
			}
		});
	}
	/**
	 * Created lazily in two places with different listeners: the object list adds the bitmap,
	 * while the sticker dialog also dismisses the sticker dialog. Whichever creation runs first
	 * fixes the listener for every later message.
	 */
	Dialog_NE_SMS dialogMess;
	public Dialog_NE_Sticker dialogSticker;
	/**
	 * Opens the shared sticker dialog with the clicked entry's name and contents.
	 */
	private void onItemStickerClick(final NE_HL objHL, View view) {
		setupDialogSticker();
		dialogSticker.show();
		dialogSticker.setList(objHL.getName(), objHL);
	}
	/**
	 * Creates the sticker dialog once, and its callbacks route each kind of pick. Strings and
	 * photos become URL stickers, messages open dialogMess, effects drive the overlay, free-list
	 * items set the border background, and grid-frame picks do nothing.
	 */
	public void setupDialogSticker() {
		if (dialogSticker == null){
			dialogSticker=new Dialog_NE_Sticker(NE_IItemActivity.this,
				new Dialog_NE_Sticker.ReadyListener() {
					

			

					@Override
					public void onItemClickSTR(Dialog dialog, String str, int position) {
						addImageURL(str);
					}





					@Override
					public void onItemClickSMS(final Dialog dialog, NE_Sms sms,
							int position) {
						if (dialogMess == null)
							dialogMess = new Dialog_NE_SMS(NE_IItemActivity.this,
									new Dialog_NE_SMS.ReadyListener() {

										
										@Override
										public void onOk(Bitmap bitmap) {
											addImageBitmap(bitmap);
											dialog.dismiss();
										}

										@Override
										public void onCancel() {
										}
									});
						dialogMess.show();
						dialogMess.setItem(sms);
					}

					@Override
					public void onItemClickPHO(Dialog dialog, NE_Photo pho,
							int position) {
						addImageURLPHOTO(pho);
					}

					@Override
					public void onItemClickEffect(Dialog dialog, final NE_Photo pho,
							final int position) {
						// Position 0 clears the overlay and a new position loads it. Choosing the
						// position already shown clears it as well. Every branch marks the picture
						// unsaved.
						if(position==0){
							overlayThis=-1;
							NE_Fun_ItemActivity.setVisiableView(overlay,View.GONE);
							NE_Fun_ItemActivity.setVisiableView(sbAlpha,View.GONE);
						}else if(overlayThis!=position){

								overlayThis=position;
								NE_Fun_ItemActivity.setVisiableView(overlay,View.VISIBLE);
								// Loads the full-size effect. On failure the fallback URL from
								// getUrlFullAT is tried once, and a second failure leaves the
								// placeholder showing.
								Picasso.with(getBaseContext()).load(pho.getUrlFull() )     
								.placeholder(R.drawable.progress_animation2)
								.into(overlay,new Callback() {
									
									@Override
									public void onSuccess() {
										
									}
									
									@Override
									public void onError() {
										Picasso.with(getBaseContext())
										.load(pho.getUrlFullAT())
										.placeholder(R.drawable.progress_animation2)
										.into(overlay, new Callback() {
									
									@Override
									public void onSuccess() {
										
									}
									
									@Override
									public void onError() {
										
									}
								});
										
									}
								});
								
								// The alpha seek bar is looked up and wired on the first effect
								// pick only; later picks just show it.
								if(sbAlpha==null){
									sbAlpha=(SeekBar)findViewById(R.id.sbAlPha);
									NE_Fun_ItemActivity.setVisiableView(sbAlpha,View.VISIBLE);
									sbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
										
										@Override
										public void onStopTrackingTouch(SeekBar seekBar) {
										}

										@Override
										public void onStartTrackingTouch(SeekBar seekBar) {
										}

										@Override
										public void onProgressChanged(SeekBar seekBar,
												int progress, boolean fromUser) {
											// The int overload of ImageView.setAlpha takes 0 to
											// 255, so the slider's progress is used directly as
											// the overlay opacity. Below API 11 the slider changes
											// nothing.
											if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
								    			overlay.setAlpha(progress);
										}
									});
								}else{
									NE_Fun_ItemActivity.setVisiableView(sbAlpha,View.VISIBLE);
								}
							
						}else {
							
							overlayThis=-1;
							NE_Fun_ItemActivity.setVisiableView(overlay,View.GONE);
							NE_Fun_ItemActivity.setVisiableView(sbAlpha,View.GONE);
						}
						setIsSave(false);
					}
					@Override
					public void onItemClickFreeList(Dialog dialog, NE_Sms sms,
							int position,int type) {
						// Position 0 removes the border by making the border view transparent;
						// other positions use the item's drawable resource as its background.
						if(position==0)
							borderpanel.setBackgroundColor(Color.TRANSPARENT);
						else
							borderpanel.setBackgroundResource(sms.getRes());
						setIsSave(false);
					}

					@Override
					public void onItemClickGridFrame(Dialog dialog,
							NE_Photo pho, int position) {
						
					}

					
				});

			}
	}
	/**
	 * On every pause, writes listRecent in full to the same file loadListRecent reads, so the list
	 * outlives the activity. Write errors are printed and ignored, and the stream is closed before
	 * super.onPause runs.
	 */
	@Override
	public void onPause(){
		Picasso.with(this).pauseTag(this);
            String FOLDERSDCARD=Environment.getExternalStorageDirectory().toString()+"/Android/data/";
    		File autoFolderFile = new File(FOLDERSDCARD);
    		autoFolderFile.mkdirs();
            File file = new File(autoFolderFile, NE_Common.getRecentFileName(getBaseContext()));
		ObjectOutputStream oosc = null;
        try {
            oosc = new ObjectOutputStream(new FileOutputStream(file));
            oosc.writeObject(listRecent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (oosc != null) {
                try {
                	oosc.close();
                } catch (IOException e) {
                }
            }
        }
		 super.onPause();
	   }
	@Override
	 public void onResume() {
		super.onResume();
		Picasso.with(this).resumeTag(this);
  	}
	@Override
	protected void onDestroy() {
		// Drops layer and photo references before the activity goes away; System.gc only requests
		// a collection.
		listItem.clear();
		thisPhoto=null;
		currentImg=null;
		System.gc();
		super.onDestroy();
	}

	public void pickFromFileClick(View view){
		onCheckPermission_ReadPhoto() ;
	}
	/**
	 * The stored method picks the picker: 180 is a system chooser, 190 a gallery pick with crop
	 * into a temp file, and anything else the in-app multi-pick screen. When a new layer is
	 * wanted, n is 1 and the method is forced to 190. A new-layer pick therefore always uses
	 * request code 191, which onActivityResult sends to ImageFileAsync mode 1.
	 */
	public void pickFromFileClick(View view,boolean isAddnewPhoto){
		int n=0;
		// Defaults to 170, the multi-pick screen. In this method only the chooser's failure paths
		// write this preference.
		int method=preManager.getInt("KEY_METHOD_SELECTPHOTO",170);
		if(isAddnewPhoto){
			n=1;
			method=190;
		}
		if(method==180){
			
			try {
			    Intent intent = new Intent();
			    intent.setType("image/*");
			    intent.setAction(Intent.ACTION_GET_CONTENT);
			    
			    Intent intent2 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			    intent2.setType("image/*");
			    // The gallery pick is offered as an extra initial intent next to the GET_CONTENT
			    // chooser.
			    Intent chooserIntent = Intent.createChooser(intent, "Select a photo");
			    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent2});
			    
			    startActivityForResult(chooserIntent, 180+n);
			}catch (ActivityNotFoundException e) {
				  Intent intent = new Intent(NE_IItemActivity.this,
					      MultiPickActivity.class);
					  intent.setAction("at.ACTION_PICK");
					  intent.putExtra("KEY_NUMBER_PHOTO", 1);
				      startActivityForResult(intent, 170+n);
					  preManager.set("KEY_METHOD_SELECTPHOTO", 170+n);
			}catch (IllegalStateException e) {
				  Intent intent = new Intent(NE_IItemActivity.this,
					      MultiPickActivity.class);
					  intent.setAction("at.ACTION_PICK");
					  intent.putExtra("KEY_NUMBER_PHOTO", 1);
				      startActivityForResult(intent, 170+n);
					  preManager.set("KEY_METHOD_SELECTPHOTO", 170+n);
			}
		}else if(method==190){
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			photoPickerIntent.setType("image/*");
			photoPickerIntent.putExtra("crop", "true");
			// The old temp.jpg is deleted and an empty one created, so the crop output named by
			// EXTRA_OUTPUT replaces it. Results 190 and 191 read this same path, and a failed
			// createNewFile is ignored.
			NE_Fun_File.deleteFile(NE_Common.SDCARD_TEMP_FILE + "temp.jpg");
			File f=new File(NE_Common. SDCARD_TEMP_FILE);
			f.mkdir();
			try {
				f = new File(NE_Common. SDCARD_TEMP_FILE, "temp.jpg");
			f.createNewFile();
				} catch (IOException e) {
			}
			photoPickerIntent.putExtra(
					MediaStore.EXTRA_OUTPUT,Uri.fromFile(f));
					photoPickerIntent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG);
			startActivityForResult(photoPickerIntent, 190+n);
		}else {
		      Intent intent = new Intent(NE_IItemActivity.this,
		      MultiPickActivity.class);
		      intent.setAction("at.ACTION_PICK");
		      intent.putExtra("KEY_NUMBER_PHOTO", 1);
		      startActivityForResult(intent,170+n);
			}
	}
	/**
	 * Below API 23 the permission is granted at install, so the pick runs at once. Otherwise the
	 * pick runs only if WRITE_EXTERNAL_STORAGE is held; if not, the permission is requested with
	 * code 2, and onRequestPermissionsResult starts the pick when it is granted.
	 */
	@SuppressLint("NewApi")
	public void onCheckPermission_ReadPhoto() {
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
    		if (checkSelfPermission(
    				Manifest.permission.WRITE_EXTERNAL_STORAGE)
    				== PackageManager.PERMISSION_GRANTED) {
    			haveGrand_PickPhoto();
    		}else{
    	        ActivityCompat.requestPermissions(this,
    	                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
    	                2);
    		}
    	}else{
    		haveGrand_PickPhoto();
    	}
    }
	/**
	 * Same check as onCheckPermission_ReadPhoto, but it leads to a new-layer pick and uses request
	 * code 3.
	 */
	@SuppressLint("NewApi")
	public void onCheckPermission_ReadPhotoMini() {
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
    		if (checkSelfPermission(
    				Manifest.permission.WRITE_EXTERNAL_STORAGE)
    				== PackageManager.PERMISSION_GRANTED) {
    			haveGrand_PickPhotoMini();
    		}else{
    	        ActivityCompat.requestPermissions(this,
    	                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
    	                3);
    		}
    	}else{
    		haveGrand_PickPhotoMini();
    	}
    }
	/**
	 * Same pattern for the CAMERA permission, using request code 4.
	 */
	@SuppressLint("NewApi")
	 public void onCheckPermission_Camera() {
	    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
	    		if (checkSelfPermission(
	    				Manifest.permission.CAMERA)
	    				== PackageManager.PERMISSION_GRANTED) {
	    			haveGrand_Camera();
	    		}else{
	    	        ActivityCompat.requestPermissions(this,
	    	                new String[]{Manifest.permission.CAMERA},
	    	                4);
	    		}
	    	}else{
	    		haveGrand_Camera();
	    	}
	    }
	 /**
	  * Creates Android/temp on external storage and asks the camera to write temp.jpg there.
	  * mImageCaptureUri keeps that file URI, which the PICK_FROM_CAMERA result decodes in
	  * ImageFileAsync mode 1. If no camera app exists, the error is only printed.
	  */
	 private void haveGrand_Camera() {
		 Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String FOLDERSDCARD=Environment.getExternalStorageDirectory().toString()+"/Android/";
			File autoFolderFile = new File(FOLDERSDCARD);
			autoFolderFile.mkdirs();
			String FOLDERSDCARDCAM=Environment.getExternalStorageDirectory().toString()+"/Android/temp/";
			autoFolderFile = new File(FOLDERSDCARDCAM);
			autoFolderFile.mkdirs();
			mImageCaptureUri = Uri.fromFile(new File(
					Environment.getExternalStorageDirectory(),
					"Android/temp/temp.jpg"));
			
		intent.putExtra(MediaStore.EXTRA_OUTPUT,mImageCaptureUri);
		
		try {

			intent.putExtra("return-data", true);

			startActivityForResult(intent,
					PICK_FROM_CAMERA);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	private void haveGrand_PickPhoto() {
		pickFromFileClick(null, false);
	}
	private void haveGrand_PickPhotoMini() {
		pickFromFileClick(null, true);
	}
	public void setIsSave(boolean b){
			isSave=b;
	}
	/**
	 * Adds a bitmap as a new top layer and selects it. The matrix starts from SuperPhoto's own
	 * scale factor and focus point. The layer takes the frame's current size when a frame exists,
	 * or fills the panel otherwise. adapterLayer must exist, so this works only after
	 * initLayoutView. A null bitmap, NullPointerException or out-of-memory shows a toast.
	 */
	public void addImageBitmap(Bitmap bitmap){
		if (bitmap == null) {
			Toast.makeText(getBaseContext(), R.string.getphotofail, Toast.LENGTH_LONG)
					.show();
		} else {
			try {
			final SuperPhoto img=new SuperPhoto(getBaseContext());
			img.setImageBitmap(bitmap);
			img.setScaleType(ImageView.ScaleType.MATRIX);
			img.setOnTouchListener(this);
			img.getmMatrix().postScale(img.getmScaleFactor(), img
					.getmScaleFactor());
			img.getmMatrix().postTranslate(img.getmFocusX(),
					img.getmFocusY());
			img.setImageMatrix(img.getmMatrix());
			
			
			if(frame!=null){
				
				FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(frame.getWidth(), frame.getHeight());
				img.setLayoutParams(viewParams);
			}else{
				FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
				img.setLayoutParams(viewParams);
			}
			currentImg=img;
			adapterLayer.notifyDataSetChanged();
			listItem.add(img);
			panel.addView(img);
			setIsSave(false);
			} catch (NullPointerException e) {
				Toast.makeText(getBaseContext(), "NullPointerException",
						Toast.LENGTH_LONG).show();
			} catch (OutOfMemoryError e) {
				Toast.makeText(getBaseContext(), R.string.OutOfMemoryError,
						Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}
		}
	}
	/**
	 * Same as addImageBitmap, except the focus is set to 0,0 before the matrix is built. The
	 * painted bitmap is therefore placed at the panel's top-left with no offset.
	 */
	public void addImageBitmapPaint(Bitmap bitmap){
		if (bitmap == null) {
			Toast.makeText(getBaseContext(), R.string.getphotofail, Toast.LENGTH_LONG)
					.show();
		} else {
			try {
			final SuperPhoto img=new SuperPhoto(getBaseContext());
			img.setmFocusX(0) ;
			img.setmFocusY(0);
			img.setImageBitmap(bitmap);
			img.setScaleType(ImageView.ScaleType.MATRIX);
			img.setOnTouchListener(this);
			img.getmMatrix().postScale(img.getmScaleFactor(), img
					.getmScaleFactor());
			img.getmMatrix().postTranslate(img.getmFocusX(),
					img.getmFocusY());
			img.setImageMatrix(img.getmMatrix());
			
			
			if(frame!=null){
				
				FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(frame.getWidth(), frame.getHeight());
				img.setLayoutParams(viewParams);
			}else{
				FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
				img.setLayoutParams(viewParams);
			}
			currentImg=img;
			adapterLayer.notifyDataSetChanged();
			listItem.add(img);
			panel.addView(img);
			setIsSave(false);
			} catch (NullPointerException e) {
				Toast.makeText(getBaseContext(), "NullPointerException",
						Toast.LENGTH_LONG).show();
			} catch (OutOfMemoryError e) {
				Toast.makeText(getBaseContext(), R.string.OutOfMemoryError,
						Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Loads a URI into thisIMG as the base photo. It decodes only the bounds, reads the EXIF
	 * orientation and computes a target size that fits the screen, with the fitted side capped at
	 * 1440. Picasso then loads and resizes the image asynchronously. On success the view joins
	 * listItem and becomes the selection. Camera loads reset the matrix at once; other loads reset
	 * it only the first time.
	 */
	public void addThisIMG(final Uri uri, final boolean isFromCamera){
		if (uri== null) {
			Toast.makeText(getBaseContext(), R.string.getphotofail, Toast.LENGTH_LONG)
					.show();
		} else {
			try {
					if(thisIMG==null){
					thisIMG=new SuperPhoto(this);
					thisIMG.setOnTouchListener(this);
					panel.addView(thisIMG);
					}
				NE_Fun_ItemActivity.setVisiableView(thisIMG, View.VISIBLE);
				FrameLayout.LayoutParams viewParams ;
				if(frame!=null){
					// Uses the frame's measured size, which is 0 until the frame has been laid
					// out. Without a frame the photo fills the panel.
					viewParams= new FrameLayout.LayoutParams(frame.getMeasuredWidth(), frame.getMeasuredHeight()) ;
					
				}else{
					viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
				}
				
				thisIMG.setLayoutParams(viewParams);
				thisIMG.setScaleType(ImageView.ScaleType.MATRIX);
				
					
					 ContentResolver cr = getContentResolver();
					 BitmapFactory.Options options = new BitmapFactory.Options();
					 // inJustDecodeBounds fills outWidth and outHeight without allocating pixels,
					 // so very large photos can be sized before they are loaded.
					 options.inJustDecodeBounds = true;
					 InputStream is = cr.openInputStream(uri);
					 BitmapFactory.decodeStream(is, null, options);
					 is.close();
				        int imageHeight = options.outHeight;
				        int imageWidth = options.outWidth;
		 	        
		 	        
				    int w_scale=0,h_scale=0;
				    int rotate=0;
				    
				    int orientation=NE_Fun_ItemActivity.readOrientation(cr, uri);
				    int degrees=NE_Fun_ItemActivity.exifToDegrees(orientation);
				    final int MAX_SIZE=1440;
				    
			    	// Landscape and unrotated: the height fills the area above the bottom bar,
			    	// capped at 1440, and the width follows the aspect. Example: 4000x3000 on a
			    	// 1080x1920 screen with a 120 px bar gives h 1800, capped to 1440. Then w =
			    	// 4000*1440/3000 = 1920 and x = (1920-1080)/2 = 420, so the photo is later
			    	// shifted 420 px left to centre it.
			    	if(imageWidth>imageHeight){
				        // Landscape pixels with a 90 or 270 degree EXIF rotation fit the short
				        // side to the screen width: 4000x3000 on a 1080-wide screen gives h 1080
				        // and w 1440.
				        if(degrees==90||degrees==270){
				        	h_scale=screen_w;
				        	if(h_scale>=MAX_SIZE) h_scale=MAX_SIZE;
				        	w_scale=(int) (imageWidth*((float)h_scale/imageHeight));
				        	isX=true;
				        }else 
				        {
				        	h_scale=screen_h-getResources().getDimensionPixelOffset(R.dimen.heightBottomBar);
				        	if(h_scale>=MAX_SIZE) h_scale=MAX_SIZE;
				        	w_scale=(int) (imageWidth*((float)h_scale/imageHeight));
				        	x=(w_scale-this.screen_w)/2;
				        }
				        
				      
				    	
				    }else 
				    {
			        	// Portrait or square: the width fits the screen, capped at 1440, and the
			        	// height follows. 3000x4000 on a 1080-wide screen gives 1080x1440.
			        	w_scale=this.screen_w;
			        	if(w_scale>=MAX_SIZE) w_scale=MAX_SIZE;
			        	h_scale=(int) (imageHeight*((float)w_scale/imageWidth));
			        	isX=true;
				    }
			    	if(degrees==90||degrees==270){
					     isX=true;
				    }
					// rotate stays 0, so Picasso applies no rotation here. skipMemoryCache makes
					// it decode the source again rather than reuse an earlier decode of the same
					// URI.
					Picasso.with(getBaseContext()).load(uri)
							.priority(Picasso.Priority.HIGH)
							.resize(w_scale, h_scale).rotate(rotate)
							.skipMemoryCache()
							.into(thisIMG, new Callback() {
								
								@Override
								public void onSuccess() {
									if(thisIMG!=null){
										NE_Fun_ItemActivity.setVisiableView(thisIMG, View.VISIBLE);
										if(!listItem.contains(thisIMG)) 
											listItem.add(thisIMG);
										currentImg=thisIMG;
										if(adapterLayer!=null) adapterLayer.notifyDataSetChanged();
										// For a wide, unrotated photo, two delayed passes at 300
										// ms and 500 ms store a focus of -x with scale 1 and
										// rotation 0 and post that translation into thisIMG's
										// matrix. Only the second pass clears x.
										if(!isX){
											thisIMG.postDelayed(new Runnable() {
												
												@Override
												public void run() {
													thisIMG.setImageMatrix(thisIMG.getmMatrix());
													thisIMG.setmFocusX(0-x) ;
													thisIMG.setmFocusY(0);
													thisIMG.setmScaleFactor(1) ;
													thisIMG.setmRotationDegrees(0);
													thisIMG.getmMatrix().postTranslate(thisIMG.getmFocusX(),
															thisIMG.getmFocusY());
												}
											}, 300);
											thisIMG.postDelayed(new Runnable() {
												
												@Override
												public void run() {
													thisIMG.setImageMatrix(thisIMG.getmMatrix());
													thisIMG.setmFocusX(0-x) ;
													thisIMG.setmFocusY(0);
													thisIMG.setmScaleFactor(1) ;
													thisIMG.setmRotationDegrees(0);
													thisIMG.getmMatrix().postTranslate(thisIMG.getmFocusX(),
															thisIMG.getmFocusY());
													x=0;
												}
											}, 500);
										}
										// If thisIMG is still unmeasured after a load, the whole
										// load repeats with isX set, so the recentring is skipped.
										// countReload allows this while it is 0 to 3, so there are
										// at most four reloads.
										if(countReload<=3&&thisIMG.getMeasuredWidth()==0){
											isX=true;
												addThisIMG(uri, isFromCamera);
												countReload++;
										}
								}
								}
								
								@Override
								public void onError() {
								}
							});
				// Camera photos reset thisIMG's stored transform and matrix. They then rebuild the
				// matrix of whatever layer currentImg holds at this moment from its scale,
				// rotation and focus.
				if(isFromCamera){
					thisIMG.setmFocusX(0 ) ;
					thisIMG.setmFocusY(0);
					thisIMG.setmScaleFactor(1) ;
					thisIMG.setmRotationDegrees(0);
					thisIMG.getmMatrix().reset();
					Drawable d=null;
					try{ d=currentImg.getDrawable();}catch (NullPointerException e) {};
					if(d!=null){
						// (w*s)/w reduces to s, so the rotation pivot and the translate offset
						// both equal the scale factor; for s = 1 the pivot is (1, 1).
						float scaledImageCenterX = (d.getIntrinsicWidth() * currentImg.getmScaleFactor()) / d.getIntrinsicWidth();
			            float scaledImageCenterY = (d.getIntrinsicHeight() * currentImg.getmScaleFactor()) / d.getIntrinsicHeight();
						currentImg.getmMatrix().reset();
						currentImg.getmMatrix().postScale(currentImg.getmScaleFactor(), currentImg.getmScaleFactor());
						currentImg.getmMatrix().postRotate(currentImg.getmRotationDegrees(), scaledImageCenterX, scaledImageCenterY);
						currentImg.getmMatrix().postTranslate(currentImg.getmFocusX() - scaledImageCenterX, currentImg.getmFocusY() - scaledImageCenterY);
						currentImg.setImageMatrix(currentImg.getmMatrix());		
					}
				}else if(!isFirstLoadThisIMG){
					thisIMG.setImageMatrix(thisIMG.getmMatrix());
					thisIMG.setmFocusX(0 ) ;
					thisIMG.setmFocusY(0);
					thisIMG.setmScaleFactor(1) ;
					thisIMG.setmRotationDegrees(0);
					isFirstLoadThisIMG=true;
					thisIMG.getmMatrix().postTranslate(thisIMG.getmFocusX(), thisIMG.getmFocusY());
				}
				setIsSave(false);
			}catch (NullPointerException e) {
					Toast.makeText(getBaseContext(), "NullPointerException",
							Toast.LENGTH_LONG).show();
				} catch (OutOfMemoryError e) {
                    Toast.makeText(getBaseContext(), R.string.OutOfMemoryError,
                            Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                	Toast.makeText(getBaseContext(), R.string.getphotofail, Toast.LENGTH_LONG).show();
                }
		}
	}	public void addThisIMGFillFrames(final Uri uri){
		// Fill-frames variant. The photo loads into the frame view, which is created here as a
		// wrap-content ScaleImageView layer when missing, using the same bounds and orientation
		// sizing as addThisIMG. The frame stays invisible while a progress dialog shows. One
		// second after Picasso succeeds, refreshFrame recomputes the layout, the frame becomes
		// visible and the dialog closes.
		if (uri== null) {
			Toast.makeText(getBaseContext(), R.string.getphotofail, Toast.LENGTH_LONG)
					.show();
		} else {
			try {
				if(frame==null){
					frame =new ScaleImageView(getBaseContext());
					FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
					frame.setLayoutParams(viewParams);
					panel.addView(frame);		
					listItem.add(frame);
					adapterLayer.notifyDataSetChanged();
				}
				// Clears any colour filter left from an earlier frame, so the photo shows in its
				// own colours.
				frame.setColorFilter(null);
				NE_Fun_ItemActivity.setVisiableView(frame, View.INVISIBLE);
			
				
					
					ContentResolver cr = getContentResolver();
					 BitmapFactory.Options options = new BitmapFactory.Options();
					 options.inJustDecodeBounds = true;
					 InputStream is = cr.openInputStream(uri);
					 BitmapFactory.decodeStream(is, null, options);
					 is.close();
					 int imageHeight = options.outHeight;
					    int imageWidth = options.outWidth;
		 	        
		 	        
				    int orientation=NE_Fun_ItemActivity.readOrientation(cr, uri);
				    int degrees=NE_Fun_ItemActivity.exifToDegrees(orientation);
		 	        
				    int  w_scale=0,h_scale=0;
				    int rotate=0;
				    final int MAX_SIZE=1440;
				    
			    	if(imageWidth>imageHeight){
				        if(degrees==90||degrees==270){
				        	h_scale=screen_w;
				        	if(h_scale>=MAX_SIZE) h_scale=MAX_SIZE;
				        	w_scale=(int) (imageWidth*((float)h_scale/imageHeight));
				        	isX=true;
				        }else 
				        {
				        	h_scale=screen_h-getResources().getDimensionPixelOffset(R.dimen.heightBottomBar);
				        	if(h_scale>=MAX_SIZE) h_scale=MAX_SIZE;
				        	w_scale=(int) (imageWidth*((float)h_scale/imageHeight));
				        	this.x=(w_scale-this.screen_w)/2;
				        }
				        
				      
				    	
				    }else 
				    {
			        	w_scale=this.screen_w;
			        	if(w_scale>=MAX_SIZE) w_scale=MAX_SIZE;
			        	h_scale=(int) (imageHeight*((float)w_scale/imageWidth));
			        	isX=true;
				    }
			    	
			    	 if(degrees==90||degrees==270){
					     isX=true;
				    }
			    	 

				     showDialogProgress();
					Picasso.with(getBaseContext()).load(uri)
							.priority(Picasso.Priority.HIGH)
							.resize(w_scale, h_scale).rotate(rotate)
							.skipMemoryCache()
							.into(frame, new Callback() {
								
								@Override
								public void onSuccess() {
									frame.postDelayed(new Runnable() {
										
										@Override
										public void run() {

											runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													 	new NE_Fun_ItemActivity().refreshFrame(mainpanel, panel, frame, listItem, overlay,borderpanel);
														NE_Fun_ItemActivity.setVisiableView(frame, View.VISIBLE);
														if( mProgressDialog!=null)
															mProgressDialog.dismiss();
														
												}
											});
											
										}
									}, 1000);
								 }
								
								@Override
								public void onError() {
								}
							});
				
				
			}catch (NullPointerException e) {
					Toast.makeText(getBaseContext(), "NullPointerException",
							Toast.LENGTH_LONG).show();
				} catch (OutOfMemoryError e) {
                    Toast.makeText(getBaseContext(), R.string.OutOfMemoryError,
                            Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
		}
	}
	/**
	 * Adds a drawable resource as a new top layer, sized like addImageBitmap, and selects it. The
	 * view joins listItem and panel before its layout params are set.
	 */
	public void addImageRes(int res){
		final SuperPhoto img=new SuperPhoto(getBaseContext());
		img.setImageResource(res);
		img.setScaleType(ImageView.ScaleType.MATRIX);
		img.setOnTouchListener(this);
		img.getmMatrix().postScale(img.getmScaleFactor(), img
				.getmScaleFactor());
		img.getmMatrix().postTranslate(img.getmFocusX(),
				img.getmFocusY());
		img.setImageMatrix(img.getmMatrix());
		listItem.add(img);
		panel.addView(img);
		if(frame!=null){
			FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(frame.getWidth(), frame.getHeight());
			img.setLayoutParams(viewParams);
		}else{
			FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
			img.setLayoutParams(viewParams);
		}
		currentImg=img;
		adapterLayer.notifyDataSetChanged();
		setIsSave(false);
	}
	/**
	 * Adds a downloaded sticker. The view joins listItem and panel at once with a placeholder, and
	 * Picasso loads the full URL into a widthSticker square. On failure it retries with the
	 * thumbnail URL, and if that also fails the view is removed again. Selection, the scale-in
	 * animation and the unsaved flag happen only after a successful load.
	 */
	public void addImageURLPHOTO(final NE_Photo photo){
		final SuperPhoto img=new SuperPhoto(getBaseContext());
		
		try {
			
			img.setScaleType(ImageView.ScaleType.MATRIX);
			img.setOnTouchListener(this);
			img.getmMatrix().postScale(img.getmScaleFactor(), img
					.getmScaleFactor());
			img.getmMatrix().postTranslate(img.getmFocusX(),
					img.getmFocusY());
			img.setImageMatrix(img.getmMatrix());
			if(frame!=null){
				FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(frame.getWidth(), frame.getHeight());
				img.setLayoutParams(viewParams);
			}else{
				FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
				img.setLayoutParams(viewParams);
			}
			listItem.add(img);
			panel.addView(img);
		
		
		Picasso.with(getBaseContext())
		.load(photo.getUrlFull() ) 
		.priority(Picasso.Priority.HIGH)
		.placeholder(R.drawable.progress_animation2)
		.resize(widthSticker, widthSticker)
		.centerInside()
		.into(img,new Callback() {
			
			@Override
			public void onSuccess() {
				currentImg=img;
				if(adapterLayer!=null) adapterLayer.notifyDataSetChanged();
				img.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.scale_in2));
				setIsSave(false);
			}
			
			@Override
			public void onError() {
				Picasso.with(getBaseContext()).load(photo.getUrlThumlAT()).priority(Picasso.Priority.HIGH)
			.placeholder(R.drawable.progress_animation2)
			.resize(widthSticker, widthSticker)
			.centerInside()
			.into(img, new Callback() {
			

				@Override
				public void onSuccess() {
					if(adapterLayer!=null) adapterLayer.notifyDataSetChanged();
					img.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.scale_in2));
					currentImg=img;
					if(adapterLayer!=null) adapterLayer.notifyDataSetChanged();
					setIsSave(false);
				}
				
				@Override
				public void onError() {
					Toast.makeText(getBaseContext(), R.string.getphotofail, Toast.LENGTH_LONG).show();
					listItem.remove(img);
					panel.removeView(img);
					if(adapterLayer!=null) adapterLayer.notifyDataSetChanged();
				}
			});
			
			}
		});
		} catch (OutOfMemoryError e) {
			Toast.makeText(getBaseContext(), R.string.getphotofail, Toast.LENGTH_LONG).show();
			if(img!=null){
				listItem.remove(img);
				panel.removeView(img);
			}
	
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), R.string.getphotofail, Toast.LENGTH_LONG).show();
			if(img!=null){
			listItem.remove(img);
			panel.removeView(img);
			}
		}
	}
	/**
	 * Works like addImageURLPHOTO, but with one URL and no retry. The picture is marked unsaved
	 * straight away, and a failed load leaves the placeholder layer in place.
	 */
	public void addImageURL(String str){
		final SuperPhoto img=new SuperPhoto(getBaseContext());
		
		try {
			
			img.setScaleType(ImageView.ScaleType.MATRIX);
			img.setOnTouchListener(this);
			img.getmMatrix().postScale(img.getmScaleFactor(), img
					.getmScaleFactor());
			img.getmMatrix().postTranslate(img.getmFocusX(),
					img.getmFocusY());
			img.setImageMatrix(img.getmMatrix());
			if(frame!=null){
				FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(frame.getWidth(), frame.getHeight());
				img.setLayoutParams(viewParams);
			}else{
				FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
				img.setLayoutParams(viewParams);
			}
			listItem.add(img);
			panel.addView(img);
		
		
		Picasso.with(getBaseContext()).load(str)
		.placeholder(R.drawable.progress_animation2).noFade()
		.resize(widthSticker, widthSticker)
		.centerInside()
		.into(img,new Callback() {
			
			@Override
			public void onSuccess() {
				currentImg=img;
				if(adapterLayer!=null) adapterLayer.notifyDataSetChanged();
				img.startAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.scale_in2));
			}
			
			@Override
			public void onError() {
			}
		});
		
		
		setIsSave(false);
		} catch (OutOfMemoryError e) {
			Toast.makeText(getBaseContext(), R.string.getphotofail, Toast.LENGTH_LONG).show();
			if(img!=null){
				listItem.remove(img);
				panel.removeView(img);
			}
	
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), R.string.getphotofail, Toast.LENGTH_LONG).show();
			if(img!=null){
			listItem.remove(img);
			panel.removeView(img);
			}
		}
	}
	
	/**
	 * Starts a pick for an extra layer. On API 23 and later it first goes through the permission
	 * check that uses request code 3.
	 */
	public void showQaPickImage(View view){
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M)
			pickFromFileClick(null,true);
		else{
			onCheckPermission_ReadPhotoMini() ;
		}
	}
	/**
	 * Only RESULT_OK is handled, so cancelled picks do nothing. The even codes 170, 180 and 190
	 * load the base photo, or the frame in fill-frames mode, through ImageFileAsync mode 0. The
	 * matching +1 codes and the camera code decode a bitmap in ImageFileAsync mode 1 and offer it
	 * as a new layer.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_CANCELED && resultCode == RESULT_OK) {
			switch (requestCode) {
			case 170:
			case 171:{
			    if(requestCode==170&&resultCode == RESULT_OK){
			      if ( data != null){
			    	  // The multi-pick screen returns plain file paths in all_path; only the first
			    	  // is used, wrapped as a file URI. An empty array keeps whatever URI was set
			    	  // before, and that URI is then loaded.
			    	  String[] all_path = data.getStringArrayExtra("all_path");
			    	  if(all_path.length>0){
			    		 mImageCaptureUri = Uri.parse("file://"+all_path[0]);
			    	  }
			  			if(!isFillFrames)
			  				new ImageFileAsync(0).execute(0);
			  			else
			  				if(mImageCaptureUri!=null){
				  				addThisIMGFillFrames(mImageCaptureUri);
				   			}
			   	}
			  }
			  else if(requestCode==171&&resultCode == RESULT_OK){
				  if ( data != null){
					  String[] all_path = data.getStringArrayExtra("all_path");
				    	  if(all_path.length>0){
				    		 mImageCaptureUri = Uri.parse("file://"+all_path[0]);
				    	  }
					  new ImageFileAsync(1).execute(0);
				  }
			  }
			  break;
			}case 180:{
				if (data!= null){
					mImageCaptureUri=data.getData();
					// The content URI is resolved to a filesystem path, falling back to reading
					// through the input stream when no path is found. The result is wrapped again
					// as a file URI for the loaders.
					String single_path = NE_Fun_File.getPathFromURI(this, mImageCaptureUri);
					if(single_path==null||"".equals(single_path)){
						single_path = new NE_Fun_File().getPathFromInputStreamUri(this, mImageCaptureUri);
					}
			    	  mImageCaptureUri = Uri.parse("file://"+single_path);
			    	
					if(!isFillFrames)
		  				new ImageFileAsync(0).execute(0);
		  			else
		  				if(mImageCaptureUri!=null){
			  				addThisIMGFillFrames(mImageCaptureUri);
			   			}
				}else
					Toast.makeText(getBaseContext(), "Cannot use this image, Please try agian.", Toast.LENGTH_LONG).show();
				break;
			}case 181:{
				// The content URI is used as given. If data is null the toast shows, and the task
				// still runs with the previous URI.
				if (data!= null){
					mImageCaptureUri=data.getData();
				}else
					Toast.makeText(getBaseContext(), "Cannot use this image, Please try agian.", Toast.LENGTH_LONG).show();
				new ImageFileAsync(1).execute(0);
				break;
			}case PICK_FROM_CAMERA:
				new ImageFileAsync(1).execute(0);
				break;
			case 190:{
				// Reads the crop result from the temp file named in pickFromFileClick, but only
				// while external storage is mounted.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File f = new File(NE_Common.SDCARD_TEMP_FILE + "temp.jpg");
					mImageCaptureUri = Uri.fromFile(f);
					if(!isFillFrames)
		  				new ImageFileAsync(0).execute(0);
		  			else
		  				if(mImageCaptureUri!=null){
			  				addThisIMGFillFrames(mImageCaptureUri);
			   			}
				}
				break;
			}case 191:{
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File f = new File(NE_Common.SDCARD_TEMP_FILE + "temp.jpg");
					mImageCaptureUri = Uri.fromFile(f);
					new ImageFileAsync(1).execute(0);
				}
				break;
			}
			case 0:
			default:
				break;
			}
		}
	}
    /**
     * Each touch first goes to the scale, rotate and move detectors, which update currentImg's
     * scale factor, rotation and focus. The matrix is then rebuilt from those three values in the
     * order scale, rotate, translate. Down dims every other layer to half opacity and hides the
     * controls, and up restores them. Any exception is swallowed and the event is reported as
     * unhandled.
     */
    @SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
    	try {
		mScaleDetector.onTouchEvent(event);
    	mRotateDetector.onTouchEvent(event);
    	mMoveDetector.onTouchEvent(event);
    	
		if(currentImg!=null){
			final Drawable d=currentImg.getDrawable();
			if(d!=null){
				
				float scaledImageCenterX = (d.getIntrinsicWidth() * currentImg.getmScaleFactor()) / d.getIntrinsicWidth();
	            float scaledImageCenterY = (d.getIntrinsicHeight() * currentImg.getmScaleFactor()) / d.getIntrinsicHeight();
				currentImg.getmMatrix().reset();
				currentImg.getmMatrix().postScale(currentImg.getmScaleFactor(), currentImg.getmScaleFactor());
				currentImg.getmMatrix().postRotate(currentImg.getmRotationDegrees(), scaledImageCenterX, scaledImageCenterY);
				currentImg.getmMatrix().postTranslate(currentImg.getmFocusX() - scaledImageCenterX, currentImg.getmFocusY() - scaledImageCenterY);
				currentImg.setImageMatrix(currentImg.getmMatrix());
				setIsSave(false);
			}
		}
    // getAction includes the pointer index for multi-touch events, so a second finger going down
    // or up reaches default and returns false.
    switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
    	 if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
         	for(View i:listItem){
    				 if(i!=currentImg)
    					 i.setAlpha(0.5f);
         	}
    	         // The layer list and its toggle are hidden here and restored on up only when the
    	         // user has not already hidden the list with the toggle.
    	         if(!tbHideLayer.isChecked()){
    	        	 NE_Fun_ItemActivity.setVisiableView(lvLayers, View.GONE);
    	        	 NE_Fun_ItemActivity.setVisiableView(tbHideLayer, View.GONE);
    	        }
    	       NE_Fun_ItemActivity.setVisiableView(btnSave, View.GONE);
    	       NE_Fun_ItemActivity.setVisiableView(btnPickFile, View.GONE);
    	       
         // Returning true for down, up and move keeps the rest of the gesture coming to this view.
         return true;
     }

     case MotionEvent.ACTION_UP: {
    	 if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
          	for(View i:listItem ){
          	    i.setAlpha(1f);
          	}
    	 if(!tbHideLayer.isChecked()){
    		 NE_Fun_ItemActivity.setVisiableView(lvLayers, View.VISIBLE);
    		 NE_Fun_ItemActivity.setVisiableView(tbHideLayer, View.VISIBLE);
     }
    	 NE_Fun_ItemActivity.setVisiableView(btnSave, View.VISIBLE);
	       NE_Fun_ItemActivity.setVisiableView(btnPickFile, View.VISIBLE);
         return true;
     }

     case MotionEvent.ACTION_MOVE: {
         return true;
     }

     default:
         break;
 }
    	}catch (Exception e) {
		}
    	
     return false;
 }
	/**
	 * Creates adapterLayer and attaches it to the drag-sort list; add methods that call
	 * adapterLayer directly fail before this runs. The drop listener keeps listItem, the panel's
	 * children and the list rows in the same order.
	 */
	public void initLayoutView() {
		lvLayers = (DragSortListView) findViewById( R.id.lv);
			adapterLayer = new LayerAdapter(getBaseContext());
		lvLayers.setAdapter(adapterLayer);
		
		lvLayers.setDropListener(new DragSortListView.DropListener() {
			
			@Override
			public void drop(final int from, final int to) {
				// Moving up (from > to): each entry from index to through from-1 shifts down one
				// place, and the dragged view goes to index to. Example: [A,B,C,D] dropped from 3
				// to 1 becomes [A,B,C,C], then [A,B,B,C], then [A,D,B,C].
				if(from>to){
					//moving up
					final View f=listItem.get(from);
					for ( int i=from-1;  i>=to; i--) {
						final View v=listItem.get(i);
						listItem.set((i+1), v);
						if(i==to){
							listItem.set(to, f);
									// Panel children from index to through the end are removed,
									// then re-added in listItem order, each in a posted runnable,
									// so later entries draw on top in the new order. The removals
									// are posted first and run first. They look views up at run
									// time, but those positions still hold the same set of views.
									for (int j = listItem.size() - 1; j >= to; j--) {
										final int a=j;
										panel.post(new Runnable() {
											
											@Override
											public void run() {
												panel.removeView(listItem.get(a));
											}
										});
										
									}
							panel.post(new Runnable() {
								
								@Override
								public void run() {
									for (int i =to; i < listItem.size(); i++) {

 										final int a=i;
 										panel.post(new Runnable() {
 											
 											@Override
 											public void run() {
 										panel.addView(listItem.get(a));
 										
 												
 											}
 										});
 										
									}
								}
							});
						
							// When the dragged view is a photo layer, it becomes the only
							// touchable photo and the current selection.
							if(f instanceof SuperPhoto){
							for (View a : listItem) {
								
								if (a instanceof SuperPhoto){
									a.setClickable(false);
									a.setOnTouchListener(null);
								}
							}
							try{
							f.setClickable(true);
							f.setOnTouchListener(NE_IItemActivity.this);
							if (f instanceof SuperPhoto)
								currentImg =   (SuperPhoto) f;
							indexFrameSelected = -1;
						}catch (ClassCastException e) {
						}
						}
						adapterLayer.notifyDataSetChanged();
						}
					}
				}else if(from<to){
					// Moving down (from < to): entries from+1 through to shift up one place, and
					// the dragged view goes to index to. Example: [A,B,C,D] dropped from 0 to 2
					// becomes [B,B,C,D], then [B,C,C,D], then [B,C,A,D].
					final View f=listItem.get(from);
					 for (int i = from; i < to; i++) {
						 final View v=listItem.get((i+1));
						 listItem.set(i, v);
						 if(i==to-1)
								listItem.set(to, f);
						 
					}
						// Here the rebuild starts at index from, the lowest position that changed.
						for (int i = listItem.size() - 1; i >= from; i--) {
							final int a=i;
							panel.post(new Runnable() {
								
								@Override
								public void run() {
								panel.removeView(listItem.get(a));
								}
							});
						}
					panel.post(new Runnable() {
						
						@Override
						public void run() {
							for (int i = from; i < listItem.size(); i++) {
								final int a=i;
								panel.post(new Runnable() {
									
									@Override
									public void run() {
										panel.addView(listItem.get(a));
								
								}});
							}
						}
					});
				
					if(f instanceof SuperPhoto){
					for (View a : listItem) {
						
						if (a instanceof SuperPhoto){
							a.setClickable(false);
							a.setOnTouchListener(null);
						}
					}
					try{
					f.setClickable(true);
					f.setOnTouchListener(NE_IItemActivity.this);
					if (f instanceof SuperPhoto)
						currentImg =   (SuperPhoto) f;
					indexFrameSelected = -1;
		
				
				}catch (ClassCastException e) {
				}
				}
					adapterLayer.notifyDataSetChanged();
				
				}
				if(indexFrameSelected!=-1){
					indexFrameSelected = -1;//set lai frame
				}
				
			}
		});
		

	}
	/**
	 * Shows one row per listItem entry, in listItem order. Each row has a 70x70 thumbnail, a drag
	 * handle highlighted for the selected layer or frame, and an edit button that opens the
	 * rotate, flip and delete menu. getItem returns null; rows read listItem directly by position.
	 */
	public class LayerAdapter extends BaseAdapter {
		
		public LayoutInflater mInflater = null;
		class ViewHolder {
			ImageView imgImage,imgEdit;
			ImageView drag_handle;
		}

		public ViewHolder mViewHolder;

		public LayerAdapter(Context mContext) {
			this.mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return listItem.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Row of currentImg as last seen by getView, or of the last tapped thumbnail. The delete
		 * action uses it to decide whether the deleted layer was the selected one.
		 */
		int indexStickerSelected=0;
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_gv_layer, null);
				mViewHolder = new ViewHolder();

				mViewHolder.imgImage = (ImageView) convertView.findViewById(R.id.img);
				mViewHolder.imgEdit = (ImageView) convertView.findViewById(R.id.btnEdit);
				mViewHolder.drag_handle = (ImageView) convertView
						.findViewById(R.id.drag_handle);
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			
			final View v=listItem.get(position);
			// Text views have no bitmap thumbnail, so the thumbnail is hidden. Image layers are
			// scaled to 70x70 from their BitmapDrawable. Any other drawable type throws
			// ClassCastException, which is swallowed, so a recycled row keeps its previous
			// thumbnail.
			if(v instanceof TextView){
				NE_Fun_ItemActivity.setVisiableView(mViewHolder.imgImage, View.INVISIBLE);
			}
			else if(v instanceof ImageView){
				try{
				Bitmap b=((BitmapDrawable) ((ImageView)v).getDrawable()).getBitmap();
				Bitmap newBitmap = Bitmap.createScaledBitmap(b, 70, 70, false);
				if(mViewHolder.imgImage!=null){
					mViewHolder.imgImage.setImageBitmap(newBitmap);
					NE_Fun_ItemActivity.setVisiableView(mViewHolder.imgImage, View.VISIBLE);
					}
				}catch (NullPointerException e) {}
				catch (ClassCastException e) {}
				catch (Exception e) {}
			}
			if(indexFrameSelected==position){
				mViewHolder.drag_handle.setBackgroundResource(R.drawable.ico_hand_pes);
			}else{
				if(v==currentImg){
					indexStickerSelected=position;
					mViewHolder.drag_handle.setBackgroundResource(R.drawable.ico_hand_pes);
				}else
					mViewHolder.drag_handle.setBackgroundResource(R.drawable.ico_hand_def);
			}
			// Tapping a thumbnail makes that layer the only touch target. Every layer loses its
			// listener; a photo layer then gets it back and becomes currentImg, while a
			// ScaleImageView frame is only marked through indexFrameSelected.
			if (mViewHolder.imgImage!=null)
				mViewHolder.imgImage.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						indexStickerSelected=position;
						
						for (View a : listItem) {
							a.setClickable(false);
							a.setOnTouchListener(null);
						}
						try{
						if (listItem.get(position) instanceof SuperPhoto) {
							listItem.get(position).setClickable(true);
							listItem.get(position).setOnTouchListener(NE_IItemActivity.this);
							currentImg =  (SuperPhoto) listItem.get(position);
							indexFrameSelected = -1;
						}else 
						if (listItem.get(position) instanceof ScaleImageView) {
							indexFrameSelected = position;
						}
					}catch (ClassCastException e) {
						currentImg=null;
						indexFrameSelected = position;
					}
						adapterLayer.notifyDataSetChanged();
					}
				});
			
			if (mViewHolder.imgEdit!=null)
				mViewHolder.imgEdit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v2) {
						setQaMenu(v2,v);
					}

				});


			return convertView;
		}
		/**
		 * Builds the per-layer menu. The action ids 2, 3, 4 and 5 belong to the delete, horizontal
		 * flip, vertical flip and rotate items created above, and the listener below switches on
		 * those ids.
		 */
		public void setQaMenu(View view,final View v){

			final NE_QuickAction qaMenu = new NE_QuickAction(NE_IItemActivity.this,LinearLayout.VERTICAL);
	        final NE_ActionItem itemV = new NE_ActionItem(4, R.string.FlipVertical, R.drawable.ico_flip_vertical);
	        final NE_ActionItem itemH = new NE_ActionItem(3, R.string.FlipHorizontal, R.drawable.ico_flip_horizontal);
	        final NE_ActionItem itemR = new NE_ActionItem(2, R.string.Delete, R.drawable.ico_delete);
	        final NE_ActionItem itemT = new NE_ActionItem(5, R.string.Rotate, R.drawable.ico_rotate);
	        qaMenu.addActionItem(itemT);
	        qaMenu.addActionItem(itemV);
	        qaMenu.addActionItem(itemH);
	        qaMenu.addActionItem(itemR);
	        itemT.setSticky(true);
	        itemV.setSticky(true);
	        itemH.setSticky(true);
	        
	        //setup the action item click listener
	        qaMenu.setOnActionItemClickListener(new NE_QuickAction.OnActionItemClickListener() {			
	                @Override
	                public void onItemClick(NE_QuickAction source, int pos, int actionId) {
	                	try {
	                	// Deleting removes the view from listItem and panel and clears the frame
	                	// or thisIMG field if the view was one of them. If the deleted row was the
	                	// selected one, the layer now at that index becomes the touch target, or
	                	// the new last layer when the deleted row was last. For example, deleting
	                	// index 2 of 3 selects index 1. If that layer is not a photo, the first
	                	// layer is selected when it is one.
	                	if(actionId==2){
	                		int viewIndex= -1;
							viewIndex = listItem.indexOf(v);
	                		listItem.remove(v);
	                		panel.removeView(v);
	                		if(v instanceof ScaleImageView){
	                			if(v.equals(NE_IItemActivity.this.frame))
	                			{NE_IItemActivity.this.frame=null;}
	                		}else {
	                				if(v.equals(NE_IItemActivity.this.thisIMG))
	                					thisIMG=null;
								}
						
							if(indexStickerSelected==viewIndex&&listItem.size()>0){
									if(viewIndex==listItem.size())
									viewIndex--;
								
								listItem.get(viewIndex).setClickable(true);
								listItem.get(viewIndex)
										.setOnTouchListener(
												NE_IItemActivity.this);
								try {
								currentImg =  (SuperPhoto) listItem
										.get(viewIndex);
								} catch (final ClassCastException e) {
									if(listItem.size()>0)
									if(listItem.get(0) instanceof SuperPhoto){
										currentImg=(SuperPhoto) listItem.get(0);
									}
								}}
	                		indexFrameSelected = -1;
	                		adapterLayer.notifyDataSetChanged();
					         setIsSave(false);
	                	}else if(actionId==3||actionId==4){
	                		// Direction code passed to NE_Fun_ItemActivity.flip: 2 for the
	                		// horizontal item and 1 for the vertical one.
	                		int a=2;
	                		if(actionId==4){
	                			a=1;
	                		};
	                		
                			try{
	                		Bitmap b;
                				if(v instanceof ScaleImageView)
	                				b=((BitmapDrawable) ((ScaleImageView)v).getDrawable()).getBitmap();
	                			else
	                				b=((BitmapDrawable) ((ImageView)v).getDrawable()).getBitmap();
	                				
		                		Bitmap newBitmap = NE_Fun_ItemActivity.flip(b, a);
		                		if(b!=null){
		                		if(v instanceof ScaleImageView)
		                			((ScaleImageView)v).setImageBitmap(newBitmap);
		                			else
		                				((ImageView)v).setImageBitmap(newBitmap);
		                		}}catch (Exception e) {
							}
                			setIsSave(false);
		                		adapterLayer.notifyDataSetChanged();
	                	}else if(actionId==5){
	                		// Replaces the layer's bitmap with the one returned by
	                		// NE_Fun_ItemActivity.rotate. A null drawable throws
	                		// NullPointerException, which the outer catch swallows.
	                		Bitmap b;
	                		if(v instanceof ScaleImageView)
                				b=((BitmapDrawable) ((ScaleImageView)v).getDrawable()).getBitmap();
                			else
                				b=((BitmapDrawable) ((ImageView)v).getDrawable()).getBitmap();
		                		Bitmap newBitmap = NE_Fun_ItemActivity.rotate(b);
		                		if(b!=null){
		                		if(v instanceof ScaleImageView)
		                			((ScaleImageView)v).setImageBitmap(newBitmap);
		                			else
		                				((ImageView)v).setImageBitmap(newBitmap);
		                		}
		                		setIsSave(false);
		                		adapterLayer.notifyDataSetChanged();
	                		
	                	}
}catch (NullPointerException e) {
}

	                }
	        });
	        qaMenu.show(view);
		} 
}

	/**
	 * Only the save button is handled. If a file with the current name already exists, a dialog
	 * offers to replace it (onOkDone keeps the name) or to save under a fresh name from
	 * getfileName. Otherwise it saves straight away.
	 */
	@Override
	public void onClick(View v) {
		if(v.equals(btnSave)){

			if(NE_Fun_File.isExistingFile(NE_Common.getPathToSave(getBaseContext())  + fileName)){
				Dialog_NE_Confirm confirm=new Dialog_NE_Confirm(NE_IItemActivity.this,new Dialog_NE_Confirm.ReadyListener() {
					
					@Override
					public void onRememberChecked(boolean isChecked) {
					}
					
					@Override
					public void onOkProgress() {
						
					}
					
					@Override
					public void onOkDone() {
						onSave(fileName,false);
					}

					@Override
					public void onNo() {
						fileName=NE_Fun_ItemActivity.getfileName();
						onSave(fileName,true);
					}

					@Override
					public void onClose() {
						
					}

					@Override
					public void onCancel() {
						
					}
				});
				confirm.setContent(R.string.ConfirmSave2);
				confirm.setTitle(-1);
				confirm.setShowClose(false);
				confirm.setNameBtnOk(R.string.Replace);
				confirm.setNameBtnNo(R.string.Savetonewphoto);
				confirm.show();
			}
			else{
				onSave(fileName, true);
			}
		} } 
	/**
	 * Leaves at once when the picture is saved. Otherwise it asks first, and only the leave choice
	 * (onNo) finishes the activity; the other callbacks do nothing here.
	 */
	public void onBackClick(View view){
		if(!isSave){
			Dialog_NE_Confirm confirm=new Dialog_NE_Confirm(NE_IItemActivity.this,new Dialog_NE_Confirm.ReadyListener() {
				
				@Override
				public void onRememberChecked(boolean isChecked) {
					
				}
				
				@Override
				public void onOkProgress() {
					
				}
				
				@Override
				public void onOkDone() {
					
				}

				@Override
				public void onNo() {
					finish();
				}

				@Override
				public void onClose() {
					
				}

				@Override
				public void onCancel() {
				
				}
			});
			confirm.setContent(R.string.ConfirmSave3);
			confirm.setTitle(-1);
			confirm.setShowClose(false);
			confirm.setNameBtnOk(R.string.Keepediting);
			confirm.setNameBtnNo(R.string.Leaveeditor);
			confirm.show();
			
		}else
			finish();
	}

	/**
	 * Loads a picked image while the progress dialog shows. Mode 0 does no background work and
	 * hands mImageCaptureUri to addThisIMG as the base photo. Mode 1 decodes the URI to a bitmap
	 * off the main thread and, if that works, shows the pick dialog, whose OK adds it as a new
	 * layer. Mode 2 loads the image as a camera base photo and then saves.
	 */
	class ImageFileAsync extends AsyncTask<Integer, Integer, Bitmap> {
		private int mode=0;
		 public ImageFileAsync(int mode_I_C) {
			 mode=mode_I_C;
		 }
		 @Override
		protected void onPreExecute() {
			 showDialogProgress();
		 }
		 @Override
		 protected Bitmap doInBackground(Integer... id) {
				 if(mode==1) return new NE_Fun_ItemActivity().getPhotoFromURI2(NE_IItemActivity.this, mImageCaptureUri,true,2);
			 return null;
		 }
		 protected void onProgressUpdate(Integer progress) {
		 }

		 @Override
		 protected void onPostExecute(final Bitmap bm) {
			 if(mode==0){
				 addThisIMG(mImageCaptureUri, false);
			 }
			 else if(mode==1){
					if(bm!=null){
						Dialog_NE_PickImage dialogPickImage=new Dialog_NE_PickImage(NE_IItemActivity.this,bm,
								new Dialog_NE_PickImage.ReadyListener() {
							
									@Override
									public void onOk(final Bitmap bm) {
										addImageBitmap(bm);
										
									}
					
							
							});
						dialogPickImage.show();
					}else{
						Toast.makeText(getBaseContext(), R.string.getphotofail, Toast.LENGTH_LONG).show();
					}
						
			 }else if(mode==2){
				 addThisIMG(mImageCaptureUri, true);
				 onSave(fileName, true);
				 
			 }
			 // mProgressDialog was shown in onPreExecute. It is dismissed here for every mode,
			 // before the initLoadingPhotoChoiceDone hook runs.
			 mProgressDialog.dismiss();
			 initLoadingPhotoChoiceDone();
		 }
	}
/**
 * Adds each move's focus delta to currentImg's focus point, which onTouch then turns into a
 * translation. With no selection, the null access is swallowed.
 */
public class MoveListener extends NE_Gesture_Move.SimpleOnMoveGestureListener {
        
        
        @Override
        public boolean onMove(NE_Gesture_Move detector) {
        	try{
            PointF d = detector.getFocusDelta();
            currentImg.setmFocusX(currentImg.getmFocusX() + d.x) ;
            currentImg.setmFocusY(currentImg.getmFocusY() + d.y);
        	}catch (Exception e) {
			}
            return true;
        }
    }
 /**
  * Subtracts the rotation delta from currentImg's angle, so the sign of getRotationDegreesDelta
  * decides which way the layer turns.
  */
 public class RotateListener extends NE_Gesture_Rotate.SimpleOnRotateGestureListener {

		@Override
        public boolean onRotate(NE_Gesture_Rotate detector) {
        	try{
            currentImg.setmRotationDegrees(currentImg.getmRotationDegrees() - detector.getRotationDegreesDelta()) ;
        	}catch (Exception e) {
			}
            return true;
        }
    }
 /**
  * Multiplies the selected layer's scale by the gesture's step and clamps the result to 0.1
  * through 10. For example, 8 times a 1.5 step gives 12, which is stored as 10.
  */
 public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	        


	        @Override
	        public boolean onScale(ScaleGestureDetector detector) {
	        	try{
	            float mScaleFactor = currentImg.getmScaleFactor();
				mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor * detector.getScaleFactor(), 10.0f)); 
	            currentImg.setmScaleFactor(mScaleFactor) ;
	        	}catch (Exception e) {
			}
	            return true;
	        }
	    }
	  private ProgressBarNumber prbLoader;
	    /**
	     * Adds a paint entry to the function list. Its click opens one shared paint dialog, and a
	     * finished drawing becomes a layer through addImageBitmapPaint. The editor controls are
	     * hidden while the dialog shows and restored when it closes.
	     */
	    public void initFunsPainting(){
		   	
			if(listFuntions!=null){
		  		 listFuntions.add(new NE_HL(getString(R.string.paint), R.drawable.menu_paint, new NE_HL.ReadyListener() {
		  			 
						
						
						@Override
						public void onItemClick(View v, int position, NE_HL objHL) {
						}
						
						@Override
						public void onClick(View view, NE_HL objhl) {
							
							if(dialogPainting==null){
								dialogPainting=new Dialog_NE_Paint(NE_IItemActivity.this,
										new Dialog_NE_Paint.ReadyListener() {
									
										@Override
										public void onOk(final Bitmap b) {
											addImageBitmapPaint(b);
											
									}
									
									@Override
									public void onClose() {

										NE_Fun_ItemActivity.setVisiableView(btnSave, View.VISIBLE);
									       NE_Fun_ItemActivity.setVisiableView(btnPickFile, View.VISIBLE);
									       // The layer list comes back only if the hide toggle is
									       // off, while the toggle itself is shown again either
									       // way.
									       if(!tbHideLayer.isChecked()){
									    		 NE_Fun_ItemActivity.setVisiableView(lvLayers, View.VISIBLE);
									    	 }
									    	 NE_Fun_ItemActivity.setVisiableView(tbHideLayer, View.VISIBLE);
										
									}
									
									@Override
									public void onShow() {

										NE_Fun_ItemActivity.setVisiableView(btnSave, View.GONE);
									       NE_Fun_ItemActivity.setVisiableView(btnPickFile, View.GONE);
									       if(!tbHideLayer.isChecked()){
									    		 NE_Fun_ItemActivity.setVisiableView(lvLayers, View.GONE);
									    	 }
									    	 NE_Fun_ItemActivity.setVisiableView(tbHideLayer, View.GONE);
										
									}
									
							});
							}
							dialogPainting.show();
								
						
						}
					})
					);
		  	}
		   
		
		 }
	   	Dialog_NE_Paint dialogPainting;

/**
 * Loads a frame picture into the frame layer, creating it as a wrap-content ScaleImageView layer
 * on first use. Asset frames load through Picasso at a size taken from the asset's bounds. Other
 * frames load through ImageLoader with a progress bar and one fallback URL. On success both paths
 * fade the frame, wait 300 ms, rerun refreshFrame and set the saved flag from the isSave
 * parameter, which shadows the field.
 */
public void setFrames(final NE_Photo photo,final boolean isSave){
	isReplace=false;
	
	if(frame==null){
		frame =new ScaleImageView(getBaseContext());
		FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		frame.setLayoutParams(viewParams);
		panel.addView(frame);
		listItem.add(frame);
		adapterLayer.notifyDataSetChanged();
	}
	
	try {
	
			if(photo.isAsset()){
				
		        String asset=photo.getUrlFull();
		        String asset_picasso=photo.getUrlFull();
		        if(!asset_picasso.contains("android_asset"))
		        	asset_picasso="file:///android_asset/"+photo.getUrlFull();
		        InputStream istr;
		        final  DisplayMetrics metrics = new DisplayMetrics();
		        getWindowManager().getDefaultDisplay().getMetrics(metrics);
		        
		        AssetManager assetManager = getAssets();
		        istr = null;
		        try {
		        	Log.e("",asset);
		            istr= assetManager.open(asset.replace("file:///android_asset/", ""));
		            
		        } catch (final IOException e) {
		        }
		        // The 622x800 defaults apply when the asset cannot be opened. The width is the
		        // smaller of the screen width and the image width, and the height keeps the
		        // aspect. A 1440x2160 asset on a 720 px screen loads at 720x1080; a 600x900 one on
		        // a 1080 px screen loads at 600x900.
		        int h_scale=800,w_scale=metrics.widthPixels,imageWidth=622, imageHeight=800;
		        if(istr!=null){
		        	BitmapFactory.Options options = new BitmapFactory.Options();
			        options.inJustDecodeBounds = true;
			        BitmapFactory.decodeStream(istr, null, options);
			        try {
			        	istr.close();
			        } catch (final IOException e) {
			        }
		        	if(metrics.widthPixels>options.outWidth)
			        	w_scale=options.outWidth;
				    imageHeight = options.outHeight;
				    imageWidth = options.outWidth;
				    Log.e("",""+imageWidth+" - "+imageHeight);
			    
		        }
		    	h_scale=(int) (imageHeight*((float)w_scale/imageWidth));
		    	Log.e("",""+w_scale+" - "+h_scale);
				Picasso.with(getBaseContext()).load(asset_picasso).noFade()
						.error(R.drawable.bgimgloaderor)
						.resize(w_scale, h_scale)
						.into(frame,new Callback() {
							
							@Override
							public void onSuccess() {
								try {
									NE_Fun_ItemActivity.setVisiableView(prbLoader, View.GONE);
									frame.setColorFilter(null);
									Animation anim1 = AnimationUtils.loadAnimation(NE_IItemActivity.this, R.anim.fadeout);
									frame.startAnimation(anim1);
									new Handler().postDelayed(new Runnable() {
										
										@Override
										public void run() {
											new NE_Fun_ItemActivity().refreshFrame(mainpanel, panel, frame, listItem, overlay,borderpanel);
											if(adapterLayer!=null) adapterLayer.notifyDataSetChanged();
											setIsSave(isSave);
										}
									}, 300);

								} catch (final Exception e) {
									if(frame!=null){
										listItem.remove(frame);
										panel.removeView(frame);
									}
									
								}
							}
							
							@Override
							public void onError() {
							}
						});
			}else{
				// A random starting value from 0 to 19 is shown at once. Reported progress
				// replaces it only when it reaches that value, so the bar does not drop below its
				// start. With 12, for example, a 5% update is ignored and 40% is shown.
				final int numLoad=new Random().nextInt(20)	;
				ImageLoader.getInstance().displayImage(photo.getUrlFull(), frame, options, new SimpleImageLoadingListener() {

		            @Override
		            public void onLoadingStarted(String imageUri, View view) {
		                prbLoader.setProgress(numLoad);
		                NE_Fun_ItemActivity.setVisiableView(prbLoader, View.VISIBLE);
		            }

		            @Override
		            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		            	// The first URL failed, so the same display runs once more with the
		            	// getUrlFullAT address, using the same progress handling. A second failure
		            	// only hides the bar.
		            	ImageLoader.getInstance().displayImage(photo.getUrlFullAT(), frame, options, new SimpleImageLoadingListener() {

				            @Override
				            public void onLoadingStarted(String imageUri, View view) {
				                prbLoader.setProgress(numLoad);
				                NE_Fun_ItemActivity.setVisiableView(prbLoader, View.VISIBLE);
				            }

				            @Override
				            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				            	try {
				            		NE_Fun_ItemActivity.setVisiableView(prbLoader, View.GONE);
								} catch (Exception e) {
								}
				            }

				            @Override
				            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				            	try {
									NE_Fun_ItemActivity.setVisiableView(prbLoader, View.GONE);
									frame.setColorFilter(null);
									Animation anim1 = AnimationUtils.loadAnimation(NE_IItemActivity.this, R.anim.fadeout);
									frame.startAnimation(anim1);
									new Handler().postDelayed(new Runnable() {
										
										@Override
										public void run() {
											new NE_Fun_ItemActivity().refreshFrame(mainpanel, panel, frame, listItem, overlay,borderpanel);
											if(adapterLayer!=null) adapterLayer.notifyDataSetChanged();
											setIsSave(isSave);
										}
									}, 300);

									} catch (final Exception e) {
										if(frame!=null){
											listItem.remove(frame);
											panel.removeView(frame);
										}
										
									}
				            }
				        }, new ImageLoadingProgressListener() {
				            @Override
				            public void onProgressUpdate(String imageUri, View view, int current, int total) {
				            	// Converts bytes loaded to a percentage, for example 350 of 1000
				            	// gives 35.
				            	int progress=Math.round(100.0f * current / total);
				            	if(progress>=numLoad)
				            		prbLoader.setProgress(progress);
				            }
				        });
		            }

		            @Override
		            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		            	try {
							NE_Fun_ItemActivity.setVisiableView(prbLoader, View.GONE);
							frame.setColorFilter(null);
							Animation anim1 = AnimationUtils.loadAnimation(NE_IItemActivity.this, R.anim.fadeout);
							frame.startAnimation(anim1);
							new Handler().postDelayed(new Runnable() {
								
								@Override
								public void run() {
									new NE_Fun_ItemActivity().refreshFrame(mainpanel, panel, frame, listItem, overlay,borderpanel);
									if(adapterLayer!=null) adapterLayer.notifyDataSetChanged();
									setIsSave(isSave);
								}
							}, 300);

							} catch (final Exception e) {
								if(frame!=null){
									listItem.remove(frame);
									panel.removeView(frame);
								}
								
							}
		            }
		        }, new ImageLoadingProgressListener() {
		            @Override
		            public void onProgressUpdate(String imageUri, View view, int current, int total) {
		            	int progress=Math.round(100.0f * current / total);
		            	if(progress>=numLoad)
		            		prbLoader.setProgress(progress);
		            }
		        });
			}
    	}catch (final NullPointerException e) {
    		Toast.makeText(getBaseContext(), "Sorry! Please try again or restart program.", Toast.LENGTH_LONG).show();
		} catch(final OutOfMemoryError e){
			if(frame!=null){
				listItem.remove(frame);
				panel.removeView(frame);
			}
			frame=null;
			adapterLayer.notifyDataSetChanged();
			Toast.makeText(getBaseContext(), R.string.OutOfMemoryError, Toast.LENGTH_LONG).show();
			NE_Fun_ItemActivity.setVisiableView(prbLoader, View.GONE);
			
		}
	
	}

	/**
	 * Saves only when storage write permission is held. On API 23 and later without it, the
	 * permission is requested with code 1, and the save runs from onRequestPermissionsResult once
	 * granted. SaveFileAsync writes under the fileName field.
	 */
	@SuppressLint("NewApi")
	public void onSave(final String  n,boolean isMc) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			if (checkSelfPermission(
    				Manifest.permission.WRITE_EXTERNAL_STORAGE)
    				== PackageManager.PERMISSION_GRANTED) {
				new SaveFileAsync().execute(0);
    		}else{
    	        ActivityCompat.requestPermissions(this,
    	                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
    	                1);
    		}
		}else{	
			new SaveFileAsync().execute(0);
		}
	}
	/**
	 * Maps each request code back to the action that asked for it: 1 saves, 2 picks a base photo,
	 * 3 picks a new layer and 4 opens the camera. A denial or an empty result does nothing.
	 */
	@SuppressLint("NewApi")
	@Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==1){
             if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            	 new SaveFileAsync().execute(0);
            }
        }
        if(requestCode==2){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
           	 haveGrand_PickPhoto();
           }
       }
        if(requestCode==3){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
           	 haveGrand_PickPhotoMini();
           }
       }
        if(requestCode==4){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
           	 haveGrand_Camera();
           }
       }
    }

    
/**
 * On the main thread it stops the frame animation, shows the progress dialog and reruns
 * refreshFrame before the capture. In the background it waits 500 ms, renders the panel with
 * combineBitmap, writes it with saveToSdCard under fileName and waits another 600 ms. A non-null
 * URI marks the picture saved and opens the result screen with its path. A null URI keeps it
 * unsaved and shows one of two failure toasts, chosen at random.
 */
class SaveFileAsync extends AsyncTask<Integer, Integer, Uri> {


    @Override
    protected void onPreExecute() {
    	if(frame!=null)
    		frame.clearAnimation();


        showDialogProgress();
        
        new NE_Fun_ItemActivity().refreshFrame(mainpanel, panel, frame, listItem, overlay,borderpanel);

    }


    @Override
    protected Uri doInBackground(Integer... id) {
    	try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        Bitmap bitmap = combineBitmap();
        Uri uriImage=null;
        
        if (bitmap != null) {
        	
        	uriImage = new NE_Fun_ItemActivity().saveToSdCard(
        			NE_IItemActivity.this, 
        			NE_Common.getPathToSave(getBaseContext()), 
        			NE_Common.getPathShort(getBaseContext()), 
        			fileName, bitmap, null
        			);
        }
        
        try {
			Thread.sleep(600);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        return uriImage;
    }
    @Override
    protected void onProgressUpdate(Integer... progress) {

    }

    @Override
    protected void onPostExecute(final Uri uri) {
    	try{
    	// Dismissing can throw when the activity window is gone; that is ignored so the result
    	// handling below still runs.
    	if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    	 }catch (WindowManager.BadTokenException e) {
    	}catch (Exception e) {
		}


        if (uri != null) {
        	setIsSave(true);
        	NE_Fun_ResuitActivity.start(NE_IItemActivity.this,uri.getPath());
		}else{
			setIsSave(false);
			switch(new Random().nextInt(2)){
        	case 0: Toast.makeText(getBaseContext(), "Save fail! Please check space storage for saving photo.", Toast.LENGTH_LONG).show();
        			break;
        	default:Toast.makeText(getBaseContext(), "Save fail! Not enough space storage.", Toast.LENGTH_LONG).show();
        		
			}
        }

    }
}
/**
 * Reuses one loading dialog. BadTokenException, which is thrown when the activity window is no
 * longer valid, is ignored.
 */
public void showDialogProgress(){
	try{
		if(mProgressDialog==null)
			mProgressDialog=new Dialog_NE_Loading(NE_IItemActivity.this);
		mProgressDialog.setText(R.string.Processing);
		mProgressDialog.show();}
		catch (final NullPointerException e) {
		}catch (WindowManager.BadTokenException e) {
		}
}

/**
 * Renders mainpanel into one ARGB_8888 bitmap, trying three ways in turn and returning null when
 * all fail. First it draws at the panel's current size, then it copies the drawing cache, and
 * finally it lays the panel out to the frame's size, or the panel's measured size, and draws. A
 * zero width or height makes createBitmap throw, which moves on to the next way.
 */
public Bitmap combineBitmap() {
	Bitmap bitmap=null;
	if(mainpanel==null)
		mainpanel=(FrameLayout)findViewById(R.id.mainpanelc);
	try {
		 bitmap = Bitmap.createBitmap(mainpanel.getWidth(),
				mainpanel.getHeight(), Bitmap.Config.ARGB_8888);
		 Canvas canvas = new Canvas(bitmap);
		 mainpanel.draw(canvas);
	} catch (final NullPointerException e) {
		e.printStackTrace();
	}	catch (final IllegalStateException e) {
		e.printStackTrace();
	} catch (final OutOfMemoryError e) {
		e.printStackTrace();
	} catch (final Exception e) {
		e.printStackTrace();
	}
	if(bitmap==null){
		try {
			mainpanel.setDrawingCacheEnabled(true);
		    mainpanel.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		    bitmap = Bitmap.createBitmap(mainpanel.getDrawingCache());
		    mainpanel.setDrawingCacheEnabled(false);
	} catch (final NullPointerException e) {
		e.printStackTrace();
	}	catch (final IllegalStateException e) {
		e.printStackTrace();
	} catch (final OutOfMemoryError e) {
		e.printStackTrace();
	} catch (final Exception e) {
		e.printStackTrace();
	}}
	if(bitmap==null){
		try{
			int width;
			int height;
			if (frame != null) {
				
				width = frame.getWidth();
				height = frame.getHeight();
			} else {
				width = mainpanel.getMeasuredWidth();
				height = mainpanel.getMeasuredHeight();
			}
			bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bitmap);
			mainpanel.layout(0, 0, width, height);
			mainpanel.draw(c);
		}catch (final NullPointerException e) {
			e.printStackTrace();
		}	catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final OutOfMemoryError e) {
			e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	return bitmap;
}	
/**
 * Back first leaves the second page of the bottom flipper: it returns to page 0, disables the
 * object list and hides the alpha slider. Only on page 0 does back go through the unsaved-changes
 * check. Other keys get the default handling.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	  boolean handled = true;
	if (keyCode == KeyEvent.KEYCODE_BACK) {
		if(vfeManager.getDisplayChild()==1){
			vfeManager.previousView(0);
			hlObject.setEnabled(false);
			NE_Fun_ItemActivity.setVisiableView(sbAlpha,View.GONE);
		}else 
			onBackClick(null);
    }else{
    	 handled = super.onKeyDown(keyCode, event);
    }
    return handled;
}
/**
 * Looked up lazily on the first overlay pick in the sticker dialog, so it is null before that
 * pick.
 */
SeekBar sbAlpha;
/**
 * Adds the Effect entry carrying the overlay list from NE_Mana_Overlay. Its click calls
 * setBg(-111) on the object adapter and shows the alpha slider again when an overlay is visible.
 */
public void initOverlay() {
	List<NE_Photo> listOverlay=NE_Mana_Overlay.getList();
	listFuntions.add(new NE_HL(getString(R.string.Effect), R.drawable.menu_effects, listOverlay
			, new NE_HL.ReadyListener() {
				
				
				
				@Override
				public void onItemClick(View view, int position, NE_HL objHL) {
					
				}
				
				
				@Override
				public void onClick(View view, NE_HL objHL) {
					if(adapterObject!=null)
						adapterObject.setBg(-111);
					if(overlay.getVisibility()==View.VISIBLE)
						NE_Fun_ItemActivity.setVisiableView(sbAlpha,View.VISIBLE);
					
				}
			},8));
	
}
}
