/*
 * Turns an InvitationDto into an Invitation. It reuses the stored invitation with the DTO's uid if
 * one exists, or else builds a new one from the sender's email and the list name. The DTO's uid
 * and state, when present, then overwrite the invitation's own.
 */
package com.garranex.ini.services;

import com.garranex.ini.Converter;
import com.garranex.ini.DataProvider;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.EntitySpecifications;
import com.garranex.ini.domain.Invitation;
import com.garranex.ini.domain.InvitationStates;
import com.garranex.ini.domain.Member;
import com.garranex.ini.dto.InvitationDto;

import java.security.InvalidParameterException;
import java.util.List;
import java.util.UUID;

public class InvitationConverter implements Converter<InvitationDto, Invitation> {

    private DataProvider<Invitation> provider;

    public InvitationConverter(DataProvider<Invitation> provider) {
        this.provider = provider;
    }

    @Override
    public Invitation convert(InvitationDto dto) {
        List<Invitation> items = provider.get(EntitySpecifications.byUid(dto.uid), Sorters.unsorted());
        // Only a new invitation needs both from and listName; an existing one can be updated from
        // a DTO that has only a uid and a state.
        if (items.isEmpty() && (dto.from == null || dto.listName == null)) {
            throw new InvalidParameterException(
                    String.format("InvitationDto contains invalid data: %s", dto));
        }
        Invitation invitation;
        if (items.isEmpty()) {
            Member member = new Member()
                    .withEmail(dto.from);

            invitation = new Invitation(member, dto.listName);
        } else {
            invitation = items.get(0);
        }
        if (dto.uid != null) {
            // UUID.fromString throws if the uid is not in UUID form.
            invitation.setUid(UUID.fromString(dto.uid));
        }
        if (dto.state != null) {
            // The state must match an InvitationStates constant name exactly, or valueOf throws.
            invitation.setState(InvitationStates.valueOf(dto.state));
        }
        return invitation;
    }
}
