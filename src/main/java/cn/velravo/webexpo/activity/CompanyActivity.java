/*
 * Shows one company's details, taken from whichever of three intent extras is present: exhibitor
 * JSON, company JSON, or a bare company id that triggers a detail request. initViews settles the
 * id into both mCompanyid and mExhibitor.companyid, requests the product list and fills the header
 * through updateCompanyInfo. Controller callbacks then update the screen: products fill a grid,
 * the company detail refills the header, and favorite results change the icon and a per-profile
 * cached flag. In butler style the top-right button opens a menu that leads to edit, product,
 * worker and poster screens. The edit screen's result comes back through onActivityResult under
 * request 400.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.Preferences;
import android.pattern.widget.CommonDropDownWindow;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.BaseProductActivity;
import cn.velravo.webexpo.adapter.ProductAdapter;
import cn.velravo.webexpo.butler.activity.EditExhibitorActivity;
import cn.velravo.webexpo.butler.activity.PosterListActivity;
import cn.velravo.webexpo.butler.activity.WorkerActivity;
import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.callback.IFavoriteCallback;
import cn.velravo.webexpo.controller.CompanyController;
import cn.velravo.webexpo.controller.FavoriteController;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Person;

/**
 * 企业详情
 */
public class CompanyActivity extends BaseProductActivity implements IFavoriteCallback, ICompanyCallback, CommonDropDownWindow.OnDropDownItemClickListener {


    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_company_en)
    TextView tvCompanyEn;
    @BindView(R.id.tv_company_phone)
    TextView tvCompanyPhone;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_booth_no)
    TextView tvBoothNo;
    @BindView(R.id.tv_booth_no_1)
    TextView tvBoothNo1;
    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tv_worker)
    TextView tvWorker;

    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_company_product)
    TextView tvCompanyProduct;
    @BindView(R.id.tv_add_to_potential_exhibitor)
    TextView tvAddToPotentialExhibitor;
    @BindView(R.id.rv_product)
    RecyclerViewForScrollView rvProduct;


    /**
     * Built with this activity as both context and callback, so favorite results arrive in
     * onAddFavorite and onRemoveFavorite.
     */
    private FavoriteController mFavoriteController = new FavoriteController(this, this);

    /**
     * Never null after initViews; every branch there assigns it, and updateCompanyInfo, the
     * favorite calls and the poster all read from it.
     */
    private Exhibitor mExhibitor;
    /**
     * Chooses between add and remove in onClick. It changes only from the cached flag or from a
     * successful favorite callback, never on the click itself.
     */
    private boolean mIsFavorited;
    @BindView(R.id.ll_exhibit_position_container)
    LinearLayout llExhibitPositionContainer;
    @BindView(R.id.ll_butler_container)
    LinearLayout llButlerContainer;
    @BindView(R.id.ll_favorite_container)
    LinearLayout llFavoriteContainer;
    @BindView(R.id.ll_product_container)
    LinearLayout llProductContainer;

    /**
     * The resolved id passed on to the product and worker screens from the drop-down menu.
     */
    private long mCompanyid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_company);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("企业");


        // The booth and product sections stay only in EXHIBITION or BUTLER style; every other
        // style hides both.
        if (!(Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.EXHIBITION || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER)) {
            findViewById(R.id.ll_exhibit_position_container).setVisibility(View.GONE);
            findViewById(R.id.ll_product_container).setVisibility(View.GONE);
        }

        // Because this is an else-if, a SILK build never gets the butler title, hidden favorite or
        // search button, whatever its style.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.SILK) {
            tvCompanyProduct.setText("公司商城"); // 展品 -> 公司商城
        } else if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
            setTitle("展商信息"); // 企业信息 -> 展商信息
            // 管家版没有收藏，右上角变成搜索
            llFavoriteContainer.setVisibility(View.GONE);
            mTopView.setRightBackground(R.drawable.more_search);
        }

        // Resolution order: an exhibitor extra wins, then a company extra, then the plain
        // companyid extra.
        long companyid;
        // 1.exhibitor, 有可能是 company_zh, company_en
        String exhibitor = getIntent().getStringExtra("exhibitor");
        if (!TextUtils.isEmpty(exhibitor)) {
            Gson gson = new Gson();
            mExhibitor = gson.fromJson(exhibitor, Exhibitor.class);
            companyid = mExhibitor.companyid;
        } else {
            mExhibitor = new Exhibitor();
            //2. company
            String company = getIntent().getStringExtra("company");
            if (!TextUtils.isEmpty(company)) {
                Gson gson = new Gson();
                mExhibitor.company_zh = gson.fromJson(company, Company.class);
                // If the company JSON parses to null, the id falls back to the freshly built
                // Exhibitor's own companyid field.
                if(mExhibitor.company_zh != null )  companyid = mExhibitor.company_zh.id;
                else companyid = mExhibitor.companyid;
            } else {
                // 3. companyid
                companyid = getIntent().getLongExtra("companyid", 0);
                // 需要获取企业信息
                CompanyController companyController = new CompanyController(this, this);
                // The detail arrives asynchronously in onGetCompanyDetail, so the first
                // updateCompanyInfo below runs on an empty Exhibitor. A missing extra makes the id
                // 0.
                companyController.getCompanyDetail(getIntent().getLongExtra("companyid", 0));
            }
        }

        // Both copies are set so later code reads the same id whichever extra supplied it.
        mCompanyid = companyid;
        mExhibitor.companyid = companyid;
        // MainTabActivity.sEvent must already be set, since its id is read here. The result comes
        // back in onGetProductList.
        mProductController.getProductList(0, 3, companyid , 1, MainTabActivity.sEvent.id);

        updateCompanyInfo();

        // 展位号，可能是逗号分隔的两个展位
        if (mExhibitor.boothid != null && mExhibitor.boothid.contains(",")) {
            // For example "A1,B2" shows "A1" in the first booth view and "B2" in the second. A
            // third entry such as ",C3" is never shown.
            String[] booths = mExhibitor.boothid.split(",");
            tvBoothNo1.setVisibility(View.VISIBLE);
            tvBoothNo.setText(booths[0]);
            tvBoothNo1.setText(booths[1]);
        } else if (mExhibitor.boothid != null) {
            tvBoothNo.setText(mExhibitor.boothid);
        } else {
            // 没有展位号，隐藏
            tvBoothNo.setVisibility(View.GONE);
        }

        // The favorite flag is cached per logged-in profile and keyed by mExhibitor.companyid, which
        // is set to mCompanyid above. The same key is written in onAddFavorite and onRemoveFavorite.
        if (MainTabActivity.sProfile != null) {
            mIsFavorited = Preferences.getInstance("" + MainTabActivity.sProfile.id).getBoolean("" + mExhibitor.companyid);
            // Only a cached true changes the icon; otherwise the layout's own image stays.
            if (mIsFavorited) {
                ivFavorite.setImageResource(R.drawable.shoucang_zhong); // 已收藏
            }
        }
    }


    /**
     * Replaced by a new window on every top-right click.
     */
    private CommonDropDownWindow mDropDownWindow;

    @Override
    public void onRightClicked(View rightView) {

        // 显示下拉框
        ArrayList<String> dropDownItems = new ArrayList<>();

        // These labels are also the case keys in onDropDownItemClick, so renaming one means
        // renaming its case there too.
        dropDownItems.add("编辑信息");
        dropDownItems.add("展商产品");
        dropDownItems.add("工作人员");
        dropDownItems.add("企业海报");

        mDropDownWindow = new CommonDropDownWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, dropDownItems, null);
        mDropDownWindow.setOnDropDownItemClickListener(this);
        mDropDownWindow.showAsDropDown(rightView, 0, 0);
    }

    @Override
    public void onDropDownItemClick(int position, String item) {
        Bundle bundle = new Bundle();
        // Switches on the label text, not the position, so the menu order can change without
        // touching this code.
        switch (item) {
            // 编辑信息
            case "编辑信息":
                // Only the Chinese company record is sent for editing. The edited copy returns
                // through onActivityResult with request code 400.
                bundle.putString("company", new Gson().toJson(mExhibitor.company_zh));
                startActivityForResult(EditExhibitorActivity.class, bundle, 400);
                break;
            case "展商产品": // 跳转到展商产品页
                // 需要添加产品
                bundle.putString("title", "展品");
                bundle.putBoolean("is_grid", false);
                // Opens the product list in list (non-grid) mode with adding enabled for this
                // company.
                bundle.putBoolean("add_product", true);
                bundle.putLong("company_id", mCompanyid);
                startActivity(ProductActivity.class, bundle);
                break;
            case "工作人员": // 跳转到工作人员页
                bundle.putString("title", "工作人员");
                bundle.putInt("scope", 1);
                bundle.putLong("companyid", mCompanyid );

                startActivity(WorkerActivity.class, bundle);
                break;
            case "企业海报":
                // Reuses the static poster helper below with this screen's exhibitor.
                companyPoster(this, mExhibitor);
                break;
        } // switch ends
    }

    /**
     * Static so other screens can open the poster preview too. It needs MainTabActivity.sProfile
     * to be set, because the profile's fields are read directly. Admission JSON is added only when
     * present, and the exhibitor travels as JSON.
     */
    public static void companyPoster(BaseActivity context, Exhibitor exhibitor) {
        Bundle bundle = new Bundle();
        Person person = MainTabActivity.sProfile;
        if (person.admission != null) {
            bundle.putString("admission", new Gson().toJson(person.admission));
        }
        bundle.putSerializable("person", person);
        bundle.putString("title", "海报预览");
        bundle.putBoolean("company", true);
        bundle.putString("exhibitor", new Gson().toJson(exhibitor));
        bundle.putInt("type", PosterListActivity.TYPE_SHARE_POSTER);
        context.startActivity(PosterListActivity.class, bundle);
    }

    private void updateCompanyInfo() {
        // The helper fills the logo and a name first. The lines below then override the names with
        // company_zh and company_en full names when those records exist.
        Utils.setCompanyLogoAndName(mExhibitor, tvCompany, ivLogo);
        if (mExhibitor.company_zh != null) {
            tvCompany.setText(mExhibitor.company_zh.fullname);
        }
        if (mExhibitor.company_en != null) {
            tvCompanyEn.setText(mExhibitor.company_en.fullname);
        }
        // Compared after both names are set; for example, "Acme" in both views hides the English
        // line so the name is not shown twice.
        if (TextUtils.equals(tvCompany.getText().toString(), tvCompanyEn.getText().toString())) {
            // 去掉第二个名称
            tvCompanyEn.setVisibility(View.GONE);
        }

        // The Chinese record is preferred for address, phone and summary. The English one is used
        // only when there is no Chinese record, and with neither, both contact rows are hidden.
        if (mExhibitor.company_zh != null) {
            showAddressAndTelephone(mExhibitor.company_zh.address, mExhibitor.company_zh.telephone);
            tvSummary.setText(mExhibitor.company_zh.summary);
        } else if (mExhibitor.company_en != null) {
            showAddressAndTelephone(mExhibitor.company_en.address, mExhibitor.company_en.telephone);
            tvSummary.setText(mExhibitor.company_en.summary);
        } else {
            showAddressAndTelephone(null, null);
        }
    }

    // 显示地址和电话
    private void showAddressAndTelephone(String address, String telephone) {
        // A null or empty value hides the row; otherwise the value gets a fixed label prefix.
        if (TextUtils.isEmpty(address)) {
            tvCompanyAddress.setVisibility(View.GONE);
        } else {
            tvCompanyAddress.setText("地址: " + address);
        }

        if (TextUtils.isEmpty(telephone)) {
            tvCompanyPhone.setVisibility(View.GONE);
        } else {
            tvCompanyPhone.setText("电话: " + telephone);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }


    @Override
    public void onGetProductList(boolean success, ArrayList<Product> productItems, Pagination pagination, String errmsg) {

        if (success) {

            // A new adapter is built for each successful response and laid out as a two-column
            // grid.
            ProductAdapter adapter = new ProductAdapter(this, true);
            adapter.addAll(productItems);
            rvProduct.setLayoutManager(new GridLayoutManager(this, 2));
            rvProduct.setAdapter(adapter);
        } else {
            showCustomToast(errmsg);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.iv_favorite: // 收藏

                // Without a logged-in user, a confirm dialog appears instead and no favorite
                // request is sent.
                if (WebExpoApplication.getInstance().getUser_2() == null) {
                    ConfirmActivity.startActivity(CompanyActivity.this, "", "您还没有登录，现在去登录？", "确定", "取消");
                    return;
                }

                // The request only starts here; mIsFavorited, the icon and the cache change in the
                // matching callback.
                if (mIsFavorited) mFavoriteController.removeFavorite(mExhibitor.companyid, 2);

                else mFavoriteController.addFavorite(mExhibitor.companyid, 2, MainTabActivity.sEvent.id);
                break;
            case R.id.tv_booth_no: // 查看展位号

                // Opens the booth map for the booth text currently shown in that view.
                Utils.viewBoothMap(this, tvBoothNo.getText().toString());
                break;
            case R.id.tv_booth_no_1:

                Utils.viewBoothMap(this, tvBoothNo1.getText().toString());
                break;
            default:
                super.onRightClicked(v);
        }

    }

    @Override
    public void onRemoveFavorite(boolean success, String errmsg) {
        // On failure nothing changes and no message is shown. On success the icon and the cached
        // flag are reset so the next visit starts un-favorited.
        if (success) {
            mIsFavorited = false;
            ivFavorite.setImageResource(R.drawable.shoucang_normal); // 没收藏
            Preferences.getInstance("" + MainTabActivity.sProfile.id).putBoolean("" + mExhibitor.companyid, false);
        }
    }

    @Override
    public void onAddFavorite(boolean success, String errmsg) {
        // The success path mirrors onRemoveFavorite: it sets the flag, the icon and the same
        // per-profile cache key to true.
        if (success) {
            mIsFavorited = true;
            ivFavorite.setImageResource(R.drawable.shoucang_zhong); // 收藏成功
            Preferences.getInstance("" + MainTabActivity.sProfile.id).putBoolean("" + mExhibitor.companyid, true);
        }
    }

    @Override
    public void onCreateCompany(boolean success, Company company, String errmsg) {

    }

    @Override
    public void onSetCompany(boolean success, Company company, String errmsg) {

    }

    @Override
    public void onGetCompanyDetail(boolean success, Company company, String errmsg) {
        // The fetched record becomes company_zh, and the header is redrawn from it.
        if (success) {
            mExhibitor.company_zh = company;
            updateCompanyInfo();
        } else {
            showCustomToast(errmsg);
        }
    }

    @Override
    public void onGetCompanyList(boolean success, ArrayList<UserCompany> companyItems, String errmsg) {

    }

    @Override
    public void onSearchCompany(boolean success, ArrayList<Company> companyItems, String msg, String errmsg) {

    }

    @Override
    public void onGetFavoriteExhibitorList(boolean success, ArrayList<Company> companyItems, String errmsg) {

    }

    @Override
    public void onGetFavoriteProductList(boolean success, ArrayList<Product> productItems, String errmsg) {

    }

    @Override
    public void onGetFavoriteEventList(boolean success, ArrayList<EventItem> eventItems, String errmsg) {

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that is not OK is dropped before the switch, whatever the request code.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 400: // 编辑信息
                // The edited company comes back as a Serializable extra and replaces company_zh,
                // even though it was sent out as JSON.
                mExhibitor.company_zh = (Company) data.getSerializableExtra("company");
                // This refreshes the displayed company fields from the edited company.
                updateCompanyInfo();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

}
