/*
 * Name and points of one entry; not a CommonResponse, so no flag.
 */
package com.solmelio.gansu.dao.model.response.user;

public class IntegralItem {
    public String name;
    public int points;
}
