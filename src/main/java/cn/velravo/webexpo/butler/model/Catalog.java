/*
 * Holds one catalog line item tied to an order through orderid, with identity decided by id alone:
 * equals returns true only for another object of exactly the same runtime class whose id matches,
 * so subclasses never compare equal.
 */
package cn.velravo.webexpo.butler.model;

import java.io.Serializable;

// 物品清单
public class Catalog implements Serializable {
    /**
     * Catalog does not override hashCode, so id starts as this instance's identity hash from
     * Object, widened to long, until another value is assigned.
     */
    public long id = this.hashCode();
    public long eventid;
    public long regionid;
    public long goodid;
    public long type;
    public String sn = ""; //物料编号
    public String name;
    public float amount; //总金额
    public long dealamount; //处理后金额
    public String pcs; //单位
    public String memo = "";
    public int price; //单价
    public int discount; //折扣
    public int deduction; //扣点
    public int status; //状态
    public long orderid; //对应订单
    public long ctime; //创建时间
    public long mtime; //修改时间
    public long cuid; //创建人
    public int base; //起定量价格
    public String hallno = ""; //展馆号
    public String area = ""; //面积
    public String width = ""; //宽度
    public String length = ""; //长度
    public long num; //数量

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // 比较类型
        if (!o.getClass().equals(getClass())) {
            return false;
        }

        Catalog other = (Catalog) o;
        if (this.id == other.id) {
            return true;
        } else {
            return false;
        }
    }
}
