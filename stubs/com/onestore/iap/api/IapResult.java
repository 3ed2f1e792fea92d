// Stand-in for the ONE store IAP client's error results (no registry serves it).
package com.onestore.iap.api;

public enum IapResult {
    RESULT_NEED_LOGIN("The user is not logged in to ONE store");

    private final String description;

    IapResult(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
