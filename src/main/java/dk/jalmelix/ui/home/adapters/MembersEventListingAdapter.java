/*
 * Inflates one text row per MemberEventsData and fills it with the event's name on one line, and
 * its date and location on the next. The list is held by reference, so changes to it appear once
 * the caller notifies the adapter.
 */
package dk.jalmelix.ui.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dk.jalmelix.R;
import dk.jalmelix.ui.getResponse.MemberEventsData;

import java.util.ArrayList;

/**
 * One row per member event: its name, date and location. Shows the caller's list as it is now.
 */
public class MembersEventListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final ArrayList<MemberEventsData> mEventData;

    public MembersEventListingAdapter(Context context, ArrayList<MemberEventsData> eventData) {
        mContext = context;
        mEventData = eventData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_member_event, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row layout's root must be a TextView, since itemView is cast directly. The text is
        // the name, a newline, then "date, location". A field that is absent prints as null.
        MemberEventsData event = mEventData.get(position);
        ((TextView) holder.itemView).setText(event.getName() + "\n" + event.getDate() + ", " + event.getLocation());
    }

    @Override
    public int getItemCount() {
        return mEventData.size();
    }
}
