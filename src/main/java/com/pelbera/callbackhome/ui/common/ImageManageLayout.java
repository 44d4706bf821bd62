/*
 * Shows up to three picked images as thumbnails, each slot with a placeholder and a delete icon,
 * and keeps the full-size bitmaps in a parallel array. Tapping an empty slot's placeholder records
 * which slot it was and opens a gallery-or-camera dialog. The dialog's answer goes to the host's
 * IEventListener, which is expected to fetch a bitmap and hand it back through setImage. setImage
 * fills the first empty slot, and a confirmed delete empties a slot and shifts later images left
 * so filled slots stay at the front. Slot state is read from the ImageViews, so the views and the
 * array must always be updated together.
 */
package com.pelbera.callbackhome.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelbera.callbackhome.R;
import com.pelbera.core.Lib.ImageLib;
import com.pelbera.core.UI.Dialog.DialogGalleryCamera;
import com.pelbera.core.UI.Dialog.DialogTextTwoButton;

public class ImageManageLayout extends LinearLayout implements View.OnClickListener, DialogGalleryCamera.IEventListener {

    /**
     * Number of slots; it sizes mBitmap, but the views and branches below are written out for
     * exactly three.
     */
    public static final int MAX_IMAGE_SIZE                  = 3;

    /**
     * Sent as the gallery type when the camera is chosen, since a capture is not tied to a tapped
     * slot.
     */
    public static final int GALLERY_REQUEST_NONE            = 0x00;
    /**
     * Request codes for slots 1 to 3, passed to the listener so the host can tell which
     * placeholder was tapped.
     */
    public static final int GALLERY_REQUEST_1               = 0x3E8;
    public static final int GALLERY_REQUEST_2               = 0x3E9;
    public static final int GALLERY_REQUEST_3               = 0x3EA;
    public static final int CAPTURE_NEW_PICTURE             = 0x3EB;

    /**
     * Slot last tapped; showGallery sets it just before the dialog opens, and EventListener reads
     * it when the dialog reports back.
     */
    private int                         mGalleryType        = GALLERY_REQUEST_1;

    private ImageView                   mIvImage1;
    private ImageView                   mIvImage2;
    private ImageView                   mIvImage3;
    private ImageView                   mIvDeleteImage1;
    private ImageView                   mIvDeleteImage2;
    private ImageView                   mIvDeleteImage3;
    private ImageView                   mIvNoImg1;
    private ImageView                   mIvNoImg2;
    private ImageView                   mIvNoImg3;
    private Context                     context;
    /**
     * Original bitmaps by slot index 0 to 2, null when empty; the ImageViews show a resized copy
     * instead.
     */
    private Bitmap[]                    mBitmap             = new Bitmap[MAX_IMAGE_SIZE];
    private IEventListener              mEventListener;

    public ImageManageLayout(Context a_context) {
        super(a_context);
        context = a_context;
        initView();
    }

    public ImageManageLayout(Context a_context, AttributeSet attrs) {
        super(a_context, attrs);
        context = a_context;
        initView();
        getAttrs(attrs);
    }

    public ImageManageLayout(Context a_context, AttributeSet attrs, int defStyle) {
        super(a_context, attrs);
        context = a_context;
        initView();
        getAttrs(attrs, defStyle);
    }

    private void initView() {
        String         inflaterService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li              = (LayoutInflater)getContext().getSystemService(inflaterService);
        // Inflated with attachToRoot false and then added, so the layout's root view becomes a
        // child of this LinearLayout.
        View v = li.inflate(R.layout.layout_image_manage, this, false);
        addView(v);

        // Only the placeholders and delete icons get this class as click listener; the image views
        // themselves don't react to taps.
        findViewById(R.id.iv_no_img_1).setOnClickListener(this);
        mIvImage1        = (ImageView)findViewById(R.id.iv_1);
        mIvDeleteImage1  = (ImageView)findViewById(R.id.iv_delete1);
        mIvDeleteImage1.setOnClickListener(this);
        mIvNoImg1        = (ImageView)findViewById(R.id.iv_no_img_1);

        findViewById(R.id.iv_no_img_2).setOnClickListener(this);
        mIvImage2        = (ImageView)findViewById(R.id.iv_2);
        mIvDeleteImage2  = (ImageView)findViewById(R.id.iv_delete2);
        mIvDeleteImage2.setOnClickListener(this);
        mIvNoImg2        = (ImageView)findViewById(R.id.iv_no_img_2);

        findViewById(R.id.iv_no_img_3).setOnClickListener(this);
        mIvImage3        = (ImageView)findViewById(R.id.iv_3);
        mIvDeleteImage3  = (ImageView)findViewById(R.id.iv_delete3);
        mIvDeleteImage3.setOnClickListener(this);
        mIvNoImg3        = (ImageView)findViewById(R.id.iv_no_img_3);
    }

    public interface IEventListener {
        void getImage(int a_type, int a_galleryType);
    }

    public void setListener(IEventListener a_listener) {
        mEventListener  = a_listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Placeholders open the picker for their slot; delete icons ask for confirmation, using
        // slot numbers 1 to 3 rather than array indexes.
        if(id == R.id.iv_no_img_1) {            showGallery(ImageManageLayout.GALLERY_REQUEST_1);
        } else if(id == R.id.iv_no_img_2) {     showGallery(ImageManageLayout.GALLERY_REQUEST_2);
        } else if(id == R.id.iv_no_img_3) {     showGallery(ImageManageLayout.GALLERY_REQUEST_3);
        } else if(id == R.id.iv_delete1) {      deleteImage(1);
        } else if(id == R.id.iv_delete2) {      deleteImage(2);
        } else if(id == R.id.iv_delete3) {      deleteImage(3);
        }
    }

    @Override
    public void EventListener(int result) {
        // Any result other than BTN_GALLERY is treated as camera. mEventListener must be set
        // through setListener first, or this throws a NullPointerException.
        if(result == DialogGalleryCamera.BTN_GALLERY) {
            mEventListener.getImage(DialogGalleryCamera.BTN_GALLERY, mGalleryType);
        } else {
            mEventListener.getImage(DialogGalleryCamera.BTN_CAMERA, GALLERY_REQUEST_NONE);
        }
    }

    private void showGallery(int type) {
        mGalleryType = type;
        DialogGalleryCamera dgc = new DialogGalleryCamera(context, this);
        dgc.show();
    }

    public void setImage(Bitmap bitmap) {
        // Resized once here; only the copy goes to the view, while the unresized bitmap is stored
        // in mBitmap.
        Bitmap bm_r = ImageLib.getResizedBitmap(bitmap, 256);

        // Slots are checked in order and the first empty one is used, whichever placeholder was
        // tapped; for example with slot 1 filled the image lands in slot 2. If all three are
        // filled the bitmap is dropped with no signal.
        if(!ImageLib.hasImage(mIvImage1)) {
            mIvImage1.setVisibility(VISIBLE);
            mIvImage1.setImageBitmap(bm_r);

            mIvDeleteImage1.setVisibility(VISIBLE);
            mIvNoImg1.setVisibility(GONE);
            mBitmap[0]      = bitmap;
        } else if(!ImageLib.hasImage(mIvImage2)) {
            mIvImage2.setVisibility(VISIBLE);
            mIvImage2.setImageBitmap(bm_r);

            mIvDeleteImage2.setVisibility(VISIBLE);
            mIvNoImg2.setVisibility(GONE);
            mBitmap[1]      = bitmap;
        } else if(!ImageLib.hasImage(mIvImage3)) {
            mIvImage3.setVisibility(VISIBLE);
            mIvImage3.setImageBitmap(bm_r);

            mIvDeleteImage3.setVisibility(VISIBLE);
            mIvNoImg3.setVisibility(GONE);
            mBitmap[2]      = bitmap;
        }
    }

    public Bitmap[] getImages() {
        // Returns the internal array itself, so callers see later changes and must expect null
        // entries for empty slots.
        return mBitmap;
    }

    private void deleteImage(int type) {
        // Nothing changes until the user confirms; any other button in the dialog leaves the slot
        // as it is.
        DialogTextTwoButton dg = new DialogTextTwoButton(context,
                context.getString(R.string.str_delete_image),
                null,
                null,
                (itemID) -> {
                    if(itemID == R.id.tv_confirm) {

                        if(type == 1) {
                            mIvImage1.setImageBitmap(null);
                            mIvImage1.setVisibility(GONE);
                            mIvNoImg1.setVisibility(VISIBLE);
                            mIvDeleteImage1.setVisibility(GONE);
                            mBitmap[0]      = null;
                        } else if(type == 2) {
                            mIvImage2.setImageBitmap(null);
                            mIvImage2.setVisibility(GONE);
                            mIvNoImg2.setVisibility(VISIBLE);
                            mIvDeleteImage2.setVisibility(GONE);
                            mBitmap[1]      = null;
                        } else if(type == 3) {
                            mIvImage3.setImageBitmap(null);
                            mIvImage3.setVisibility(GONE);
                            mIvNoImg3.setVisibility(VISIBLE);
                            mIvDeleteImage3.setVisibility(GONE);
                            mBitmap[2]      = null;
                        }

                        // shift the remaining images left to fill the emptied slot
                        if(!ImageLib.hasImage(mIvImage1) && ImageLib.hasImage(mIvImage2)){
                            Drawable drawable = mIvImage2.getDrawable();
                            // Copies the thumbnail already shown rather than resizing the original
                            // again; the cast holds because setImageBitmap stores a
                            // BitmapDrawable.
                            mIvImage1.setImageBitmap(((BitmapDrawable)drawable).getBitmap());
                            mIvImage1.setVisibility(VISIBLE);
                            mIvDeleteImage1.setVisibility(VISIBLE);
                            mIvNoImg1.setVisibility(GONE);
                            mIvImage2.setImageBitmap(null);
                            mIvImage2.setVisibility(GONE);
                            mIvNoImg2.setVisibility(VISIBLE);
                            mIvDeleteImage2.setVisibility(GONE);
                            // The original moves with its thumbnail so mBitmap indexes keep
                            // matching the slots.
                            mBitmap[0] = mBitmap[1];
                            mBitmap[1] = null;
                        }

                        // This check must run after the slot-1 shift: deleting slot 1 of A,B,C
                        // gives empty,B,C, the first shift makes B,empty,C and this one makes
                        // B,C,empty. In the opposite order B would move up but C would stay behind
                        // a gap.
                        if(!ImageLib.hasImage(mIvImage2) && ImageLib.hasImage(mIvImage3)){
                            Drawable drawable = mIvImage3.getDrawable();
                            mIvImage2.setImageBitmap(((BitmapDrawable)drawable).getBitmap());
                            mIvImage2.setVisibility(VISIBLE);
                            mIvDeleteImage2.setVisibility(VISIBLE);
                            mIvNoImg2.setVisibility(GONE);
                            mIvImage3.setImageBitmap(null);
                            mIvImage3.setVisibility(GONE);
                            mIvNoImg3.setVisibility(VISIBLE);
                            mIvDeleteImage3.setVisibility(GONE);
                            mBitmap[1] = mBitmap[2];
                            mBitmap[2] = null;
                        }
                    }
                });
        dg.show();
    }

    /**
     * Resets every slot to its placeholder without asking for confirmation and without calling the
     * listener.
     */
    public void clear() {
        mIvImage1.setImageBitmap(null);
        mIvImage2.setImageBitmap(null);
        mIvImage3.setImageBitmap(null);

        mIvDeleteImage1.setVisibility(GONE);
        mIvDeleteImage2.setVisibility(GONE);
        mIvDeleteImage3.setVisibility(GONE);

        mIvImage1.setVisibility(GONE);
        mIvImage2.setVisibility(GONE);
        mIvImage3.setVisibility(GONE);

        mIvNoImg1.setVisibility(VISIBLE);
        mIvNoImg2.setVisibility(VISIBLE);
        mIvNoImg3.setVisibility(VISIBLE);

        mBitmap[0] = null;
        mBitmap[1] = null;
        mBitmap[2] = null;
    }

    public boolean checkImageExist() {
        // Reads the views rather than mBitmap; both agree as long as every change goes through
        // setImage, deleteImage or clear.
        return ImageLib.hasImage(mIvImage1) || ImageLib.hasImage(mIvImage2) || ImageLib.hasImage(mIvImage3);
    }

    private void getAttrs(AttributeSet attrs) {}

    private void getAttrs(AttributeSet attrs, int defStyle) {}
}
