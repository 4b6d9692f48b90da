package com.jp.mt.ui.goods.bean;

/**
 * The latest comment of a goods and how many it has.
 */
public class ProductComment {
    private int comment_count;
    private String content;
    private String nick_name;
    private String headimgurl;

    public int getComment_count() {
        return comment_count;
    }

    public String getContent() {
        return content;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
