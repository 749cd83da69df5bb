/*
 * Payment statistics with one hotel summary and a list of per-ticket summaries. Each summary holds
 * paid and unpaid totals and counts; ticket entries add the refund total, price, name, ticket id
 * and an admcount value.
 */
package cn.velravo.webexpo.huiyike.model;

import java.util.ArrayList;

public class PayStats {

    public HotelPay hotel;

    public ArrayList<TicketPay> ticket;

    public static class HotelPay {
        public float unpaytotal;
        public float paytotal;
        public float paycount;
        public float unpaycount;
    }

    public static class TicketPay {
        public long ticketid;
        public float unpaytotal;
        public float refundtotal;
        public float paytotal;
        public float paycount;
        public float unpaycount;
        public float price;
        public float admcount;
        public String name;
    }

}
