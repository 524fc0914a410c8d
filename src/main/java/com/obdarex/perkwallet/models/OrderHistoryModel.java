/*
 * Holds six strings for one order history row. They are set only by the constructor and read
 * through getters, since there are no setters.
 */
package com.obdarex.perkwallet.models;

/**
 * One row of the order history list.
 */
public class OrderHistoryModel {

    private String date;
    private String text;
    private String points;
    private String status;
    private String id;
    private String value;

    /**
     * Arguments go in the order date, text, points, status, id, value. All are strings, so points
     * and value are never checked as numbers.
     */
    public OrderHistoryModel(String date, String text, String points, String status, String id, String value) {
        this.date = date;
        this.text = text;
        this.points = points;
        this.status = status;
        this.id = id;
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    public String getPoints() {
        return points;
    }

    public String getStatus() {
        return status;
    }

    public String getID() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
