package cn.velravo.webexpo.model;

import java.util.List;

import network.user.model.Pagination;

/**
 * One page of a list answer.
 */
public class ListResult<T> {
    public List<T> list;
    public Pagination pagination;
}
