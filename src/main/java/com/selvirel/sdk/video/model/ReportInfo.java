/*
 * Holds the action and type of one statistics report; each setter returns the instance, so calls
 * chain straight after newInstance.
 */
package com.selvirel.sdk.video.model;

public class ReportInfo {
    private String action;
    private String type;

    public static ReportInfo newInstance() {
        return new ReportInfo();
    }

    public String getAction() {
        return action;
    }

    public ReportInfo setAction(String action) {
        this.action = action;
        return this;
    }

    public String getType() {
        return type;
    }

    public ReportInfo setType(String type) {
        this.type = type;
        return this;
    }
}
