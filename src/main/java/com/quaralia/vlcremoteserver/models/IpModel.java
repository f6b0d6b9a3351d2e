package com.quaralia.vlcremoteserver.models;

/**
 * One scanned host: its IP and whether its row is selected.
 */
public class IpModel {
    private String ip;
    private boolean selected;

    public IpModel(String ip, boolean selected) {
        this.ip = ip;
        this.selected = selected;
    }

    public String getIp() {
        return ip;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
