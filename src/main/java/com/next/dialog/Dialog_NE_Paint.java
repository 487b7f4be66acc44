/*
 * Hosts a PaintView in a full-screen dialog with no dim behind it, so the editor stays visible
 * under the strokes. Colour and size buttons are built in code from COLORS and SIZES and change
 * the PaintView's Paint for later strokes; Clear erases its bitmap. OK crops the bitmap to the
 * on-screen rectangle of the activity's panelc view, clears the drawing, dismisses, then passes
 * the crop on. The show and dismiss listeners report onShow and onClose for every showing and
 * closing, so onClose also follows an OK.
 */
package com.next.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.next.collagelib.R;
import com.next.funstion.NE_Fun_DialogManager;

import java.util.Locale;

/**
 * Full-window free-hand drawing over the editor, with a few colours and pen sizes. OK hands the
 * part of the drawing that lies over the editor's panel (a transparent bitmap the size of the
 * panel) to the listener and starts a new drawing.
 */
public class Dialog_NE_Paint extends Dialog {

    public interface ReadyListener {
        void onShow();

        void onClose();

        void onOk(Bitmap bitmap);
    }

    /**
     * The third entry, red, is the pen colour a new PaintView starts with.
     */
    private static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.YELLOW,
            Color.GREEN, Color.BLUE, Color.MAGENTA};
    /**
     * Pen widths in dp, each multiplied by the screen density: the middle one, 10, is the starting
     * width and becomes 30 px at density 3.
     */
    private static final int[] SIZES = {4, 10, 20};

    private Activity mActivity;
    private ReadyListener readyListener;
    private PaintView paintView;

    public Dialog_NE_Paint(Activity activity, ReadyListener readyListener) {
        super(activity, R.style.DialogTheme);
        mActivity = activity;
        this.readyListener = readyListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogne_paint);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Clears the dim flag so the editor under the dialog keeps its full brightness while the
        // user draws over it.
        NE_Fun_DialogManager.screenNoBrightness(this);
        init();
    }

    private void init() {
        final float density = getContext().getResources().getDisplayMetrics().density;
        paintView = new PaintView(getContext());
        // Set before any stroke, so the first stroke uses 10 dp.
        paintView.setStrokeWidth(SIZES[1] * density);
        ((FrameLayout) findViewById(R.id.panelPaint)).addView(paintView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout lineColor = (LinearLayout) findViewById(R.id.lineColor);
        for (final int color : COLORS) {
            Button btn = new Button(getContext());
            btn.setBackgroundColor(color);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paintView.setColor(color);
                }
            });
            // Zero width with weight 1 splits the row evenly among the seven swatches; the height
            // is 40 dp converted to pixels.
            lineColor.addView(btn, new LinearLayout.LayoutParams(0, (int) (40 * density), 1));
        }

        LinearLayout lineSize = (LinearLayout) findViewById(R.id.lineSize);
        for (final int size : SIZES) {
            Button btn = new Button(getContext());
            btn.setText(String.valueOf(size));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Affects later strokes only: strokes already laid onto the bitmap keep the
                    // width they were drawn with.
                    paintView.setStrokeWidth(size * density);
                }
            });
            lineSize.addView(btn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        Button btnClear = (Button) findViewById(R.id.btnClear);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paintView.clear();
            }
        });

        Button btnOk = (Button) findViewById(R.id.dialog_positive);
        // Upper-cases the label with a fixed locale, so the result does not depend on the device
        // language.
        btnOk.setText(btnOk.getText().toString().toUpperCase(Locale.US));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The crop must be made before clear, because clear erases the bitmap it is cut
                // from.
                Bitmap bitmap = drawingOverPanel();
                // The PaintView and its bitmap outlive the dismiss, so the surface is reset here
                // for the next showing to start empty.
                paintView.clear();
                dismiss();
                readyListener.onOk(bitmap);
            }
        });

        Button btnClose = (Button) findViewById(R.id.dialog_negative);
        btnClose.setText(btnClose.getText().toString().toUpperCase(Locale.US));
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                readyListener.onShow();
            }
        });
        // Fires for every dismissal, whether it comes from OK, Close or the back key.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                readyListener.onClose();
            }
        });
    }

    /**
     * The drawing becomes a layer laid at the top left corner of the editor's panel, so the part
     * over the panel is cut out; with an empty panel the whole drawing is kept.
     */
    private Bitmap drawingOverPanel() {
        Bitmap drawing = paintView.getBitmap();
        View panel = mActivity.findViewById(R.id.panelc);
        int[] p = new int[2];
        int[] v = new int[2];
        // Both positions are in screen pixels, so their difference is the panel's offset inside
        // the drawing.
        panel.getLocationOnScreen(p);
        paintView.getLocationOnScreen(v);
        // An offset where the panel starts left of or above the drawing clamps to 0; for example,
        // a panel at (0,300) and a drawing at (0,100) give x 0 and y 200.
        int x = Math.max(0, p[0] - v[0]);
        int y = Math.max(0, p[1] - v[1]);
        // Cuts the size to what fits in the drawing: a 1080x800 panel at y 200 of a 1080x1800
        // drawing gives 1080x800, and at y 1200 it gives 1080x600.
        int w = Math.min(panel.getWidth(), drawing.getWidth() - x);
        int h = Math.min(panel.getHeight(), drawing.getHeight() - y);
        // The whole drawing comes back as a separate mutable copy, so the clear that follows in
        // the OK handler does not wipe what the listener receives.
        if (w <= 0 || h <= 0)
            return drawing.copy(Bitmap.Config.ARGB_8888, true);
        return Bitmap.createBitmap(drawing, x, y, w, h);
    }

    /**
     * Drawing surface: each stroke follows the finger as a Path and is laid onto the bitmap when
     * the finger lifts.
     */
    private static class PaintView extends View {
        /**
         * Holds the finished strokes. It is created and replaced in onSizeChanged, so clear and
         * onDraw depend on the view having been laid out first.
         */
        private Bitmap mBitmap;
        /**
         * Draws into mBitmap; ACTION_UP lays each finished path onto it through this canvas.
         */
        private Canvas mCanvas;
        /**
         * The stroke in progress, drawn on top of the bitmap by onDraw until the finger lifts.
         */
        private Path mPath = new Path();
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PaintView(Context context) {
            super(context);
            mPaint.setColor(COLORS[2]);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        void setColor(int color) {
            mPaint.setColor(color);
        }

        void setStrokeWidth(float width) {
            mPaint.setStrokeWidth(width);
        }

        void clear() {
            mBitmap.eraseColor(Color.TRANSPARENT);
            invalidate();
        }

        Bitmap getBitmap() {
            return mBitmap;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // On a resize the old strokes are copied to the top left of the new bitmap, so
            // shrinking crops them and growing leaves the new area transparent.
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(bitmap);
            if (mBitmap != null)
                mCanvas.drawBitmap(mBitmap, 0, 0, null);
            mBitmap = bitmap;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The bitmap is drawn first and the live path second, so the unfinished stroke appears
            // above the finished ones.
            canvas.drawBitmap(mBitmap, 0, 0, null);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            // Any other action, such as a cancel or a second finger, returns false and leaves the
            // path as it is.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPath.reset();
                    mPath.moveTo(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    mPath.lineTo(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    mPath.lineTo(x, y);
                    // The colour and width set at the moment the finger lifts are used for the
                    // whole stroke baked into the bitmap.
                    mCanvas.drawPath(mPath, mPaint);
                    mPath.reset();
                    break;
                default:
                    return false;
            }
            invalidate();
            // Returning true for ACTION_DOWN is what makes the view receive the MOVE and UP events
            // that follow.
            return true;
        }
    }
}
