/*
 * Builds a personalised event poster from a server template. It loads the background image, then
 * paints a QR code, a scan tip, the person's name, company and title, and a circular avatar at
 * positions that the poster's JSON extdata gives as fractions. Two composites are built from the
 * same data: a screen-sized preview shown in ivBackground, and a full-resolution copy in mBitmap
 * that the save and share actions write as JPEG. QR images are created on worker threads and
 * decoded on the UI thread, and avatars arrive through Glide callbacks, so both canvases keep
 * changing after setData returns. Picking a contact through the person search screen replaces the
 * person and reruns setData, while static helpers send an SMS from a stored template, optionally
 * with a shortened link.
 */
package cn.velravo.webexpo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Environment;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.pattern.util.BitmapUtil;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.camerascan.qrcode.utils.QRCodeUtil;
import cn.project.shoppingcart.model.Product;
import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PersonSearchActivity;
import cn.velravo.webexpo.butler.activity.PosterMmsTemplateActivity;
import cn.velravo.webexpo.butler.model.EnterprisePosterInfo;
import cn.velravo.webexpo.butler.model.PosterInfo;
import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.controller.PosterController;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.model.ShareContact;
import cn.velravo.webexpo.model.ShortLink;
import cn.velravo.webexpo.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import network.user.model.Admission;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.CircleTransformation;
import network.user.util.NetworkUtils;

/**
 * Poster preview screen: binds the poster views, sets up the contact toggle and
 * loads the background image, scaling it to fit the screen for display.
 */
public class PosterPreviewTestActivity extends BasePayResultActivity implements IPosterCallback, CommonPopupListWindow.OnPopupItemClickListener {

    /**
     * Despite its name, setData fills this from llBottomContact's measured height. Portrait and
     * square backgrounds are scaled to the window height minus this value. While it is 0 because
     * that view has not been laid out, setData loads nothing and no poster is drawn.
     */
    private int posterContainerHeight;
    /**
     * Parsed in onCreate from the JSON extra "mPosterItem". Its type picks the layout and the
     * drawing branch, bgimgurl the background, extdata the element layout, and wxurl the base of
     * every share and QR link. Gson returns null for a missing extra, so onCreate then fails on
     * the first type check.
     */
    private Poster mPosterItem = null;
    /**
     * Copied from MainTabActivity.sEvent in initViews. Only its id is read here: by the contact
     * toggle when it reports to the controller, and by getMessageUrl when it builds a link.
     */
    public EventItem mEventItem = null;
    /**
     * Contact chosen on the person search screen and set in onActivityResult. It stays null until
     * a contact is picked. While it is null the contact checkbox only flips isPublic and makes no
     * controller call.
     */
    public Profile mProfile = null;
    /**
     * Receives this activity for both constructor arguments. The activity serves as a Context and
     * implements IPosterCallback, whose methods sit at the end of this class.
     */
    private PosterController mPosterController = new PosterController(this, this);
    static final String CREATE_API = "https://dwz.cn/admin/v2/create";
    static final String TOKEN = "YOUR_DWZ_TOKEN";
    /**
     * Request code shared by onClick and onActivityResult for the person search round trip. A
     * result that arrives with any other request code falls into the default case and is ignored.
     */
    public static final int TYPE_SET_CONTACT = 100;

    /**
     * Element layout parsed from mPosterItem.extdata. setShowPoster and setPoster each reparse it
     * and overwrite this field. Their worker and Glide callbacks read the field when they run, not
     * a copy taken earlier. showView parses into a local of the same name and leaves this field
     * alone.
     */
    private PosterInfo posterInfo = null;
    private EnterprisePosterInfo ePosterInfo = null;

    /**
     * Background URL, with the "/1200x900.jpg" size suffix removed when present so the request
     * goes to the image without that suffix. setData computes it this way before each load.
     */
    private String imgUrl = "";
    /**
     * Pixel size of the full-resolution background exactly as Glide delivered it. setPoster
     * converts every fractional coordinate against these. showView divides by imgHeight for types
     * 16 and 1016, so both must come from a finished background load first.
     */
    private int imgWidth = 0;
    private int imgHeight = 0;
    /**
     * Size of the scaled preview bitmap. setShowPoster turns each fractional cx or cy into preview
     * pixels with these. Example: a 1200x900 background scaled by 0.8 gives 960x720, so cx 0.25
     * maps to x 240 and cy 0.5 maps to y 360.
     */
    private int imgShowWidth = 0;
    private int imgShowHeight = 0;

    /**
     * Set to 1 while the contact checkbox is checked and to 0 otherwise. It is passed as the last
     * argument of setPosterContact whenever the checkbox changes after a contact has been chosen.
     */
    public int isPublic = 0;

    @BindView(R.id.pay_result_root_container)
    FrameLayout payResultRootContainer;

    @BindView(R.id.ll_poster_root)
    LinearLayout llPosterRoot;
    @BindView(R.id.poster_container)
    LinearLayout posterContainer;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.ll_org_container)
    LinearLayout llOrgContainer;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_corp)
    TextView tvCorp;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * setData reads this row's height to reserve space below a portrait poster. The whole
     * background load is posted to this view so that its height is known first.
     */
    @BindView(R.id.ll_bottom_contact)
    LinearLayout llBottomContact;

    @BindView(R.id.iv_contact_avatar)
    ImageView ivContactAvatar;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_qr_container)
    LinearLayout llQrContainer;
    /**
     * Shows mShowBitmap. The QR, text and avatar are painted into that bitmap after it has been
     * set here, so each later drawing step calls invalidate on this view to make the change
     * visible.
     */
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * showView sizes and places this view and loads the QR image for getQrUrl into it. The canvas
     * pipeline paints its own separate QR code into the bitmaps.
     */
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @BindView(R.id.tv_scan_notice)
    TextView tvScanNotice;

    /**
     * Checking or unchecking it updates isPublic at once. The change reaches the server only after
     * a contact has been picked through the avatar tap and onActivityResult.
     */
    @BindView(R.id.check_contact)
    CheckBox checkContact;

    /**
     * These paints are shared by both canvases and by every drawing step. Each text step sets its
     * own colour and size right before measuring and drawing, so nothing depends on what the
     * previous step left behind. mPicturePaint is used with its default settings for the
     * background and QR bitmaps.
     */
    private Paint mPicturePaint = new Paint();
    private Paint mScanNoticePaint = new Paint();
    private Paint mNamePaint = new Paint();
    private Paint mAvatarPaint = new Paint();
    private Paint mCorpAndTitlePaint = new Paint();

    /**
     * Captured once, when the activity object is created, from the static MainTabActivity.sEvent.
     * showView reads it for the date and address lines and skips both when it is null.
     */
    private EventItem mEventDetail = MainTabActivity.sEvent;
    /**
     * Full-resolution composite built by setPoster. Both popup actions compress this bitmap to
     * JPEG. setData recycles it and clears the field before building the next one.
     */
    private Bitmap mBitmap;
    private boolean isCompletedDraw = false;
    /**
     * Window size in pixels, captured in initEvents just before setData runs. The background scale
     * computed in setData's Glide callback reads both, so they must be set before that callback
     * fires.
     */
    private int windowWidth;
    private int windowHeight;
    /**
     * Canvas over mBitmap. setPoster creates it, and the QR, text and avatar steps that setPoster
     * schedules draw onto it later on the UI thread.
     */
    private Canvas mCanvas;
    /**
     * On-screen composite at the preview size. setShowPoster creates it together with mShowCanvas
     * and hands it to ivBackground.
     */
    private Bitmap mShowBitmap;
    private Canvas mShowCanvas;
    private int[] newImgUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPosterItem = new Gson().fromJson(getIntent().getStringExtra("mPosterItem"), Poster.class);

        if (mPosterItem.type == 16) {
            addContentView(R.layout.adapter_item_pay_result_poster_type_16);
        } else if(mPosterItem.type == 1016) {
            addContentView(R.layout.adapter_item_pay_result_poster_type_1016);
        } else if(mPosterItem.type == 18) {
            addContentView(R.layout.adapter_item_pay_result_poster_type_16);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("海报预览");
        mTopView.setRightText("分享");

        mEventItem = MainTabActivity.sEvent;

        checkContact.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isPublic = 1;
                } else {
                    isPublic = 0;
                }
                // The controller call sends mPerson.id, the chosen profile's id, the event id, 0
                // and the new flag. It is skipped until onActivityResult has set mProfile, so
                // toggling before a contact is chosen only changes isPublic.
                if(mProfile != null) {
                    mPosterController.setPosterContact(mPerson.id, mProfile.id, mEventItem.id, 0, isPublic);
                }
            }
        });
        // MainTabActivity.sProfile must be set before this screen opens, because its avatar and
        // full name are read here without a null check. They remain the contact shown until
        // onActivityResult replaces them.
        Person person = MainTabActivity.sProfile;
        NetworkUtils.displayAvatar(person.avatarurl, person.gender, ivContactAvatar, PixelUtil.dp2px(45.0F));
        tvContactName.setText(person.fullname);
    }

    @Override
    protected void initEvents() {
        // The display size is read before setData because the scale math in setData's Glide
        // callback reads windowWidth and windowHeight.
        super.initEvents();

        //获取屏幕宽高
        Display display = getWindowManager().getDefaultDisplay();
        windowWidth = display.getWidth();
        windowHeight = display.getHeight();

        setData();
    }

    /**
     * Starts or restarts the poster pipeline. It recycles the previous full-size composite,
     * resolves the background URL, then waits for layout so the image can be scaled to fit. The
     * drawing itself happens in the Glide callback, which calls setShowPoster with the scaled copy
     * and setPoster with the original. onActivityResult calls this again after a contact is
     * picked.
     */
    public void setData() {
        // Recycling releases the old composite's pixels before a new one is built. The field is
        // then set to null so that nothing draws into the recycled bitmap before setPoster assigns
        // a fresh one.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }

        // A background URL ending in "/1200x900.jpg" loses that ending; any other URL is used as
        // it is. showView applies the same rule.
        if (mPosterItem.bgimgurl.indexOf("/1200x900.jpg") == -1) {
            imgUrl = mPosterItem.bgimgurl;
        } else {
            imgUrl = mPosterItem.bgimgurl.replace("/1200x900.jpg", "");
        }

        // post() runs the block after the view has been laid out, so getHeight returns the real
        // height instead of 0. If the height is still 0 at that point, no image is loaded and
        // neither composite is built.
        llBottomContact.post(new Runnable() {
            @Override
            public void run() {
                posterContainerHeight = llBottomContact.getHeight();

                if (posterContainerHeight != 0) {

                    // Glide is bound to the application context, so the request follows the
                    // application's lifecycle rather than this activity's. onResourceReady then
                    // receives the decoded full-resolution bitmap on the main thread.
                    Glide.with(PosterPreviewTestActivity.this.getApplicationContext()).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

                            imgWidth = bitmap.getWidth();
                            imgHeight = bitmap.getHeight();

                            Matrix matrix = new Matrix();
                            float scale;
                            // Landscape images fit the window width less 100 px, while portrait
                            // and square images fit the height left above the contact row.
                            // Example: a 1200x900 image on a 1080-px-wide window gives (1080 -
                            // 100) / 1200 ≈ 0.817, for a preview of about 980x735. A 900x1600
                            // image on a 1920-px-tall window with a 320-px row gives 1600 / 1600 =
                            // 1.0.
                            if (imgWidth > imgHeight) {
                                scale = (windowWidth - 100) * 1.0f / imgWidth;
                            } else {
                                scale = (windowHeight - posterContainerHeight) * 1.0f / imgHeight;
                            }
                            matrix.postScale(scale, scale);

                            // Creates the scaled, filtered preview copy. The original bitmap is
                            // left as it is and still goes to setPoster for the full-size version.
                            Bitmap bitmapShow = Bitmap.createBitmap(bitmap,
                                    0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                            imgShowWidth = bitmapShow.getWidth();
                            imgShowHeight = bitmapShow.getHeight();
                            // The preview is built and shown first, and the full-size copy
                            // follows. Each call starts its own QR worker thread, so the two
                            // composites finish in no fixed order. Both read the same posterInfo,
                            // paints and person.
                            setShowPoster(bitmapShow, scale);
                            setPoster(bitmap);
                        }
                    });

                }

            }
        });
    }

    /**
     * Builds the on-screen poster. It copies the scaled background into a new ARGB_8888 bitmap and
     * shows it in ivBackground. For types 1016, 16 and 18 with non-empty extdata, it starts a
     * worker thread that writes a QR image sized to qr.w * scale. When that succeeds, the UI
     * thread draws the QR, the tip, the name and the company and title, then loads the avatar,
     * with every size and offset multiplied by scale. Other types, or an empty extdata, leave only
     * the background.
     */
    public void setShowPoster(final Bitmap sourceBitmap, final float scale) {
        // 创建一个和背景图一样大小的图片
        mShowBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建位图的画布
        mShowCanvas = new Canvas(mShowBitmap);
        // 绘制背景图
        mShowCanvas.drawBitmap(sourceBitmap, 0, 0, mPicturePaint);

        // 绘制标签
        if (!TextUtils.isEmpty(mPosterItem.extdata)) {
            // Reparsed on every call, replacing the field. The worker and Glide callbacks started
            // below read posterInfo when they run.
            posterInfo = new Gson().fromJson(mPosterItem.extdata, PosterInfo.class);

            // The type 1016 branch and the type 16/18 branch below have the same body. A layout
            // change usually has to be made in both, and again in the matching full-size steps in
            // setPoster.
            if (mPosterItem.type == 1016) {
                // 绘制二维码
                PixelUtil.dp2px(posterInfo.qr.w);
                // The worker writes the QR image to this path and the UI callback decodes it from
                // there. The path is captured before the thread starts.
                final String filePath = QRCodeUtil.getQrFilePath();

                LogUtil.d("qr filePath:" + filePath);
                // Creating the QR writes a file, so it runs on a new thread. Drawing then returns
                // to the UI thread through runOnUiThread, because the canvas, the paints and the
                // views are used there. Example: qr.w 200 at scale 0.8 requests a 160x160 image.
                // If creation fails, this branch draws nothing more on the preview: no QR, text or
                // avatar.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final boolean success = QRCodeUtil.createQRImage(getQrUrl(), (int) (posterInfo.qr.w * scale), (int) (posterInfo.qr.w * scale), null, filePath);
                        LogUtil.d("qr filePath:" + filePath + " success:" + success);
                        if (success) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Decodes the file just written. The decoded bitmap's own
                                    // width is what the centred placement and the tip offset below
                                    // use.
                                    final Bitmap qrBitmap = BitmapFactory.decodeFile(filePath);
                                    // 把二维码绘制到画布上
                                    // TODO: 宽高需要根据比例进行缩放
                                    int width = qrBitmap.getWidth();
                                    int height = qrBitmap.getHeight();
                                    // Turns the fractional centre into a top-left corner: cx and
                                    // cy scale the preview size, then half the scaled QR width is
                                    // subtracted. Example: imgShowWidth 980, cx 0.25, qr.w 200 and
                                    // scale 0.8 give x = 245 - 80 = 165. The same half width is
                                    // used for y because the QR is square.
                                    int x = (int) (imgShowWidth * Float.parseFloat(posterInfo.qr.cx) - (0.5 * posterInfo.qr.w * scale)); //基础偏移量  -二维码宽度的一半
                                    int y = (int) (imgShowHeight * Float.parseFloat(posterInfo.qr.cy) - (0.5 * posterInfo.qr.w * scale));//基础偏移量  -二维码高度的一半

                                    // This is an exact string match, so only the literal "0.5"
                                    // centres the QR on the preview width using the decoded width,
                                    // while "0.50" goes through the fractional branch. Example: a
                                    // 980-wide preview and a 160-px QR give x = 410.
                                    if (posterInfo.qr.cx.equals("0.5")) {//如果居中，根据图片宽度居中
                                        mShowCanvas.drawBitmap(qrBitmap, (imgShowWidth - width) / 2, y, mPicturePaint);
                                    } else {
                                        mShowCanvas.drawBitmap(qrBitmap, x, y, mPicturePaint);
                                    }

                                    // 添加二维码提示
                                    if (posterInfo.tips != null && posterInfo.tips.text != null) {
                                        // 居中二维码下面，这里固定高度
                                        // 具有取色设置和字体大小设置
                                        mScanNoticePaint.setColor(Color.WHITE);
                                        if (posterInfo.tips.fontsize != null) {
                                            mScanNoticePaint.setTextSize(Float.valueOf(posterInfo.tips.fontsize) * scale);
                                        } else {
                                            mScanNoticePaint.setTextSize(18);
                                        }
                                        // The width is measured after the size is set, so the
                                        // centring below matches the text as drawn.
                                        float textWidth = mScanNoticePaint.measureText(posterInfo.tips.text, 0, posterInfo.tips.text.length());
                                        if (posterInfo.qr.cx.equals("0.5")) {
                                            // The baseline sits a fixed 220 px below the QR top,
                                            // without scaling. A centred QR gets its tip centred
                                            // on the whole preview; otherwise the tip is centred
                                            // under the QR at x + (QR width - text width) / 2.
                                            // Example: x 165, QR width 160 and text width 100 give
                                            // 195.
                                            mShowCanvas.drawText(posterInfo.tips.text, (imgShowWidth - (int) textWidth) / 2, y + 220, mScanNoticePaint);
                                        } else {
                                            mShowCanvas.drawText(posterInfo.tips.text, x + +(width - (int) textWidth) / 2, y + 220, mScanNoticePaint);
                                        }
                                    }

                                    // 添加输入名字
                                    // 具有取色设置 字体大小设置 位置设置
                                    // TODO:名字len的长度还需要判断，是否过长，需要和后台讨论
                                    if (posterInfo.v2 != null) {
                                        // A v2 block takes precedence. When v2 exists, the legacy
                                        // posterInfo.name is ignored even if it is set, and a v2
                                        // name that is missing or has hidden other than 0 hides
                                        // tvName instead of being drawn.
                                        if (posterInfo.v2.name != null && posterInfo.v2.name.hidden == 0) {
                                            if (posterInfo.v2.name.color != null) {
                                                // Color.parseColor throws IllegalArgumentException
                                                // for a string it cannot parse, so any colour that
                                                // is present must be a valid colour string.
                                                mNamePaint.setColor(Color.parseColor(posterInfo.v2.name.color));
                                            } else {
                                                mNamePaint.setColor(Color.WHITE);
                                            }
                                            if (posterInfo.v2.name.fontsize != null) {
                                                mNamePaint.setTextSize(Float.valueOf(posterInfo.v2.name.fontsize) * scale);
                                            } else {
                                                mNamePaint.setTextSize(18);
                                            }
                                            // realname is used when it is non-empty and fullname
                                            // otherwise. Every name step in this class applies the
                                            // same rule.
                                            String name = "";
                                            if (!TextUtils.isEmpty(mPerson.realname)) {
                                                name = mPerson.realname;
                                            } else {
                                                name = mPerson.fullname;
                                            }
                                            float nameWidth = mNamePaint.measureText(name, 0, name.length());
                                            // ag 0 and ag 1 give the same result here, with the
                                            // text starting at the cx/cy point. ag 2 ignores cx,
                                            // centres on the full preview width and drops the
                                            // baseline 16 px below cy. Any other ag value draws no
                                            // name and leaves tvName as it was.
                                            if (posterInfo.v2.name.ag.equals("0")) {
                                                int Ax0 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.name.cx));
                                                int Ay0 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                mShowCanvas.drawText(name, Ax0, Ay0, mNamePaint);
                                            } else if (posterInfo.v2.name.ag.equals("1")) {//靠右对齐，文字仍从该点开始绘制
                                                int Ax1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.name.cx));
                                                int Ay1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                mShowCanvas.drawText(name, Ax1, Ay1, mNamePaint);
                                            } else if (posterInfo.v2.name.ag.equals("2")) {//居中
                                                int Ax2 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.name.cx));
                                                int Ay2 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                // Example: a 980-wide, 735-high preview, a name
                                                // measuring 200 px and cy 0.6 give x = 390 and a
                                                // baseline at 441 + 16 = 457.
                                                mShowCanvas.drawText(name, (imgShowWidth - (int) nameWidth) / 2, Ay2 + 16, mNamePaint);
                                            }
                                        } else {
                                            // Only the tvName view is hidden here. The bitmap
                                            // simply gets no name.
                                            tvName.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Legacy layout: the name is drawn whenever the name block
                                        // exists, since there is no hidden flag, and the same
                                        // placement rules as the v2 branch apply.
                                        if (posterInfo.name != null) {
                                            if (posterInfo.name.color != null) {
                                                mNamePaint.setColor(Color.parseColor(posterInfo.name.color));
                                            } else {
                                                mNamePaint.setColor(Color.WHITE);
                                            }
                                            if (posterInfo.name.fontsize != null) {
                                                mNamePaint.setTextSize(Float.valueOf(posterInfo.name.fontsize) * scale);
                                            } else {
                                                mNamePaint.setTextSize(18);
                                            }
                                            String name = "";
                                            if (!TextUtils.isEmpty(mPerson.realname)) {
                                                name = mPerson.realname;
                                            } else {
                                                name = mPerson.fullname;
                                            }
                                            float nameWidth = mNamePaint.measureText(name, 0, name.length());
                                            if (posterInfo.name.ag.equals("0")) {//靠左对齐  cx表示 文字开始的位置
                                                int Ax0 = (int) (imgShowWidth * Float.parseFloat(posterInfo.name.cx));
                                                int Ay0 = (int) (imgShowHeight * Float.parseFloat(posterInfo.name.cy));
                                                mShowCanvas.drawText(name, Ax0, Ay0, mNamePaint);
                                            } else if (posterInfo.name.ag.equals("1")) {//靠右对齐，文字仍从该点开始绘制
                                                int Ax1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.name.cx));
                                                int Ay1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.name.cy));
                                                mShowCanvas.drawText(name, Ax1, Ay1, mNamePaint);
                                            } else if (posterInfo.name.ag.equals("2")) {//居中
                                                int Ax2 = (int) (imgShowWidth * Float.parseFloat(posterInfo.name.cx));
                                                int Ay2 = (int) (imgShowHeight * Float.parseFloat(posterInfo.name.cy));
                                                mShowCanvas.drawText(name, (imgShowWidth - (int) nameWidth) / 2, Ay2 + 16, mNamePaint);
                                            }
                                        } else {
                                            tvName.setVisibility(View.GONE);
                                        }
                                    }

                                    // 添加公司名和title
                                    // 具有取色设置 字体大小设置 位置设置
                                    if (posterInfo.v2 != null) {
                                        // The company and the title share one paint and one
                                        // anchor. The org block's fontsize sets both sizes and
                                        // also the gap between the two lines, and llOrgContainer's
                                        // visibility follows whether the block is shown.
                                        if (posterInfo.v2.org != null && posterInfo.v2.org.hidden == 0) {
                                            llOrgContainer.setVisibility(View.VISIBLE);
                                            if (posterInfo.v2.org.color != null) {
                                                mCorpAndTitlePaint.setColor(Color.parseColor(posterInfo.v2.org.color));
                                            } else {
                                                mCorpAndTitlePaint.setColor(Color.WHITE);
                                            }
                                            if (posterInfo.v2.org.fontsize != null) {
                                                mCorpAndTitlePaint.setTextSize(Float.valueOf(posterInfo.v2.org.fontsize) * scale);
                                            } else {
                                                mCorpAndTitlePaint.setTextSize(18);
                                            }
                                            String corpName = "";
                                            if (!TextUtils.isEmpty(mPerson.company)) {
                                                // The company is cut with a trailing ellipsis at
                                                // imgWidth, the full-resolution width, measured with
                                                // the scaled paint. In v2 an empty mPerson.company
                                                // gives an empty company line, with no fallback to
                                                // mPerson.corp, unlike the legacy branch.
                                                corpName = TextUtils.ellipsize(mPerson.company, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();
                                            }
                                            // The title is ellipsized whether or not v2.title is
                                            // shown, because its measured width is needed before
                                            // the hidden check in the centred branch.
                                            String title = TextUtils.ellipsize(mPerson.title, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();
                                            float corpWidth = mCorpAndTitlePaint.measureText(corpName, 0, corpName.length());
                                            float titleWidth = mCorpAndTitlePaint.measureText(title, 0, title.length());
                                            if (posterInfo.v2.org.ag.equals("0")) {//靠左对齐  cx表示 文字开始的位置
                                                int Ax0 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.org.cx));
                                                int Ay0 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                // The company baseline sits 16 px below the anchor.
                                                // Example: an anchor at y 300, fontsize 24 and scale
                                                // 0.8 put the company at 316 and a shown title at
                                                // 316 + 19.2 + 20 = 355.2.
                                                mShowCanvas.drawText(corpName, Ax0, Ay0 + 16, mCorpAndTitlePaint);
                                                // The title gap reads posterInfo.v2.org.fontsize, so
                                                // that fontsize must be
                                                // present whenever a v2 title is shown. The title
                                                // only appears inside the org branch, never on its
                                                // own.
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mShowCanvas.drawText(title, Ax0, Ay0 + 16 + Float.valueOf(posterInfo.v2.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                                }
                                            } else if (posterInfo.v2.org.ag.equals("1")) {//靠右对齐，文字仍从该点开始绘制
                                                int Ax1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.org.cx));
                                                int Ay1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                mShowCanvas.drawText(corpName, Ax1, Ay1 + 16, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mShowCanvas.drawText(title, Ax1, Ay1 + 16 + Float.valueOf(posterInfo.v2.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                                }
                                            } else if (posterInfo.v2.org.ag.equals("2")) {//居中
                                                int Ax2 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.org.cx));
                                                int Ay2 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                // In the centred variant each line is centred on the
                                                // full preview width with its own measured width, so
                                                // lines of different length each get their own x. cx
                                                // is not used.
                                                mShowCanvas.drawText(corpName, (imgShowWidth - (int) corpWidth) / 2, Ay2 + 16, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mShowCanvas.drawText(title, (imgShowWidth - (int) titleWidth) / 2, Ay2 + 16 + Float.valueOf(posterInfo.v2.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                                }
                                            }
                                        } else {
                                            llOrgContainer.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Legacy org block: there is no hidden flag, the company
                                        // falls back to mPerson.corp when company is empty,
                                        // neither line is ellipsized, and the title line is always
                                        // drawn.
                                        if (posterInfo.org != null) {
                                            llOrgContainer.setVisibility(View.VISIBLE);
                                            if (posterInfo.org.color != null) {
                                                mCorpAndTitlePaint.setColor(Color.parseColor(posterInfo.org.color));
                                            } else {
                                                mCorpAndTitlePaint.setColor(Color.WHITE);
                                            }
                                            if (posterInfo.org.fontsize != null) {
                                                mCorpAndTitlePaint.setTextSize(Float.valueOf(posterInfo.org.fontsize) * scale);
                                            } else {
                                                mCorpAndTitlePaint.setTextSize(18);
                                            }
                                            String corpName = "";
                                            if (!TextUtils.isEmpty(mPerson.company)) {
                                                corpName = mPerson.company;
                                            } else {
                                                corpName = mPerson.corp;
                                            }
                                            String title = mPerson.title;
                                            float corpWidth = mCorpAndTitlePaint.measureText(corpName, 0, corpName.length());
                                            // title.length() is evaluated here, so the legacy
                                            // branch needs a non-null mPerson.title or it throws.
                                            float titleWidth = mCorpAndTitlePaint.measureText(title, 0, title.length());
                                            if (posterInfo.org.ag.equals("0")) {//靠左对齐  cx表示 文字开始的位置
                                                int Ax0 = (int) (imgShowWidth * Float.parseFloat(posterInfo.org.cx));
                                                int Ay0 = (int) (imgShowHeight * Float.parseFloat(posterInfo.org.cy));
                                                mShowCanvas.drawText(corpName, Ax0, Ay0 + 16, mCorpAndTitlePaint);
                                                // The title gap reads org.fontsize directly, and
                                                // Float.valueOf throws on null, so a laid-out legacy
                                                // org block needs a font size even though the paint
                                                // size has an 18 px fallback.
                                                mShowCanvas.drawText(title, Ax0, Ay0 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                            } else if (posterInfo.org.ag.equals("1")) {//靠右对齐，文字仍从该点开始绘制
                                                int Ax1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.org.cx));
                                                int Ay1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.org.cy));
                                                mShowCanvas.drawText(corpName, Ax1, Ay1 + 16, mCorpAndTitlePaint);
                                                mShowCanvas.drawText(title, Ax1, Ay1 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                            } else if (posterInfo.org.ag.equals("2")) {//居中
                                                int Ax2 = (int) (imgShowWidth * Float.parseFloat(posterInfo.org.cx));
                                                int Ay2 = (int) (imgShowHeight * Float.parseFloat(posterInfo.org.cy));
                                                mShowCanvas.drawText(corpName, (imgShowWidth - (int) corpWidth) / 2, Ay2 + 16, mCorpAndTitlePaint);
                                                mShowCanvas.drawText(title, (imgShowWidth - (int) titleWidth) / 2, Ay2 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                            }
                                        } else {
                                            llOrgContainer.setVisibility(View.GONE);
                                        }
                                    }

                                    // Forces ivBackground to redraw, because the QR and text were
                                    // painted into a bitmap the view already displays and the view
                                    // is not told of that otherwise.
                                    ivBackground.invalidate();

                                    // 添加电子头像
                                    // 具有圆形大小设置 位置设置
                                    if (posterInfo.v2 != null) {
                                        // The avatar goes through its own Glide request after all
                                        // the text, so it lands on the canvas last. ivAvatar's
                                        // visibility is switched to match, but the image itself is
                                        // drawn into the bitmap.
                                        if (posterInfo.v2.photo != null && posterInfo.v2.photo.hidden == 0) {
                                            ivAvatar.setVisibility(View.VISIBLE);
                                            // TODO:缩放大小需要根据比例缩放
                                            Glide.with(getApplicationContext())
                                                    .load(mPerson.avatarurl.replace("/100x100.jpg", ""))
                                                    .asBitmap()
                                                    .into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap avatar, GlideAnimation<? super Bitmap> glideAnimation) {
                                                            // avatarX and avatarY are the top-left of the target
                                                            // circle's bounding square: the centre from cx and
                                                            // cy minus half of photo.w * scale. Example: a
                                                            // 980x735 preview, cx 0.5, cy 0.3, w 120 and scale
                                                            // 0.8 give the centre (490, 220) and the corner
                                                            // (442, 172).
                                                            int avatarX = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.photo.cx) - (0.5 * posterInfo.v2.photo.w * scale)); //基础偏移量 - 头像宽度的一半
                                                            int avatarY = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.photo.cy) - (0.5 * posterInfo.v2.photo.w * scale));//基础偏移量 - 头像高度的一半
                                                            Matrix matrix = new Matrix();
                                                            matrix.postScale(scale, scale); //长和宽放大缩小的比例
                                                            // The avatar is first scaled by the poster scale and
                                                            // then fitted by rate = target size / shorter side,
                                                            // so after both steps its shorter side equals
                                                            // photo.w * scale, whether the download was larger
                                                            // or smaller. Example: a 200x200 avatar at scale 0.8
                                                            // becomes 160, and rate = 96 / 160 = 0.6.
                                                            avatar = Bitmap.createBitmap(avatar, 0, 0, avatar.getWidth(), avatar.getHeight(), matrix, true);
                                                            float avatarSourceSize = Math.min(avatar.getWidth(), avatar.getHeight());
                                                            Bitmap avatarBorder = Bitmap.createBitmap((int) (posterInfo.v2.photo.w * scale), (int) (posterInfo.v2.photo.w * scale), Bitmap.Config.ARGB_4444);
                                                            mShowCanvas.drawColor(0);// 绘制背景

                                                            // The circular clip is built in unscaled preview
                                                            // coordinates, at the photo centre with half the
                                                            // target size as radius. It is applied before the
                                                            // canvas scale, so the circle stays where the layout
                                                            // puts it.
                                                            Path p = new Path();
                                                            p.addCircle((int) (imgShowWidth * Float.parseFloat(posterInfo.v2.photo.cx)), (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.photo.cy)), (int) (posterInfo.v2.photo.w * 0.5 * scale), Path.Direction.CW);
                                                            mShowCanvas.clipPath(p);
                                                            if (avatarSourceSize > posterInfo.v2.photo.w * scale) {
                                                                float rate = posterInfo.v2.photo.w * scale * 1f / avatarSourceSize;
                                                                // Scaling about (avatarX, avatarY) keeps that corner
                                                                // fixed. Drawing the avatar at the same point
                                                                // therefore places its top-left there and shrinks or
                                                                // grows it to the target square inside the clip.
                                                                mShowCanvas.scale(rate, rate, avatarX, avatarY);
                                                            } else {
                                                                float rate = posterInfo.v2.photo.w * scale * 1f / avatarSourceSize;
                                                                mShowCanvas.scale(rate, rate, avatarX, avatarY);
                                                            }
                                                            mShowCanvas.drawBitmap(avatar, avatarX, avatarY, mAvatarPaint);
                                                            mShowCanvas.drawBitmap(avatarBorder, avatarX, avatarY, mAvatarPaint);
                                                            // This callback runs after the earlier invalidate,
                                                            // once the avatar download completes, so the view is
                                                            // told again that its bitmap changed.
                                                            ivBackground.invalidate();
                                                        }
                                                    });
                                        } else {
                                            ivAvatar.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Legacy photo block: the avatar is shown whenever the
                                        // block exists, with no hidden check, and uses the same
                                        // placement and fitting math as the v2 branch.
                                        if (posterInfo.photo != null) {
                                            ivAvatar.setVisibility(View.VISIBLE);
                                            Glide.with(getApplicationContext())
                                                    .load(mPerson.avatarurl.replace("/100x100.jpg", ""))
                                                    .asBitmap()
                                                    .into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap avatar, GlideAnimation<? super Bitmap> glideAnimation) {
                                                            int avatarX = (int) (imgShowWidth * Float.parseFloat(posterInfo.photo.cx) - (0.5 * posterInfo.photo.w * scale)); //基础偏移量 - 头像宽度的一半
                                                            int avatarY = (int) (imgShowHeight * Float.parseFloat(posterInfo.photo.cy) - (0.5 * posterInfo.photo.w * scale));//基础偏移量 - 头像高度的一半

                                                            Matrix matrix = new Matrix();
                                                            matrix.postScale(scale, scale); //长和宽放大缩小的比例
                                                            avatar = Bitmap.createBitmap(avatar, 0, 0, avatar.getWidth(), avatar.getHeight(), matrix, true);

                                                            float avatarSourceSize = Math.min(avatar.getWidth(), avatar.getHeight());
                                                            Bitmap avatarBorder = Bitmap.createBitmap((int) (posterInfo.photo.w * scale), (int) (posterInfo.photo.w * scale), Bitmap.Config.ARGB_4444);
                                                            mShowCanvas.drawColor(0);// 绘制背景

                                                            Path p = new Path();
                                                            p.addCircle((int) (imgShowWidth * Float.parseFloat(posterInfo.photo.cx)), (int) (imgShowHeight * Float.parseFloat(posterInfo.photo.cy)), (int) (posterInfo.photo.w * 0.5 * scale), Path.Direction.CW);
                                                            mShowCanvas.clipPath(p);

                                                            if (avatarSourceSize > posterInfo.photo.w * scale) {
                                                                float rate = posterInfo.photo.w * scale * 1f / avatarSourceSize;
                                                                mShowCanvas.scale(rate, rate, avatarX, avatarY);
                                                            } else {
                                                                float rate = posterInfo.photo.w * scale * 1f / avatarSourceSize;
                                                                mShowCanvas.scale(rate, rate, avatarX, avatarY);
                                                            }
                                                            mShowCanvas.drawBitmap(avatar, avatarX, avatarY, mAvatarPaint);
                                                            mShowCanvas.drawBitmap(avatarBorder, avatarX, avatarY, mAvatarPaint);
                                                            ivBackground.invalidate();
                                                        }
                                                    });
                                        } else {
                                            ivAvatar.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }).start();
            } else if (mPosterItem.type == 16 || mPosterItem.type == 18) {
                // 绘制二维码
                PixelUtil.dp2px(posterInfo.qr.w);
                // Same flow as the type 1016 branch above: the QR file is made on a worker thread,
                // then everything is drawn on the UI thread, with each size multiplied by scale.
                final String filePath = QRCodeUtil.getQrFilePath();

                LogUtil.d("qr filePath:" + filePath);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The requested size is truncated to an int. Example: qr.w 150 at scale
                        // 0.817 asks for 122 px.
                        final boolean success = QRCodeUtil.createQRImage(getQrUrl(), (int) (posterInfo.qr.w * scale), (int) (posterInfo.qr.w * scale), null, filePath);
                        LogUtil.d("qr filePath:" + filePath + " success:" + success);
                        if (success) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The decoded bitmap's own width, not qr.w * scale, drives the
                                    // centred placement and the tip offset below.
                                    final Bitmap qrBitmap = BitmapFactory.decodeFile(filePath);
                                    // 把二维码绘制到画布上
                                    // TODO: 宽高需要根据比例进行缩放
                                    int width = qrBitmap.getWidth();
                                    int height = qrBitmap.getHeight();
                                    int x = (int) (imgShowWidth * Float.parseFloat(posterInfo.qr.cx) - (0.5 * posterInfo.qr.w * scale)); //基础偏移量  -二维码宽度的一半
                                    // y subtracts the same scaled half width as x, and the tip
                                    // baseline further down is fixed at y + 220.
                                    int y = (int) (imgShowHeight * Float.parseFloat(posterInfo.qr.cy) - (0.5 * posterInfo.qr.w * scale));//基础偏移量  -二维码高度的一半

                                    if (posterInfo.qr.cx.equals("0.5")) {//如果居中，根据图片宽度居中
                                        mShowCanvas.drawBitmap(qrBitmap, (imgShowWidth - width) / 2, y, mPicturePaint);
                                    } else {
                                        mShowCanvas.drawBitmap(qrBitmap, x, y, mPicturePaint);
                                    }

                                    // 添加二维码提示
                                    if (posterInfo.tips != null && posterInfo.tips.text != null) {
                                        // 居中二维码下面，这里固定高度
                                        // 具有取色设置和字体大小设置
                                        mScanNoticePaint.setColor(Color.WHITE);
                                        if (posterInfo.tips.fontsize != null) {
                                            mScanNoticePaint.setTextSize(Float.valueOf(posterInfo.tips.fontsize) * scale);
                                        } else {
                                            mScanNoticePaint.setTextSize(18);
                                        }
                                        float textWidth = mScanNoticePaint.measureText(posterInfo.tips.text, 0, posterInfo.tips.text.length());
                                        if (posterInfo.qr.cx.equals("0.5")) {
                                            mShowCanvas.drawText(posterInfo.tips.text, (imgShowWidth - (int) textWidth) / 2, y + 220, mScanNoticePaint);
                                        } else {
                                            mShowCanvas.drawText(posterInfo.tips.text, x + +(width - (int) textWidth) / 2, y + 220, mScanNoticePaint);
                                        }
                                    }

                                    // 添加输入名字
                                    // 具有取色设置 字体大小设置 位置设置
                                    // TODO:名字len的长度还需要判断，是否过长，需要和后台讨论
                                    if (posterInfo.v2 != null) {
                                        // The name step follows the 1016 branch. A v2 name with
                                        // hidden 0 is drawn, a present v2 block with a hidden or
                                        // missing name hides tvName, and a legacy name is drawn
                                        // whenever it exists.
                                        if (posterInfo.v2.name != null && posterInfo.v2.name.hidden == 0) {
                                            if (posterInfo.v2.name.color != null) {
                                                mNamePaint.setColor(Color.parseColor(posterInfo.v2.name.color));
                                            } else {
                                                mNamePaint.setColor(Color.WHITE);
                                            }
                                            if (posterInfo.v2.name.fontsize != null) {
                                                mNamePaint.setTextSize(Float.valueOf(posterInfo.v2.name.fontsize) * scale);
                                            } else {
                                                mNamePaint.setTextSize(18);
                                            }
                                            String name = "";
                                            if (!TextUtils.isEmpty(mPerson.realname)) {
                                                name = mPerson.realname;
                                            } else {
                                                name = mPerson.fullname;
                                            }
                                            float nameWidth = mNamePaint.measureText(name, 0, name.length());
                                            if (posterInfo.v2.name.ag.equals("0")) {
                                                int Ax0 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.name.cx));
                                                int Ay0 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                mShowCanvas.drawText(name, Ax0, Ay0, mNamePaint);
                                            } else if (posterInfo.v2.name.ag.equals("1")) {//靠右对齐，文字仍从该点开始绘制
                                                int Ax1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.name.cx));
                                                int Ay1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                mShowCanvas.drawText(name, Ax1, Ay1, mNamePaint);
                                            } else if (posterInfo.v2.name.ag.equals("2")) {//居中
                                                int Ax2 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.name.cx));
                                                int Ay2 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                // Centred name: x = (imgShowWidth - nameWidth) / 2,
                                                // with the width cast to int, and the baseline at cy
                                                // * imgShowHeight + 16.
                                                mShowCanvas.drawText(name, (imgShowWidth - (int) nameWidth) / 2, Ay2 + 16, mNamePaint);
                                            }
                                        } else {
                                            tvName.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (posterInfo.name != null) {
                                            if (posterInfo.name.color != null) {
                                                mNamePaint.setColor(Color.parseColor(posterInfo.name.color));
                                            } else {
                                                mNamePaint.setColor(Color.WHITE);
                                            }
                                            if (posterInfo.name.fontsize != null) {
                                                mNamePaint.setTextSize(Float.valueOf(posterInfo.name.fontsize) * scale);
                                            } else {
                                                mNamePaint.setTextSize(18);
                                            }
                                            String name = "";
                                            if (!TextUtils.isEmpty(mPerson.realname)) {
                                                name = mPerson.realname;
                                            } else {
                                                name = mPerson.fullname;
                                            }
                                            float nameWidth = mNamePaint.measureText(name, 0, name.length());
                                            if (posterInfo.name.ag.equals("0")) {//靠左对齐  cx表示 文字开始的位置
                                                int Ax0 = (int) (imgShowWidth * Float.parseFloat(posterInfo.name.cx));
                                                int Ay0 = (int) (imgShowHeight * Float.parseFloat(posterInfo.name.cy));
                                                mShowCanvas.drawText(name, Ax0, Ay0, mNamePaint);
                                            } else if (posterInfo.name.ag.equals("1")) {//靠右对齐，文字仍从该点开始绘制
                                                int Ax1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.name.cx));
                                                int Ay1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.name.cy));
                                                mShowCanvas.drawText(name, Ax1, Ay1, mNamePaint);
                                            } else if (posterInfo.name.ag.equals("2")) {//居中
                                                int Ax2 = (int) (imgShowWidth * Float.parseFloat(posterInfo.name.cx));
                                                int Ay2 = (int) (imgShowHeight * Float.parseFloat(posterInfo.name.cy));
                                                mShowCanvas.drawText(name, (imgShowWidth - (int) nameWidth) / 2, Ay2 + 16, mNamePaint);
                                            }
                                        } else {
                                            tvName.setVisibility(View.GONE);
                                        }
                                    }

                                    // 添加公司名和title
                                    // 具有取色设置 字体大小设置 位置设置
                                    if (posterInfo.v2 != null) {
                                        // The org step follows the 1016 branch: an ellipsized v2
                                        // company with an optional v2 title, or the legacy pair
                                        // with the corp fallback.
                                        if (posterInfo.v2.org != null && posterInfo.v2.org.hidden == 0) {
                                            llOrgContainer.setVisibility(View.VISIBLE);
                                            if (posterInfo.v2.org.color != null) {
                                                mCorpAndTitlePaint.setColor(Color.parseColor(posterInfo.v2.org.color));
                                            } else {
                                                mCorpAndTitlePaint.setColor(Color.WHITE);
                                            }
                                            if (posterInfo.v2.org.fontsize != null) {
                                                mCorpAndTitlePaint.setTextSize(Float.valueOf(posterInfo.v2.org.fontsize) * scale);
                                            } else {
                                                mCorpAndTitlePaint.setTextSize(18);
                                            }
                                            String corpName = "";
                                            if (!TextUtils.isEmpty(mPerson.company)) {
                                                corpName = TextUtils.ellipsize(mPerson.company, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();
                                            }
                                            String title = TextUtils.ellipsize(mPerson.title, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();
                                            float corpWidth = mCorpAndTitlePaint.measureText(corpName, 0, corpName.length());
                                            float titleWidth = mCorpAndTitlePaint.measureText(title, 0, title.length());
                                            if (posterInfo.v2.org.ag.equals("0")) {//靠左对齐  cx表示 文字开始的位置
                                                int Ax0 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.org.cx));
                                                int Ay0 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                mShowCanvas.drawText(corpName, Ax0, Ay0 + 16, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    // The gap between company and title is the scaled
                                                    // fontsize plus 20 px. Example: fontsize 30 at scale
                                                    // 1.0 puts the title baseline 50 px below the
                                                    // company baseline.
                                                    mShowCanvas.drawText(title, Ax0, Ay0 + 16 + Float.valueOf(posterInfo.v2.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                                }
                                            } else if (posterInfo.v2.org.ag.equals("1")) {//靠右对齐，文字仍从该点开始绘制
                                                int Ax1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.org.cx));
                                                int Ay1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                mShowCanvas.drawText(corpName, Ax1, Ay1 + 16, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mShowCanvas.drawText(title, Ax1, Ay1 + 16 + Float.valueOf(posterInfo.v2.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                                }
                                            } else if (posterInfo.v2.org.ag.equals("2")) {//居中
                                                int Ax2 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.org.cx));
                                                int Ay2 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                mShowCanvas.drawText(corpName, (imgShowWidth - (int) corpWidth) / 2, Ay2 + 16, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mShowCanvas.drawText(title, (imgShowWidth - (int) titleWidth) / 2, Ay2 + 16 + Float.valueOf(posterInfo.v2.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                                }
                                            }
                                        } else {
                                            llOrgContainer.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (posterInfo.org != null) {
                                            llOrgContainer.setVisibility(View.VISIBLE);
                                            if (posterInfo.org.color != null) {
                                                mCorpAndTitlePaint.setColor(Color.parseColor(posterInfo.org.color));
                                            } else {
                                                mCorpAndTitlePaint.setColor(Color.WHITE);
                                            }
                                            if (posterInfo.org.fontsize != null) {
                                                mCorpAndTitlePaint.setTextSize(Float.valueOf(posterInfo.org.fontsize) * scale);
                                            } else {
                                                mCorpAndTitlePaint.setTextSize(18);
                                            }
                                            String corpName = "";
                                            if (!TextUtils.isEmpty(mPerson.company)) {
                                                corpName = mPerson.company;
                                            } else {
                                                corpName = mPerson.corp;
                                            }
                                            // The legacy title is mPerson.title as it is, and
                                            // title.length() runs on the next step, so a legacy
                                            // layout needs a non-null title.
                                            String title = mPerson.title;
                                            float corpWidth = mCorpAndTitlePaint.measureText(corpName, 0, corpName.length());
                                            float titleWidth = mCorpAndTitlePaint.measureText(title, 0, title.length());
                                            if (posterInfo.org.ag.equals("0")) {//靠左对齐  cx表示 文字开始的位置
                                                int Ax0 = (int) (imgShowWidth * Float.parseFloat(posterInfo.org.cx));
                                                int Ay0 = (int) (imgShowHeight * Float.parseFloat(posterInfo.org.cy));
                                                mShowCanvas.drawText(corpName, Ax0, Ay0 + 16, mCorpAndTitlePaint);
                                                mShowCanvas.drawText(title, Ax0, Ay0 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                            } else if (posterInfo.org.ag.equals("1")) {//靠右对齐，文字仍从该点开始绘制
                                                int Ax1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.org.cx));
                                                int Ay1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.org.cy));
                                                mShowCanvas.drawText(corpName, Ax1, Ay1 + 16, mCorpAndTitlePaint);
                                                mShowCanvas.drawText(title, Ax1, Ay1 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                            } else if (posterInfo.org.ag.equals("2")) {//居中
                                                int Ax2 = (int) (imgShowWidth * Float.parseFloat(posterInfo.org.cx));
                                                int Ay2 = (int) (imgShowHeight * Float.parseFloat(posterInfo.org.cy));
                                                mShowCanvas.drawText(corpName, (imgShowWidth - (int) corpWidth) / 2, Ay2 + 16, mCorpAndTitlePaint);
                                                mShowCanvas.drawText(title, (imgShowWidth - (int) titleWidth) / 2, Ay2 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                            }
                                        } else {
                                            llOrgContainer.setVisibility(View.GONE);
                                        }
                                    }

                                    // Redraws the preview with the QR and the text before the
                                    // avatar request has even started.
                                    ivBackground.invalidate();

                                    // 添加电子头像
                                    if (posterInfo.v2 != null) {
                                        // The avatar load matches the 1016 branch. The callback
                                        // uses the scale passed into setShowPoster, captured when
                                        // the request was made.
                                        if (posterInfo.v2.photo != null && posterInfo.v2.photo.hidden == 0) {
                                            ivAvatar.setVisibility(View.VISIBLE);
                                            // TODO:缩放大小需要根据比例缩放
                                            Glide.with(getApplicationContext())
                                                    .load(mPerson.avatarurl.replace("/100x100.jpg", ""))
                                                    .asBitmap()
                                                    .into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap avatar, GlideAnimation<? super Bitmap> glideAnimation) {
                                                            int avatarX = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.photo.cx) - (0.5 * posterInfo.v2.photo.w * scale)); //基础偏移量 - 头像宽度的一半
                                                            int avatarY = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.photo.cy) - (0.5 * posterInfo.v2.photo.w * scale));//基础偏移量 - 头像高度的一半
                                                            Matrix matrix = new Matrix();
                                                            matrix.postScale(scale, scale); //长和宽放大缩小的比例
                                                            // createBitmap with the scale matrix and filtering
                                                            // gives a new resampled bitmap, and that copy is
                                                            // what gets drawn.
                                                            avatar = Bitmap.createBitmap(avatar, 0, 0, avatar.getWidth(), avatar.getHeight(), matrix, true);
                                                            float avatarSourceSize = Math.min(avatar.getWidth(), avatar.getHeight());
                                                            Bitmap avatarBorder = Bitmap.createBitmap((int) (posterInfo.v2.photo.w * scale), (int) (posterInfo.v2.photo.w * scale), Bitmap.Config.ARGB_4444);
                                                            mShowCanvas.drawColor(0);// 绘制背景

                                                            Path p = new Path();
                                                            p.addCircle((int) (imgShowWidth * Float.parseFloat(posterInfo.v2.photo.cx)), (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.photo.cy)), (int) (posterInfo.v2.photo.w * 0.5 * scale), Path.Direction.CW);
                                                            mShowCanvas.clipPath(p);
                                                            if (avatarSourceSize > posterInfo.v2.photo.w * scale) {
                                                                float rate = posterInfo.v2.photo.w * scale * 1f / avatarSourceSize;
                                                                mShowCanvas.scale(rate, rate, avatarX, avatarY);
                                                            } else {
                                                                float rate = posterInfo.v2.photo.w * scale * 1f / avatarSourceSize;
                                                                mShowCanvas.scale(rate, rate, avatarX, avatarY);
                                                            }
                                                            mShowCanvas.drawBitmap(avatar, avatarX, avatarY, mAvatarPaint);
                                                            mShowCanvas.drawBitmap(avatarBorder, avatarX, avatarY, mAvatarPaint);
                                                            // Final redraw, once the avatar is on the bitmap.
                                                            ivBackground.invalidate();
                                                        }
                                                    });
                                        } else {
                                            ivAvatar.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // The legacy avatar block mirrors the v2 one but reads
                                        // posterInfo.photo and has no hidden check.
                                        if (posterInfo.photo != null) {
                                            ivAvatar.setVisibility(View.VISIBLE);
                                            Glide.with(getApplicationContext())
                                                    .load(mPerson.avatarurl.replace("/100x100.jpg", ""))
                                                    .asBitmap()
                                                    .into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap avatar, GlideAnimation<? super Bitmap> glideAnimation) {
                                                            int avatarX = (int) (imgShowWidth * Float.parseFloat(posterInfo.photo.cx) - (0.5 * posterInfo.photo.w * scale)); //基础偏移量 - 头像宽度的一半
                                                            int avatarY = (int) (imgShowHeight * Float.parseFloat(posterInfo.photo.cy) - (0.5 * posterInfo.photo.w * scale));//基础偏移量 - 头像高度的一半

                                                            Matrix matrix = new Matrix();
                                                            matrix.postScale(scale, scale); //长和宽放大缩小的比例
                                                            avatar = Bitmap.createBitmap(avatar, 0, 0, avatar.getWidth(), avatar.getHeight(), matrix, true);

                                                            float avatarSourceSize = Math.min(avatar.getWidth(), avatar.getHeight());
                                                            Bitmap avatarBorder = Bitmap.createBitmap((int) (posterInfo.photo.w * scale), (int) (posterInfo.photo.w * scale), Bitmap.Config.ARGB_4444);
                                                            mShowCanvas.drawColor(0);// 绘制背景

                                                            Path p = new Path();
                                                            p.addCircle((int) (imgShowWidth * Float.parseFloat(posterInfo.photo.cx)), (int) (imgShowHeight * Float.parseFloat(posterInfo.photo.cy)), (int) (posterInfo.photo.w * 0.5 * scale), Path.Direction.CW);
                                                            mShowCanvas.clipPath(p);

                                                            if (avatarSourceSize > posterInfo.photo.w * scale) {
                                                                float rate = posterInfo.photo.w * scale * 1f / avatarSourceSize;
                                                                mShowCanvas.scale(rate, rate, avatarX, avatarY);
                                                            } else {
                                                                float rate = posterInfo.photo.w * scale * 1f / avatarSourceSize;
                                                                mShowCanvas.scale(rate, rate, avatarX, avatarY);
                                                            }
                                                            mShowCanvas.drawBitmap(avatar, avatarX, avatarY, mAvatarPaint);
                                                            mShowCanvas.drawBitmap(avatarBorder, avatarX, avatarY, mAvatarPaint);
                                                            ivBackground.invalidate();
                                                        }
                                                    });
                                        } else {
                                            ivAvatar.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });

                        }
                    }
                }).start();
            }
            // Saves the canvas state as soon as the worker has been started, before any of the
            // drawing done in the callbacks.
            mShowCanvas.save();
        }
        // The bitmap is handed to the view here, right after the worker thread starts. The QR,
        // text and avatar are painted into this same mShowBitmap later, on the UI thread, and
        // each of those draws invalidates the view.
        ivBackground.setImageBitmap(mShowBitmap);
    }

    /**
     * Builds the full-resolution composite that the save and share actions use. It takes the same
     * elements and JSON as setShowPoster, but in original image pixels: the QR is qr.w pixels,
     * font sizes are used as given, and positions are fractions of imgWidth and imgHeight. Text
     * baselines use larger fixed offsets than the preview, 32 or 33 instead of 16. mBitmap is not
     * attached to any view here.
     */
    public void setPoster(final Bitmap bitmap) {
        // An ARGB_8888 copy at the original size, so the drawing never touches the bitmap Glide
        // delivered.
        mBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawBitmap(bitmap, 0, 0, mPicturePaint);
        if (!TextUtils.isEmpty(mPosterItem.extdata)) {
            // Parsed again from the same extdata string that setShowPoster just parsed.
            posterInfo = new Gson().fromJson(mPosterItem.extdata, PosterInfo.class);
            // This method tests 16/18 first and 1016 second, the reverse order of setShowPoster.
            // The two bodies here are the same.
            if (mPosterItem.type == 16 || mPosterItem.type == 18) {
                PixelUtil.dp2px(posterInfo.qr.w);
                String filePath = QRCodeUtil.getQrFilePath();
                LogUtil.d("qr filePath:" + filePath);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The QR is requested at qr.w pixels without scaling, because this
                        // composite is in original image pixels. Example: qr.w 200 yields a
                        // 200x200 file.
                        boolean result = QRCodeUtil.createQRImage(getQrUrl(), posterInfo.qr.w, posterInfo.qr.w, null, filePath);
                        LogUtil.d("qr filePath:" + filePath + " success:" + result);
                        if (result) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap qrCodeBitmap = BitmapFactory.decodeFile(filePath);
                                    // w is the decoded width. It is reused both for centring the
                                    // QR and for placing the tip under it.
                                    int w = qrCodeBitmap.getWidth();
                                    qrCodeBitmap.getHeight();
                                    // centerX and centerY hold the QR's top-left, not its centre:
                                    // cx and cy of the full image minus half of qr.w. The name and
                                    // org steps reassign them, so the tip must be drawn before
                                    // those steps. Example: a 1200x900 image, cx 0.25 and qr.w 200
                                    // give centerX = 300 - 100 = 200.
                                    int centerX = (int) (imgWidth * Float.parseFloat(posterInfo.qr.cx) - 0.5 * (posterInfo.qr.w));
                                    int centerY = (int) (imgHeight * Float.parseFloat(posterInfo.qr.cy) - 0.5 * (posterInfo.qr.w));
                                    if (posterInfo.qr.cx.equals("0.5")) {
                                        // The literal "0.5" centres the QR on imgWidth using the
                                        // decoded width. Example: a 1200-wide image and a 200-px
                                        // QR give x = 500.
                                        mCanvas.drawBitmap(qrCodeBitmap, (imgWidth - w) / 2, centerY, mPicturePaint);
                                    } else {
                                        mCanvas.drawBitmap(qrCodeBitmap, centerX, centerY, mPicturePaint);
                                    }
                                    if (posterInfo.tips != null && posterInfo.tips.text != null) {
                                        mScanNoticePaint.setColor(Color.WHITE);
                                        // Unlike the preview, the tip size is used as given,
                                        // because this canvas is already at full resolution.
                                        if (posterInfo.tips.fontsize != null)
                                            mScanNoticePaint.setTextSize(Float.valueOf(posterInfo.tips.fontsize));
                                        else {
                                            mScanNoticePaint.setTextSize(18);
                                        }
                                        float textwidth = mScanNoticePaint.measureText(posterInfo.tips.text, 0, posterInfo.tips.text.length());
                                        if (posterInfo.qr.cx.equals("0.5")) {
                                            // The baseline is fixed at 220 px below the QR top,
                                            // and a centred tip is centred on imgWidth.
                                            mCanvas.drawText(posterInfo.tips.text, (imgWidth - (int) textwidth) / 2, centerY + 220, mScanNoticePaint);
                                        } else {
                                            mCanvas.drawText(posterInfo.tips.text, centerX + (w - (int) textwidth) / 2, centerY + 220, mScanNoticePaint);
                                        }
                                    }
                                    // Same precedence as the preview: a present v2 block decides,
                                    // and a hidden v2 name hides tvName.
                                    if (posterInfo.v2 != null) {
                                        if (posterInfo.v2.name != null && posterInfo.v2.name.hidden == 0) {
                                            if (posterInfo.v2.name.color != null) {
                                                mNamePaint.setColor(Color.parseColor(posterInfo.v2.name.color));
                                            } else {
                                                mNamePaint.setColor(Color.WHITE);
                                            }
                                            if (posterInfo.v2.name.fontsize != null) {
                                                mNamePaint.setTextSize(Float.valueOf(posterInfo.v2.name.fontsize));
                                            } else {
                                                mNamePaint.setTextSize(18);
                                            }
                                            String name = "";
                                            if (!TextUtils.isEmpty(mPerson.realname)){
                                                name = mPerson.realname;
                                            }else{
                                                name = mPerson.fullname;
                                            }
                                            float textwidth = mNamePaint.measureText(name, 0, name.length());
                                            if (posterInfo.v2.name.ag.equals("0")) {
                                                // centerX and centerY are reused here as the text
                                                // origin. ag 0 and ag 1 both start the text at that
                                                // point.
                                                centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.v2.name.cx)));
                                                centerY = (int) (imgHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                mCanvas.drawText(name, centerX, centerY, mNamePaint);
                                            } else if (posterInfo.v2.name.ag.equals("1")) {
                                                centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.v2.name.cx)));
                                                centerY = (int) (imgHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                mCanvas.drawText(name, centerX, centerY, mNamePaint);
                                            } else if (posterInfo.v2.name.ag.equals("2")) {
                                                centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.v2.name.cx)));
                                                centerY = (int) (imgHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                // The centred v2 name baseline is cy * imgHeight +
                                                // 33. Example: a 1200x900 image, cy 0.6 and a name
                                                // 300 px wide give x = 450 and y = 573.
                                                mCanvas.drawText(name, (imgWidth - (int) textwidth) / 2, centerY + 33, mNamePaint);
                                            }
                                        } else {
                                            tvName.setVisibility(View.GONE);
                                        }

                                    } else if (posterInfo.name != null) {
                                        // Legacy name: it is drawn whenever the block exists, and
                                        // tvName is hidden only when both v2 and name are absent.
                                        if (posterInfo.name.color != null)
                                            mNamePaint.setColor(Color.parseColor(posterInfo.name.color));
                                        else {
                                            mNamePaint.setColor(Color.WHITE);
                                        }
                                        if (posterInfo.name.fontsize != null)
                                            mNamePaint.setTextSize(Float.valueOf(posterInfo.name.fontsize));
                                        else {
                                            mNamePaint.setTextSize(18);
                                        }
                                        String name = "";
                                        if (!TextUtils.isEmpty(mPerson.realname)){
                                            name = mPerson.realname;
                                        }else{
                                            name = mPerson.fullname;
                                        }
                                        float textwidth = mNamePaint.measureText(name, 0, name.length());
                                        if (posterInfo.name.ag.equals("0")) {
                                            centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.name.cx)));
                                            centerY = (int) (imgHeight * Float.parseFloat(posterInfo.name.cy));
                                            mCanvas.drawText(name, centerX, centerY, mNamePaint);
                                        } else if (posterInfo.name.ag.equals("1")) {
                                            centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.name.cx)));
                                            centerY = (int) (imgHeight * Float.parseFloat(posterInfo.name.cy));
                                            mCanvas.drawText(name, centerX, centerY, mNamePaint);
                                        } else if (posterInfo.name.ag.equals("2")) {
                                            centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.name.cx)));
                                            centerY = (int) (imgHeight * Float.parseFloat(posterInfo.name.cy));
                                            // The centred legacy baseline uses +32. Example: cy
                                            // 0.5 on a 900-px-high image gives 482.
                                            mCanvas.drawText(name, (imgWidth - (int) textwidth) / 2, centerY + 32, mNamePaint);
                                        }
                                    } else {
                                        tvName.setVisibility(View.GONE);
                                    }
                                    if (posterInfo.v2 != null) {
                                        // Org step in full-resolution pixels. The company is
                                        // ellipsized to imgWidth, which here is the width of the
                                        // canvas itself.
                                        if (posterInfo.v2.org != null && posterInfo.v2.org.hidden == 0) {
                                            llOrgContainer.setVisibility(View.VISIBLE);
                                            if (posterInfo.v2.org.color != null)
                                                mCorpAndTitlePaint.setColor(Color.parseColor(posterInfo.v2.org.color));
                                            else {
                                                mCorpAndTitlePaint.setColor(Color.WHITE);
                                            }
                                            float textwidth = 0;
                                            if (posterInfo.v2.org.fontsize != null) {
                                                mCorpAndTitlePaint.setTextSize(Float.valueOf(posterInfo.v2.org.fontsize));
                                            } else {
                                                mCorpAndTitlePaint.setTextSize(18);
                                            }
                                            String corp = "";
                                            if (!TextUtils.isEmpty(mPerson.company)){
                                                corp = TextUtils.ellipsize(mPerson.company, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();
                                            }
                                            String title = TextUtils.ellipsize(mPerson.title, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();
                                            textwidth = mCorpAndTitlePaint.measureText(corp, 0, corp.length());
                                            float textwidth1 = mCorpAndTitlePaint.measureText(title, 0, title.length());
                                            if (posterInfo.v2.org.ag.equals("0")) {
                                                centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.v2.org.cx)));
                                                centerY = (int) (imgHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                // The company baseline sits 32 px below the anchor,
                                                // and the title follows at fontsize + 20. Example:
                                                // anchor 400 and fontsize 28 put the company at 432
                                                // and the title at 480.
                                                mCanvas.drawText(corp, centerX, centerY + 32, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mCanvas.drawText(title, centerX, centerY + 32 + Float.valueOf(posterInfo.v2.org.fontsize) + 20, mCorpAndTitlePaint);
                                                }
                                            } else if (posterInfo.v2.org.ag.equals("1")) {
                                                centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.v2.org.cx)));
                                                centerY = (int) (imgHeight * Float.parseFloat(posterInfo.v2.org.cy));

                                                mCanvas.drawText(corp, centerX, centerY + 32, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mCanvas.drawText(title, centerX, centerY + 32 + Float.valueOf(posterInfo.v2.org.fontsize) + 20, mCorpAndTitlePaint);
                                                }
                                            } else if (posterInfo.v2.org.ag.equals("2")) {
                                                centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.v2.org.cx)));
                                                centerY = (int) (imgHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                // Each centred line uses its own measured width:
                                                // textwidth for the company and textwidth1 for the
                                                // title.
                                                mCanvas.drawText(corp, (imgWidth - (int) textwidth) / 2, centerY + 32, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mCanvas.drawText(title, (imgWidth - (int) textwidth1) / 2, centerY + 32 + Float.valueOf(posterInfo.v2.org.fontsize) + 20, mCorpAndTitlePaint);
                                                }
                                            }
                                        } else {
                                            llOrgContainer.setVisibility(View.GONE);
                                        }

                                    } else if (posterInfo.org != null) {
                                        // Legacy org: the company falls back to corp, the title is
                                        // always drawn, and neither line is ellipsized.
                                        llOrgContainer.setVisibility(View.VISIBLE);
                                        if (posterInfo.org.color != null)
                                            mCorpAndTitlePaint.setColor(Color.parseColor(posterInfo.org.color));
                                        else {
                                            mCorpAndTitlePaint.setColor(Color.WHITE);
                                        }
                                        if (posterInfo.org.fontsize != null)
                                            mCorpAndTitlePaint.setTextSize(Float.valueOf(posterInfo.org.fontsize));
                                        else {
                                            mCorpAndTitlePaint.setTextSize(18);
                                        }
                                        String corp = "";
                                        if (!TextUtils.isEmpty(mPerson.company)){
                                            corp = mPerson.company;
                                        }else{
                                            corp = mPerson.corp;
                                        }
                                        String title = mPerson.title;
                                        float textwidth = mCorpAndTitlePaint.measureText(corp, 0, corp.length());
                                        float textwidth1 = mCorpAndTitlePaint.measureText(title, 0, title.length());
                                        if (posterInfo.org.ag.equals("0")) {
                                            centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.org.cx)));
                                            centerY = (int) (imgHeight * Float.parseFloat(posterInfo.org.cy));
                                            mCanvas.drawText(corp, centerX, centerY + 32, mCorpAndTitlePaint);
                                            // Float.valueOf on the legacy org.fontsize throws when
                                            // the size is missing, so a legacy block laid out here
                                            // needs one.
                                            mCanvas.drawText(title, centerX, centerY + 32 + Float.valueOf(posterInfo.org.fontsize) + 20, mCorpAndTitlePaint);
                                        } else if (posterInfo.org.ag.equals("1")) {
                                            centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.org.cx)));
                                            centerY = (int) (imgHeight * Float.parseFloat(posterInfo.org.cy));
                                            mCanvas.drawText(corp, centerX, centerY + 32, mCorpAndTitlePaint);
                                            mCanvas.drawText(title, centerX, centerY + 32 + Float.valueOf(posterInfo.org.fontsize) + 20, mCorpAndTitlePaint);
                                        } else if (posterInfo.org.ag.equals("2")) {
                                            centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.org.cx)));
                                            centerY = (int) (imgHeight * Float.parseFloat(posterInfo.org.cy));
                                            mCanvas.drawText(corp, (imgWidth - (int) textwidth) / 2, centerY + 32, mCorpAndTitlePaint);
                                            mCanvas.drawText(title, (imgWidth - (int) textwidth1) / 2, centerY + 32 + Float.valueOf(posterInfo.org.fontsize) + 20, mCorpAndTitlePaint);
                                        }
                                    } else {
                                        llOrgContainer.setVisibility(View.GONE);
                                    }
                                    // The avatar is placed as in the preview but without the
                                    // poster scale, so the target square is photo.w pixels.
                                    if (posterInfo.v2 != null) {
                                        if (posterInfo.v2.photo != null && posterInfo.v2.photo.hidden == 0) {
                                            ivAvatar.setVisibility(View.VISIBLE);
                                            Glide.with(getApplicationContext()).load(mPerson.avatarurl.replace("/100x100.jpg", "")).asBitmap().into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                    // Top-left of the avatar square. Example: a 1200x900
                                                    // image, cx 0.5, cy 0.3 and w 150 give (525, 195).
                                                    int centerX = (int) (imgWidth * Float.parseFloat(posterInfo.v2.photo.cx) - 0.5 * (posterInfo.v2.photo.w));
                                                    int centerY = (int) (imgHeight * Float.parseFloat(posterInfo.v2.photo.cy) - 0.5 * (posterInfo.v2.photo.w));

                                                    int width = resource.getWidth();
                                                    int height = resource.getHeight();
                                                    //再剪切
                                                    Bitmap dest = Bitmap.createBitmap(posterInfo.v2.photo.w, posterInfo.v2.photo.w, Bitmap.Config.ARGB_4444);
                                                    mCanvas.drawColor(Color.TRANSPARENT);//透明
                                                    Path roundPath = new Path();
                                                    float r = posterInfo.v2.photo.w;
                                                    // A circle of radius photo.w / 2 around the centre
                                                    // point, applied as a clip before scaling. Example:
                                                    // w 150 gives radius 75 around (600, 270).
                                                    roundPath.addCircle((int) (imgWidth * Float.parseFloat(posterInfo.v2.photo.cx)), (int) (imgHeight * Float.parseFloat(posterInfo.v2.photo.cy)), (int) (r * 0.5), Path.Direction.CW);
                                                    mCanvas.clipPath(roundPath);
                                                    // The shorter side t of the downloaded avatar sets
                                                    // the factor w / t, so that side becomes photo.w.
                                                    // Example: a 300x400 avatar with w 150 gives a
                                                    // factor of 0.5.
                                                    int t = Math.min(width, height);
                                                    if (t > posterInfo.v2.photo.w) {
                                                        float size = 1f * posterInfo.v2.photo.w / t;
                                                        // The scale pivots on the top-left corner, so the
                                                        // avatar drawn at that corner keeps it and shrinks
                                                        // or grows to photo.w.
                                                        mCanvas.scale(size, size, centerX, centerY);
                                                        mCanvas.drawBitmap(resource, centerX, centerY, mAvatarPaint);
                                                        mCanvas.drawBitmap(dest, centerX, centerY, mAvatarPaint);
                                                    } else {
                                                        float size = 1f * posterInfo.v2.photo.w / t;
                                                        mCanvas.scale(size, size, centerX, centerY);
                                                        mCanvas.drawBitmap(resource, centerX, centerY, mAvatarPaint);
                                                        mCanvas.drawBitmap(dest, centerX, centerY, mAvatarPaint);
                                                    }
                                                }
                                            });
                                        } else {
                                            ivAvatar.setVisibility(View.GONE);
                                        }
                                    } else if (posterInfo.photo != null) {
                                        // Legacy avatar: the same math using posterInfo.photo,
                                        // with no hidden check.
                                        ivAvatar.setVisibility(View.VISIBLE);
                                        Glide.with(getApplicationContext())
                                                .load(mPerson.avatarurl.replace("/100x100.jpg", ""))
                                                .asBitmap()
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                        int centerX = (int) (imgWidth * Float.parseFloat(posterInfo.photo.cx) - 0.5 * (posterInfo.photo.w));
                                                        int centerY = (int) (imgHeight * Float.parseFloat(posterInfo.photo.cy) - 0.5 * (posterInfo.photo.w));

                                                        int width = resource.getWidth();
                                                        int height = resource.getHeight();
                                                        //再剪切
                                                        Bitmap dest = Bitmap.createBitmap(posterInfo.photo.w, posterInfo.photo.w, Bitmap.Config.ARGB_4444);
                                                        mCanvas.drawColor(Color.TRANSPARENT);//透明
                                                        Path roundPath = new Path();
                                                        float r = posterInfo.photo.w;
                                                        roundPath.addCircle((int) (imgWidth * Float.parseFloat(posterInfo.photo.cx)), (int) (imgHeight * Float.parseFloat(posterInfo.photo.cy)), (int) (r * 0.5), Path.Direction.CW);
                                                        mCanvas.clipPath(roundPath);
                                                        int t = Math.min(width, height);
                                                        if (t > posterInfo.photo.w) {
                                                            float size = 1f * posterInfo.photo.w / t;
                                                            mCanvas.scale(size, size, centerX, centerY);
                                                            mCanvas.drawBitmap(resource, centerX, centerY, mAvatarPaint);
                                                            mCanvas.drawBitmap(dest, centerX, centerY, mAvatarPaint);
                                                        } else {
                                                            float size = 1f * posterInfo.photo.w / t;
                                                            mCanvas.scale(size, size, centerX, centerY);
                                                            mCanvas.drawBitmap(resource, centerX, centerY, mAvatarPaint);
                                                            mCanvas.drawBitmap(dest, centerX, centerY, mAvatarPaint);
                                                        }
                                                    }
                                                });
                                    } else {
                                        ivAvatar.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                }).start();
            } else if (mPosterItem.type == 1016) {
                // Type 1016 full-size path, the same as the 16/18 body above: an unscaled QR of
                // qr.w pixels, then the tip, name, org and avatar on mCanvas.
                PixelUtil.dp2px(posterInfo.qr.w);
                String filePath = QRCodeUtil.getQrFilePath();
                LogUtil.d("qr filePath:" + filePath);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean result = QRCodeUtil.createQRImage(getQrUrl(), posterInfo.qr.w, posterInfo.qr.w, null, filePath);
                        LogUtil.d("qr filePath:" + filePath + " success:" + result);
                        if (result) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap qrCodeBitmap = BitmapFactory.decodeFile(filePath);
                                    int w = qrCodeBitmap.getWidth();
                                    qrCodeBitmap.getHeight();
                                    // Top-left from fractions of the full image. The text steps
                                    // reassign these, so the tip is drawn first.
                                    int centerX = (int) (imgWidth * Float.parseFloat(posterInfo.qr.cx) - 0.5 * (posterInfo.qr.w));
                                    int centerY = (int) (imgHeight * Float.parseFloat(posterInfo.qr.cy) - 0.5 * (posterInfo.qr.w));
                                    if (posterInfo.qr.cx.equals("0.5")) {
                                        mCanvas.drawBitmap(qrCodeBitmap, (imgWidth - w) / 2, centerY, mPicturePaint);
                                    } else {
                                        mCanvas.drawBitmap(qrCodeBitmap, centerX, centerY, mPicturePaint);
                                    }
                                    if (posterInfo.tips != null && posterInfo.tips.text != null) {
                                        mScanNoticePaint.setColor(Color.WHITE);
                                        if (posterInfo.tips.fontsize != null)
                                            mScanNoticePaint.setTextSize(Float.valueOf(posterInfo.tips.fontsize));
                                        else {
                                            mScanNoticePaint.setTextSize(18);
                                        }
                                        float textwidth = mScanNoticePaint.measureText(posterInfo.tips.text, 0, posterInfo.tips.text.length());
                                        if (posterInfo.qr.cx.equals("0.5")) {
                                            mCanvas.drawText(posterInfo.tips.text, (imgWidth - (int) textwidth) / 2, centerY + 220, mScanNoticePaint);
                                        } else {
                                            mCanvas.drawText(posterInfo.tips.text, centerX + (w - (int) textwidth) / 2, centerY + 220, mScanNoticePaint);
                                        }
                                    }
                                    if (posterInfo.v2 != null) {
                                        if (posterInfo.v2.name != null && posterInfo.v2.name.hidden == 0) {
                                            if (posterInfo.v2.name.color != null) {
                                                mNamePaint.setColor(Color.parseColor(posterInfo.v2.name.color));
                                            } else {
                                                mNamePaint.setColor(Color.WHITE);
                                            }
                                            if (posterInfo.v2.name.fontsize != null) {
                                                mNamePaint.setTextSize(Float.valueOf(posterInfo.v2.name.fontsize));
                                            } else {
                                                mNamePaint.setTextSize(18);
                                            }
                                            String name = "";
                                            if (!TextUtils.isEmpty(mPerson.realname)){
                                                name = mPerson.realname;
                                            }else{
                                                name = mPerson.fullname;
                                            }
                                            float textwidth = mNamePaint.measureText(name, 0, name.length());
                                            if (posterInfo.v2.name.ag.equals("0")) {
                                                centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.v2.name.cx)));
                                                centerY = (int) (imgHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                mCanvas.drawText(name, centerX, centerY, mNamePaint);
                                            } else if (posterInfo.v2.name.ag.equals("1")) {
                                                centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.v2.name.cx)));
                                                centerY = (int) (imgHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                mCanvas.drawText(name, centerX, centerY, mNamePaint);
                                            } else if (posterInfo.v2.name.ag.equals("2")) {
                                                centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.v2.name.cx)));
                                                centerY = (int) (imgHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                // The centred v2 name baseline is +33 and the legacy
                                                // one below is +32, as in the 16/18 body.
                                                mCanvas.drawText(name, (imgWidth - (int) textwidth) / 2, centerY + 33, mNamePaint);
                                            }
                                        } else {
                                            tvName.setVisibility(View.GONE);
                                        }

                                    } else if (posterInfo.name != null) {
                                        if (posterInfo.name.color != null)
                                            mNamePaint.setColor(Color.parseColor(posterInfo.name.color));
                                        else {
                                            mNamePaint.setColor(Color.WHITE);
                                        }
                                        if (posterInfo.name.fontsize != null)
                                            mNamePaint.setTextSize(Float.valueOf(posterInfo.name.fontsize));
                                        else {
                                            mNamePaint.setTextSize(18);
                                        }
                                        String name = "";
                                        if (!TextUtils.isEmpty(mPerson.realname)){
                                            name = mPerson.realname;
                                        }else{
                                            name = mPerson.fullname;
                                        }
                                        float textwidth = mNamePaint.measureText(name, 0, name.length());
                                        if (posterInfo.name.ag.equals("0")) {
                                            centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.name.cx)));
                                            centerY = (int) (imgHeight * Float.parseFloat(posterInfo.name.cy));
                                            mCanvas.drawText(name, centerX, centerY, mNamePaint);
                                        } else if (posterInfo.name.ag.equals("1")) {
                                            centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.name.cx)));
                                            centerY = (int) (imgHeight * Float.parseFloat(posterInfo.name.cy));
                                            mCanvas.drawText(name, centerX, centerY, mNamePaint);
                                        } else if (posterInfo.name.ag.equals("2")) {
                                            centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.name.cx)));
                                            centerY = (int) (imgHeight * Float.parseFloat(posterInfo.name.cy));
                                            mCanvas.drawText(name, (imgWidth - (int) textwidth) / 2, centerY + 32, mNamePaint);
                                        }
                                    } else {
                                        tvName.setVisibility(View.GONE);
                                    }
                                    if (posterInfo.v2 != null) {
                                        if (posterInfo.v2.org != null && posterInfo.v2.org.hidden == 0) {
                                            llOrgContainer.setVisibility(View.VISIBLE);
                                            if (posterInfo.v2.org.color != null)
                                                mCorpAndTitlePaint.setColor(Color.parseColor(posterInfo.v2.org.color));
                                            else {
                                                mCorpAndTitlePaint.setColor(Color.WHITE);
                                            }
                                            float textwidth = 0;
                                            if (posterInfo.v2.org.fontsize != null) {
                                                mCorpAndTitlePaint.setTextSize(Float.valueOf(posterInfo.v2.org.fontsize));
                                            } else {
                                                mCorpAndTitlePaint.setTextSize(18);
                                            }
                                            String corp = "";
                                            if (!TextUtils.isEmpty(mPerson.company)){
                                                // Ellipsized to imgWidth using the unscaled org font
                                                // size already set on the paint.
                                                corp = TextUtils.ellipsize(mPerson.company, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();
                                            }
                                            String title = TextUtils.ellipsize(mPerson.title, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();
                                            textwidth = mCorpAndTitlePaint.measureText(corp, 0, corp.length());
                                            float textwidth1 = mCorpAndTitlePaint.measureText(title, 0, title.length());
                                            if (posterInfo.v2.org.ag.equals("0")) {
                                                centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.v2.org.cx)));
                                                centerY = (int) (imgHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                mCanvas.drawText(corp, centerX, centerY + 32, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mCanvas.drawText(title, centerX, centerY + 32 + Float.valueOf(posterInfo.v2.org.fontsize) + 20, mCorpAndTitlePaint);
                                                }
                                            } else if (posterInfo.v2.org.ag.equals("1")) {
                                                centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.v2.org.cx)));
                                                centerY = (int) (imgHeight * Float.parseFloat(posterInfo.v2.org.cy));

                                                mCanvas.drawText(corp, centerX, centerY + 32, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mCanvas.drawText(title, centerX, centerY + 32 + Float.valueOf(posterInfo.v2.org.fontsize) + 20, mCorpAndTitlePaint);
                                                }
                                            } else if (posterInfo.v2.org.ag.equals("2")) {
                                                centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.v2.org.cx)));
                                                centerY = (int) (imgHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                mCanvas.drawText(corp, (imgWidth - (int) textwidth) / 2, centerY + 32, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mCanvas.drawText(title, (imgWidth - (int) textwidth1) / 2, centerY + 32 + Float.valueOf(posterInfo.v2.org.fontsize) + 20, mCorpAndTitlePaint);
                                                }
                                            }
                                        } else {
                                            llOrgContainer.setVisibility(View.GONE);
                                        }

                                    } else if (posterInfo.org != null) {
                                        llOrgContainer.setVisibility(View.VISIBLE);
                                        if (posterInfo.org.color != null)
                                            mCorpAndTitlePaint.setColor(Color.parseColor(posterInfo.org.color));
                                        else {
                                            mCorpAndTitlePaint.setColor(Color.WHITE);
                                        }
                                        if (posterInfo.org.fontsize != null)
                                            mCorpAndTitlePaint.setTextSize(Float.valueOf(posterInfo.org.fontsize));
                                        else {
                                            mCorpAndTitlePaint.setTextSize(18);
                                        }
                                        String corp = "";
                                        if (!TextUtils.isEmpty(mPerson.company)){
                                            corp = mPerson.company;
                                        }else{
                                            corp = mPerson.corp;
                                        }
                                        String title = mPerson.title;
                                        float textwidth = mCorpAndTitlePaint.measureText(corp, 0, corp.length());
                                        float textwidth1 = mCorpAndTitlePaint.measureText(title, 0, title.length());
                                        if (posterInfo.org.ag.equals("0")) {
                                            centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.org.cx)));
                                            centerY = (int) (imgHeight * Float.parseFloat(posterInfo.org.cy));
                                            mCanvas.drawText(corp, centerX, centerY + 32, mCorpAndTitlePaint);
                                            mCanvas.drawText(title, centerX, centerY + 32 + Float.valueOf(posterInfo.org.fontsize) + 20, mCorpAndTitlePaint);
                                        } else if (posterInfo.org.ag.equals("1")) {
                                            centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.org.cx)));
                                            centerY = (int) (imgHeight * Float.parseFloat(posterInfo.org.cy));
                                            mCanvas.drawText(corp, centerX, centerY + 32, mCorpAndTitlePaint);
                                            mCanvas.drawText(title, centerX, centerY + 32 + Float.valueOf(posterInfo.org.fontsize) + 20, mCorpAndTitlePaint);
                                        } else if (posterInfo.org.ag.equals("2")) {
                                            centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.org.cx)));
                                            centerY = (int) (imgHeight * Float.parseFloat(posterInfo.org.cy));
                                            mCanvas.drawText(corp, (imgWidth - (int) textwidth) / 2, centerY + 32, mCorpAndTitlePaint);
                                            mCanvas.drawText(title, (imgWidth - (int) textwidth1) / 2, centerY + 32 + Float.valueOf(posterInfo.org.fontsize) + 20, mCorpAndTitlePaint);
                                        }
                                    } else {
                                        llOrgContainer.setVisibility(View.GONE);
                                    }
                                    // The avatar reaches mBitmap only when its Glide request
                                    // completes, after everything else in this step.
                                    if (posterInfo.v2 != null) {
                                        if (posterInfo.v2.photo != null && posterInfo.v2.photo.hidden == 0) {
                                            ivAvatar.setVisibility(View.VISIBLE);
                                            Glide.with(getApplicationContext()).load(mPerson.avatarurl.replace("/100x100.jpg", "")).asBitmap().into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                    int centerX = (int) (imgWidth * Float.parseFloat(posterInfo.v2.photo.cx) - 0.5 * (posterInfo.v2.photo.w));
                                                    int centerY = (int) (imgHeight * Float.parseFloat(posterInfo.v2.photo.cy) - 0.5 * (posterInfo.v2.photo.w));

                                                    int width = resource.getWidth();
                                                    int height = resource.getHeight();
                                                    //再剪切
                                                    Bitmap dest = Bitmap.createBitmap(posterInfo.v2.photo.w, posterInfo.v2.photo.w, Bitmap.Config.ARGB_4444);
                                                    mCanvas.drawColor(Color.TRANSPARENT);//透明
                                                    Path roundPath = new Path();
                                                    float r = posterInfo.v2.photo.w;
                                                    roundPath.addCircle((int) (imgWidth * Float.parseFloat(posterInfo.v2.photo.cx)), (int) (imgHeight * Float.parseFloat(posterInfo.v2.photo.cy)), (int) (r * 0.5), Path.Direction.CW);
                                                    mCanvas.clipPath(roundPath);
                                                    int t = Math.min(width, height);
                                                    if (t > posterInfo.v2.photo.w) {
                                                        float size = 1f * posterInfo.v2.photo.w / t;
                                                        mCanvas.scale(size, size, centerX, centerY);
                                                        mCanvas.drawBitmap(resource, centerX, centerY, mAvatarPaint);
                                                        mCanvas.drawBitmap(dest, centerX, centerY, mAvatarPaint);
                                                    } else {
                                                        float size = 1f * posterInfo.v2.photo.w / t;
                                                        mCanvas.scale(size, size, centerX, centerY);
                                                        mCanvas.drawBitmap(resource, centerX, centerY, mAvatarPaint);
                                                        mCanvas.drawBitmap(dest, centerX, centerY, mAvatarPaint);
                                                    }
                                                }
                                            });
                                        } else {
                                            ivAvatar.setVisibility(View.GONE);
                                        }
                                    } else if (posterInfo.photo != null) {
                                        ivAvatar.setVisibility(View.VISIBLE);
                                        Glide.with(getApplicationContext())
                                                .load(mPerson.avatarurl.replace("/100x100.jpg", ""))
                                                .asBitmap()
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                        int centerX = (int) (imgWidth * Float.parseFloat(posterInfo.photo.cx) - 0.5 * (posterInfo.photo.w));
                                                        int centerY = (int) (imgHeight * Float.parseFloat(posterInfo.photo.cy) - 0.5 * (posterInfo.photo.w));

                                                        int width = resource.getWidth();
                                                        int height = resource.getHeight();
                                                        //再剪切
                                                        Bitmap dest = Bitmap.createBitmap(posterInfo.photo.w, posterInfo.photo.w, Bitmap.Config.ARGB_4444);
                                                        mCanvas.drawColor(Color.TRANSPARENT);//透明
                                                        Path roundPath = new Path();
                                                        float r = posterInfo.photo.w;
                                                        roundPath.addCircle((int) (imgWidth * Float.parseFloat(posterInfo.photo.cx)), (int) (imgHeight * Float.parseFloat(posterInfo.photo.cy)), (int) (r * 0.5), Path.Direction.CW);
                                                        mCanvas.clipPath(roundPath);
                                                        int t = Math.min(width, height);
                                                        if (t > posterInfo.photo.w) {
                                                            float size = 1f * posterInfo.photo.w / t;
                                                            mCanvas.scale(size, size, centerX, centerY);
                                                            mCanvas.drawBitmap(resource, centerX, centerY, mAvatarPaint);
                                                            mCanvas.drawBitmap(dest, centerX, centerY, mAvatarPaint);
                                                        } else {
                                                            float size = 1f * posterInfo.photo.w / t;
                                                            mCanvas.scale(size, size, centerX, centerY);
                                                            mCanvas.drawBitmap(resource, centerX, centerY, mAvatarPaint);
                                                            mCanvas.drawBitmap(dest, centerX, centerY, mAvatarPaint);
                                                        }
                                                    }
                                                });
                                    } else {
                                        ivAvatar.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Places the layout's overlay views (QR view, name, company and title, avatar) with margins
     * instead of drawing into a bitmap, using a reference width of imgWidth * 445 / imgHeight. It
     * also fills date and address, loads the background, logo and avatar into their views, sets
     * name and title text for a company or a person, and loads the QR for getQrUrl. For types 16
     * and 1016 it divides by imgHeight, so it needs a finished background load: with imgHeight 0
     * the integer division throws ArithmeticException.
     */
    public void showView() {
        if (mEventDetail != null) {
            // The date range comes from Utils.getDateString over opentime and closetime. Both
            // lines are skipped when no event was captured.
            tvDate.setText("时间:" + Utils.getDateString(mEventDetail.opentime, mEventDetail.closetime));
            tvAddress.setText("地点:" + mEventDetail.address);
        }

        // Same suffix rule as setData.
        if (mPosterItem.bgimgurl.indexOf("/1200x900.jpg") == -1) {
            imgUrl = mPosterItem.bgimgurl;
        } else {
            imgUrl = mPosterItem.bgimgurl.replace("/1200x900.jpg", "");
        }

        // A local parse that shadows the field, so the drawing callbacks are not affected. The
        // same extdata is also parsed as EnterprisePosterInfo, and only the one matching the type
        // is used.
        PosterInfo posterInfo = null;
        if (!TextUtils.isEmpty(mPosterItem.extdata)) {
            posterInfo = new Gson().fromJson(mPosterItem.extdata, PosterInfo.class);
            EnterprisePosterInfo enterpriseInfo = new Gson().fromJson(mPosterItem.extdata, EnterprisePosterInfo.class);

            if (mPosterItem.type == 16) {
                // The tip view appears only when tips exist. Its colour is applied only when
                // given; otherwise the layout's colour stays.
                if (posterInfo.tips != null) {
                    tvScanNotice.setVisibility(View.VISIBLE);
                    tvScanNotice.setText(posterInfo.tips.text);

                    if (posterInfo.tips.color != null) {
                        tvScanNotice.setTextColor(Color.parseColor(posterInfo.tips.color));
                    }

                }

                // Reference width for a 445 height. Example: 1200x900 gives 1200 * 445 / 900 = 593
                // in integer division.
                int width = (imgWidth * 445 / imgHeight);
                // QR view size: the dp-converted qr.w scaled by width / imgWidth. Example:
                // dp2px(200) = 600 at density 3, with width 593 of 1200, gives 600 * 593 / 1200 =
                // 296.
                int qrSize = PixelUtil.dp2px(posterInfo.qr.w) * width / imgWidth;

                ViewGroup.LayoutParams layoutParams = ivQrcode.getLayoutParams();
                layoutParams.width = qrSize;
                layoutParams.height = qrSize;
                ivQrcode.setLayoutParams(layoutParams);

                // The margins multiply the reference position by 3 and subtract half the QR size.
                // Example: cx 0.25, width 593 and qrSize 296 give 444.75 - 148, truncated to 296.
                int left = (int) ((Float.parseFloat(posterInfo.qr.cx) * width) * 3 - (qrSize) * 0.5);
                int top = (int) ((Float.parseFloat(posterInfo.qr.cy) * 445) * 3 - qrSize * 0.5);

                int right = (int) ((Float.parseFloat(posterInfo.qr.cx) * width) * 3 - (qrSize) * 0.5);
                int bottom = (int) ((Float.parseFloat(posterInfo.qr.cy) * 445) * 3 - qrSize * 0.5);

                LogUtil.d("zhengzj top:" + top + " left:" + left);

                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) llQrContainer.
                        getLayoutParams();
                // The literal "0.5" replaces left with (width * 3) / 2 - qrSize / 2. Example: 1779
                // / 2 - 148 = 741.
                if (posterInfo.qr.cx.equals("0.5")) {
                    left = (width * 3) / 2 - qrSize / 2;
                    LogUtil.d("zheng qr left1:" + left + " top:" + top);
                } else {
                    LogUtil.d("zheng qr left2:" + left + " top:" + top);
                }
                // Only the left and top margins change; the container keeps its existing right and
                // bottom margins.
                layoutParams1.setMargins(left, top,
                        layoutParams1.rightMargin, layoutParams1.bottomMargin);
                llQrContainer.setLayoutParams(layoutParams1);


                if (posterInfo.name != null) {
                    // hidden 0 makes tvName visible with realname or fullname. Any other value
                    // leaves its visibility and text unchanged, but the view is still positioned
                    // and styled below.
                    if (posterInfo.name.hidden == 0) {
                        tvName.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(mPerson.realname)) {
                            tvName.setText(mPerson.realname);
                        } else {
                            tvName.setText(mPerson.fullname);
                        }
                    }
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) tvName.getLayoutParams();

                    // Default position: cx of the reference width minus half of tvName's current
                    // width, and cy of 445 minus 15. getWidth returns 0 until tvName has been laid
                    // out.
                    left = (int) ((Float.parseFloat(posterInfo.name.cx)) * width) - tvName.getWidth() / 2;
                    top = (int) ((Float.parseFloat(posterInfo.name.cy) * 445) - 15);
                    // ag picks the margins. 0 uses name.l as the left margin, 1 derives the right
                    // margin from name.r, and 2 keeps left and right and moves top to cy * 445 * 3
                    // - 15 minus the scaled font size.
                    if (!TextUtils.isEmpty(posterInfo.name.ag)) {
                        if (posterInfo.name.ag.equals("0")) {
                            left = Integer.valueOf(posterInfo.name.l);
                            right = layoutParams2.rightMargin;
                            bottom = layoutParams2.bottomMargin;
                        } else if (posterInfo.name.ag.equals("1")) {
                            // Example: name.r 100, tvName 200 wide and width 593 give 100 + 100 -
                            // 296 + 80 = -16.
                            right = Integer.valueOf(posterInfo.name.r) + (tvName.getWidth() / 2) - width / 2 + 80;
                            left = layoutParams2.leftMargin;
                            bottom = layoutParams2.bottomMargin;
                        } else if (posterInfo.name.ag.equals("2")) {
                            left = layoutParams2.leftMargin;
                            right = layoutParams2.rightMargin;
                            // Example: cy 0.8, fontsize 36 and imgHeight 900 give 1068 - 15 - 17 =
                            // 1036. Integer.valueOf needs a whole-number string, so a size such as
                            // "36.5" throws NumberFormatException.
                            top = (int) (Float.parseFloat(posterInfo.name.cy) * 445 * 3) - 15 - (int) Math.ceil(445 * Integer.valueOf(posterInfo.name.fontsize) / imgHeight);
                            bottom = layoutParams2.bottomMargin;
                        }
                    } else {
                        // Without ag, a literal "0.5" cx keeps the layout's left margin instead of
                        // the computed one.
                        if (posterInfo.name.cx.equals("0.5")) {
                            LogUtil.d("zheng name left1:" + left + " top:" + top);
                            left = layoutParams2.leftMargin;
                        } else {
                            LogUtil.d("zheng name left2:" + left + " top:" + top);
                        }
                    }

                    // name.color is parsed without a null check, so a legacy name block must carry
                    // a colour here.
                    tvName.setTextColor(Color.parseColor(posterInfo.name.color));
                    if (posterInfo.name.fontsize != null) {
                        // scale the font size to the 445px preview height
                        float height = 445 * Integer.valueOf(posterInfo.name.fontsize) / imgHeight;
                        // Example: fontsize 36 on a 900-px-high image gives 445 * 36 / 900 = 17 in
                        // integer math, applied as 17 sp.
                        tvName.setTextSize(Float.valueOf((float) Math.ceil(height)));
                    }

                    FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) tvName.getLayoutParams();
                    layoutParams3.setMargins(left, top,
                            right, bottom);
                    tvName.setLayoutParams(layoutParams3);
                } else {
                    tvName.setVisibility(View.GONE);
                }

                // Photo view: hidden 0 makes it visible, and its size and margins are set either
                // way.
                if (posterInfo.photo != null) {
                    if (posterInfo.photo.hidden == 0) {
                        ivAvatar.setVisibility(View.VISIBLE);
                    }
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) ivAvatar.getLayoutParams();
                    int sizeWidth = posterInfo.photo.w * 445 / imgHeight;

                    // left is cx of the reference width minus 1, and top is cy of 445 plus 20.
                    left = (int) ((Float.parseFloat(posterInfo.photo.cx)) * width) - 1;
                    top = (int) ((Float.parseFloat(posterInfo.photo.cy)) * 445) + 20;

                    // Whether left is replaced by the layout's margin depends on name.cx being
                    // "0.5", so this step also reads the name block.
                    if (posterInfo.name.cx.equals("0.5")) {
                        LogUtil.d("zheng name left1:" + left + " top:" + top);
                        left = layoutParams2.leftMargin;
                    } else {
                        LogUtil.d("zheng name left2:" + left + " top:" + top);
                    }

                    FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) ivAvatar.getLayoutParams();
                    layoutParams4.setMargins(left, top,
                            layoutParams4.rightMargin, layoutParams4.bottomMargin);
                    // A square of photo.w * 445 / imgHeight * 3, in integer math from left to
                    // right. Example: w 150 and imgHeight 900 give 66750 / 900 = 74, then 74 * 3 =
                    // 222 px.
                    layoutParams4.width = posterInfo.photo.w * 445 / imgHeight * 3;
                    layoutParams4.height = posterInfo.photo.w * 445 / imgHeight * 3;
                    ivAvatar.setLayoutParams(layoutParams4);

                    // Picasso resizes the download to a photo.w square and applies
                    // CircleTransformation, with default_img as placeholder. Both round values
                    // load the avatar this way.
                    if(posterInfo.photo.round==0) {
                        Picasso.with(BaseApplication.getInstance())
                                .load(mPerson.avatarurl.replace("/100x100.jpg", ""))
                                .resize(posterInfo.photo.w, posterInfo.photo.w)
                                .transform(new CircleTransformation())
                                .placeholder(R.drawable.default_img)
                                .into(ivAvatar);
                    } else {
                        Picasso.with(BaseApplication.getInstance())
                                .load(mPerson.avatarurl.replace("/100x100.jpg", ""))
                                .resize(posterInfo.photo.w, posterInfo.photo.w)
                                .transform(new CircleTransformation())
                                .placeholder(R.drawable.default_img)
                                .into(ivAvatar);
                    }
                } else {
                    ivAvatar.setVisibility(View.GONE);
                }

                // The company and title views become visible with text only when hidden is 0. The
                // block is positioned and coloured in every case.
                if (posterInfo.org != null) {
                    if (posterInfo.org.hidden == 0) {
                        llOrgContainer.setVisibility(View.VISIBLE);
                        tvCorp.setText(mPerson.company);
                        tvTitle.setText(mPerson.title);
                    }

                    left = (int) (width * (Float.parseFloat(posterInfo.org.cx)));
                    top = (int) ((Float.parseFloat(posterInfo.org.cy)) * 445);

                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) llOrgContainer.getLayoutParams();

                    // Same ag margin rules as the name, using org.l, org.r and an offset of 75 for
                    // ag 1. Example: org.r 120 and width 593 give 120 - 296 + 75 = -101.
                    if (!TextUtils.isEmpty(posterInfo.org.ag)) {
                        if (posterInfo.org.ag.equals("0")) {
                            left = Integer.valueOf(posterInfo.org.l);
                            right = layoutParams2.rightMargin;
                            bottom = layoutParams2.bottomMargin;
                        } else if (posterInfo.org.ag.equals("1")) {
                            right = Integer.valueOf(posterInfo.org.r) - width / 2 + 75;
                            left = layoutParams2.leftMargin;
                            bottom = layoutParams2.bottomMargin;
                        } else if (posterInfo.org.ag.equals("2")) {
                            left = layoutParams2.leftMargin;
                            right = layoutParams2.rightMargin;
                            top = (int) (445 * Float.parseFloat(posterInfo.org.cy) * 3) - 15 - (int) Math.ceil(445 * Integer.valueOf(posterInfo.org.fontsize) / imgHeight);
                            bottom = layoutParams2.bottomMargin;
                        }
                    } else {
                        if (posterInfo.org.cx.equals("0.5")) {
                            left = layoutParams2.leftMargin;
                            LogUtil.d("zheng org left1:" + left + " top:" + top);
                        } else {
                            LogUtil.d("zheng org left2:" + left + " top:" + top);
                        }
                    }
                    layoutParams2.setMargins(left, top,
                            right, bottom);
                    llOrgContainer.setLayoutParams(layoutParams2);

                    // org.color has no null check, and both text views need it.
                    tvCorp.setTextColor(Color.parseColor(posterInfo.org.color));
                    tvTitle.setTextColor(Color.parseColor(posterInfo.org.color));

                    if (posterInfo.org.fontsize != null) {
                        // scale the font size to the 445px preview height
                        float height = 445 * Integer.valueOf(posterInfo.org.fontsize) / imgHeight;
                        // Both lines use the one size from the same integer formula.
                        tvCorp.setTextSize(Float.valueOf((float) Math.ceil(height)));
                        tvTitle.setTextSize(Float.valueOf((float) Math.ceil(height)));
                    }

                } else {
                    llOrgContainer.setVisibility(View.GONE);
                }

            } else if (mPosterItem.type == 1016) {
                // The enterprise layout uses x and y strings instead of cx and cy, plus its own
                // booth field. Tips behave as in type 16.
                if (enterpriseInfo.tips != null) {
                    tvScanNotice.setVisibility(View.VISIBLE);
                    tvScanNotice.setText(enterpriseInfo.tips.text);

                    if (enterpriseInfo.tips.color != null) {
                        tvScanNotice.setTextColor(Color.parseColor(enterpriseInfo.tips.color));
                    }
                }
                // Same reference width and QR view size formulas as type 16, using the enterprise
                // qr.w.
                int width = (imgWidth * 445 / imgHeight);
                int qrSize = PixelUtil.dp2px(enterpriseInfo.qr.w) * width / imgWidth;

                ViewGroup.LayoutParams layoutParams = ivQrcode.getLayoutParams();
                layoutParams.width = qrSize;
                layoutParams.height = qrSize;
                ivQrcode.setLayoutParams(layoutParams);

                int left = (int) ((Float.parseFloat(enterpriseInfo.qr.cx) * width) * 3 - (qrSize) * 0.5);
                int top = (int) ((Float.parseFloat(enterpriseInfo.qr.cy) * 445) * 3 - qrSize * 0.5);

                LogUtil.d("zhengzj top:" + top + " left:" + left);

                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) llQrContainer.
                        getLayoutParams();
                if (enterpriseInfo.qr.cx.equals("0.5")) {
                    left = (width * 3) / 2 - qrSize / 2;
                    LogUtil.d("zheng qr left1:" + left + " top:" + top);
                } else {
                    LogUtil.d("zheng qr left2:" + left + " top:" + top);
                }
                layoutParams1.setMargins(left, top,
                        layoutParams1.rightMargin, layoutParams1.bottomMargin);
                llQrContainer.setLayoutParams(layoutParams1);


                if (enterpriseInfo.name != null) {
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) tvName.getLayoutParams();

                    // The name's left is name.x of the reference width minus half of tvName's
                    // width, and its top is name.y of 445 with no offset.
                    left = (int) (Float.parseFloat(enterpriseInfo.name.x) * width) - tvName.getWidth() / 2;
                    top = (int) ((Float.parseFloat(enterpriseInfo.name.y) * 445));
                    if (enterpriseInfo.name.x.equals("0.5")) {
                        LogUtil.d("zheng name left1:" + left + " top:" + top);
                        left = layoutParams2.leftMargin;
                    } else {
                        LogUtil.d("zheng name left2:" + left + " top:" + top);
                    }

                    tvName.setTextColor(Color.parseColor(enterpriseInfo.name.color));
                    if (enterpriseInfo.name.fontsize != null) {
                        // Any given fontsize sets a fixed 18 sp; the value itself is not read.
                        tvName.setTextSize(18);
                    }

                    tvName.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) tvName.getLayoutParams();
                    // The right margin makes the name name.w wide: width - w * width - left.
                    // Example: width 593, w 0.5 and left 100 give 593 - 296 - 100 = 197.
                    layoutParams3.setMargins(left, top,
                            width - (int) (Float.parseFloat(enterpriseInfo.name.w) * width) - left, layoutParams3.bottomMargin);
                    tvName.setLayoutParams(layoutParams3);

                } else {
                    tvName.setVisibility(View.GONE);
                }

                if (enterpriseInfo.booth != null) {
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) tvTitle.getLayoutParams();

                    left = (int) ((Float.parseFloat(enterpriseInfo.booth.x)) * width) - tvTitle.getWidth() / 2;
                    // Booth text goes into tvTitle, 19 below its y fraction of 445.
                    // Integer.parseInt needs a whole-number fontsize.
                    top = (int) ((Float.parseFloat(enterpriseInfo.booth.y) * 445) + 19);
                    if (enterpriseInfo.booth.x.equals("0.5")) {
                        LogUtil.d("zheng name left1:" + left + " top:" + top);
                        left = layoutParams2.leftMargin;
                    } else {
                        LogUtil.d("zheng name left2:" + left + " top:" + top);
                    }

                    tvTitle.setTextColor(Color.parseColor(enterpriseInfo.booth.color));
                    if (enterpriseInfo.booth.fontsize != null) {
                        tvTitle.setTextSize(Integer.parseInt(enterpriseInfo.booth.fontsize));
                    }

                    tvTitle.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) tvTitle.getLayoutParams();
                    layoutParams3.setMargins(left, top,
                            layoutParams3.rightMargin, layoutParams3.bottomMargin);
                    tvTitle.setLayoutParams(layoutParams3);

                } else {
                    tvTitle.setVisibility(View.GONE);
                }

                if (enterpriseInfo.photo != null) {
                    ivAvatar.setVisibility(View.VISIBLE);
                    displayAvatar(mPerson.avatarurl,
                            R.drawable.default_avatar, ivAvatar);
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) ivAvatar.getLayoutParams();
                    // The photo size is 85 percent of photo.w, truncated: "120" gives 102. Its dp
                    // conversion, halved, offsets the margins, while the raw value becomes the
                    // view's max width and height.
                    int sizeWidth = (int) (Integer.valueOf(enterpriseInfo.photo.w) * 0.85f);
                    left = (int) ((Float.parseFloat(enterpriseInfo.photo.cx)) * width) - PixelUtil.dp2px((float) sizeWidth) / 2;
                    top = (int) ((Float.parseFloat(enterpriseInfo.photo.cy)) * 445) - PixelUtil.dp2px((float) sizeWidth) / 2;

                    // The centring test reads name.x, so this photo step also needs
                    // enterpriseInfo.name.
                    if (enterpriseInfo.name.x.equals("0.5")) {
                        LogUtil.d("zheng name left1:" + left + " top:" + top);
                        left = layoutParams2.leftMargin;
                    } else {
                        LogUtil.d("zheng name left2:" + left + " top:" + top);
                    }

                    FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) ivAvatar.getLayoutParams();
                    layoutParams4.setMargins(left, top,
                            layoutParams4.rightMargin, layoutParams4.bottomMargin);
                    ivAvatar.setLayoutParams(layoutParams4);
                    ivAvatar.setMaxWidth(sizeWidth);
                    ivAvatar.setMaxHeight(sizeWidth);

                } else {
                    ivAvatar.setVisibility(View.GONE);
                }

                // Org container: position from org.x and org.y, the person's company and title,
                // the org colour and a fixed 12 sp.
                if (enterpriseInfo.org != null) {
                    llOrgContainer.setVisibility(View.VISIBLE);

                    left = (int) (width * (Float.parseFloat(enterpriseInfo.org.x)));
                    top = (int) ((Float.parseFloat(enterpriseInfo.org.y)) * 445);

                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) llOrgContainer.getLayoutParams();
                    if (enterpriseInfo.org.x.equals("0.5")) {
                        left = layoutParams2.leftMargin;
                        LogUtil.d("zheng org left1:" + left + " top:" + top);
                    } else {
                        LogUtil.d("zheng org left2:" + left + " top:" + top);
                    }

                    layoutParams2.setMargins(left, top,
                            layoutParams2.rightMargin, layoutParams2.bottomMargin);
                    llOrgContainer.setLayoutParams(layoutParams2);

                    tvCorp.setText(mPerson.company);
                    tvTitle.setText(mPerson.title);

                    tvCorp.setTextColor(Color.parseColor(enterpriseInfo.org.color));
                    tvTitle.setTextColor(Color.parseColor(enterpriseInfo.org.color));

                    tvCorp.setTextSize(12);
                    tvTitle.setTextSize(12);

                } else {
                    llOrgContainer.setVisibility(View.GONE);
                }
            } else {
                // Any other type with extdata, including 18, shows the raw extdata as the tip
                // text.
                if (!TextUtils.isEmpty(mPosterItem.extdata)) {
                    tvScanNotice.setText(mPosterItem.extdata);
                } else {
                    tvScanNotice.setText("扫一扫，在线报名");
                }
            }
        }

        // Without a URL the background view gets default_img as its background. Otherwise
        // Universal Image Loader fills it, with the size suffix removed as in setData.
        if (TextUtils.isEmpty(mPosterItem.bgimgurl)) {
            ivBackground.setBackgroundResource(R.drawable.default_img);
        } else if (mPosterItem.bgimgurl.indexOf("/1200x900.jpg") == -1) {
            ImageLoader.getInstance().displayImage(mPosterItem.bgimgurl, ivBackground, ImageLoadOptions.getOptions());
        } else {
            // load the original image without the size suffix
            ImageLoader.getInstance().displayImage(mPosterItem.bgimgurl.replace("/1200x900.jpg", ""), ivBackground, ImageLoadOptions.getOptions());
        }

        NetworkUtils.displayPictureWithoutResize(
                mPosterItem.logourl,
                R.drawable.default_img,
                ivLogo);

        // Type 20 loads the avatar without resizing and with ic_default_avatar; all other types go
        // through displayAvatar with default_avatar.
        if (mPosterItem.type == 20) {
            NetworkUtils.displayPictureWithoutResize(mPerson.avatarurl,
                    R.drawable.ic_default_avatar,
                    ivAvatar);
        } else {
            displayAvatar(mPerson.avatarurl,
                    R.drawable.default_avatar, ivAvatar);
        }

        // Company posters show the exhibitor's booth id in the title line and let
        // Utils.setCompanyLogoAndName fill the name and avatar. Other posters use the person,
        // appending name.ex to realname or fullname when the layout supplies it.
        if (getIntent().getBooleanExtra("company", false)) {
            Exhibitor item = new Gson().fromJson(getIntent().getStringExtra("exhibitor"), Exhibitor.class);
            if (TextUtils.isEmpty(item.boothid)) {
                tvTitle.setText("");
            } else {
                tvTitle.setText("展位号: " + item.boothid);
            }

            Utils.setCompanyLogoAndName(item, tvName, ivAvatar);
        } else {
            Utils.setNameView(tvName, mPerson);
            if (posterInfo != null && posterInfo.name != null && posterInfo.name.ex != null) {
                if (!TextUtils.isEmpty(mPerson.realname)) {
                    tvName.setText(mPerson.realname + posterInfo.name.ex);
                } else {
                    tvName.setText(mPerson.fullname + posterInfo.name.ex);
                }
            }

            tvTitle.setText(mPerson.title);
            tvCorp.setText(mPerson.company);
        }

        // The QR view loads getQrUrl, which is null for company posters of a type below 1000.
        String url = getQrUrl();
        LogUtil.d("zhengzjs url:" + url);
        QRCodeUtil.displayQRCode(this,
                url,
                ivQrcode);
    }

    /**
     * Multiplies by scaledDensity and adds 0.5 but returns a float, so nothing is rounded.
     * Example: 16 sp at 3.0 gives 48.5.
     */
    public static float sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (spValue * fontScale + 0.5f);
    }
    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest integer. Example: 7 dp
     * at density 1.5 gives 10.5 + 0.5 = 11.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Guests share a screenshot straight away. Other users get a bottom popup whose positions 0
     * (save) and 1 (share) are handled by onPopupItemClick, so the item order must match those
     * cases.
     */
    @Override
    public void onRightClicked(View view) {
        if (getIntent().getBooleanExtra("guest", false)) {
            ShareUtils.showShare(PosterPreviewTestActivity.this, null, null, null,
                    Utility.getViewScreenshot(PosterPreviewTestActivity.this, null, true), true);
        } else {
            ArrayList<String> items = new ArrayList<String>();
            items.add("保存图片");
            items.add("微信");

            CommonPopupListWindow listWindow =
                    new CommonPopupListWindow(PosterPreviewTestActivity.this, view, -1,
                            ViewGroup.LayoutParams.WRAP_CONTENT, items, null,
                            R.layout.layout_action_window_popup_list_item);
            listWindow.setOnPopupItemClickListener(this);
            // Anchored to activity_root_container at the bottom centre. The width -1 is the value
            // of ViewGroup.LayoutParams.MATCH_PARENT.
            listWindow.showAtLocation((View) findViewById(R.id.activity_root_container),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        Bundle data = new Bundle();
        switch (view.getId()) {
            case R.id.iv_contact_avatar: {
                data.putString("title", "搜索用户");
                data.putString("type", "type_poster");
                // TYPE_SET_CONTACT must match the case handled in onActivityResult.
                startActivityForResult(PersonSearchActivity.class, data, TYPE_SET_CONTACT);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TYPE_SET_CONTACT: {
                // The search screen must return a Serializable Profile under "profile". If it is
                // absent, mProfile is null and the next statement throws.
                mProfile = (Profile)data.getSerializableExtra("profile");
                String avatarurl = mProfile.avatarurl;
                String name = mProfile.fullname;
                String username = mProfile.realname;
                NetworkUtils.displayAvatar(mProfile.avatarurl, mProfile.gender, ivContactAvatar, PixelUtil.dp2px(40.0F));
                tvContactName.setText(mProfile.fullname);

                // This reassignment is what changes the poster, because every drawing step reads
                // mPerson at the moment it runs.
                mPerson = mProfile;
                setData();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onSetPoster(boolean success, String errMsg) {
    }

    @Override
    public void onGetEventPosters(boolean success, ArrayList<Poster> posters, String errMsg) {
    }

    @Override
    public void onGetEventPoster(boolean success, Poster poster, String errMsg) {
    }

    @Override
    public void onGetPosterShare(boolean success, PosterShare posterShare, String errMsg) {
    }

    @Override
    public void onPopupItemClick(View view, int position) {
        switch (position) {
            case 0: {   //保存
                mCanvas.save();
                mCanvas.restore();

                String suffix = ".jpg";
                String name = (System.currentTimeMillis()) + suffix;
                if (BitmapUtil.saveBitmapToSdcard(PosterPreviewTestActivity.this,
                        Environment.getExternalStorageDirectory().getAbsolutePath()
                                + File.separatorChar
                                + Environment.DIRECTORY_PICTURES
                                + File.separatorChar,
                        name,
                        mBitmap,
                        Bitmap.CompressFormat.JPEG, 100) != null) {
                    showCustomToast("图片已保存");
                }
                break;
            }
            case 1: {   //分享到微信
                String filePath = "";
                String suffix = ".jpg";
                String name = (System.currentTimeMillis()) + suffix;
                filePath = BitmapUtil.saveBitmapToSdcard(PosterPreviewTestActivity.this,
                        Environment.getExternalStorageDirectory().getAbsolutePath()
                                + File.separatorChar
                                + Environment.DIRECTORY_PICTURES
                                + File.separatorChar,
                        name,
                        mBitmap,
                        Bitmap.CompressFormat.JPEG, 100);

                ShareUtils.showShare(PosterPreviewTestActivity.this,
                        null,
                        null,
                        null,
                        filePath, true);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Sends the poster invitation by SMS when a ticket is stored for the signed-in profile;
     * otherwise it opens the template screen so one can be set up. Preferences are keyed by
     * MainTabActivity.sProfile.id as a string. The stored number is used unless a person is
     * passed, whose cellphone then wins. With non-empty shareContent, %URL% in the stored text
     * becomes a short link, or shareContent itself when shortening fails.
     */
    public static void sendMsg(final BaseActivity mActivity, final Person mPerson, final String shareContent, Promos promos) {
        //发送短信
        //短信内容中添加短链接
        Gson gson = new Gson();
        Admission.Ticket ticket = gson.fromJson(Preferences.getInstance("" + MainTabActivity.sProfile.id)
                .getString(PosterMmsTemplateActivity.KEY_TICKET), Admission.Ticket.class);
        if (ticket != null) {
            String sms_content = Preferences.getInstance("" + MainTabActivity.sProfile.id)
                    .getString(PosterMmsTemplateActivity.KEY_SMS_CONTENT);
            String number = Preferences.getInstance("" + MainTabActivity.sProfile.id)
                    .getString(PosterMmsTemplateActivity.KEY_MOBILE_NUMBER);
            if (mPerson != null) {
                number = mPerson.cellphone;
            }
            if (!TextUtils.isEmpty(shareContent)) {
                // createShortUrl blocks on network I/O in the calling thread. On Android that must
                // not be the main thread, where the platform throws NetworkOnMainThreadException.
                String shortUrl = createShortUrl(shareContent, "1-year");
                // A null or empty result falls back to the full link.
                if (shortUrl != null && !TextUtils.isEmpty(shortUrl)) {
                    Utility.sendMessage(mActivity, number, sms_content.replace("%URL%", shortUrl));
                } else {
                    Utility.sendMessage(mActivity, number, sms_content.replace("%URL%", shareContent));
                }
            } else {
                Utility.sendMessage(mActivity, number, sms_content);
            }

        } else {
            // With no saved ticket, the contact is handed to PosterMmsTemplateActivity under
            // key_contact.
            Bundle data = new Bundle();
            data.putSerializable("key_contact", mPerson);
            mActivity.startActivity(PosterMmsTemplateActivity.class, data);
        }
    }

    /**
     * Posts a JSON body with Url and TermOfValidity and returns ShortUrl when the response Code is
     * 0. Any other code prints ErrMsg and returns "". An IOException, for example on connecting,
     * writing or reading an error status, is printed and also yields "". The connection is
     * disconnected in finally on every path.
     */
    public static String createShortUrl(String url, String termOfValidity) {
        String result = "";
        // Build the request body with proper JSON escaping
        JsonObject json = new JsonObject();
        json.addProperty("Url", url);
        json.addProperty("TermOfValidity", termOfValidity);
        String body = json.toString();
        HttpURLConnection connection = null;
        try {
            // Create connection
            URL create_url = new URL(System.getProperty("webexpo.base.url", "https://dwz.cn") + "/admin/v2/create");
            connection = (HttpURLConnection) create_url.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("POST"); // 设置请求方式
            connection.setRequestProperty("Content-Type", "application/json"); // 设置发送数据的格式
            connection.setRequestProperty("Token", "YOUR_DWZ_TOKEN");
            // The body goes out after connect() through getOutputStream, encoded as UTF-8 to match
            // the JSON content type.
            connection.connect();
            //POST请求
            OutputStreamWriter out = new OutputStreamWriter(
                    connection.getOutputStream(),
                    "UTF-8");
            // 向连接输出请求参数
            out.append(body);
            out.flush();
            out.close();
            // 获取URLConnection对象对应的输入流
            String line;
            //读取响应
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String tp = "";
            // Lines are joined without separators, which is harmless for JSON because whitespace
            // between tokens does not matter.
            while ((line = reader.readLine()) != null) {
                tp += line;
            }
            reader.close();

            Gson gson = new Gson();
            ShortLink shortLink = gson.fromJson(tp, ShortLink.class);
            // Only Code 0 returns ShortUrl; otherwise result stays "".
            if (shortLink.Code == 0) {
                result = shortLink.ShortUrl;
            } else {
                result = "";
                System.out.println(shortLink.ErrMsg);
            }

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return result;
    }

    /**
     * Builds the event link for messages: wxurl, then the event item path with id, then qr from a
     * non-empty admission qr or u from the person's qr, then ctype=0. Example: event 42 and person
     * qr abc end in id=42&u=abc&ctype=0. wxurl is part of the format string, so any % in it would
     * be read as a format specifier.
     */
    private String getMessageUrl() {
        //1. 分享链接
        String shareUrl = String.format(mPosterItem.wxurl + "/event/item?id=%d&", mEventItem.id);
        if (mAdmission != null && !TextUtils.isEmpty(mAdmission.qr)) {
            shareUrl += "qr=" + mAdmission.qr;
        } else {
            shareUrl += "u=" + mPerson.qr;
        }
        shareUrl += "&ctype=0";

        return shareUrl;
    }

    /**
     * Poster link with the event id, the admission qr or person u, the poster id and the type.
     * coupon and ctype are appended together only when a coupon extra exists. Example: event 42,
     * qr abc, poster 7 and type 16 end in id=42&u=abc&posterid=7&type=16.
     */
    private String getShareUrl() {
        String shareUrl;
        if (mAdmission != null) {
            shareUrl = String.format(mPosterItem.wxurl + "/event/poster?id=%d&qr=%s&posterid=%d&type=%d",
                    mEventId, mAdmission.qr, mPosterItem.id, mPosterItem.type);
        } else {
            shareUrl = String.format(mPosterItem.wxurl + "/event/poster?id=%d&u=%s&posterid=%d&type=%d",
                    mEventId, mPerson.qr, mPosterItem.id, mPosterItem.type);
        }
        String coupon = getIntent().getStringExtra("coupon");
        if (!TextUtils.isEmpty(coupon)) {
            shareUrl += "&coupon=" + coupon + "&ctype=0";
        }

        return shareUrl;
    }

    /**
     * Picks the QR target from the intent flags in priority order: company, guest, product, then
     * the default event link. Company posters get an exhibitor link only for type 1000 or above
     * and otherwise return null. The default link adds the admission or person qr, the coupon with
     * ctype=0 or ctype=0 alone, and always dp=0. Example: event 42, qr abc and no coupon end in
     * id=42&u=abc&ctype=0&dp=0.
     */
    private String getQrUrl() {
        Poster posterItem = mPosterItem;

        String shareUrl = null;

        if (getIntent().getBooleanExtra("company", false)) {
            Gson gson = new Gson();
            Exhibitor exhibitor = gson.fromJson(getIntent().getStringExtra("exhibitor"), Exhibitor.class);
            if (posterItem.type >= 1000) {
                shareUrl = String.format(posterItem.wxurl + "/exhibitor/item?eventid=%d&id=%d&qr=%s",
                        mEventId, exhibitor.companyid, mPerson.qr);
            }
        } else if (getIntent().getBooleanExtra("guest", false)) {
            // The guest link uses the person's uid and orgid instead of a qr code.
            shareUrl = String.format(posterItem.wxurl + "/event/guest/item?eventid=%d&uid=%d&orgid=%d",
                    mEventId, mPerson.uid, mPerson.orgid);
        } else if (getIntent().getBooleanExtra("isProduct", false)) {
            Gson gson = new Gson();
            // The product extra must be a JSON Product; its id and the person's qr form the link.
            Product product = gson.fromJson(getIntent().getStringExtra("product"), Product.class);
            shareUrl = String.format(posterItem.wxurl + "/product/item?id=%d&u=%s",
                    product.id, mPerson.qr);
        } else {
            if (mAdmission != null) {
                shareUrl = String.format(posterItem.wxurl + "/event/item?id=%d&qr=%s",
                        mEventId, mAdmission.qr);
            } else {
                shareUrl = String.format(posterItem.wxurl + "/event/item?id=%d&u=%s",
                        mEventId, mPerson.qr);
            }

            String coupon = getIntent().getStringExtra("coupon");
            if (!TextUtils.isEmpty(coupon)) {
                shareUrl += "&coupon=" + coupon + "&ctype=0";
            } else {
                shareUrl += "&ctype=0";
            }

            shareUrl += "&dp=0";
        }

        return shareUrl;
    }

    @Override
    public void onGetContact(boolean success, ShareContact bookmark, String errMsg) {
        // On success the contact row shows the bookmarked person's avatar at 40 dp and their full
        // name; a failure leaves the row unchanged.
        if (success) {
            NetworkUtils.displayAvatar(bookmark.aliasperson.avatarurl, bookmark.aliasperson.gender, ivContactAvatar, PixelUtil.dp2px(40.0F));
            tvContactName.setText(bookmark.aliasperson.fullname);
        }
    }
}
