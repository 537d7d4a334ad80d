package dk.jalmelix.ui.services;

/**
 * The event backend's calls. Each answers once, on the main thread, through its callback.
 */
public interface JobListingServices {

    /** The value is the events' JSON array; locationIds, when not empty, keeps only those locations. */
    void viewMembersEvents(String evId, StringBuilder locationIds, Callback callback);

    /** The value is an ArrayList of JobListingData.Jobtype_. */
    void locationListing(Callback callback, String userId);

    /** The value is a ParticipantsResponse. */
    void volunteersListing(Callback callback, String evId);

    /** Sends the chosen participants as the event's show-up list; the value is a JSONObject with "pdf_url". */
    void showUpDataSet(Callback callback, int evId, String[] userIds);

    interface Callback {
        void onResult(Result handler);
    }

    class Result {
        private final boolean executed;
        private final Object value;
        private final String message;

        public Result(boolean executed, Object value, String message) {
            this.executed = executed;
            this.value = value;
            this.message = message;
        }

        public boolean isExecuted() {
            return executed;
        }

        public Object getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
