/*
 * Signs a user in and sends them on to the main tab screen, and also offers password reset,
 * sign-up, the agreement pages and an offline entry. A sign-in ends in loginSuccess, which saves
 * the typed account on a worker thread and then loads app data. Butler builds go through
 * getProjects and getOrganizationListing, which fill the static project list, organization map and
 * API credentials on MainTabActivity; other builds fetch only the app extension data. Either path
 * ends in handleSignIn, which opens MainTabActivity and finishes this screen, while a failed
 * request goes to loginFailure. On each resume an agreement dialog is shown until the user accepts
 * it.
 */
package cn.velravo.webexpo.activity;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.pattern.util.Encryption;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.pattern.widget.ExtendEditText;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.butler.model.Organization;
import cn.velravo.webexpo.butler.model.ProjectLocal;
import cn.velravo.webexpo.event.SignInEvent;
import cn.velravo.webexpo.huiyike.activity.WebViewActivity;
import cn.velravo.webexpo.model.AppExtData;
import cn.velravo.webexpo.model.AppInfo;
import cn.velravo.webexpo.model.OrganizationList;
import cn.velravo.webexpo.service.OrganizationService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import network.user.model.User;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class SignInActivity extends WebExpoActivity implements View.OnFocusChangeListener {

    /**
     * Intent extra read in loginSuccess with a default of true. Passing false makes a successful
     * sign-in save the account and stop there, without loading data or leaving this screen.
     */
    public static final String KEY_SHOW_MAIN = "key_show_main";
    public static final int REQUEST_CODE_NO_ANY_PROJECT = 498;

    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    @BindView(R.id.root_view)
    ScrollView rootView;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    private EditText mUserNameEditText;
    private EditText mPasswordEditText;
    private ScrollView mScrollView;

    /**
     * This field and the next two are cleared by dismissAlertDialog, which dismisses each non-null
     * one and sets it back to null, so a second call does nothing for it.
     */
    private DialogFragment mActiveDialog = null;

    private DialogFragment mLoginDialog = null;
    private DialogFragment mNetFailDialog = null;
    /**
     * Held so onResume can tell whether the agreement dialog is already on screen and not open a
     * second one.
     */
    private AlertDialog mAgreementDialog = null;

    /**
     * Created with the activity; onFocusChange posts delayed work to it.
     */
    private final Handler mHandler = new Handler();
    @BindView(R.id.userNameEditText)
    ExtendEditText userNameEditText;
    @BindView(R.id.userPasswordEditText)
    ExtendEditText userPasswordEditText;
    @BindView(R.id.agree_text)
    TextView tvAgreeText;
    @BindView(R.id.privacy_text)
    TextView tvPrivacyText;
    @BindView(R.id.tv_offline)
    TextView tvOffline;
    @BindView(R.id.ll_have_a_check)
    LinearLayout llHaveACheck;
    @BindView(R.id.ll_signinContainer)
    LinearLayout llSigninContainer;
    @BindView(R.id.agree_layout)
    LinearLayout agreeLayout;

    private LayoutTransition mTransitioner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
    }


    /**
     * Validates before sending. The name is checked first, so with both fields empty only the user
     * name field shakes and no request is made. Empty means a zero-length string, so a value of
     * only spaces still reaches requestLogin.
     */
    private void login(String name, String password) {

        Animation shakeAnimation = AnimationUtils.loadAnimation(SignInActivity.this, R.anim.shake);
        if (name.isEmpty()) {
            findViewById(R.id.userNameEditText).startAnimation(shakeAnimation);
            return;
        }

        if (password.isEmpty()) {
            findViewById(R.id.userPasswordEditText).startAnimation(shakeAnimation);
            return;
        }

        requestLogin(name, password, true);
    }

    /**
     * Closes any open dialogs and shows the message only when it is non-empty. It always shakes
     * the password field, so a failure with no message still gives visible feedback.
     */
    public void loginFailure(String msg) {
        dismissAlertDialog();
        if (!TextUtils.isEmpty(msg)) {
            showCustomToast(msg);
        }
        Animation shakeAnimation = AnimationUtils.loadAnimation(SignInActivity.this, R.anim.shake);
        findViewById(R.id.userPasswordEditText).startAnimation(shakeAnimation);
    }

    /**
     * Reached from initEvents when a valid stored user exists, and also as an override of the
     * inherited success hook. Any throwable raised while posting the sign-in event is ignored, so
     * the steps after it still run.
     */
    @Override
    public void loginSuccess() {
        dismissAlertDialog();
        try {
            EventBus.getDefault().post(new SignInEvent());
        } catch (Throwable throwable) {
        }

        // The rest runs on a new thread, which first saves the text currently in both fields
        // through NetworkUtils.saveAccountInfo.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                NetworkUtils.saveAccountInfo(mUserNameEditText.getText().toString(), mPasswordEditText.getText().toString());

                if (getIntent().getBooleanExtra(KEY_SHOW_MAIN, true)) {
                    // Butler builds load projects and organizations before navigating; other
                    // builds load only the app extension data.
                    if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                        getProjects();
                    } else {
                        OrganizationService service = WebExpoApplication.retrofit.create(OrganizationService.class);
                        Map<String, String> params = NetworkConfig.getQueryMap();
                        service.getApp(params).enqueue(new retrofit2.Callback<AppInfo>() {
                            @Override
                            public void onResponse(Call<AppInfo> call, Response<AppInfo> response) {
                                // The parsed extension data is kept only when a response body
                                // exists and a MainTabActivity instance is alive. handleSignIn
                                // runs in either case, so an empty body still moves the user on.
                                if (response.body() != null && null != MainTabActivity.sInstance) {
                                    MainTabActivity.sInstance.mAppInfo = new Gson().fromJson(response.body().extdata, AppExtData.class);
                                    Preferences.getInstance().putString("app_info", new Gson().toJson(MainTabActivity.sInstance.mAppInfo));
                                    LogUtil.d("zheng mAppInfo assigned:" + new Gson().toJson(MainTabActivity.sInstance.mAppInfo));
                                }
                                handleSignIn();

                            }

                            // A failed request never calls handleSignIn, so the user stays on this
                            // screen and the error is reported.
                            @Override
                            public void onFailure(Call<AppInfo> call, Throwable t) {
                                loginFailure(t.getMessage());
                            }
                        });
                    }

                }
            }
        };
        new Thread(runnable).start();


    }

    /**
     * Loads the stored app info and restores the local project list from it.
     *
     * @return the stored app info, or null
     */
    public static AppInfo loadLocalProjects() {
        // Reads the JSON saved under "app_info" in the preferences obtained for the current user
        // name. Gson returns null for a null or empty string, so with nothing stored the method
        // returns null and leaves sLocalProjects untouched. If extdata does not parse as a project
        // list, the error is ignored and the previous static list stays.
        String str = Preferences.getInstance(Utils.getUserName()).getString("app_info");
        AppInfo storedInfo = new Gson().fromJson(str, AppInfo.class);
        if (storedInfo != null) {
            try {
                MainTabActivity.sLocalProjects = new Gson().fromJson(storedInfo.extdata, new TypeToken<List<ProjectLocal>>() {
                }.getType());
            } catch (Exception ignore) {
            }
        }
        return storedInfo;
    }

    /**
     * Loads the stored app info first so that a failed network request can fall back to it. Only a
     * response with a body, or a failure, continues to getOrganizationListing.
     */
    public void getProjects() {

        final AppInfo storedInfo = loadLocalProjects();

        final OrganizationService service = WebExpoApplication.retrofit.create(OrganizationService.class);
        Map<String, String> params = NetworkConfig.getQueryMap();

        service.getApp(params).enqueue(new retrofit2.Callback<AppInfo>() {
            @Override
            public void onResponse(Call<AppInfo> call, Response<AppInfo> response) {
                AppInfo appInfo = response.body();
                if (appInfo != null) {
                    // extract the list from app, store in current memory

                    try {
                        //通过解析 APP的extData，把APPInfo的信息"刷新到APP中"为最新值
                        MainTabActivity.sLocalProjects = new Gson().fromJson(appInfo.extdata, new TypeToken<List<ProjectLocal>>() {
                        }.getType());
                    } catch (Exception ignore) {
                    }

                    // store the whole info in store for offline use
                    if (MainTabActivity.sLocalProjects != null) {
                        // The whole response is saved for offline use only when sLocalProjects is
                        // non-null afterwards. If parsing threw, the list loaded from storage is
                        // still in place, so the save still happens. If extdata was null, Gson
                        // yields null and nothing is saved.
                        Preferences.getInstance(Utils.getUserName()).putString("app_info", new Gson().toJson(appInfo));
                    }
                    LogUtil.d("zhengpeter sLocalProjects:" + new Gson().toJson(MainTabActivity.sLocalProjects));
                    // Passes the fresh info on. The failure path passes the stored copy instead,
                    // which is null when nothing was stored.
                    getOrganizationListing(service, params, appInfo);

                }
            }

            @Override
            public void onFailure(Call<AppInfo> call, Throwable t) {
                // if project list failed, fall back to the stored info
                getOrganizationListing(service, params, storedInfo);
            }
        });
    }

    /**
     * Rebuilds MainTabActivity.sOrganizationHashMap from the listing, saves it, sets the API
     * credentials from the current project, and then leaves through handleSignIn.
     */
    public void getOrganizationListing(OrganizationService service, Map<String, String> params, final AppInfo appInfo) {
        service.getOrganizationListing(params).enqueue(new retrofit2.Callback<OrganizationList>() {
            @Override
            public void onResponse(Call<OrganizationList> call, Response<OrganizationList> response) {
                if (response.body() != null) {
                    ConcurrentHashMap<String, Organization> map = response.body().list;
                    LogUtil.d("zhengpeter map:" + new Gson().toJson(map));
                    LogUtil.d("zhengpeter appInfo:" + new Gson().toJson(appInfo));

                    // Cleared before refilling so organizations from an earlier sign-in do not
                    // remain. An empty listing leaves the map empty and saves it as "{}".
                    MainTabActivity.sOrganizationHashMap.clear();
                    if (!map.isEmpty()) {
                        for (Map.Entry<String, Organization> entry : map.entrySet()) {
                            // Example: with local projects whose social_id values are "12" and
                            // "15", keys "12" and "20" keep only "12". Without local projects and
                            // with orgid 7, key "7" is kept and key "9" is kept only in PDA mode.
                            // With no app info at all, every key is kept.
                            boolean isCurrentProject = false;
                            /**
                             * with local projects, keep only the organizations that match one of them;
                             * without, keep all unless it differs from the app's organization outside pda mode
                             */
                            if (MainTabActivity.sLocalProjects != null) {
                                for (ProjectLocal project : MainTabActivity.sLocalProjects) {
                                    if (TextUtils.equals(entry.getKey(), project.social_id)) {
                                        isCurrentProject = true;
                                        break;
                                    }
                                }
                            } else {
                                if (appInfo != null) {
                                    // Concatenating with "" turns orgid into a string so it can be
                                    // compared with the map key.
                                    if (TextUtils.equals("" + appInfo.orgid, entry.getKey()) || Utils.isPdaMode()) {
                                        isCurrentProject = true;
                                    }
                                } else {
                                    isCurrentProject = true;
                                }
                            }
                            if (isCurrentProject) {
                                LogUtil.d("7zhengpeter social:" + entry.getValue().abbrname);
                                MainTabActivity.sOrganizationHashMap.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    // Saved under "organization" in the same per-user preferences that hold
                    // "app_info".
                    Preferences.getInstance(Utils.getUserName()).putString("organization", new Gson().toJson(MainTabActivity.sOrganizationHashMap));

                    // use the current project's credentials
                    ProjectLocal currentProject = MainTabActivity.getCurrentProject();
                    // When no current project is found, the previous APP_KEY and APP_SECRET stay
                    // in place.
                    if (currentProject != null) {
                        Constants.APP_KEY = currentProject.key;
                        Constants.APP_SECRET = currentProject.secret;
                    }
                    handleSignIn();
                }
            }

            // A failed listing request leaves the user on this screen and reports the error.
            @Override
            public void onFailure(Call<OrganizationList> call, Throwable t) {
                loginFailure(t.getMessage());
            }
        });
    }

    /**
     * Sets RESULT_OK so a caller that started this screen for a result sees success. It then
     * finishes, so back navigation from the main screen does not return here.
     */
    private void handleSignIn() {
        LogUtil.d("zhengpeter 8");
        Intent intent = new Intent();
            intent.setClass(this, MainTabActivity.class);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();

    }

    /**
     * Dismisses the base class dialogs first, then each dialog held here, including the inherited
     * mNoNetDialog. Any exception thrown while dismissing is swallowed.
     */
    @Override
    public void dismissAlertDialog() {
        try {
            super.dismissAlertDialog();
            if (mActiveDialog != null) {
                mActiveDialog.dismiss();
                mActiveDialog = null;
            }

            if (mLoginDialog != null) {
                mLoginDialog.dismiss();
                mLoginDialog = null;
            }

            if (mNetFailDialog != null) {
                mNetFailDialog.dismiss();
                mNetFailDialog = null;
            }

            if (mNoNetDialog != null) {
                mNoNetDialog.dismiss();
                mNoNetDialog = null;
            }

        } catch (Exception ignored) {
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus posts anything; the posted runnable runs 100 ms later on mHandler.
        if (hasFocus) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 100L);
        }
    }

    @Override
    public void onClick(View v) {
        // One bundle is created per click and is filled only by the branches that pass extras.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_login:
                login(mUserNameEditText.getText().toString(), mPasswordEditText.getText().toString());
                break;
            case R.id.forget_pwd:
                // Request code 106 is matched in onActivityResult, where an OK result closes this
                // screen.
                bundle.putInt("extra_type", 1);
                startActivityForResult(SignUpActivity.class, bundle, 106);
                break;
            // Both branches finish this screen, so the offline entry replaces sign-in rather than
            // stacking on top of it. PDA mode opens the scanner with "offline" set to true.
            case R.id.ll_have_a_check:
                if (Utils.isPdaMode()) {
                    bundle.putBoolean("offline", true);
                    startActivity(PdaScanActivity.class, bundle);
                } else
                    startActivity(MainTabActivity.class);
                finish();
                break;

            case R.id.tv_sign_up:
                // Assistant, butler and the HZEXHIBITION flavor go straight to SignUpActivity with
                // code 107. Every other build picks a sign-up type first, with code 121.
                if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER
                        || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.HZEXHIBITION) {
                    startActivityForResult(SignUpActivity.class, 107);
                } else
                    startActivityForResult(SignUpTypeActivity.class, 121);
                break;

            // extra_type 1 and 0 select the two web pages, and the agreement dialog's links pass
            // the same values.
            case R.id.privacy_text:
                bundle.putInt("extra_type", 1);
                startActivity(WebViewActivity.class, bundle);
                break;

            case R.id.agree_text:
                bundle.putInt("extra_type", 0);
                startActivity(WebViewActivity.class, bundle);
                break;

            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns before the switch, so the base class never sees non-OK results for any request
        // code.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Both codes close this screen after an OK result from SignUpActivity.
            case 107:
            case 106:
                // account created or password updated
                finish();
                break;
            case 121:
                // sign-up flow finished
                finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.user_signin);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        mUserNameEditText = (EditText) findViewById(R.id.userNameEditText);
        mPasswordEditText = (EditText) findViewById(R.id.userPasswordEditText);
        mScrollView = (ScrollView) findViewById(R.id.root_view);

        // An empty string is the default for a missing key, so decryption runs only on a stored
        // value. The password below is handled the same way.
        String userName = Preferences.getInstance().getString("key_login_username", "");
        if (!userName.equals("")) {
            userName = Encryption.decrypt(userName);
        }
        String password = Preferences.getInstance().getString("key_login_password", "");
        if (!password.equals("")) {
            password = Encryption.decrypt(password);
        }
        LogUtil.d("LoginActivity#initView userName=" + userName);
        if (!TextUtils.isEmpty(userName))
            mUserNameEditText.setText(userName);
        if (!TextUtils.isEmpty(password))
            mPasswordEditText.setText(password);

        // These two styles hide the offline entry, but the next check may show it again.
        if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {// hide the offline entry for these styles
            tvSignUp.setText(R.string.not_have_account);
            findViewById(R.id.ll_have_a_check).setVisibility(View.GONE);
        }

        // Example: an assistant build with a valid stored account and a non-zero "company_id"
        // first hides the entry above and then shows it here with the offline text. A butler build
        // outside PDA mode keeps it hidden.
        if (Utils.isPdaMode() || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {
            if (NetworkUtils.hasValidAccount()
                    && Preferences.getInstance().getLong("company_id", 0) != 0) {
                // offer the offline mode when a valid account is stored
                tvOffline.setText(R.string.offline_mode);
                findViewById(R.id.ll_have_a_check).setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void initEvents() {
        super.initEvents();
        LogUtil.d("zhengzj signin activity initEvents");

        mPasswordEditText.setOnFocusChangeListener(this);

        // Read before any automatic sign-in below, so these hold whatever the fields contain at
        // this point.
        String userName = mUserNameEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();

        // A stored user counts only together with NetworkUtils.hasValidAccount. It is then set on
        // the application, and every flavor except REFRIGERATION_ASSISTANT_PDA goes straight to
        // loginSuccess without a new request.
        User user = new Gson().fromJson(Preferences.getInstance().getString("key_user"), User.class);
        boolean signedIn = false;
        if (null != user) {
            if (NetworkUtils.hasValidAccount()) {
                WebExpoApplication.getInstance().setUser(user);
                // In this flavor the user is set, but this screen stays open for a manual sign-in.
                if (Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.REFRIGERATION_ASSISTANT_PDA) {
                    signedIn = true;
                    loginSuccess();//直接走跳转和信息获取
                }
            }
        }

        // Butler builds also log in automatically with the prefilled credentials, unless the stored
        // user already went through loginSuccess. Both fields must be non-empty.
        if (!signedIn && Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            login(userName, password);
        }

    }




    @Override
    protected void onResume() {
        super.onResume();
        // The agreement dialog comes back on every resume until the user agrees, unless it is
        // still showing. Choosing cancel stores false and closes this screen.
        if (!Preferences.getInstance().getBoolean("isFirstEnterApp")
                && (mAgreementDialog == null || !mAgreementDialog.isShowing())) {
            startDialog();
        }
        // With a user name already filled in, focus moves to the password field and the cursor
        // goes to its end, so typing appends.
        if (!TextUtils.isEmpty(mUserNameEditText.getText().toString())) {
            mPasswordEditText.requestFocus();
            String password = mPasswordEditText.getText().toString();
            if (!TextUtils.isEmpty(password)) {
                mPasswordEditText.setSelection(password.length());
            }
        }
    }

    /**
     * Builds the agreement dialog. The user can leave it only through its two buttons, because it
     * is not cancelable.
     */
    private void startDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // Stored before showing, so onResume sees a showing dialog and does not stack another.
        mAgreementDialog = alertDialog;
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window == null) {
            return;
        }
        // The custom layout is set on the window after show(). With no window, the method returns
        // and the dialog stays shown with its default content.
        window.setContentView(R.layout.dialog_initmate);

        window.setGravity(Gravity.CENTER);
        TextView tvContent = window.findViewById(R.id.tv_content);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        TextView tvAgree = window.findViewById(R.id.tv_agree);
        //用户协议和隐私政策的提示
        String agreement = "    \u611f\u8c22\u60a8\u5bf9\u672c\u516c\u53f8\u7684\u652f\u6301!\u672c\u516c\u53f8\u975e\u5e38\u91cd\u89c6\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u548c\u9690\u79c1\u4fdd\u62a4\u3002\u4e3a\u4e86\u66f4\u597d\u5730\u4fdd\u969c\u60a8\u7684\u4e2a\u4eba\u6743\u76ca\uff0c\u5728\u60a8\u4f7f\u7528\u6211\u4eec\u7684\u4ea7\u54c1\u524d\uff0c\u8bf7\u52a1\u5fc5\u5ba1\u614e\u9605\u8bfb\u300a\u9690\u79c1\u653f\u7b56\u300b\u548c\u300a\u7528\u6237\u534f\u8bae\u300b\u5185\u7684\u6240\u6709\u6761\u6b3e\uff0c\u5982\u60a8\u5bf9\u4ee5\u4e0a\u534f\u8bae\u6709\u4efb\u4f55\u7591\u95ee\uff0c\u53ef\u901a\u8fc7\u4eba\u5de5\u5ba2\u670d\u4e0e\u6211\u4eec\u8054\u7cfb\u3002\u60a8\u70b9\u51fb\u201c\u540c\u610f\u5e76\u7ee7\u7eed\u201d\u7684\u884c\u4e3a\u5373\u8868\u793a\u60a8\u5df2\u9605\u8bfb\u5b8c\u6bd5\u5e76\u540c\u610f\u4ee5\u4e0a\u534f\u8bae\u7684\u5168\u90e8\u5185\u5bb9\u3002\u5982\u60a8\u540c\u610f\u4ee5\u4e0a\u534f\u8bae\u5185\u5bb9\uff0c\u8bf7\u70b9\u51fb\u201c\u540c\u610f\u201d\uff0c\u5f00\u59cb\u4f7f\u7528\u6211\u4eec\u7684\u4ea7\u54c1\u548c\u670d\u52a1!";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(agreement);
        int privacyStart;
        int privacyEnd;

        //第一个标记的位置
        privacyStart = agreement.indexOf("《");
        // The span covers six characters starting at the first "《". For example, if that mark sits
        // at index 40, the span covers indexes 40 to 45, because the end index is exclusive.
        privacyEnd = privacyStart + 6;
        //第一个标记的内容为"隐私政策"
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putInt("extra_type", 1);
                startActivity(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorAccent));
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyEnd, 0);


        int agreementStart;
        int agreementEnd;
        //第二个标记的位置
        agreementStart = agreement.lastIndexOf("《");
        // lastIndexOf finds the final "《", so this span starts there and covers six characters in
        // the same way.
        agreementEnd = agreementStart + 6;
        //第二个标记的内容为"用户协议"
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putInt("extra_type", 0);
                startActivity(WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //设置第二个标记的内容显示的颜色
                ds.setColor(getResources().getColor(R.color.colorAccent));
                //设置第二个标记的内容显示的下划线
                ds.setUnderlineText(false);
            }
        }, agreementStart, agreementEnd, 0);


        // LinkMovementMethod lets the ClickableSpans receive taps; without it the text would
        // render but not react.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder, TextView.BufferType.SPANNABLE);
        // Cancel stores false and closes this screen, so the dialog shows again on the next
        // resume.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preferences.getInstance().putBoolean("isFirstEnterApp", false);
                alertDialog.cancel();
                finish();
            }
        });
        // Agree stores true, the only value that stops onResume from showing the dialog again.
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preferences.getInstance().putBoolean("isFirstEnterApp", true);
                alertDialog.cancel();
            }
        });


    }

}
