/*
 * Declares the view fields of an exhibitor screen: logo and company details, address, email,
 * website and short-name rows, a salesperson card, booth-order and contact lists, the deal amount,
 * and the views for adding a person in charge, an exhibition order or a service order. Each field
 * carries the layout id it takes, and Butter Knife fills it; the class body adds no layout or
 * behaviour of its own.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.widget.ListViewForScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

/**
 * The views that ExhibitorInfoActivity_ViewBinding binds; nothing opens this screen.
 */
public class ExhibitorInfoActivity extends WebExpoActivity {

    /**
     * Fields stay package-private because the binding class in the same package assigns them
     * directly; making one private breaks the binding.
     */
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
    /**
     * The declared type must match the view in the layout, or the binding's lookup throws when it
     * casts the view.
     */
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
}
