/*
 * Shows one to three images as a fixed-size stack of photo cards. addImages records how many
 * images there are and starts one Fresco fetch per URI, tagging each with its slot index. Until a
 * slot is filled it holds a shared nine-patch placeholder. Each onDraw clears an offscreen bitmap,
 * draws the cards into it in stacking order through drawCard, then copies that bitmap to the
 * screen. The paths, paints, matrix and buffer are built once in init.
 */
package com.lorrara.cheers.android.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lorrara.base.util.DisplayUtils;
import com.lorrara.cheers.android.R;

public class MEGalleryView extends View {
    /**
     * Slots 0 to 2 each start as the same placeholder bitmap, and drawImages reads them by index.
     */
    SparseArray<Bitmap> bitmaps;

    private int imageCount = 1;
    /**
     * These sizes are static, so all instances share them and each init writes them again.
     */
    private static float viewWidth;
    private static float viewHeight;
    private static float imageWidth;
    private static float imageHeight;
    private Path clipPath;
    private Path shadowPath;
    private Paint shadowPaint;
    private Paint imagePaint;
    private float margin;
    private float offset;
    private Canvas canvas;
    private Bitmap canvasBitmap;
    private Matrix matrix;

    public MEGalleryView(Context context) {
        super(context);
        init(context);
    }

    public MEGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MEGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public MEGalleryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        imagePaint = new GalleryPaint(this, Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new GalleryShadowPaint(this, Paint.ANTI_ALIAS_FLAG);
        matrix = new Matrix();

        viewWidth = DisplayUtils.dip2px(context, 125);
        viewHeight = DisplayUtils.dip2px(context, 92);
        imageWidth = DisplayUtils.dip2px(context, 105);
        imageHeight = DisplayUtils.dip2px(context, 70);
        margin = DisplayUtils.dip2px(context, 8);
        offset = DisplayUtils.dip2px(context, 2);

        shadowPath = new Path();
        // The shadow rectangle is the image area grown by offset on every side. With clipPath cut
        // out in drawCard, only a frame offset wide is painted around each card.
        shadowPath.addRect(margin, margin, margin + offset * 2 + imageWidth, margin + offset * 2 + imageHeight, Path.Direction.CW);
        clipPath = new Path();
        clipPath.addRect(margin + offset, margin + offset, margin + offset + imageWidth, margin + offset + imageHeight, Path.Direction.CW);

        // 占位图
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder);
        byte[] chunk = bitmap.getNinePatchChunk();
        // The nine-patch chunk lets the placeholder stretch to the image size before it is
        // rendered into a plain bitmap.
        NinePatchDrawable drawable = new NinePatchDrawable(bitmap, chunk, new Rect(), null);
        drawable.setBounds(0, 0, (int) imageWidth, (int) imageHeight);
        Bitmap placeholder = Bitmap.createBitmap((int) imageWidth, (int) imageHeight, Bitmap.Config.ARGB_8888);
        // This local canvas only renders the placeholder. The field of the same name draws into
        // canvasBitmap.
        Canvas canvas = new Canvas(placeholder);
        drawable.draw(canvas);

        bitmaps = new SparseArray<>(3);
        for (int i = 0; i < 3; i++) {
            bitmaps.put(i, placeholder);
        }
        // Offscreen buffer the size of the whole view. drawImages erases and repaints it fully on
        // every draw.
        canvasBitmap = Bitmap.createBitmap((int) viewWidth, (int) viewHeight, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(canvasBitmap);
    }

    public void addImages(String... uris) {
        if (uris != null && uris.length > 0) {
            // A null or empty call keeps the previous count. Counts other than 1, 2 or 3 match no
            // branch in drawImages, so nothing is drawn.
            imageCount = uris.length;

            for (int index = 0; index < imageCount; index++) {
                loadImage(index, uris[index]);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawImages();
        canvas.drawBitmap(canvasBitmap, 0, 0, imagePaint);
    }

    private void drawImages() {
        int index;
        Bitmap bitmap;
        canvasBitmap.eraseColor(Color.TRANSPARENT);

        // Card 2 is drawn first so it lies at the bottom, then card 0, with card 1 on top. Only
        // stacks of two or three get the shadow frame.
        if (imageCount == 3) {
            index = 2; bitmap = bitmaps.get(index);
            drawCard(canvas, bitmap, true, index);

            index = 0; bitmap = bitmaps.get(index);
            drawCard(canvas, bitmap, true, index);

            index = 1; bitmap = bitmaps.get(index);
            drawCard(canvas, bitmap, true, index);
        } else if (imageCount == 2) {
            index = 0; bitmap = bitmaps.get(index);
            drawCard(canvas, bitmap, true, index);

            index = 1; bitmap = bitmaps.get(index);
            drawCard(canvas, bitmap, true, index);
        } else if (imageCount == 1) {
            index = 0; bitmap = bitmaps.get(index);
            drawCard(canvas, bitmap, false, index);
        }
    }

    private void drawCard(Canvas canvas, Bitmap img, boolean isMultiple, int index) {
        matrix.reset();

        int saveCount = canvas.save();

        if (index == 1) {
            // Cards 1 and 2 tilt 6 degrees in opposite directions about the card centre, while
            // card 0 stays straight. The earlier save lets restoreToCount undo the rotation before
            // the next card.
            canvas.rotate(6, imageWidth / 2 + offset, imageHeight / 2 + offset);
        } else if (index == 2) {
            canvas.rotate(-6, imageWidth / 2 + offset, imageHeight / 2 + offset);
        }

        if (isMultiple) {
            int shadowSaveCount = canvas.save();
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
            canvas.drawPath(shadowPath, shadowPaint);
            canvas.restoreToCount(shadowSaveCount);
        }

        // With pre-concatenation the scale applies to the bitmap first and the translation after.
        // So a 210 by 140 bitmap with a 105 by 70 image size is halved, then placed at margin +
        // offset.
        matrix.preTranslate(margin + offset, margin + offset);
        matrix.preScale(imageWidth / img.getWidth(), imageHeight / img.getHeight());
        canvas.drawBitmap(img, matrix, imagePaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is fixed by the dimensions from init, and the measure specs are not consulted.
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    private void loadImage(final int index, String uri) {
        Uri imageUri = Uri.parse(uri);
        ImageDecodeOptions decodeOptions = ImageDecodeOptions.newBuilder().build();
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setImageDecodeOptions(decodeOptions)
                .setAutoRotateEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
                .setResizeOptions(new ResizeOptions((int) imageWidth, (int) imageHeight))
                .build();
        // CallerThreadExecutor runs the subscriber callbacks on whichever thread delivers the
        // result.
        Fresco.getImagePipeline().fetchDecodedImage(request, getContext())
                .subscribe(new GalleryBitmapSubscriber(this, index), com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }
}
