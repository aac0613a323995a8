/*
 * Wraps one cached value with its entry time, last-use time and use count, all in wall-clock
 * milliseconds. used records a hit. restore overwrites all three with saved values, so an entry
 * loaded back from the database keeps its history instead of looking new.
 */
package com.jalrorex.app.engine.image;

/**
 * A cached value with the times it entered and was last used, and how often it was used.
 */
public class CacheObject<V> {
    private final V data;
    private long enterTime;
    private long lastUsedTime;
    private int usedCount;

    public CacheObject(V data) {
        this.data = data;
        this.enterTime = System.currentTimeMillis();
        this.lastUsedTime = enterTime;
    }

    public V getData() {
        return data;
    }

    void used() {
        lastUsedTime = System.currentTimeMillis();
        usedCount++;
    }

    long getEnterTime() {
        return enterTime;
    }

    long getLastUsedTime() {
        return lastUsedTime;
    }

    int getUsedCount() {
        return usedCount;
    }

    void restore(long enterTime, long lastUsedTime, int usedCount) {
        this.enterTime = enterTime;
        this.lastUsedTime = lastUsedTime;
        this.usedCount = usedCount;
    }
}
