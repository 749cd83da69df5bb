package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.widget.ListViewForScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.Exhibitor;

import com.google.gson.Gson;

/**
 * An exhibitor of the event ("exhibitor", JSON): its company's names, address and contacts.
 */
public class ExhibitorInfoActivity extends WebExpoActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_exhibitor_contact)
    TextView tvExhibitorContact;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.iv_edit_order)
    ImageView ivEditOrder;
    @BindView(R.id.lv_booth_order)
    ListViewForScrollView lvBoothOrder;
    @BindView(R.id.tv_deal_amount)
    TextView tvDealAmount;
    @BindView(R.id.lv_exhibitor_contact_list)
    ListViewForScrollView lvExhibitorContactList;
    @BindView(R.id.tv_add_responsor)
    TextView tvAddResponsor;
    @BindView(R.id.tv_add_exhibition_order)
    TextView tvAddExhibitionOrder;
    @BindView(R.id.tv_add_service_order)
    TextView tvAddServiceOrder;
    @BindView(R.id.ll_address_container)
    LinearLayout llAddressContainer;
    @BindView(R.id.iv_saler_avatar)
    ImageView ivSalerAvatar;
    @BindView(R.id.tv_saler_name)
    TextView tvSalerName;
    @BindView(R.id.tv_saler_title)
    TextView tvSalerTitle;
    @BindView(R.id.tv_saler_cellphone)
    TextView tvSalerCellphone;
    @BindView(R.id.tv_saler_mail)
    TextView tvSalerMail;
    @BindView(R.id.ll_saler_container)
    LinearLayout llSalerContainer;
    @BindView(R.id.tv_abbrname)
    TextView tvAbbrname;
    @BindView(R.id.ll_abbrname_container)
    LinearLayout llAbbrnameContainer;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_email_container)
    LinearLayout llEmailContainer;
    @BindView(R.id.tv_website)
    TextView tvWebsite;
    @BindView(R.id.ll_website_container)
    LinearLayout llWebsiteContainer;
    @BindView(R.id.ll_order_container)
    LinearLayout llOrderContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_exhibitor_info);
        setTitle("展商信息");
        Exhibitor exhibitor = new Gson().fromJson(getIntent().getStringExtra("exhibitor"), Exhibitor.class);
        if (exhibitor != null && exhibitor.company_zh != null) {
            Company company = exhibitor.company_zh;
            tvCompany.setText(company.fullname);
            tvAbbrname.setText(company.abbrname);
            tvAddress.setText(company.address);
            tvEmail.setText(company.email);
            tvWebsite.setText(company.urlsite);
        }
    }
}
