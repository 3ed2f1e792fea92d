/*
 * Plain holder for the review prompt's texts and store link. Each field has one setter and one
 * getter and stays null until it is set. toString prints all five in quotes, so a field never set
 * shows as 'null' and does not throw.
 */
package com.talnora.krappcomment.bean;

/**
 * The review prompt as the "appcomment" switch sets it: title, message, the two button names and
 * the store address of this app.
 */
public class CommentBean {

    private String alertTitle;
    private String alertMessage;
    /**
     * The two labels are plain texts; the bean ties no action to either of them.
     */
    private String btn1Name;
    private String btn2Name;
    /**
     * The only link held. The setter stores it as given, with no check.
     */
    private String btnUrl;

    public String getAlertTitle() {
        return alertTitle;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    public String getBtn1Name() {
        return btn1Name;
    }

    public void setBtn1Name(String btn1Name) {
        this.btn1Name = btn1Name;
    }

    public String getBtn2Name() {
        return btn2Name;
    }

    public void setBtn2Name(String btn2Name) {
        this.btn2Name = btn2Name;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    @Override
    public String toString() {
        return "CommentBean{alertTitle='" + alertTitle + "', alertMessage='" + alertMessage + "', btn1Name='"
                + btn1Name + "', btn2Name='" + btn2Name + "', btnUrl='" + btnUrl + "'}";
    }
}
