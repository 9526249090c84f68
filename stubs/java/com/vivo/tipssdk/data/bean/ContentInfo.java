package com.vivo.tipssdk.data.bean;

/**
 * Stand-in for the maker's Tips SDK: the Tips article to open (id, type, title, category).
 */
public class ContentInfo {
    private int id;
    private int type;
    private String title;
    private int categoryId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
