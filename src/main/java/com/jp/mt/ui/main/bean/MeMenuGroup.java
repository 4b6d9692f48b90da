package com.jp.mt.ui.main.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of the Me tab's menu (GetAppOption).
 */
public class MeMenuGroup {
    private String title = "";
    private List<MeMenuItem> items = new ArrayList<MeMenuItem>();

    public String getTitle() {
        return title;
    }

    public List<MeMenuItem> getItems() {
        return items;
    }
}
