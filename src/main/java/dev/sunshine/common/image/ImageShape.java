package dev.sunshine.common.image;

/**
 * How MyImageLoader shows a picture.
 */
public enum ImageShape {
    NORMAL,
    CIRCLE
}
