package cn.velravo.webexpo.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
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
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.model.PosterInfo;
import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.model.Poster;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;

/**
 * Preview screen that composes a poster into one bitmap. It copies the background, then adds a QR
 * code, a scan tip, the person's name, company and title, and a round avatar, as laid out by the
 * JSON template in the poster's extdata.
 */
public class PosterPreviewTestActivity extends BasePayResultActivity implements IPosterCallback, CommonPopupListWindow.OnPopupItemClickListener {
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_org_container)
    LinearLayout llOrgContainer;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    /**
     * Must be set before setShowPoster, which reads its extdata and type without a null check.
     */
    private Poster mPosterItem = null;
    private PosterInfo posterInfo = null;
    /**
     * Width limit used when ellipsizing the company and title in v2 templates.
     */
    private int imgWidth = 0;

    /**
     * Template cx and cy are fractions that are multiplied by these two values to get canvas
     * pixels. The canvas itself takes the source bitmap's size, so these values decide where the
     * overlays land.
     */
    private int imgShowWidth = 0;
    private int imgShowHeight = 0;

    private Bitmap mShowBitmap;
    private Canvas mShowCanvas;
    /**
     * The paints are reused across calls. Colour and size are set from the template before each
     * draw, falling back to white and 18.
     */
    private Paint mPicturePaint = new Paint();
    private Paint mScanNoticePaint = new Paint();
    private Paint mNamePaint = new Paint();
    private Paint mAvatarPaint = new Paint();
    private Paint mCorpAndTitlePaint = new Paint();

    /**
     * Builds the preview from sourceBitmap. scale converts template sizes (qr.w, fontsize,
     * photo.w) to pixels. This runs on the UI thread because it ends by setting the ImageView.
     * With empty extdata only the background copy is shown. Otherwise posterInfo.qr must be
     * present for types 1016, 16 and 18.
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
            // posterInfo is a field that the later UI-thread and Glide callbacks read when they
            // run, not when they were posted. A second call to setShowPoster before they finish
            // makes the earlier callbacks use the newer template. Malformed non-empty JSON makes
            // Gson throw here.
            posterInfo = new Gson().fromJson(mPosterItem.extdata, PosterInfo.class);

            // Type 1016 and types 16 and 18 share the same drawing steps; other types draw nothing
            // over the background.
            if (mPosterItem.type == 1016) {
                // 绘制二维码
                PixelUtil.dp2px(posterInfo.qr.w);
                final String filePath = QRCodeUtil.getQrFilePath();

                LogUtil.d("qr filePath:" + filePath);
                // Encoding runs off the UI thread. Everything that touches views or the canvas is
                // posted back with runOnUiThread, which keeps all canvas drawing on one thread
                // together with the Glide callbacks.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The QR is encoded on this worker thread and written to filePath as a
                        // square of qr.w * scale pixels. For example, w 200 at scale 1.5 gives 300
                        // x 300. If encoding fails, nothing further is drawn: the tips, name,
                        // company, title and avatar all live inside the success callback below.
                        final boolean success = QRCodeUtil.createQRImage(getQrUrl(), (int) (posterInfo.qr.w * scale), (int) (posterInfo.qr.w * scale), null, filePath);
                        LogUtil.d("qr filePath:" + filePath + " success:" + success);
                        if (success) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The file is decoded only after createQRImage has reported
                                    // success on the worker thread, so the write is complete
                                    // before this read.
                                    final Bitmap qrBitmap = BitmapFactory.decodeFile(filePath);
                                    // 把二维码绘制到画布上
                                    // TODO: 宽高需要根据比例进行缩放
                                    int width = qrBitmap.getWidth();
                                    int height = qrBitmap.getHeight();
                                    // Top-left corner that places the QR's centre at the
                                    // fractional point (cx, cy) of the shown size. For example,
                                    // imgShowWidth 750, cx "0.3", w 200 and scale 1.5 give 225 -
                                    // 150 = 75.
                                    int x = (int) (imgShowWidth * Float.parseFloat(posterInfo.qr.cx) - (0.5 * posterInfo.qr.w * scale)); //基础偏移量  -二维码宽度的一半
                                    int y = (int) (imgShowHeight * Float.parseFloat(posterInfo.qr.cy) - (0.5 * posterInfo.qr.w * scale));//基础偏移量  -二维码高度的一半

                                    // This is an exact string match, so only "0.5" takes the
                                    // centred path; "0.50" or "0.5 " uses x instead. Centring here
                                    // uses the decoded bitmap's real width, not w * scale. For
                                    // example, (750 - 300) / 2 = 225.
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
                                            // fontsize is a string and is multiplied by scale. A
                                            // non-numeric value throws here on the UI thread. The
                                            // fallback of 18 is raw pixels and is not multiplied
                                            // by scale.
                                            mScanNoticePaint.setTextSize(Float.valueOf(posterInfo.tips.fontsize) * scale);
                                        } else {
                                            mScanNoticePaint.setTextSize(18);
                                        }
                                        float textWidth = mScanNoticePaint.measureText(posterInfo.tips.text, 0, posterInfo.tips.text.length());
                                        if (posterInfo.qr.cx.equals("0.5")) {
                                            // The tip baseline sits a fixed 220 px below the QR's
                                            // top edge, whatever the scale or QR size.
                                            mShowCanvas.drawText(posterInfo.tips.text, (imgShowWidth - (int) textWidth) / 2, y + 220, mScanNoticePaint);
                                        } else {
                                            // This centres the tip under the QR's left edge x
                                            // using the decoded QR width. For example, x 75, width
                                            // 300 and text width 120 give 75 + 90 = 165. The
                                            // second plus is a unary plus and changes nothing.
                                            mShowCanvas.drawText(posterInfo.tips.text, x + +(width - (int) textWidth) / 2, y + 220, mScanNoticePaint);
                                        }
                                    }

                                    // 添加输入名字
                                    // 具有取色设置 字体大小设置 位置设置
                                    // TODO:名字len的长度还需要判断，是否过长，需要和后台讨论
                                    if (posterInfo.v2 != null) {
                                        // In v2 templates each element carries a hidden flag, and
                                        // only 0 draws it. A missing element or any other value
                                        // only hides tvName. Nothing in this method sets tvName
                                        // visible again.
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
                                            // realname is preferred and fullname is the fallback.
                                            // The chosen name must be non-null because measureText
                                            // reads its length.
                                            if (!TextUtils.isEmpty(mPerson.realname)) {
                                                name = mPerson.realname;
                                            } else {
                                                name = mPerson.fullname;
                                            }
                                            float nameWidth = mNamePaint.measureText(name, 0, name.length());
                                            // ag is compared by equals, so it must be non-null. A
                                            // value other than "0", "1" or "2" draws no name. cx
                                            // and cy are fractions of imgShowWidth and
                                            // imgShowHeight: for example, cx 0.1 of 750 puts the
                                            // start at 75.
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
                                                // The centred case ignores cx and centres across the
                                                // full shown width, with the baseline 16 px below
                                                // the cy point. For example, (750 - 200) / 2 = 275.
                                                mShowCanvas.drawText(name, (imgShowWidth - (int) nameWidth) / 2, Ay2 + 16, mNamePaint);
                                            }
                                        } else {
                                            tvName.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Legacy templates have no hidden flag; the presence of
                                        // the name element alone decides whether it is drawn.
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
                                                // Ellipsizing uses a TextPaint copied from
                                                // mCorpAndTitlePaint after its size has been set
                                                // above. The cut-off therefore matches the drawn
                                                // size, and this call must stay after setTextSize.
                                                // The limit is imgWidth, not imgShowWidth. An empty
                                                // company leaves corpName as "", which draws
                                                // nothing.
                                                corpName = TextUtils.ellipsize(mPerson.company, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();
                                            }
                                            String title = TextUtils.ellipsize(mPerson.title, new TextPaint(mCorpAndTitlePaint), imgWidth, TextUtils.TruncateAt.END).toString();
                                            // Widths are measured after ellipsizing so that
                                            // centring uses the shortened text.
                                            float corpWidth = mCorpAndTitlePaint.measureText(corpName, 0, corpName.length());
                                            float titleWidth = mCorpAndTitlePaint.measureText(title, 0, title.length());
                                            if (posterInfo.v2.org.ag.equals("0")) {//靠左对齐  cx表示 文字开始的位置
                                                int Ax0 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.org.cx));
                                                int Ay0 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                // The company baseline is 16 px below the cy point.
                                                // The title baseline is a further org fontsize *
                                                // scale + 20 px down. For example, Ay0 1000,
                                                // fontsize "24" and scale 1.5 give 1000 + 16 + 36 +
                                                // 20 = 1072.
                                                mShowCanvas.drawText(corpName, Ax0, Ay0 + 16, mCorpAndTitlePaint);
                                                // The title gap reads posterInfo.org.fontsize, so
                                                // that legacy org element and its fontsize must be
                                                // present whenever a v2 title is shown. The title
                                                // only appears inside the org branch, never on its
                                                // own.
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mShowCanvas.drawText(title, Ax0, Ay0 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                                }
                                            } else if (posterInfo.v2.org.ag.equals("1")) {//靠右对齐，文字仍从该点开始绘制
                                                int Ax1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.org.cx));
                                                int Ay1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                mShowCanvas.drawText(corpName, Ax1, Ay1 + 16, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mShowCanvas.drawText(title, Ax1, Ay1 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                                }
                                            } else if (posterInfo.v2.org.ag.equals("2")) {//居中
                                                int Ax2 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.org.cx));
                                                int Ay2 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                // Company and title are centred independently across
                                                // the full shown width, each by its own measured
                                                // width.
                                                mShowCanvas.drawText(corpName, (imgShowWidth - (int) corpWidth) / 2, Ay2 + 16, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mShowCanvas.drawText(title, (imgShowWidth - (int) titleWidth) / 2, Ay2 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                                }
                                            }
                                        } else {
                                            llOrgContainer.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // In legacy templates the title is always drawn when org
                                        // is present, and there is no title element to hide it.
                                        // title must be non-null for measureText.
                                        if (posterInfo.org != null) {
                                            llOrgContainer.setVisibility(View.VISIBLE);
                                            if (posterInfo.org.color != null) {
                                                mNamePaint.setColor(Color.parseColor(posterInfo.org.color));
                                            } else {
                                                mNamePaint.setColor(Color.WHITE);
                                            }
                                            if (posterInfo.org.fontsize != null) {
                                                mNamePaint.setTextSize(Float.valueOf(posterInfo.org.fontsize) * scale);
                                            } else {
                                                mNamePaint.setTextSize(18);
                                            }
                                            String corpName = "";
                                            if (!TextUtils.isEmpty(mPerson.company)) {
                                                // company is preferred and corp is the fallback.
                                                // Unlike the v2 branch, neither value is ellipsized
                                                // here.
                                                corpName = mPerson.company;
                                            } else {
                                                corpName = mPerson.corp;
                                            }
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

                                    // 添加电子头像
                                    // 具有圆形大小设置 位置设置
                                    if (posterInfo.v2 != null) {
                                        if (posterInfo.v2.photo != null && posterInfo.v2.photo.hidden == 0) {
                                            // The '/100x100.jpg' segment is removed from the
                                            // avatar URL before loading. avatarurl must be
                                            // non-null. The load is asynchronous: onResourceReady
                                            // runs later on the main thread, and nothing is drawn
                                            // if the load fails.
                                            ivAvatar.setVisibility(View.VISIBLE);
                                            // TODO:缩放大小需要根据比例缩放
                                            Glide.with(getApplicationContext())
                                                    .load(mPerson.avatarurl.replace("/100x100.jpg", ""))
                                                    .asBitmap()
                                                    .into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap avatar, GlideAnimation<? super Bitmap> glideAnimation) {
                                                            // Top-left corner that centres the avatar on (cx,
                                                            // cy). For example, imgShowWidth 750, cx "0.5", w
                                                            // 120 and scale 1.5 give 375 - 90 = 285.
                                                            int avatarX = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.photo.cx) - (0.5 * posterInfo.v2.photo.w * scale)); //基础偏移量 - 头像宽度的一半
                                                            int avatarY = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.photo.cy) - (0.5 * posterInfo.v2.photo.w * scale));//基础偏移量 - 头像高度的一半
                                                            Matrix matrix = new Matrix();
                                                            matrix.postScale(scale, scale); //长和宽放大缩小的比例
                                                            // The avatar is first resized by the same scale as
                                                            // the poster, with filtering. The canvas scale below
                                                            // is applied on top of this.
                                                            avatar = Bitmap.createBitmap(avatar, 0, 0, avatar.getWidth(), avatar.getHeight(), matrix, true);
                                                            // The shorter side is used so a non-square avatar
                                                            // still covers the whole circle, with the longer
                                                            // side cropped by the clip.
                                                            float avatarSourceSize = Math.min(avatar.getWidth(), avatar.getHeight());
                                                            Bitmap avatarBorder = Bitmap.createBitmap((int) (posterInfo.v2.photo.w * scale), (int) (posterInfo.v2.photo.w * scale), Bitmap.Config.ARGB_4444);
                                                            mShowCanvas.drawColor(0);// 绘制背景

                                                            Path p = new Path();
                                                            // The avatar is clipped to a circle of diameter
                                                            // photo.w * scale centred on the template point (cx,
                                                            // cy). For example, w 120 at scale 1.5 gives radius
                                                            // 90. The clip and the scale below stay on
                                                            // mShowCanvas after this callback returns, so later
                                                            // draws on this canvas are affected too.
                                                            p.addCircle((int) (imgShowWidth * Float.parseFloat(posterInfo.v2.photo.cx)), (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.photo.cy)), (int) (posterInfo.v2.photo.w * 0.5 * scale), Path.Direction.CW);
                                                            mShowCanvas.clipPath(p);
                                                            // Both branches compute the same rate: the circle
                                                            // diameter divided by the shorter side of the
                                                            // pre-scaled avatar, so the shorter side fills the
                                                            // circle. For example, diameter 180 with a shorter
                                                            // side of 300 gives 0.6, and with 150 gives 1.2. The
                                                            // pivot at (avatarX, avatarY) keeps that top-left
                                                            // corner fixed while the image grows or shrinks to
                                                            // the right and down.
                                                            if (avatarSourceSize > posterInfo.v2.photo.w * scale) {
                                                                float rate = posterInfo.v2.photo.w * scale * 1f / avatarSourceSize;
                                                                mShowCanvas.scale(rate, rate, avatarX, avatarY);
                                                            } else {
                                                                float rate = posterInfo.v2.photo.w * scale * 1f / avatarSourceSize;
                                                                mShowCanvas.scale(rate, rate, avatarX, avatarY);
                                                            }
                                                            mShowCanvas.drawBitmap(avatar, avatarX, avatarY, mAvatarPaint);
                                                            mShowCanvas.drawBitmap(avatarBorder, avatarX, avatarY, mAvatarPaint);
                                                        }
                                                    });
                                        } else {
                                            ivAvatar.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Legacy templates show the avatar whenever a photo
                                        // element is present, with no hidden flag.
                                        if (posterInfo.photo != null) {
                                            ivAvatar.setVisibility(View.VISIBLE);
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
                final String filePath = QRCodeUtil.getQrFilePath();

                LogUtil.d("qr filePath:" + filePath);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Same square QR of qr.w * scale pixels; a failure skips every overlay
                        // below.
                        final boolean success = QRCodeUtil.createQRImage(getQrUrl(), (int) (posterInfo.qr.w * scale), (int) (posterInfo.qr.w * scale), null, filePath);
                        LogUtil.d("qr filePath:" + filePath + " success:" + success);
                        if (success) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final Bitmap qrBitmap = BitmapFactory.decodeFile(filePath);
                                    // 把二维码绘制到画布上
                                    // TODO: 宽高需要根据比例进行缩放
                                    int width = qrBitmap.getWidth();
                                    int height = qrBitmap.getHeight();
                                    // Same centring maths as the 1016 branch; x and y are the
                                    // top-left corner of a QR centred on (cx, cy).
                                    int x = (int) (imgShowWidth * Float.parseFloat(posterInfo.qr.cx) - (0.5 * posterInfo.qr.w * scale)); //基础偏移量  -二维码宽度的一半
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
                                            // Fixed 220 px offset below the QR top, not scaled.
                                            mShowCanvas.drawText(posterInfo.tips.text, (imgShowWidth - (int) textWidth) / 2, y + 220, mScanNoticePaint);
                                        } else {
                                            mShowCanvas.drawText(posterInfo.tips.text, x + +(width - (int) textWidth) / 2, y + 220, mScanNoticePaint);
                                        }
                                    }

                                    // 添加输入名字
                                    // 具有取色设置 字体大小设置 位置设置
                                    // TODO:名字len的长度还需要判断，是否过长，需要和后台讨论
                                    if (posterInfo.v2 != null) {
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
                                                // Same ordering rule as in the 1016 branch:
                                                // ellipsize only after the paint size has been set.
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
                                                    // As in the 1016 branch, the title gap reads
                                                    // posterInfo.org.fontsize even in a v2 template.
                                                    mShowCanvas.drawText(title, Ax0, Ay0 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                                }
                                            } else if (posterInfo.v2.org.ag.equals("1")) {//靠右对齐，文字仍从该点开始绘制
                                                int Ax1 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.org.cx));
                                                int Ay1 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                mShowCanvas.drawText(corpName, Ax1, Ay1 + 16, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mShowCanvas.drawText(title, Ax1, Ay1 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                                }
                                            } else if (posterInfo.v2.org.ag.equals("2")) {//居中
                                                int Ax2 = (int) (imgShowWidth * Float.parseFloat(posterInfo.v2.org.cx));
                                                int Ay2 = (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.org.cy));
                                                mShowCanvas.drawText(corpName, (imgShowWidth - (int) corpWidth) / 2, Ay2 + 16, mCorpAndTitlePaint);
                                                if (posterInfo.v2.title != null && posterInfo.v2.title.hidden == 0) {
                                                    mShowCanvas.drawText(title, (imgShowWidth - (int) titleWidth) / 2, Ay2 + 16 + Float.valueOf(posterInfo.org.fontsize) * scale + 20, mCorpAndTitlePaint);
                                                }
                                            }
                                        } else {
                                            llOrgContainer.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (posterInfo.org != null) {
                                            llOrgContainer.setVisibility(View.VISIBLE);
                                            if (posterInfo.org.color != null) {
                                                mNamePaint.setColor(Color.parseColor(posterInfo.org.color));
                                            } else {
                                                mNamePaint.setColor(Color.WHITE);
                                            }
                                            if (posterInfo.org.fontsize != null) {
                                                mNamePaint.setTextSize(Float.valueOf(posterInfo.org.fontsize) * scale);
                                            } else {
                                                mNamePaint.setTextSize(18);
                                            }
                                            String corpName = "";
                                            if (!TextUtils.isEmpty(mPerson.company)) {
                                                corpName = mPerson.company;
                                            } else {
                                                corpName = mPerson.corp;
                                            }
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

                                    // 添加电子头像
                                    if (posterInfo.v2 != null) {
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
                                                            avatar = Bitmap.createBitmap(avatar, 0, 0, avatar.getWidth(), avatar.getHeight(), matrix, true);
                                                            float avatarSourceSize = Math.min(avatar.getWidth(), avatar.getHeight());
                                                            Bitmap avatarBorder = Bitmap.createBitmap((int) (posterInfo.v2.photo.w * scale), (int) (posterInfo.v2.photo.w * scale), Bitmap.Config.ARGB_4444);
                                                            mShowCanvas.drawColor(0);// 绘制背景

                                                            Path p = new Path();
                                                            // Same circular clip centred on (cx, cy); it stays
                                                            // on mShowCanvas afterwards.
                                                            p.addCircle((int) (imgShowWidth * Float.parseFloat(posterInfo.v2.photo.cx)), (int) (imgShowHeight * Float.parseFloat(posterInfo.v2.photo.cy)), (int) (posterInfo.v2.photo.w * 0.5 * scale), Path.Direction.CW);
                                                            mShowCanvas.clipPath(p);
                                                            // Same rate in both branches: the diameter divided
                                                            // by the shorter side, pivoting on the top-left
                                                            // corner.
                                                            if (avatarSourceSize > posterInfo.v2.photo.w * scale) {
                                                                float rate = posterInfo.v2.photo.w * scale * 1f / avatarSourceSize;
                                                                mShowCanvas.scale(rate, rate, avatarX, avatarY);
                                                            } else {
                                                                float rate = posterInfo.v2.photo.w * scale * 1f / avatarSourceSize;
                                                                mShowCanvas.scale(rate, rate, avatarX, avatarY);
                                                            }
                                                            mShowCanvas.drawBitmap(avatar, avatarX, avatarY, mAvatarPaint);
                                                            mShowCanvas.drawBitmap(avatarBorder, avatarX, avatarY, mAvatarPaint);
                                                        }
                                                    });
                                        } else {
                                            ivAvatar.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (posterInfo.photo != null) {
                                            ivAvatar.setVisibility(View.VISIBLE);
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
            // This runs on the calling thread straight after start(), so it always executes before
            // any QR, text or avatar drawing, which happens later on the UI thread.
            mShowCanvas.save();
        }
        // The bitmap is handed to the view here, right after the worker thread starts. The QR,
        // text and avatar are painted into this same mShowBitmap later, on the UI thread. The view
        // is not given the bitmap again after those draws.
        ivBackground.setImageBitmap(mShowBitmap);
    }
}
