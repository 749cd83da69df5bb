package cn.velravo.webexpo.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.pattern.util.PixelUtil;
import android.pattern.widget.CommonPopupListWindow;
import android.view.Display;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.model.EnterprisePosterInfo;
import cn.velravo.webexpo.butler.model.PosterInfo;
import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.controller.PosterController;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Poster;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

/**
 * Poster preview screen: binds the poster views, sets up the contact toggle and
 * loads the background image, scaling it to fit the screen for display.
 */
public class PosterPreviewTestActivity extends BasePayResultActivity implements IPosterCallback, CommonPopupListWindow.OnPopupItemClickListener {

    private int posterContainerHeight;
    private Poster mPosterItem = null;
    public EventItem mEventItem = null;
    public Profile mProfile = null;
    private PosterController mPosterController = new PosterController(this, this);
    static final String CREATE_API = "https://dwz.cn/admin/v2/create";
    static final String TOKEN = "YOUR_DWZ_TOKEN";
    public static final int TYPE_SET_CONTACT = 100;

    private PosterInfo posterInfo = null;
    private EnterprisePosterInfo ePosterInfo = null;

    private String imgUrl = "";
    private int imgWidth = 0;
    private int imgHeight = 0;
    private int imgShowWidth = 0;
    private int imgShowHeight = 0;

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
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @BindView(R.id.tv_scan_notice)
    TextView tvScanNotice;

    @BindView(R.id.check_contact)
    CheckBox checkContact;

    private Paint mPicturePaint = new Paint();
    private Paint mScanNoticePaint = new Paint();
    private Paint mNamePaint = new Paint();
    private Paint mAvatarPaint = new Paint();
    private Paint mCorpAndTitlePaint = new Paint();

    private EventItem mEventDetail = MainTabActivity.sEvent;
    private Bitmap mBitmap;
    private boolean isCompletedDraw = false;
    private int windowWidth;
    private int windowHeight;
    private Canvas mCanvas;
    private Bitmap mShowBitmap;
    private Canvas mShowCanvas;
    private int[] newImgUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The poster arrives as a JSON string in the "mPosterItem" extra.
        mPosterItem = new Gson().fromJson(getIntent().getStringExtra("mPosterItem"), Poster.class);

        // Types 16 and 18 share one layout, and 1016 has its own.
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
                // The public flag is sent only once mProfile is set, and is otherwise just stored
                // locally.
                if(mProfile != null) {
                    mPosterController.setPosterContact(mPerson.id, mProfile.id, mEventItem.id, 0, isPublic);
                }
            }
        });
        Person person = MainTabActivity.sProfile;
        NetworkUtils.displayAvatar(person.avatarurl, person.gender, ivContactAvatar, PixelUtil.dp2px(45.0F));
        tvContactName.setText(person.fullname);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        //获取屏幕宽高
        Display display = getWindowManager().getDefaultDisplay();
        windowWidth = display.getWidth();
        windowHeight = display.getHeight();

        setData();
    }

    public void setData() {
        // Frees the bitmap from an earlier call before reloading, so repeated calls do not keep
        // the old pixels alive.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }

        // Drops the "/1200x900.jpg" suffix so the base image URL is loaded, and uses the URL
        // unchanged when the suffix is absent.
        if (mPosterItem.bgimgurl.indexOf("/1200x900.jpg") == -1) {
            imgUrl = mPosterItem.bgimgurl;
        } else {
            imgUrl = mPosterItem.bgimgurl.replace("/1200x900.jpg", "");
        }

        // Posting defers the read until after layout has run; a height read straight away is still
        // 0 before the first measure pass.
        llBottomContact.post(new Runnable() {
            @Override
            public void run() {
                posterContainerHeight = llBottomContact.getHeight();

                // If the contact bar still measures 0, nothing is loaded or shown, because a zero
                // height would make the portrait scale fill the whole window.
                if (posterContainerHeight != 0) {

                    // The application context ties the request to the app's lifecycle rather than
                    // this activity's.
                    Glide.with(PosterPreviewTestActivity.this.getApplicationContext()).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

                            imgWidth = bitmap.getWidth();
                            imgHeight = bitmap.getHeight();

                            Matrix matrix = new Matrix();
                            float scale;
                            // Landscape images are fitted to the window width less 100 px, and
                            // portrait or square ones to the height left above the contact bar.
                            // For example, a 1080 px wide window and a 1200x900 image give
                            // 980/1200 ≈ 0.817, shown as 980x735. A 1920 px tall window with a 320
                            // px bar and a 900x1200 image gives 1600/1200 ≈ 1.333, shown as
                            // 1200x1600.
                            if (imgWidth > imgHeight) {
                                scale = (windowWidth - 100) * 1.0f / imgWidth;
                            } else {
                                scale = (windowHeight - posterContainerHeight) * 1.0f / imgHeight;
                            }
                            matrix.postScale(scale, scale);

                            // This scaled copy, with filtering on for smoother resampling, is only
                            // for display. The unscaled original goes to setPoster.
                            Bitmap bitmapShow = Bitmap.createBitmap(bitmap,
                                    0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                            imgShowWidth = bitmapShow.getWidth();
                            imgShowHeight = bitmapShow.getHeight();
                            // The display copy is set before the full-size poster, with the same
                            // scale passed along.
                            setShowPoster(bitmapShow, scale);
                            setPoster(bitmap);
                        }
                    });

                }

            }
        });
    }

}
