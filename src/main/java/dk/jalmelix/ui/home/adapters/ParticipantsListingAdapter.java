package dk.jalmelix.ui.home.adapters;

import android.content.Context;

import dk.jalmelix.ui.getResponse.UserDetails;

import java.util.ArrayList;

/**
 * One row per participant: the name with a check box. The ticked participants are kept in posList.
 */
public class ParticipantsListingAdapter extends CheckListAdapter<UserDetails> {

    public static final ArrayList<UserDetails> posList = new ArrayList<>();

    public ParticipantsListingAdapter(Context context, ArrayList<UserDetails> userDetails) {
        super(context, userDetails, posList, UserDetails::getName);
    }
}
