/*
 * Organizations keyed by a string, as the organization listing answer gives them.
 */
package cn.velravo.webexpo.model;

import cn.velravo.webexpo.butler.model.Organization;

import java.util.concurrent.ConcurrentHashMap;

public class OrganizationList {
    public ConcurrentHashMap<String, Organization> list;
}
