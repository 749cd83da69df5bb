package cn.velravo.webexpo.service;

/**
 * The task API of Retrofit; the present code calls none of it.
 */
public interface TaskService {
}
