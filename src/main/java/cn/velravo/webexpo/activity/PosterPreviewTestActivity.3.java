package cn.velravo.webexpo.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.camerascan.qrcode.utils.QRCodeUtil;
import cn.velravo.webexpo.butler.model.PosterInfo;
import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.model.Poster;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;

/**
 * Activity that builds a poster bitmap from a base picture. It overlays a generated QR code, a tip
 * line, the person's name, company and title, and a round avatar, each placed by the layout in
 * mPosterItem.extdata.
 */
public class PosterPreviewTestActivity extends BasePayResultActivity implements IPosterCallback, CommonPopupListWindow.OnPopupItemClickListener {
    /*** VARIABLE ***/
    @BindView(cn.velravo.webexpo.R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(cn.velravo.webexpo.R.id.ll_org_container)
    LinearLayout llOrgContainer;
    @BindView(cn.velravo.webexpo.R.id.tv_name)
    TextView tvName;
    /**
     * Shared by the base-image copy and the QR overlay.
     */
    private Paint mPicturePaint = new Paint();
    private Paint mScanNoticePaint = new Paint();
    private Paint mNamePaint = new Paint();
    private Paint mAvatarPaint = new Paint();
    private Paint mCorpAndTitlePaint = new Paint();
    private Bitmap mBitmap;
    private Canvas mCanvas;
    /**
     * It must be non-null before setPoster runs.
     */
    private Poster mPosterItem = null;
    /**
     * The field is replaced on each setPoster call, and both the worker and the UI callbacks read
     * it later from here.
     */
    private PosterInfo posterInfo = null;
    /**
     * imgWidth and imgHeight scale every fractional cx and cy. While they are 0, every computed
     * position collapses to the left or top edge, and the ellipsize width is 0.
     */
    private int imgWidth = 0;
    private int imgHeight = 0;

    /**
     * Copies the given bitmap into mBitmap and draws the layout from mPosterItem.extdata on top of
     * it. mPosterItem must be set before this call, because it is dereferenced at once. Only the
     * base copy is drawn synchronously. Everything else arrives later: the QR code after a worker
     * thread finishes, and the avatar after Glide delivers it. So mBitmap is not final when this
     * method returns.
     */
    public void setPoster(final Bitmap bitmap) {
        // Canvas needs a mutable bitmap, so the source is copied into a fresh ARGB_8888 bitmap of
        // the same size. All overlays go onto this copy; the passed bitmap itself is not drawn on.
        mBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawBitmap(bitmap, 0, 0, mPicturePaint);
        // With an empty or null extdata, only the base picture is copied and nothing is overlaid.
        if (!TextUtils.isEmpty(mPosterItem.extdata)) {
            // Gson throws on malformed JSON. For the QR types below, posterInfo.qr with w, cx and
            // cy must be present, or the worker or UI callback fails on a null.
            posterInfo = new Gson().fromJson(mPosterItem.extdata, PosterInfo.class);
            // Types 16, 18 and 1016 run the same drawing sequence. Any other type gets only the
            // base copy.
            if (mPosterItem.type == 16 || mPosterItem.type == 18) {
                PixelUtil.dp2px(posterInfo.qr.w);
                String filePath = QRCodeUtil.getQrFilePath();
                LogUtil.d("qr filePath:" + filePath);
                // QR generation writes an image file, so it runs on a worker thread. The callback
                // reads the fields posterInfo and mCanvas when it runs, not when it was created. A
                // second setPoster call before it finishes makes it draw the newer layout onto the
                // newer canvas.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The same w is passed as both width and height, so the QR image is
                        // square. If creation fails, nothing else is drawn at all: no tip, name,
                        // org or avatar.
                        boolean result = QRCodeUtil.createQRImage(getQrUrl(), posterInfo.qr.w, posterInfo.qr.w, null, filePath);
                        LogUtil.d("qr filePath:" + filePath + " success:" + result);
                        if (result) {
                            // Drawing and every view visibility change go back to the UI thread,
                            // because the views may only be touched there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This relies on the file just written being decodable; the
                                    // next line uses its width directly.
                                    Bitmap qrCodeBitmap = BitmapFactory.decodeFile(filePath);
                                    int w = qrCodeBitmap.getWidth();
                                    qrCodeBitmap.getHeight();
                                    // Top-left corner that centres a w-wide square on the
                                    // fractional point (cx, cy). Example: imgWidth 750, cx "0.8",
                                    // w 200 gives 600 - 100 = 500.
                                    int centerX = (int) (imgWidth * Float.parseFloat(posterInfo.qr.cx) - 0.5 * (posterInfo.qr.w));
                                    int centerY = (int) (imgHeight * Float.parseFloat(posterInfo.qr.cy) - 0.5 * (posterInfo.qr.w));
                                    // The comparison is an exact string match. Only the literal
                                    // "0.5" switches to centring by the decoded bitmap's real
                                    // width; "0.50" or ".5" take the computed-position branch.
                                    // Example: imgWidth 750 and a 200 px bitmap put the left edge
                                    // at 275.
                                    if (posterInfo.qr.cx.equals("0.5")) {
                                        mCanvas.drawBitmap(qrCodeBitmap, (imgWidth - w) / 2, centerY, mPicturePaint);
                                    } else {
                                        mCanvas.drawBitmap(qrCodeBitmap, centerX, centerY, mPicturePaint);
                                    }
                                    if (posterInfo.tips != null && posterInfo.tips.text != null) {
                                        // The tip color is fixed to white; only its size comes
                                        // from the layout.
                                        mScanNoticePaint.setColor(Color.WHITE);
                                        if (posterInfo.tips.fontsize != null)
                                            mScanNoticePaint.setTextSize(Float.valueOf(posterInfo.tips.fontsize));
                                        else {
                                            mScanNoticePaint.setTextSize(18);
                                        }
                                        float textwidth = mScanNoticePaint.measureText(posterInfo.tips.text, 0, posterInfo.tips.text.length());
                                        if (posterInfo.qr.cx.equals("0.5")) {
                                            // The tip baseline is a fixed 220 px below the QR
                                            // code's top edge. It must be drawn here, before the
                                            // name and org blocks overwrite centerX and centerY.
                                            mCanvas.drawText(posterInfo.tips.text, (imgWidth - (int) textwidth) / 2, centerY + 220, mScanNoticePaint);
                                        } else {
                                            // Centres the tip under the QR code by using the
                                            // decoded bitmap width w. Example: centerX 500, w 200,
                                            // text 120 gives x 540.
                                            mCanvas.drawText(posterInfo.tips.text, centerX + (w - (int) textwidth) / 2, centerY + 220, mScanNoticePaint);
                                        }
                                    }
                                    // A non-null v2 takes precedence. The top-level name settings
                                    // are then ignored, even when v2.name is null.
                                    if (posterInfo.v2 != null) {
                                        // The name is drawn only when hidden is exactly 0. Any
                                        // other value, or a missing v2.name, hides tvName instead.
                                        if (posterInfo.v2.name != null && posterInfo.v2.name.hidden == 0) {
                                            if (posterInfo.v2.name.color != null) {
                                                // Color.parseColor throws IllegalArgumentException
                                                // for a string it can't parse, which stops all
                                                // remaining drawing in this callback.
                                                mNamePaint.setColor(Color.parseColor(posterInfo.v2.name.color));
                                            } else {
                                                mNamePaint.setColor(Color.WHITE);
                                            }
                                            if (posterInfo.v2.name.fontsize != null) {
                                                // setTextSize takes pixels. A fontsize that isn't
                                                // numeric throws NumberFormatException. When the
                                                // font size is missing, 18 px is used.
                                                mNamePaint.setTextSize(Float.valueOf(posterInfo.v2.name.fontsize));
                                            } else {
                                                mNamePaint.setTextSize(18);
                                            }
                                            // Uses realname when it is non-empty and falls back to
                                            // fullname. One of them must be non-null, since the
                                            // length is taken next.
                                            String name = "";
                                            if (!TextUtils.isEmpty(mPerson.realname)){
                                                name = mPerson.realname;
                                            }else{
                                                name = mPerson.fullname;
                                            }
                                            // Measured after the text size is set, because the
                                            // width depends on it.
                                            float textwidth = mNamePaint.measureText(name, 0, name.length());
                                            // ag must be non-null. "0" and "1" both start the text
                                            // at cx with its baseline at cy. "2" centres the text
                                            // across the whole poster and ignores cx. Any other
                                            // value draws no name.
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
                                                // The centred x is (imgWidth - textwidth) / 2.
                                                // Example: 750 and 150 give 300. Here the baseline
                                                // is 33 px below cy; the top-level name block uses
                                                // 32.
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
                                    // The v2 org settings take precedence over the top-level ones,
                                    // just as for the name. llOrgContainer is shown only when org
                                    // text is actually drawn.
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
                                                // The company is cut with an ellipsis to the poster
                                                // width. When the company is empty, corp stays ""
                                                // (no fallback to mPerson.corp on this path), and it
                                                // measures 0. With ag "2", an empty corp is then
                                                // positioned at imgWidth / 2.
                                                corp = TextUtils.ellipsize(mPerson.company, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();
                                            }
                                            // The title is ellipsized even when it won't be drawn;
                                            // it uses the org paint, so it shares the org color
                                            // and size.
                                            String title = TextUtils.ellipsize(mPerson.title, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();
                                            textwidth = mCorpAndTitlePaint.measureText(corp, 0, corp.length());
                                            float textwidth1 = mCorpAndTitlePaint.measureText(title, 0, title.length());
                                            if (posterInfo.v2.org.ag.equals("0")) {
                                                centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.v2.org.cx)));
                                                centerY = (int) (imgHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                mCanvas.drawText(corp, centerX, centerY + 32, mCorpAndTitlePaint);
                                                // The title line is drawn only when v2.title exists
                                                // with hidden exactly 0; otherwise only the company
                                                // line appears.
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    // The title baseline is org fontsize + 20 px below
                                                    // the company line. Example: fontsize "24" puts
                                                    // company at cy + 32 and title at cy + 76. This line
                                                    // reads org.fontsize directly, so it needs
                                                    // org.fontsize to be present whenever the title is
                                                    // drawn.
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
                                                // Example: imgWidth 750 and a 300 px company name
                                                // give x 225.
                                                mCanvas.drawText(corp, (imgWidth - (int) textwidth) / 2, centerY + 32, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    // Each line is centred on its own width, so company
                                                    // and title can start at different x positions.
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
                                        // Top-level org path: company falls back to mPerson.corp,
                                        // and neither string is ellipsized, so long text can run
                                        // past the poster edge.
                                        String corp = "";
                                        if (!TextUtils.isEmpty(mPerson.company)){
                                            corp = mPerson.company;
                                        }else{
                                            corp = mPerson.corp;
                                        }
                                        String title = mPerson.title;
                                        float textwidth = mCorpAndTitlePaint.measureText(corp, 0, corp.length());
                                        // mPerson.title and the chosen corp must be non-null here,
                                        // since both are measured.
                                        float textwidth1 = mCorpAndTitlePaint.measureText(title, 0, title.length());
                                        if (posterInfo.org.ag.equals("0")) {
                                            centerX = (int) (imgWidth * (Float.parseFloat(posterInfo.org.cx)));
                                            centerY = (int) (imgHeight * Float.parseFloat(posterInfo.org.cy));
                                            mCanvas.drawText(corp, centerX, centerY + 32, mCorpAndTitlePaint);
                                            // On this path the title is always drawn one fontsize
                                            // + 20 px below the company, and
                                            // posterInfo.org.fontsize must be present for that
                                            // offset.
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
                                    if (posterInfo.v2 != null) {
                                        // The avatar is drawn only when v2.photo exists with
                                        // hidden exactly 0; otherwise ivAvatar is hidden.
                                        if (posterInfo.v2.photo != null && posterInfo.v2.photo.hidden == 0) {
                                            ivAvatar.setVisibility(View.VISIBLE);
                                            // The avatar is loaded asynchronously, so it lands on
                                            // mCanvas after all the text above. The "/100x100.jpg"
                                            // suffix is removed from avatarurl before the request.
                                            // mPerson.avatarurl must be non-null here.
                                            Glide.with(getApplicationContext()).load(mPerson.avatarurl.replace("/100x100.jpg", "")).asBitmap().into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                    // Top-left of a w-by-w square whose centre is at the
                                                    // fractional point (cx, cy). Example: imgWidth 750,
                                                    // cx "0.5", w 200 gives 375 - 100 = 275.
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
                                                    // The clip is set before the scale, so the circle is
                                                    // in poster coordinates: radius w/2 around (imgWidth
                                                    // * cx, imgHeight * cy). Neither the clip nor the
                                                    // scale is undone in this callback. Anything drawn
                                                    // on mCanvas afterwards stays inside this circle and
                                                    // scaled.
                                                    mCanvas.clipPath(roundPath);
                                                    int t = Math.min(width, height);
                                                    if (t > posterInfo.v2.photo.w) {
                                                        float size = 1f * posterInfo.v2.photo.w / t;
                                                        // Scaling about (centerX, centerY) keeps that point
                                                        // fixed, so the photo's top-left stays on the
                                                        // square's corner and its shorter side becomes
                                                        // exactly w. Example: a 640x480 photo with w 200
                                                        // gives t 480 and a factor of about 0.417, so it
                                                        // draws at about 267x200. The circle then keeps a
                                                        // disc from the left part of the photo.
                                                        mCanvas.scale(size, size, centerX, centerY);
                                                        mCanvas.drawBitmap(resource, centerX, centerY, mAvatarPaint);
                                                        mCanvas.drawBitmap(dest, centerX, centerY, mAvatarPaint);
                                                    } else {
                                                        // When t is below w, the factor is above 1 and the
                                                        // photo is enlarged. Example: t 100 with w 200
                                                        // doubles it.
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
                                                        // Same square placement as the v2 avatar. Example:
                                                        // imgHeight 1334, cy "0.2", w 160 gives about 266.8
                                                        // - 80 = 186.
                                                        int centerX = (int) (imgWidth * Float.parseFloat(posterInfo.photo.cx) - 0.5 * (posterInfo.photo.w));
                                                        int centerY = (int) (imgHeight * Float.parseFloat(posterInfo.photo.cy) - 0.5 * (posterInfo.photo.w));

                                                        int width = resource.getWidth();
                                                        int height = resource.getHeight();
                                                        //再剪切
                                                        Bitmap dest = Bitmap.createBitmap(posterInfo.photo.w, posterInfo.photo.w, Bitmap.Config.ARGB_4444);
                                                        mCanvas.drawColor(Color.TRANSPARENT);//透明
                                                        Path roundPath = new Path();
                                                        float r = posterInfo.photo.w;
                                                        // Same circular clip as above, centred on (cx, cy)
                                                        // with radius w/2 in poster coordinates and never
                                                        // removed here.
                                                        roundPath.addCircle((int) (imgWidth * Float.parseFloat(posterInfo.photo.cx)), (int) (imgHeight * Float.parseFloat(posterInfo.photo.cy)), (int) (r * 0.5), Path.Direction.CW);
                                                        mCanvas.clipPath(roundPath);
                                                        int t = Math.min(width, height);
                                                        if (t > posterInfo.photo.w) {
                                                            float size = 1f * posterInfo.photo.w / t;
                                                            // Same scale as above: the shorter side of the photo
                                                            // becomes w.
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
                // This block repeats the type 16/18 sequence step for step. A layout change in one
                // block has to be made in the other as well.
                PixelUtil.dp2px(posterInfo.qr.w);
                String filePath = QRCodeUtil.getQrFilePath();
                LogUtil.d("qr filePath:" + filePath);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // As above: failure here means nothing further is drawn for this poster.
                        boolean result = QRCodeUtil.createQRImage(getQrUrl(), posterInfo.qr.w, posterInfo.qr.w, null, filePath);
                        LogUtil.d("qr filePath:" + filePath + " success:" + result);
                        if (result) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap qrCodeBitmap = BitmapFactory.decodeFile(filePath);
                                    int w = qrCodeBitmap.getWidth();
                                    qrCodeBitmap.getHeight();
                                    // Same top-left placement as the type 16/18 block: a square of
                                    // side w centred on (cx, cy).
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
                                            // The tip baseline is again 220 px below the QR code
                                            // top. It is drawn before centerX and centerY are
                                            // reused.
                                            mCanvas.drawText(posterInfo.tips.text, (imgWidth - (int) textwidth) / 2, centerY + 220, mScanNoticePaint);
                                        } else {
                                            mCanvas.drawText(posterInfo.tips.text, centerX + (w - (int) textwidth) / 2, centerY + 220, mScanNoticePaint);
                                        }
                                    }
                                    // The v2 name settings win over the top-level ones, with the
                                    // same hidden, color and size rules as above.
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
                                                // The centred name sits 33 px below cy here and 32
                                                // px in the top-level block, as in the first block.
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
                                                // Company ellipsized to the poster width with no
                                                // corp fallback, as in the first block.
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
                                                    // The title offset needs v2.org.fontsize to be
                                                    // present, as in the first block.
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
                                        // The top-level org path falls back to mPerson.corp and
                                        // doesn't ellipsize.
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
                                                    // The clip circle is in poster coordinates and stays
                                                    // on mCanvas after this callback.
                                                    roundPath.addCircle((int) (imgWidth * Float.parseFloat(posterInfo.v2.photo.cx)), (int) (imgHeight * Float.parseFloat(posterInfo.v2.photo.cy)), (int) (r * 0.5), Path.Direction.CW);
                                                    mCanvas.clipPath(roundPath);
                                                    int t = Math.min(width, height);
                                                    if (t > posterInfo.v2.photo.w) {
                                                        // Example: a 640x480 photo with w 200 scales by
                                                        // about 0.417.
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

}
