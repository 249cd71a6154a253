/*
 * One id and name pair inside a BoardOptionList; it carries no success flag.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

public class BoardOption {
    public String id;
    public String name;
}
