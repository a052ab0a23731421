/*
 * Holds one engine's name and verdict for a virus report; both are fixed at construction, since
 * the class has no setters.
 */
package com.lorvono.antivirus.bean;

/**
 * One engine's verdict in a virus report: the engine's name and what it found ("safe" when
 * nothing).
 */
public class Scan {
    private String platform;
    private String result;

    public Scan(String platform, String result) {
        this.platform = platform;
        this.result = result;
    }

    public String getPlatform() {
        return platform;
    }

    public String getResult() {
        return result;
    }
}
