/*
 * Holds an event's statistics. Nested beans mirror the JSON shape in the sample below: a num
 * object of counters, itself holding a pontential object, and a ticket array with one entry per
 * ticket kind. Every class is Serializable, so a whole EventStats can be serialized in one piece.
 */
package cn.velravo.webexpo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 会展统计
 */
public class EventStats implements Serializable {


    /**
     * num : {"register":7071,"chkin":3147,"subchkin":1317,"worker":50,"badge":94,"totalpiece":1123,"ec":758,"guest":57,"order":1699,"pontential":{"person":316,"exhibitor":470}}
     * ticket : [{"ticketid":38,"paytotal":33014017,"ordcount":243,"paycount":157,"ticketName":"校外参展"},{"ticketid":37,"paytotal":21311819,"ordcount":222,"paycount":127,"ticketName":"校内参展"},{"paytotal":0,"ordcount":71,"paycount":0,"ticketName":"志愿者"},{"paytotal":0,"ordcount":1163,"paycount":0,"ticketName":"普通观众"}]
     */

    public NumBean num;
    /**
     * Has one entry per ticket kind. In the sample, the last two entries carry no ticketid and
     * have a paytotal of zero.
     */
    public List<TicketBean> ticket;

    public static class NumBean implements Serializable {
        /**
         * register : 7071
         * chkin : 3147
         * subchkin : 1317
         * worker : 50
         * badge : 94
         * totalpiece : 1123
         * ec : 758
         * guest : 57
         * order : 1699
         * pontential : {"person":316,"exhibitor":470}
         */

        public int register;//注册
        public int chkin; //参观 主会场
        public int subchkin; //参观 其他分会场
        public int worker;
        public int badge;
        public int totalpiece;
        public int ec;
        public int guest; //嘉宾
        public int order; //订单
        /**
         * The field name matches the JSON key spelling exactly, which name-based mapping needs.
         */
        public PontentialBean pontential;

        public static class PontentialBean implements Serializable {
            /**
             * person : 316
             * exhibitor : 470
             */

            public int person;
            public int exhibitor;
        }
    }

    /**
     * Gives per-ticket totals. Every counter is a long rather than an int.
     */
    public static class TicketBean implements Serializable {
        /**
         * ticketid : 38
         * paytotal : 33014017
         * ordcount : 243
         * paycount : 157
         * ticketName : 校外参展
         */

        public long ticketid;
        public long paytotal;
        public long ordcount;
        /**
         * Counts paid orders within ordcount. In the sample, 243 orders were placed and 157 were
         * paid.
         */
        public long paycount;//已售
        public String ticketName;
    }
}
