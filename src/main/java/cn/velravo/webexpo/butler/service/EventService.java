package cn.velravo.webexpo.butler.service;

/**
 * The butler's event calls; the present code calls none of them.
 */
public interface EventService {
}
