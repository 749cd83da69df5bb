/*
 * Models an order whose goods list is typed by a subclass of Good. It holds money, invoice, refund
 * and contact fields. The buyer and creator arrive as raw Gson JsonElements, each either one
 * object or an array. getPerson and getCreatorList turn them into Person lists on demand.
 * getPerson caches its result in personList and builds a Person from the order's own contact
 * fields when nothing else is available.
 */
package cn.velravo.webexpo.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

/**
 * The bound lets subclasses carry richer goods while still exposing id and num.
 */
public class Order<T extends Order.Good> {

    /**
     * These are values for the type field.
     */
    public static final int ORDER_TYPE_EXHIBITION = 1;
    public static final int ORDER_TYPE_SERVICE = 2;

    public long id;
    public long couponid;
    public long orgid;

    public String sn;
    public int type;
    public String title;
    public String subject;

    public String summary;

    public int numgoods;
    public int numpiece;
    public float amount;
    public float offamount; //优惠金额
    public float dealamount;
    public String currency = "CNY";
    public long discount;
    public long deduction;

    public long promosid;
    public String promocode; //nullable

    public long companyid;
    public Company company;

    /**
     * Holds raw JSON, either one person or an array, and is read through getCreatorList.
     */
    public JsonElement creator;
    public long rcmduid;
    public long salesuid;

    // payment
    public String realname;
    public String cellphone;
    public String telephone;
    public String email;
    public String certno;
    public String zipcode;
    public String address;
    public String corp;

    public int paystatus;
    public long paytime;
    public int invoicetype;
    public int invoicestat;  //@order_inv_stat
    public String invoicecate; //平台 发票类型
    public String invoiceaddr;
    public String invoicetitle;
    public String invoiceno;
    public String invoicebank;
    public String invoicecard;
    public String invoicetele;
    public String invoicememo;
    public float invoiceamount;
    public int paysource;

    // 退款
    public int refundstatus;
    public float refundamount;
    public long refundtime;
    public int refundsource;

    public String usermemo; //用户备注 @order_post
    public String adminmemo; //管理员备注  @order_memo_post
    public String extdata;

    // extends

    public List<Long> goodids; //交易商品
    public List<T> goods = new ArrayList<T>(); //@order_detail 购物车列表

    /**
     * Holds raw JSON read by getPerson. It can be a single object or an array.
     */
    public JsonElement person;
    public List<Person> creatorList = new ArrayList<Person>();

    /**
     * Doubles as the cache for getPerson. Once it is non-empty, the person JSON is no longer
     * consulted.
     */
    public ArrayList<Person> personList = new ArrayList<Person>();//参会人员列表

    public long cuid;
    public long ctime;
    public long mtime;
    public int status;

    public int payamount;


    // person may be a single object or an array; falls back to the order's own contact fields
    public Person getPerson() {
        // A cached first entry returns at once, so later changes to person or the contact fields
        // are not reflected.
        if (personList != null && personList.size() > 0) {
            return personList.get(0);
        } else {
            personList = new ArrayList<Person>();
        }

        if (person != null && person.isJsonObject()) {
            personList.add(new Gson().fromJson(person, Person.class));
        } else if (person != null) {
            // An array parse replaces the list outright and may yield null or an empty list, which
            // the check below handles.
            personList = new Gson().fromJson(person, new TypeToken<List<Person>>() {
            }.getType());
        }

        // The fallback always leaves exactly one Person, built from realname, cellphone, title and
        // the company's fullname when a company is set.
        if (personList == null || personList.size() == 0) {
            personList = new ArrayList<Person>();

            Person p = new Person();
            p.realname = realname;
            p.cellphone = cellphone;
            p.title = title;
            if (company != null) {
                p.company = company.fullname;
            }

            personList.add(p);
        }

        return personList.size() == 0 ? null : personList.get(0);
    }

    /**
     * Re-parses creator on every call and replaces creatorList. When creator is null, it returns
     * whatever creatorList already holds, which starts as an empty list.
     */
    public List<Person> getCreatorList() {
        if (creator != null) {
            if (creator.isJsonArray()) {
                creatorList = new Gson().fromJson(creator, new TypeToken<List<Person>>() {
                }.getType());
            } else {
                creatorList = new ArrayList<Person>();
                creatorList.add(new Gson().fromJson(creator, Person.class));
            }
        }
        return creatorList;
    }

    public static class Good {
        public long id;
        /**
         * Defaults to 1, so a good with no explicit quantity counts as one piece.
         */
        public int num = 1;
    }

}
