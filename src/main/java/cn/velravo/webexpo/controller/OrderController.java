/*
 * Wraps the order endpoints of the server API. Each public method starts from a fresh
 * HttpConfig.getSystemParams(), adds its own fields and filters, and sends one GET, POST or DELETE
 * through HttpRequest. It then reports the outcome to the IOrderCallback given at construction.
 * Most response handlers follow one pattern: a body that HttpConfig.isHttpResultSuccess accepts is
 * mapped with Gson into an OrderDetail, a Catalog list, or an order list plus Pagination;
 * otherwise the body's message field is passed on. The activity and callback are the only shared
 * state and are set once; a null callback is allowed because every notification checks it first.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.text.TextUtils;

import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderController {

	/**
	 * Handed to every response handler's constructor and to HttpConfig.isHttpResultSuccess; it is
	 * never reassigned after the constructor.
	 */
	private BaseActivity mActivity;
	/**
	 * Gets one notification per onSuccess or JSON onFailure call on a handler; when null, all
	 * results are dropped silently.
	 */
	private IOrderCallback mCallback;

	public OrderController(BaseActivity activity, IOrderCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	/**
	 * A Profile is accepted where assembleOrderParams expects a Person, so the buyer contact
	 * fields come from it; the finished params are then posted by the RequestParams overload.
	 */
	public void createOrder(Order order, Profile profile) {
		RequestParams params = assembleOrderParams(order, profile);
		createOrder(params);
	}

	/**
	 * Static, so a payload can be built without a controller and posted later through
	 * createOrder(RequestParams). goods is sent as a single JSON string, not as separate fields.
	 * extdata, certno and adminmemo are added only when non-empty, while the other order fields
	 * are put unconditionally. With a null person, no contact fields are added at all.
	 */
	public static RequestParams assembleOrderParams(Order order, Person p) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("type", order.type);
		params.put("goods", new Gson().toJson(order.goods));
		params.put("invoicetitle", order.invoicetitle);
		params.put("invoicememo", order.invoicememo);
		params.put("address", order.address);
		params.put("zipcode", order.zipcode);
		params.put("promocode", order.promocode);
		params.put("sn", order.sn);
		params.put("deduction", order.deduction);
		params.put("discount", order.discount);
		params.put("salesuid", order.salesuid);
		if (!TextUtils.isEmpty(order.extdata)) {
			params.put("extdata", order.extdata);
		}
		if (!TextUtils.isEmpty(order.certno)) {
			params.put("certno", order.certno);
		}
		if (null != p) {
			// realname takes priority; fullname is used only when realname is null or empty, e.g.
			// realname "" and fullname F sends realname=F.
			if (!TextUtils.isEmpty(p.realname)) {
				params.put("realname", p.realname);
			} else {
				params.put("realname", p.fullname);
			}
			params.put("email", p.email);
			params.put("cellphone", p.cellphone);
			params.put("title", p.title);
			// company goes out under the key corp, the same name as the Order field corp read back
			// in getUserOrderRcmdsList.
			params.put("corp", p.company);
			params.put("telephone", p.telephone);
			params.put("companyid", p.companyid);
		}
		if (!TextUtils.isEmpty(order.adminmemo)) {
			params.put("adminmemo", order.adminmemo);
		}
		params.put("type", order.type);
		params.put("status", order.status);
		params.put("currency", order.currency);
		// Logs the whole payload, contact details included, at debug level.
		LogUtil.d("createOrder:" + params.toString());
		return params;
	}

	/**
	 * Posts a payload already assembled, typically by assembleOrderParams.
	 */
	public void createOrder(RequestParams params) {
		HttpRequest.post("/v1/order", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success = false;
				OrderDetail result = null;
				String message = "";
				try {
					// A response reaching onSuccess can still carry a failure result in its body;
					// only a body accepted here is mapped, otherwise its message field is
					// reported.
					if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						// The whole response object, not a nested field, is mapped onto
						// OrderDetail.
						result = gson.fromJson(response.toString(), OrderDetail.class);
						success = true;
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					if (null != mCallback)
						mCallback.onCreateOrder(false, null, "");
					throw e;
				}
				if (null != mCallback)
					mCallback.onCreateOrder(success, result, message);
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (null != mCallback)
					mCallback.onCreateOrder(false, null, HttpConfig.getMessage(response));
			}

			// Only delegates to the base handler; mCallback is not notified from this overload.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
			}
		});
	}

	/**
	 * orderid is part of the path rather than a parameter; the body is handled the same way as in
	 * createOrder.
	 */
	public void getOrderDetail(long orderid) {
		RequestParams params = HttpConfig.getSystemParams();
		HttpRequest.get("/v1/order/" + orderid, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success = false;
				OrderDetail result = null;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						result = gson.fromJson(response.toString(), OrderDetail.class);
						success = true;
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					if (null != mCallback)
						mCallback.onGetOrderDetail(false, null, "");
					throw e;
				}
				if (null != mCallback)
					mCallback.onGetOrderDetail(success, result, message);
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (null != mCallback)
					mCallback.onGetOrderDetail(false, null, HttpConfig.getMessage(response));
			}
		});
	}

	/**
	 * Here orderid goes in as a request parameter, and only the body's list array is mapped, not
	 * the whole object.
	 */
	public void getOrderCatalogList(long orderid) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("orderid", orderid);
		HttpRequest.get("/v1/order/catalog/listing", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success = false;
				ArrayList<Catalog> result = null;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						Type resultType = new TypeToken<List<Catalog>>() {}.getType();
						// The implied cast depends on Gson building an ArrayList for a List type, which is
						// its default.
						result = gson.fromJson(response.getJSONArray("list").toString(), resultType);
						success = true;
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					if (null != mCallback)
						mCallback.onGetOrderCatalogList(false, null, "");
					throw e;
				}
				if (null != mCallback)
					mCallback.onGetOrderCatalogList(success, result, message);
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (null != mCallback)
					mCallback.onGetOrderCatalogList(false, null, HttpConfig.getMessage(response));
			}
		});
	}

	/**
	 * Shortcut that passes -1 for every filter after eventid: type, uid, paystatus, goodid,
	 * invoicestat, impto and impscope, in that order, matching the ten-argument overload.
	 */
	public void getOrderList(int start, int num, long eventid) {
		getOrderList(start, num, eventid, -1, -1, -1, -1, -1, -1, -1);
	}

	/**
	 * Free-text search on its own endpoint. fuzzy=1 is always sent, and an empty or null word
	 * leaves the word filter out, so only eventid, start and num narrow the result.
	 */
	public void searchOrderByWord(int start, int num, long eventid, String word) {
		RequestParams params = HttpConfig.getSystemParams();
		if (eventid != -1)
			params.put("eventid", eventid);
		params.put("start", start);
		params.put("num", num);

		if (!TextUtils.isEmpty(word)) {
			params.put("word", word);
		}
		params.put("fuzzy", 1);
		HttpRequest.get("/v1/search/order", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success = false;
				ArrayList<OrderDetail> list = null;
				Pagination pagination = null;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						Type resultType = new TypeToken<List<OrderDetail>>() {}.getType();
						list = gson.fromJson(response.getJSONArray("list").toString(), resultType);
						// list is assigned before pagination is read. So a body with a list but no
						// pagination object reaches the JSONException branch with a non-null list,
						// and the callback below gets that list with success false and an empty
						// message.
						pagination = gson.fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
						success = true;
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					if (null != mCallback)
						mCallback.onSearchOrder(false, list, null, "");
					throw e;
				}
				if (null != mCallback) {
					// Pagination is passed only on success. On failure the list is null unless it
					// was parsed before the error.
					if (success)
						mCallback.onSearchOrder(true, list, pagination, "");
					else
						mCallback.onSearchOrder(false, list, null, message);
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (null != mCallback)
					mCallback.onSearchOrder(false, null, null, HttpConfig.getMessage(response));
			}
		});
	}

	/**
	 * Filtered search on the same listing endpoint as getOrderList, but results go to
	 * onSearchOrder. eventid and type are left out when -1, and realname, email and cellphone are
	 * left out when null or empty.
	 */
	public void searchOrder(long eventid, int start, int num, int type, String realname, String email, String cellphone) {
		RequestParams params = HttpConfig.getSystemParams();
		if (eventid != -1)
			params.put("eventid", eventid);
		if (type != -1)
			params.put("type", type);
		params.put("start", start);
		params.put("num", num);

		if (!TextUtils.isEmpty(realname)) {
			params.put("realname", realname);
		}
		if (!TextUtils.isEmpty(email)) {
			params.put("email", email);
		}
		if (!TextUtils.isEmpty(cellphone)) {
			params.put("cellphone", cellphone);
		}
		HttpRequest.get("/v1/order/listing", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success = false;
				ArrayList<OrderDetail> list = null;
				Pagination pagination = null;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						// Same mapping and partial-list behaviour as in searchOrderByWord.
						Type resultType = new TypeToken<List<OrderDetail>>() {}.getType();
						list = gson.fromJson(response.getJSONArray("list").toString(), resultType);
						pagination = gson.fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
						success = true;
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					if (null != mCallback)
						mCallback.onSearchOrder(false, list, null, "");
					throw e;
				}
				if (null != mCallback) {
					if (success)
						mCallback.onSearchOrder(true, list, pagination, "");
					else
						mCallback.onSearchOrder(false, list, null, message);
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (null != mCallback)
					mCallback.onSearchOrder(false, null, null, HttpConfig.getMessage(response));
			}
		});
	}

	/**
	 * Same as the full overload with invoicestat fixed at -1, which leaves that filter out.
	 */
	public void getOrderList(int start, int num, long eventid, int type, long uid, int paystatus, long goodid, long impto, int impscope) {
		getOrderList(start, num, eventid, type, uid, paystatus, goodid, -1, impto, impscope);
	}

	public void getOrderList(int start, int num, long eventid, int type, long uid, int paystatus, long goodid, int invoicestat, long impto, int impscope) {
		RequestParams params = HttpConfig.getSystemParams();
		if (eventid != -1)
			params.put("eventid", eventid);
		params.put("start", start);
		params.put("num", num);
		if (type != -1)
			params.put("type", type);
		if (uid != -1)
			params.put("uid", uid);
		if (goodid != -1)
			params.put("goodid", goodid);
		// paystatus is left out only when it is 0, not -1. The value 100 also adds hadpay=1, while
		// 1 is rewritten to 100 without hadpay because the second put replaces the first. For
		// example, 1 sends paystatus=100, 100 sends paystatus=100 and hadpay=1, and 5 sends
		// paystatus=5.
		if (paystatus != 0) {
			params.put("paystatus", paystatus);
			if (paystatus == 100) {
				params.put("hadpay", 1);
			}
			if (paystatus == 1) {
				params.put("paystatus", 100);
			}
		}
		if (invoicestat != -1)
			params.put("invoicestat", invoicestat);
		if (impto != -1)
			params.put("impto", impto);
		if (impscope != -1) {
			params.put("impscope", impscope);
		}
		// Results go to onGetOrderList, although searchOrder calls the same path and reports
		// through onSearchOrder.
		HttpRequest.get("/v1/order/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success = false;
				ArrayList<OrderDetail> list = null;
				Pagination pagination = null;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						Type resultType = new TypeToken<List<OrderDetail>>() {}.getType();
						list = gson.fromJson(response.getJSONArray("list").toString(), resultType);
						pagination = gson.fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
						success = true;
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					if (null != mCallback)
						mCallback.onGetOrderList(false, list, null, "");
					throw e;
				}
				if (null != mCallback) {
					if (success)
						mCallback.onGetOrderList(true, list, pagination, "");
					else
						mCallback.onGetOrderList(false, list, null, message);
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (null != mCallback)
					mCallback.onGetOrderList(false, null, null, HttpConfig.getMessage(response));
			}
		});
	}

	/**
	 * Uses the same -1 rules as getOrderList for eventid, type and uid, and also reports through
	 * onGetOrderList, so the callback cannot tell these results from a plain order listing by
	 * method alone.
	 */
	public void getUserOrderRcmdsList(int start, int num, long eventid, int type, long uid) {
		RequestParams params = HttpConfig.getSystemParams();
		if (eventid != -1)
			params.put("eventid", eventid);
		params.put("start", start);
		params.put("num", num);
		if (type != -1)
			params.put("type", type);
		if (uid != -1)
			params.put("uid", uid);
		HttpRequest.get("/v1/user/order/rcmds", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success = false;
				ArrayList<OrderDetail> list = null;
				Pagination pagination = null;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						Type resultType = new TypeToken<List<OrderDetail>>() {}.getType();
						list = gson.fromJson(response.getJSONArray("list").toString(), resultType);
						// Orders without attendees get one built from the order's own contact fields
						for (Order o : list) {
							// Only an empty personList is filled in, with realname, cellphone,
							// corp (as company) and title. The orders are changed in place before
							// pagination is read, so even a later pagination error passes the
							// filled list on.
							if (o.personList.size() == 0) {
								Person p = new Person();
								p.realname = o.realname;
								p.cellphone = o.cellphone;
								p.company = o.corp;
								p.title = o.title;
								o.personList.add(p);
							}
						}
						pagination = gson.fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
						success = true;
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					if (null != mCallback)
						mCallback.onGetOrderList(false, list, null, "");
					throw e;
				}
				if (null != mCallback) {
					if (success)
						mCallback.onGetOrderList(true, list, pagination, "");
					else
						mCallback.onGetOrderList(false, list, null, message);
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (null != mCallback)
					mCallback.onGetOrderList(false, null, null, HttpConfig.getMessage(response));
			}
		});
	}

	public void getUserOrderList(int type, int start, int num) {
		RequestParams params = HttpConfig.getSystemParams();
		// type has no -1 check here, unlike the other listings, so whatever value is given is
		// always sent.
		params.put("type", type);
		params.put("start", start);
		params.put("num", num);
		// type, start and num are added to the system params.
		HttpRequest.get("/v1/user/order/listing", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success = false;
				ArrayList<OrderDetail> list = null;
				Pagination pagination = null;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
						Gson gson = new Gson();
						Type resultType = new TypeToken<List<OrderDetail>>() {}.getType();
						// Same list and pagination mapping as the other listings, reported through
						// onGetUserOrderList.
						list = gson.fromJson(response.getJSONArray("list").toString(), resultType);
						pagination = gson.fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
						success = true;
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					if (null != mCallback)
						mCallback.onGetUserOrderList(false, list, null, "");
					throw e;
				}
				if (null != mCallback) {
					if (success)
						mCallback.onGetUserOrderList(true, list, pagination, "");
					else
						mCallback.onGetUserOrderList(false, list, null, message);
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (null != mCallback)
					mCallback.onGetUserOrderList(false, null, null, HttpConfig.getMessage(response));
			}
		});
	}

	/** 新建订单内容目录 */
	public void addOrderCatalog(long orderid, long goodid) {
		// Posts orderid and goodid; the created catalog entry is expected as the response body.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("orderid", orderid);
		params.put("goodid", goodid);
		HttpRequest.post("/v1/order/catalog", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				Catalog result;
				// Success here means only that Gson could map the body onto Catalog;
				// isHttpResultSuccess is not consulted. A mapping error reports a failure and is
				// then rethrown.
				try {
					Gson gson = new Gson();
					// A TypeToken for the non-generic Catalog type gives the same result as
					// passing Catalog.class.
					Type resultType = new TypeToken<Catalog>() {}.getType();
					result = gson.fromJson(response.toString(), resultType);
				} catch (Throwable e) {
					if (null != mCallback)
						mCallback.onAddOrderCatalog(false, null, "");
					throw e;
				}
				if (null != mCallback)
					mCallback.onAddOrderCatalog(true, result, "");
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (null != mCallback)
					mCallback.onAddOrderCatalog(false, null, HttpConfig.getMessage(response));
			}
		});
	}

	/** 删除订单内容目录 */
	public void delOrderCatalog(long goodid, long orderid) {
		// Parameters come in the order goodid then orderid, the reverse of addOrderCatalog. goodid
		// goes in the path and orderid is sent as a request parameter.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("orderid", orderid);
		HttpRequest.delete("/v1/order/catalog/" + goodid, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean success = false;
				String message = "";
				try {
					// No body is mapped; the callback gets only the flag and, on failure, the
					// server message.
					if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
						success = true;
					} else {
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					if (null != mCallback)
						mCallback.onDelOrderCatalog(false, "");
					throw e;
				}
				if (null != mCallback)
					mCallback.onDelOrderCatalog(success, message);
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (null != mCallback)
					mCallback.onDelOrderCatalog(false, HttpConfig.getMessage(response));
			}
		});
	}
}
