/*
 * Transfer form of a member, carrying only the email copied from the entity.
 */
package com.garranex.ini.dto;

import com.garranex.ini.domain.Member;

public class MemberDto {
    public String email;

    public static MemberDto fromEntity(Member info) {
        MemberDto result = new MemberDto();

        result.email = info.getEmail();

        return result;
    }
}
