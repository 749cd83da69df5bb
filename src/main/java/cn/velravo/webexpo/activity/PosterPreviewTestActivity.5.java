package cn.velravo.webexpo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.pattern.BaseActivity;
import android.pattern.util.BitmapUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import cn.project.shoppingcart.model.Product;
import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PersonSearchActivity;
import cn.velravo.webexpo.butler.activity.PosterMmsTemplateActivity;
import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.model.ShareContact;
import cn.velravo.webexpo.model.ShortLink;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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
import network.user.util.NetworkUtils;

public class PosterPreviewTestActivity extends BasePayResultActivity implements IPosterCallback, CommonPopupListWindow.OnPopupItemClickListener {

    public EventItem mEventItem = null;
    private Poster mPosterItem = null;
    public Profile mProfile = null;

    @BindView(R.id.iv_contact_avatar)
    ImageView ivContactAvatar;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    private Canvas mCanvas;
    private Bitmap mBitmap;

    /**
     * The result stays a float, so the 0.5 is simply added: 14sp at scale 3.0 gives 42.5.
     */
    public static float sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (spValue * fontScale + 0.5f);
    }
    /**
     * Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28
     * rather than 27.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    public void onRightClicked(View view) {
        // Guests share a screenshot directly. Everyone else gets a popup whose item order (save,
        // WeChat) must match positions 0 and 1 in onPopupItemClick.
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
            listWindow.showAtLocation(findViewById(R.id.activity_root_container),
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
                // Request code 100 must match the case handled in onActivityResult.
                startActivityForResult(PersonSearchActivity.class, data, 100);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return here, so data is only read on RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100: {
                mProfile = (Profile)data.getSerializableExtra("profile");
                String avatarurl = mProfile.avatarurl;
                String name = mProfile.fullname;
                String username = mProfile.realname;
                NetworkUtils.displayAvatar(mProfile.avatarurl, mProfile.gender, ivContactAvatar, PixelUtil.dp2px(40.0F));
                tvContactName.setText(mProfile.fullname);

                // The picked profile becomes the person used in the poster links before setData
                // runs.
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
                // A millisecond timestamp keeps successive saves from overwriting each other. Two
                // saves within the same millisecond would share a name.
                String name = (System.currentTimeMillis()) + suffix;
                BitmapUtil.saveBitmapToSdcard(PosterPreviewTestActivity.this,
                        Environment.getExternalStorageDirectory().getAbsolutePath()
                                + File.separatorChar
                                + Environment.DIRECTORY_PICTURES
                                + File.separatorChar,
                        name,
                        mBitmap,
                        Bitmap.CompressFormat.JPEG, 100);
                showCustomToast("图片已保存");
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
     * If a ticket is stored for the signed-in profile, the SMS is sent using the stored text and
     * number. Otherwise the template screen opens with the contact, so the user sets one up first.
     */
    public static void sendMsg(final BaseActivity mActivity, final Person mPerson, final String shareContent, Promos promos) {
        //发送短信
        //短信内容中添加短链接
        Gson gson = new Gson();
        // Preferences are keyed by the current profile id, so each signed-in user has a separate
        // ticket, SMS text and number.
        Admission.Ticket ticket = gson.fromJson(Preferences.getInstance("" + MainTabActivity.sProfile.id)
                .getString(PosterMmsTemplateActivity.KEY_TICKET), Admission.Ticket.class);
        if (ticket != null) {
            String sms_content = Preferences.getInstance("" + MainTabActivity.sProfile.id)
                    .getString(PosterMmsTemplateActivity.KEY_SMS_CONTENT);
            String number = Preferences.getInstance("" + MainTabActivity.sProfile.id)
                    .getString(PosterMmsTemplateActivity.KEY_MOBILE_NUMBER);
            // A given contact's cellphone overrides the stored number.
            if (mPerson != null) {
                number = mPerson.cellphone;
            }
            if (!TextUtils.isEmpty(shareContent)) {
                // %URL% in the stored text is replaced by the short link, or by the full
                // shareContent when shortening returns empty. With no shareContent, the text is
                // sent unchanged.
                String shortUrl = createShortUrl(shareContent, "1-year");
                if (shortUrl != null && !TextUtils.isEmpty(shortUrl)) {
                    Utility.sendMessage(mActivity, number, sms_content.replace("%URL%", shortUrl));
                } else {
                    Utility.sendMessage(mActivity, number, sms_content.replace("%URL%", shareContent));
                }
            } else {
                Utility.sendMessage(mActivity, number, sms_content);
            }

        } else {
            Bundle data = new Bundle();
            data.putSerializable("key_contact", mPerson);
            mActivity.startActivity(PosterMmsTemplateActivity.class, data);
        }
    }

    /**
     * Posts the URL to the short-link service and returns the short form. Returns "" when an
     * IOException occurs or the response Code is non-zero, so callers must treat "" as having no
     * short link. The network I/O blocks the calling thread.
     */
    public static String createShortUrl(String url, String termOfValidity) {
        String result = "";
        // Build the request body with proper JSON escaping
        JsonObject json = new JsonObject();
        json.addProperty("Url", url);
        json.addProperty("TermOfValidity", termOfValidity);
        String body = json.toString();
        try {
            // Create connection
            URL create_url = new URL("https://dwz.cn/admin/v2/create");
            HttpURLConnection connection = (HttpURLConnection) create_url.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("POST"); // 设置请求方式
            connection.setRequestProperty("Content-Type", "application/json"); // 设置发送数据的格式
            connection.setRequestProperty("Token", "YOUR_DWZ_TOKEN");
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
            // readLine strips line breaks, so the response is joined into one string; the JSON
            // parse does not need them.
            while ((line = reader.readLine()) != null) {
                tp += line;
            }
            reader.close();

            Gson gson = new Gson();
            ShortLink shortLink = gson.fromJson(tp, ShortLink.class);
            // Only Code 0 yields a link. Any other code leaves the result empty and prints ErrMsg.
            if (shortLink.Code == 0) {
                result = shortLink.ShortUrl;
            } else {
                result = "";
                System.out.println(shortLink.ErrMsg);
            }

        } catch (IOException e) {
            e.printStackTrace();

        }

        return result;
    }

    private String getMessageUrl() {
        //1. 分享链接
        String shareUrl = String.format(mPosterItem.wxurl + "/event/item?id=%d&", mEventItem.id);
        // The admission qr is used only when it is non-empty; otherwise the person's qr is used.
        if (mAdmission != null && !TextUtils.isEmpty(mAdmission.qr)) {
            shareUrl += "qr=" + mAdmission.qr;
        } else {
            shareUrl += "u=" + mPerson.qr;
        }
        shareUrl += "&ctype=0";

        return shareUrl;
    }

    private String getShareUrl() {
        String shareUrl;
        // Here any non-null admission is enough to use its qr, even an empty one.
        if (mAdmission != null) {
            shareUrl = String.format(mPosterItem.wxurl + "/event/poster?id=%d&qr=%s&posterid=%d&type=%d",
                    mEventId, mAdmission.qr, mPosterItem.id, mPosterItem.type);
        } else {
            shareUrl = String.format(mPosterItem.wxurl + "/event/poster?id=%d&u=%s&posterid=%d&type=%d",
                    mEventId, mPerson.qr, mPosterItem.id, mPosterItem.type);
        }
        String coupon = getIntent().getStringExtra("coupon");
        // ctype=0 is added only together with a coupon. Without a coupon, this URL has no ctype.
        if (!TextUtils.isEmpty(coupon)) {
            shareUrl += "&coupon=" + coupon + "&ctype=0";
        }

        return shareUrl;
    }

    /**
     * The link type is chosen by intent flags in order: company, guest, isProduct, then the
     * default event link.
     */
    private String getQrUrl() {
        Poster posterItem = mPosterItem;

        String shareUrl = null;

        if (getIntent().getBooleanExtra("company", false)) {
            Gson gson = new Gson();
            Exhibitor exhibitor = gson.fromJson(getIntent().getStringExtra("exhibitor"), Exhibitor.class);
            // In company mode, only poster types of 1000 or more get a link. Other types return
            // null.
            if (posterItem.type >= 1000) {
                shareUrl = String.format(posterItem.wxurl + "/exhibitor/item?eventid=%d&id=%d&qr=%s",
                        mEventId, exhibitor.companyid, mPerson.qr);
            }
        } else if (getIntent().getBooleanExtra("guest", false)) {
            shareUrl = String.format(posterItem.wxurl + "/event/guest/item?eventid=%d&uid=%d&orgid=%d",
                    mEventId, mPerson.uid, mPerson.orgid);
        } else if (getIntent().getBooleanExtra("isProduct", false)) {
            Gson gson = new Gson();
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
            // The default event link always ends with ctype=0, whether or not a coupon is present.
            if (!TextUtils.isEmpty(coupon)) {
                shareUrl += "&coupon=" + coupon + "&ctype=0";
            } else {
                shareUrl += "&ctype=0";
            }

            // dp=0 is appended only on the default event link.
            shareUrl += "&dp=0";
        }

        return shareUrl;
    }

    @Override
    public void onGetContact(boolean success, ShareContact bookmark, String errMsg) {
        // On failure, the current avatar and name are left unchanged.
        if (success) {
            NetworkUtils.displayAvatar(bookmark.aliasperson.avatarurl, bookmark.aliasperson.gender, ivContactAvatar, PixelUtil.dp2px(40.0F));
            tvContactName.setText(bookmark.aliasperson.fullname);
        }
    }

}
