/*
 * Holds one law's number, title and description, all fixed at construction.
 */
package com.zaldelio.extractsgeneral.model;

public class Law {

    private int number;
    private String title;
    private String description;

    public Law(int number, String title, String description) {
        this.number = number;
        this.title = title;
        this.description = description;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Gives the number as text, such as "7" for 7, ready to set into a TextView.
     */
    public String getNumberString() {
        return String.valueOf(number);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
