package dk.jalmelix.ui.getResponse;

/**
 * One member event of an event, as the backend sends it.
 */
public class MemberEventsData {

    private String name;
    private String date;
    private String location;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getLocation() {
        return location;
    }
}
