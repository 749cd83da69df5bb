/*
 * Lets the user choose how event registration is verified, which payment channels are open and
 * whether the admission listing is on, then saves all three as separate event settings. initEvents
 * asks the controller for the current settings of the event held in EventTabActivity.mEvent.
 * onGetSettingList picks out the ADMISSION_INFO, PAY_SOURCE and ADMISSION_LISTING records, keeps
 * their ids and conf maps, and reflects them in the check marks and switches. Row taps and switch
 * listeners then change isverify, the two pay flags and status. The save tap sends each record
 * back with its stored id and conf map.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.huiyike.callback.IRegisterFormCallback;
import cn.velravo.webexpo.huiyike.controller.RegisterFormController;
import cn.velravo.webexpo.huiyike.model.RegisterForm;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置活动报名验证
 */
public class RegisterSettingActivity extends WebExpoActivity implements IRegisterFormCallback{

    @BindView(R.id.ll_cancel_phone_verify)
    LinearLayout llCancelPhoneVerify;
    @BindView(R.id.iv_cancel_phone_verify)
    ImageView ivCancelPhoneVerify;
    @BindView(R.id.ll_sms_verify)
    LinearLayout llSmsVerify;
    @BindView(R.id.iv_sms_verify)
    ImageView ivSmsVerify;
    @BindView(R.id.ll_two_step_verify)
    LinearLayout llTwoStepVerify;
    @BindView(R.id.iv_two_step_verify)
    ImageView ivTwoStepVerify;
    @BindView(R.id.switch_wechat_pay_mode)
    Switch switchWechatPayMode;
    @BindView(R.id.switch_pay_mode)
    Switch switchPayMode;
    @BindView(R.id.switch_mode)
    Switch switchMode;

    /**
     * The two pay flags are only combined into settings when saving, and at least one of them must
     * be true or the save is refused.
     */
    private boolean isWechatPayMode;//是否开启微信支付
    private boolean isPayMode;//是否开启支付
    /**
     * Encodes the pay flags as 0 for both on, 1 for only isWechatPayMode and 2 for only isPayMode.
     * It keeps its previous value until a save computes it.
     */
    private int settings;//支付设置
    /**
     * Holds 0, 1 or 2, matching the cancel, two-step and SMS rows in onClick. It starts at 0, so
     * an unloaded or unrecognised server value saves as 0.
     */
    private int isverify;//审核状态
    /**
     * Is 100 when switchMode is on and 0 when it is off, and is sent as the status of the
     * ADMISSION_LISTING record.
     */
    private int status;//开关状态

    private RegisterFormController mRegisterFormController;
    /**
     * Loaded records for the three keys. While a record is null, the save sends -1 as the id for
     * that key.
     */
    private RegisterForm data = null;
    private RegisterForm paySet = null;
    private RegisterForm admissionListSet = null;
    /**
     * Each map is replaced by the conf of its loaded record and sent back as JSON on save without
     * change. A save made without a successful load therefore sends empty objects.
     */
    private Map<String,String> dataMap = new HashMap<>();
    private Map<String,String> paySetMap = new HashMap<>();
    private Map<String,String> admissionListSetMap = new HashMap<>();

    public RegisterSettingActivity() {
        // Built in the constructor with this activity passed for both arguments; it reports the
        // loaded list through onGetSettingList. Saves use fresh controllers instead.
        mRegisterFormController = new RegisterFormController(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_register_setting);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("活动管理");
        mTopView.setLeftEnabled(true);
        setTitle("报名验证设置");

        switchWechatPayMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    isWechatPayMode = true;
                }else{
                    isWechatPayMode = false;
                }
            }
        });

        switchPayMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    isPayMode = true;
                }else{
                    isPayMode = false;

                }
            }
        });

        switchMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The Switch listeners only update fields; nothing is sent until the save row is
                // tapped.
                if(b){
                    status = 100;
                }else{
                    status = 0;
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Reads the event id from the static EventTabActivity.mEvent, so that field must be set
        // before this screen starts loading.
        mRegisterFormController.getSettingList(EventTabActivity.mEvent.id);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch(view.getId()){
            case R.id.ll_cancel_phone_verify://取消手机验证
                // The three verify rows act as a single choice: each tap sets isverify and shows
                // only its own check mark.
                isverify = 0;
                ivCancelPhoneVerify.setVisibility(View.VISIBLE);
                ivSmsVerify.setVisibility(View.GONE);
                ivTwoStepVerify.setVisibility(View.GONE);
                break;
            case R.id.ll_sms_verify://短信验证
                isverify = 2;
                ivCancelPhoneVerify.setVisibility(View.GONE);
                ivSmsVerify.setVisibility(View.VISIBLE);
                ivTwoStepVerify.setVisibility(View.GONE);
                break;
            case R.id.ll_two_step_verify://两步验证
                isverify = 1;
                ivCancelPhoneVerify.setVisibility(View.GONE);
                ivSmsVerify.setVisibility(View.GONE);
                ivTwoStepVerify.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_save_register_setting://保存设置
                // Maps the pay flags to settings; for example, WeChat on and pay off gives 1. When
                // both are off, the code shows a toast and returns before anything is sent.
                if(isWechatPayMode && isPayMode){
                    settings = 0;
                }else if(isWechatPayMode && !isPayMode) {
                    settings = 1;
                }else if(!isWechatPayMode && isPayMode) {
                    settings = 2;
                }else if(!isWechatPayMode && !isPayMode) {
                    showCustomToast("支付设置至少开放一个");
                    return;
                }
                // -1 is sent as the id when no ADMISSION_INFO record was loaded.
                long id = data == null ? -1 : data.id;
                // The three saves go out through separate new controllers, and each call passes -1
                // for the arguments that do not apply to its key. ADMISSION_INFO carries isverify,
                // PAY_SOURCE carries settings, and ADMISSION_LISTING carries status in place of
                // the fixed 100 the other two send.
                new RegisterFormController(this, this).eventSetting(EventTabActivity.mEvent.id, "ADMISSION_INFO", id, 100, isverify, -1, JSON.toJSONString(dataMap));
                new RegisterFormController(this, this).eventSetting(EventTabActivity.mEvent.id, "PAY_SOURCE", paySet == null ? -1 : paySet.id, 100, -1, settings, JSON.toJSONString(paySetMap));
                new RegisterFormController(this, this).eventSetting(EventTabActivity.mEvent.id, "ADMISSION_LISTING", admissionListSet == null ? -1 : admissionListSet.id, status, -1, -1, JSON.toJSONString(admissionListSetMap));
                break;
        }
    }

    @Override
    public void onGetSettingList(boolean success, ArrayList<RegisterForm> list, String message) {
        // Only a successful, non-empty list changes anything. On failure or an empty list, the
        // fields and views keep their defaults and the message is not shown.
        if(success && list.size()>0){
            // The loop runs from the last element to the first, so when a key occurs more than
            // once the earliest entry wins. For the same key at indices 1 and 3, index 3 is stored
            // first and index 1 then overwrites it.
            for(int i = list.size()-1; i>=0 ; i--){
                if (list.get(i).key.equals("ADMISSION_INFO")){
                    data = list.get(i);
                    dataMap = list.get(i).conf;
                }else if (list.get(i).key.equals("PAY_SOURCE")){
                    paySet = list.get(i);
                    paySetMap = list.get(i).conf;
                }else if (list.get(i).key.equals("ADMISSION_LISTING")){
                    admissionListSet = list.get(i);
                    admissionListSetMap = list.get(i).conf;
                }
            }
            if(data!=null){
                // An isverify other than 0, 1 or 2 leaves the field at its current value and the
                // check marks untouched.
                if (data.isverify == 0){
                    isverify = 0;
                    ivCancelPhoneVerify.setVisibility(View.VISIBLE);
                    ivSmsVerify.setVisibility(View.GONE);
                    ivTwoStepVerify.setVisibility(View.GONE);
                }else if (data.isverify == 1){
                    isverify = 1;
                    ivCancelPhoneVerify.setVisibility(View.GONE);
                    ivSmsVerify.setVisibility(View.GONE);
                    ivTwoStepVerify.setVisibility(View.VISIBLE);
                }else if (data.isverify == 2){
                    isverify = 2;
                    ivCancelPhoneVerify.setVisibility(View.GONE);
                    ivSmsVerify.setVisibility(View.VISIBLE);
                    ivTwoStepVerify.setVisibility(View.GONE);
                }
            }
            if(paySet != null){
                // setChecked can fire the listeners from initViews, which write the same flag
                // values that are set here.
                if(paySet.settings == 0){
                    isWechatPayMode = true;
                    isPayMode = true;
                    switchWechatPayMode.setChecked(true);
                    switchPayMode.setChecked(true);
                }else if(paySet.settings == 1){
                    isWechatPayMode = true;
                    isPayMode = false;
                    switchWechatPayMode.setChecked(true);
                    switchPayMode.setChecked(false);
                }else if(paySet.settings == 2){
                    isWechatPayMode = false;
                    isPayMode = true;
                    switchWechatPayMode.setChecked(false);
                    switchPayMode.setChecked(true);
                }
            }else{
                isWechatPayMode = true;
                isPayMode = true;
                switchWechatPayMode.setChecked(true);
                switchPayMode.setChecked(true);
            }
            // A status other than 100 or 0, or no ADMISSION_LISTING record at all, leaves
            // switchMode and status as they were.
            if(admissionListSet != null){
                if(admissionListSet.status == 100){
                    status = 100;
                    switchMode.setChecked(true);
                }else if(admissionListSet.status == 0){
                    status = 0;
                    switchMode.setChecked(false);
                }
            }
        }
    }
    @Override
    public void onSaveEventSetting(boolean success, RegisterForm registerForm, String message) {

    }
}
