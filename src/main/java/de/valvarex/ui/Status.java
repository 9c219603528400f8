/*
 * Status kinds, each mapping to the resource-bundle key of the prefix that `showStatus` puts
 * before a message.
 */
package de.valvarex.ui;

public enum Status {
    ERROR("error.prefix"),
    LOADING("loading.prefix"),
    SUCCESS("success.prefix"),
    EMPTY("empty.prefix");

    private final String prefixKey;
    Status(String prefixKey) {
        this.prefixKey = prefixKey;
    }

    public String prefixKey() {
        return this.prefixKey;
    }
}
