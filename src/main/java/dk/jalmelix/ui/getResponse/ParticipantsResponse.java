/*
 * Holds the participant list that Gson fills from the backend's participants array.
 */
package dk.jalmelix.ui.getResponse;

import java.util.List;

/**
 * The participants of one event.
 */
public class ParticipantsResponse {

    private List<UserDetails> participants;

    public List<UserDetails> getUserDetailsParticipants() {
        return participants;
    }
}
