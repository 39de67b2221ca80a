/*
 * A mutable data holder for one gif, with a plain getter and setter per field and no checks.
 * PageLoader.sendGif passes one on to ValnezoStore.dispatchGif as given. Reference fields start
 * null, numbers 0 and animated false until a setter runs, so readers must handle unset values.
 */
package com.valnezo.base.model;

/**
 * A gif picked in the keyboard, as handed to the chat for sending.
 */
public class GifResource {
    private String sessionId;
    private String id;
    private String text;
    private String thumbnail;
    /**
     * Width and height are plain ints; nothing here keeps them positive or ties them to url or
     * thumbnail.
     */
    private int width;
    private int height;
    private String url;
    /**
     * Held as a long, so values past the int range fit.
     */
    private long size;
    private String format;
    private String source;
    private boolean animated;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }
}
