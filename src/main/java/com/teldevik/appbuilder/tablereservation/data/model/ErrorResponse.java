/*
 * A body holding a single message string, filled in by Gson.
 */
package com.teldevik.appbuilder.tablereservation.data.model;

public class ErrorResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
