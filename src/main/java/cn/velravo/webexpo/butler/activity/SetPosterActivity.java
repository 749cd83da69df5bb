/*
 * Creates or edits an event poster. The poster, event, person and admission arrive as JSON or
 * Serializable intent extras. The user edits the share URL, type number and extension JSON and may
 * pick a picture; saving goes through PosterController and deleting goes through PosterService.
 * For an existing poster, initViews loads the background with Glide after layout and passes a
 * height-scaled copy to setShowPoster, which paints the QR code, tip, name, company, title and
 * round avatar onto one shared canvas. The QR is encoded on a worker thread from getQrUrl and
 * drawn back on the UI thread, and the avatar arrives through its own Glide callback.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.camerascan.qrcode.utils.BitmapUtil;
import cn.camerascan.qrcode.utils.QRCodeUtil;
import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.EnterprisePosterInfo;
import cn.velravo.webexpo.butler.model.PosterInfo;
import cn.velravo.webexpo.butler.service.PosterService;
import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.controller.PosterController;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;
import cn.velravo.webexpo.model.ShareContact;
import cn.velravo.webexpo.util.Utils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Person;
import network.user.util.NetworkConfig;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设置海报Activity
 */
@RuntimePermissions
public class SetPosterActivity extends WebExpoActivity {

    /**
     * Request codes passed to startActivityForResult. onActivityResult handles the URL and
     * expansion codes, and each one copies the returned "result" extra into its own TextView.
     */
    public static final int REQUEST_CODE_POSTER_URL = 201;
    public static final int REQUEST_CODE_POSTER_EXPANSION = 202;
    public static final int REQUEST_CODE_POSTER_LAYOUT = 203;

    @BindView(R.id.ll_poster_root)
    LinearLayout llPosterRoot;

    @BindView(R.id.pay_result_root_container)
    FrameLayout payResultRootContainer;

    @BindView(R.id.ll_org_container)
    LinearLayout llOrgContainer;

    @BindView(R.id.iv_background)
    ImageView ivBackground;

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @BindView(R.id.iv_poster_picture)
    ImageView ivPicture;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_corp)
    TextView tvCorp;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_scan_notice)
    TextView tvScanNotice;

    @BindView(R.id.ll_qr_container)
    LinearLayout llQrContainer;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_poster_url)
    TextView tvPosterUrl;

    @BindView(R.id.tv_poster_type)
    TextView tvPosterType;

    @BindView(R.id.tv_poster_expansion)
    TextView tvPosterExpansion;

    @BindView(R.id.tv_del_poster)
    TextView tvDelPoster;

    /**
     * Retrofit service created per activity from the application-wide Retrofit instance. In this
     * class it is used only to delete the current poster.
     */
    private PosterService mPosterService = WebExpoApplication.retrofit.create(PosterService.class);

    /**
     * Poster being edited, parsed from the "mPosterItem" extra. When it is null the poster is new:
     * the delete button is hidden, default field values are filled in and onRightClicked sends id
     * -1.
     */
    private Poster mPosterItem = null;
    public EventItem mEventItem = null;

    /**
     * Id sent to setEventPoster. It is recomputed on every save: -1 when mPosterItem is null,
     * otherwise the edited poster's id.
     */
    private long posterId = -1;

    /**
     * Owner id and kind read from the intent, -1 when the extra is absent, and passed unchanged to
     * setEventPoster on save.
     */
    public long objid;
    public long kind;

    /**
     * Default extension JSON for a new poster of type 16. The QR is centred horizontally (cx
     * "0.5") at 82% of the height (cy "0.82") with width 100. The tip block has text, empty cx and
     * cy, and a black color.
     */
    private String defaultExtData = "{\"qr\":{\"cx\":\"0.5\",\"cy\":\"0.82\",\"w\":\"100\"},\"tips\":{\"text\":\"扫一扫，在线报名\",\"cx\":\"\",\"cy\":\"\",\"color\":\"#000000\"}}";

    /**
     * Host prefix for the default share URL of a new poster. When it is empty, null or the text
     * "null", initViews uses a fixed host followed by the event's orgid instead.
     */
    private String urlhost = "";

    /**
     * Person whose name, company, title, avatar and qr code are placed on the poster. It falls
     * back to MainTabActivity.sProfile when no "person" extra is passed.
     */
    private Person mPerson;
    protected Admission mAdmission;

    /**
     * Picker entries copied from posterType in initViews. The picker returns an index into this
     * list, which onClick uses to look up the type number.
     */
    private List<String> typeList = new ArrayList<String>();

    /**
     * posterType and posterTypeNumber are parallel arrays: the label at index i stands for
     * posterTypeNumber[i]. Both must keep the same length and order, or the picker writes the
     * wrong number.
     */
    private String[] posterType = {"自定义海报，格式为扩展数据", "自定义企业海报", "小程序专用海报"};

    private String[] posterTypeNumber = {"16", "1016", "18"};

    /**
     * Parsed extdata of the previewed poster. setShowPoster sets it, and the worker thread, the UI
     * runnable and the Glide avatar callbacks read it later.
     */
    private PosterInfo posterInfo = null;

    private EnterprisePosterInfo ePosterInfo = null;

    /**
     * Background URL with any "/1200x900.jpg" removed. Only the Glide load in initViews reads it.
     */
    private String imgUrl = "";

    /**
     * Pixel size of the background as Glide delivers it, before scaling. showView divides by
     * imgHeight, so these must be set before it runs. The org text in setShowPoster is ellipsized
     * to imgWidth.
     */
    private int imgWidth = 0;
    private int imgHeight = 0;

    /**
     * Size of the background after it is scaled to the preview height. Every relative cx and cy
     * from extdata is multiplied by these values to get canvas pixels.
     */
    private int imgShowWidth = 0;
    private int imgShowHeight = 0;

    /**
     * Each layer has its own Paint, and its color and text size are set just before drawing.
     * Values from one layer therefore do not carry into another.
     */
    private Paint mPicturePaint = new Paint();
    private Paint mScanNoticePaint = new Paint();
    private Paint mNamePaint = new Paint();
    private Paint mAvatarPaint = new Paint();
    private Paint mCorpAndTitlePaint = new Paint();
    /**
     * Height of ivBackground, read after layout. The background is scaled so that its height
     * equals this value.
     */
    private int posterContainerHeight;
    private int newImgUrls[];

    /**
     * Mutable ARGB_8888 copy of the scaled background and the Canvas over it. All poster layers
     * draw into this one bitmap, and ivBackground also shows it.
     */
    private Canvas mShowCanvas;
    private Bitmap mShowBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_set_poster);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("设置海报");
        mTopView.setLeftText("设置海报");
        mTopView.setLeftEnabled(true);
        mTopView.setRightText("保存");

        // Models travel as JSON strings in the intent. Gson returns null for a missing extra,
        // which is how a new poster is recognised below.
        mPosterItem = new Gson().fromJson(getIntent().getStringExtra("mPosterItem"), Poster.class);
        mEventItem = new Gson().fromJson(getIntent().getStringExtra("event"), EventItem.class);
        objid = getIntent().getLongExtra("objid", -1);
        kind = getIntent().getLongExtra("kind", -1);

        mPerson = (Person) getIntent().getSerializableExtra("person");
        if (mPerson == null)
            mPerson = MainTabActivity.sProfile;
        if (mAdmission == null) {
            mAdmission = new Gson().fromJson(getIntent().getStringExtra("admission"), Admission.class);
        }

        // For an existing poster, the stored background, URL, type and extdata are shown. A save
        // without edits sends these same values back.
        if (mPosterItem != null) {
            ImageLoader.getInstance().displayImage(mPosterItem.bgimgurl, ivPicture, ImageLoadOptions.getOptions());
            tvPosterUrl.setText(mPosterItem.wxurl);
            tvPosterType.setText(mPosterItem.type + "");
            tvPosterExpansion.setText(mPosterItem.extdata);
        } else {
            // For a new poster there is nothing to delete yet. The fields get defaults (the built
            // URL, type 16 and defaultExtData), so all three save checks pass without any input.
            tvDelPoster.setVisibility(View.GONE);

            if (!"".equals(urlhost) && urlhost != null && !"null".equals(urlhost))
                tvPosterUrl.setText(urlhost + "/" + mEventItem.orgid);
            else
                tvPosterUrl.setText("http://wx.event.example/" + mEventItem.orgid);

            tvPosterType.setText("16");
            tvPosterExpansion.setText(defaultExtData);
        }

        for (int i = 0; i < posterType.length; i++) {
            typeList.add(posterType[i]);
        }

        // The canvas preview is built only for an existing poster. A new one has no stored
        // background or extdata to render.
        if (mPosterItem!=null){
            // Removes every "/1200x900.jpg" from the URL before loading. A URL without that text
            // is used unchanged.
            if (mPosterItem.bgimgurl.indexOf("/1200x900.jpg") == -1) {
                imgUrl = mPosterItem.bgimgurl;
            } else {
                imgUrl = mPosterItem.bgimgurl.replace("/1200x900.jpg","");
            }

            // post defers the work until after layout, when ivBackground has a real height. If the
            // height is still 0 the preview is skipped, and nothing here retries it.
            ivBackground.post(new Runnable() {

                @Override
                public void run() {
                    posterContainerHeight = ivBackground.getHeight();
                    if (posterContainerHeight == 0)
                        return;

                    // Glide decodes the image off the main thread and calls onResourceReady on the
                    // main thread. The fields written below are therefore set on the UI thread.
                    Glide.with(getApplicationContext())
                            .load(imgUrl)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                    // Keeps the unscaled size for showView and for ellipsizing.
                                    // The scaled size is stored separately below.
                                    imgWidth = resource.getWidth();
                                    imgHeight = resource.getHeight();

                                    int w = resource.getWidth();
                                    int h = resource.getHeight();
                                    Matrix matrix = new Matrix();
                                    // Uniform scale that fits the image height to the container.
                                    // Example: a 600 px container and a 1200x900 image give
                                    // 600/900 ≈ 0.667, so the preview becomes 800x600. Every size
                                    // in extdata is multiplied by the same 0.667.
                                    float scaleHeight = ((float) posterContainerHeight * 1) / h;

                                    matrix.postScale(scaleHeight, scaleHeight);

                                    // filter=true smooths the resampling. The scaled size is read
                                    // back from the result instead of being computed from w *
                                    // scaleHeight.
                                    Bitmap show = Bitmap.createBitmap(resource, 0, 0, w, h, matrix, true);

                                    imgShowWidth = show.getWidth();
                                    imgShowHeight = show.getHeight();

                                    // The scale is passed on so that the QR, font and avatar sizes
                                    // from extdata shrink or grow with the background.
                                    setShowPoster(show, scaleHeight);
                                }
                            });

                }
            });
        }
    }

    /**
     * Builds the preview. showBitmap is copied into a new bitmap created with width, height and
     * config, which a Canvas can draw into. When the poster has extdata, a QR worker is started,
     * and its UI callback draws the remaining layers. scale is the factor already applied to the
     * background and is reused for every size in extdata. The method requires mPosterItem and
     * mPerson to be set.
     */
    public void setShowPoster(Bitmap showBitmap, final float scale) {
        mShowBitmap = Bitmap.createBitmap(showBitmap.getWidth(), showBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mShowCanvas = new Canvas(mShowBitmap);
        mShowCanvas.drawBitmap(showBitmap, 0, 0, mPicturePaint);

        // With empty extdata only the plain background is shown; no worker is started.
        if (!TextUtils.isEmpty(mPosterItem.extdata)) {
            posterInfo = new Gson().fromJson(mPosterItem.extdata, PosterInfo.class);

            // Only types 16, 18 and 1016 get overlays, and 16 and 18 share this branch. Any other
            // type shows the background alone.
            if (mPosterItem.type == 16 || mPosterItem.type == 18) {
                PixelUtil.dp2px(posterInfo.qr.w);
                // The worker writes the QR PNG to this path and the UI runnable decodes it, so
                // both use this same final local.
                final String filePath = QRCodeUtil.getQrFilePath();
                LogUtil.d("qr filePath:" + filePath);
                // QR encoding runs off the UI thread. getQrUrl is called on the worker, so it
                // reads the intent extras and fields from there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The QR is rendered at the scaled size. Example: qr.w 100 at scale 0.667
                        // gives 66.7, and the cast truncates it to a 66x66 image.
                        boolean success = QRCodeUtil.createQRImage(getQrUrl(), (int) (posterInfo.qr.w * scale), (int) (posterInfo.qr.w * scale), null, filePath);
                        LogUtil.d("qr filePath:" + filePath + " success:" + success);

                        // If encoding fails, nothing more is drawn. Every later layer (tip, name,
                        // org, title, avatar) sits inside this runnable, so none of them appear
                        // either.
                        if (success) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bmp = BitmapFactory.decodeFile(filePath);
                                    int w = bmp.getWidth();
                                    int h = bmp.getHeight();

                                    // Top-left corner from the relative centre. Example on an
                                    // 800x600 preview with cx 0.3, cy 0.82, w 100, scale 0.667:
                                    // left = 240 - 33.35 = 206 and top = 492 - 33.35 = 458 after
                                    // truncation.
                                    int left = (int) (imgShowWidth * Float.parseFloat(posterInfo.qr.cx) - 0.5 * posterInfo.qr.w * scale);
                                    int top = (int) (imgShowHeight * Float.parseFloat(posterInfo.qr.cy) - 0.5 * posterInfo.qr.w * scale);

                                    // Only the exact text "0.5" switches to centring by the
                                    // decoded width: (800 - 66) / 2 = 367. Any other spelling,
                                    // such as "0.50", takes the formula path with left.
                                    if (posterInfo.qr.cx.equals("0.5")) {
                                        mShowCanvas.drawBitmap(bmp, (imgShowWidth - w) / 2, top, mPicturePaint);
                                    } else {
                                        mShowCanvas.drawBitmap(bmp, left, top, mPicturePaint);
                                    }

                                    if (posterInfo.tips != null && posterInfo.tips.text != null) {
                                        // On this path the tip is always painted white; the
                                        // tips.color value from extdata is not applied.
                                        mScanNoticePaint.setColor(Color.WHITE);

                                        // Text size is fontsize multiplied by the background
                                        // scale, or a fixed 18 px that does not scale. Example:
                                        // fontsize "24" at scale 0.667 gives 16 px.
                                        if (posterInfo.tips.fontsize != null) {
                                            mScanNoticePaint.setTextSize(scale * Float.valueOf(posterInfo.tips.fontsize));
                                        } else {
                                            mScanNoticePaint.setTextSize(18);
                                        }

                                        // The tip baseline is a fixed 220 px below the QR top.
                                        // With a centred QR the text is centred on the preview
                                        // width; otherwise it is centred on the QR. Example: left
                                        // 206, QR width 66 and text width 100 give x = 206 + (66 -
                                        // 100) / 2 = 189.
                                        float width = mScanNoticePaint.measureText(posterInfo.tips.text, 0, posterInfo.tips.text.length());
                                        if (posterInfo.qr.cx.equals("0.5")) {
                                            mShowCanvas.drawText(posterInfo.tips.text, (imgShowWidth - (int) width) / 2, top + 220, mScanNoticePaint);
                                        } else {
                                            mShowCanvas.drawText(posterInfo.tips.text, left + (w - (int) width) / 2, top + 220, mScanNoticePaint);
                                        }
                                    }

                                    // A v2 block takes priority. When v2 is present, the legacy
                                    // name block is ignored even if v2.name is missing, and the
                                    // name is drawn only when hidden is 0.
                                    if (posterInfo.v2!=null){
                                        if (posterInfo.v2.name != null&&posterInfo.v2.name.hidden==0) {

                                            if (posterInfo.v2.name.color != null) {
                                                mNamePaint.setColor(Color.parseColor(posterInfo.v2.name.color));
                                            } else {
                                                mNamePaint.setColor(Color.WHITE);
                                            }

                                            if (posterInfo.v2.name.fontsize != null) {
                                                mNamePaint.setTextSize(scale * Float.valueOf(posterInfo.v2.name.fontsize));
                                            } else {
                                                mNamePaint.setTextSize(18);
                                            }

                                            // The text shown is realname, or fullname when
                                            // realname is empty.
                                            String str = "";
                                            if (!TextUtils.isEmpty(mPerson.realname)) {
                                                str = mPerson.realname;
                                            } else{
                                                str = mPerson.fullname;
                                            }

                                            float width = mNamePaint.measureText(str, 0, str.length());

                                            // For ag "0" and "1" the text's left end is placed at
                                            // (cx, cy) on the preview. Example: cx 0.1 and cy 0.3
                                            // on 800x600 put the start at x 80 on baseline 180.
                                            if (posterInfo.v2.name.ag.equals("0")) {
                                                int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.name.cx));
                                                int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                mShowCanvas.drawText(str, width1, height1, mNamePaint);
                                            } else if (posterInfo.v2.name.ag.equals("1")) {
                                                int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.name.cx));
                                                int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                mShowCanvas.drawText(str, width1, height1, mNamePaint);
                                            } else if (posterInfo.v2.name.ag.equals("2")) {
                                                int width1 = imgShowWidth * (int) Float.parseFloat(posterInfo.v2.name.cx);
                                                int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                // ag "2" ignores cx and centres the measured text
                                                // across the preview. The baseline is cy * height +
                                                // 16, e.g. 180 + 16 = 196. An ag other than "0", "1"
                                                // or "2" draws no name.
                                                mShowCanvas.drawText(str, (imgShowWidth - (int) width) / 2, height1 + 16, mNamePaint);
                                            }
                                        } else {
                                            // Only the overlay TextView is hidden here; the canvas
                                            // simply gets no name drawn.
                                            tvName.setVisibility(View.GONE);
                                        }
                                    }else if (posterInfo.name != null) {

                                        // Legacy name block: the same color, size and placement
                                        // rules as v2.name, but there is no hidden flag, so it is
                                        // always drawn.
                                        if (posterInfo.name.color != null) {
                                            mNamePaint.setColor(Color.parseColor(posterInfo.name.color));
                                        } else {
                                            mNamePaint.setColor(Color.WHITE);
                                        }

                                        if (posterInfo.name.fontsize != null) {
                                            mNamePaint.setTextSize(scale * Float.valueOf(posterInfo.name.fontsize));
                                        } else {
                                            mNamePaint.setTextSize(18);
                                        }

                                        String str = "";
                                        if (!TextUtils.isEmpty(mPerson.realname)) {
                                            str = mPerson.realname;
                                        } else {
                                            str = mPerson.fullname;
                                        }

                                        float width = mNamePaint.measureText(str, 0, str.length());

                                        if (posterInfo.name.ag.equals("0")) {
                                            int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.name.cx));
                                            int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.name.cy));
                                            mShowCanvas.drawText(str, width1, height1, mNamePaint);
                                        } else if (posterInfo.name.ag.equals("1")) {
                                            int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.name.cx));
                                            int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.name.cy));
                                            mShowCanvas.drawText(str, width1, height1, mNamePaint);
                                        } else if (posterInfo.name.ag.equals("2")) {
                                            int width1 = imgShowWidth * (int) Float.parseFloat(posterInfo.name.cx);
                                            int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.name.cy));
                                            mShowCanvas.drawText(str, (imgShowWidth - (int) width) / 2, height1 + 16, mNamePaint);
                                        }
                                    } else {
                                        tvName.setVisibility(View.GONE);
                                    }

                                    if (posterInfo.v2!=null){
                                        if (posterInfo.v2.org != null&&posterInfo.v2.org.hidden==0) {
                                            // llOrgContainer visibility is kept in step with
                                            // whether company and title are drawn on the canvas.
                                            llOrgContainer.setVisibility(View.VISIBLE);

                                            if (posterInfo.v2.org.color != null) {
                                                mCorpAndTitlePaint.setColor(Color.parseColor(posterInfo.v2.org.color));
                                            } else {
                                                mCorpAndTitlePaint.setColor(Color.WHITE);
                                            }

                                            if (posterInfo.v2.org.fontsize != null) {
                                                mCorpAndTitlePaint.setTextSize(scale * Float.valueOf(posterInfo.v2.org.fontsize));
                                            } else {
                                                mCorpAndTitlePaint.setTextSize(18);
                                            }

                                            // The company stays "" when empty, so a blank line is
                                            // drawn. Otherwise the company and the title are cut
                                            // with a trailing ellipsis to fit imgWidth, measured
                                            // with the current org paint.
                                            String companyStr = "";
                                            if (!TextUtils.isEmpty(mPerson.company)) {
                                                companyStr = TextUtils.ellipsize(mPerson.company, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();
                                            }

                                            String siteStr = TextUtils.ellipsize(mPerson.title, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();

                                            // Widths are measured after ellipsizing, so the
                                            // centring for ag "2" uses the shortened text.
                                            float cwidth = mCorpAndTitlePaint.measureText(companyStr, 0, companyStr.length());
                                            float swidth = mCorpAndTitlePaint.measureText(siteStr, 0, siteStr.length());
                                            if (posterInfo.v2.org.ag.equals("0")) {
                                                int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.org.cx));
                                                int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                // The company baseline is 16 px below cy * height.
                                                // Example: cy 0.4 on a 600 px preview gives 240 + 16
                                                // = 256.
                                                mShowCanvas.drawText(companyStr, width1, height1 + 16, mCorpAndTitlePaint);
                                                // The title is drawn only when v2.title is present
                                                // with hidden == 0. Its baseline is org fontsize *
                                                // scale + 20 px below the company line. That offset
                                                // reads posterInfo.v2.org.fontsize.
                                                if (posterInfo.v2.title!=null&&posterInfo.v2.title.hidden==0)
                                                    mShowCanvas.drawText(siteStr, width1, height1 + 16 + Float.valueOf(posterInfo.v2.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                            } else if (posterInfo.v2.org.ag.equals("1")) {
                                                int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.org.cx));
                                                int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                mShowCanvas.drawText(companyStr, width1, height1 + 16, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title!=null&&posterInfo.v2.title.hidden==0)
                                                    mShowCanvas.drawText(siteStr, width1, height1 + 16 + Float.valueOf(posterInfo.v2.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                            } else if (posterInfo.v2.org.ag.equals("2")) {
                                                int width1 = imgShowWidth * (int) Float.parseFloat(posterInfo.v2.org.cx);
                                                int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                // ag "2" centres company and title separately, each
                                                // by its own measured width, so lines of different
                                                // length share one centre line.
                                                mShowCanvas.drawText(companyStr, (imgShowWidth - (int) cwidth) / 2, height1 + 16, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title!=null&&posterInfo.v2.title.hidden==0)
                                                    mShowCanvas.drawText(siteStr, (imgShowWidth - (int) swidth) / 2, height1 + 16 + Float.valueOf(posterInfo.v2.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                            }
                                        } else {
                                            llOrgContainer.setVisibility(View.GONE);
                                        }
                                    }else if (posterInfo.org != null) {
                                        llOrgContainer.setVisibility(View.VISIBLE);

                                        if (posterInfo.org.color != null) {
                                            mCorpAndTitlePaint.setColor(Color.parseColor(posterInfo.org.color));
                                        } else {
                                            mCorpAndTitlePaint.setColor(Color.WHITE);
                                        }

                                        if (posterInfo.org.fontsize != null) {
                                            mCorpAndTitlePaint.setTextSize(scale * Float.valueOf(posterInfo.org.fontsize));
                                        } else {
                                            mCorpAndTitlePaint.setTextSize(18);
                                        }

                                        // Legacy org block: the company falls back to corp when it
                                        // is empty, the text is not ellipsized, and the title is
                                        // drawn with no hidden check.
                                        String companyStr = "";
                                        if (!TextUtils.isEmpty(mPerson.company)) {
                                            companyStr = mPerson.company;
                                        } else {
                                            companyStr = mPerson.corp;
                                        }

                                        String siteStr = mPerson.title;

                                        float cwidth = mCorpAndTitlePaint.measureText(companyStr, 0, companyStr.length());
                                        float swidth = mCorpAndTitlePaint.measureText(siteStr, 0, siteStr.length());
                                        if (posterInfo.org.ag.equals("0")) {
                                            int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.org.cx));
                                            int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.org.cy));
                                            mShowCanvas.drawText(companyStr, width1, height1 + 16, mCorpAndTitlePaint);
                                            // The title baseline is the company baseline plus org
                                            // fontsize * scale + 20. Example: height1 240,
                                            // fontsize "24" and scale 0.667 put the title at 240 +
                                            // 16 + 16 + 20 = 292. This line parses org.fontsize
                                            // directly, so it needs fontsize present.
                                            mShowCanvas.drawText(siteStr, width1, height1 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                        } else if (posterInfo.org.ag.equals("1")) {
                                            int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.org.cx));
                                            int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.org.cy));
                                            mShowCanvas.drawText(companyStr, width1, height1 + 16, mCorpAndTitlePaint);
                                            mShowCanvas.drawText(siteStr, width1, height1 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                        } else if (posterInfo.org.ag.equals("2")) {
                                            int width1 = imgShowWidth * (int) Float.parseFloat(posterInfo.org.cx);
                                            int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.org.cy));
                                            mShowCanvas.drawText(companyStr, (imgShowWidth - (int) cwidth) / 2, height1 + 16, mCorpAndTitlePaint);
                                            mShowCanvas.drawText(siteStr, (imgShowWidth - (int) swidth) / 2, height1 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                        }
                                    } else {
                                        llOrgContainer.setVisibility(View.GONE);
                                    }

                                    // Avatar layer: the image is loaded asynchronously from
                                    // avatarurl with "/100x100.jpg" removed. When Glide delivers
                                    // it, it is clipped to a circle on the shared canvas.
                                    if (posterInfo.v2!=null){
                                        if (posterInfo.v2.photo != null&&posterInfo.v2.photo.hidden==0) {
                                            ivAvatar.setVisibility(View.VISIBLE);
                                            Glide.with(getApplicationContext())
                                                    .load(mPerson.avatarurl.replace("/100x100.jpg",""))
                                                    .asBitmap()
                                                    .into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                                            // Top-left of the avatar square is the centre minus
                                                            // half the scaled width. Example: cx 0.5, cy 0.2, w
                                                            // 80 at scale 0.667 on 800x600 give left = 400 -
                                                            // 26.7 = 373 and top = 120 - 26.7 = 93.
                                                            int left = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.photo.cx) - 0.5 * posterInfo.v2.photo.w * scale);
                                                            int top = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.photo.cy) - 0.5 * posterInfo.v2.photo.w * scale);

                                                            Matrix matrix = new Matrix();
                                                            matrix.postScale(scale, scale);
                                                            // The avatar is first scaled by the poster scale, so
                                                            // a 640x640 image becomes about 427x427.
                                                            Bitmap scaleBmp = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);

                                                            int bmpWidth = scaleBmp.getWidth();
                                                            int bmpHeight = scaleBmp.getHeight();

                                                            Bitmap output = Bitmap.createBitmap((int) (posterInfo.v2.photo.w * scale),
                                                                    (int) (posterInfo.v2.photo.w * scale), Bitmap.Config.ARGB_4444);

                                                            mShowCanvas.drawColor(Color.TRANSPARENT);

                                                            double r = 0.5 * posterInfo.v2.photo.w * scale;

                                                            Path path = new Path();

                                                            // Circle of radius w * scale / 2 centred on (cx,
                                                            // cy), for example radius 26 at (400, 120). clipPath
                                                            // limits the following draws to it, which makes the
                                                            // avatar round.
                                                            path.addCircle((int) (imgShowWidth * Float.parseFloat(posterInfo.v2.photo.cx)), (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.photo.cy)), (int) r, Path.Direction.CW);

                                                            mShowCanvas.clipPath(path);

                                                            // scale1 maps the shorter side onto the circle's
                                                            // diameter: 53.4 / 427 ≈ 0.125. The pivot is (left,
                                                            // top), so a bitmap drawn at (left, top) keeps that
                                                            // corner and shrinks to about 53 px, filling the
                                                            // circle's bounding square. Both branches compute
                                                            // the same value, so smaller avatars are enlarged
                                                            // the same way.
                                                            float s = Math.min(bmpWidth, bmpHeight);
                                                            if (s > posterInfo.v2.photo.w * scale) {
                                                                float scale1 = posterInfo.v2.photo.w * scale * 1.0f / s;
                                                                mShowCanvas.scale(scale1, scale1, left, top);
                                                            } else {
                                                                float scale1 = posterInfo.v2.photo.w * scale * 1.0f / s;
                                                                mShowCanvas.scale(scale1, scale1, left, top);
                                                            }
                                                            mShowCanvas.drawBitmap(scaleBmp, left, top, mAvatarPaint);

                                                            mShowCanvas.drawBitmap(output, left, top, mAvatarPaint);
                                                        }
                                                    });
                                        } else {
                                            ivAvatar.setVisibility(View.GONE);
                                        }
                                    }else if (posterInfo.photo != null) {
                                        ivAvatar.setVisibility(View.VISIBLE);
                                        Glide.with(getApplicationContext())
                                                .load(mPerson.avatarurl.replace("/100x100.jpg",""))
                                                .asBitmap()
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                                        int left = (int) (imgShowWidth * Float.parseFloat(posterInfo.photo.cx) - 0.5 * posterInfo.photo.w * scale);
                                                        int top = (int) (imgShowHeight * Float.parseFloat(posterInfo.photo.cy) - 0.5 * posterInfo.photo.w * scale);

                                                        Matrix matrix = new Matrix();
                                                        matrix.postScale(scale, scale);
                                                        Bitmap scaleBmp = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);

                                                        int bmpWidth = scaleBmp.getWidth();
                                                        int bmpHeight = scaleBmp.getHeight();

                                                        Bitmap output = Bitmap.createBitmap((int) (posterInfo.photo.w * scale),
                                                                (int) (posterInfo.photo.w * scale), Bitmap.Config.ARGB_4444);

                                                        mShowCanvas.drawColor(Color.TRANSPARENT);

                                                        double r = 0.5 * posterInfo.photo.w * scale;

                                                        Path path = new Path();

                                                        path.addCircle((int) (imgShowWidth * Float.parseFloat(posterInfo.photo.cx)), (int) (imgShowHeight * Float.parseFloat(posterInfo.photo.cy)), (int) r, Path.Direction.CW);

                                                        mShowCanvas.clipPath(path);

                                                        float s = Math.min(bmpWidth, bmpHeight);
                                                        if (s > posterInfo.photo.w * scale) {
                                                            float scale1 = posterInfo.photo.w * scale * 1.0f / s;
                                                            mShowCanvas.scale(scale1, scale1, left, top);
                                                        } else {
                                                            float scale1 = posterInfo.photo.w * scale * 1.0f / s;
                                                            mShowCanvas.scale(scale1, scale1, left, top);
                                                        }
                                                        mShowCanvas.drawBitmap(scaleBmp, left, top, mAvatarPaint);

                                                        mShowCanvas.drawBitmap(output, left, top, mAvatarPaint);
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
                // Enterprise type 1016. The worker, QR, tip, name, org, title and avatar steps
                // below mirror the 16/18 branch line for line and read the same PosterInfo fields.
                // A change to one branch needs the same change here, or the two previews will
                // differ.
                PixelUtil.dp2px(posterInfo.qr.w);
                final String filePath = QRCodeUtil.getQrFilePath();
                LogUtil.d("qr filePath:" + filePath);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Example for a larger preview: scale 1.2 and qr.w 100 give a 120x120 QR
                        // image.
                        boolean success = QRCodeUtil.createQRImage(getQrUrl(), (int) (posterInfo.qr.w * scale), (int) (posterInfo.qr.w * scale), null, filePath);
                        LogUtil.d("qr filePath:" + filePath + " success:" + success);

                        if (success) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bmp = BitmapFactory.decodeFile(filePath);
                                    int w = bmp.getWidth();
                                    int h = bmp.getHeight();

                                    // Example at scale 1.2 on a 1440x1080 preview with cx 0.7 and
                                    // cy 0.8: left = 1008 - 60 = 948 and top = 864 - 60 = 804.
                                    int left = (int) (imgShowWidth * Float.parseFloat(posterInfo.qr.cx) - 0.5 * posterInfo.qr.w * scale);
                                    int top = (int) (imgShowHeight * Float.parseFloat(posterInfo.qr.cy) - 0.5 * posterInfo.qr.w * scale);

                                    if (posterInfo.qr.cx.equals("0.5")) {
                                        mShowCanvas.drawBitmap(bmp, (imgShowWidth - w) / 2, top, mPicturePaint);
                                    } else {
                                        mShowCanvas.drawBitmap(bmp, left, top, mPicturePaint);
                                    }

                                    if (posterInfo.tips != null && posterInfo.tips.text != null) {
                                        mScanNoticePaint.setColor(Color.WHITE);

                                        if (posterInfo.tips.fontsize != null) {
                                            mScanNoticePaint.setTextSize(scale * Float.valueOf(posterInfo.tips.fontsize));
                                        } else {
                                            mScanNoticePaint.setTextSize(18);
                                        }

                                        float width = mScanNoticePaint.measureText(posterInfo.tips.text, 0, posterInfo.tips.text.length());
                                        if (posterInfo.qr.cx.equals("0.5")) {
                                            // With the QR top at 804, the tip baseline is 804 +
                                            // 220 = 1024. The offset stays a fixed 220 px at every
                                            // scale.
                                            mShowCanvas.drawText(posterInfo.tips.text, (imgShowWidth - (int) width) / 2, top + 220, mScanNoticePaint);
                                        } else {
                                            mShowCanvas.drawText(posterInfo.tips.text, left + (w - (int) width) / 2, top + 220, mScanNoticePaint);
                                        }
                                    }

                                    // When v2 is present and v2.name has hidden other than 0,
                                    // tvName is hidden and no name is drawn, even if a legacy name
                                    // block also exists.
                                    if (posterInfo.v2!=null){
                                        if (posterInfo.v2.name != null&&posterInfo.v2.name.hidden==0) {

                                            if (posterInfo.v2.name.color != null) {
                                                mNamePaint.setColor(Color.parseColor(posterInfo.v2.name.color));
                                            } else {
                                                mNamePaint.setColor(Color.WHITE);
                                            }

                                            if (posterInfo.v2.name.fontsize != null) {
                                                mNamePaint.setTextSize(scale * Float.valueOf(posterInfo.v2.name.fontsize));
                                            } else {
                                                mNamePaint.setTextSize(18);
                                            }

                                            String str = "";
                                            if (!TextUtils.isEmpty(mPerson.realname)) {
                                                str = mPerson.realname;
                                            } else{
                                                str = mPerson.fullname;
                                            }

                                            float width = mNamePaint.measureText(str, 0, str.length());

                                            if (posterInfo.v2.name.ag.equals("0")) {
                                                int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.name.cx));
                                                int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                mShowCanvas.drawText(str, width1, height1, mNamePaint);
                                            } else if (posterInfo.v2.name.ag.equals("1")) {
                                                int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.name.cx));
                                                int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                mShowCanvas.drawText(str, width1, height1, mNamePaint);
                                            } else if (posterInfo.v2.name.ag.equals("2")) {
                                                int width1 = imgShowWidth * (int) Float.parseFloat(posterInfo.v2.name.cx);
                                                int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.name.cy));
                                                // Example for ag "2": a 300 px wide name on a 1440
                                                // px preview starts at (1440 - 300) / 2 = 570.
                                                mShowCanvas.drawText(str, (imgShowWidth - (int) width) / 2, height1 + 16, mNamePaint);
                                            }
                                        } else {
                                            tvName.setVisibility(View.GONE);
                                        }
                                    }else if (posterInfo.name != null) {

                                        if (posterInfo.name.color != null) {
                                            mNamePaint.setColor(Color.parseColor(posterInfo.name.color));
                                        } else {
                                            mNamePaint.setColor(Color.WHITE);
                                        }

                                        if (posterInfo.name.fontsize != null) {
                                            mNamePaint.setTextSize(scale * Float.valueOf(posterInfo.name.fontsize));
                                        } else {
                                            mNamePaint.setTextSize(18);
                                        }

                                        String str = "";
                                        if (!TextUtils.isEmpty(mPerson.realname)) {
                                            str = mPerson.realname;
                                        } else {
                                            str = mPerson.fullname;
                                        }

                                        float width = mNamePaint.measureText(str, 0, str.length());

                                        if (posterInfo.name.ag.equals("0")) {
                                            int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.name.cx));
                                            int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.name.cy));
                                            mShowCanvas.drawText(str, width1, height1, mNamePaint);
                                        } else if (posterInfo.name.ag.equals("1")) {
                                            int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.name.cx));
                                            int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.name.cy));
                                            mShowCanvas.drawText(str, width1, height1, mNamePaint);
                                        } else if (posterInfo.name.ag.equals("2")) {
                                            int width1 = imgShowWidth * (int) Float.parseFloat(posterInfo.name.cx);
                                            int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.name.cy));
                                            mShowCanvas.drawText(str, (imgShowWidth - (int) width) / 2, height1 + 16, mNamePaint);
                                        }
                                    } else {
                                        tvName.setVisibility(View.GONE);
                                    }

                                    if (posterInfo.v2!=null){
                                        if (posterInfo.v2.org != null&&posterInfo.v2.org.hidden==0) {
                                            llOrgContainer.setVisibility(View.VISIBLE);

                                            if (posterInfo.v2.org.color != null) {
                                                mCorpAndTitlePaint.setColor(Color.parseColor(posterInfo.v2.org.color));
                                            } else {
                                                mCorpAndTitlePaint.setColor(Color.WHITE);
                                            }

                                            if (posterInfo.v2.org.fontsize != null) {
                                                mCorpAndTitlePaint.setTextSize(scale * Float.valueOf(posterInfo.v2.org.fontsize));
                                            } else {
                                                mCorpAndTitlePaint.setTextSize(18);
                                            }

                                            String companyStr = "";
                                            if (!TextUtils.isEmpty(mPerson.company)) {
                                                companyStr = TextUtils.ellipsize(mPerson.company, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();
                                            }

                                            String siteStr = TextUtils.ellipsize(mPerson.title, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();

                                            float cwidth = mCorpAndTitlePaint.measureText(companyStr, 0, companyStr.length());
                                            float swidth = mCorpAndTitlePaint.measureText(siteStr, 0, siteStr.length());
                                            if (posterInfo.v2.org.ag.equals("0")) {
                                                int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.org.cx));
                                                int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                mShowCanvas.drawText(companyStr, width1, height1 + 16, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title!=null&&posterInfo.v2.title.hidden==0)
                                                    mShowCanvas.drawText(siteStr, width1, height1 + 16 + Float.valueOf(posterInfo.v2.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                            } else if (posterInfo.v2.org.ag.equals("1")) {
                                                int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.org.cx));
                                                int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                mShowCanvas.drawText(companyStr, width1, height1 + 16, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title!=null&&posterInfo.v2.title.hidden==0)
                                                    mShowCanvas.drawText(siteStr, width1, height1 + 16 + Float.valueOf(posterInfo.v2.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                            } else if (posterInfo.v2.org.ag.equals("2")) {
                                                int width1 = imgShowWidth * (int) Float.parseFloat(posterInfo.v2.org.cx);
                                                int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                // Each line is centred by its own width. Example:
                                                // company 400 px and title 200 px on 1440 start at
                                                // 520 and 620.
                                                mShowCanvas.drawText(companyStr, (imgShowWidth - (int) cwidth) / 2, height1 + 16, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title!=null&&posterInfo.v2.title.hidden==0)
                                                    mShowCanvas.drawText(siteStr, (imgShowWidth - (int) swidth) / 2, height1 + 16 + Float.valueOf(posterInfo.v2.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                            }
                                        } else {
                                            llOrgContainer.setVisibility(View.GONE);
                                        }
                                    }else if (posterInfo.org != null) {
                                        llOrgContainer.setVisibility(View.VISIBLE);

                                        if (posterInfo.org.color != null) {
                                            mCorpAndTitlePaint.setColor(Color.parseColor(posterInfo.org.color));
                                        } else {
                                            mCorpAndTitlePaint.setColor(Color.WHITE);
                                        }

                                        if (posterInfo.org.fontsize != null) {
                                            mCorpAndTitlePaint.setTextSize(scale * Float.valueOf(posterInfo.org.fontsize));
                                        } else {
                                            mCorpAndTitlePaint.setTextSize(18);
                                        }

                                        String companyStr = "";
                                        if (!TextUtils.isEmpty(mPerson.company)) {
                                            companyStr = mPerson.company;
                                        } else {
                                            companyStr = mPerson.corp;
                                        }

                                        // The title is used as stored, without ellipsizing; its
                                        // width is measured only for the centring in ag "2".
                                        String siteStr = mPerson.title;

                                        float cwidth = mCorpAndTitlePaint.measureText(companyStr, 0, companyStr.length());
                                        float swidth = mCorpAndTitlePaint.measureText(siteStr, 0, siteStr.length());
                                        if (posterInfo.org.ag.equals("0")) {
                                            int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.org.cx));
                                            int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.org.cy));
                                            mShowCanvas.drawText(companyStr, width1, height1 + 16, mCorpAndTitlePaint);
                                            mShowCanvas.drawText(siteStr, width1, height1 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                        } else if (posterInfo.org.ag.equals("1")) {
                                            int width1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.org.cx));
                                            int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.org.cy));
                                            mShowCanvas.drawText(companyStr, width1, height1 + 16, mCorpAndTitlePaint);
                                            mShowCanvas.drawText(siteStr, width1, height1 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                        } else if (posterInfo.org.ag.equals("2")) {
                                            int width1 = imgShowWidth * (int) Float.parseFloat(posterInfo.org.cx);
                                            int height1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.org.cy));
                                            mShowCanvas.drawText(companyStr, (imgShowWidth - (int) cwidth) / 2, height1 + 16, mCorpAndTitlePaint);
                                            mShowCanvas.drawText(siteStr, (imgShowWidth - (int) swidth) / 2, height1 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                        }
                                    } else {
                                        llOrgContainer.setVisibility(View.GONE);
                                    }

                                    if (posterInfo.v2!=null){
                                        if (posterInfo.v2.photo != null&&posterInfo.v2.photo.hidden==0) {
                                            ivAvatar.setVisibility(View.VISIBLE);
                                            // This request starts after name and org are drawn,
                                            // and its callback fires later. The avatar is
                                            // therefore painted over anything already drawn at
                                            // that spot.
                                            Glide.with(getApplicationContext())
                                                    .load(mPerson.avatarurl.replace("/100x100.jpg",""))
                                                    .asBitmap()
                                                    .into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                                            int left = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.photo.cx) - 0.5 * posterInfo.v2.photo.w * scale);
                                                            int top = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.photo.cy) - 0.5 * posterInfo.v2.photo.w * scale);

                                                            Matrix matrix = new Matrix();
                                                            matrix.postScale(scale, scale);
                                                            Bitmap scaleBmp = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);

                                                            int bmpWidth = scaleBmp.getWidth();
                                                            int bmpHeight = scaleBmp.getHeight();

                                                            Bitmap output = Bitmap.createBitmap((int) (posterInfo.v2.photo.w * scale),
                                                                    (int) (posterInfo.v2.photo.w * scale), Bitmap.Config.ARGB_4444);

                                                            mShowCanvas.drawColor(Color.TRANSPARENT);

                                                            double r = 0.5 * posterInfo.v2.photo.w * scale;

                                                            Path path = new Path();

                                                            // Example at scale 1.2 with w 80: the radius is 48
                                                            // and the circle is centred at (cx * 1440, cy *
                                                            // 1080).
                                                            path.addCircle((int) (imgShowWidth * Float.parseFloat(posterInfo.v2.photo.cx)), (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.photo.cy)), (int) r, Path.Direction.CW);

                                                            mShowCanvas.clipPath(path);

                                                            // Example: a 200x300 avatar scaled by 1.2 becomes
                                                            // 240x360. The shorter side, 240, maps to the 96 px
                                                            // diameter, so scale1 = 0.4. The image drawn from
                                                            // (left, top) is 96x144, and the circle clip trims
                                                            // the extra height.
                                                            float s = Math.min(bmpWidth, bmpHeight);
                                                            if (s > posterInfo.v2.photo.w * scale) {
                                                                float scale1 = posterInfo.v2.photo.w * scale * 1.0f / s;
                                                                mShowCanvas.scale(scale1, scale1, left, top);
                                                            } else {
                                                                float scale1 = posterInfo.v2.photo.w * scale * 1.0f / s;
                                                                mShowCanvas.scale(scale1, scale1, left, top);
                                                            }
                                                            mShowCanvas.drawBitmap(scaleBmp, left, top, mAvatarPaint);

                                                            mShowCanvas.drawBitmap(output, left, top, mAvatarPaint);
                                                        }
                                                    });
                                        } else {
                                            ivAvatar.setVisibility(View.GONE);
                                        }
                                    }else if (posterInfo.photo != null) {
                                        ivAvatar.setVisibility(View.VISIBLE);
                                        Glide.with(getApplicationContext())
                                                .load(mPerson.avatarurl.replace("/100x100.jpg",""))
                                                .asBitmap()
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                                        int left = (int) (imgShowWidth * Float.parseFloat(posterInfo.photo.cx) - 0.5 * posterInfo.photo.w * scale);
                                                        int top = (int) (imgShowHeight * Float.parseFloat(posterInfo.photo.cy) - 0.5 * posterInfo.photo.w * scale);

                                                        Matrix matrix = new Matrix();
                                                        matrix.postScale(scale, scale);
                                                        Bitmap scaleBmp = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);

                                                        int bmpWidth = scaleBmp.getWidth();
                                                        int bmpHeight = scaleBmp.getHeight();

                                                        Bitmap output = Bitmap.createBitmap((int) (posterInfo.photo.w * scale),
                                                                (int) (posterInfo.photo.w * scale), Bitmap.Config.ARGB_4444);

                                                        mShowCanvas.drawColor(Color.TRANSPARENT);

                                                        double r = 0.5 * posterInfo.photo.w * scale;

                                                        Path path = new Path();

                                                        path.addCircle((int) (imgShowWidth * Float.parseFloat(posterInfo.photo.cx)), (int) (imgShowHeight * Float.parseFloat(posterInfo.photo.cy)), (int) r, Path.Direction.CW);

                                                        mShowCanvas.clipPath(path);

                                                        float s = Math.min(bmpWidth, bmpHeight);
                                                        if (s > posterInfo.photo.w * scale) {
                                                            float scale1 = posterInfo.photo.w * scale * 1.0f / s;
                                                            mShowCanvas.scale(scale1, scale1, left, top);
                                                        } else {
                                                            float scale1 = posterInfo.photo.w * scale * 1.0f / s;
                                                            mShowCanvas.scale(scale1, scale1, left, top);
                                                        }
                                                        mShowCanvas.drawBitmap(scaleBmp, left, top, mAvatarPaint);

                                                        mShowCanvas.drawBitmap(output, left, top, mAvatarPaint);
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

            // save() records the canvas state at this point, before any asynchronous layer has
            // drawn.
            mShowCanvas.save();
        }
        // The bitmap is set now with only the background on it. The QR, text and avatar are drawn
        // into this same bitmap later by the callbacks above.
        ivBackground.setImageBitmap(mShowBitmap);
    }

    /**
     * Places overlay views (QR view, tip, name, booth title) over ivBackground by margins instead
     * of painting them. Heights use 200 as the image height and multiply positions by 3. It
     * requires imgWidth and imgHeight from the Glide callback: both are divisors, and an imgHeight
     * of 0 throws ArithmeticException in the integer division.
     */
    public void showView() {
        if (mEventItem != null) {
            // The date text comes from Utils.getDateString over the open and close times. Date and
            // address are skipped when no event was passed.
            tvDate.setText("时间:" + Utils.getDateString(mEventItem.opentime, mEventItem.closetime));
            tvAddress.setText("地点:" + mEventItem.address);
        }

        if (mPosterItem.bgimgurl.indexOf("/1200x900.jpg") == -1) {
            imgUrl = mPosterItem.bgimgurl;
        } else {
            imgUrl = mPosterItem.bgimgurl.replace("/1200x900.jpg","");
        }

        if (!TextUtils.isEmpty(mPosterItem.extdata)) {
            // extdata is parsed into both models. Type 16 reads PosterInfo; type 1016 reads
            // EnterprisePosterInfo, whose name and booth blocks carry x, y and w.
            PosterInfo posterInfo = new Gson().fromJson(mPosterItem.extdata, PosterInfo.class);
            final EnterprisePosterInfo posterEInfo = new Gson().fromJson(mPosterItem.extdata, EnterprisePosterInfo.class);

            if (mPosterItem.type == 16) {
                if (posterInfo.tips != null) {
                    tvScanNotice.setVisibility(View.VISIBLE);
                    tvScanNotice.setText(posterInfo.tips.text);
                    if (posterInfo.tips.color != null)
                        tvScanNotice.setTextColor(Color.parseColor(posterInfo.tips.color));
                }

                // hw is the image width at a height of 200, in integer math. Example: 1200x900
                // gives 1200 * 200 / 900 = 266.
                int hw = imgWidth * 200 / imgHeight;

                // The QR side is dp2px(qr.w) scaled by hw / imgWidth. Example: if dp2px(100)
                // returns 300, the side is 300 * 266 / 1200 = 66.
                int qrsize = PixelUtil.dp2px(posterInfo.qr.w) * hw / imgWidth;

                ViewGroup.LayoutParams layoutParams = ivQrcode.getLayoutParams();
                layoutParams.width = qrsize;
                layoutParams.height = qrsize;
                ivQrcode.setLayoutParams(layoutParams);

                // Margins come from the relative centre times 3. Example: hw 266, cx 0.3, cy 0.82
                // and qrsize 66 give left = 239.4 - 33 = 206 and top = 492 - 33 = 459.
                int left = (int) (hw * Float.parseFloat(posterInfo.qr.cx) * 3 - 0.5 * qrsize);
                int top = (int) (200 * Float.parseFloat(posterInfo.qr.cy) * 3 - 0.5 * qrsize);

                float px = Float.parseFloat(posterInfo.qr.cx);
                float py = Float.parseFloat(posterInfo.qr.cy);

                FrameLayout.LayoutParams llParams1 = (FrameLayout.LayoutParams) llQrContainer.getLayoutParams();
                // The exact text "0.5" centres with integer math instead: 266 * 3 / 2 - 66 / 2 =
                // 399 - 33 = 366. Only the left and top margins change; right and bottom keep
                // their layout values.
                if (posterInfo.qr.cx.equals("0.5")) {
                    left = hw * 3 / 2 - qrsize / 2;
                    LogUtil.d("zheng qr left1:" + left + " top:" + top);
                }

                llParams1.setMargins(left, top, llParams1.rightMargin, llParams1.bottomMargin);
                llQrContainer.setLayoutParams(llParams1);
            } else if (mPosterItem.type == 1016) {
                // The visibility check reads posterInfo, while the text and color come from
                // posterEInfo. Both are parsed from the same extdata string.
                if (posterInfo.tips != null) {
                    tvScanNotice.setVisibility(View.VISIBLE);
                    tvScanNotice.setText(posterEInfo.tips.text);
                    if (posterEInfo.tips.color != null)
                        tvScanNotice.setTextColor(Color.parseColor(posterEInfo.tips.color));
                }

                int hw = imgWidth * 200 / imgHeight;

                int qrsize = PixelUtil.dp2px(posterEInfo.qr.w) * hw / imgWidth;

                ViewGroup.LayoutParams layoutParams = ivQrcode.getLayoutParams();
                layoutParams.width = qrsize;
                layoutParams.height = qrsize;
                ivQrcode.setLayoutParams(layoutParams);

                int top = (int) (200 * Float.parseFloat(posterEInfo.qr.cy) * 3 - 0.5 * qrsize);
                int left = (int) (hw * Float.parseFloat(posterEInfo.qr.cx) * 3 - 0.5 * qrsize);

                LogUtil.d("zhengzj top:" + top + " left:" + left);

                FrameLayout.LayoutParams llParams1 = (FrameLayout.LayoutParams) llQrContainer.getLayoutParams();
                if (posterEInfo.qr.cx.equals("0.5")) {
                    left = hw * 3 / 2 - qrsize / 2;
                    LogUtil.d("zheng qr left1:" + left + " top:" + top);
                } else {
                    LogUtil.d("zheng qr left2:" + left + " top:" + top);
                }

                llParams1.setMargins(left, top, llParams1.rightMargin, llParams1.bottomMargin);
                llQrContainer.setLayoutParams(llParams1);

                if (posterEInfo.name != null) {
                    FrameLayout.LayoutParams llParams2 = (FrameLayout.LayoutParams) tvName.getLayoutParams();

                    // name.x is relative to hw, and half the view's current width is taken off the
                    // left; getWidth is 0 before the view is laid out. When x is exactly "0.5",
                    // the existing left margin from the layout is kept instead.
                    int logLeft1 = (int) (hw * Float.parseFloat(posterEInfo.name.x)) - tvName.getWidth() / 2;
                    int logTop1 = (int) (200 * Float.parseFloat(posterEInfo.name.y));

                    if (posterEInfo.name.x.equals("0.5")) {
                        LogUtil.d("zheng name left1:" + logLeft1 + " top:" + logTop1);
                        logLeft1 = llParams2.leftMargin;
                    } else {
                        LogUtil.d("zheng name left2:" + logLeft1 + " top:" + logTop1);
                    }

                    // name.color must be a color string that Color.parseColor accepts; an invalid
                    // one throws IllegalArgumentException.
                    tvName.setTextColor(Color.parseColor(posterEInfo.name.color));

                    if (posterEInfo.name.fontsize != null) {
                        // fontsize is parsed as an integer and applied in sp, so a value like
                        // "12.5" throws NumberFormatException. setShowPoster parses the same field
                        // as a float.
                        tvName.setTextSize(Integer.parseInt(posterEInfo.name.fontsize));
                    }
                    tvName.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams llParams3 = (FrameLayout.LayoutParams) tvName.getLayoutParams();
                    // The right margin limits the text width to name.w of hw. Example: hw 266, w
                    // 0.5 and left 50 give a right margin of 266 - 133 - 50 = 83.
                    llParams3.setMargins(logLeft1, logTop1, hw - (int) (hw * Float.parseFloat(posterEInfo.name.w)) - logLeft1, llParams3.bottomMargin);
                    tvName.setLayoutParams(llParams3);
                } else {
                    tvName.setVisibility(View.GONE);
                }

                if (posterEInfo.booth != null) {
                    FrameLayout.LayoutParams llParams2 = (FrameLayout.LayoutParams) tvTitle.getLayoutParams();

                    int logLeft1 = (int) (hw * Float.parseFloat(posterEInfo.booth.x)) - tvTitle.getWidth() / 2;
                    // The booth text sits 19 px below its y * 200 position. Example: y 0.6 gives
                    // 120 + 19 = 139.
                    int logTop1 = (int) (200 * Float.parseFloat(posterEInfo.booth.y) + 19);

                    if (posterEInfo.booth.x.equals("0.5")) {
                        LogUtil.d("zheng name left1:" + logLeft1 + " top:" + logTop1);
                        logLeft1 = llParams2.leftMargin;
                    } else {
                        LogUtil.d("zheng name left2:" + logLeft1 + " top:" + logTop1);
                    }

                    tvTitle.setTextColor(Color.parseColor(posterEInfo.booth.color));

                    if (posterEInfo.booth.fontsize != null) {
                        tvTitle.setTextSize(Integer.parseInt(posterEInfo.booth.fontsize));
                    }
                    tvTitle.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams llParams3 = (FrameLayout.LayoutParams) tvTitle.getLayoutParams();
                    llParams3.setMargins(logLeft1, logTop1, llParams3.rightMargin, llParams3.bottomMargin);
                    tvTitle.setLayoutParams(llParams3);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            } else {
                // Any other type shows the raw extdata string in the tip view.
                if (!TextUtils.isEmpty(mPosterItem.extdata)) {
                    tvScanNotice.setText(mPosterItem.extdata);
                } else {
                    tvScanNotice.setText("扫一扫，在线报名");
                }
            }
        }

        // With no background URL a default drawable is used. Otherwise ImageLoader loads the URL
        // with "/1200x900.jpg" removed, as in initViews.
        if (TextUtils.isEmpty(mPosterItem.bgimgurl)) {
            ivBackground.setBackgroundResource(R.drawable.default_img);
        } else {
            if (mPosterItem.bgimgurl.indexOf("/1200x900.jpg") == -1) {
                ImageLoader.getInstance().displayImage(mPosterItem.bgimgurl, ivBackground, ImageLoadOptions.getOptions());
            } else {
                ImageLoader.getInstance().displayImage(mPosterItem.bgimgurl.replace("/1200x900.jpg","") , ivBackground, ImageLoadOptions.getOptions());
            }
        }

        // The QR view gets its image from QRCodeUtil for the same URL that setShowPoster encodes
        // on its worker thread.
        QRCodeUtil.displayQRCode(this, getQrUrl(), ivQrcode);
    }

    /**
     * Builds the URL the QR code points to: poster.wxurl plus a path chosen by intent flags,
     * checked in order "company", "guest", "isProduct", then the event default. It requires
     * mPosterItem and mPerson. It returns null for a company poster whose type is below 1000.
     */
    private String getQrUrl() {
        String qrUrl = null;

        Poster poster = mPosterItem;

        if (getIntent().getBooleanExtra("company", false)) {
            Exhibitor exhibitor = new Gson().fromJson(getIntent().getStringExtra("exhibitor"), Exhibitor.class);
            LogUtil.d("zhengzj companyid:" + exhibitor.companyid);
            if (poster.type >= 1000) {
                // Example: event id 42, company id 7 and qr "abc" append
                // /exhibitor/item?eventid=42&id=7&qr=abc to wxurl.
                qrUrl = String.format(poster.wxurl + "/exhibitor/item?eventid=%d&id=%d&qr=%s", mEventItem.id, exhibitor.companyid, mPerson.qr);
            }
        } else if (getIntent().getBooleanExtra("guest", false)) {
            // Guest posters identify the person by uid and orgid instead of a qr code.
            qrUrl = String.format(poster.wxurl + "/event/guest/item?eventid=%d&uid=%d&orgid=%d", mEventItem.id, mPerson.uid, mPerson.orgid);
        } else if (getIntent().getBooleanExtra("isProduct", false)) {
            // Product posters use the id of the product parsed from the "product" extra together
            // with the person's qr in "u".
            Product product = new Gson().fromJson(getIntent().getStringExtra("product"), Product.class);
            qrUrl = String.format(poster.wxurl + "/product/item?id=%d&u=%s", product.id, mPerson.qr);
        } else {
            // When an admission is present, its qr goes in the "qr" parameter; otherwise the
            // person's qr goes in "u".
            if (mAdmission != null) {
                qrUrl = String.format(poster.wxurl + "/event/item?id=%d&qr=%s", mEventItem.id, mAdmission.qr);
            } else {
                qrUrl = String.format(poster.wxurl + "/event/item?id=%d&u=%s", mEventItem.id, mPerson.qr);
            }

            String couponStr = getIntent().getStringExtra("coupon");

            // A non-empty "coupon" extra is appended with ctype 0, e.g. &coupon=C1&ctype=0. Only
            // the event path adds it.
            if (!TextUtils.isEmpty(couponStr)) {
                qrUrl += ("&coupon=" + couponStr + "&ctype=0");
            }
        }

        return qrUrl;
    }

    /**
     * Save button. It checks the URL, type and extension in that order; at the first empty field
     * it shows a toast and stops. Otherwise it sends all values and the picked picture file to
     * PosterController.setEventPoster.
     */
    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);

        // -1 for a new poster, otherwise the current poster's id. The success toast also differs
        // between the two cases.
        if (mPosterItem == null)
            posterId = -1;
        else
            posterId = mPosterItem.id;

        // filePath is set by selectPicture when the user picks an image.
        File file = new File(filePath);
        String wxUrl = tvPosterUrl.getText().toString();
        if (TextUtils.isEmpty(wxUrl)) {
            showCustomToast("请输入海报URL");
            return;
        }
        String type = tvPosterType.getText().toString();
        if (TextUtils.isEmpty(type)) {
            showCustomToast("请选择海报类型");
            return;
        }
        String extData = tvPosterExpansion.getText().toString();
        if (TextUtils.isEmpty(extData)) {
            showCustomToast("请输入扩展字段");
            return;
        }

        // Only onSetPoster acts on the result. On success the screen returns RESULT_OK and closes;
        // on failure it stays open and shows no message.
        PosterController posterController = new PosterController(this, new IPosterCallback() {
            @Override
            public void onGetPosterShare(boolean status, PosterShare poster, String msg) {

            }

            @Override
            public void onGetEventPosters(boolean status, ArrayList<Poster> posterList, String msg) {

            }

            @Override
            public void onGetEventPoster(boolean status, Poster poster, String msg) {

            }

            @Override
            public void onSetPoster(boolean status, String msg) {
                if (status) {
                    if (mPosterItem == null)
                        showCustomToast("设置海报成功");
                    else
                        showCustomToast("编辑海报成功");
                    Intent result = new Intent();
                    setResult(RESULT_OK, result);
                    finish();
                }
            }

            @Override
            public void onGetContact(boolean status, ShareContact contact, String msg) {

            }
        });
        // The type text is parsed with Integer.valueOf; the picker and the defaults only ever put
        // numbers into it. mEventItem must be set for its id.
        posterController.setEventPoster(posterId, objid, kind, mEventItem.id, wxUrl, Integer.valueOf(type), extData, file);
    }

    @Override
    public void onClick(View v) {
        Bundle bd;
        switch (v.getId()) {
            case R.id.ll_poster_url:
                bd = new Bundle();
                bd.putString("result", tvPosterUrl.getText().toString());
                bd.putString("title", "分享链接URL");
                // SetPosterInputActivity receives the current text under "result" plus a title,
                // and returns the edited text under the same key to onActivityResult.
                startActivityForResult(SetPosterInputActivity.class, bd, REQUEST_CODE_POSTER_URL);
                break;
            case R.id.ll_poster_type:
                // options1 is the index picked in typeList. Example: picking the second label
                // writes "1016" into the type field.
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvPosterType.setText(posterTypeNumber[options1] + "");
                    }
                }).setTitleText("请选择类型").setContentTextSize(15).build();

                pvOptions.setPicker(typeList);//一条数据
                pvOptions.show();
                break;
            case R.id.ll_poster_expansion:
                bd = new Bundle();
                bd.putString("result", tvPosterExpansion.getText().toString());
                bd.putString("title", "扩展数据");
                startActivityForResult(SetPosterInputActivity.class, bd, REQUEST_CODE_POSTER_EXPANSION);
                break;
            case R.id.fl_poster_picture:
            case R.id.iv_poster_picture:
                // The generated dispatcher calls selectPicture directly when both permissions are
                // already granted. Otherwise it requests them and continues through
                // onRequestPermissionsResult.
                SetPosterActivityPermissionsDispatcher.selectPictureWithPermissionCheck(this);
                break;
            case R.id.ll_poster_layout:
                bd = new Bundle();
                bd.putString("mPosterItem", new Gson().toJson(mPosterItem));
                break;
            case R.id.tv_del_poster:
                // Deletes the current poster; a "code" of 0 in the JSON body counts as success.
                // The screen closes with RESULT_OK after any response, while a network failure
                // leaves it open.
                mPosterService.deleteEventPoster(mPosterItem.id, NetworkConfig.getQueryMap(), mEventItem.id).enqueue(new retrofit2.Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (response.body() != null) {
                            if (response.body().getAsJsonObject().get("code").getAsInt() == 0) {
                                showCustomToast("本数据已移除");
                            } else {
                                showCustomToast("移除数据失败");
                            }
                        } else {
                            showCustomToast("移除数据失败");
                        }
                        Intent result = new Intent();
                        setResult(RESULT_OK, result);
                        finish();
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                    }
                });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding lets the generated dispatcher call selectPicture once the user grants
        // access.
        SetPosterActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled editor changes nothing; only OK results copy the "result" extra back into a
        // field.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_POSTER_URL:
                tvPosterUrl.setText(data.getStringExtra("result"));
                break;

            case REQUEST_CODE_POSTER_EXPANSION:
                tvPosterExpansion.setText(data.getStringExtra("result"));
                break;
        }
    }

    /**
     * Opens a single-image picker with cropping. The first picked item's path becomes filePath for
     * the next save and is shown in ivPicture, which assumes the list holds at least one item.
     */
    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    public void selectPicture() {
        final boolean crop = true;
        AndroidImagePicker.getInstance().pickSingle(SetPosterActivity.this, crop, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                filePath = items.get(0).path;
                ivPicture.setImageBitmap(BitmapUtil.getBitmapFromSDcard(filePath));
            }
        });
    }
}
