/*
 * Shows a QR code for an event's share link tagged with one person's qr value, next to that
 * person's avatar and name. The event comes from the intent and the first person from
 * MainTabActivity.sProfile. Tapping the avatar opens a person search, and the chosen profile
 * replaces the person and rebuilds the code. setData stores the link in url, which the copy-link
 * button turns into a short link cached in Preferences under the link's MD5. The other buttons
 * share or save a screenshot of the QR view, or close with RESULT_OK.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.util.PixelUtil;
import android.pattern.util.Preferences;
import android.pattern.util.Utility;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.camerascan.qrcode.utils.QRCodeUtil;
import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.activity.PersonSearchActivity;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.ShortLink;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import common.exhibition.utils.Md5Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

import permissions.dispatcher.NeedsPermission;

public class QrCodeShareActivity extends BaseActivity {
    @BindView(R.id.iv_qr_code)
    ImageView ivQrcode;
    @BindView(R.id.iv_contact_avatar)
    ImageView ivContactAvatar;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;

    /**
     * Empty until setData builds a link; the copy-link button reads whatever it holds at tap time.
     */
    private String url = "";
    /**
     * setData reads qr, avatarurl, gender and fullname from this person, so it must be non-null
     * before initViews runs.
     */
    private Person mPerson;
    private EventItem mEventItem;

    @NeedsPermission({Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.VIBRATE})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind must follow setContentView, since it looks the bound views up in the
        // layout just set.
        setContentView(R.layout.activity_qr_code_share, false);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {

        mEventItem = new Gson().fromJson(getIntent().getStringExtra("event"),EventItem.class);

        // Read once from a static field shared with the main tab screen; reassigning that field
        // later does not change mPerson.
        mPerson = MainTabActivity.sProfile;
        setData();

    }

    public void setData(){

        // A share link shorter than five characters counts as unset: the toast is shown, no QR is
        // drawn and url keeps its last value. shareurl must be non-null.
        if (mEventItem.shareurl.length() < 5) {
            showCustomToast("请先配置分享链接");
        } else {
            // Example: with shareurl S, event id 12 and qr "ab", url becomes S +
            // "/event/item?id=12&u=ab".
            url = String.format(mEventItem.shareurl + "/event/item?id=%d&u=%s", mEventItem.id, mPerson.qr);
            QRCodeUtil.displayQRCode(this, url, ivQrcode);
        }
        NetworkUtils.displayAvatar(mPerson.avatarurl, mPerson.gender, ivContactAvatar, PixelUtil.dp2px(45));
        tvContactName.setText(mPerson.fullname);
    }

    /**
     * 事件绑定
     */
    @Override
    protected void initEvents() {
        // Asks on every start; the result callback rebuilds the QR with setData.
        requestPermissions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnData) {
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 100 here comes from the person search; the permission request also uses
        // 100, but its answer arrives in onRequestPermissionsResult instead.
        switch (requestCode) {
            case 100: {
                Profile profile = (Profile) returnData.getSerializableExtra("profile");
                String headUrl = profile.avatarurl;
                String person_id = profile.fullname;
                String person_name = profile.realname;
                NetworkUtils.displayAvatar(profile.avatarurl, mPerson.gender, ivContactAvatar, PixelUtil.dp2px(40));
                tvContactName.setText(profile.fullname);
                // The picked profile becomes the person, so setData rebuilds url with profile.qr
                // and redraws avatar and name at 45dp over the 40dp draw above.
                mPerson = profile;
                setData();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the avatar case fills this bundle; the other buttons ignore it.
        Bundle args = new Bundle();
        switch (v.getId()) {
            case R.id.iv_contact_avatar:
                args.putString("title", "搜索用户");
                args.putString("type", "type_poster");
                startActivityForResult(PersonSearchActivity.class, args, 100);
                break;
            case R.id.ll_share_link:
                // The short link is fetched off the main thread, which may not use the network,
                // and copied back on it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String outLink = "";
                        // A cached empty string counts as absent, so a failed shortening that
                        // stored "" is tried again on the next tap.
                        if (!TextUtils.isEmpty(Preferences.getInstance().getString(Md5Util.toMd5(url), ""))) {
                            outLink = Preferences.getInstance().getString(Md5Util.toMd5(url), "");
                        } else {
                            outLink = createShortUrl(url, "1-year");
                            Preferences.getInstance().putString(Md5Util.toMd5(url), outLink);
                        }
                        final String link = outLink;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utility.copy(link, QrCodeShareActivity.this);
                                showCustomToast("已复制到剪贴板");
                            }
                        });
                    }
                }).start();
                break;
            case R.id.ll_share_wecat:
                // Takes a screenshot of the QR view and hands it to ShareUtils as the shared
                // image.
                ShareUtils.showShare(this, null, null, null, Utility.getViewScreenshot(this, ivQrcode, false), true);
                break;
            case R.id.ll_share_download:
                Utility.getViewScreenshot(this, ivQrcode, false);
                showCustomToast("图片下载成功");
                break;
            case R.id.tv_close:
                // Returns the incoming intent unchanged as the result, with RESULT_OK.
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    //    短链接
    static final String TOKEN = "YOUR_DWZ_TOKEN";
    /**
     * Path appended to the service host; the request sends TOKEN in a header.
     */
    static final String CREATE_API = "/api/v3/short-urls";


    /**
     * Blocks on network I/O, so callers run it off the main thread. It posts a one-element JSON
     * array holding the long URL and its validity, and returns the first short URL when Code is 0.
     * A nonzero Code prints ErrMsg and returns "". Any IOException also returns "", including an
     * HTTP error status raised by getInputStream.
     */
    public static String createShortUrl(String longUrl, String termOfValidity) {
        String param = "[{\"LongUrl\":\"" + longUrl + "\",\"TermOfValidity\":\"" + termOfValidity + "\"}]";
        try {
            // The short-link service's host is the one of the base-URL setting when it is set.
            URL url = new URL(System.getProperty("webexpo.base.url", "https://dwz.cn") + CREATE_API);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Dwz-Token", TOKEN);
            conn.connect();

            OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
            out.append(param);
            out.flush();
            out.close();

            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String line = "";
            String result = "";
            // Lines are joined without separators, which is enough for Gson to parse the JSON
            // body.
            while ((line = reader.readLine()) != null) {
                result += line;
            }
            reader.close();

            Gson gson = new Gson();
            ShortLink shortLink = gson.fromJson(result,ShortLink.class);
             if (0 == shortLink.Code) {
                 return  shortLink.ShortUrls.get(0).ShortUrl;
             } else {
                 System.out.println(shortLink.ErrMsg);
                 return  "";
             }

        } catch (IOException e) {
            e.printStackTrace();
            return  "";
        }
    }

    class UrlResponse {
        @SerializedName("Code")
        private int code;
        @SerializedName("ErrMsg")
        private String errMsg;
        @SerializedName("LongUrl")
        private String longUrl;
        @SerializedName("ShortUrl")
        private String shortUrl;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }

        public String getLongUrl() {
            return longUrl;
        }

        public void setLongUrl(String longUrl) {
            this.longUrl = longUrl;
        }

        public String getShortUrl() {
            return shortUrl;
        }

        public void setShortUrl(String shortUrl) {
            this.shortUrl = shortUrl;
        }

    }

    @Override
    protected void requestPermissions() {
        // Below API 23 nothing is requested and onRequestPermissionsResult is never reached, so
        // setData runs only from initViews.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (String permission : mPermissionList) {
                int hasPermission = ContextCompat.checkSelfPermission(this, permission);
            }
            ActivityCompat.requestPermissions(this, mPermissionList, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // setData runs again whether or not the permissions were granted.
                setData();
                break;
        }
    }

}
