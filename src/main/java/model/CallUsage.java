/*
 * Immutable holder of one call's fields, all kept as the strings given; nothing parses the date,
 * amount or duration or checks direction.
 */
package model;

/**
 * One call of the call history, read by DetailAdapter. date is "dd-MM-yyyy"; direction is
 * "outgoing" or "incoming".
 */
public class CallUsage {
    private final String name;
    private final String date;
    private final String amount;
    private final String duration;
    private final String status;
    private final String direction;

    /**
     * Arguments are stored in the order name, date, amount, duration, status, direction; swapping
     * two of these same-typed strings at a call site would still compile.
     */
    public CallUsage(String name, String date, String amount, String duration, String status,
            String direction) {
        this.name = name;
        this.date = date;
        this.amount = amount;
        this.duration = duration;
        this.status = status;
        this.direction = direction;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getDuration() {
        return duration;
    }

    public String getStatus() {
        return status;
    }

    public String getDirection() {
        return direction;
    }
}
