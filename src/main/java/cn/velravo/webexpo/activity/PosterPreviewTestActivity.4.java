package cn.velravo.webexpo.activity;
import android.graphics.Color;
import android.pattern.BaseApplication;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.camerascan.qrcode.utils.QRCodeUtil;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.model.EnterprisePosterInfo;
import cn.velravo.webexpo.butler.model.PosterInfo;
import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.util.Utils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import network.user.util.CircleTransformation;
import network.user.util.NetworkUtils;

/**
 * Renders a poster preview: background, logo, QR code and the person's name, avatar and
 * organisation. The latter are placed from per-poster JSON for types 16 and 1016.
 */
public class PosterPreviewTestActivity extends BasePayResultActivity implements IPosterCallback,
        CommonPopupListWindow.OnPopupItemClickListener {
    @BindView(R.id.ll_org_container)
    LinearLayout llOrgContainer;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_scan_notice)
    TextView tvScanNotice;
    @BindView(R.id.ll_qr_container)
    LinearLayout llQrContainer;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_corp)
    TextView tvCorp;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * mPosterItem, imgWidth and imgHeight must be set before showView. Types 16 and 1016 divide by
     * imgHeight.
     */
    private Poster mPosterItem = null;
    private String imgUrl = "";
    private int imgWidth = 0;
    private int imgHeight = 0;

    /**
     * The reference is captured when the activity is constructed. A later reassignment of
     * MainTabActivity.sEvent is not seen here.
     */
    private EventItem mEventDetail = MainTabActivity.sEvent;

    public void showView() {
        if (mEventDetail != null) {
            tvDate.setText("时间:" + Utils.getDateString(mEventDetail.opentime, mEventDetail.closetime));
            tvAddress.setText("地点:" + mEventDetail.address);
        }

        // bgimgurl must be non-null here. It is dereferenced before the isEmpty check further
        // down.
        if (mPosterItem.bgimgurl.indexOf("/1200x900.jpg") == -1) {
            imgUrl = mPosterItem.bgimgurl;
        } else {
            imgUrl = mPosterItem.bgimgurl.replace("/1200x900.jpg", "");
        }

        PosterInfo posterInfo = null;
        if (!TextUtils.isEmpty(mPosterItem.extdata)) {
            // The same JSON is parsed into both models whatever the type. Only the one matching
            // type 16 or 1016 is used for layout.
            posterInfo = new Gson().fromJson(mPosterItem.extdata, PosterInfo.class);
            EnterprisePosterInfo enterpriseInfo = new Gson().fromJson(mPosterItem.extdata, EnterprisePosterInfo.class);

            if (mPosterItem.type == 16) {
                if (posterInfo.tips != null) {
                    tvScanNotice.setVisibility(View.VISIBLE);
                    tvScanNotice.setText(posterInfo.tips.text);

                    if (posterInfo.tips.color != null) {
                        tvScanNotice.setTextColor(Color.parseColor(posterInfo.tips.color));
                    }

                }

                // Width of the background once scaled to the 445 preview height, with the aspect
                // ratio kept. Integer math: 1200x900 gives 1200*445/900 = 593 (593.33 truncated).
                // imgHeight must be non-zero here, or the division throws ArithmeticException.
                int width = (imgWidth * 445 / imgHeight);
                // Scales the design QR width by the preview-to-source ratio. If dp2px(w) is 300
                // and width is 593 with imgWidth 1200, the result is 300*593/1200 = 148.
                int qrSize = PixelUtil.dp2px(posterInfo.qr.w) * width / imgWidth;

                ViewGroup.LayoutParams layoutParams = ivQrcode.getLayoutParams();
                layoutParams.width = qrSize;
                layoutParams.height = qrSize;
                ivQrcode.setLayoutParams(layoutParams);

                // The QR offset is on a x3 scale and centred by half its size. With cx 0.25, width
                // 593 and qrSize 148: 0.25*593*3 - 74 = 370.75, so 370.
                int left = (int) ((Float.parseFloat(posterInfo.qr.cx) * width) * 3 - (qrSize) * 0.5);
                int top = (int) ((Float.parseFloat(posterInfo.qr.cy) * 445) * 3 - qrSize * 0.5);

                // These are only seeds. When ag is empty or not 0 to 2, the name and org blocks
                // pass right and bottom on unchanged, so whatever is set last before setMargins
                // wins.
                int right = (int) ((Float.parseFloat(posterInfo.qr.cx) * width) * 3 - (qrSize) * 0.5);
                int bottom = (int) ((Float.parseFloat(posterInfo.qr.cy) * 445) * 3 - qrSize * 0.5);

                LogUtil.d("zhengzj top:" + top + " left:" + left);

                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) llQrContainer.
                        getLayoutParams();
                // Exact string match only: "0.50" or "0.500" take the general formula. With width
                // 593 and qrSize 148 this gives 1779/2 - 74 = 815.
                if (posterInfo.qr.cx.equals("0.5")) {
                    left = (width * 3) / 2 - qrSize / 2;
                    LogUtil.d("zheng qr left1:" + left + " top:" + top);
                } else {
                    LogUtil.d("zheng qr left2:" + left + " top:" + top);
                }
                layoutParams1.setMargins(left, top,
                        layoutParams1.rightMargin, layoutParams1.bottomMargin);
                llQrContainer.setLayoutParams(layoutParams1);


                if (posterInfo.name != null) {
                    // Any hidden value other than 0 leaves visibility as the layout set it, but
                    // the view is still positioned.
                    if (posterInfo.name.hidden == 0) {
                        tvName.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(mPerson.realname)) {
                            tvName.setText(mPerson.realname);
                        } else {
                            tvName.setText(mPerson.fullname);
                        }
                    }
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) tvName.getLayoutParams();

                    // getWidth() is 0 until tvName has been laid out. In that case the centring
                    // offset drops out and left is cx*width.
                    left = (int) ((Float.parseFloat(posterInfo.name.cx)) * width) - tvName.getWidth() / 2;
                    top = (int) ((Float.parseFloat(posterInfo.name.cy) * 445) - 15);
                    if (!TextUtils.isEmpty(posterInfo.name.ag)) {
                        if (posterInfo.name.ag.equals("0")) {
                            // ag "0" takes l as the left margin. The other margins keep the
                            // layout's values, and top stays as computed above.
                            left = Integer.valueOf(posterInfo.name.l);
                            right = layoutParams2.rightMargin;
                            bottom = layoutParams2.bottomMargin;
                        } else if (posterInfo.name.ag.equals("1")) {
                            // ag "1" positions by the right margin from r. With r 100, width 593
                            // and an unmeasured view: 100 + 0 - 296 + 80 = -116.
                            right = Integer.valueOf(posterInfo.name.r) + (tvName.getWidth() / 2) - width / 2 + 80;
                            left = layoutParams2.leftMargin;
                            bottom = layoutParams2.bottomMargin;
                        } else if (posterInfo.name.ag.equals("2")) {
                            left = layoutParams2.leftMargin;
                            right = layoutParams2.rightMargin;
                            // ag "2" moves top onto the x3 scale and needs fontsize to be
                            // non-null, or Integer.valueOf throws.
                            top = (int) (Float.parseFloat(posterInfo.name.cy) * 445 * 3) - 15 - (int) Math.ceil(445 * Integer.valueOf(posterInfo.name.fontsize) / imgHeight);
                            bottom = layoutParams2.bottomMargin;
                        }
                    } else {
                        if (posterInfo.name.cx.equals("0.5")) {
                            LogUtil.d("zheng name left1:" + left + " top:" + top);
                            left = layoutParams2.leftMargin;
                        } else {
                            LogUtil.d("zheng name left2:" + left + " top:" + top);
                        }
                    }

                    // Unconditional. A missing or malformed color makes Color.parseColor throw.
                    tvName.setTextColor(Color.parseColor(posterInfo.name.color));
                    if (posterInfo.name.fontsize != null) {
                        // scale the font size to the 445px preview height
                        float height = 445 * Integer.valueOf(posterInfo.name.fontsize) / imgHeight;
                        tvName.setTextSize(Float.valueOf((float) Math.ceil(height)));
                    }

                    FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) tvName.getLayoutParams();
                    layoutParams3.setMargins(left, top,
                            right, bottom);
                    tvName.setLayoutParams(layoutParams3);
                } else {
                    tvName.setVisibility(View.GONE);
                }

                if (posterInfo.photo != null) {
                    if (posterInfo.photo.hidden == 0) {
                        ivAvatar.setVisibility(View.VISIBLE);
                    }
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) ivAvatar.getLayoutParams();
                    int sizeWidth = posterInfo.photo.w * 445 / imgHeight;

                    left = (int) ((Float.parseFloat(posterInfo.photo.cx)) * width) - 1;
                    top = (int) ((Float.parseFloat(posterInfo.photo.cy)) * 445) + 20;

                    // Reads posterInfo.name, so a poster with a photo entry must also have a name
                    // entry.
                    if (posterInfo.name.cx.equals("0.5")) {
                        LogUtil.d("zheng name left1:" + left + " top:" + top);
                        left = layoutParams2.leftMargin;
                    } else {
                        LogUtil.d("zheng name left2:" + left + " top:" + top);
                    }

                    FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) ivAvatar.getLayoutParams();
                    layoutParams4.setMargins(left, top,
                            layoutParams4.rightMargin, layoutParams4.bottomMargin);
                    // Side length on the x3 scale. w 200 with imgHeight 900 gives 200*445/900 =
                    // 98, then 294.
                    layoutParams4.width = posterInfo.photo.w * 445 / imgHeight * 3;
                    layoutParams4.height = posterInfo.photo.w * 445 / imgHeight * 3;
                    ivAvatar.setLayoutParams(layoutParams4);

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

                if (posterInfo.org != null) {
                    // As with name, a non-zero hidden skips showing but still applies position and
                    // color.
                    if (posterInfo.org.hidden == 0) {
                        llOrgContainer.setVisibility(View.VISIBLE);
                        tvCorp.setText(mPerson.company);
                        tvTitle.setText(mPerson.title);
                    }

                    left = (int) (width * (Float.parseFloat(posterInfo.org.cx)));
                    top = (int) ((Float.parseFloat(posterInfo.org.cy)) * 445);

                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) llOrgContainer.getLayoutParams();

                    if (!TextUtils.isEmpty(posterInfo.org.ag)) {
                        if (posterInfo.org.ag.equals("0")) {
                            left = Integer.valueOf(posterInfo.org.l);
                            right = layoutParams2.rightMargin;
                            bottom = layoutParams2.bottomMargin;
                        } else if (posterInfo.org.ag.equals("1")) {
                            // ag "1" for org. With r 100 and width 593: 100 - 296 + 75 = -121.
                            right = Integer.valueOf(posterInfo.org.r) - width / 2 + 75;
                            left = layoutParams2.leftMargin;
                            bottom = layoutParams2.bottomMargin;
                        } else if (posterInfo.org.ag.equals("2")) {
                            left = layoutParams2.leftMargin;
                            right = layoutParams2.rightMargin;
                            // Needs org.fontsize to be non-null, as with the name block.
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

                    tvCorp.setTextColor(Color.parseColor(posterInfo.org.color));
                    tvTitle.setTextColor(Color.parseColor(posterInfo.org.color));

                    if (posterInfo.org.fontsize != null) {
                        // scale the font size to the 445px preview height
                        float height = 445 * Integer.valueOf(posterInfo.org.fontsize) / imgHeight;
                        tvCorp.setTextSize(Float.valueOf((float) Math.ceil(height)));
                        tvTitle.setTextSize(Float.valueOf((float) Math.ceil(height)));
                    }

                } else {
                    llOrgContainer.setVisibility(View.GONE);
                }

            } else if (mPosterItem.type == 1016) {
                if (enterpriseInfo.tips != null) {
                    tvScanNotice.setVisibility(View.VISIBLE);
                    tvScanNotice.setText(enterpriseInfo.tips.text);

                    if (enterpriseInfo.tips.color != null) {
                        tvScanNotice.setTextColor(Color.parseColor(enterpriseInfo.tips.color));
                    }
                }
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
                        // Any non-null fontsize selects 18; the value itself is not read.
                        tvName.setTextSize(18);
                    }

                    tvName.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) tvName.getLayoutParams();
                    layoutParams3.setMargins(left, top,
                            width - (int) (Float.parseFloat(enterpriseInfo.name.w) * width) - left, layoutParams3.bottomMargin);
                    tvName.setLayoutParams(layoutParams3);

                } else {
                    tvName.setVisibility(View.GONE);
                }

                if (enterpriseInfo.booth != null) {
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) tvTitle.getLayoutParams();

                    left = (int) ((Float.parseFloat(enterpriseInfo.booth.x)) * width) - tvTitle.getWidth() / 2;
                    top = (int) ((Float.parseFloat(enterpriseInfo.booth.y) * 445) + 19);
                    if (enterpriseInfo.booth.x.equals("0.5")) {
                        LogUtil.d("zheng name left1:" + left + " top:" + top);
                        left = layoutParams2.leftMargin;
                    } else {
                        LogUtil.d("zheng name left2:" + left + " top:" + top);
                    }

                    tvTitle.setTextColor(Color.parseColor(enterpriseInfo.booth.color));
                    if (enterpriseInfo.booth.fontsize != null) {
                        // Unlike the name, the booth font size is used as given. A non-integer
                        // string throws NumberFormatException.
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
                    // w must parse as an int. w 100 gives 85. The margins offset by half its dp2px
                    // size, while the max size uses the raw value.
                    int sizeWidth = (int) (Integer.valueOf(enterpriseInfo.photo.w) * 0.85f);
                    left = (int) ((Float.parseFloat(enterpriseInfo.photo.cx)) * width) - PixelUtil.dp2px((float) sizeWidth) / 2;
                    top = (int) ((Float.parseFloat(enterpriseInfo.photo.cy)) * 445) - PixelUtil.dp2px((float) sizeWidth) / 2;

                    // Reads enterpriseInfo.name.x, so an enterprise poster with a photo must also
                    // have a name entry.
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

                    // Enterprise org text is fixed at 12 regardless of any fontsize in the data.
                    tvCorp.setTextSize(12);
                    tvTitle.setTextSize(12);

                } else {
                    llOrgContainer.setVisibility(View.GONE);
                }
            } else {
                // Always true here, since the outer check already required non-empty extdata.
                // Other types show the raw extdata as the notice.
                if (!TextUtils.isEmpty(mPosterItem.extdata)) {
                    tvScanNotice.setText(mPosterItem.extdata);
                } else {
                    tvScanNotice.setText("扫一扫，在线报名");
                }
            }
        }

        // Empty or null URL falls back to the default drawable.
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

        // Runs after the type-specific layout, so these loads target ivAvatar after any earlier
        // Picasso request.
        if (mPosterItem.type == 20) {
            NetworkUtils.displayPictureWithoutResize(mPerson.avatarurl,
                    R.drawable.ic_default_avatar,
                    ivAvatar);
        } else {
            displayAvatar(mPerson.avatarurl,
                    R.drawable.default_avatar, ivAvatar);
        }

        // Runs after the layout blocks, so the text set here replaces names, titles and companies
        // set above.
        if (getIntent().getBooleanExtra("company", false)) {
            // With company true the exhibitor extra must hold Exhibitor JSON. A missing extra
            // yields null and item.boothid fails.
            Exhibitor item = new Gson().fromJson(getIntent().getStringExtra("exhibitor"), Exhibitor.class);
            if (TextUtils.isEmpty(item.boothid)) {
                tvTitle.setText("");
            } else {
                tvTitle.setText("展位号: " + item.boothid);
            }

            Utils.setCompanyLogoAndName(item, tvName, ivAvatar);
        } else {
            Utils.setNameView(tvName, mPerson);
            // The ex suffix applies only when extdata was parsed. It overrides what setNameView
            // wrote.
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

        // The QR bitmap is set last, after its container margins and size have been assigned.
        String url = getQrUrl();
        LogUtil.d("zhengzjs url:" + url);
        QRCodeUtil.displayQRCode(this,
                url,
                ivQrcode);
    }

}
