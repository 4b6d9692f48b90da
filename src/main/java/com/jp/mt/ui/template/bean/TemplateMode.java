/*
 * Holds a template's id, cover image and source title; only the cover can be changed afterwards,
 * through setCover_img.
 */
package com.jp.mt.ui.template.bean;

/**
 * 模板: one entry of a goods' template strip.
 */
public class TemplateMode {
    private int templateId;
    private String cover_img;
    private String source_title;

    public int getTemplateId() {
        return templateId;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getSource_title() {
        return source_title;
    }
}
