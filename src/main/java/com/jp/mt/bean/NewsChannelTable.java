package com.jp.mt.bean;

/**
 * A news channel: name, id, type, whether it is selected, its position and whether it is fixed.
 */
public class NewsChannelTable {
    private String name;
    private String id;
    private String type;
    private boolean selected;
    private int index;
    private boolean fixed;

    public NewsChannelTable(String name, String id, String type, boolean selected, int index, boolean fixed) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.selected = selected;
        this.index = index;
        this.fixed = fixed;
    }
}
