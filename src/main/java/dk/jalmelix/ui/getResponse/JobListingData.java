package dk.jalmelix.ui.getResponse;

import java.io.Serializable;

public class JobListingData {

    /**
     * One location that member events can be filtered by.
     */
    public static class Jobtype_ implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
