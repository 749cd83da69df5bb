/*
 * Lists the companies of one contact and opens a company's details when it is tapped. The contact
 * arrives as the "key_contact" extra and sets the title. UserCompanyController fetches that
 * person's companies from initEvents and again on every onResume, and onGetUserCompanyList refills
 * both mCompanyList and the adapter. A tap on the create entry passes the same contact on to
 * FindCompanyActivity.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EnterpriseNewActivity;
import cn.velravo.webexpo.activity.FindCompanyActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.callback.IUserCompanyCallback;
import cn.velravo.webexpo.controller.UserCompanyController;
import cn.velravo.webexpo.model.UserCompany;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Person;

public class MyCompanyActivity extends WebExpoActivity implements IUserCompanyCallback {
	@BindView(R.id.rv_company)
	RecyclerView rvCompany;
	
	protected UserCompanyController mUserCompanyController = new UserCompanyController(this, this);

	/**
	 * Copy of the last successful result, kept so a row tap can fetch the company by position.
	 */
	private ArrayList<UserCompany> mCompanyList = new ArrayList<>();
	private BaseRecyclerViewAdapter<UserCompany> mAdapter;
	private Person mPerson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_my_company);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		// The extra must be present: its fullname sets the title and its id drives each company
		// request.
		mPerson = (Person) getIntent().getSerializableExtra("key_contact");
		setTitle(mPerson.fullname + "的公司");
		
		mAdapter = new BaseRecyclerViewAdapter<UserCompany>(this, new ArrayList<UserCompany>()) {
			@Override
			public void bindView(RecyclerViewHolder holder, int position) {
				UserCompany data = getItem(position);
				TextView companyName = holder.get(R.id.company_name);
				companyName.setText(data.fullname);
			}

			@Override
			public View createView(ViewGroup parent, int viewType) {
				return mInflater.inflate(R.layout.item_company_layout, parent, false);
			}
		};
		
		mAdapter.setOnInViewClickListener(R.id.ll_company_container,
			new BaseRecyclerViewAdapter.OnInternalClickListener() {
				@Override
				public void onClick(View v, View itemView, Integer position, Object model) {
                    Bundle bundle = new Bundle();
                    // The tapped company is sent as a Gson JSON string under "company" rather than
                    // as a serializable object.
                    bundle.putString("company",new Gson().toJson(mCompanyList.get(position)));
                    startActivity(EnterpriseNewActivity.class, bundle);
				}
			});
		rvCompany.setLayoutManager(new LinearLayoutManager(this));
		rvCompany.setAdapter(mAdapter);
	}
	
	@Override
	protected void initEvents() {
		super.initEvents();
		mUserCompanyController.getUserCompanyList(mPerson.id);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_create_company) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("key_contact", this.mPerson);
			startActivity(FindCompanyActivity.class, bundle);
		}
	}
	
	/**
	 * Requests the list again each time the screen resumes, so coming back from another screen
	 * reloads it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mUserCompanyController.getUserCompanyList(mPerson.id);
	}
	
	@Override
	public void onGetUserCompanyList(boolean success, ArrayList<UserCompany> list, String message) {
		// Both copies are cleared before refilling so entries from an earlier response do not
		// remain; on failure they keep their previous contents and only the message is shown.
		if (success) {
			mCompanyList.clear();
			for (int i = 0; i < list.size(); i++) {
				mCompanyList.add(list.get(i));
			}
			mAdapter.clear();
			mAdapter.addAllWithoutDuplicate(list);
		} else {
			showCustomToast(message);
		}
	}

	@Override
	public void onSetUserCompany(boolean isSuccess, UserCompany userCompany, String message) {
		
	}
}
