/*
 * Receives ticket and promotion results: ticket lists and detail, promotion lists, detail and
 * modification, each with a success flag and a message.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Promos;

import java.util.ArrayList;

import network.user.model.Admission;

public interface ITicketCallback {

    /**
     * Tickets use Admission's nested Ticket type.
     */
    void onGetTicketListing(boolean success, ArrayList<Admission.Ticket> list, String message);

    void onGetTicketDetail(boolean success, Admission.Ticket ticket, String message);

    void onGetPromosList(boolean success, ArrayList<Promos> promosList, String message);

    /**
     * promosId is the id that was asked for.
     */
    void onGetPromosDetail(boolean success, Promos promos, String promosId, String message);

    void onGetModifyPromos(boolean success, Promos promos, String message);
}
