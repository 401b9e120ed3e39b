/*
 * Query for members, typed "Member". Given a list, it stores that list's uid as a string;
 * otherwise listUid stays null.
 */
package com.garranex.ini.dto;

import com.garranex.ini.domain.Member;
import com.garranex.ini.domain.ProductList;

public class MembersQuery extends EntityQuery {
    private String listUid;

    public MembersQuery() {
        super(Member.class);
    }

    public MembersQuery(ProductList list) {
        this();
        this.listUid = list.getUid().toString();
    }

    public String toString() {
        return String.format("MembersQuery {listUid = `%s`}", listUid);
    }

    public String getListUid() {
        return listUid;
    }
}
