/*
 * Holds one to-do entry. Its subject can be a member or a customer, given as a numeric target and
 * a raw Gson targeter JSON. Accessor methods turn targeter into an Exhibitor, which is cached, or
 * a Person, which is parsed fresh each time. Equality and hashing combine tid with target.
 */
package cn.velravo.webexpo.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

import network.user.model.Person;

public class ToDo {

    public long tid; //待办ID
    public int orgid; //组织ID
    public int level; //优先级
    public String corp; //单位

    private String type;
    public int flag;
    public int source;
    public long target;    //NOTE: 取此值，判断客户  target -> 可能是member或者customer
    public JsonElement targeter; //取此值，判断客户对象 对象可能是member或者customer
    public Person person;
    public Person customer;
    public ToDo todo;

    public List<String> tags;
    public long duetime;//计划时间
    public int order; //排序　保留
    public int result; //结果类型
    public String memo; //备注

    public long mtime;
    public int status;
    public long cuid;
    public long uid; //负责人
    public long ctime;

    //展商
    public Exhibitor mExhibitor;

    //自定义的获取targerid的方法
    public synchronized long getTargeterId() {
        return target;
    }

    /**
     * Parses once and caches. Later changes to targeter go unseen, and a null parse result causes
     * a retry on the next call.
     */
    public Exhibitor getExhibitorTargeter() {
        if (mExhibitor == null) {
            mExhibitor = new Gson().fromJson(targeter, Exhibitor.class);
        }
        return mExhibitor;
    }

    /**
     * Gives precedence to targeter, parsed on every call, then customer, then person. It returns
     * null only when all three are null.
     */
    public Person getCustomerTargeter() {
        if (targeter != null) {//User
            return new Gson().fromJson(targeter, Person.class);
        } else if (customer != null) {//Member
            return customer;
        } else {
            return person;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!o.getClass().equals(getClass())) return false;
        ToDo obj = (ToDo) o;
        // Both tid and target must match, so one tid with two targets gives two distinct entries.
        if (obj.tid == tid && obj.target == target) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the folded tid and target hashes with the usual multiplier of 31, which keeps
        // the result consistent with equals.
        int h = (int) (tid ^ (tid >>> 32));
        return 31 * h + (int) (target ^ (target >>> 32));
    }
}
