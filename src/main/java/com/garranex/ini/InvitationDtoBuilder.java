/*
 * Builds invitation DTOs keyed by a UUID, filled either from server JSON or from a domain
 * Invitation. build(uid) returns a fresh inner builder holding one DTO. fromJson or fromEntity
 * then fill it, and get returns it.
 */
package com.garranex.ini;

import com.garranex.ini.domain.Invitation;
import com.garranex.ini.dto.InvitationDto;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationDtoBuilder implements DtoBuilder<InvitationDto, Invitation> {

    @Override
    public InnerDtoBuilder<InvitationDto, Invitation> build(UUID uid) {
        return new InnerInvitationDtoBuilder(uid);
    }

    public class InnerInvitationDtoBuilder implements InnerDtoBuilder<InvitationDto, Invitation> {
        private final InvitationDto dto;

        public InnerInvitationDtoBuilder(UUID uid) {
            // The uid is stored as text in the DTO.
            this.dto = new InvitationDto(uid.toString());
        }

        @Override
        public InnerDtoBuilder<InvitationDto, Invitation> fromJson(JSONObject json) {
            try {
                // Only keys present in the JSON are copied, so absent ones keep their earlier
                // values. "from" is a nested object whose "email" is taken.
                if (json.has("from")) {
                    dto.from = json.getJSONObject("from").getString("email");
                }
                if (json.has("listName")) {
                    dto.listName = json.getString("listName");
                }
                if (json.has("state")) {
                    dto.state = json.getString("state");
                }
            } catch (JSONException e) {
                // A malformed field is only logged, and the builder is still returned with
                // whatever was set before the error.
                e.printStackTrace();
            }
            return this;
        }

        @Override
        public InnerDtoBuilder<InvitationDto, Invitation> fromEntity(Invitation entity) {
            dto.from = entity.getFrom().getEmail();
            dto.listName = entity.getListName();
            // The state enum is stored by its toString text, matching the plain "state" string
            // read from JSON.
            dto.state = entity.getState().toString();
            return this;
        }

        @Override
        public InvitationDto get() {
            // Returns the same DTO instance each time, so later fill calls on this builder change
            // it.
            return dto;
        }
    }
}
